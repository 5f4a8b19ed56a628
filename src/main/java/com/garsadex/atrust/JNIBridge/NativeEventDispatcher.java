/*
 * Sends native events, each an event type plus a JSON parameter string, to every registered
 * listener through one shared instance that a holder class creates on first use. Registering,
 * removing and taking the dispatch snapshot all lock on that instance.
 */
package com.garsadex.atrust.JNIBridge;

import com.garsadex.sdk.utils.SFLogN;

import java.util.ArrayList;

public class NativeEventDispatcher {

    private static final String TAG = "NativeEventDispatcher";
    private final ArrayList<Listener> mListeners = new ArrayList<>();

    private NativeEventDispatcher() {
    }

    public static NativeEventDispatcher getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void dispatchEvent(String eventType, String jsonParams) {
        final int size;
        Listener[] listenerSnapshot;
        // 在锁内复制监听器，在锁外回调
        synchronized (this) {
            if (mListeners.isEmpty()) {
                SFLogN.info(TAG, "listeners is Empty");
                return;
            }

            size = mListeners.size();
            listenerSnapshot = new Listener[size];
            mListeners.toArray(listenerSnapshot);
        }
        // Callbacks run on the caller's thread over the snapshot, so a listener that registers or
        // unregisters during dispatch does not change this pass and does not cause a
        // concurrent-modification error.
        for (int i = 0; i < size; i++) {
            listenerSnapshot[i].onEvent(eventType, jsonParams);
        }
    }

    public void registerListener(Listener listener) {
        synchronized (this) {
            // Duplicates are kept, so a listener added twice is called twice per event, and each
            // remove drops one occurrence.
            mListeners.add(listener);
        }
    }

    public void unregisterListener(Listener listener) {
        synchronized (this) {
            mListeners.remove(listener);
        }
    }

    public static class InstanceHolder {
        public static final NativeEventDispatcher INSTANCE = new NativeEventDispatcher();
    }

    public static interface Listener {
        public void onEvent(String eventType, String jsonParams);
    }
}
