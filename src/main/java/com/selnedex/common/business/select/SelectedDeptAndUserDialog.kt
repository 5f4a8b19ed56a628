/*
 * Shows the current department, contact, group and group-member selection held in the shared
 * SelectGroupChatLiveData as a bottom sheet, and lets the user remove entries or confirm. The
 * dialog observes that live data, and each change rebuilds the adapter list and the summary and
 * count texts. On confirm, showType and any groupId from setAddGroupMemberInfo pick which
 * BaseSelectViewModel call receives the selection. The view model reports back through the
 * BaseSelectNavigator callbacks. Their success paths dismiss the dialog, clear the shared
 * selection, finish the host activity and then open the resulting chat or talk screen.
 */
package com.selnedex.common.business.select

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.common.R
import com.selnedex.common.business.camera.util.ScreenUtils
import com.selnedex.common.business.message.entry.MessageEntry
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.database.table.User
import com.selnedex.common.databinding.DialogShowSelectBinding
import com.selnedex.common.livedata.SelectDeptAndUserBean
import com.selnedex.common.livedata.SelectGroupChatLiveData
import com.selnedex.common.network.bean.Department
import com.selnedex.common.network.bean.FavouriteBean
import com.selnedex.common.utils.ConversationHelper
import com.selnedex.common.utils.UserHelper

