/*
 * Shows the settings screen for one chat session, either a one-to-one chat or a group, chosen by
 * the sessionId and isGroup extras of the launch intent. onCreate reads those extras, registers
 * two result launchers and calls initView, which wires the member grid, the favourite and pin
 * switches and the click handlers. Group details arrive later through the view model's groupInfo
 * LiveData, whose observer rebuilds the grid and the shared fields groupId, groupName, creator,
 * members and userIds that the click handlers and dialogs then read. The view model reports
 * outcomes back through the navigator callbacks, and while the screen is resumed its session id is
 * published as AvChatService.currentChatId.
 */
package com.selnedex.message.chat

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.chat.BR
import com.selnedex.chat.R
import com.selnedex.chat.databinding.ActivityChatRoomDetailBinding
import com.selnedex.common.adapter.PersonAdapter
import com.selnedex.common.base.BaseTitleViewActivity
import com.selnedex.common.base.quickAdapter.BaseQuickAdapter
import com.selnedex.common.base.quickAdapter.listener.OnItemClickListener
import com.selnedex.common.business.camera.util.ScreenUtils
import com.selnedex.common.business.message.AvChatService
import com.selnedex.common.business.message.entry.MessageEntry
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.dao.ChatDao
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.livedata.SelectGroupChatLiveData
import com.selnedex.common.network.bean.GroupInfo
import com.selnedex.common.utils.LoggerUtils
import com.selnedex.common.utils.UserHelper
import com.selnedex.common.widget.LoadingDialog
import com.selnedex.message.chat.record.view.SearchMsgRecordActivity
import com.selnedex.message.group.XMsgGroupQCodeActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Collections

/**
 * Implements ChatRoomDetailNavigator so the view model can call back into the screen, and
 * OnItemClickListener for taps on the member grid.
 */
