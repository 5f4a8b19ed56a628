/*
 * Maps view positions to document pages and builds or refills page views for a DV_PageContainer,
 * in the manner of a list adapter. The constructor sizes a shared back image from the screen while
 * that static is unset. It then builds one index node per page, so view index i refers to page i.
 * getView reuses a given view or creates one whose type depends on the typeset, then loads the
 * page size. When the size is not yet known, it shows a blank placeholder instead.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

import java.util.ArrayList;

class DV_PageAdapter {
    public Context mContext;
    public DV_DocViewer mDocViewer;
    public DV_PageContainer mContainer;
    public ArrayList<IndexNode> mIndexNodes;
    public float mDefPageWidth;
    public float mDefPageHeight;
    public int mViewCount;
    public int mTypeset;
    public DV_DocOpt mDocOpt;

    public DV_PageAdapter(Context context, DV_DocViewer docViewer, DV_DocOpt docOpt, int typeset) {
        mContext = context;
        mDocViewer = docViewer;
        mContainer = mDocViewer.mContainer;
        mDocOpt = docOpt;
        mTypeset = typeset;
        // Default page proportions of 210x297, used for the back image size and for blank pages of
        // unknown size.
        mDefPageWidth = 210;
        mDefPageHeight = 297;
        mIndexNodes = new ArrayList<IndexNode>();

        if (DV_Constants.BACKIMAGE_SIZE == null) {
            Point screenSize = mDocViewer.getScreenSize();
            // Fits the default page into the screen in both orientations and keeps the larger
            // scale; e.g. a 1080x1920 screen gives min(5.14, 6.46)=5.14 and min(9.14, 3.64)=3.64,
            // so 5.14, which truncates to a 1080x1527 back image.
            float scale = Math.max(Math.min(screenSize.x / mDefPageWidth, screenSize.y / mDefPageHeight), Math.min(screenSize.y / mDefPageWidth, screenSize.x / mDefPageHeight));
            Point point = new Point();
            DV_Constants.BACKIMAGE_SIZE = point;
            DV_Constants.BACKIMAGE_SIZE.x = (int) (mDefPageWidth * scale);
            DV_Constants.BACKIMAGE_SIZE.y = (int) (mDefPageHeight * scale);
        }

        constructViewIndex();
    }

    private DV_PageView createPageView(DV_PageContainer parent, DV_Document doc) {
        // Typeset 3 gets single horizontal page views; every other typeset uses panel page views.
        if (mTypeset == 3) {
            return new DV_SingleHorizontalPageView(mDocViewer, mDocOpt, parent, doc);
        } else {
            return new DV_PanelPageView(mDocViewer, mDocOpt, parent, doc);
        }
    }

    public void constructViewIndex() {
        DV_Document doc = (DV_Document) (mDocViewer.getDocument());
        int pageCount = doc.getPageCount();
        mViewCount = pageCount;

        for (int i = 0; i < pageCount; i++) {
            mIndexNodes.add(new IndexNode(doc, i));
        }
    }

    public int getCount() {
        return mViewCount;
    }

    public int getCurrentPageIndex(int viewIndex) {
        // A negative view index maps to page 0; an index at or past the node count throws from
        // ArrayList.get.
        return (viewIndex >= 0) ? mIndexNodes.get(viewIndex).mPageIndex : 0;
    }

    public IndexNode getIndexNode(int viewIndex) {
        return mIndexNodes.get(viewIndex);
    }

    public DV_PageView getView(int viewIndex, DV_PageView view, DV_PageContainer parent) {
        IndexNode node = mIndexNodes.get(viewIndex);

        if (view == null) {
            view = createPageView(parent, node.mDocument);
        }

        view.setViewIndex(viewIndex);

        DV_Document doc = node.mDocument;
        int pageIndex = node.mPageIndex;
        // A null size means the page size is not yet available for this view.
        PointF size = doc.getPageSize(pageIndex, view);

        if (size != null) {
            view.setPage(doc, pageIndex, doc.getPdfPageSize(pageIndex), size);
        } else {
            // Only typeset 1 tries the schema size before falling back to the default proportions.
            if (mTypeset == 1)
            {
                size = doc.getSchemaPageSize(pageIndex);
            }
            if (size == null) {
                size = new PointF(mDefPageWidth, mDefPageHeight);
            }
            view.blank(doc, pageIndex, size);

        }

        return view;
    }
}
