package com.os.soft.lztapp.core.ws;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import okio.ByteString;

/**
 * Receives the events of RxWebSocket as callbacks. It can be subscribed again after dispose (the
 * connection is then made anew).
 */
public abstract class WebSocketSubscriber implements Observer<WebSocketInfo>, Disposable {
    private Disposable upstream;

    public abstract void onConnect();

    public abstract void onReConnecting();

    public abstract void onClose(int closeCode);

    public abstract void onWSComplete();

    public abstract void onFailure(Throwable throwable);

    public abstract void onMessage(String text);

    public abstract void onMessage(ByteString bytes);

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        upstream = d;
    }

    @Override
    public void onNext(@NonNull WebSocketInfo info) {
        switch (info.kind) {
            case OPEN:
                onConnect();
                break;
            case TEXT:
                onMessage(info.text);
                break;
            case BYTES:
                onMessage(info.bytes);
                break;
            case CLOSED:
                onClose(info.closeCode);
                break;
            case RECONNECTING:
                onReConnecting();
                break;
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
        onWSComplete();
    }

    @Override
    public void dispose() {
        if (upstream != null) {
            upstream.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return upstream == null || upstream.isDisposed();
    }
}
