package com.nj.wellsign.young.verticalScreen.hq.manager.event;

/** Hears that memory runs low. */
public interface IMemoryEventListener {
    void onLowMemory();
}
