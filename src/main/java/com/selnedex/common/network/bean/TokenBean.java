/*
 * A fresh session token (auth/token/get).
 */
package com.selnedex.common.network.bean;

public class TokenBean {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
