package com.common.hatom.bean;

public class SuccessResult extends Result<String> {

    public SuccessResult() {
        this("");
    }

    public SuccessResult(String data) {
        super(0, data);
    }
}
