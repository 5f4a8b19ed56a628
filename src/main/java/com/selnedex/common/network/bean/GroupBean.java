/*
 * A page of groups found by a search (resource/get/by_type).
 */
package com.selnedex.common.network.bean;

import java.util.List;

public class GroupBean {
    private int total;
    private List<GroupInfo> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<GroupInfo> getList() {
        return list;
    }

    public void setList(List<GroupInfo> list) {
        this.list = list;
    }
}
