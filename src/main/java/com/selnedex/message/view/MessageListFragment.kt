/*
 * Shows the recent-conversation list with search and a top-right menu, and routes taps to P2P
 * chats, group pages or device details. initView registers observers on recentMsgData and
 * chatTarget and sets up the adapter listeners before it calls queryMsgList. The click and menu
 * listeners read itemAdapter.datas by position, so they depend on that list matching the rows
 * shown. Row taps write to the Room database, marking messages read or deleting a group chat,
 * before any navigation. The menu dialog is built lazily on the first menu tap and reused
 * afterwards.
 */
package com.selnedex.message.view

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.SizeUtils
import com.mellera.router.annotation.RouterPage
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.chat.R
import com.selnedex.chat.databinding.FragmentMessageListBinding
import com.selnedex.chat.databinding.MainTopDialogBinding
import com.selnedex.common.base.BaseFragment
import com.selnedex.common.base.BaseServer
import com.selnedex.common.base.OnItemClickListener
import com.selnedex.common.business.message.entry.MessageEntry
import com.selnedex.common.business.search.SearchMsgActivity
import com.selnedex.common.constants.XMsgConstants
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.bean.RecentMsgListBean
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.database.table.User
import com.selnedex.common.utils.CustomNameUtils
import com.selnedex.common.utils.ImageUtils
import com.selnedex.common.utils.UserHelper
import com.selnedex.common.widget.SwipeItemLayout

@RouterPage(path = ["/xmessage/chat"])
class MessageListFragment : BaseFragment<FragmentMessageListBinding, MessageListViewModel>() {

