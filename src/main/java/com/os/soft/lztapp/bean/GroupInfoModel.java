package com.os.soft.lztapp.bean;

import java.util.List;

/**
 * 搜索/选择列表里的群组：群号、群名、头像、备注与成员
 */
public class GroupInfoModel {
    private String uid;
    private String name;
    private String avatar;
    private String remark;
    private List<String> members;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getMembers() {
        return members;
    }

    public void setMembers(List<String> members) {
        this.members = members;
    }
}
