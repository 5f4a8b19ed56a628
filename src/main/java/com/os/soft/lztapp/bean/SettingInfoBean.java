/*
 * Holds one person's settings record: an id, the personUuid it belongs to, and three authorization
 * values for adding, phone and search. The authorization values are strings, not booleans, and
 * nothing here interprets them, so callers decide which string values count as allowed.
 */
package com.os.soft.lztapp.bean;

public class SettingInfoBean {

    private String addAuth;
    private String id;
    private String personUuid;
    private String phoneAuth;
    private String searchAuth;

    public String getAddAuth() {
        return addAuth;
    }

    public String getId() {
        return id;
    }

    public String getPersonUuid() {
        return personUuid;
    }

    public String getPhoneAuth() {
        return phoneAuth;
    }

    public String getSearchAuth() {
        return searchAuth;
    }

    public void setAddAuth(String addAuth) {
        this.addAuth = addAuth;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPersonUuid(String personUuid) {
        this.personUuid = personUuid;
    }

    public void setPhoneAuth(String phoneAuth) {
        this.phoneAuth = phoneAuth;
    }

    public void setSearchAuth(String searchAuth) {
        this.searchAuth = searchAuth;
    }

}
