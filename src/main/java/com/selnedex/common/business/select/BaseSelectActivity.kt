/*
 * Base screen for picking departments, groups and contacts, read from one shared selection store.
 * onCreate reads the launch options from the intent and subscribes to SelectGroupChatLiveData.
 * Each change stores the latest selection in selectData and passes a summary text and a count to
 * the subclass. On confirm, onTvSureClick picks an action by showType and hands selectData to the
 * BaseSelectViewModel, which answers through the BaseSelectNavigator callbacks below. Those
 * callbacks call clear() on the shared store, close this screen and related ones, then open the
 * next chat or talk screen.
 */
package com.selnedex.common.business.select

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.addresslist.AddressListActivity
import com.selnedex.addresslist.devlist.view.TalkDeviceOrgActivity
import com.selnedex.common.R
import com.selnedex.common.base.BaseActivity
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.business.message.entry.MessageEntry
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.database.table.User
import com.selnedex.common.livedata.SelectDeptAndUserBean
import com.selnedex.common.livedata.SelectGroupChatLiveData
import com.selnedex.common.utils.ConversationHelper
import com.selnedex.common.utils.UserHelper

/**
 * Subclasses draw the selection summary in OnSelectChanged and react to the selected-items dialog
 * closing in OnSelectDlgDismiss; mViewModel must be a BaseSelectViewModel, since every confirm
 * path casts to it.
 */
abstract class BaseSelectActivity<B : ViewDataBinding, VM : BaseViewModel<*>> : BaseActivity<B, VM>(), BaseSelectNavigator, Observer<SelectDeptAndUserBean> {

    var showType = 0//SHOW_TYPE_CHAT等

    var maxMemberCount: Int? = null//最大可选人数
    var userIds: ArrayList<String>? = null//使用默认勾选的人（创建群聊时勾选内部用户，添加群成员勾选这个群除创建者之外的群成员）
    var groupId: String? = null
    var groupName: String? = null
    var uuid: String? = null

    /**
     * Latest selection from the shared LiveData; it stays null until the first emission, and
     * onTvSureClick treats null as nothing selected.
     */
    private var selectData:SelectDeptAndUserBean? = null

    /**
     * Built on first use and then reused, so showType and maxMemberCount are fixed at the values
     * they had when it was first opened.
     */
    private var mSelectDialog: SelectedDeptAndUserDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showType = intent.getIntExtra("type", 0)
        // getIntExtra falls back to 0, so after onCreate maxMemberCount is never null and the
        // later !! uses do not throw.
        maxMemberCount = intent.getIntExtra("maxMemberCount", 0)
        userIds = intent.getStringArrayListExtra("userIds")
        groupId = intent.getStringExtra("groupId")
        groupName = intent.getStringExtra("groupName")
        uuid = intent.getStringExtra("uuid")

