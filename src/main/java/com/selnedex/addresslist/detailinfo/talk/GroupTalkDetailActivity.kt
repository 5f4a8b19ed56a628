/*
 * Shows a group talk's details and lets the user manage it. On every resume the view model reloads
 * the group, and the groupInfo observer rebuilds a five-column grid of member names plus action
 * tiles, the name and number labels, and the creator flag. The creator flag decides how many names
 * are previewed, whether a removal tile appears, and whether the bottom action deletes or leaves
 * the group. The pin switch reads and writes the topping field of the local chat row for this
 * session. Grid taps open the contact picker, the member removal screen or a member's contact
 * detail, while navigator callbacks close the screen and manage a single loading dialog.
 */
package com.selnedex.addresslist.detailinfo.talk

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.mellera.router.annotation.RouterUri
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.addresslist.BR
import com.selnedex.addresslist.R
import com.selnedex.addresslist.databinding.ActivityGroupTalkDetailBinding
import com.selnedex.addresslist.detailinfo.talk.del.DelGroupMemberActivity
import com.selnedex.common.adapter.PersonAdapter
import com.selnedex.common.base.BaseTitleViewActivity
import com.selnedex.common.base.quickAdapter.BaseQuickAdapter
import com.selnedex.common.base.quickAdapter.listener.OnItemClickListener
import com.selnedex.common.business.message.entry.MessageEntry
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.dao.UserDao
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.livedata.SelectGroupChatLiveData
import com.selnedex.common.network.bean.GroupInfo
import com.selnedex.common.utils.ConversationHelper
import com.selnedex.common.widget.LoadingDialog
import com.selnedex.common.widget.bar.TitleBarView

