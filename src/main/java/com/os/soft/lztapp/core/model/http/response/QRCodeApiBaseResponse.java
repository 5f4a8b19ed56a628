package com.os.soft.lztapp.core.model.http.response;

/**
 * Envelope of the QR-code calls of the user centre: errorCode 200 means success, data carries the
 * result.
 */
public class QRCodeApiBaseResponse<T> {
    private int errorCode;
    private String errorMsg;
    private T data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }
}
