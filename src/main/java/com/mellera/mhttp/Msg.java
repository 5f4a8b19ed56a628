package com.mellera.mhttp;

/**
 * The code and message of a reply whose code is not ApiResponse.SUCCESS; carried as the body of
 * the HttpError the call fails with.
 */
public class Msg {
    public String code;
    public String msg;

    public Msg(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
