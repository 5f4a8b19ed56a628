/*
 * Carries three values, formatMsg, targetCode and targetText, each stored and returned unchanged;
 * no formatting is applied to formatMsg here.
 */
package com.os.soft.lztapp.bean;

public class RollBackMsgBean {
    private String formatMsg;
    private int targetCode;
    private String targetText;

    public String getFormatMsg() {
        return formatMsg;
    }

    public int getTargetCode() {
        return targetCode;
    }

    public String getTargetText() {
        return targetText;
    }

    public void setFormatMsg(String formatMsg) {
        this.formatMsg = formatMsg;
    }

    public void setTargetCode(int targetCode) {
        this.targetCode = targetCode;
    }

    public void setTargetText(String targetText) {
        this.targetText = targetText;
    }
}
