package com.mellera.mhttp;

/**
 * The code and message of a reply whose code is not ApiResponse.SUCCESS; carried as the body of
 * the HttpError the call fails with.
 */
public class Msg {
    public String code;
    public String msg;
    /** The reply's data part, when the platform sends one with its error. */
    public Object data;

    public Msg(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
