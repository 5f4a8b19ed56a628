/*
 * A login validation code picture and its id (auth/validateCode/get).
 */
package com.selnedex.common.network.bean;

public class ValidateCode {
    private String codeId;
    private String image;

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