// as XForwardMsgDialog: ComponentDialog's final getLifecycle() serves; no override of it (the class would not load)
@Suppress("ABSTRACT_MEMBER_NOT_IMPLEMENTED")
class SelectedDeptAndUserDialog(context: Context, themeResId: Int, private val lifecycleOwner: LifecycleOwner, private var showType: Int, private val maxMemberCount: Int) : AppCompatDialog(context, themeResId),
    Observer<SelectDeptAndUserBean>, BaseSelectNavigator {

    private lateinit var mBindings: DialogShowSelectBinding
    private lateinit var itemSelectDialogAdapter: ItemSelectDialogAdapter
    private var mContext: Context = context
    /**
     * Latest snapshot from onChanged; it stays null until the first emission, and confirm treats
     * null as an empty selection.
     */
    private var selectData: SelectDeptAndUserBean? = null

    private var groupViewModel: BaseSelectViewModel<*>? = null
    private var selectedMembers: List<String>? = null
    /**
     * A non-empty value switches confirm to the add-member paths and lowers the displayed counts
     * by one.
     */
    private var groupId: String? = null

    init {
        initView()
        // Observation is bound to lifecycleOwner, so LiveData drops this observer once that owner
        // is destroyed.
        SelectGroupChatLiveData.getInstance().observe(lifecycleOwner, this)
        // The cast requires the dialog's context to be an AppCompatActivity. The view model is
        // scoped to that activity, so the activity and the dialog share one instance.
        groupViewModel = ViewModelProvider(mContext as AppCompatActivity).get(BaseSelectViewModel::class.java)
        (groupViewModel as BaseSelectViewModel<BaseSelectNavigator>).setNavigator(this)
    }

    private fun initView() {
        val inflate =
            DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.dialog_show_select, null, false)

        mBindings = inflate as DialogShowSelectBinding

        setContentView(mBindings.root)
        mBindings.tvCheck.text = ""
        mBindings.tvSure.text = "" + maxMemberCount + ")"

        itemSelectDialogAdapter = ItemSelectDialogAdapter(mContext, lifecycleOwner)
        mBindings.rvSelect.layoutManager = LinearLayoutManager(mContext)
        mBindings.rvSelect.adapter = itemSelectDialogAdapter
        // Only the shared selection is changed here. The position indexes the list built in
        // onChanged, and items of any type other than the three checked fall through with no
        // action.
        itemSelectDialogAdapter.setOnDeleteListener { position: Int ->
            val item = itemSelectDialogAdapter.datas[position]
            if (item is TopContacts) {
                SelectGroupChatLiveData.getInstance().removeContact(item)
            } else if (item is Department) {
                SelectGroupChatLiveData.getInstance().removeDept(item)
            } else if (item is FavouriteBean) {
                SelectGroupChatLiveData.getInstance().removeGroup(item)
            }
        }

        mBindings.tvCheck.setOnClickListener { dismiss() }
        mBindings.tvSure.setOnClickListener {
            if (selectData != null) {
                // Stops with a toast only when all three lists are empty; groupMembers is not part
                // of this check.
                if (selectData?.deptList?.size == 0 &&
                    selectData?.groupList?.size == 0 &&
                    selectData?.topContactsList?.size == 0
                ) {
                    ToastUtils.showShort("请至少选择一位聊天对象")
                    return@setOnClickListener
                }
                // Type 2 only finishes the host activity and leaves the shared selection
                // uncleared.
                if (showType == 2) {
                    (mContext as Activity).finish()
                } else if (showType == 3) {
                    if (TextUtils.isEmpty(groupId)) {
                        // No group id: for example, a plain talk is started from the selection.
                        groupViewModel?.handleTalk(selectData!!)
                    } else {
                        // With a group id, selectedMembers must be non-null, or the !! throws.
                        groupViewModel?.addMemberToTalk(groupId!!, selectData!!, selectedMembers!!)
                    }
                } else if (!TextUtils.isEmpty(groupId)) {
                    // Same precondition as the talk branch: selectedMembers must have been set
                    // along with groupId.
                    groupViewModel?.addGroupMembers(groupId!!, selectData!!, selectedMembers!!)
                } else {
                    groupViewModel?.createGroup(selectData!!)
                }
            } else {
                ToastUtils.showShort("请至少选择一位聊天对象")
            }

        }

        val window = window
        val layoutParams = window?.attributes
        // The dialog spans the full screen width and half the screen height, anchored to the
        // bottom.
        layoutParams?.width = ScreenUtils.getScreenWidth(context)
        layoutParams?.height = ScreenUtils.getScreenHeight(context) / 2
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialogStyle)
        // Placed after the adapter and bindings exist, because onChanged writes to both.
        SelectGroupChatLiveData.getInstance().refresh()
    }

    override fun onChanged(selectDeptAndUserBean: SelectDeptAndUserBean) {
        selectData = selectDeptAndUserBean
        //处理标题
        val deptSize = selectDeptAndUserBean.deptList.size
        val groupSize = selectDeptAndUserBean.groupList.size
        val userSize = selectDeptAndUserBean.topContactsList.size
        // Departments count by their user count rather than by entries. For example, 3 contacts,
        // 10 department users and 2 group members give 15.
        val count = selectDeptAndUserBean.topContactsList.size + selectDeptAndUserBean.deptUserCount + selectDeptAndUserBean.groupMembers.size
        var title = ""
        if (deptSize > 0) {
            title = "$title${deptSize} 个部门"
        }
        if (groupSize > 0) {
            // Adds a separator only after an earlier part. For example, 2 departments and 1 group
            // give "2 个部门,1 个群组".
            if (title.length > 4) {
                title += ","
            }
            title = "$title${groupSize} 个群组"
        }
        if (userSize > 0 || selectDeptAndUserBean.groupMembers.size > 0) {
            if (title.length > 4) {
                title += ","
            }
            var size = userSize
            // With a group id set, one contact is taken off the displayed figure before group
            // members are added.
            if (!TextUtils.isEmpty(groupId))
                size--
            size += selectDeptAndUserBean.groupMembers.size
            title = "$title${size} 个常用联系人或设备"
        }

        // The order here is departments, contacts, groups, then group members, and the delete
        // listener's position refers to it.
        itemSelectDialogAdapter.datas.clear()
        itemSelectDialogAdapter.datas.addAll(selectDeptAndUserBean.deptList)
        itemSelectDialogAdapter.datas.addAll(selectDeptAndUserBean.topContactsList)
        itemSelectDialogAdapter.datas.addAll(selectDeptAndUserBean.groupList)
        itemSelectDialogAdapter.datas.addAll(selectDeptAndUserBean.groupMembers)
        itemSelectDialogAdapter.notifyDataSetChanged()

        var customerCount = count
        // Mirrors the title adjustment. The 15 from the example above shows as 14 when groupId is
        // set.
        if (!TextUtils.isEmpty(groupId)) {
            customerCount--
        }
        mBindings.tvCheck.text = title
        mBindings.tvSure.text = "" + customerCount + " /" + maxMemberCount + ")"
    }

    override fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }

    /**
     * Navigation runs after finish(), using the finishing activity as context.
     */
    override fun createGroupSuc(sessionId: String, name: String) {
        this.dismiss()
        SelectGroupChatLiveData.getInstance().clear()
        (mContext as Activity).finish()
        MessageEntry.gotoGroupChatActivity(mContext,sessionId,name)
    }

    override fun createGroupFailed() {
        ToastUtils.showShort("")

    }

    override fun addGroupMemberSuc(sessionId: String) {
        this.dismiss()
        SelectGroupChatLiveData.getInstance().clear()
        (mContext as Activity).finish()
        // FLAG_ACTIVITY_CLEAR_TOP is passed so that an existing chat screen for the session can be
        // brought forward.
        MessageEntry.gotoGroupChatActivity(mContext,sessionId,Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    override fun addTalkMemberSuc(sessionId: String) {
        this.dismiss()
        SelectGroupChatLiveData.getInstance().clear()
        (mContext as Activity).finish()
    }

    override fun gotoP2PChat(sessionId: String) {
        this.dismiss()
        SelectGroupChatLiveData.getInstance().clear()
        (mContext as Activity).finish()
        // The user lookup decides the destination; if the lookup fails, the code falls back to the
        // plain P2P chat.
        UserHelper.getUserById(sessionId,object :UserHelper.QueryUserCallBack{
            override fun onResult(user: User) {
                if(user.type == ""){
                    MessageEntry.gotoP2PChatActivity(mContext,sessionId)
                }else{
                    // Other user types route to a detail screen that carries a TopContacts built
                    // from the looked-up user.
                    DefaultUriRequest(mContext, "/xmessage/contact/device_detail_info").putExtra("contact", TopContacts(sessionId,user)).start()
                }
            }

            override fun onFailed(error: String?) {
                MessageEntry.gotoP2PChatActivity(mContext,sessionId)
            }

        })
    }

    override fun startTalkUnit(isGroup: Boolean, number: String, name: String) {
        this.dismiss()
        SelectGroupChatLiveData.getInstance().clear()
        (mContext as Activity).finish()
        val talkType = if (isGroup) {
            "group_talk_call"
        } else {
            "single_talk_call"
        }
        // The talk screen opens only when ConversationHelper reports that the talk started.
        if (ConversationHelper.startTalk(number, talkType)) {
            MessageEntry.gotoTalkUnitActivity(mContext,isGroup,number,false)
        }

    }

    /**
     * This must be called before confirm when adding members to an existing group. Until onChanged
     * runs again, the counts on screen do not reflect the new groupId.
     */
    fun setAddGroupMemberInfo(
        selectedMembers: List<String>?,
        groupId: String?
    ) {
        this.selectedMembers = selectedMembers
        this.groupId = groupId
    }
}