        // Observing with this activity as owner stops updates once it is destroyed, and LiveData
        // sends the current value when the screen becomes active, so an existing selection shows
        // at once.
        SelectGroupChatLiveData.getInstance().observe(this, this)
    }

    fun onTvCheckClick() {
        if (mSelectDialog == null) {
            mSelectDialog = SelectedDeptAndUserDialog(this@BaseSelectActivity, R.style.dialog_style, this@BaseSelectActivity, showType, maxMemberCount!!)
        }

        // Only in add-member mode does the dialog get the preselected ids and the group, and this
        // runs on every open.
        if (groupId.isNullOrEmpty().not()){
            mSelectDialog?.setAddGroupMemberInfo(userIds, groupId)
        }

        mSelectDialog?.show()
        // The dismiss listener is set again on each open, replacing the earlier one.
        mSelectDialog?.setOnDismissListener(DialogInterface.OnDismissListener { OnSelectDlgDismiss() })
    }

    fun onTvSureClick() {
        if (selectData!=null) {
            // This check looks only at departments, groups and contacts; a selection made up only
            // of groupMembers still gets the toast.
            if (selectData?.deptList?.size == 0 && selectData?.groupList?.size == 0 && selectData?.topContactsList?.size == 0) {
                ToastUtils.showShort("请至少选择一位聊天对象")
                return
            }

            // showType 3 starts a talk session, or adds members to an existing one when groupId is
            // set; that path needs the userIds extra, or the !! throws.
            if(showType == 3){
                if(groupId.isNullOrEmpty()){
                    (mViewModel as BaseSelectViewModel<*>).handleTalk(selectData!!)
                }else{
                    (mViewModel as BaseSelectViewModel<*>).addMemberToTalk(groupId!!, selectData!!, userIds!!)
                }
                return
            }

            // showType 2 only closes this screen and the address list, with no view-model call.
            if (showType == 2) {
                finish()
                ActivityUtils.finishActivity(AddressListActivity::class.java)
                return
            }
            if(groupId.isNullOrEmpty().not()){
                (mViewModel as BaseSelectViewModel<*>).addGroupMembers(groupId!!,selectData!!, userIds!!)
            }else{
                (mViewModel as BaseSelectViewModel<*>).createGroup(selectData!!)
            }
        }else{
            ToastUtils.showShort("请至少选择一位聊天对象")
        }
    }


    /**
     * The screen is finished before the asynchronous user lookup, so the chosen screen is opened
     * from the callback; if the lookup fails it falls back to the person-to-person chat.
     */
    override fun gotoP2PChat(sessionId: String) {
        SelectGroupChatLiveData.getInstance().clear()
        finish()
        ActivityUtils.finishActivity(AddressListActivity::class.java)
        UserHelper.getUserById(sessionId, object : UserHelper.QueryUserCallBack{
            override fun onResult(user: User) {
                if (user.type == ""){
                    MessageEntry.gotoP2PChatActivity(this@BaseSelectActivity, sessionId)
                }else{
                    DefaultUriRequest(this@BaseSelectActivity, "/xmessage/contact/device_detail_info")
                            .putExtra("contact", TopContacts(sessionId, user)).start()
                }
            }

            override fun onFailed(msg: String?) {
                MessageEntry.gotoP2PChatActivity(this@BaseSelectActivity, sessionId)
            }
        })
    }

    override fun createGroupSuc(sessionId: String, name: String) {
        SelectGroupChatLiveData.getInstance().clear()
        finish()
        ActivityUtils.finishActivity(AddressListActivity::class.java)
        MessageEntry.gotoGroupChatActivity(this, sessionId, name)
    }

    override fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }

    override fun addGroupMemberSuc(sessionId: String) {
        SelectGroupChatLiveData.getInstance().clear()
        finish()
        MessageEntry.gotoGroupChatActivity(this, sessionId, Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    override fun createGroupFailed() {
        showToast("")
    }

    override fun addTalkMemberSuc(sessionId: String) {
        SelectGroupChatLiveData.getInstance().clear()
        finish()
        ActivityUtils.finishActivity(AddressListActivity::class.java)
        ActivityUtils.finishActivity(TalkDeviceOrgActivity::class.java)
    }

    override fun startTalkUnit(isGroup: Boolean, number: String, name: String) {
        SelectGroupChatLiveData.getInstance().clear()
        finish()
        ActivityUtils.finishActivity(AddressListActivity::class.java)
        ActivityUtils.finishActivity(TalkDeviceOrgActivity::class.java)
        // The call type string tells ConversationHelper.startTalk whether this is a group or a
        // single talk; the talk screen opens only when it returns true.
        val type =  if (isGroup) "group_talk_call" else "single_talk_call"
        val result = ConversationHelper.startTalk(number, type)
        if (result) {
            MessageEntry.gotoTalkUnitActivity(this@BaseSelectActivity, isGroup, number, false)
        }
    }

    override fun onChanged(t: SelectDeptAndUserBean) {
        selectData = t
        var size = t.deptList.size
        var groupSize = t.groupList.size
        var selectContactSize = t.topContactsList.size

        // Same total the adapter uses. For example, 5 department users, 2 contacts and 3 group
        // members give 10; in add-member mode the decrement below makes it 9, which is shown
        // against maxMemberCount.
        var allCount = t.deptUserCount+t.topContactsList.size + t.groupMembers.size
        var tempTip = ""
        if (size > 0) {
            tempTip = "$tempTip$size 个部门"
        }
        if (groupSize > 0) {
            // Any segment already written, such as "2 个部门", is at least five characters long, so
            // this adds a comma only when a part is already there, giving "2 个部门,1 个群组".
            if (tempTip.length > 4) {
                tempTip += ","
            }
            tempTip = "$tempTip$groupSize 个群组"
        }
        if (selectContactSize > 0 || t.groupMembers.size>0) {
            if (tempTip.length > 4) {
                tempTip += ","
            }
            if(groupId.isNullOrEmpty()){
                tempTip = "$tempTip${(selectContactSize+ t.groupMembers.size)} 个常用联系人或设备"
            }else{
                tempTip = "$tempTip${(selectContactSize-1+t.groupMembers.size)} 个常用联系人或设备"
            }

        }
        if(groupId.isNullOrEmpty().not()){
            //去除自己
            allCount--
        }
        OnSelectChanged(tempTip,"$allCount /$maxMemberCount)")
    }

    abstract fun OnSelectChanged(tempTip: String,about:String)

    abstract fun OnSelectDlgDismiss()
}
