package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.graphics.Canvas;

/** Draws over the viewer or one page view. */
public interface IDvDrawEventListener {
    void onDraw(DV_DocViewer viewer, Canvas canvas);

    void onDraw(DV_PageView pageView, Canvas canvas);
}
