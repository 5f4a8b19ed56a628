package com.nj.wellsign.young.verticalScreen.hq.doc.manager;

import com.nj.wellsign.young.verticalScreen.hq.doc.DM_FileDescriptor;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Document;

/** Hears documents open and close. */
public interface IDocEventListener {
    void onDocumentWillOpen(DM_FileDescriptor fileDesc);

    void onDocumentOpened(DM_Document doc, int errorCode, int progress);

    void onDocumentWillClose(DM_Document doc);

    void onDocumentClosed(DM_Document doc, int errorCode, int progress);
}
