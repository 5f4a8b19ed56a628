/*
 * Asks for one resource by id.
 */
package com.selnedex.common.network.req;

public class GetResByIdReq {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public GetResByIdReq(String id) {
        this.id = id;
    }
}
