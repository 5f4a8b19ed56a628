/*
 * Holds either a decoded API reply or a locally built result. data, code and msg come from the
 * JSON fields "data", "code" and "msg"; headers and isResponseFailed are set only through
 * constructors. isSuccess needs both code "0" and a response not marked failed.
 */
package com.mellera.mhttp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import okhttp3.Headers;

public class ApiResponse<T> {
    /**
     * "0" marks success; the negative codes label local failure kinds for use with error().
     */
    public static final String SUCCESS = "0";
    public static final String SOCKET_TIMEOUT_EXCEPTION = "-2";
    public static final String UNKNOWN_EXCEPTION = "-1";
    public static final String CONNECT_EXCEPTION = "-3";
    public static final String SSL_HANDSHAKE_EXCEPTION = "-4";
    @SerializedName("data")
    private T data;
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;

    private Headers headers;
    private boolean isResponseFailed;

    /**
     * Gson can use this no-argument constructor, so JSON-decoded instances start with
     * isResponseFailed false and no headers.
     */
    private ApiResponse() {
        isResponseFailed = false;
    }

    /**
     * Error results never carry headers.
     */
    public static <T> ApiResponse<T> error(T data, String errorCode, String errorMsg, boolean isResponseFailed) {
        return new ApiResponse<T>(data, errorCode, errorMsg, null, isResponseFailed);
    }

    public static <T> ApiResponse<T> success(T data, Headers headers) {
        return new ApiResponse<T>(data, SUCCESS, "", headers, false);
    }

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Headers headers() {
        return headers;
    }

    public boolean isResponseFailed() {
        return isResponseFailed;
    }

    /**
     * code "0" with isResponseFailed true gives false, and code "200" gives false.
     * TextUtils.equals makes a null code give false.
     */
    public boolean isSuccess() {
        return !isResponseFailed() && TextUtils.equals(code, SUCCESS);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ApiResponse{data=" + data + ", code='" + code + "', msg='" + msg + "'}";
    }

    /**
     * Like the two-argument success, but headers() returns null.
     */
    public static <T> ApiResponse<T> success(T data) {
        return new ApiResponse<T>(data, SUCCESS, "", null, false);
    }

    public ApiResponse(T data, String code, String msg, Headers headers, boolean isResponseFailed) {
        this.data = data;
        this.code = code;
        this.msg = msg;
        this.headers = headers;
        this.isResponseFailed = isResponseFailed;
    }
}
