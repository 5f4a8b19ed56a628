package com.os.soft.lztapp.core.ws;

import okio.ByteString;

/**
 * One event of a WebSocket connection: opened, a text or binary message, closed (with its code),
 * or a reconnect under way.
 */
public class WebSocketInfo {
    public enum Kind { OPEN, TEXT, BYTES, CLOSED, RECONNECTING }

    public final Kind kind;
    public final String text;
    public final ByteString bytes;
    public final int closeCode;

    private WebSocketInfo(Kind kind, String text, ByteString bytes, int closeCode) {
        this.kind = kind;
        this.text = text;
        this.bytes = bytes;
        this.closeCode = closeCode;
    }

    static WebSocketInfo open() {
        return new WebSocketInfo(Kind.OPEN, null, null, 0);
    }

    static WebSocketInfo text(String text) {
        return new WebSocketInfo(Kind.TEXT, text, null, 0);
    }

    static WebSocketInfo bytes(ByteString bytes) {
        return new WebSocketInfo(Kind.BYTES, null, bytes, 0);
    }

    static WebSocketInfo closed(int code) {
        return new WebSocketInfo(Kind.CLOSED, null, null, code);
    }

    static WebSocketInfo reconnecting() {
        return new WebSocketInfo(Kind.RECONNECTING, null, null, 0);
    }
}
