/*
 * Renders one page, or a region of it, into a bitmap as a queued task. prepare() gets the target
 * bitmap first. For back and patch drawing it comes from the pool; otherwise it is allocated.
 * execute() then parses the page fully, builds a display matrix shifted to the requested area,
 * clears the bitmap to white and renders into it. The outcome is kept in the inherited status and
 * error fields: execute() runs only from status 1, sets 2 while working and ends at 3 on success
 * or a negative value on failure. Callbacks can be moved to a replacement task.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFPage;
import com.zaltero.gsdk.pdf.Progress;
import com.zaltero.gsdk.pdf.RenderContext;
import com.zaltero.gsdk.pdf.Renderer;
import com.nj.wellsign.young.verticalScreen.hq.manager.App;

class DV_DrawPageTask extends DV_Task {
    public String mDocId;
    public int mPageIndex;
    public int mPageLayout;
    public int mPsWidth;
    public int mPsHeight;
    /**
     * Region of the laid-out page, in view coordinates, that the bitmap covers; its width and
     * height size a freshly allocated bitmap.
     */
    public Rect mBmpArea;
    /**
     * Full size of the page as laid out in the view; it is passed to the display matrix as the
     * page extent, while mBmpArea picks the part drawn.
     */
    public Point mViewSize;
    public int mDrawFor;
    public int mDnmode;
    public boolean mIsDirty;
    public Bitmap mBmp;


    public DV_DrawPageTask(DV_DocOpt docOpt, DV_Document doc, int pageIndex, int pageLayout, int width, int height, Rect bmpArea, Point viewSize, int drawFor, int dnMode, ICallBack callback) {
        super(docOpt, doc, callback);

        mDocId = doc.getFileId();
        mPageIndex = pageIndex;
        mPageLayout = pageLayout;
        mPsWidth = width;
        mPsHeight = height;
        mBmpArea = bmpArea;
        mViewSize = viewSize;
        mDrawFor = drawFor;
        mDnmode = dnMode;
        mPriority = 3;
    }

    @Override
    public void execute() {
        // Runs only from status 1, so a task already started or finished is not drawn again.
        if (mStatus != 1) return;
        mStatus = 2;

        // An empty area would need a zero-sized bitmap, so the task fails before touching the
        // page.
        if (mBmpArea.width() == 0 || mBmpArea.height() == 0) {
            mStatus = -1;
            return;
        }

        // Layout 3 skips rendering entirely; the outcome then comes from errorCode() alone.
        if (mPageLayout != 3) {
            try {
                PDFPage page = mDocOpt.mDoc.getPage(mPageIndex);
                if (page == null) {
                    mStatus = -2;
                    return;
                }

                Progress progress = page.startParse(0);
                // Parsing is driven to completion by calling continueProgress until it no longer
                // returns 1.
                while (progress.continueProgress(100) == 1) {
                }
                progress.release();

                // Offsets by the negated area origin so the area's top-left corner lands at the
                // bitmap's origin; e.g. an area with left=200, top=400 draws the mViewSize page
                // shifted 200 left and 400 up.
                Matrix matrix = page.getDisplayMatrix(-mBmpArea.left, -mBmpArea.top, mViewSize.x, mViewSize.y, 0);
                // mBmp stays null when prepare() was not called or its allocation ran out of
                // memory.
                if (mBmp == null) {     //no bitmap could be obtained in prepare()
                    mStatus = -2;
                    return;
                }
                // A pooled bitmap may still hold earlier content, so it is cleared before drawing.
                mBmp.eraseColor(Color.WHITE);
                Renderer renderer = Renderer.create(mBmp);
                RenderContext rc = RenderContext.create();
                try {
                    rc.setMatrix(matrix);
                    rc.setFlags(25);
                    rc.setHalftoneLimit(Integer.MAX_VALUE);
                    progress = page.startRender(rc, renderer, 0);
                    if (progress != null) {
                        progress.continueProgress(0);
                        progress.release();
                    }
                } finally {
                    // The native render objects are released even when rendering throws.
                    rc.release();
                    renderer.release();
                }

                mErr = 0;
            } catch (PDFException e) {
                // SDK failures keep the error code and fall through to the status check below,
                // ending at -1; any other exception ends at -2 at once.
                mErr = e.getLastError();
            } catch (Exception e) {
                mStatus = -2;
                return;
            }
        }

        int err = errorCode();
        if (err == 0) {
            mStatus = 3;
        } else {
            mStatus = -1;
        }
    }

    /** Hands the callbacks attached to this task on to the task that replaces it. */
    public void deliverCallbacks(DV_DrawPageTask replacement) {
        // Moving rather than copying leaves this task with no callbacks, so none is fired twice.
        replacement.mAttachedCallbacks.addAll(mAttachedCallbacks);
        mAttachedCallbacks.clear();
    }

    public boolean isDirty() {
        return mIsDirty;
    }

    @Override
    public void prepare() {
        // prepare() may be called more than once; an existing bitmap is kept.
        if (mBmp != null) return;   //if Bitmap already instantiated then return immediately.

        if (mDrawFor == 2) {
            mBmp = mDocOpt.getPool().getBackBitmap();
        } else if (mDrawFor == 4) {
            mBmp = mDocOpt.getPool().getPatchBitmap();
        } else {
            try {
                mBmp = Bitmap.createBitmap(mBmpArea.width(), mBmpArea.height(), Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                // On allocation failure mBmp stays null and a low-memory event is raised;
                // execute() then ends with status -2.
                App.instance().getEventManager().onLowMemory();
            }
        }
    }

    public void setDirty(boolean dirty) {
        mIsDirty = dirty;
    }

    @Override
    public String toString() {
        return "DV_DrawPageTask - pageIndex:" + mPageIndex + " drawFor:" + mDrawFor;
    }
}
