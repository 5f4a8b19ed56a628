/*
 * Shows a group's members in a five-column grid and routes taps on its cells. The companion
 * starter passes the group id and name as extras. onCreate reads them, registers this activity as
 * the view model's navigator and subscribes to groupInfo. onResume refetches details every time
 * the screen comes back. Each groupInfo update rebuilds the adapter, members and userIds together,
 * so member cells line up by index with userIds. Taps forward the current members to a contact
 * picker, open the removal screen, or open a member's contact details.
 */
package com.selnedex.addresslist.detailinfo.talk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.addresslist.BR
import com.selnedex.addresslist.R
import com.selnedex.addresslist.databinding.ActivityGroupMembersDetailBinding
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
import com.selnedex.common.widget.LoadingDialog
import com.selnedex.common.widget.bar.TitleBarView

class GroupMembersDetailActivity :
    BaseTitleViewActivity<ActivityGroupMembersDetailBinding, GroupDetailViewModel>(),
    OnItemClickListener, TalkNavigator {

    companion object {
        fun startActivity(activity: Activity, groupId:String, name:String) {
            val intent = Intent(activity, GroupMembersDetailActivity::class.java)
            intent.putExtra("group_id", groupId)
            intent.putExtra("group_name", name)
            activity.startActivity(intent)
        }
    }

    /**
     * Only one dialog reference is kept; dismissLoading nulls it so the next showLoading builds a
     * new dialog.
     */
    private var dialog : LoadingDialog? = null

    override fun showLoading(msg: String) {
        dialog = LoadingDialog(this)
        dialog?.show(msg)
    }

    override fun dismissLoading() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Left empty, so a successful leave or delete causes no action on this screen.
     */
    override fun leaveSuc() {

    }

    private val adapter = PersonAdapter()
    private val userIds = arrayListOf<String>()
    private val userDao: UserDao = AppDatabase.getInstance(this).userDao
    private var groupId:String? = "" //群id
    private var groupName:String? = "" //群名称
    /**
     * Held as GroupInfo.Member so the list can be passed whole as a Parcelable extra to
     * DelGroupMemberActivity.
     */
    private val members:ArrayList<GroupInfo.Member> = ArrayList()
    private var creator = ""

    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_members_detail
    }

    override fun getViewModel(): GroupDetailViewModel {
        return ViewModelProvider(this).get(GroupDetailViewModel::class.java)
    }

    fun initView() {
        findViewById<TitleBarView>(R.id.titleBar).setBackClickListener { onBackPressed() }
        findViewById<TitleBarView>(R.id.titleBar).setWhiteTitleTheme()
        findViewById<TitleBarView>(R.id.titleBar).setTitleText("")

        immersionBar?.statusBarDarkFont(true, 0.2f)?.init()

        adapter.setOnItemClickListener(this)

        findViewById<RecyclerView>(R.id.userListView).layoutManager = GridLayoutManager(this, 5)
        findViewById<RecyclerView>(R.id.userListView).adapter = adapter

        // Closes the dialog opened by getGroupDetails; a null value means the fetch failed, so the
        // screen shows a toast and finishes.
        mViewModel.groupInfo.observe(this) {
            dismissLoading()
            if (it == null) {
                ToastUtils.showShort("获取群组成员失败")
                finish()
                return@observe
            }

            // Clearing all three first makes each refresh replace the grid rather than append to
            // it. With 3 members, positions 0 to 2 hold names, 3 holds "add" and 4 holds "del" for
            // the owner.
            adapter.clear()
            members.clear()
            userIds.clear()
            members.addAll(it.members)
            creator = it.creator
            // Compares the group creator with a value stored in preferences; only a match adds the
            // "del" cell.
            val isOwner = it.creator == SPUtils.getInstance().getString("")
            it.members.forEach {
                userIds.add(it.resId)
                adapter.addData(it.name)
            }
            adapter.addData("add")
            if (isOwner) {
                adapter.addData("del")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        groupId = intent.getStringExtra("group_id")
        groupName = intent.getStringExtra("group_name")
        // The navigator is set before initView and before onResume's request, so showLoading and
        // dismissLoading from the view model reach this activity.
        mViewModel.setNavigator(this)
        initView()
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        itemView: View,
        position: Int
    ) {
        val name = adapter.data[position];
        if (name == "") {
            // Members with no local user record are skipped: return@forEach ends only that
            // iteration, not the loop.
            userIds.forEach {
                val user = userDao.queryUserById(it)
                SelectGroupChatLiveData.getInstance().addGroupMembers(
                    TopContacts(SPUtils.getInstance().getString(""), user ?: return@forEach)
                )
            }
            // The member cap comes from preferences under "groupMemberLimit" and is 8 when unset.
            MessageEntry.gotoContactListForTalk(
                this,
                userIds,
                groupId,
                groupName,
                SPUtils.getInstance().getInt("groupMemberLimit", 8)
            )
        } else if(name == "") {
            val intent = Intent(this, DelGroupMemberActivity::class.java)
            intent.putParcelableArrayListExtra("group_members", members)
            intent.putExtra("groupName", groupName)
            intent.putExtra("groupId", groupId)
            intent.putExtra("creator", creator)
            // When the removal screen closes, onResume fetches the details again, so the grid
            // shows the changed membership.
            startActivityForResult(intent, 222)
        } else {
            val userId = SPUtils.getInstance().getString("")
            // The position indexes userIds directly, which holds because member cells come first,
            // in the same order as userIds.
            val user = userDao.queryUserById(userIds[position])

            // A tap on the user's own entry, matched through the stored "user_number", does
            // nothing.
            if(user?.number == SPUtils.getInstance().getString("user_number")) {
                return
            }

            // If the member has no local record, topContacts is null and no detail screen opens.
            val topContacts = user?.let { TopContacts(userId, it) }
            topContacts?.run {
                DefaultUriRequest(this@GroupMembersDetailActivity, "/xmessage/contact/contact_detail_info")
                    .putExtra("contact", this)
                    .start()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // getStringExtra returns null when "group_id" was not supplied, so the !! here throws in
        // that case.
        mViewModel.getGroupDetails(groupId!!)
    }
}
