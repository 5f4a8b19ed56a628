/*
 * Wraps a list of CloudDriveFIleUserBean entries in a single items field, with no logic of its
 * own.
 */
package com.os.soft.lztapp.bean;

import java.util.List;

public class CloudDriveFIleUserItemBean {
    private List<CloudDriveFIleUserBean> items;

    public List<CloudDriveFIleUserBean> getItems() {
        return items;
    }

    public void setItems(List<CloudDriveFIleUserBean> items) {
        this.items = items;
    }
}
