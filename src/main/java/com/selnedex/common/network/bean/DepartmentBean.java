/*
 * A page of departments or regions (resource/departments/get, regions/get).
 */
package com.selnedex.common.network.bean;

import java.util.List;

public class DepartmentBean {
    private int total;
    private List<Department> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Department> getList() {
        return list;
    }

    public void setList(List<Department> list) {
        this.list = list;
    }

    /** One department or region. */
    public static class Department {
        private String deptCode;
        private String deptName;
        private String deptPath;
        private String parentCode;

        public String getDeptCode() {
            return deptCode;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getDeptPath() {
            return deptPath;
        }

        public String getParentCode() {
            return parentCode;
        }
    }
}
