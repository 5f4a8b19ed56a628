/*
 * Shows the favourite-contact list with a letter bar and rows that open other pickers, in a mode
 * read from the fragment arguments: browsing (0), selection (1 to 3) or message forwarding (4).
 * initView reads the arguments, sets titles and visibility, wires the adapters and listeners, then
 * asks FavouriteContactListViewModel for contacts, whose LiveData fills the list. The current
 * selection arrives through the shared SelectGroupChatLiveData; onChanged caches and summarises
 * it. The confirm button hands the selection to the view model, which reports back through the
 * BaseSelectNavigator callbacks below. Each success callback clears the shared selection before
 * leaving.
 */
package com.selnedex.addresslist

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.mellera.router.annotation.RouterPage
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.addresslist.camera.CameraOrgActivity
import com.selnedex.addresslist.databinding.FragmentAddressListScBinding
import com.selnedex.addresslist.detailinfo.contact.ContactDetailInfoActivity
import com.selnedex.addresslist.devlist.view.TalkDeviceOrgActivity
import com.selnedex.addresslist.favourite.contact.CharNavAdapter
import com.selnedex.addresslist.favourite.contact.FavouriteContactListViewModel
import com.selnedex.addresslist.favourite.contact.ItemFavouriteContactAdapter
import com.selnedex.addresslist.favourite.contact.StickHeaderDecoration
import com.selnedex.addresslist.favourite.device.FavouriteDeviceListActivity
import com.selnedex.addresslist.favourite.external.ExternalContactListActivity
import com.selnedex.addresslist.favourite.group.FavouriteGroupListActivity
import com.selnedex.addresslist.favourite.group.PublicGroupListActivity
import com.selnedex.addresslist.keyboard.KeyboardDialog
import com.selnedex.addresslist.organization.OrganizationActivity
import com.selnedex.common.base.BaseFragment
import com.selnedex.common.business.message.entry.MessageEntry
import com.selnedex.common.business.select.BaseSelectNavigator
import com.selnedex.common.business.select.SelectedDeptAndUserDialog
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.database.table.User
import com.selnedex.common.livedata.SelectDeptAndUserBean
import com.selnedex.common.livedata.SelectGroupChatLiveData
import com.selnedex.common.utils.ConversationHelper
import com.selnedex.common.utils.UserHelper
import com.selnedex.common.widget.XForwardMsgDialog
import java.util.ArrayList
import java.util.Locale

/**
 * Router page that also acts as the view model's navigator and as the observer of the shared
 * selection LiveData.
 */
@RouterPage(path = ["/xmessage/address"])
class AddressListFragment : BaseFragment<FragmentAddressListScBinding,FavouriteContactListViewModel>(), BaseSelectNavigator, Observer<SelectDeptAndUserBean> {
    /**
     * Request code checked in onActivityResult to decide whether to show the permission toast.
     */
    private val NOT_NOTICE = 324
    /**
     * Screen mode from the "type" argument: 0 browses, 1 to 3 select members, and 4 forwards a
     * message.
     */
    private var showType: Int = 0
    /**
     * Read with getInt, so it becomes 0 rather than null when the key is missing; it stays null
     * only if the fragment has no arguments.
     */
    private var maxMemberCount: Int? = null
    private var userIds: ArrayList<String>? = null
    private var groupId: String? = null
    private var groupName: String? = null
    private var uuid: String? = null
    private lateinit var mScroller: TopSmoothScroller
    private lateinit var contactItemAdapter: ItemFavouriteContactAdapter
    private lateinit var charNavAdapter: CharNavAdapter
    private var mDialog: KeyboardDialog? = null
    private var mSelectDialog: SelectedDeptAndUserDialog? = null
    /**
     * Latest selection delivered by SelectGroupChatLiveData; it stays null until the first
     * delivery, which the confirm button treats as nothing selected.
     */
    private var selectData: SelectDeptAndUserBean? = null

