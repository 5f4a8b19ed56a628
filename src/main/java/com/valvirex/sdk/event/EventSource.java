package com.valvirex.sdk.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands the call SDK's messages (android.os.Message, told apart by what) to its registered listeners on the main thread. */
public class EventSource {

    public interface EventListener {
        void onEvent(Message msg);
    }

    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void register(EventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(EventListener listener) {
        listeners.remove(listener);
    }

    /** Each listener gets its own copy, delivered in order of registration. */
    public void post(Message msg) {
        for (EventListener listener : listeners) {
            Message copy = Message.obtain(msg);
            main.post(() -> listener.onEvent(copy));
        }
    }
}
