/*
 * Resources found by index code.
 */
package com.selnedex.common.network.rsp;

import java.util.List;

public class ResourceInfoResponse {
    private List<ResourceInfo> list;

    public List<ResourceInfo> getList() {
        return list;
    }

    public void setList(List<ResourceInfo> list) {
        this.list = list;
    }
}
