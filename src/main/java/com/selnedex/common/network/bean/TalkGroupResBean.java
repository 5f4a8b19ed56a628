/*
 * A talk group found by its number (resource/get/by_number).
 */
package com.selnedex.common.network.bean;

public class TalkGroupResBean {
    private int type;
    private TalkGroupInfo resData;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public TalkGroupInfo getResData() {
        return resData;
    }

    public void setResData(TalkGroupInfo resData) {
        this.resData = resData;
    }
}
