/*
 * Unchecked error carrying a message, an optional code and an optional body. getMessage returns
 * msg, which is never null because a null message is stored as the string "null".
 */
package com.mellera.mhttp;

import androidx.annotation.Nullable;

public final class HttpError extends RuntimeException {
    private static final long serialVersionUID = -134024482758434333L;
    public String msg;
    @Nullable
    public final transient Object body;
    public String code;

    /**
     * Both arguments are Strings, so this resolves to the (code, msg) constructor with code "".
     */
    public HttpError(String msg) {
        this("", msg);
    }

    @Override
    public String getMessage() {
        return msg;
    }

    @Override
    public String toString() {
        return "HttpError {msg=" + msg + ", body=" + body + "}";
    }

    public HttpError(String msg, @Nullable Object body) {
        super(msg);

        // A Throwable body becomes the cause, so stack traces chain to it. code stays null in this
        // constructor.
        if (body instanceof Throwable) {
            initCause((Throwable) body);
        }
        this.msg = (msg == null ? "null" : msg);
        this.body = body;
    }

    public HttpError(String code, String msg) {
        super(msg);
        this.msg = (msg == null ? "null" : msg);
        this.code = code;
        this.body = null;
    }
}
