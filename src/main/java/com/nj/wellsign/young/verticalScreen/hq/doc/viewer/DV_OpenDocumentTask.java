/*
 * Opens the PDF named by a file descriptor and stores it on the shared DV_DocOpt, where the page
 * size and draw tasks read it from mDoc.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFDocument;
import com.zaltero.gsdk.utils.FileHandler;
import com.nj.wellsign.young.verticalScreen.hq.doc.DM_FileDescriptor;
import com.nj.wellsign.young.wellsignsdk.util.SignConfig;

class DV_OpenDocumentTask extends DV_Task {
    public DM_FileDescriptor mFileDescriptor;
    public int mPageCount;


    public DV_OpenDocumentTask(DV_DocOpt docOpt, DV_Document doc, DM_FileDescriptor descriptor, ICallBack callback) {
        super(docOpt, doc, callback);

        mFileDescriptor = descriptor;
    }

    @Override
    public boolean canCancel() {                //opening a document cannot be cancelled
        return false;
    }

    @Override
    public void execute() {
        if (mStatus != 1) return;
        mStatus = 2;

        try {
            FileHandler fileHandler = FileHandler.create(mFileDescriptor.mFilePath, 1);
            // The password comes from global state in SignConfig. A null value opens the file
            // without a password; any other value is encoded with the platform default charset.
            String password = SignConfig.currentFile;
            mDocOpt.mDoc = PDFDocument.open(fileHandler, password == null ? null : password.getBytes());
            mPageCount = mDocOpt.mDoc.countPages();
            mErr = 0;
        } catch (PDFException e) {
            mErr = e.getLastError();
        }

        int code = errorCode();
        // A document that opens but reports zero pages counts as failure, so status 3 needs both
        // error 0 and at least one page.
        mStatus = (code == 0) ? (mPageCount > 0 ? 3 : -1) : -1;
    }

    @Override
    public void prepare() {
    }

    @Override
    public String toString() {
        return "DV_OpenDocumentTask";
    }
}
