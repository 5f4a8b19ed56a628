package com.os.soft.lztapp.bean;

/**
 * 群二维码内容
 */
public class QRCodeGroupJoinBean {
    private String gid;
    private String inviterId;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getInviterId() {
        return inviterId;
    }

    public void setInviterId(String inviterId) {
        this.inviterId = inviterId;
    }
}
