/*
 * A page of stored messages (message/get, message/favourite/get).
 */
package com.selnedex.common.network.bean;

import java.util.List;

public class HistoryMessageBean {
    private int total;
    private List<com.selnedex.common.business.message.bean.ReceiveMessageBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<com.selnedex.common.business.message.bean.ReceiveMessageBean> getList() {
        return list;
    }

    public void setList(List<com.selnedex.common.business.message.bean.ReceiveMessageBean> list) {
        this.list = list;
    }
}
