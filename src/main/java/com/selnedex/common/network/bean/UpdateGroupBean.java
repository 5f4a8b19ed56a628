/*
 * The group the server updated (group/update, twoway/group/update).
 */
package com.selnedex.common.network.bean;

public class UpdateGroupBean {
    private String groupId;
    private String number;
    private String name;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
