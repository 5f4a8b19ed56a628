package com.common.hatom.bean;

/**
 * Answer of a plugin call as the page receives it: code 0 for success, -1 for failure, and the
 * payload or the error text in data.
 */
public class Result<T> {
    public int code;
    public T data;

    public Result(int code, T data) {
        this.code = code;
        this.data = data;
    }
}
