/*
 * A page of departments or regions (resource/departments/get, regions/get).
 */
package com.selnedex.common.network.bean;

import java.util.List;

public class DepartmentBean {
    private int total;
    private int pageNo;
    private int pageSize;
    private List<Department> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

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

    public List<Department> getList() {
        return list;
    }

    public void setList(List<Department> list) {
        this.list = list;
    }
}
