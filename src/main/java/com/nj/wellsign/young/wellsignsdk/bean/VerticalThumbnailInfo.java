package com.nj.wellsign.young.wellsignsdk.bean;

import android.graphics.Bitmap;

/**
 * One page thumbnail of the vertical reader's page strip.
 */
public class VerticalThumbnailInfo {
    /** The 1-based page number. */
    public int pageNum;
    public Bitmap showBitmap;
    public Bitmap pdfBackgroundBitmap;
    /** The page has handwriting saved but not yet written into the PDF. */
    public boolean haveSavedData;
    /** The page has handwriting that is not saved yet. */
    public boolean haveUnsavedData;
    public boolean isSelected;
}
