/*
 * Coordinates one open document at a time between a document manager, a viewer and a MainForm that
 * holds the viewer's root view and the attached Activity. Opening goes through openDocument or
 * closeAndOpenDocument, which store mFileDescriptor and then call _openDocument; that method goes
 * on only when handed that same descriptor, and the manager's result hands the document to the
 * viewer and reports it to the app's event manager. Closing runs the other way: the manager's
 * callback detaches the document from the viewer, clears mFileDescriptor when the ids match, and
 * may finish the attached Activity. Activity lifecycle calls reach registered listeners only when
 * they come from the attached Activity, and changeState notifies state listeners with the old and
 * new values.
 */
package com.nj.wellsign.young.verticalScreen.hq.display;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.ViewGroup;

import com.nj.wellsign.young.quill.cache.book.DocBook;
import com.nj.wellsign.young.verticalScreen.hq.doc.DM_FileDescriptor;
import com.nj.wellsign.young.verticalScreen.hq.doc.IDM_DocManager;
import com.nj.wellsign.young.verticalScreen.hq.doc.IDV_DocViewer;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.ReadingStatus;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Document;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_DocViewer;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.HQ_OverlayView;
import com.nj.wellsign.young.verticalScreen.hq.manager.App;
import com.nj.wellsign.young.verticalScreen.hq.manager.common.AppTaskResult;
import com.nj.wellsign.young.verticalScreen.hq.manager.common.IAppTaskResult;
import com.nj.wellsign.young.verticalScreen.hq.manager.event.ILifecycleEventListener;
import com.nj.wellsign.young.verticalScreen.hq.manager.event.IWorkTimerEventListener;
import com.nj.wellsign.young.verticalScreen.hq.manager.util.AppDmUtil;
import com.nj.wellsign.young.verticalScreen.pdflibrary.HQPDF;
import com.nj.wellsign.young.wellsignsdk.util.SignConfig;
import com.nj.wellsign.young.wellsignsdk.entrance.SignVerticalCallBack;

import java.util.ArrayList;

public class Display implements IDisplay, IWorkTimerEventListener {
    /**
     * Current display state; changeState reports each change to mStateChangeEventList, while
     * _resetStatusBeforeOpen sets it back to 1 without telling anyone.
     */
    private int mState = 1;

    private IDM_DocManager mDocMgr = null;
    private MainForm mMainFrame = null;
    private IDV_DocViewer mDocViewer = null;

    private String mLanguage;

    private Context mContext = null;

    /**
     * Descriptor of the document being opened or shown, or null. _openDocument checks against it
     * and the close callbacks clear it, so any new opening path must assign it before calling
     * _openDocument.
     */
    private DM_FileDescriptor mFileDescriptor = null;
    private SignVerticalCallBack signVerticalCallBack;

    /**
     * Plain ArrayLists: registering a listener twice makes it hear each event twice, unregistering
     * removes one occurrence, and changing a list from inside a callback while a loop over it runs
     * throws ConcurrentModificationException.
     */
    private ArrayList<ILifecycleEventListener> mLifecycleEventList = new ArrayList<ILifecycleEventListener>();
    private ArrayList<IDisplayListener> mStateChangeEventList = new ArrayList<IDisplayListener>();

    /**
     * Builds the manager, viewer and form against the application context; the form gets the
     * negation of App's isPad, and the viewer's root layout is cast to DV_DocViewer, so the
     * factory must return that view type.
     */
    public Display() {
        super();

        mContext = App.instance().getApplicationContext();
        mDocMgr = IDM_DocManager.Factory.newInstance(this);
        mDocViewer = IDV_DocViewer.Factory.newInstance(this, mContext);
        mMainFrame = new MainForm(mContext, !App.instance().getDisplay().isPad());
        mMainFrame.addDocView((DV_DocViewer) mDocViewer.getRootLayout());
    }

    /**
     * Same wiring as the no-argument constructor, but the MainForm is built around the given
     * ViewGroup instead of the isPad check.
     */
    public Display(ViewGroup capsule) {
        super();
        mContext = App.instance().getApplicationContext();
        mDocMgr = IDM_DocManager.Factory.newInstance(this);
        mDocViewer = IDV_DocViewer.Factory.newInstance(this, mContext);
        mMainFrame = new MainForm(mContext, capsule);
        mMainFrame.addDocView((DV_DocViewer) mDocViewer.getRootLayout());
    }

