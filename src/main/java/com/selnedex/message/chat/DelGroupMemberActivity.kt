/*
 * Lets a user pick group members to remove. The intent's member list, minus the creator, feeds a
 * filterable adapter, and each tap toggles a member id in delIds. The finish button sends the
 * selected ids through DelGroupMembersViewModel, which reports back through the
 * DelGroupMemberNavigator callbacks. On success, the locally stored chat's members text is rebuilt
 * from the remaining names, and the activity closes with RESULT_OK. initData must run before
 * initView, because initView attaches the adapter that initData creates.
 */
package com.selnedex.message.chat

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.selnedex.chat.BR
import com.selnedex.chat.R
import com.selnedex.chat.databinding.ActivityDelGroupMemberBinding
import com.selnedex.common.base.BaseActivity
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.network.bean.GroupInfo
import com.gyf.immersionbar.ImmersionBar
import com.selnedex.message.chat.adapter.DelMemberAdapter

class DelGroupMemberActivity: BaseActivity<ActivityDelGroupMemberBinding, DelGroupMembersViewModel>(), DelMemberAdapter.OnItemClickListener,
    View.OnClickListener,DelGroupMemberNavigator{
    /**
     * 群成员
     */
    var members: ArrayList<GroupInfo.Member>? = null
    /** 群名**/
    lateinit var groupName: String
    lateinit var groupId: String
    lateinit var creator: String
    /**
     * Ids of the selected members. It is a set, so tapping the same member twice removes it
     * instead of adding a duplicate.
     */
    var delIds: MutableSet<String> = mutableSetOf<String>()
    lateinit var adapter: DelMemberAdapter
    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_del_group_member
    }

    override fun getViewModel(): DelGroupMembersViewModel {
        return ViewModelProvider(this).get(DelGroupMembersViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
    }


    fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init()
        mBinding.rvMembers.layoutManager= LinearLayoutManager(this)
        mBinding.rvMembers.setHasFixedSize(true)
        mBinding.rvMembers.adapter=adapter
        // Registers this activity for the view model's success and failure callbacks before any
        // request can be sent.
        mViewModel.setNavigator(this)

        mBinding.tvCancel.setOnClickListener(this)
        mBinding.tvFinish.setOnClickListener(this)
        mBinding.tvSearch.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                
            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit re-runs the adapter's filter with the current search text, which
                // changes the rows that mFilterList holds.
                adapter.filter.filter(s.toString())
            }

        })
    }

    private fun initData() {
        members =intent?.getParcelableArrayListExtra<GroupInfo.Member>("group_members")
        // A missing extra becomes the text "null" through the nullable toString(), so these
        // lateinit fields are always assigned.
        groupName= intent?.getStringExtra("groupName").toString()
        groupId= intent?.getStringExtra("groupId").toString()
        creator= intent?.getStringExtra("creator").toString()
        // Removes only the first member whose resId equals the creator, so the creator is never
        // offered for removal; the break ends the scan after that one removal.
        val iterator = members?.iterator()
        if (iterator!=null){
            while (iterator.hasNext()){
                val next = iterator.next()
                if (next.resId==creator){
                    iterator.remove()
                    break
                }
            }
        }
        adapter=DelMemberAdapter(members)
        adapter.filter.filter("")
        adapter.setOnItemClickListener(this)

    }

    override fun onSelect(position: Int) {
        // Position indexes the filtered list, not the full member list, so the toggle is keyed by
        // resId and stays correct after later filtering.
        val member = adapter.mFilterList.get(position) as GroupInfo.Member
        if(delIds.contains(member.resId)){
            delIds.remove(member.resId)
        }else{
            delIds.add(member.resId)
        }
        // The count appears only when something is selected: two picks give "完成(2)" and none gives
        // plain "完成".
        mBinding.tvFinish.text = "完成"+ (if (delIds.size>0) {"(${delIds.size})"} else {""})
    }

    override fun onClick(v: View?) {

        when(v?.id){
            R.id.tv_cancel ->{

                finish()

            }
            R.id.tv_finish ->{
                // An empty selection shows a toast and sends nothing.
                if(delIds.size==0){
                    ToastUtils.showShort("请至少选择一个聊天对象")
                    return
                }
                // Each id is followed by a comma, so ids "a" and "b" become "a,b,"; the set's
                // iteration order decides the sequence.
                val builder = StringBuilder()
                val iterator = delIds.iterator()
                while (iterator.hasNext()){
                    val next = iterator.next()
                    builder.append(next).append(",")
                }
                mViewModel.delGroupMembers(groupId,groupName,builder.toString())
            }
        }
    }

    /**
     * Rebuilds the chat's members text from the adapter's data, skipping deleted ids: up to four
     * remaining names joined by "@@@@", each reduced to its last character. For example, with five members
     * and two deleted, three remain. The third name makes index equal 5-2, so the loop stops
     * without a separator. Because index is under four, "@@@@" and the current user's name are
     * then appended. With four or more remaining, the loop stops at four and the user's name is
     * left out.
     */
    override fun delMemberSuccess() {
        var index=0
        val builder=StringBuilder()
        val size = adapter.data!!.size
        for (position in 0 until size){
            if (!delIds.contains(adapter.data!!.get(position).resId)){
                val name = adapter.data!!.get(position).name
                builder.append(name.last())
                index++
                if (index>=4){
                    break
                }
                // Stops after the last remaining member so no separator trails the final name.
                if (index==adapter.data!!.size-delIds.size) {
                    break
                }
                builder.append("@@@@")
            }
        }
        if (index<4){
            builder.append("@@@@")
            val userName = SPUtils.getInstance().getString("user_name")
            builder.append(userName.last())
        }
            val chatDao=AppDatabase.getInstance(this).chatDao()
        // Looks up the stored chat using the group id as its session id, replaces its members text
        // and writes it back through insert.
        val chat = chatDao.queryChatBySessionId(groupId)
        chat?.also {
            it.members = builder.toString()
        }
        chat?.let { chatDao.insert(it) }
        // RESULT_OK tells the caller that members were removed.
        setResult(RESULT_OK)
        finish()

    }
    override fun delMemberFail() {
        ToastUtils.showShort("操作失败")
    }
}