@RouterUri(path = ["/xmessage/talk/group_detail_info"])
class GroupTalkDetailActivity :
    BaseTitleViewActivity<ActivityGroupTalkDetailBinding, GroupDetailViewModel>(),
    OnItemClickListener, TalkNavigator {

    /**
     * Set by showLoading and cleared by dismissLoading, which the groupInfo observer also calls on
     * every emission.
     */
    private var dialog: LoadingDialog?=null
    /**
     * Recomputed on every groupInfo emission by comparing the creator with a stored preference
     * value.
     */
    private var isMyGroup = false
    private val adapter: PersonAdapter = PersonAdapter()
    /**
     * Holds member resIds in the same order as info.members, and is rebuilt on every emission.
     */
    private val userIds = mutableListOf<String>()
    private val userDao: UserDao = AppDatabase.getInstance(Utils.getApp()).userDao
    /**
     * Read from the "session_id" extra in onCreate; the !! there throws if the extra is missing.
     */
    private var groupId: String = ""
    private var groupName: String = ""
    private var groupNumber: String = ""
    /**
     * Kept as an ArrayList so it can be passed as a parcelable list to the removal screen.
     */
    private val members = arrayListOf<GroupInfo.Member>()
    private var creator: String = ""

    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_talk_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be assigned before initView, because the chat query and the click handlers read
        // groupId.
        groupId = intent.getStringExtra("session_id")!!
        // Registered before any view model call so that leaveSuc and the loading callbacks reach
        // this activity.
        mViewModel.setNavigator(this)

        initView()
    }

    fun initView() {
        findViewById<TitleBarView>(R.id.titleBar).setBackClickListener { v -> onBackPressed() }
        findViewById<TitleBarView>(R.id.titleBar).setWhiteTitleTheme()
        findViewById<TitleBarView>(R.id.titleBar).setTitleText("")
        immersionBar?.statusBarDarkFont(true, .2f)?.init()

        adapter.setOnItemClickListener(this)
        // Five columns fit exactly one preview row: three names plus add and del for the creator,
        // or four names plus add for others.
        findViewById<RecyclerView>(R.id.userListView).layoutManager = GridLayoutManager(this, 5)
        findViewById<RecyclerView>(R.id.userListView).adapter = adapter
        mViewModel.groupInfo.observe(this, Observer { info ->
            dismissLoading()
            // A null result makes the screen delete the local chat row for this session and close.
            if (info == null) {
                ToastUtils.showShort("")
                AppDatabase.getInstance(this).chatDao()
                    .deleteBySessionId(groupId)
                finish()
                return@Observer
            }
            groupName = info.name
            groupNumber = info.number
            // Both lists are cleared first, so reloading on each resume does not duplicate tiles.
            adapter.clear()
            members.clear()
            members.addAll(info.members)
            creator = info.creator
            isMyGroup = (info.creator == SPUtils.getInstance().getString(""))
            if (isMyGroup) {
                // For example, a creator in a group of five members sees names 0 to 2, then add
                // and del, with the show-more row visible; with three members all three names are
                // shown and show-more is hidden.
                if (info.members.size > 3) {
                    findViewById<LinearLayout>(R.id.lyShowMore).visibility = View.VISIBLE
                    adapter.addData(info.members[0].name)
                    adapter.addData(info.members[1].name)
                    adapter.addData(info.members[2].name)
                    adapter.addData("add")
                    adapter.addData("del")
                } else {
                    findViewById<LinearLayout>(R.id.lyShowMore).visibility = View.GONE
                    info.members.forEach {
                        adapter.addData(it.name)
                    }
                    adapter.addData("add")
                    adapter.addData("del")
                }
            } else {
                // For example, a non-creator in a group of six members sees names 0 to 3 plus add,
                // with show-more visible; with four members all four names and add are shown.
                if (info.members.size > 4) {
                    findViewById<LinearLayout>(R.id.lyShowMore).visibility = View.VISIBLE
                    adapter.addData(info.members[0].name)
                    adapter.addData(info.members[1].name)
                    adapter.addData(info.members[2].name)
                    adapter.addData(info.members[3].name)
                    adapter.addData("add")
                } else {
                    findViewById<LinearLayout>(R.id.lyShowMore).visibility = View.GONE
                    info.members.forEach {
                        adapter.addData(it.name)
                    }
                    adapter.addData("add")
                }
            }
            userIds.clear()
            info.members.forEach { userIds.add(it.resId) }
            findViewById<TextView>(R.id.tvGroupName).text = info.name
            findViewById<TextView>(R.id.tvGroupNumber).text = info.displayNumber
            // Passes the creator flag to the layout through data binding.
            mBinding.isMyGroup = isMyGroup
        })
        // The row is loaded once and reused by the switch listener; the !! throws if no local chat
        // exists for the session.
        val chat = AppDatabase.getInstance(this@GroupTalkDetailActivity).chatDao()
            .queryChatBySessionId(groupId)!!
        findViewById<SwitchCompat>(R.id.topChatSwitch).setChecked(
            chat.topping == 1
        )
        findViewById<SwitchCompat>(R.id.topChatSwitch).setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                chat.topping = if (isChecked) 1 else 0
                // Writes the whole chat row back with its updated topping value.
                AppDatabase.getInstance(this@GroupTalkDetailActivity).chatDao()
                    .insert(chat)
            }
        }
        findViewById<LinearLayout>(R.id.lyShowMore).setOnClickListener {
            GroupMembersDetailActivity.startActivity(
                this,
                groupId,
                groupName
            )
        }
        findViewById<TextView>(R.id.tvDeleteOrLeave).setOnClickListener {
            // The creator deletes the group, while any other member leaves it.
            if (isMyGroup) {
                mViewModel.delTalkGroup(groupId)
            } else {
                mViewModel.quiteTalkGroup(groupId)
            }
        }
        findViewById<TextView>(R.id.tvStartTalk).setOnClickListener {
            // The screen moves to the talk view only when startTalk reports success.
            val sucStartTalk = ConversationHelper.startTalk(groupNumber, "group_talk_call")
            if (sucStartTalk) {
                MessageEntry.gotoTalkUnitActivity(
                    this@GroupTalkDetailActivity,
                    true,
                    groupNumber,
                    false
                )
            }
        }
        // The start-talk button appears only when the "group_intercom" preference is true, and it
        // defaults to false.
        val isOpen = SPUtils.getInstance().getBoolean("group_intercom", false)
        findViewById<TextView>(R.id.tvStartTalk).visibility = if (isOpen) View.VISIBLE else View.GONE
    }

    /**
     * The first two branches match fixed tile values; for any other tile, position is used as an
     * index into userIds.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        if (adapter.data[position] == "") {
            // Each member is looked up in the local user table; members not found are skipped, and
            // the rest are added to the shared selection before the picker opens.
            for (userId in userIds) {
                val currentUser = userDao.queryUserById(userId)
                val myID = SPUtils.getInstance().getString("")
                SelectGroupChatLiveData.getInstance()
                    .addGroupMembers(TopContacts(myID, currentUser ?: continue))
            }
            // The picker receives the current member ids and a limit read from "groupMemberLimit",
            // which defaults to 8.
            MessageEntry.gotoContactListForTalk(
                this,
                userIds as ArrayList<String>,
                groupId,
                groupName,
                SPUtils.getInstance().getInt("groupMemberLimit", 8)
            )
            return
        }
        if (adapter.data[position] == "") {
            // The removal screen gets the members, name, id and creator; the onResume reload
            // refreshes this screen when the user returns.
            val intent = Intent(this, DelGroupMemberActivity::class.java)
            intent.putParcelableArrayListExtra(
                "group_members",
                members
            )
            intent.putExtra("groupName", groupName)
            intent.putExtra("groupId", groupId)
            intent.putExtra("creator", creator)
            this.startActivityForResult(intent, 222)
            return
        }
        val loginId = SPUtils.getInstance().getString("")
        // Used to recognize the user's own tile.
        val myID = SPUtils.getInstance().getString("user_number")
        val currentUser = userDao.queryUserById(userIds[position])
        // Tapping your own entry does nothing.
        if (currentUser?.number == myID) {
            return
        }

        // Members missing from the local user table are ignored.
        if (currentUser != null) {
            DefaultUriRequest(this, "/xmessage/contact/contact_detail_info").putExtra(
                "contact",
                TopContacts(loginId, currentUser)
            )
                .start()
        }
    }

    override fun getViewModel(): GroupDetailViewModel {
        return ViewModelProvider(this)[GroupDetailViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        // Reloading here shows changes made on the member screens after the user returns.
        mViewModel.getGroupDetails(groupId)
    }

    override fun leaveSuc() {
        finish()
    }

    override fun showLoading(msg: String) {
        dialog=LoadingDialog(this).apply { show(msg) }
    }

    override fun dismissLoading() {
        // Does nothing when no dialog is open, and clearing the reference stops a later call from
        // dismissing it again.
        dialog?.dismiss()
        dialog=null
    }


}
