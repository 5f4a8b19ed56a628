package com.nj.wellsign.young.verticalScreen.hq.manager.event;

import android.os.Handler;
import android.os.Looper;

import com.nj.wellsign.young.verticalScreen.hq.doc.DM_FileDescriptor;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Document;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's event hub: low-memory and idle-timer listeners, and the document events the viewer
 * reports (nobody registers for those in the SDK, so they end here).
 */
public class AppEventManager {
    /** Idle time after the last interaction that counts as "a long time". */
    private static final long IDLE_MILLIS = 10 * 60 * 1000L;

    private final List<IMemoryEventListener> memoryListeners = new ArrayList<>();
    private final List<IWorkTimerEventListener> workTimerListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable idle = new Runnable() {
        @Override
        public void run() {
            for (IWorkTimerEventListener l : new ArrayList<>(workTimerListeners)) {
                l.onIdleForALongTime();
            }
        }
    };

    public void registerMemoryEventListener(IMemoryEventListener listener) {
        if (!memoryListeners.contains(listener)) memoryListeners.add(listener);
    }

    public void registerWorkTimerEventListener(IWorkTimerEventListener listener) {
        if (!workTimerListeners.contains(listener)) workTimerListeners.add(listener);
    }

    public void onLowMemory() {
        for (IMemoryEventListener l : new ArrayList<>(memoryListeners)) {
            l.onLowMemory();
        }
    }

    /** The user did something: the idle timer starts again. */
    public void triggerInteractTimer() {
        handler.removeCallbacks(idle);
        handler.postDelayed(idle, IDLE_MILLIS);
    }

    public void onDocumentOpened(DM_Document doc, Integer error, Integer progress) {
    }

    public void onDocumentOpenFailed(DM_FileDescriptor fileDescriptor, Integer error, Integer progress) {
    }

    public void onDocumentClosed(DM_Document doc, Integer error, Integer progress) {
    }

    public void onDocumentModified(DM_Document doc) {
    }

    public void onCurrentPageChanged(DM_Document doc, int oldPageIndex, int newPageIndex) {
    }
}
