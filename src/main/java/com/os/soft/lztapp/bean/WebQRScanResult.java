/*
 * Pairs a scanned QR code string with an integer result. Both are plain mutable fields, and
 * nothing shown here gives meaning to particular result values.
 */
package com.os.soft.lztapp.bean;

public class WebQRScanResult {
    private String qrcode;//扫描的二维码
    private int result;

    public String getQrcode() {
        return qrcode;
    }

    public int getResult() {
        return result;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
