/*
 * The user's favourites (favourite/get).
 */
package com.selnedex.common.network.rsp;

import java.util.List;

public class GetFavouriteRsp {
    private int total;
    private List<com.selnedex.common.network.bean.FavouriteBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<com.selnedex.common.network.bean.FavouriteBean> getList() {
        return list;
    }

    public void setList(List<com.selnedex.common.network.bean.FavouriteBean> list) {
        this.list = list;
    }
}
