package com.common.hatom.bean;

public class FailResult extends Result {

    public FailResult(String message) {
        super(-1, message);
    }
}
