package com.os.soft.lztapp.core.model.http.response;

/**
 * Envelope of the cloud-drive service: code 0 means success, message tells why not, data carries
 * the result.
 */
public class CloudDriveResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
