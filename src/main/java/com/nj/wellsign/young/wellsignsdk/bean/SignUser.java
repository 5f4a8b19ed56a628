package com.nj.wellsign.young.wellsignsdk.bean;

/**
 * The signer written into each handwritten signature's record.
 */
public class SignUser {
    private final String userId;
    private final String desc;
    private final String userName;

    public SignUser(String userId, String desc, String userName) {
        this.userId = userId;
        this.desc = desc;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getDesc() {
        return desc;
    }

    public String getUserName() {
        return userName;
    }
}