    @SuppressLint("")
    override fun initView() {
        // All later setup depends on these fields, so they are read before anything else is
        // configured.
        arguments?.let {
            showType = it.getInt("type")
            maxMemberCount = it.getInt("maxMemberCount")
            userIds = it.getStringArrayList("userIds")
            groupId = it.getString("groupId")
            groupName = it.getString("groupName")
            uuid = it.getString("uuid")
        }
        // Uses this fragment's lifecycle, so onChanged only runs while it is started and receives
        // the current selection as soon as it starts.
        SelectGroupChatLiveData.getInstance().observe(this, this)
        // The layout switches to its selection look only in modes 1, 2 and 3.
        mBindings.isSelect = showType == 1 || showType == 2 || showType == 3
        // Each optional row is shown only when its SharedPreferences flag is true; a missing flag
        // counts as false.
        val isShowMonitor_Call=SPUtils.getInstance().getBoolean("monitor_call",false)
        mBindings.layCamera.visibility=if (isShowMonitor_Call) View.VISIBLE else View.GONE
        val isShowGroup_Intercom=SPUtils.getInstance().getBoolean("group_intercom",false)
        mBindings.layTalkDev.visibility=if (isShowGroup_Intercom) View.VISIBLE else View.GONE
        val isShowAudio_Control=SPUtils.getInstance().getBoolean("audio_control",false)
        mBindings.externalContacts.visibility=if (isShowAudio_Control) View.VISIBLE else View.GONE
        // Runs after the preference checks, so a mode can override them: mode 3 always shows the
        // talk-device row, and mode 4 hides all three optional rows.
        when (showType) {
            1 -> {
                mBindings.tvTitle.text = getString(R.string.start_new_group)
                mBindings.layTalkDev.visibility=View.GONE
            }
            2 -> {
                mBindings.tvTitle.text = ""
                mBindings.layTalkDev.visibility=View.GONE
            }
            3 -> {
                mBindings.tvTitle.text = getString(R.string.start_new_talk)
                mBindings.layTalkDev.visibility=View.VISIBLE
            }
            4 -> {
                mBindings.tvTitle.text = ""
                mBindings.layTalkDev.visibility=View.GONE
                mBindings.layCamera.visibility=View.GONE
                mBindings.externalContacts.visibility=View.GONE
            }
            else -> {
                mBindings.tvTitle.text = getString(R.string.contact_title)
            }
        }
        mBindings.layDevice.visibility=View.GONE//设备列表隐藏
        mViewModel.setNavigator(this)
        // The click listeners registered in these calls use mScroller and contactItemAdapter only
        // when tapped, after initView has finished assigning both.
        initCharNav()
        initContactView()
        initClickListener()
        // Registered after initContactView, because the observer writes into contactItemAdapter.
        mViewModel.mLiveData.observe(this, Observer { t ->
            contactItemAdapter.setDatas(t)
        })

        mScroller = TopSmoothScroller(requireActivity())
        mViewModel.getFavouriteContacts()
        mBindings.tvCheck.text = ""
        mBindings.tvSure.text = "$maxMemberCount)"
        // Opens the search page with a shared-element transition named "search" and passes on the
        // same mode and group extras, so search results behave like this list.
        mBindings.tvSearch.setOnClickListener {
            val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(),  mBindings.tvSearch, "search")
            DefaultUriRequest(requireActivity(), "/xmessage/contact/search")
                .setActivityOptionsCompat(activityOptions)
                .putIntentStringArrayListExtra("userIds", userIds)
                .putExtra("maxMemberCount", maxMemberCount)
                .putExtra("groupId", groupId)
                .putExtra("groupName", groupName)
                .putExtra("uuid", uuid)
                .putExtra("type", showType)
                .start()
        }
    }

    override fun getBindingVariable(): Int = BR._all

    override fun getLayoutId(): Int = R.layout.fragment_address_list_sc
    override fun getViewModel(): FavouriteContactListViewModel =
        ViewModelProvider(this).get(FavouriteContactListViewModel::class.java)

    private fun initCharNav() {
        // Letter bar: tapping a letter scrolls the contact list to the first contact under that
        // letter.
        charNavAdapter = CharNavAdapter(requireActivity())
        mBindings.rvNav.layoutManager = LinearLayoutManager(requireContext())
        mBindings.rvNav.adapter = charNavAdapter
        charNavAdapter.notifyDataSetChanged()
        charNavAdapter.setOnItemClickListener { position ->
            val char = charNavAdapter.datas[position]
            val selectCharPosition = contactItemAdapter.getSelectCharPosition(char)
            // -1 means no contact starts with that letter, so the tap is ignored.
            if (selectCharPosition == -1){
                return@setOnItemClickListener
            }else{
                // TopSmoothScroller snaps the target row to the top, so the letter's first contact
                // lands directly under the list's top edge.
                mScroller.targetPosition = selectCharPosition
                (mBindings.rvContactList.layoutManager as LinearLayoutManager).startSmoothScroll(mScroller)
            }
        }
        // Cancel is offered in selection modes and, by the next line, in forwarding mode.
        mBindings.tvCancel.visibility =
            if (showType == 1 || showType == 2 || showType == 3) View.VISIBLE else View.GONE
        if (showType == 4) mBindings.tvCancel.visibility = View.VISIBLE
        mBindings.tvCancel.setOnClickListener {
            // In forwarding mode, cancel goes back to the forward-target list with the same uuid
            // before this activity closes.
            if (showType == 4) {
                DefaultUriRequest(
                    requireActivity(),
                    "/xmessage/message/forward/list"
                )
                    .putExtra(
                        "uuid",
                        uuid
                    )
                    .start()
            }
            requireActivity().finish()
        }
    }

    private fun initContactView() {
        contactItemAdapter =
            ItemFavouriteContactAdapter(
                requireActivity(),
                showType,
                maxMemberCount,
                groupId,
                this
            )
        mBindings.rvContactList.layoutManager = LinearLayoutManager(requireActivity())
        mBindings.rvContactList.addItemDecoration(StickHeaderDecoration(requireActivity()))
        mBindings.rvContactList.adapter = contactItemAdapter
        mBindings.rvContactList.addOnScrollListener(ScrollListener())
        // Only modes 0 and 4 set a row click handler here; the adapter receives showType,
        // maxMemberCount, groupId and this fragment.
        if (showType == 0) {
            contactItemAdapter.setOnItemClickListener { position ->
                val intent = Intent(requireActivity(), ContactDetailInfoActivity::class.java)
                intent.putExtra("contact", contactItemAdapter.datas[position])
                startActivity(intent)
            }
        }else if (showType==4){
            contactItemAdapter.setOnItemClickListener { position ->
                val data=contactItemAdapter.datas[position]
                // Forwarding requires the "uuid" argument; the dialog gets the tapped row's resId
                // and number.
                val forwardMsgDialog=XForwardMsgDialog(requireActivity(),data.resId,data.number,uuid!!)
                // Confirming the forward closes both the activity and the dialog.
                forwardMsgDialog.setOnSureClickListener {
                    requireActivity().finish()
                    forwardMsgDialog.dismiss()
                }
                forwardMsgDialog.show()
            }
        }
    }

    private fun initClickListener() {
        // Every entry row opens its picker on its first child and passes the same six extras, so
        // the nested screen keeps this screen's mode, limit and group.
        mBindings.layOrg.getChildAt(0).setOnClickListener {
            val intent = Intent(requireActivity(), OrganizationActivity::class.java)
            intent.putExtra("type",showType)
            intent.putExtra("maxMemberCount",maxMemberCount)
            intent.putExtra("userIds",userIds)
            intent.putExtra("groupId",groupId)
            intent.putExtra("groupName",groupName)
            intent.putExtra("uuid",uuid)
            startActivity(intent)
        }
        mBindings.externalContacts.getChildAt(0).setOnClickListener {
            val intent = Intent(requireActivity(), ExternalContactListActivity::class.java)
            intent.putExtra("type",showType)
            intent.putExtra("maxMemberCount",maxMemberCount)
            intent.putExtra("userIds",userIds)
            intent.putExtra("groupId",groupId)
            intent.putExtra("groupName",groupName)
            intent.putExtra("uuid",uuid)
            startActivity(intent)
        }
        mBindings.layPublic.getChildAt(0).setOnClickListener {
            val intent = Intent(requireActivity(), PublicGroupListActivity::class.java)
            // The group list screens also receive a fixed group_type string, which differs between
            // this row and the common-groups row.
            intent.putExtra("group_type","6061")
            intent.putExtra("type",showType)
            intent.putExtra("maxMemberCount",maxMemberCount)
            intent.putExtra("userIds",userIds)
            intent.putExtra("groupId",groupId)
            intent.putExtra("groupName",groupName)
            intent.putExtra("uuid",uuid)
            startActivity(intent)
        }
        mBindings.layTalkDev.getChildAt(0).setOnClickListener{
            val intent = Intent(requireActivity(), TalkDeviceOrgActivity::class.java)
            intent.putExtra("type",showType)
            intent.putExtra("maxMemberCount",maxMemberCount)
            intent.putExtra("userIds",userIds)
            intent.putExtra("groupId",groupId)
            intent.putExtra("groupName",groupName)
            intent.putExtra("uuid",uuid)
            startActivity(intent)
        }
        mBindings.layCamera.getChildAt(0).setOnClickListener {
            val intent = Intent(requireActivity(), CameraOrgActivity::class.java)
            intent.putExtra("type",showType)
            intent.putExtra("maxMemberCount",maxMemberCount)
            intent.putExtra("userIds",userIds)
            intent.putExtra("groupId",groupId)
            intent.putExtra("groupName",groupName)
            intent.putExtra("uuid",uuid)
            startActivity(intent)
        }
        mBindings.layCommon.getChildAt(0).setOnClickListener {
            val intent = Intent(requireActivity(), FavouriteGroupListActivity::class.java)
            intent.putExtra("group_type","6100")
            intent.putExtra("type",showType)
            intent.putExtra("maxMemberCount",maxMemberCount)
            intent.putExtra("userIds",userIds)
            intent.putExtra("groupId",groupId)
            intent.putExtra("groupName",groupName)
            intent.putExtra("uuid",uuid)
            startActivity(intent)
        }
        mBindings.layDevice.getChildAt(0).setOnClickListener {
            val intent = Intent(requireActivity(), FavouriteDeviceListActivity::class.java)
            intent.putExtra("type",showType)
            intent.putExtra("maxMemberCount",maxMemberCount)
            intent.putExtra("userIds",userIds)
            intent.putExtra("groupId",groupId)
            intent.putExtra("groupName",groupName)
            intent.putExtra("uuid",uuid)
            startActivity(intent)
        }
        mBindings.ivDial.setOnClickListener {
            // The dial-pad dialog is created on first use and reused afterwards.
            if (mDialog == null) {
                mDialog = KeyboardDialog(requireActivity(), R.style.dialog_style)
            }
            mDialog?.show()
        }
        //已选人员查看
        mBindings.tvCheck.setOnClickListener {
            // Toggled on open and again on dismiss, so the checked state tracks whether the dialog
            // is showing.
            mBindings.tvCheck.toggle()
            if (mSelectDialog == null) {
                mSelectDialog = SelectedDeptAndUserDialog(
                    requireActivity(),
                    R.style.dialog_style,
                    this,
                    showType,
                    maxMemberCount!!
                )
            }
            // When adding to an existing group, the dialog is told the current members and group
            // each time it opens.
            if (!TextUtils.isEmpty(groupId)) {
                mSelectDialog?.setAddGroupMemberInfo(userIds, groupId)
            }
            mSelectDialog?.show()
            // Setting the listener replaces the one from the previous open, so each dismiss
            // toggles once.
            mSelectDialog?.setOnDismissListener {
                mBindings.tvCheck.toggle()
            }
        }
        //确定
        mBindings.tvSure.setOnClickListener {
            if (selectData != null) {
                // Empty is judged only by the department, group and top-contact lists; a null list
                // fails its == 0 test, so it does not count as empty.
                if (selectData!!.deptList?.size == 0 && selectData!!.groupList?.size == 0 && selectData!!.topContactsList?.size == 0) {
                    ToastUtils.showShort("请至少选择一位聊天对象")
                    return@setOnClickListener
                }
                when (showType) {
                    // Mode 2 only closes the screen; the selection itself stays in the shared
                    // LiveData.
                    2 -> activity?.finish()
                    3 -> {//进行喊话
                        // Without a groupId a new talk is started; with one, the selection is
                        // added to that talk and userIds is required.
                        if (TextUtils.isEmpty(groupId)) {
                            mViewModel.handleTalk(selectData!!)
                        } else {
                            //添加成员
                            mViewModel.addMemberToTalk(groupId!!, selectData!!, userIds!!)
                        }
                    }
                    else -> {
                        // For other modes, a groupId means adding members to that group; otherwise
                        // a new group is created from the selection.
                        if (!TextUtils.isEmpty(groupId)) {
                            //添加群成员
                            mViewModel.addGroupMembers(groupId!!, selectData!!, userIds!!)
                        } else {
                            //创建群聊
                            mViewModel.createGroup(selectData!!)
                        }
                    }
                }
            } else {
                ToastUtils.showShort("请至少选择一位聊天对象")
            }

        }
    }

    /**
     * True while the user's finger drives the list, so that only manual scrolling moves the
     * letter-bar highlight.
     */
    private var scrollByDragging = false

    /**
     * Keeps the letter bar in step with the list's first visible contact during manual scrolling.
     */
    inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    scrollByDragging = true
                }
                // A smooth scroll started from the letter bar reports SETTLING, so it clears the
                // flag and does not re-highlight letters while it runs; IDLE leaves the flag
                // unchanged.
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    scrollByDragging = false
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (scrollByDragging) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // The first visible row's pinyin initial, upper-cased with Locale.ROOT, picks the
                // highlighted letter; for example, "zhang" gives "Z".
                val position = layoutManager.findFirstVisibleItemPosition()
                val char =
                    contactItemAdapter.datas[position].pinyin.substring(0, 1)
                        .uppercase(Locale.ROOT)
                charNavAdapter.setSelectChar(char)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Reloads favourites each time the screen returns, so changes made in launched screens
        // show up.
        mViewModel.getFavouriteContacts()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Shows a toast when the microphone or camera permission check does not report
            // granted.
            NOT_NOTICE ->//权限未授予时提示
                if (context!=null &&
                    context?.let {
                        ContextCompat.checkSelfPermission(it, "android.permission-group.MICROPHONE")
                    }!=PackageManager.PERMISSION_GRANTED ||
                    context?.let {
                        ContextCompat.checkSelfPermission(it,"android.permission-group.CAMERA")
                    }!=PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShort("未开启权限，可能影响程序使用")
                }
        }
    }

    override fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }

    /**
     * Clears the shared selection before leaving so the next picker starts empty; finish() only
     * schedules closing, so requireActivity() still works for the navigation after it.
     */
    override fun createGroupSuc(sessionId: String, name: String) {
        SelectGroupChatLiveData.getInstance().clear()
        requireActivity().finish()
        MessageEntry.gotoGroupChatActivity(requireActivity(), sessionId, name)
    }

    override fun createGroupFailed() {
        // Shows a toast with empty text through showToast.
        showToast("")
    }

    override fun addGroupMemberSuc(sessionId: String) {
        SelectGroupChatLiveData.getInstance().clear()
        requireActivity().finish()
        // Opens the group chat with FLAG_ACTIVITY_CLEAR_TOP.
        MessageEntry.gotoGroupChatActivity(
            requireActivity(),
            sessionId,
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
    }

    override fun gotoP2PChat(sessionId: String) {
        SelectGroupChatLiveData.getInstance().clear()
        requireActivity().finish()
        // Falls back to the normal chat if the user lookup fails.
        UserHelper.getUserById(sessionId, object : UserHelper.QueryUserCallBack {
            override fun onFailed(msg: String?) {
                MessageEntry.gotoP2PChatActivity(requireActivity(), sessionId)
            }

            override fun onResult(user: User) {
                // user.type chooses between the plain chat and the device-detail route, which
                // receives a TopContacts built from the session id and user.
                if (user.type == "") {

                    MessageEntry.gotoP2PChatActivity(requireActivity(), sessionId)
                } else {

                    DefaultUriRequest(
                        requireActivity(),
                        "/xmessage/contact/device_detail_info"
                    )
                        .putExtra("contact", TopContacts(sessionId, user))
                        .start()
                }
            }

        })
    }

    override fun startTalkUnit(isGroup: Boolean, number: String, name: String) {
        SelectGroupChatLiveData.getInstance().clear()
        requireActivity().finish()
        // Picks the talk type string from whether the target is a group.
        val loginType = if (isGroup) "group_talk_call" else "single_talk_call"
        // The talk screen opens only if ConversationHelper.startTalk returns true.
        if (ConversationHelper.startTalk(number, loginType)) {
            MessageEntry.gotoTalkUnitActivity(requireActivity(), isGroup, number, false)
        }
    }

    override fun addTalkMemberSuc(sessionId: String) {
        SelectGroupChatLiveData.getInstance().clear()
        requireActivity().finish()
    }

    /**
     * Smooth scroller that aligns the target row with the start of the list instead of scrolling
     * the least distance.
     */
    inner class TopSmoothScroller : LinearSmoothScroller {
        constructor(context: Context) : super(context)

        override fun getHorizontalSnapPreference(): Int {
            return SNAP_TO_START
        }

        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START;
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the selection dialog so it is not left on the window of a destroyed activity.
        mSelectDialog?.dismiss()
    }

    override fun onChanged(t: SelectDeptAndUserBean) {
        //总共选中人员条数
        this.selectData = t
        val deptNum = t.deptList.size
        val groupNum = t.groupList.size
        val topContactNum = t.topContactsList.size
        // Total people are top contacts plus the department user count plus group members;
        // departments and groups count toward the summary text but not this total.
        val userNum = t.topContactsList.size + t.deptUserCount + t.groupMembers.size

        val sb = StringBuilder()
        if (deptNum > 0) {
            sb.append("${deptNum} 个部门")
        }
        if (groupNum > 0) {
            // Any non-empty prefix is at least 5 characters, for example "2 个部门", so length > 4
            // means a previous part exists and needs a comma.
            if (sb.length > 4) sb.append(",")
            sb.append("${groupNum} 个群组")
        }
        if (topContactNum > 0 || t.groupMembers.size > 0) {
           if (sb.length > 4) sb.append(",")

            // When adding to an existing group, the count is reduced by one; for example, 3
            // contacts and 4 group members give 6 instead of 7.
            sb.append(
                "${
                    if (!TextUtils.isEmpty(groupId)) {
                        topContactNum - 1 + t.groupMembers.size
                    } else {
                        topContactNum + t.groupMembers.size
                    }
                } 个常用联系人或设备"
            )
        }
        mBindings.tvCheck.text = sb.toString()
        // Example without a groupId: 3 top contacts, a department user count of 10 and 4 group
        // members give userNum 17, shown as "17 /" followed by maxMemberCount and ")"; with a
        // groupId, 16 is shown.
        mBindings.tvSure.text =
            if (!TextUtils.isEmpty(groupId)) {
                "${userNum - 1} /$maxMemberCount)"
            } else {
                "$userNum /$maxMemberCount)"
            }
    }

}
