package com.nj.wellsign.young.verticalScreen.hq.doc.model;

import android.graphics.PointF;

/**
 * A point in document (PDF page) coordinates.
 */
public class DM_PointF extends PointF {
    public DM_PointF() {
    }

    public DM_PointF(float x, float y) {
        super(x, y);
    }
}
