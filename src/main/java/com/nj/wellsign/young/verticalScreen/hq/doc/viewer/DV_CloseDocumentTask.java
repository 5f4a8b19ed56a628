/*
 * Closes a viewer's PDF document as a queued task that cannot be cancelled. execute first checks
 * that the document did not fail to open and that the task is in status 1. It then moves through
 * status 2 and 3 around the close call and stores the result code in mErr, which exeSuccess checks
 * before deferring to the base class.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import com.zaltero.gsdk.PDFException;
import com.nj.wellsign.young.quill.cache.book.DocBook;

class DV_CloseDocumentTask extends DV_Task {

    public String mDocId;
    public String mFilePath;
    public DocBook book;

    public DV_CloseDocumentTask(DV_DocOpt docOpt, DV_Document doc, String filePath, DocBook book, ICallBack callback) {
        super(docOpt, doc, callback);
        mDocId = doc.getFileId();
        mFilePath = filePath;
        this.book = book;
    }

    /**
     * Leaves book null; DV_DocOpt.closeDocument uses the constructor that takes a DocBook.
     */
    public DV_CloseDocumentTask(DV_DocOpt docOpt, DV_Document doc, String filePath, ICallBack callback) {
        super(docOpt, doc, callback);
        mDocId = doc.getFileId();
        mFilePath = filePath;
    }


    @Override
    public boolean canCancel() {
        return false;
    }

    @Override
    public String toString() {
        return "DV_CloseDocumentTask";
    }

    @Override
    public boolean exeSuccess() {
        if (errorCode() != 0) {
            return false;
        }
        return super.exeSuccess();
    }

    @Override
    public void prepare() {

    }

    @Override
    public void execute() {
        // DV_DocOpt sets status -1 when opening failed, so there is no open PDF to close and error
        // 9 is reported instead.
        if (mDocument.getDocumentStatus() == -1) {
            mErr = 9;
            return;
        }
        if (mStatus != 1) {
            mErr = 9;
            return;
        }
        mStatus = 2;
        mDocument.isModified();
        try {
            mDocOpt.mDoc.close();
            mErr = 0;
        } catch (PDFException e) {
            // The library's error code replaces mErr, so exeSuccess returns false for any nonzero
            // code.
            mErr = e.getLastError();
        }
        mStatus = 3;
    }
}
