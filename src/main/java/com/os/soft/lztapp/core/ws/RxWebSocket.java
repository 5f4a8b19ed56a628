package com.os.soft.lztapp.core.ws;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * A WebSocket as an Observable of its events. A failed connection is announced (RECONNECTING) and
 * tried again after the configured delay, up to the configured number of times; a close by the
 * server ends the stream. Disposing closes the socket.
 */
public class RxWebSocket {
    private static WsConfig config = new WsConfig.Builder().build();

    public static void setConfig(WsConfig wsConfig) {
        config = wsConfig;
    }

    public static Observable<WebSocketInfo> get(String url) {
        WsConfig cfg = config;
        AtomicInteger retries = new AtomicInteger();
        return Observable.<WebSocketInfo>create(emitter -> {
            WebSocket ws = cfg.client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
                @Override
                public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
                    retries.set(0);
                    log(cfg, "open " + url);
                    emitter.onNext(WebSocketInfo.open());
                }

                @Override
                public void onMessage(@NonNull WebSocket webSocket, @NonNull String text) {
                    emitter.onNext(WebSocketInfo.text(text));
                }

                @Override
                public void onMessage(@NonNull WebSocket webSocket, @NonNull ByteString bytes) {
                    emitter.onNext(WebSocketInfo.bytes(bytes));
                }

                @Override
                public void onClosing(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
                    webSocket.close(code, null);
                }

                @Override
                public void onClosed(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
                    log(cfg, "closed " + code);
                    emitter.onNext(WebSocketInfo.closed(code));
                    emitter.onComplete();
                }

                @Override
                public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, Response response) {
                    log(cfg, "failure " + t);
                    if (retries.get() < cfg.maxRetryCount) {
                        emitter.onNext(WebSocketInfo.reconnecting());
                    }
                    emitter.tryOnError(t);
                }
            });
            emitter.setCancellable(() -> ws.close(1000, null));
        }).retryWhen(errors -> errors.flatMap(e -> retries.incrementAndGet() > cfg.maxRetryCount
                ? Observable.error(e)
                : Observable.timer(cfg.retryDelayMillis, TimeUnit.MILLISECONDS)));
    }

    private static void log(WsConfig cfg, String msg) {
        if (cfg.showLog) {
            Log.d(cfg.logTag, msg);
        }
    }
}
