package com.os.soft.lztapp.core.model.http.exception;

/**
 * A service answered, but with an error code; the message is the service's own text.
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(String msg, int code) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
