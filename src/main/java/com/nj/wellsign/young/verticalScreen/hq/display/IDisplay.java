package com.nj.wellsign.young.verticalScreen.hq.display;

import com.nj.wellsign.young.verticalScreen.hq.doc.DM_FileDescriptor;
import com.nj.wellsign.young.verticalScreen.hq.doc.IDM_DocManager;
import com.nj.wellsign.young.verticalScreen.hq.doc.IDV_DocViewer;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Document;
import com.nj.wellsign.young.verticalScreen.hq.manager.common.IAppTaskResult;
import com.nj.wellsign.young.verticalScreen.hq.manager.event.ILifecycleEventListener;

/**
 * One document display: its main frame, document manager and viewer, and its open/close flow.
 */
public interface IDisplay {
    void backToPrevActivity();

    void changeState(int newState);

    void closeAndOpenDocument(String filePath, boolean readonly, int layout);

    void closeAndSaveDocument(String identifier);

    void closeDocument(String identifier);

    IDM_DocManager getDocMgr();

    IDV_DocViewer getDocViewer();

    MainForm getMainFrame();

    int getState();

    void init();

    void onCannotHandledError(int error);

    int openDocument(DM_FileDescriptor fileDescriptor);

    int openDocument(DM_FileDescriptor fileDescriptor, IAppTaskResult<DM_Document, Integer, Integer> result);

    boolean registerLifecycleListener(ILifecycleEventListener listener);

    boolean registerStateChangeListener(IDisplayListener listener);

    boolean unregisterLifecycleListener(ILifecycleEventListener listener);

    boolean unregisterStateChangeListener(IDisplayListener listener);
}
