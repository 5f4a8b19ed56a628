/*
 * Owns one document's PDF handle, task server and pool for a viewer, and drives open and close
 * through queued tasks. openDocument re-enables the task server and queues an open task whose
 * callback either marks the document opened or sets its status to -1. closeDocument cancels
 * pending work, queues a close task, then blocks further adds until the next open. Both report
 * back through IAppTaskResult callbacks.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import com.zaltero.gsdk.pdf.PDFDocument;
import com.nj.wellsign.young.quill.cache.book.DocBook;
import com.nj.wellsign.young.verticalScreen.hq.doc.DM_FileDescriptor;
import com.nj.wellsign.young.verticalScreen.hq.doc.manager.DM_DocMgr;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Document;
import com.nj.wellsign.young.verticalScreen.hq.manager.App;
import com.nj.wellsign.young.verticalScreen.hq.manager.common.AppTaskResult;
import com.nj.wellsign.young.verticalScreen.hq.manager.common.IAppTaskResult;

public class DV_DocOpt {
    private DV_TaskServer mTaskServer;
    private DV_DocViewer mDocViewer;
    public PDFDocument mDoc;
    private DV_Pool mPool;

    public DV_DocOpt(DV_DocViewer docViewer) {
        mDocViewer = docViewer;
        mTaskServer = new DV_TaskServer(this);
        mPool = new DV_Pool();
    }

    public DV_Task addTask(DV_Task task) {
        return mTaskServer.addTask(task);
    }

    public DV_Task addTaskToHead(DV_Task task) {
        return mTaskServer.addTaskToHead(task);
    }

    public DV_Task addTaskSync(DV_Task task) {
        return mTaskServer.addTaskSync(task);
    }

    public void cancelTask(DV_Task task) {
        mTaskServer.cancelTask(task);
    }

    public DV_Pool getPool() {
        return mPool;
    }

    public DV_DocViewer getDocViewer() {
        return mDocViewer;
    }

    /**
     * 关闭文档
     */
    public void closeDocument(final String fileid, final DocBook book, final IAppTaskResult<DM_Document, Integer, Integer> task) {
        // Looks the document up through the app's reader for this file id; the cast assumes that
        // reader's manager is a DM_DocMgr.
        DM_DocMgr docMgr = (DM_DocMgr) App.instance().getRead(null, fileid).getDocMgr();
        final DV_Document document = (DV_Document) docMgr.getDocument(fileid);

        // The close path is the save path if one is set, otherwise the original file path. With
        // save type 2 and a known open path, the open path wins: for example, save path null, file
        // path a.pdf, type 2 and open path b.pdf give b.pdf.
        String filePath = document.getFileDescriptor().mDocSavePath;
        if (filePath == null) {
            filePath = document.getFileDescriptor().mFilePath;
        }
        // save type 2: close against the path the document was opened from
        if (document.getFileDescriptor().mDocSaveType == 2 && document.getFileDescriptor().mDocOpenPath != null) {
            filePath = document.getFileDescriptor().mDocOpenPath;
        }
        
        DV_CloseDocumentTask __task = new DV_CloseDocumentTask(this, document, filePath, book, new DV_Task.ICallBack() {
            @Override
            public void result(DV_Task result) {
                DV_CloseDocumentTask closeDocument = (DV_CloseDocumentTask) result;
                document.setClosed(closeDocument);

                // The caller is notified only after document.setClosed has been given the task,
                // together with the close task's success flag and both error codes.
                task.onResult(closeDocument.exeSuccess(), document, closeDocument.errorCode(), closeDocument.extErrorCode());
            }
        });
        _closeDocument(__task);
    }

    public void _closeDocument(DV_CloseDocumentTask task) {
        // Pending tasks are cancelled first and the close task is queued next. Adds are disabled
        // only after that, so the close task itself is not rejected and nothing can be queued
        // behind it.
        mTaskServer.cancelAllTasks(true);
        addTask(task);
        mTaskServer.disableAddTask();
    }

    public boolean isAutoScrolling() {
        return mDocViewer.getPageContainer().isAutoScrolling();
    }

    public DM_Document openDocument(final DM_FileDescriptor dm_descriptor,
                                    final IAppTaskResult<DM_Document, Integer, Integer> result) {
        final DV_Document document = new DV_Document(mDocViewer, this, dm_descriptor.mFileId);
        document.setFileDescriptor(dm_descriptor);
        DV_OpenDocumentTask __task = new DV_OpenDocumentTask(this, document, dm_descriptor, new DV_Task.ICallBack() {
            @Override
            public void result(DV_Task task) {
                DV_OpenDocumentTask opendoc = (DV_OpenDocumentTask) task;
                boolean bSuccess = opendoc.exeSuccess();
                if (bSuccess) {
                    document.setOpened(opendoc);
                } else {
                    // Status -1 makes a later close task fail with error 9 instead of closing the
                    // PDF.
                    document.setDocumentStatus(-1);
                }

                if (result != null) {
                    result.onResult(bSuccess, document, opendoc.errorCode(), opendoc.extErrorCode());
                }
            }
        });
        // Re-enables adding, since a previous close left the task server refusing new tasks.
        mTaskServer.enableAddTask();
        addTask(__task);
        return document;
    }

    public void saveDocument(final int type, final String filePath, final boolean unUsed, final Object arg, AppTaskResult<Void, Void, Void> result) {

    }

    public boolean haveModifyTask(DM_Document document) {
        return mTaskServer.haveModifyTask(document);
    }

    public void trigerTaskMachine() {
        mTaskServer.trigger();
    }

    public void clearAllTask() {
        mTaskServer.clearTask();
    }

}
