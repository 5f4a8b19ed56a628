/*
 * A resource (user, device or group) by id or number: its type code and its fields as a map.
 */
package com.selnedex.common.network.rsp;

import java.util.Map;

public class GetResObjRsp {
    private int type;
    private java.util.Map<String, Object> resData;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public java.util.Map<String, Object> getResData() {
        return resData;
    }

    public void setResData(java.util.Map<String, Object> resData) {
        this.resData = resData;
    }
}
