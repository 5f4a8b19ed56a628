package com.os.soft.lztapp.bean;

/**
 * 文本消息里被 @ 的成员
 */
public class AtMsgMemberBean {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
