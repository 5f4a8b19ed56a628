package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.view.MotionEvent;

/** Sees the viewer's touches first; true consumes one. */
public interface IDvTouchEventListener {
    boolean onSingleTap(MotionEvent e);

    boolean onTouchEvent(MotionEvent e);

    void onUserInteraction(MotionEvent e);
}
