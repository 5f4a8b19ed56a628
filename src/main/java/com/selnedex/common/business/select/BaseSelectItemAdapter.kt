/*
 * Base for the selection list adapters: on every change in the shared selection LiveData it
 * rebuilds id lists and a running total, and uses them to decide whether each row is checked or
 * enabled. Check clicks do not edit these lists. They write to SelectGroupChatLiveData, whose next
 * emission comes back through onChanged, so every adapter and the activity read the same state.
 * Observation is bound to the lifecycleOwner passed in.
 */
package com.selnedex.common.business.select

import android.widget.CompoundButton

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.SPUtils
import com.selnedex.common.base.BaseAdapter
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.livedata.SelectDeptAndUserBean
import com.selnedex.common.livedata.SelectGroupChatLiveData
import com.selnedex.common.network.bean.Department
import com.selnedex.common.network.bean.FavouriteBean
import com.selnedex.common.utils.UserHelper

/**
 * 选择群成员的Adapter
 */
abstract class BaseSelectItemAdapter<T>(
        var showType: Int,
        var maxMemberCount: Int?,
        private var groupId: String?,
        lifecycleOwner : LifecycleOwner
) : BaseAdapter<T>(), Observer<SelectDeptAndUserBean> {

    private var selectDeptIds: MutableList<String> = arrayListOf()
    private var selectUserIds: MutableList<String> = arrayListOf()
    private var selectGroupIds: MutableList<String> = arrayListOf()
    private var groupMembersIds: MutableList<String> = arrayListOf()
    /**
     * Same formula as the activity's count: department users, plus contacts, plus group members.
     */
    private var selectTotalCount = 0//当前已选的数量
    /**
     * Read once when the adapter is built; isContactEnabled keeps any row with this id disabled
     * unless it is already checked.
     */
    val userId: String =  SPUtils.getInstance().getString("")

    init {
        SelectGroupChatLiveData.getInstance().observe(lifecycleOwner, this)
    }

    fun isContactChecked(id: String?): Boolean {
        // Members brought in through a selected group count as checked, so their rows show ticked.
        return selectUserIds.contains(id) || groupMembersIds.contains(id)
    }

    fun isContactEnabled(id: String?): Boolean {
        var disable = false
        when {
            showType != 1 -> {
                // With maxMemberCount 10 and 10 chosen, this disables further picks; in add-member
                // mode under showType 1 the strict > below leaves them enabled until the count
                // passes 10.
                disable = selectTotalCount >= maxMemberCount!!
            }
            groupId.isNullOrEmpty() -> {
                disable = selectTotalCount >= maxMemberCount!!
            }
            else -> {
                disable = selectTotalCount > maxMemberCount!!
            }
        }
        // A checked row stays enabled so it can be unticked at the limit; unchecked group members
        // and the userId row stay disabled.
        return isContactChecked(id) || (!disable && !groupMembersIds.contains(id) && userId != id)
    }

    fun isDeptChecked(id: String?): Boolean {
        return selectDeptIds.contains(id)
    }

    fun isDeptEnabled(id: String?, memberCount: Int): Boolean {
        // A department is addable only if all its members fit: with 8 chosen, 3 members and a
        // maximum of 10, 11 > 10 disables it; an empty department is always disabled unless
        // already checked.
        val disable = !isDeptChecked(id) &&
                ((selectTotalCount + memberCount > maxMemberCount!!) ||
                memberCount == 0)
        return !disable
    }

    fun isGroupChecked(id: String?): Boolean {
        return selectGroupIds.contains(id)
    }

    fun isGroupEnabled(id: String?, memberCount: Int): Boolean {
        val disable = !isGroupChecked(id) &&
                ((selectTotalCount + memberCount > maxMemberCount!!) ||
                memberCount == 0 || groupId == id)
        return !disable
    }

    fun onContactCheckClick(button: CompoundButton, isChecked: Boolean, contact: TopContacts) {
        // Programmatic setChecked while binding leaves isPressed false, so only real taps change
        // the shared selection.
        if (button.isPressed().not()) return //去除onBindViewHolder中setOnCheckedChangeListener的触发

        if (isChecked) {
            SelectGroupChatLiveData.getInstance().addContact(contact)
        } else if (!isChecked) {
            SelectGroupChatLiveData.getInstance().removeContact(contact)
        }
    }

    fun onDepCheckClick(button: CompoundButton, isChecked: Boolean, department: Department) {
        if (button.isPressed().not()) return //去除onBindViewHolder中setOnCheckedChangeListener的触发

        if (isChecked) {
            SelectGroupChatLiveData.getInstance().addDept(department)

        } else if (!isChecked) {
            SelectGroupChatLiveData.getInstance().removeDept(department)

        }
    }

    fun onDeviceCheckClick(button: CompoundButton, isChecked: Boolean, deviceId: String) {
        if (button.isPressed().not()) return//去除onBindViewHolder中setOnCheckedChangeListener的触发
        val user = UserHelper.getDeviceById(deviceId)
        // If no device is found for the id, the tap changes nothing.
        user?.let{
           if (isChecked) {
               SelectGroupChatLiveData.getInstance().addContact(TopContacts(userId,it))
           } else if (!isChecked) {
               SelectGroupChatLiveData.getInstance().removeContact(TopContacts(userId,it))
           }
        }

    }

    fun onGroupCheckClick(button: CompoundButton, isChecked: Boolean, group: FavouriteBean) {
        if (button.isPressed().not()) return//去除onBindViewHolder中setOnCheckedChangeListener的触发
        if (isChecked) {
            SelectGroupChatLiveData.getInstance().addGroup(group)

        } else if (!isChecked) {
            SelectGroupChatLiveData.getInstance().removeGroup(group)

        }
    }

    override fun onChanged(t: SelectDeptAndUserBean) {
        // Lists are rebuilt from scratch on each emission rather than merged, so removals in the
        // store show up here too.
        selectDeptIds.clear()
        selectUserIds.clear()
        selectGroupIds.clear()
        groupMembersIds.clear()

        for (i in t.deptList) {
            selectDeptIds.add(i.code)
        }

        for (i in t.topContactsList) {
            selectUserIds.add(i.resId)
        }

        for (i in t.groupList) {
            selectGroupIds.add(i.resId)
        }

        for (i in t.groupMembers) {
            groupMembersIds.add(i.resId)
        }

        selectTotalCount = t.deptUserCount + t.topContactsList.size + t.groupMembers.size
    }

}
