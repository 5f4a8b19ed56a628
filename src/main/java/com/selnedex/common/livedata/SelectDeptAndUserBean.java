/*
 * Mutable selection state for picking departments, groups and people, filled and posted by
 * SelectGroupChatLiveData. deptUserCount is a running total of the people implied by selected
 * departments and groups, kept in step with deptList and groupList by that class and not
 * recomputed here.
 */
package com.selnedex.common.livedata;

import com.selnedex.common.database.table.TopContacts;
import com.selnedex.common.database.table.User;
import com.selnedex.common.network.bean.Department;
import com.selnedex.common.network.bean.FavouriteBean;
import com.selnedex.common.network.bean.GroupInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectDeptAndUserBean {
    /**
     * Adjusted by the add and remove methods of SelectGroupChatLiveData; setDeptUserCount
     * overwrites it without touching the lists.
     */
    private int deptUserCount = 0;
    private List<Department> deptList = new ArrayList<>();
    private List<FavouriteBean> groupList = new ArrayList<>();
    private List<TopContacts> topContactsList = new ArrayList<>();
    private List<User> userList = new ArrayList<>();
    private List<TopContacts> groupMembers = new ArrayList<>();
    private List<GroupInfo.Member> membersList = new ArrayList<>();

    public List<Department> getDeptList() {
        return deptList;
    }

    public int getDeptUserCount() {
        return deptUserCount;
    }

    public List<FavouriteBean> getGroupList() {
        return groupList;
    }

    public List<TopContacts> getGroupMembers() {
        return groupMembers;
    }

    public List<GroupInfo.Member> getMembersList() {
        return membersList;
    }

    public List<TopContacts> getTopContactsList() {
        return topContactsList;
    }

    public List<User> getUserList() {
        return userList;
    }

    /**
     * Counts people, not entries: 2 top contacts, a department of 0 users and no group members
     * gives 2 + 0 + 0, so false; a lone department with 0 users still counts as empty. userList
     * and membersList are ignored.
     */
    public Boolean isEmpty() {
        return topContactsList.size() + deptUserCount + groupMembers.size() == 0;
    }

    public void setDeptList(List<Department> deptList) {
        this.deptList = deptList;
    }

    public void setDeptUserCount(int deptUserCount) {
        this.deptUserCount = deptUserCount;
    }

    public void setGroupList(List<FavouriteBean> groupList) {
        this.groupList = groupList;
    }

    public void setGroupMembers(List<TopContacts> groupMembers) {
        this.groupMembers = groupMembers;
    }

    public void setMembersList(List<GroupInfo.Member> membersList) {
        this.membersList = membersList;
    }

    public void setTopContactsList(List<TopContacts> topContactsList) {
        this.topContactsList = topContactsList;
    }

    public void setUserList(List<User> userList) {
        this.userList = userList;
    }
}
