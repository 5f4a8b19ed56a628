/*
 * Lets the user pick group members, either to start a group voice or video call or to invite more
 * people into a running one. Both companion starters fill the same intent extras and differ only
 * in isAdd and the list of current call members. onCreate registers on EventBus, reads the extras
 * and asks the view model to load the group by its number. The observer set up in initView then
 * fills the adapter. The confirm button sends the checked members through ConversationHelper, and
 * call status events close the screen.
 */
package com.selnedex.message.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.selnedex.chat.BR
import com.selnedex.chat.R
import com.selnedex.chat.databinding.ActivityChooseMembersBinding
import com.selnedex.common.base.BaseTitleViewActivity
import com.selnedex.common.business.message.AvChatService
import com.selnedex.common.business.message.bean.ReceiveMessageBean
import com.selnedex.common.business.message.entry.MessageEntry
import com.selnedex.common.business.message.event.OnCallingEvent
import com.selnedex.common.utils.ConversationHelper
import com.selnedex.common.utils.LoggerUtils
import com.selnedex.common.widget.SquaredTextView
import com.selnedex.common.widget.bar.TitleBarView
import com.selnedex.message.group.adapter.ChooseMembersAdapter
import com.selnedex.message.group.data.MembersBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChooseMembersActivity : BaseTitleViewActivity<ActivityChooseMembersBinding, ChooseMembersViewModel>() {

    val adapter = ChooseMembersAdapter()
    /**
     * Holds the sessionId extra, which is the group number that the view model resolves and the
     * calls are made in.
     */
    var groupNumber: String? = ""
    var callType = -1
    /**
     * True when opened through startActivityForAdd, which switches both the member filtering and
     * the confirm action to invite mode.
     */
    private var isAdd = false

    companion object {
        /**
         * 创建群聊接口
         */
        fun startActivity(context: Context, groupId: String?, callType: Int) {
            val starter = Intent(context, ChooseMembersActivity::class.java)
            starter.putExtra("sessionId", groupId)
            starter.putExtra("callType", callType)
            starter.putExtra("isAdd", false)
            context.startActivity(starter)
        }

        /**
         * 添加群成员接口
         */
        fun startActivityForAdd(context: Context, groupId: String?, callType: Int, members: ArrayList<ReceiveMessageBean.GroupCallMember>) {
            val starter = Intent(context, ChooseMembersActivity::class.java)
            starter.putExtra("sessionId", groupId)
            starter.putExtra("callType", callType)
            starter.putExtra("isAdd", true)
            // GroupCallMember must be Parcelable for this extra; the observer reads it back to
            // hide people already in the call.
            starter.putParcelableArrayListExtra("selectMembers", members)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        initData()
        initView()
    }

    private fun initData() {
        groupNumber = intent.getStringExtra("sessionId")
        callType = intent.getIntExtra("callType", -1)
        isAdd = intent.getBooleanExtra("isAdd", false)
        if (TextUtils.isEmpty(groupNumber)) {
            ToastUtils.showShort("数据错误")
            finish()
            return
        }
        adapter.setSelectType(callType)
        // groupNumber is non-null here because the empty check above returns before this line.
        mViewModel.getGroupInfo(groupNumber!!)
    }

    private fun initView() {
        val titleBar = findViewById<TitleBarView>(R.id.titleBar)
        titleBar.setBlackTitleTheme()
        titleBar.setTitleBackText(getString(R.string.cancel), false)
        titleBar.setBackClickListener { finish() }
        val rightView = TextView(this)
        rightView.apply {
            text = "确定"
            val padding = SizeUtils.dp2px(10f)
            setPadding(padding, padding, padding, padding)
            setTextColor(ContextCompat.getColor(this@ChooseMembersActivity, R.color.blue_1E8FF6))
            textSize = 16f
        }
        titleBar.addRightView(rightView) {
            // A callType of -1 means no type was passed in, so the confirm button does nothing.
            if (callType == -1) return@addRightView
            if (isAdd) {
                // Sends the bare list, e.g. "a,b", and the screen stays open if
                // inviteUsersToSession returns false.
                if (ConversationHelper.inviteUsersToSession(groupNumber, adapter.getSelectMembersWithoutKey())) {
                    finish()
                }
            } else {
                // Only a new call is blocked while AvChatService reports an ongoing one; add mode
                // skips this check because it joins people to that call.
                if (AvChatService.isOnConversion) {
                    ToastUtils.showShort("请先结束当前通话。")
                    return@addRightView
                }
                // This call gets the "members=" prefixed string, unlike the invite path above.
                if (ConversationHelper.createAndCallGroup(groupNumber, callType, adapter.getSelectMembersExt())) {
                    // 1 opens the group voice screen and 2 opens the group video screen. Any other
                    // type still finishes without opening a call screen.
                    when (callType) {
                        1 -> {
                            MessageEntry.gotoGroupVoiceActivity(this, groupNumber, false, false)
                        }
                        2 -> {
                            MessageEntry.gotoGroupVideoActivity(this, groupNumber, false, false)
                        }
                    }
                    finish()
                }
            }
        }
        // The header shows the user name stored under "user_name" in SPUtils.
        findViewById<SquaredTextView>(R.id.tvUserName).text = SPUtils.getInstance().getString("user_name")
        val userListView = findViewById<RecyclerView>(R.id.userListView)
        userListView.layoutManager = LinearLayoutManager(this)
        userListView.adapter = adapter

        // A null value means one of the two chained requests in the view model failed, so the list
        // stays empty.
        mViewModel.getGroupInfo().observe(this, Observer {
            if (it == null) {
                LoggerUtils.e("ChooseMembersActivity", "getGroupInfo failed")
            } else {
                // This is null when the screen was opened through startActivity, and then every
                // member passes the check below.
                val selectMembersTemp = intent.getParcelableArrayListExtra<ReceiveMessageBean.GroupCallMember>("selectMembers")
                for (member in it.members) {
                    // The signed-in user, read from "xmsg_user_id", is always left out, so nobody
                    // can pick themselves.
                    if (member.resId == SPUtils.getInstance().getString("xmsg_user_id")) {
                        continue
                    }
                    // 非添加模式则直接加入列表
                    if (!isAdd) {
                        adapter.addData(MembersBean(member.resId, member.name, member.resId))
                        continue
                    }
                    // 添加模式下判断该成员是否已在通话中（且未挂断）
                    var isExist = false
                    if (!selectMembersTemp.isNullOrEmpty()) {
                        for (value in selectMembersTemp) {
                            // A member is hidden only while their id matches and their status is
                            // not "hangup". For example, a member whose status is "hangup" is
                            // listed again and can be re-invited.
                            if (value.id == member.resId && value.status != "hangup") {
                                isExist = true
                            }
                        }
                    }
                    if (isExist) {
                        continue
                    }
                    adapter.addData(MembersBean(member.resId, member.name, member.resId))
                }
            }
        })
    }

    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_members
    }

    override fun getViewModel(): ChooseMembersViewModel {
        // ViewModelProvider scoped to this activity returns the same instance across configuration
        // changes.
        return ViewModelProvider(this).get(ChooseMembersViewModel::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in onCreate, so the bus drops its reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCallingStatus(status: OnCallingEvent) {
        // Runs on the main thread because of ThreadMode.MAIN. A connect does nothing, while a
        // finish shows any tip and closes the screen.
        ConversationHelper.handleConversionStatus(status.status, status.errorCode, object : ConversationHelper.ConversionStatusCallBack {
            override fun onConnect() {
            }

            override fun onFinish(tip: String?) {
                if (!tip.isNullOrEmpty()) {
                    ToastUtils.showShort(tip)
                }
                finish()
            }
        })
    }
}
