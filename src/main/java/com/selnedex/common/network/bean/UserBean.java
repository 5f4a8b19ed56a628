/*
 * A page of users or devices found by a search or listed by department.
 */
package com.selnedex.common.network.bean;

import java.util.List;

public class UserBean {
    private int total;
    private int pageNo;
    private int pageSize;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
    private List<com.selnedex.common.database.table.User> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<com.selnedex.common.database.table.User> getList() {
        return list;
    }

    public void setList(List<com.selnedex.common.database.table.User> list) {
        this.list = list;
    }
}
