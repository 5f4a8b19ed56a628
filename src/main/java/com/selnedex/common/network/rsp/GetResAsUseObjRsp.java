/*
 * A user resource by id, read as a User.
 */
package com.selnedex.common.network.rsp;

public class GetResAsUseObjRsp {
    public int type;
    public com.selnedex.common.database.table.User resData;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public com.selnedex.common.database.table.User getResData() {
        return resData;
    }

    public void setResData(com.selnedex.common.database.table.User resData) {
        this.resData = resData;
    }
}
