/*
 * Lists the members of a talk group for choosing, built entirely from the intent extras that
 * startActivity packs. initData reads the group number under "sessionId" and closes the screen
 * when it is missing, then initView fills the adapter from "selectMembers", leaving out the
 * signed-in user's own entry. While the screen exists it is registered on the default EventBus,
 * and each OnCallingEvent is handed to ConversationHelper, which reports back through a callback.
 * When that callback reports the call finished, the screen shows any message and closes.
 */
package com.selnedex.message.conversation.talk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SPUtils
import com.selnedex.chat.BR
import com.selnedex.chat.R
import com.selnedex.chat.databinding.ActivityChooseMembersBinding
import com.selnedex.common.base.BaseActivity
import com.selnedex.common.business.message.event.OnCallingEvent
import com.selnedex.common.network.bean.TalkGroupInfo
import com.selnedex.common.utils.ConversationHelper
import com.selnedex.common.widget.SquaredTextView
import com.selnedex.common.widget.bar.TitleBarView
import com.selnedex.message.conversation.talk.adapter.ChooseTalkMembersAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 选择对讲成员
 */
class ChooseMembersTalkActivity : BaseActivity<ActivityChooseMembersBinding, TalkViewModel>() {

    /**
     * Shared by both setup steps: initData sets its selectType before initView adds any rows.
     */
    val adapter = ChooseTalkMembersAdapter()

    /**
     * Replaced in initData by the "sessionId" extra, so it ends up null when that extra is absent.
     */
    var groupNumber: String? = ""

    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_members
    }

    override fun getViewModel(): TalkViewModel {
        return ViewModelProvider(this).get(TalkViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering before setup means a calling event can close the screen at any point after
        // this.
        EventBus.getDefault().register(this)
        initData()
        initView()
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate so the bus holds no reference to a destroyed
        // screen.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initData() {
        groupNumber = intent.getStringExtra("sessionId")
        // TextUtils.isEmpty is true for both null and "", so either case shows the toast and
        // finishes.
        if (TextUtils.isEmpty(groupNumber)) {
            ToastUtils.showShort("数据错误")
            finish()
        }
        adapter.setSelectType(1)
    }


    private fun initView() {
        findViewById<TitleBarView>(R.id.titleBar).setBlackTitleTheme()
        findViewById<TitleBarView>(R.id.titleBar).setTitleBackText(getString(R.string.cancel), false)
        findViewById<TitleBarView>(R.id.titleBar).setBackClickListener {
            finish()
        }

        // Shows the value stored under "user_name" as the header name.
        findViewById<SquaredTextView>(R.id.tvUserName).text = SPUtils.getInstance().getString("user_name")

        findViewById<RecyclerView>(R.id.userListView).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.userListView).adapter = adapter
        //设置通话成员，将自己去掉
        val selectMembers = intent.getParcelableArrayListExtra<TalkGroupInfo.TalkMember>("selectMembers")
        for (member in selectMembers!!) {
            // Entries whose resId equals the value stored under "xmsg_user_id" are skipped, so
            // with three members including the user, two rows are added.
            if (member.resId != SPUtils.getInstance().getString("xmsg_user_id")) {
                adapter.addData(member)
            }
        }
    }


    companion object {
        /**
         * The extra keys written here must match the ones initData and initView read.
         */
        fun startActivity(context: Context, groupNumber: String, members: ArrayList<TalkGroupInfo.TalkMember>) {
            val intent = Intent(context, ChooseMembersTalkActivity::class.java)
            intent.putExtra("sessionId", groupNumber)
            intent.putParcelableArrayListExtra("selectMembers", members)
            context.startActivity(intent)
        }
    }

    /**
     * Delivered on the main thread, so the toast and finish below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCallingStatus(onCallingEvent: OnCallingEvent) {
        ConversationHelper.handleConversionStatus(
            onCallingEvent.status,
            onCallingEvent.errorCode,
            object : ConversationHelper.ConversionStatusCallBack {
                override fun onConnect() {
                }

                override fun onFinish(errorMsg: String?) {
                    // A null or empty message shows nothing, but the screen closes either way.
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastUtils.showShort(errorMsg)
                    }
                    finish()
                }
            })
    }

}
