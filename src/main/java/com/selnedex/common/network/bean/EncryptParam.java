/*
 * The salt and code id the server hands out before a password login (auth/encryptParam/get).
 */
package com.selnedex.common.network.bean;

public class EncryptParam {
    private String salt;
    private String codeId;

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }
}
