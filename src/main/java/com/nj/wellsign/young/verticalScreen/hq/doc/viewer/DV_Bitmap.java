package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.graphics.Bitmap;

/**
 * One drawn patch of a page; dirty once the page changed under it and it has to be drawn again.
 */
public class DV_Bitmap {
    public Bitmap mBitmap;
    public boolean mIsDirty;

    public DV_Bitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }
}
