package com.nj.wellsign.young.verticalScreen.hq.doc.model;

import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageView;

/**
 * A document page as the overlay sees it: its index and the page view showing it.
 */
public class DM_Object {
    private final int index;
    private final DV_PageView pageView;

    public DM_Object(int index, DV_PageView pageView) {
        this.index = index;
        this.pageView = pageView;
    }

    public int getIndex() {
        return index;
    }

    public DV_PageView getPageView() {
        return pageView;
    }
}
