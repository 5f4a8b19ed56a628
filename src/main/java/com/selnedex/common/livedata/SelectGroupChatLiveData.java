/*
 * Observable, app-wide selection of contacts, departments and groups for building a group chat.
 * Every method changes one static SelectDeptAndUserBean and then posts that same object, so
 * observers always receive the same reference and must read its current contents; postValue
 * delivers on the main thread and may merge several quick posts into one.
 */
package com.selnedex.common.livedata;

import androidx.lifecycle.MutableLiveData;

import com.selnedex.common.database.table.TopContacts;
import com.selnedex.common.network.bean.Department;
import com.selnedex.common.network.bean.FavouriteBean;

import java.util.List;

public class SelectGroupChatLiveData extends MutableLiveData<SelectDeptAndUserBean> {


    /**
     * Static, so it outlives observers and is shared through the single instance from Holder; only
     * clear resets it.
     */
    private static SelectDeptAndUserBean mData = new SelectDeptAndUserBean();

    public static SelectGroupChatLiveData getInstance() {
        return SelectGroupChatLiveData.Holder.INSTANCE;
    }

    public  void addContact(TopContacts contact){
        if (!mData.getTopContactsList().contains(contact)) {
            mData.getTopContactsList().add(contact);
        }
        postValue(mData);
    }

    public  void addDept(Department dept){
        if (!mData.getDeptList().contains(dept)){
            mData.getDeptList().add( dept);
            // The count grows only for a department not already listed by equals: with 3 people
            // selected and a department of 5 users the total becomes 8.
            int count=  mData.getDeptUserCount()+dept.getUserTotalNum();
            mData.setDeptUserCount(count);
        }
        postValue(mData);
    }

    public  void addGroup(FavouriteBean group){
        if (!mData.getGroupList().contains(group)){
            mData.getGroupList().add(group);
            // getMemberNum must be a decimal integer string, or parseInt throws
            // NumberFormatException.
            int count = mData.getDeptUserCount()+Integer.parseInt(group.getMemberNum());
            mData.setDeptUserCount(count);
        }
        postValue(mData);
    }

    public void addGroupMembers(TopContacts members){
        if (!mData.getGroupMembers().contains(members)) {
            mData.getGroupMembers().add(members);
        }
        postValue(mData);
    }

    public void clear(){
        mData.setDeptUserCount(0);
        mData.getUserList().clear();
        mData.getDeptList().clear();
        mData.getGroupList().clear();
        mData.getMembersList().clear();
        mData.getTopContactsList().clear();
        mData.getGroupMembers().clear();
        postValue(mData);
    }

    public List<TopContacts> getUsers() {
        return mData.getTopContactsList();
    }

    public void refresh() {
        postValue(mData);
    }

    public void removeContact(TopContacts contacts){
        mData.getTopContactsList().remove(contacts);
        postValue(mData);
    }

    public void removeDept(Department dept){
        // Subtracts only when the department was actually listed, mirroring addDept so repeated
        // removes cannot lower the count twice.
        if (mData.getDeptList().remove(dept)){
            int count=  mData.getDeptUserCount()-dept.getUserTotalNum();
            mData.setDeptUserCount(count);
        }
        postValue(mData);
    }

    public void removeGroup(FavouriteBean group){
        if (mData.getGroupList().remove(group)){
            int count = mData.getDeptUserCount()-Integer.parseInt(group.getMemberNum());
            mData.setDeptUserCount(count);
        }
        postValue(mData);
    }

    public static class Holder {
        public static final SelectGroupChatLiveData INSTANCE = new SelectGroupChatLiveData();

        private Holder() {}
    }

}
