package com.os.soft.lztapp.core.model.http.response;

/**
 * Envelope of the IM and user-centre services: errorCode 200 means success, errorMsg tells why
 * not, data carries the result.
 */
public class BaseResponse<T> {
    private int errorCode;
    private String errorMsg;
    private T data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
