/*
 * The push (MPS) WebSocket connection: opens url, reports open/message/close/failure to the
 * WsStatusListener, sends text, and with needReconnect opens again a few seconds after the
 * connection was lost (not after stopConnect).
 */
package com.selnedex.common.push.protocol;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.os.soft.lztapp.core.util.ServerHost;
import com.selnedex.common.push.callback.WsStatusListener;
import com.selnedex.common.push.protocol.intr.IMessagePushProtocol;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public class MessagePushManager implements IMessagePushProtocol {
    public static final int DISCONNECTED = -1;
    public static final int CONNECTING = 0;
    public static final int CONNECTED = 1;
    public static final int RECONNECT = 2;
    private static final long RECONNECT_DELAY_MS = 5000;

    private final String url;
    private final boolean needReconnect;
    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WsStatusListener listener;
    private WebSocket webSocket;
    private int currentStatus = DISCONNECTED;
    private boolean manualClose;

    private MessagePushManager(Builder builder) {
        url = builder.url;
        needReconnect = builder.needReconnect;
        client = new OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build();
    }

    public void setWsStatusListener(WsStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void startConnect() {
        manualClose = false;
        if (isWsConnected() || currentStatus == CONNECTING || url == null) {
            return;
        }
        currentStatus = CONNECTING;
        String target = ServerHost.rewrite(url.replaceFirst("^http", "ws"));
        webSocket = client.newWebSocket(new Request.Builder().url(target).build(), new WebSocketListener() {
            @Override
            public void onOpen(@NonNull WebSocket socket, @NonNull Response response) {
                setCurrentStatus(CONNECTED);
                if (listener != null) {
                    listener.onOpen(response);
                }
            }

            @Override
            public void onMessage(@NonNull WebSocket socket, @NonNull String text) {
                if (listener != null) {
                    listener.onMessage(text);
                }
            }

            @Override
            public void onMessage(@NonNull WebSocket socket, @NonNull ByteString bytes) {
                if (listener != null) {
                    listener.onMessage(bytes);
                }
            }

            @Override
            public void onClosing(@NonNull WebSocket socket, int code, @NonNull String reason) {
                if (listener != null) {
                    listener.onClosing(code, reason);
                }
            }

            @Override
            public void onClosed(@NonNull WebSocket socket, int code, @NonNull String reason) {
                setCurrentStatus(DISCONNECTED);
                if (listener != null) {
                    listener.onClosed(code, reason);
                }
                reconnect();
            }

            @Override
            public void onFailure(@NonNull WebSocket socket, @NonNull Throwable t, Response response) {
                setCurrentStatus(DISCONNECTED);
                if (listener != null) {
                    listener.onFailure(t, response);
                }
                reconnect();
            }
        });
    }

    private void reconnect() {
        if (!needReconnect || manualClose) {
            return;
        }
        setCurrentStatus(RECONNECT);
        if (listener != null) {
            listener.onReconnect();
        }
        handler.postDelayed(() -> {
            synchronized (this) {
                if (!manualClose && currentStatus == RECONNECT) {
                    currentStatus = DISCONNECTED;
                    startConnect();
                }
            }
        }, RECONNECT_DELAY_MS);
    }

    @Override
    public synchronized void stopConnect() {
        manualClose = true;
        handler.removeCallbacksAndMessages(null);
        if (webSocket != null) {
            webSocket.close(1000, "normal close");
            webSocket = null;
        }
        currentStatus = DISCONNECTED;
    }

    @Override
    public synchronized void setCurrentStatus(int status) {
        currentStatus = status;
    }

    @Override
    public synchronized int getCurrentStatus() {
        return currentStatus;
    }

    @Override
    public synchronized boolean isWsConnected() {
        return currentStatus == CONNECTED;
    }

    @Override
    public synchronized boolean sendMessage(String message) {
        return webSocket != null && isWsConnected() && webSocket.send(message);
    }

    @Override
    public synchronized boolean sendMessage(ByteString message) {
        return webSocket != null && isWsConnected() && webSocket.send(message);
    }

    public static class Builder {
        private final Context context;
        private String url;
        private boolean needReconnect;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder needReconnect(boolean needReconnect) {
            this.needReconnect = needReconnect;
            return this;
        }

        public MessagePushManager build() {
            return new MessagePushManager(this);
        }
    }
}
