package com.common.hatom.bean;

/**
 * Answer of a plugin call as the page receives it: code 0 for success, -1 for failure, and the
 * payload or the error text in data.
 */
public class Result {
    public int code;
    public String data;

    public Result(int code, String data) {
        this.code = code;
        this.data = data;
    }
}
