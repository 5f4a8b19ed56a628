package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;

import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Object;

/**
 * The viewer's page area: lays the document's page views out one under the other (layout 6: side
 * by side, one page a screen), scrolls, flings and pinch-zooms them (zoom 1..8 times the
 * fit-to-width size), draws the visible ones and keeps the reading status (current page and the
 * position in it) and the handwriting overlay in step with them.
 */
public class DV_PageContainer extends View implements Runnable {
    private static final float MAX_ZOOM = 8.0f;
    private static final int PAGE_GAP = 8;

    public HQ_OverlayView mOverlayView;
    public ReadingStatus mRdStatus = new ReadingStatus();

    private final DV_DocViewer mDocViewer;
    private DV_DocOpt mDocOpt;
    private DV_Document mDocument;
    private DV_PageAdapter mAdapter;
    private final SparseArray<DV_PageView> mPageViews = new SparseArray<DV_PageView>();
    private final SparseArray<Boolean> mVisible = new SparseArray<Boolean>();
    private final OverScroller mScroller;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private float mScrollX;
    private float mScrollY;
    private boolean mScaling;
    private boolean mDisableBounce;
    private int mDaynightMode;
    private PointF mPdfCenterPosition;
    private int mLastWidth;
    private int mLastHeight;

    public DV_PageContainer(Context context, DV_DocViewer docViewer) {
        super(context);
        mDocViewer = docViewer;
        mRdStatus.mLayout = 2;
        mScroller = new OverScroller(context);
        mOverlayView = new HQ_OverlayView(context);
        mOverlayView.setPageContainer(this);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (mScaling) {
                    return false;
                }
                scrollByPx(dx, dy);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                fling(vx, vy);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return mDocViewer.onSingleTapForControls(e);
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                mScaling = true;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(mRdStatus.mScale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                mScaling = false;
                for (int i = 0; i < mPageViews.size(); i++) {
                    mPageViews.valueAt(i).onSettleForScale();
                }
                invalidate();
            }
        });
    }

    // ---- document ----

    public void loadDocument(DV_DocOpt docOpt, DV_Document document, ReadingStatus rdStatus) {
        mDocOpt = docOpt;
        mDocument = document;
        mRdStatus = new ReadingStatus(rdStatus);
        if (mRdStatus.mLayout == 0) {
            mRdStatus.mLayout = 2;
        }
        mRdStatus.mScale = clampZoom(mRdStatus.mScale);
        mAdapter = new DV_PageAdapter(getContext(), mDocViewer, docOpt, typesetOf(mRdStatus.mLayout));
        gotoPosition(mRdStatus.mIndex, mRdStatus.mX, mRdStatus.mY);
    }

    public void unloadDocument() {
        mScroller.forceFinished(true);
        for (int i = 0; i < mPageViews.size(); i++) {
            DV_PageView pv = mPageViews.valueAt(i);
            pv.releaseResources();
        }
        mPageViews.clear();
        mVisible.clear();
        mAdapter = null;
        mDocument = null;
        mScrollX = 0;
        mScrollY = 0;
        invalidate();
    }

    public int getPageCount() {
        return mDocument == null ? 0 : mDocument.getPageCount();
    }

    private static int typesetOf(int layout) {
        return layout == 6 ? DV_PageView.TYPESET_SINGLE_HORIZONTAL : DV_PageView.TYPESET_PANEL;
    }

    /** The page's view, made and bound to its page the first time it is asked for. */
    public DV_PageView getOrCreatePage(int pageIndex) {
        if (mAdapter == null || pageIndex < 0 || pageIndex >= mAdapter.getCount()) {
            return null;
        }
        DV_PageView pv = mPageViews.get(pageIndex);
        if (pv == null || pv.getPageIndex() != pageIndex) {
            pv = mAdapter.getView(pageIndex, pv, this);
            mPageViews.put(pageIndex, pv);
        }
        return pv;
    }

    public DV_PageView getPageViewFromPageIndex(int pageIndex) {
        return mPageViews.get(pageIndex);
    }

    public DV_PageView getPageViewAtPoint(Point point) {
        for (int i = 0; i < mPageViews.size(); i++) {
            DV_PageView pv = mPageViews.valueAt(i);
            if (pv.mRect.contains(point.x, point.y)) {
                return pv;
            }
        }
        return null;
    }

    // ---- geometry ----

    private PointF pageSizeOf(int pageIndex) {
        PointF size = mDocument.getPdfPageSize(pageIndex);
        if (size == null) {
            size = mDocument.getSchemaPageSize(pageIndex);
        }
        return size == null ? new PointF(210, 297) : size;
    }

    /** Pixels per PDF unit at fit size: fit to width, or (layout 6) to the whole screen. */
    private float fitScaleOf(int pageIndex) {
        PointF size = pageSizeOf(pageIndex);
        float fit = getWidth() / size.x;
        if (mRdStatus.mLayout == 6 && getHeight() > 0) {
            fit = Math.min(fit, getHeight() / size.y);
        }
        return fit;
    }

    private float pageWidthPx(int pageIndex) {
        return pageSizeOf(pageIndex).x * fitScaleOf(pageIndex) * mRdStatus.mScale;
    }

    private float pageHeightPx(int pageIndex) {
        return pageSizeOf(pageIndex).y * fitScaleOf(pageIndex) * mRdStatus.mScale;
    }

    private boolean horizontal() {
        return mRdStatus.mLayout == 6;
    }

    /** The page's top-left in content space (before scrolling). */
    private PointF pageOrigin(int pageIndex) {
        float along = 0;
        for (int i = 0; i < pageIndex; i++) {
            along += (horizontal() ? getWidth() * mRdStatus.mScale : pageHeightPx(i)) + PAGE_GAP;
        }
        if (horizontal()) {
            float top = Math.max(0, (getHeight() * mRdStatus.mScale - pageHeightPx(pageIndex)) / 2);
            float left = Math.max(0, (getWidth() * mRdStatus.mScale - pageWidthPx(pageIndex)) / 2);
            return new PointF(along + left, top);
        }
        return new PointF(0, along);
    }

    private float contentWidth() {
        int count = getPageCount();
        if (count == 0) {
            return 0;
        }
        if (horizontal()) {
            return count * (getWidth() * mRdStatus.mScale + PAGE_GAP) - PAGE_GAP;
        }
        return getWidth() * mRdStatus.mScale;
    }

    private float contentHeight() {
        int count = getPageCount();
        if (count == 0) {
            return 0;
        }
        if (horizontal()) {
            return getHeight() * mRdStatus.mScale;
        }
        PointF last = pageOrigin(count - 1);
        return last.y + pageHeightPx(count - 1);
    }

    private void clampScroll() {
        mScrollX = Math.max(0, Math.min(mScrollX, contentWidth() - getWidth()));
        mScrollY = Math.max(0, Math.min(mScrollY, contentHeight() - getHeight()));
    }

    public float getZoomScale() {
        return mRdStatus.mScale;
    }

    public float getPageScale(int pageIndex) {
        if (mDocument == null || getWidth() == 0) {
            return 1;
        }
        return fitScaleOf(pageIndex) * mRdStatus.mScale;
    }

    private static float clampZoom(float zoom) {
        return Math.max(1.0f, Math.min(MAX_ZOOM, zoom));
    }

    // ---- moving ----

    /** Shows the page at its top-left. */
    public void gotoPosition(int pageIndex) {
        gotoPosition(pageIndex, 0, 0);
    }

    /** Shows the page with its point (-x, -y) (page-view pixels) at the top-left of the screen. */
    public void gotoPosition(int pageIndex, float x, float y) {
        if (mDocument == null || getPageCount() == 0) {
            return;
        }
        int index = Math.max(0, Math.min(pageIndex, getPageCount() - 1));
        mScroller.forceFinished(true);
        PointF origin = pageOrigin(index);
        mScrollX = origin.x - x;
        mScrollY = origin.y - y;
        _layoutPages();
    }

    /** Shows the page at the given zoom, moved by (offsetX, offsetY) pixels from its top-left. */
    public void gotoPosition(int pageIndex, float scale, float offsetX, float offsetY) {
        mRdStatus.mScale = clampZoom(scale);
        for (int i = 0; i < mPageViews.size(); i++) {
            mPageViews.valueAt(i).onParentSizeChanged();
        }
        gotoPosition(pageIndex, offsetX, offsetY);
    }

    public void slideToNextPage() {
        if (mRdStatus.mIndex + 1 < getPageCount()) {
            gotoPosition(mRdStatus.mIndex + 1);
        }
    }

    public void slideToPreviousPage() {
        if (mRdStatus.mIndex > 0) {
            gotoPosition(mRdStatus.mIndex - 1);
        }
    }

    private void scrollByPx(float dx, float dy) {
        mScrollX += dx;
        mScrollY += dy;
        _layoutPages();
    }

    private void fling(float vx, float vy) {
        int over = mDisableBounce ? 0 : getHeight() / 8;
        mScroller.fling((int) mScrollX, (int) mScrollY, (int) -vx, (int) -vy,
                0, Math.max(0, (int) (contentWidth() - getWidth())),
                0, Math.max(0, (int) (contentHeight() - getHeight())), over, over);
        postInvalidateOnAnimation();
    }

    private void zoomTo(float zoom, float focusX, float focusY) {
        float newZoom = clampZoom(zoom);
        if (newZoom == mRdStatus.mScale) {
            return;
        }
        float ratio = newZoom / mRdStatus.mScale;
        mRdStatus.mScale = newZoom;
        mScrollX = (mScrollX + focusX) * ratio - focusX;
        mScrollY = (mScrollY + focusY) * ratio - focusY;
        _layoutPages();
    }

    public boolean isAutoScrolling() {
        return !mScroller.isFinished();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mScrollX = mScroller.getCurrX();
            mScrollY = mScroller.getCurrY();
            _layoutPages();
            if (mScroller.isFinished()) {
                settleForScroll();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private void settleForScroll() {
        for (int i = 0; i < mPageViews.size(); i++) {
            mPageViews.valueAt(i).onSettleForScroll();
        }
        invalidate();
    }

    // ---- layout ----

    /** Places every page for the current scroll and zoom, loads the visible ones and updates the reading status. */
    public void _layoutPages() {
        if (mDocument == null || mAdapter == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (mScroller.isFinished()) {
            clampScroll();
        }
        int count = getPageCount();
        int current = -1;
        float best = -1;
        for (int i = 0; i < count; i++) {
            PointF origin = pageOrigin(i);
            int left = Math.round(origin.x - mScrollX);
            int top = Math.round(origin.y - mScrollY);
            int right = left + Math.round(pageWidthPx(i));
            int bottom = top + Math.round(pageHeightPx(i));
            boolean visible = right > 0 && left < getWidth() && bottom > 0 && top < getHeight();
            DV_PageView pv = visible ? getOrCreatePage(i) : mPageViews.get(i);
            if (pv != null) {
                pv.mRect.set(left, top, right, bottom);
                pv.measure(right - left, bottom - top);
                pv._layout(left, top, right, bottom, false, false, null);
            }
            boolean wasVisible = mVisible.get(i, false);
            if (visible != wasVisible) {
                mVisible.put(i, visible);
                if (visible) {
                    mDocViewer.onPageVisible(i);
                } else {
                    mDocViewer.onPageInvisible(i);
                }
            }
            if (visible) {
                float shown = (Math.min(bottom, getHeight()) - Math.max(top, 0)) * (float) (Math.min(right, getWidth()) - Math.max(left, 0));
                if (shown > best) {
                    best = shown;
                    current = i;
                }
            }
        }
        if (current >= 0) {
            int old = mRdStatus.mIndex;
            PointF origin = pageOrigin(current);
            mRdStatus.mIndex = current;
            mRdStatus.mX = origin.x - mScrollX;
            mRdStatus.mY = origin.y - mScrollY;
            if (old != current) {
                DV_PageView pv = mPageViews.get(current);
                mOverlayView.scroll(null, null, 0, 0, new DM_Object(current, pv));
                mDocViewer.onCurrentPageChanged(old, current);
            }
        }
        invalidate();
        mOverlayView.invalidate();
    }

    public void layoutWithOverlay(int l, int t, int r, int b) {
        layout(l, t, r, b);
        if (r - l != mLastWidth || b - t != mLastHeight) {
            mLastWidth = r - l;
            mLastHeight = b - t;
            for (int i = 0; i < mPageViews.size(); i++) {
                mPageViews.valueAt(i).onParentSizeChanged();
            }
            if (mDocument != null) {
                gotoPosition(mRdStatus.mIndex, mRdStatus.mX, mRdStatus.mY);
            }
        }
        mOverlayView.layout(l, t, r, b);
    }

    public void requestLayout(DV_PageView pageView) {
        pageView.measure(pageView.mRect.width(), pageView.mRect.height());
        pageView._layout(pageView.mRect.left, pageView.mRect.top, pageView.mRect.right, pageView.mRect.bottom, true, true, null);
        invalidate(pageView.mRect);
    }

    public void pageLayoutWillChange(ReadingStatus rdStatus) {
        mScroller.forceFinished(true);
    }

    /** Takes the new reading status; a new layout rebuilds the page views. keepPos keeps the position in the page. */
    public void resetPageLayout(ReadingStatus rdStatus, boolean keepPos, PointF pageSize) {
        boolean newLayout = rdStatus.mLayout != mRdStatus.mLayout;
        mRdStatus = new ReadingStatus(rdStatus);
        mRdStatus.mScale = clampZoom(mRdStatus.mScale);
        if (newLayout && mDocOpt != null && mDocument != null) {
            for (int i = 0; i < mPageViews.size(); i++) {
                mPageViews.valueAt(i).releaseResources();
            }
            mPageViews.clear();
            mVisible.clear();
            mAdapter = new DV_PageAdapter(getContext(), mDocViewer, mDocOpt, typesetOf(mRdStatus.mLayout));
        }
        if (keepPos) {
            gotoPosition(mRdStatus.mIndex, mRdStatus.mX, mRdStatus.mY);
        } else {
            gotoPosition(mRdStatus.mIndex);
        }
    }

    public void pageLayoutChanged(ReadingStatus last) {
        run();
    }

    /** Layout 2 (pages under each other) or 6 (one page a screen, side by side). */
    public void switchReaderTurnPageMode(int layout) {
        ReadingStatus rdStatus = new ReadingStatus(mRdStatus);
        rdStatus.mLayout = layout;
        rdStatus.mScale = 1.0f;
        resetPageLayout(rdStatus, false, null);
    }

    public ReadingStatus getReadingStatus() {
        return mRdStatus;
    }

    public int getCurrentPageIndex() {
        return mRdStatus.mIndex;
    }

    public int getDaynightMode() {
        return mDaynightMode;
    }

    public void setDisableBounce(boolean disable) {
        mDisableBounce = disable;
    }

    public void setmPdfCenterPosition(PointF center) {
        mPdfCenterPosition = center;
    }

    public void onPageLoaded(int pageIndex) {
        postInvalidate();
    }

    public void reloadHandwrites(int pageIndex) {
        mOverlayView.postInvalidate();
    }

    public void invalidateAllPageViews() {
        for (int i = 0; i < mPageViews.size(); i++) {
            mPageViews.valueAt(i).invalidate(null);
        }
        invalidate();
    }

    /** Memory is short: the views of pages off screen are let go. */
    public void onOOMHappended() {
        for (int i = mPageViews.size() - 1; i >= 0; i--) {
            int index = mPageViews.keyAt(i);
            if (!mVisible.get(index, false)) {
                mPageViews.valueAt(i).releaseResources();
                mPageViews.removeAt(i);
            }
        }
    }

    /** Lays the pages out again and redraws them and the ink over them. */
    @Override
    public void run() {
        _layoutPages();
        invalidate();
        mOverlayView.invalidate();
    }

    // ---- drawing and touch ----

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != mLastWidth || h != mLastHeight) {
            mLastWidth = w;
            mLastHeight = h;
            for (int i = 0; i < mPageViews.size(); i++) {
                mPageViews.valueAt(i).onParentSizeChanged();
            }
            if (mDocument != null) {
                gotoPosition(mRdStatus.mIndex, mRdStatus.mX, mRdStatus.mY);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mPageViews.size(); i++) {
            if (mVisible.get(mPageViews.keyAt(i), false)) {
                mPageViews.valueAt(i).onDraw(canvas);
            }
        }
        mDocViewer.onDrawEventForControls(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDocViewer.onTouchEventForControls(event)) {
            return true;
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScroller.isFinished()) {
            settleForScroll();
        }
        return true;
    }
}