    /**
     * With a descriptor, closes that document without saving and leaves finishing the Activity to
     * the close callback; with none there is nothing to close, so the attached Activity, if any,
     * is finished directly.
     */
    private void closeAllDocuments() {
        if (mFileDescriptor != null) {
            _closeDocument(mFileDescriptor.mFileId, false);
        } else if (mMainFrame.getAttachedActivity() != null) {
            mMainFrame.getAttachedActivity().finish();
        }
    }

    private ReadingStatus newDefaultReadingStatus() {
        ReadingStatus rdStatus = new ReadingStatus();
        return rdStatus;
    }

    /**
     * Closes the document with the given id through the manager, saving first when needSave is
     * true. Both branches clean up inside the manager's callback, while _resetStatusAfterClose
     * runs as soon as the request is issued, so state listeners may hear state 1 before the close
     * is reported. Exceptions inside the callbacks are printed and swallowed.
     */
    public void _closeDocument(final String identifier, boolean needSave) {
        mDocViewer.getReadingStatus();

        if (needSave) {
            mDocMgr.closeAndSaveDocument(identifier,
                    new AppTaskResult<DM_Document, Integer, Integer>() {
                        @Override
                        public void onResult(boolean isSuc, DM_Document result,
                                             Integer error, Integer data) {
                            try {
                                // Detaches the viewer only when it still shows the closed
                                // document, so a document installed in the meantime is kept; a
                                // null result never clears the viewer.
                                if (mDocViewer.getDocument() == result
                                        && result != null) {
                                    mDocViewer.setDocument(null, null);
                                }
                                if (mFileDescriptor != null) {
                                    // A descriptor with no id, or with the closed id, is dropped;
                                    // one for a different file survives, as when
                                    // closeAndOpenDocument has already installed the next
                                    // descriptor.
                                    if (mFileDescriptor.mFileId == null
                                            || mFileDescriptor.mFileId
                                            .equals(identifier)) {
                                        mFileDescriptor = null;
                                    }
                                    // Empties the strokes and items of each page in the overlay's
                                    // book; this happens only in the saving branch and only while
                                    // a descriptor was still set.
                                    if (mMainFrame.getOverlayView() != null) {
                                        DocBook book = ((HQ_OverlayView) mMainFrame
                                                .getOverlayView()).getBook();
                                        // Clear the cached drawing data of every page
                                        if (book != null) {
                                            for (int i = 0; i < book.getPageCount(); i++) {
                                                book.getPage(i).strokes.clear();
                                                book.getPage(i).clearItems();
                                            }
                                        }
                                    }

                                }
                                App.instance().getEventManager().onDocumentClosed(result, error, data);
                                // Finishing depends on the form's close flag; in the saving branch
                                // it is checked even when no descriptor was set at callback time.
                                if (mMainFrame.getAttachedActivity() != null
                                        && mMainFrame.getCloseAttachedActivity()) {
                                    mMainFrame.getAttachedActivity().finish();
                                }

                                // The static library document is closed after the close event has
                                // been dispatched and the Activity possibly finished.
                                HQPDF.closeDocument();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            mDocMgr.closeDocument(identifier,
                    new AppTaskResult<DM_Document, Integer, Integer>() {
                        @Override
                        public void onResult(boolean isSuc, DM_Document result,
                                             Integer error, Integer data) {
                            try {
                                if (mDocViewer.getDocument() == result
                                        && result != null) {
                                    mDocViewer.setDocument(null, null);
                                }
                                if (mFileDescriptor != null) {
                                    if (mFileDescriptor.mFileId == null
                                            || mFileDescriptor.mFileId
                                            .equals(identifier)) {
                                        mFileDescriptor = null;
                                    }
                                    // In the non-saving branch the Activity is finished only when
                                    // a descriptor was still present at callback time.
                                    if (mMainFrame.getAttachedActivity() != null
                                            && mMainFrame.getCloseAttachedActivity()) {
                                        mMainFrame.getAttachedActivity().finish();
                                    }
                                }
                                App.instance().getEventManager().onDocumentClosed(result, error, data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
        _resetStatusAfterClose();
    }

    /**
     * Opens the given descriptor with a fresh ReadingStatus carrying its layout. The identity
     * check drops calls for any descriptor other than mFileDescriptor, so callers must assign that
     * field first, and a descriptor replaced in the meantime is ignored. On success the viewer
     * gets the document and, except for layout 3, the state is set to 1 with listeners notified;
     * on failure openDocumentFailed finishes the Activity.
     */
    public void _openDocument(final DM_FileDescriptor fileDescriptor) {
        if (fileDescriptor != mFileDescriptor) {
            Log.e("switchHQFile", "descriptor != mFileDescriptor");
            return;
        } else {
            Log.e("switchHQFile", "descriptor == mFileDescriptor");
        }

        _resetStatusBeforeOpen();
        final ReadingStatus rdStatus = newDefaultReadingStatus();
        rdStatus.mLayout = fileDescriptor.mLayout;
        mDocMgr.openDocument(fileDescriptor,
                new AppTaskResult<DM_Document, Integer, Integer>() {
                    @Override
                    public void onResult(boolean isSuc, DM_Document result,
                                         Integer error, Integer data) {
                        if (isSuc) {
                            Log.e("switchHQFile", "openDocument success");
                            // The status built before the request is handed over here, so the
                            // viewer opens with the descriptor's layout.
                            mDocViewer.setDocument(result, rdStatus);
                            if (rdStatus.mLayout != 3) {
                                changeState(1);
                            }

                            App.instance().getEventManager().onDocumentOpened(result, error, data);

                        } else {
                            Log.e("switchHQFile", "openDocument failed error:" + error);
                            openDocumentFailed(fileDescriptor, error, data);

                        }

                    }
                });
    }

    /**
     * Variant that first passes the manager's outcome to the caller's result, with a null document
     * on failure, and then updates the viewer like the one-argument form; it never calls
     * openDocumentFailed, so on failure the Activity stays open and the caller decides what to do.
     */
    public void _openDocument(final DM_FileDescriptor fileDescriptor,
                              final IAppTaskResult<DM_Document, Integer, Integer> result) {
        if (fileDescriptor != mFileDescriptor) {
            Log.e("switchHQFile", "descriptor != mFileDescriptor");
            return;
        } else {
            Log.e("switchHQFile", "descriptor == mFileDescriptor");
        }

        _resetStatusBeforeOpen();
        final ReadingStatus rdStatus = newDefaultReadingStatus();
        rdStatus.mLayout = fileDescriptor.mLayout;
        mDocMgr.openDocument(fileDescriptor,
                new AppTaskResult<DM_Document, Integer, Integer>() {
                    @Override
                    public void onResult(boolean isSuc, DM_Document doc,
                                         Integer error, Integer data) {
                        // The caller hears the outcome before the viewer is given doc, so inside
                        // that callback the viewer does not yet show the new document.
                        if (result != null) {
                            result.onResult(isSuc, isSuc ? doc : null, error,
                                    data);
                        }
                        if (isSuc) {
                            Log.e("switchHQFile", "openDocument success");
                            mDocViewer.setDocument(doc, rdStatus);
                            if (rdStatus.mLayout != 3) {
                                changeState(1);
                            }
                            App.instance().getEventManager().onDocumentOpened(doc, error, data);
                        } else {
                            Log.e("switchHQFile", "openDocument failed error:" + error);
                        }
                    }
                });
    }

    /**
     * Closes without saving and without touching the overlay book or the Activity;
     * closeAndOpenDocument uses it to drop the old document. Because the callback clears
     * mFileDescriptor only on a matching or missing id, a new descriptor with a different id,
     * assigned right after this call, stays in place.
     */
    public void _releaseDocument(final String identifier) {
        mDocMgr.closeDocument(identifier,
                new AppTaskResult<DM_Document, Integer, Integer>() {
                    @Override
                    public void onResult(boolean isSuc, DM_Document result,
                                         Integer error, Integer data) {
                        try {
                            if (mDocViewer.getDocument() == result
                                    && result != null) {
                                mDocViewer.setDocument(null, null);
                            }
                            if (mFileDescriptor != null) {
                                if (mFileDescriptor.mFileId == null
                                        || mFileDescriptor.mFileId
                                        .equals(identifier)) {
                                    mFileDescriptor = null;
                                }
                            }
                            App.instance().getEventManager().onDocumentClosed(result, error, data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        _resetStatusAfterClose();
    }

    /**
     * Always notifies state listeners, even when the state already is 1.
     */
    public void _resetStatusAfterClose() {
        changeState(1);
    }

    /**
     * Sets the field directly, so unlike changeState no listener hears it and the interaction
     * timer is not triggered.
     */
    public void _resetStatusBeforeOpen() {
        mState = 1;
    }

    @Override
    public void backToPrevActivity() {
        if (mFileDescriptor != null && mMainFrame.getAttachedActivity() != null) {
            if (mDocViewer.getDocument() != null
                    && mDocViewer.getDocument().isModified()) {

            } else {
                // An unmodified document's descriptor is marked OP_DISCARD before
                // closeAllDocuments closes it without saving.
                if (mDocViewer.getDocument() != null) {
                    mDocViewer.getDocument().getFileDescriptor().mDocSaveOp = DM_FileDescriptor.OP_DISCARD;
                }
                closeAllDocuments();
            }
        } else {
            // Without a descriptor or an attached Activity, closeAllDocuments finishes the
            // attached Activity if one exists.
            closeAllDocuments();
        }

    }

    /**
     * Each call restarts the interaction timer, then every state listener receives the old and new
     * state, including when they are equal.
     */
    @Override
    public void changeState(int newState) {
        App.instance().getEventManager().triggerInteractTimer();
        int oldState = mState;
        mState = newState;
        for (IDisplayListener l : mStateChangeEventList) {
            l.onStateChanged(oldState, newState);
        }
    }

    /**
     * Replaces the current document with one identified by the caller's fileId. It does nothing
     * without an attached Activity, releases the old document unsaved, then builds a modifiable
     * descriptor with open type 1; since mFileDescriptor is assigned before _openDocument, the
     * identity check there passes.
     */
    public void closeAndOpenDocument(String filePath, String fileId, int layout) {
        if ((mMainFrame.getAttachedActivity()) == null) {
            return;
        }

        if (mFileDescriptor != null) {
            _releaseDocument(mFileDescriptor.mFileId);

        }
        mFileDescriptor = new DM_FileDescriptor();
        mFileDescriptor.mLayout = layout;
        mFileDescriptor.mFileId = fileId;
        mFileDescriptor.mFilePath = filePath;
        mFileDescriptor.mFileCanModify = true;
        mFileDescriptor.mDocOpenType = 1;
        _openDocument(mFileDescriptor);
    }

    /**
     * Same replacement flow, but the id is a fresh random UUID that is also recorded through
     * SignConfig.addRecentFile, and readonly decides mFileCanModify.
     */
    @Override
    public void closeAndOpenDocument(String filePath, boolean readonly, int layout) {
        if ((mMainFrame.getAttachedActivity()) == null) {
            Log.e("switchHQFile", "mMainFrame.getAttachedActivity() == null");
            return;
        } else {
            Log.e("switchHQFile", "mMainFrame.getAttachedActivity() != null");
        }

        if (mFileDescriptor != null) {
            _releaseDocument(mFileDescriptor.mFileId);
            Log.e("switchHQFile", "mFileDescriptor != null");

        } else {
            Log.e("switchHQFile", "mFileDescriptor == null");
        }
        mFileDescriptor = new DM_FileDescriptor();
        mFileDescriptor.mFileId = AppDmUtil.randomUUID("");
        SignConfig.addRecentFile(mFileDescriptor.mFileId);
        mFileDescriptor.mFilePath = filePath;
        mFileDescriptor.mFileCanModify = !readonly;
        mFileDescriptor.mDocOpenType = 1;
        mFileDescriptor.mLayout = layout;
        _openDocument(mFileDescriptor);
    }

    @Override
    public void closeAndSaveDocument(final String identifier) {
        _closeDocument(identifier, true);
    }

    /**
     * When a descriptor is set, closes its document through the saving branch of _closeDocument;
     * with no descriptor it does nothing.
     */
    public void closeAndSavePreDocument() {
        if (mFileDescriptor != null) {
            DM_Document m_document = mDocViewer.getDocument();
            if (null != m_document && m_document.isOpened()
                    && m_document.isModified()
                    && !m_document.canModifyFile()
                    && m_document.canSaveAsFile()
                    && m_document.getFileDescriptor().mFileId
                    .equals(mFileDescriptor.mFileId)) {
                int saveOp = DM_FileDescriptor.OP_SAVE;
            }
            _closeDocument(mFileDescriptor.mFileId, true);
        }
    }

    @Override
    public void closeDocument(final String identifier) {
        _closeDocument(identifier, false);
    }

    @Override
    public IDM_DocManager getDocMgr() {
        return mDocMgr;
    }

    @Override
    public IDV_DocViewer getDocViewer() {
        return mDocViewer;
    }

    @Override
    public MainForm getMainFrame() {
        return this.mMainFrame;
    }

    @Override
    public int getState() {
        return mState;
    }

    /**
     * Initializes the form and registers for work-timer events, which deliver onIdleForALongTime;
     * the orientation overload differs only in what it passes to MainForm.init.
     */
    @Override
    public void init() {
        mMainFrame.init();
        App.instance().getEventManager().registerWorkTimerEventListener(this);
    }

    public void init(String orientation) {
        mMainFrame.init(orientation);
        App.instance().getEventManager().registerWorkTimerEventListener(this);
    }

    public void onActivityResult(Activity eventInvoker, int requestCode,
                                 int resultCode, Intent data) {
        Activity invoker = mMainFrame.getAttachedActivity();
        if (invoker == null) {
            return;
        } else if (invoker != eventInvoker) {
            return;
        }
    }

    @Override
    public void onCannotHandledError(int error) {
        closeAllDocuments();
    }

    public void onConfigurationChanged(Activity eventInvoker,
                                       Configuration newConfig) {
        Activity invoker = mMainFrame.getAttachedActivity();

        return;
    }

    /**
     * Attaching a different Activity first sends onDestroy for the old one to lifecycle listeners,
     * since the old Activity will no longer pass the invoker checks. The language is captured
     * once, from the first Activity; onResume relies on this, because it compares against
     * mLanguage.
     */
    public void onCreate(Activity invoker, Bundle savedInstanceState) {
        if ((mMainFrame.getAttachedActivity()) != null
                && mMainFrame.getAttachedActivity() != invoker) {
            for (ILifecycleEventListener l : mLifecycleEventList) {
                l.onDestroy(mMainFrame.getAttachedActivity());
            }
        }
        if (mLanguage == null) {
            mLanguage = invoker.getResources().getConfiguration().locale
                    .getLanguage();
        }
        mMainFrame.setAttachedActivity(invoker);
        for (ILifecycleEventListener l : mLifecycleEventList) {
            l.onCreate(invoker, savedInstanceState);
        }
    }

    /**
     * Only the attached Activity can tear down: listeners hear onDestroy, the Activity is
     * detached, the current document is closed with saving, and closeAllDocuments handles what
     * remains. Detaching first means neither the close callbacks nor closeAllDocuments find an
     * Activity to finish.
     */
    public void onDestroy(Activity invoker) {
        if ((mMainFrame.getAttachedActivity()) != invoker)
            return;
        for (ILifecycleEventListener l : mLifecycleEventList) {
            l.onDestroy(invoker);
        }

        mMainFrame.setAttachedActivity(null);
        if (mFileDescriptor != null) {
            closeAndSavePreDocument();
        }
        closeAllDocuments();

    }

    @Override
    public void onIdleForALongTime() {
        if (mDocViewer.getDocument() != null && mFileDescriptor != null) {
            DM_FileDescriptor fd = mDocViewer.getDocument().getFileDescriptor();
        }
        // Idle notifications end by restarting the interaction timer.
        App.instance().getEventManager().triggerInteractTimer();
    }

    /**
     * Consumes only the first Back event of the attached Activity, ignoring key repeats; other
     * keys and other Activities get false so default handling applies.
     */
    public boolean onKeyDown(Activity invoker, int keyCode, KeyEvent event) {
        if (mMainFrame.getAttachedActivity() != invoker) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                backToPrevActivity();
                return true;
            }
        }
        return false;
    }

    /**
     * Pause, start and stop reach listeners only from the attached Activity; calls from any other
     * Activity are ignored.
     */
    public void onPause(Activity invoker) {
        if ((mMainFrame.getAttachedActivity()) != invoker) {
            return;
        }
        for (ILifecycleEventListener l : mLifecycleEventList) {
            l.onPause(invoker);
        }
    }

    /**
     * The menu is allowed only for the attached Activity and only while the viewer holds a
     * document.
     */
    public boolean onPrepareOptionsMenu(Activity invoker, Menu menu) {
        if (mMainFrame.getAttachedActivity() != invoker) {
            return false;
        }
        return !(mDocViewer.getDocument() == null);
    }

    /**
     * Forwards resume to listeners, then refreshes mLanguage from the current locale; mLanguage
     * must have been set by onCreate, otherwise equals throws NullPointerException.
     */
    public void onResume(Activity invoker) {
        if ((mMainFrame.getAttachedActivity()) != invoker) {
            return;
        }
        for (ILifecycleEventListener l : mLifecycleEventList) {
            l.onResume(invoker);
        }
        String lang = invoker.getResources().getConfiguration().locale
                .getLanguage();

        if (!mLanguage.equals(lang)) {
            mLanguage = lang;

        }
    }

    public void onStart(Activity invoker) {
        if ((mMainFrame.getAttachedActivity()) != invoker) {
            return;
        }
        for (ILifecycleEventListener l : mLifecycleEventList) {
            l.onStart(invoker);
        }
    }

    public void onStop(Activity invoker) {
        if ((mMainFrame.getAttachedActivity()) != invoker)
            return;
        for (ILifecycleEventListener l : mLifecycleEventList) {
            l.onStop(invoker);
        }
        boolean needNotify = false;
        if (mDocViewer.getDocument() != null) {
            if ((mDocViewer.getDocument().getDocumentInfo() != null)) {
                needNotify = mDocViewer.getDocument().getFileDescriptor().mFileCanModify;
            }
        }
    }

    /**
     * Returns 9 when no Activity is attached and 0 otherwise, including when a descriptor with the
     * same file path is already current, in which case nothing is reopened. A different current
     * file is closed with saving before the new descriptor is stored and opened; the result then
     * arrives through the event manager. Example: opening /a.pdf twice returns 0 both times, but
     * only the first call reaches _openDocument.
     */
    @Override
    public int openDocument(DM_FileDescriptor fileDescriptor) {
        if (mMainFrame.getAttachedActivity() == null) {
            return 9;
        }
        if ((mFileDescriptor != null)
                && mFileDescriptor.mFilePath.equals(fileDescriptor.mFilePath)) {
            return 0;
        } else if (mFileDescriptor != null) {
            closeAndSavePreDocument();
        }
        mFileDescriptor = fileDescriptor;
        _openDocument(fileDescriptor);

        return 0;
    }

    /**
     * Same checks and return codes as the one-argument form, but on failure mFileDescriptor is
     * reset to null before the caller is told, so a retry with the same path is not cut short by
     * the same-path check.
     */
    @Override
    public int openDocument(DM_FileDescriptor fileDescriptor,
                            final IAppTaskResult<DM_Document, Integer, Integer> result) {

        if (mMainFrame.getAttachedActivity() == null) {
            return 9;
        }
        if ((mFileDescriptor != null)
                && mFileDescriptor.mFilePath.equals(fileDescriptor.mFilePath)) {
            return 0;
        } else if (mFileDescriptor != null) {
            closeAndSavePreDocument();
        }
        mFileDescriptor = fileDescriptor;
        _openDocument(fileDescriptor,
                new AppTaskResult<DM_Document, Integer, Integer>() {
                    @Override
                    public void onResult(boolean isSuc, DM_Document doc,
                                         Integer error, Integer data) {
                        if (!isSuc) {
                            mFileDescriptor = null;
                        }
                        if (result != null) {
                            result.onResult(isSuc, !isSuc ? null : doc, error, data);
                        }
                    }
                });
        return 0;

    }

    /**
     * Finishes the attached Activity, if any, then reports the descriptor, error and data to the
     * event manager; mFileDescriptor is left unchanged.
     */
    public void openDocumentFailed(DM_FileDescriptor fileDescriptor, int error,
                                   int data) {
        if (mMainFrame.getAttachedActivity() != null) {
            Log.e("switchHQFile", "finish");
        }
        Activity activity = mMainFrame.getAttachedActivity();
        if (activity != null) {
            activity.finish();
        }

        App.instance().getEventManager().onDocumentOpenFailed(fileDescriptor, error, data);
    }

    /**
     * The register methods always return true; listeners are appended, so they are notified in
     * registration order.
     */
    @Override
    public boolean registerLifecycleListener(ILifecycleEventListener listener) {
        mLifecycleEventList.add(listener);
        return true;
    }

    @Override
    public boolean registerStateChangeListener(IDisplayListener listener) {
        mStateChangeEventList.add(listener);
        return true;
    }

    public void setSignVerticalCallBack(SignVerticalCallBack signVerticalCallBack) {
        this.signVerticalCallBack = signVerticalCallBack;
    }

    @Override
    public boolean unregisterLifecycleListener(ILifecycleEventListener listener) {
        mLifecycleEventList.remove(listener);
        return true;
    }

    @Override
    public boolean unregisterStateChangeListener(IDisplayListener listener) {
        mStateChangeEventList.remove(listener);
        return true;
    }
}
