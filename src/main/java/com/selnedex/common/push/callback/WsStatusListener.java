/*
 * Callbacks for a WebSocket connection built on OkHttp types. Text frames and binary frames arrive
 * through separate onMessage overloads, and reconnects are reported apart from closing and
 * failure.
 */
package com.selnedex.common.push.callback;

import okhttp3.Response;

import okio.ByteString;

public interface WsStatusListener {

    void onOpen(Response response);

    void onMessage(String text);

    void onMessage(ByteString bytes);

    void onReconnect();

    void onClosing(int code, String reason);

    void onClosed(int code, String reason);

    void onFailure(Throwable t, Response response);
}
