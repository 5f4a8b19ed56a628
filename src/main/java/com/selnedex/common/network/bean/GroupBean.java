/*
 * A page of groups found by a search (resource/get/by_type).
 */
package com.selnedex.common.network.bean;

import java.util.ArrayList;
import java.util.List;

public class GroupBean {
    private int total;
    private List<FavouriteBean> list = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<FavouriteBean> getList() {
        return list;
    }

    public void setList(List<FavouriteBean> list) {
        this.list = list;
    }
}
