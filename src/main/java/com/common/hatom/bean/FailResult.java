package com.common.hatom.bean;

public class FailResult extends Result<String> {

    public FailResult(String message) {
        super(-1, message);
    }
}
