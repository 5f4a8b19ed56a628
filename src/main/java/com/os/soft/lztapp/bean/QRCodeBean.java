/*
 * Holds the person name, person uuid and expiry value carried by a QR code, with plain accessors.
 * expire is a String and is neither parsed nor compared here.
 */
package com.os.soft.lztapp.bean;

public class QRCodeBean {

    private String personName;
    private String expire;
    private String personUuid;

    public String getExpire() {
        return expire;
    }

    public String getPersonName() {
        return personName;
    }

    public String getPersonUuid() {
        return personUuid;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setPersonUuid(String personUuid) {
        this.personUuid = personUuid;
    }


}
