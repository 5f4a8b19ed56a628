package com.nj.wellsign.young.verticalScreen.hq.manager.common;

/**
 * The result of a background task: whether it worked, its value, and two extra values (for
 * document tasks the error code and the progress).
 */
public interface IAppTaskResult<T1, T2, T3> {
    void onResult(boolean success, T1 p1, T2 p2, T3 p3);
}
