package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseArray;

import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Document;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Page;
import com.nj.wellsign.young.verticalScreen.hq.manager.common.IAppTaskResult;
import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFPage;
import com.zaltero.gsdk.utils.SizeF;

/**
 * The PDF shown by the viewer: its open state, page count and page sizes (read once it is open),
 * and the mapping between PDF page space (points, y up) and a page view (pixels, y down).
 * Status: 0 not open yet, 1 open, 2 closed, -1 failed to open.
 */
public class DV_Document extends DM_Document {
    private final DV_DocOpt mDocOpt;
    private final SparseArray<PointF> mPageSizes = new SparseArray<PointF>();
    private int mStatus;

    public DV_Document(DV_DocViewer viewer, DV_DocOpt docOpt, String fileId) {
        super(fileId);
        mDocOpt = docOpt;
        mPageInfos = new SparseArray<DM_Page>();
    }

    public int getDocumentStatus() {
        return mStatus;
    }

    public void setDocumentStatus(int status) {
        mStatus = status;
    }

    public boolean isDocumentOpened() {
        return mStatus == 1;
    }

    /** Takes the page count and each page's size from the document the open task opened. */
    public void setOpened(DV_OpenDocumentTask task) {
        mPageCount = task.mPageCount;
        mPageSizes.clear();
        for (int i = 0; i < mPageCount; i++) {
            try {
                PDFPage page = mDocOpt.mDoc.getPage(i);
                if (page != null) {
                    SizeF size = page.getSize();
                    mPageSizes.put(i, new PointF(size.getWidth(), size.getHeight()));
                }
            } catch (PDFException e) {
                // a page whose size can't be read is shown blank at the schema size
            }
        }
        mDocInfo = new DocumentInfo();
        mDocInfo.mFilePath = task.mFileDescriptor.mFilePath;
        mStatus = 1;
    }

    public void setClosed(DV_CloseDocumentTask task) {
        mStatus = 2;
        mPageInfos.clear();
    }

    public PointF getPdfPageSize(int pageIndex) {
        PointF size = mPageSizes.get(pageIndex);
        return size == null ? null : new PointF(size.x, size.y);
    }

    /** The size a page is laid out at: its PDF size (null while unknown). */
    public PointF getPageSize(int pageIndex, DV_PageView view) {
        return getPdfPageSize(pageIndex);
    }

    /** The size a page of unknown size is drawn at: that of the first page. */
    public PointF getSchemaPageSize(int pageIndex) {
        return mPageSizes.size() == 0 ? null : getPdfPageSize(mPageSizes.keyAt(0));
    }

    /** PDF space to the page view at its current size. */
    public Matrix getDisplayMatrix(DV_PageView view, int pageIndex) {
        return matrix(pageIndex, view.getWidth(), view.getHeight());
    }

    private Matrix matrix(int pageIndex, float width, float height) {
        PointF size = mPageSizes.get(pageIndex);
        if (size == null || size.x <= 0 || size.y <= 0 || width <= 0 || height <= 0) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(width / size.x, -height / size.y);
        matrix.postTranslate(0, height);
        return matrix;
    }

    private static boolean map(Matrix matrix, PointF point) {
        if (matrix == null) {
            return false;
        }
        float[] pts = {point.x, point.y};
        matrix.mapPoints(pts);
        point.set(pts[0], pts[1]);
        return true;
    }

    private static boolean map(Matrix matrix, RectF rect) {
        if (matrix == null) {
            return false;
        }
        matrix.mapRect(rect);
        return true;
    }

    private static Matrix invert(Matrix matrix) {
        if (matrix == null) {
            return null;
        }
        Matrix inverse = new Matrix();
        return matrix.invert(inverse) ? inverse : null;
    }

    private Matrix initMatrix(DV_PageView view, int pageIndex) {
        Point size = view.getMatchPageSize();
        return size == null ? null : matrix(pageIndex, size.x, size.y);
    }

    /** PDF space to the page view at its fit-to-width size (before any zoom). */
    public boolean docToPageViewInitPoint(DV_PageView view, int pageIndex, PointF point) {
        return map(initMatrix(view, pageIndex), point);
    }

    public boolean docToPageViewInitRect(DV_PageView view, int pageIndex, RectF rect) {
        return map(initMatrix(view, pageIndex), rect);
    }

    public boolean docToPageViewPoint(DV_PageView view, int pageIndex, PointF point) {
        return map(getDisplayMatrix(view, pageIndex), point);
    }

    public boolean docToPageViewRect(DV_PageView view, int pageIndex, RectF rect) {
        return map(getDisplayMatrix(view, pageIndex), rect);
    }

    public boolean pageViewToDocPoint(DV_PageView view, int pageIndex, PointF point) {
        return map(invert(getDisplayMatrix(view, pageIndex)), point);
    }

    public boolean pageViewToDocRect(DV_PageView view, int pageIndex, RectF rect) {
        return map(invert(getDisplayMatrix(view, pageIndex)), rect);
    }

    @Override
    public boolean canSaveAsFile() {
        return isDocumentOpened();
    }

    @Override
    public boolean canModifyFile() {
        return isDocumentOpened() && (mFileDescriptor == null || mFileDescriptor.mFileCanModify);
    }

    @Override
    public DM_Page getPage(int pageIndex) {
        if (pageIndex < 0 || pageIndex >= mPageCount) {
            return null;
        }
        DM_Page page = mPageInfos.get(pageIndex);
        if (page == null) {
            page = new DM_Page(this, pageIndex);
            mPageInfos.put(pageIndex, page);
        }
        return page;
    }

    @Override
    public String getPassword() {
        return null;
    }

    /** Renders the area (x, y, width, height) of a page drawn at its PDF size in the task queue. */
    @Override
    public void renderPage(int pageIndex, int x, int y, int width, int height, int rotate, int index,
                           final IAppTaskResult<Bitmap, Void, Void> callback) {
        PointF size = mPageSizes.get(pageIndex);
        Point viewSize = size == null ? new Point(width, height) : new Point((int) size.x, (int) size.y);
        DV_DrawPageTask task = new DV_DrawPageTask(mDocOpt, this, pageIndex, 1, 0, 0,
                new Rect(x, y, x + width, y + height), viewSize, 1, 0, new DV_Task.ICallBack() {
            @Override
            public void result(DV_Task task) {
                DV_DrawPageTask draw = (DV_DrawPageTask) task;
                if (callback != null) {
                    callback.onResult(draw.exeSuccess(), draw.mBmp, null, null);
                }
            }
        });
        mDocOpt.addTask(task);
    }

    @Override
    public boolean isOpened() {
        return mStatus == 1;
    }

    @Override
    public boolean isClosed() {
        return mStatus == 2;
    }

    @Override
    public boolean haveModifyTasks() {
        return mDocOpt.haveModifyTask(this);
    }
}
