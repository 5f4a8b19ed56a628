/*
 * Holds two strings, bizStr and content, with plain accessors and no checks.
 */
package com.os.soft.lztapp.bean;

/**
 * 扫描二维码 解密内容的实体
 */
public class QRCodeDecryptBean {

    private String bizStr;
    private String content;

    public String getBizStr() {
        return bizStr;
    }

    public String getContent() {
        return content;
    }

    public void setBizStr(String bizStr) {
        this.bizStr = bizStr;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
