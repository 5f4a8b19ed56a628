package com.nj.wellsign.young.verticalScreen.hq.display;

/** Hears a display change state. */
public interface IDisplayListener {
    void onStateChanged(int oldState, int newState);
}
