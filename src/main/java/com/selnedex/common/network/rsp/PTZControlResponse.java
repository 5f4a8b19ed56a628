/*
 * The device's answer to a PTZ command.
 */
package com.selnedex.common.network.rsp;

public class PTZControlResponse {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
