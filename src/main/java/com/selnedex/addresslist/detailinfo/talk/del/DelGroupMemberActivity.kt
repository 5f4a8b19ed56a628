/*
 * Lets the user pick group members to remove, leaving out the creator, and then submits the
 * removal. Intent extras fill the fields and the member list, which the adapter shows and filters.
 * Each tap toggles a member's id in delIds. The finish button sends those ids to the view model,
 * which reports back through the navigator callbacks. initData must run before initView, because
 * initView attaches the adapter that initData creates.
 */
package com.selnedex.addresslist.detailinfo.talk.del

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.selnedex.addresslist.BR
import com.selnedex.addresslist.R
import com.selnedex.addresslist.databinding.ActivityDelTalkMemberBinding
import com.selnedex.common.base.BaseActivity
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.network.bean.GroupInfo
import com.gyf.immersionbar.ImmersionBar

class DelGroupMemberActivity : BaseActivity<ActivityDelTalkMemberBinding, DelGroupMembersViewModel>(),
    DelMemberAdapter.OnItemClickListener, View.OnClickListener, DelGroupMemberNavigator {
    lateinit var groupName: String
    lateinit var groupId: String
    lateinit var creator: String
    lateinit var adapter: DelMemberAdapter
    var members: ArrayList<GroupInfo.Member>? = null
    /**
     * Holds the ids chosen for removal; as a set, a second tap on the same member takes its id out
     * instead of adding a duplicate.
     */
    var delIds: MutableSet<String> = mutableSetOf()

    private fun initData() {
        members = intent?.getParcelableArrayListExtra<GroupInfo.Member>("group_members")
        // Calling toString() on a missing extra gives the text "null" instead of failing, so these
        // lateinit fields are always assigned here.
        groupName = intent?.getStringExtra("groupName").toString()
        groupId = intent?.getStringExtra("groupId").toString()
        creator = intent?.getStringExtra("creator").toString()
        //群成员中剔除群主
        val it = members?.iterator()
        if (it != null) {
            while (it.hasNext()){
                val member = it.next()
                if (member.resId == creator){
                    it.remove()
                    // Stops at the first match, so only one entry with the creator's id is
                    // removed.
                    break
                }
            }
        }
        adapter = DelMemberAdapter(members)
        // An empty query makes the adapter show the full list.
        adapter.filter.filter("")
        adapter.setOnItemClickListener(this)
    }

    fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .init()
        mBinding.rvMembers.layoutManager = LinearLayoutManager(this)
        mBinding.rvMembers.setHasFixedSize(true)
        mBinding.rvMembers.adapter = adapter
        mViewModel.setNavigator(this)
        mBinding.tvCancel.setOnClickListener(this)
        mBinding.tvFinish.setOnClickListener(this)
        mBinding.tvSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit re-runs the filter, so the positions passed to onSelect refer to the
                // filtered list.
                adapter.getFilter().filter(s.toString())
            }
        })
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_cancel){
            finish()
        }else if (v?.id == R.id.tv_finish){
            if (delIds.isEmpty()){
                ToastUtils.showShort("请至少选择一个聊天对象")
                return
            }
            val delList = StringBuilder()
            for (delId in delIds){
                // Ids are joined with a trailing comma; for example, {a, b} gives "a,b,".
                delList.append(delId).append(",")
            }
            mViewModel.delGroupMembers(groupId, groupName, delList.toString())
        }
    }

    override fun onSelect(postion: Int) {
        (adapter.mFilterList[postion].resId).apply {
            if (delIds.contains(this)){
                delIds.remove(this)
            }else{
                delIds.add(this)
            }
        }
        // With two ids selected the label reads 完成(2); with none it shows the bare label.
        mBinding.tvFinish.text =
            "完成${if (delIds.size > 0) "(" + delIds.size + ")" else ""}"
    }

    override fun delMemberSuccess() {
        //更新群聊成员
        val members = StringBuilder()
        // Builds the chat's member summary from up to four kept names joined by "@@@@", stopping
        // early at the last kept name so that no separator trails it. For example, three members
        // with one deleted gives "A@@@@B". Since index is then 2, the current user's stored name
        // is appended, giving "A@@@@B@@@@me". With four or more kept names, the user's name is not
        // added.
        var index = 0
        for (i in 0 until adapter.data!!.size){
            if (!delIds.contains(adapter.data!![i].resId)){
                members.append(adapter.data!![i].name.trim())
                index ++
                if (index >= 4){
                    break
                }
                if (index == adapter.data!!.size - delIds.size){
                    break
                }
                members.append("@@@@")
            }
        }
        if (index < 4){
            members.append("@@@@")
            val xmsgUserName = SPUtils.getInstance().getString("user_name")
            members.append(xmsgUserName.trim())
        }
        //更新chat
        val chatDao = AppDatabase.getInstance(this).chatDao()
        // If no chat is stored for this group id, nothing is written, but the screen still closes
        // with RESULT_OK.
        var chat = chatDao.queryChatBySessionId(groupId)
        chat?.members = members.toString()
        chat?.let { chatDao.insert(it) }
        setResult(RESULT_OK)
        finish()
    }

    override fun delMemberFail() {
        ToastUtils.showShort("操作失败")
    }

    override fun getBindingVariable(): Int = BR._all

    override fun getLayoutId(): Int = R.layout.activity_del_talk_member

    override fun getViewModel(): DelGroupMembersViewModel {
        return ViewModelProvider(this).get(DelGroupMembersViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
    }

}
