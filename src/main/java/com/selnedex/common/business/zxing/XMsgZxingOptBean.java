/*
 * Mutable holder pairing a resource id with an operation string and an extra text, with no checks
 * on any value.
 */
package com.selnedex.common.business.zxing;

public class XMsgZxingOptBean {

    private String resId;
    private String ext;
    private String opt;

    public XMsgZxingOptBean(String resId, String opt) {
        this.resId = resId;
        this.opt = opt;
        // ext starts empty, not null, so getExt stays non-null until setExt(null) is called.
        this.ext = "";
    }

    public String getExt() {
        return ext;
    }

    public String getOpt() {
        return opt;
    }

    public String getResId() {
        return resId;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }
}
