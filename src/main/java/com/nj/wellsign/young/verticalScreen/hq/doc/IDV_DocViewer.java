package com.nj.wellsign.young.verticalScreen.hq.doc;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.ViewGroup;

import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Document;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.IDocDisplayEventListener;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.IDvDrawEventListener;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.IDvJumpEventListener;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.IDvPageEventListener;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.IDvTouchEventListener;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.ReadingStatus;

/**
 * The document viewer of a display: page navigation, coordinate conversion between document,
 * viewer and page views, and its event listeners.
 */
public interface IDV_DocViewer {
    boolean canJumpToNextView();

    boolean canJumpToPreviousView();

    void changePageLayout(int layout, boolean isShowImage);

    boolean docToPageViewPoint(int id, PointF pt);

    boolean docToPageViewRect(int id, RectF r);

    boolean docViewerToPageViewPoint(int id, PointF pt);

    boolean docViewerToPageViewRect(int id, RectF r);

    Bitmap getBitmapFromCanvas(Rect r);

    int getCurrentPageIndex();

    DM_Document getDocument();

    IDV_PageView getPageView(int id);

    IDV_PageView getPageViewAtPoint(Point pt);

    ReadingStatus getReadingStatus();

    ViewGroup getRootLayout();

    void invalidate(Rect r);

    void invalidateAllPageViews();

    void invalidateF(RectF fr);

    boolean isMaxZoomScale();

    boolean isMinZoomScale();

    void jumpToNextPage(boolean navToHistory);

    void jumpToNextView(boolean navToHistory);

    void jumpToPage(int pageIndex, float x, float y, boolean navToHistory);

    void jumpToPage(ReadingStatus rdStatus, boolean navToHistory);

    void jumpToPageWithDocPoint(int pageIndex, float x, float y, boolean navToHistory);

    void jumpToPreviousPage(boolean navToHistory);

    void jumpToPreviousView(boolean navToHistory);

    boolean pageViewToDocPoint(int id, PointF pt);

    boolean pageViewToDocRect(int id, RectF r);

    boolean pageViewToDocViewerPoint(int id, PointF pt);

    boolean pageViewToDocViewerRect(int id, RectF r);

    void registerDocDisplayEventListener(IDocDisplayEventListener listener);

    void registerDrawEventListener(IDvDrawEventListener listener);

    void registerJumpEventListener(IDvJumpEventListener listener);

    void registerPageEventListener(IDvPageEventListener listener);

    void registerTouchEventListener(IDvTouchEventListener listener);

    void setBottomOffset(int offset);

    void setDocument(DM_Document doc, ReadingStatus rdStatus);

    void setTopOffset(int offset);

    void slideToNextPage();

    void slideToPreviousPage();

    void unregisterDocDisplayEventListener(IDocDisplayEventListener listener);

    void unregisterDrawEventListener(IDvDrawEventListener listener);

    void unregisterJumpEventListener(IDvJumpEventListener listener);

    void unregisterPageEventListener(IDvPageEventListener listener);

    void unregisterTouchEventListener(IDvTouchEventListener listener);

    void zoominPageForReflow();

    void zoomoutPageForReflow();

    /** Makes a display's document viewer. */
    class Factory {
        public static IDV_DocViewer newInstance(com.nj.wellsign.young.verticalScreen.hq.display.IDisplay display, android.content.Context context) {
            return new com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_DocViewer(display, context);
        }
    }
}
