package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

/**
 * Where the reader is: page index, page layout, scroll position in the page and zoom (mReflowScale
 * for reflow layout 3, mScale otherwise), and whether images are shown.
 */
public class ReadingStatus {
    public int mIndex;
    public int mLayout;
    public float mX;
    public float mY;
    public float mScale = 1.0f;
    public float mReflowScale = 1.0f;
    public boolean mShowImage = true;

    public ReadingStatus() {
    }

    public ReadingStatus(ReadingStatus other) {
        mIndex = other.mIndex;
        mLayout = other.mLayout;
        mX = other.mX;
        mY = other.mY;
        mScale = other.mScale;
        mReflowScale = other.mReflowScale;
        mShowImage = other.mShowImage;
    }
}
