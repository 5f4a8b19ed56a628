/*
 * The sessions with unread messages (message/unread/get).
 */
package com.selnedex.common.network.bean;

import java.util.List;

public class OfflineMessageList {
    private List<OfflineMessageBean> list;

    public List<OfflineMessageBean> getList() {
        return list;
    }

    public void setList(List<OfflineMessageBean> list) {
        this.list = list;
    }
}