    //定义itemAdapter
    private lateinit var itemAdapter: MessageListItemAdapter
    /**
     * Created on the first menu tap and kept for the fragment's life, so later taps only show it
     * again; the dialog's item listeners also use it to dismiss.
     */
    private var mDialog: Dialog? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_message_list
    }

    override fun initView() {
        itemAdapter = MessageListItemAdapter(requireActivity())
        mBindings.tvTitle.text = CustomNameUtils.getAppTitleName()
        mBindings.rvMsgList.adapter = itemAdapter
        mBindings.rvMsgList.layoutManager = LinearLayoutManager(context)
        // The swipe touch listener lets rows slide open to expose the item menu handled below.
        mBindings.rvMsgList.addOnItemTouchListener(
            SwipeItemLayout.OnSwipeItemTouchListener(
                requireActivity()
            )
        )
        // 注册监听获取到最新数据
        mViewModel.recentMsgData.observe(this) { datas: List<RecentMsgListBean>? ->
            itemAdapter.datas = datas
            // A null or an empty list shows the empty image; a non-empty list hides it and starts
            // avatar downloads.
            if (datas == null || datas.isEmpty()) {
                mBindings.ivEmpty.visibility = View.VISIBLE
            } else {
                mBindings.ivEmpty.visibility = View.GONE
                // 预加载头像
                for (bean in datas) {
                    // Avatars are requested again on every emission, stored under HEAD_PIC_PATH
                    // and keyed by sendUserID; a photoUrl of "/a.png" gives SERVER_IP +
                    // "/xmessage-cms/a.png".
                    if (!TextUtils.isEmpty(bean.photoUrl)) {
                        ImageUtils.getInstance().downloadPicToLocal(
                            BaseServer.SERVER_IP + "/xmessage-cms" + bean.photoUrl,
                            XMsgConstants.HEAD_PIC_PATH, bean.sendUserID
                        )
                    }
                }
            }
        }
        // 好友,设备列表点击跳转
        mViewModel.chatTarget.observe(this) { user ->
            if (user.type == "") {
                // 好友,跳转到P2P聊天界面
                val userDao = AppDatabase.getInstance(requireActivity()).userDao
                userDao.insert(user)
                MessageEntry.gotoP2PChatActivity(requireContext(), user.resId)
            } else {
                // 设备,跳详情
                val ownerId = SPUtils.getInstance().getString("")
                // The device path wraps the user and the stored owner id in a TopContacts and
                // sends it as the "contact" extra.
                val contact = TopContacts(ownerId, user)
                DefaultUriRequest(requireActivity(), "/xmessage/contact/device_detail_info")
                    .putExtra("contact", contact).start()
            }
        }
        // Opening any row first marks all of its session's messages read, whatever branch follows,
        // including the case where the group chat is deleted.
        itemAdapter.setOnItemClickListener { position: Int ->
            val recentBean = itemAdapter.datas[position]
            AppDatabase.getInstance(Utils.getApp()).messageDao.setAllMessageRead(recentBean.sessionId)
            // The four listed chatType codes take the group path; every other code treats
            // sessionId as a user id and resolves it through UserHelper.
            when (recentBean.chatType) {
                "5300", "6", "6100", "6061" -> {
                    val bean = AppDatabase.getInstance(Utils.getApp()).chatDao()
                        .queryChatBySessionId(recentBean.sessionId)
                    // A stored chat with inGroup 1 is deleted and nothing opens; a missing chat
                    // (null) falls through to normal navigation.
                    if (bean != null && bean.inGroup == 1) {
                        ToastUtils.showShort("您已被移出群聊")
                        // 删除该聊天
                        AppDatabase.getInstance(Utils.getApp()).chatDao().deleteBySessionId(recentBean.sessionId)
                        return@setOnItemClickListener
                    }
                    // Among the group codes, only "5300" opens the group detail page by session_id
                    // instead of the group chat.
                    if (recentBean.chatType == "5300") {
                        val request = DefaultUriRequest(
                            requireActivity(),
                            "/xmessage/talk/group_detail_info"
                        )
                        request.putExtra("session_id", recentBean.sessionId).start()
                        return@setOnItemClickListener
                    }
                    // Codes "6", "6100" and "6061" reach here and open the group chat with the
                    // row's name and number.
                    MessageEntry.gotoGroupChatActivity(
                        requireContext(), recentBean.sessionId,
                        recentBean.target_name, recentBean.target_number, 0
                    )
                }
                else -> UserHelper.getUserById(recentBean.sessionId,
                    object : UserHelper.QueryUserCallBack {
                        // Same split as the chatTarget observer, but the P2P chat opens with
                        // sessionId and the user is not inserted into the user table first.
                        override fun onResult(user: User) {
                            if (user.type == "") {
                                // 好友,跳转到P2P聊天界面
                                MessageEntry.gotoP2PChatActivity(requireContext(), recentBean.sessionId)
                            } else {
                                // 查找该设备的详情进行跳转
                                // 设备,跳详情
                                val ownerId = SPUtils.getInstance().getString("")
                                val contact = TopContacts(ownerId, user)
                                DefaultUriRequest(
                                    requireActivity(),
                                    "/xmessage/contact/device_detail_info"
                                )
                                    .putExtra("contact", contact).start()
                            }
                        }

                        // A failed lookup is ignored, so the tap does nothing beyond marking the
                        // session read.
                        override fun onFailed(s: String?) {}
                    })
            }
        }

        // 列表item的菜单点击事件
        itemAdapter.onItemMenuClickListener = OnItemClickListener { pos: Int ->
            val recentBean = itemAdapter.datas[pos]
            // Deletion goes to the view model and needs both sessionId and sessionSeq of the
            // tapped row.
            mViewModel.deleteMsg(recentBean.sessionId, recentBean.sessionSeq)
        }
        initClick()
        // 获取数据
        mViewModel.queryMsgList()
    }

    private fun initClick() {
        mBindings.tvSearch.setOnClickListener {
            val intent = Intent(requireActivity(), SearchMsgActivity::class.java)
            //设置转场动画
            val compat: ActivityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(), mBindings.tvSearch, "search"
            )
            // The shared element named "search" animates from tvSearch; SearchMsgActivity must
            // give its view the same transition name for the animation to match.
            startActivity(intent, compat.toBundle())
        }
        // The icon's bottom edge is passed on so the dialog can be placed just below it.
        mBindings.ivMenu.setOnClickListener { v ->
            showMenuDialog(
                v.bottom
            )
        }
    }

    /**
     * Called only once, when the dialog is first built, so the "event_report" and "group_intercom"
     * flags are read once per dialog; a changed setting shows only after the fragment builds a new
     * dialog.
     */
    private fun initDialogClick(binding: MainTopDialogBinding) {
        // 创建群聊
        binding.layGroup.setOnClickListener {
            if (mDialog != null) {
                mDialog!!.dismiss()
            }
            // Creating a group and calling a talk open the same address list and differ only by
            // type 1 versus 3; maxMemberCount comes from "groupMemberLimit" and is 8 if unset.
            DefaultUriRequest(
                requireActivity(),
                "/xmessage/address/list/activity"
            )
                .putExtra("type", 1)
                .putExtra(
                    "maxMemberCount",
                    SPUtils.getInstance().getInt("groupMemberLimit", 8)
                ).start()
        }
        // 新建事件
        binding.layEvent.setOnClickListener {
            if (mDialog != null) {
                mDialog!!.dismiss()
            }
            DefaultUriRequest(requireActivity(), "/xmessage/event/add")
                .putExtra("FROM", "ADD").start()
        }
        // 召开会商
        binding.layTalk.setOnClickListener {
            if (mDialog != null) {
                mDialog!!.dismiss()
            }
            DefaultUriRequest(
                requireActivity(),
                "/xmessage/address/list/activity"
            )
                .putExtra("type", 3)
                .putExtra(
                    "maxMemberCount",
                    SPUtils.getInstance().getInt("groupMemberLimit", 8)
                ).start()
        }
        val eventFlag = SPUtils.getInstance().getBoolean("event_report", false)
        binding.layEvent.visibility = if (eventFlag) View.VISIBLE else View.GONE
        val groupTalkFlag = SPUtils.getInstance().getBoolean("group_intercom", false)
        binding.layTalk.visibility = if (groupTalkFlag) View.VISIBLE else View.GONE
    }

    /**
     * 显示右上角menu菜单
     */
    private fun showMenuDialog(bottom: Int) {
        // The binding, listeners and position are set only on the first call; later calls show the
        // same dialog at the position computed then.
        if (mDialog == null) {
            mDialog = Dialog(requireActivity(), R.style.dialog_style)
            //填充对话框的布局
            val binding: MainTopDialogBinding = DataBindingUtil.inflate(
                LayoutInflater.from(requireContext()), R.layout.dialog_main_top_menu, null, false
            )
            //将布局设置给Dialog
            mDialog!!.setContentView(binding.root)
            initDialogClick(binding)
            //获取Dialog所在的窗体
            val dialogWindow = mDialog!!.window
            //设置Dialog显示在窗体右上角
            dialogWindow?.setGravity(Gravity.TOP or Gravity.END)
            //获得窗体的属性
            val lp = dialogWindow?.attributes
            // With gravity TOP|END, y counts from the top and x from the right edge: an icon
            // bottom of 120px with 16dp equal to 32px gives y = 120 - 32 = 88px and x = 32px.
            lp?.y = bottom - SizeUtils.dp2px(16f) //设置Dialog距离顶部的距离
            lp?.x = SizeUtils.dp2px(16f) //设置Dialog距离右的距离
        }
        //显示对话框
        mDialog!!.show()
    }

    override fun getBindingVariable(): Int {
        return com.selnedex.chat.BR.viewModel
    }

    override fun getViewModel(): MessageListViewModel {
        // Uses the default provider rather than ViewModelProviderFactory, so MessageListViewModel
        // needs a constructor the default factory can call.
        return ViewModelProvider(this).get(MessageListViewModel::class.java)
    }
}
