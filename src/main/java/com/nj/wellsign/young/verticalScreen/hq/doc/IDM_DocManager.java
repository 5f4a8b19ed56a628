package com.nj.wellsign.young.verticalScreen.hq.doc;

import com.nj.wellsign.young.verticalScreen.hq.doc.manager.IDocEventListener;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Document;
import com.nj.wellsign.young.verticalScreen.hq.manager.common.IAppTaskResult;

/**
 * Opens, keeps and closes the documents of a display.
 */
public interface IDM_DocManager {
    void closeDocument(String fileID, IAppTaskResult<DM_Document, Integer, Integer> result);

    void closeAndSaveDocument(String fileID, IAppTaskResult<DM_Document, Integer, Integer> result);

    DM_Document getDocument(String fileId);

    void onDocumentClosed(DM_Document doc, int errorCode, int progress);

    void onDocumentOpened(DM_Document doc, int errorCode, int progress);

    void onDocumentWillClose(DM_Document doc);

    void onDocumentWillOpen(DM_FileDescriptor fileDesc);

    void openDocument(DM_FileDescriptor fileDesc, IAppTaskResult<DM_Document, Integer, Integer> result);

    void registerDocEventListener(IDocEventListener listener);

    void unregisterDocEventListener(IDocEventListener listener);

    /** Makes a display's document manager. */
    class Factory {
        public static IDM_DocManager newInstance(com.nj.wellsign.young.verticalScreen.hq.display.IDisplay display) {
            return new com.nj.wellsign.young.verticalScreen.hq.doc.manager.DM_DocMgr(display);
        }
    }
}
