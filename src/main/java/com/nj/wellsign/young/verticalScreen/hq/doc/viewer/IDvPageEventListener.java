package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

/** Hears pages come into and leave view, and the current page change. */
public interface IDvPageEventListener {
    void onCurrentPageChanged(int oldPageIndex, int newPageIndex);

    void onPageVisible(int index);

    void onPageInvisible(int index);
}
