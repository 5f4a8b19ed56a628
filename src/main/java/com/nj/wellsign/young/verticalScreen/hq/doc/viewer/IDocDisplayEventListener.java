package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Document;

/** Hears which document the viewer shows. */
public interface IDocDisplayEventListener {
    void onDocumentDisplayed(DM_Document doc);

    void onDocumentInvisibled(DM_Document doc);
}
