/*
 * Reads the size of one PDF page from the document opened on DV_DocOpt. It reports that size as
 * both the PDF size and the display size, with an identity page matrix. Like the other tasks, it
 * runs only from status 1 and ends at 3 or -1.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.graphics.Matrix;
import android.graphics.PointF;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.utils.SizeF;

class DV_PageSizeTask extends DV_Task {
    public int mPageLayout;
    public int mPageIndex;
    public int mPsWidth;
    public int mPsHeight;
    public PointF mPdfPageSize;
    public PointF mDispPageSize;
    public Matrix mPageMatrix;
    public String mDocId;

    public DV_PageSizeTask(DV_DocOpt docOpt, DV_Document doc, int pageIndex, int pageLayout, int width, int height, ICallBack callback) {
        super(docOpt, doc, callback);

        mDocId = doc.getFileId();
        mPageIndex = pageIndex;
        mPageLayout = pageLayout;
        mPsWidth = width;
        mPsHeight = height;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void execute() {
        if (mStatus != 1) return;
        mStatus = 2;

        // The results are created fresh on every run, so a skipped or missing page reports 0x0
        // rather than null.
        mPdfPageSize = new PointF();
        mDispPageSize = new PointF();
        mPageMatrix = new Matrix();

        // Layout 3 reads no size and leaves both sizes at 0x0.
        if (mPageLayout != 3) {
            try {
                // A missing document or page is not treated as an error here; the sizes stay at
                // zero and the status follows errorCode().
                if ((mDocOpt != null) && (mDocOpt.mDoc != null) && mDocOpt.mDoc.getPage(mPageIndex) != null) {
                    SizeF size = mDocOpt.mDoc.getPage(mPageIndex).getSize();
                    // The display size starts equal to the PDF size; this task applies no scaling.
                    mDispPageSize.x = mPdfPageSize.x = size.getWidth();
                    mDispPageSize.y = mPdfPageSize.y = size.getHeight();
                }
            } catch (PDFException e) {
                // The exception is printed and the task is marked as failed.
                e.printStackTrace();
                mStatus = -1;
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

    @Override
    public String toString() {
        return "DV_PageSizeTask";
    }
}