class ChatRoomDetailActivity :
    BaseTitleViewActivity<ActivityChatRoomDetailBinding, ChatRoomDetailViewModel>(),
    ChatRoomDetailNavigator, OnItemClickListener {

    companion object {
        /**
         * Starts with request code 123, so the caller receives the group-name result in its
         * onActivityResult.
         */
        fun startActivity(context: Activity, isGroup: Boolean, sessionId: String) {
            val intent = Intent(context, ChatRoomDetailActivity::class.java)
            intent.putExtra("sessionId", sessionId)
            intent.putExtra("isGroup", isGroup)
            context.startActivityForResult(intent, 123)
        }
    }

    /**
     * These initializers run at construction, before onCreate, and pass the activity itself as the
     * context to AppDatabase.getInstance.
     */
    private val userDao = AppDatabase.getInstance(this).userDao
    private val chatDao: ChatDao = AppDatabase.getInstance(this).chatDao()
    private var dialog: LoadingDialog? = null
    /**
     * Replaced in onCreate by the intent extra; later code reads it with sessionId!!, so the
     * launcher must supply it.
     */
    private var sessionId: String? = ""
    var mDialog: Dialog? = null
    var delDialog: Dialog? = null
    private var groupId: String? = null
    private var groupName: String? = null
    /**
     * True when the creator in the latest group details equals the id stored in SPUtils; it adds
     * the remove-member tile and makes the confirm dialog delete the group instead of quitting it.
     */
    private var isMyGroup = false
    private var groupType: String? = null
    private var isGroup: Boolean = false
    /**
     * Runs parallel to the adapter's member tiles: index i holds the user id shown at grid
     * position i. For example, after the creator swap below, userIds[0] is the creator and tile 0
     * shows the creator's name.
     */
    private val userIds = mutableListOf<String>()
    /**
     * Assigned only when group details arrive, so reading it earlier throws.
     */
    private lateinit var members: ArrayList<GroupInfo.Member>
    private var creator: String? = null
    /**
     * Set when ModifyChatRoomNameActivity returns a new name; onBackPressed then hands groupName
     * back to the caller.
     */
    private var needReturnResult = false
    private lateinit var registerModifyRoomNameActivity: ActivityResultLauncher<Intent>
    private lateinit var registerDelMemberActivity: ActivityResultLauncher<Intent>
    /**
     * Holds the top-contact subscription; disposed in onDestroy so its callback no longer touches
     * the binding afterwards.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun getBindingVariable(): Int = BR._all

    /**
     * ViewModelProvider keyed on this activity returns the same instance for as long as the
     * activity's view model store lives.
     */
    override fun getViewModel(): ChatRoomDetailViewModel = ViewModelProvider(this).get(ChatRoomDetailViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.activity_chat_room_detail

    private fun initView() {
        mBinding.titleBar.setBackClickListener { onBackPressed() }
        mBinding.titleBar.setWhiteTitleTheme()
        mBinding.titleBar.setTitleText("")
        mBinding.isGroup = isGroup
        immersionBar?.statusBarDarkFont(true, 0.2f)?.init()
        val adapter = PersonAdapter()
        adapter.setOnItemClickListener(this)
        // Five columns, so member tiles wrap into rows of five.
        mBinding.userListView.layoutManager = GridLayoutManager(this, 5)
        mBinding.userListView.adapter = adapter
        mBinding.switchCollect.text = if (isGroup) "" else ""
        mBinding.switchCollect.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                if (isChecked) {
                    if (isGroup) {
                        mViewModel.addFavourite(groupId!!)
                    } else {
                        // One-to-one favourites are keyed by the peer's resId, looked up from the
                        // local user table by sessionId.
                        val user = AppDatabase.getInstance(this).userDao.queryUserById(sessionId!!)
                        mViewModel.addFavourite(user?.resId ?: "")
                    }
                } else {
                    if (isGroup) {
                        mViewModel.deleteFavouriteGroup(groupId!!)
                    } else {
                        val user = AppDatabase.getInstance(this).userDao.queryUserById(sessionId!!)
                        mViewModel.deleteFavouriteGroup(user?.resId ?: "")
                    }
                }
            }
        }
        // A group loads its members through getGroupDetail, whose result arrives in the groupInfo
        // observer below; a one-to-one chat fills the grid at once with the peer and an "add"
        // tile.
        if (isGroup) {
            mViewModel.getGroupDetail(sessionId!!)
        } else {
            val userById = UserHelper.getUserNameById(sessionId)
            adapter.addData(userById)
            adapter.addData("add")
            // The peer is the only entry in userIds; the "add" tile at position 1 has no id.
            userIds.add(sessionId!!)
            val dao = AppDatabase.getInstance(this).topContactsDao()
            // Queries on a new thread and sets the switch on the main thread; a result of 1 turns
            // it on. Because this is set in code, the isPressed check above stops it from calling
            // addFavourite.
            compositeDisposable.add(dao.isContact(SPUtils.getInstance().getString(""), sessionId!!)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mBinding.switchCollect.isChecked = it == 1
                })
        }
        // Runs for every emission, including the reload after DelGroupMemberActivity returns OK,
        // so the adapter and userIds are cleared before refilling.
        mViewModel.groupInfo.observe(this) {
            dismissLoading()
            // A null value means the load failed; the grid and fields keep their previous
            // contents.
            it ?: run {
                LoggerUtils.e("ChatRoomDetailActivity", "getGroupInfo failed")
                return@observe
            }
            members = it.members
            adapter.clear()
            userIds.clear()
            // Move the group creator to the front of the member list
            var creatorIndex = -1
            // Scans every member and keeps the index of the last one whose resId equals the
            // creator id.
            for (member in it.members) {
                if (member.resId == it.creator) {
                    creatorIndex = it.members.indexOf(member)
                }
            }
            if (creatorIndex != -1) {
                // Swaps inside it.members, the same list just stored in members, so
                // DelGroupMemberActivity also receives the creator first. Example: [A, B, C] with
                // creator C becomes [C, B, A].
                Collections.swap(it.members, creatorIndex, 0)
            }
            // Names and ids are added in the same order so tile position and userIds index match.
            for (member in it.members) {
                adapter.addData(member.name)
                userIds.add(member.resId)
            }
            creator = it.creator
            groupId = it.id
            groupName = it.name
            groupType = it.type
            isMyGroup = creator == SPUtils.getInstance().getString("")
            mBinding.isMyGroup = isMyGroup
            mBinding.groupName = it.name
            mBinding.groupNumber = it.displayNumber
            if (it.type == "") {
                mBinding.groupType = ""
                mBinding.tvDeleteLeave.visibility = View.VISIBLE
                // Only turns the switch on; any other value leaves its earlier state.
                if (it.isCollection == 1) {
                    mBinding.switchCollect.isChecked = true
                }
                // Action tiles follow all members, so their positions lie past the end of userIds.
                adapter.addData("add")
                if (isMyGroup) {
                    adapter.addData("del")
                }
                mBinding.rlGroupCollect.visibility = View.VISIBLE
                mBinding.ivGroupHint.visibility = View.VISIBLE
                mBinding.rlGroupQcode.visibility = View.VISIBLE
                // Uses id and name from this emission, not the fields, so a later rename does not
                // change what is passed here.
                mBinding.rlGroupQcode.setOnClickListener { _ -> XMsgGroupQCodeActivity.showGroupQCode(this@ChatRoomDetailActivity, it.id, it.name) }
                mBinding.rlGroupName.setOnClickListener {
                    if (groupName == null) return@setOnClickListener
                    val intent = Intent(this, ModifyChatRoomNameActivity::class.java)
                    intent.putExtra("groupName", groupName)
                    intent.putExtra("groupId", groupId)
                    intent.putExtra("sessionId", sessionId)
                    // The returned name is applied by the callback registered in onCreate.
                    registerModifyRoomNameActivity.launch(intent)
                }
            } else {
                mBinding.groupType = ""
                mBinding.ivGroupHint.visibility = View.GONE
                mBinding.rlGroupCollect.visibility = View.GONE
                mBinding.rlGroupQcode.visibility = View.GONE
            }
        }
        mBinding.rlSearchRecord.setOnClickListener {
            SearchMsgRecordActivity.startActivity(
                this,
                sessionId!!,
                isGroup
            )
        }
        mBinding.tvClearMsg.visibility = View.GONE
        mBinding.tvDeleteLeave.setOnClickListener { showDelDialog() }
        // Reads the chat row on the calling thread; with no row the pin switch stays off and
        // toggling it stores nothing.
        val chat = chatDao.queryChatBySessionId(sessionId!!)
        mBinding.topChatSwitch.isChecked = chat?.topping == 1
        mBinding.topChatSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                // Saves the new topping flag by inserting the same row again.
                chat?.topping = if (isChecked) 1 else 0
                chat?.let { chatDao.insert(it) }
            }
        }
    }

    /**
     * Builds a full-width dialog anchored to the bottom; tapping clear asks the view model to
     * clear the session's messages, and clearSuc dismisses it.
     */
    private fun showClearDialog() {
        mDialog = Dialog(this, R.style.dialog_style)
        mDialog!!.setContentView(R.layout.dialog_clear_message)
        val window = mDialog?.window
        val lp = window?.attributes
        lp?.width = ScreenUtils.getScreenWidth(this)
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialogStyle)
        mDialog?.show()
        val clearTv = mDialog?.findViewById<TextView>(R.id.tv_clear)
        clearTv?.setOnClickListener { mViewModel.clearMsg(sessionId!!) }
        val cancelTv = mDialog?.findViewById<TextView>(R.id.tv_cancel)
        cancelTv?.setOnClickListener { mDialog?.dismiss() }
    }

    /**
     * The dialog is built once and reused, so its message reflects isMyGroup at first display,
     * while the button handler reads isMyGroup when tapped.
     */
    private fun showDelDialog() {
        val content = if (isMyGroup) "" else "\u5220\u9664\u5e76\u9000\u51fa\u672c\u7fa4\u540e\uff0c\u5c06\u4e0d\u518d\u63a5\u6536\u672c\u7fa4\u804a\u6d88\u606f\uff1f"
        if (delDialog == null) {
            delDialog = AlertDialog.Builder(this)
                .setMessage(content)
                .setPositiveButton("") { dialog, _ ->
                    dialog.dismiss()
                    if (isMyGroup) {
                        // The creator deletes the whole group; other members only quit it.
                        mViewModel.delGroup(sessionId!!)
                    } else {
                        mViewModel.quitGroup(sessionId!!)
                    }
                }
                .setNegativeButton("") { dialog, _ -> dialog.dismiss() }.create()
        }
        delDialog!!.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Only a group whose name changed sets RESULT_OK with the name; otherwise the activity
        // finishes with the default canceled result.
        if (isGroup && needReturnResult) {
            val data = Intent().apply {
                putExtra("new_group_name", groupName)
            }
            setResult(RESULT_OK, data)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before initView, which depends on both values.
        sessionId = intent.getStringExtra("sessionId")
        isGroup = intent.getBooleanExtra("isGroup", false)
        mViewModel.setNavigator(this)
        // Launchers are registered in onCreate, before the activity starts, as the Activity Result
        // API requires.
        registerModifyRoomNameActivity =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
                if (activityResult.resultCode == RESULT_OK && activityResult.data != null) {
                    // Updates the text view directly rather than through mBinding.groupName.
                    groupName = activityResult.data!!.getStringExtra("groupName")
                    mBinding.tvGroupName.text = groupName
                    needReturnResult = true
                }
            }
        registerDelMemberActivity =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Any OK result reloads group details, which re-runs the groupInfo observer and
                // rebuilds the grid.
                if (it.resultCode == RESULT_OK) {
                    mViewModel.getGroupDetail(sessionId!!)
                }
            }
        initView()
    }

    override fun clearSuc() {
        mDialog?.dismiss()
        ToastUtils.showShort("\u5df2\u6e05\u7a7a\u804a\u5929\u8bb0\u5f55")
        finish()
    }

    /**
     * Sets RESULT_OK with the new_group_name extra, the same key onBackPressed uses, then closes
     * the screen.
     */
    override fun quitSuc() {
        delDialog?.dismiss()
        ToastUtils.showShort("")
        val data = Intent().apply {
            putExtra("new_group_name", "")
        }
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * Reverts the switch when adding fails; setting isChecked in code does not pass the isPressed
     * check, so no new request is sent.
     */
    override fun collectFail() {
        mBinding.switchCollect.isChecked = false
    }

    override fun delCollectFail() {
        mBinding.switchCollect.isChecked = true
    }

    /**
     * Compares the tapped item with marker strings to pick an action; other taps open the member
     * at that position.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position]
        if (item == "") {
            for (id in userIds) {
                val user = userDao.queryUserById(id)
                val userId = SPUtils.getInstance().getString("")
                user?.let { SelectGroupChatLiveData.getInstance().addGroupMembers(TopContacts(userId, it)) }
            }
            // The group member limit is read from SPUtils key groupMemberLimit, 8 if nothing is
            // stored.
            MessageEntry.gotoContactListForGroup(this, userIds as ArrayList<String>?, groupId, groupName, SPUtils.getInstance().getInt("groupMemberLimit", 8))
        } else {
            if (item == "") {
                val intent = Intent(this, DelGroupMemberActivity::class.java)
                // Passes the member list with the creator already swapped to the front.
                intent.putParcelableArrayListExtra("group_members", members)
                intent.putExtra("groupName", groupName)
                intent.putExtra("groupId", groupId)
                intent.putExtra("creator", creator)
                registerDelMemberActivity.launch(intent)
            } else {
                val userId = SPUtils.getInstance().getString("")
                // Position is used as an index into userIds, which holds because member tiles come
                // before the action tiles.
                val user = userDao.queryUserById(userIds[position])
                // Tapping your own entry, matched by stored user_number, does nothing.
                if (user?.number == SPUtils.getInstance().getString("user_number"))
                    return
                if (user != null) {
                    // The user's type picks the route: one opens the external-user page with name
                    // and number, the other opens contact details with a TopContacts entry.
                    if (user.type == "") {
                        DefaultUriRequest(this, "/xmessage/contact/external_user")
                            .putExtra("user_name", user.name)
                            .putExtra("phone_number", user.number)
                            .start()
                    } else {
                        DefaultUriRequest(this, "/xmessage/contact/contact_detail_info")
                            .putExtra("contact", TopContacts(userId, user))
                            .start()
                    }
                }
            }
        }
    }

    /**
     * Each call creates a new LoadingDialog and replaces the reference, so dismissLoading closes
     * only the latest one.
     */
    override fun showLoading(msg: String) {
        dialog = LoadingDialog(this)
        dialog!!.show(msg)
    }

    override fun dismissLoading() {
        if (dialog != null) {
            dialog!!.dismiss()
            // Clearing the reference makes repeated calls do nothing.
            dialog = null
        }
    }

    override fun restoreState() {
        // For one-to-one chats, mirrors the favourite switch into the local top-contacts table:
        // inserted when checked, deleted when not; group chats are left alone.
        if (!isGroup) {
            val user = AppDatabase.getInstance(this).userDao.queryUserById(sessionId!!)
            if (user == null) return
            val contacts = TopContacts(SPUtils.getInstance().getString(""), user)
            if (mBinding.switchCollect.isChecked) {
                AppDatabase.getInstance(this).topContactsDao().insert(contacts)
            } else {
                AppDatabase.getInstance(this).topContactsDao().delete(contacts)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Cleared when the screen stops and set again in onResume, so it names this session only
        // while the screen is in the foreground.
        AvChatService.currentChatId = ""
    }

    override fun onResume() {
        super.onResume()
        AvChatService.currentChatId = sessionId!!
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy so the top-contact callback cannot fire during teardown.
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
