package com.nj.wellsign.young.verticalScreen.hq.manager.event;

/** Hears that the user has been idle for a long time. */
public interface IWorkTimerEventListener {
    void onIdleForALongTime();
}
