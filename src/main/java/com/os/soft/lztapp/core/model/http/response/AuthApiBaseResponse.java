package com.os.soft.lztapp.core.model.http.response;

/**
 * Envelope of the SSO / gateway services: status "success" means success, message tells why not,
 * data carries the result.
 */
public class AuthApiBaseResponse<T> {
    private String status;
    private String message;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
