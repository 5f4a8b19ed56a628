package com.nj.wellsign.young.verticalScreen.hq.manager.common;

/** A task result callback that ignores the result unless onResult is overridden. */
public class AppTaskResult<T1, T2, T3> implements IAppTaskResult<T1, T2, T3> {
    @Override
    public void onResult(boolean success, T1 p1, T2 p2, T3 p3) {
    }
}
