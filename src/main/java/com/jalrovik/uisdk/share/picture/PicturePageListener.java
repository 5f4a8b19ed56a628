/*
 * A ViewPager page-change listener that can also take another page-change listener through a
 * setter.
 */
package com.jalrovik.uisdk.share.picture;

import androidx.viewpager.widget.ViewPager;

public interface PicturePageListener extends ViewPager.OnPageChangeListener {
    void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener);
}
