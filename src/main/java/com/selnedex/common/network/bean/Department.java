/*
 * A department or region of the organisation tree: its code, name, path, parent and how many
 * users it holds.
 */
package com.selnedex.common.network.bean;

import java.io.Serializable;

public class Department implements Serializable {
    private String code;
    private String name;
    private String path;
    private String parentCode;
    private String type;
    private int userTotalNum;
    private int deviceTotalNum;
    private String indexCode;
    /** 0 for an organisation department (counts users), 1 for a camera region (counts devices). */
    private int isDepartment;

    public int getDeviceTotalNum() {
        return deviceTotalNum;
    }

    public void setDeviceTotalNum(int deviceTotalNum) {
        this.deviceTotalNum = deviceTotalNum;
    }

    public String getIndexCode() {
        return indexCode;
    }

    public void setIndexCode(String indexCode) {
        this.indexCode = indexCode;
    }

    public int getIsDepartment() {
        return isDepartment;
    }

    public void setIsDepartment(int isDepartment) {
        this.isDepartment = isDepartment;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUserTotalNum() {
        return userTotalNum;
    }

    public void setUserTotalNum(int userTotalNum) {
        this.userTotalNum = userTotalNum;
    }
}
