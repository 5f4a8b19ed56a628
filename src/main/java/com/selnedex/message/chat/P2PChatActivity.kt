/*
 * Opens a one-to-one chat screen for the session id passed in the launching intent. On create it
 * registers on the default EventBus, loads the counterpart user asynchronously, inserts a local
 * Chat row if this owner has none, then builds the title bar and adds ChatRoomFragment. Storage
 * permission is requested at the same time, independent of the user lookup. While resumed, the
 * session id is published to AvChatService as the current chat, and it is cleared again on stop.
 * Every activity result is forwarded to all attached fragments.
 */
package com.selnedex.message.chat

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.common.hatom.core.MelleraFragment
import com.mellera.router.annotation.RouterUri
import com.selnedex.chat.R
import com.selnedex.common.business.message.AvChatService
import com.selnedex.common.business.message.event.OnOffLineEvent
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.dao.ChatDao
import com.selnedex.common.database.dao.UserDao
import com.selnedex.common.database.table.Chat
import com.selnedex.common.database.table.User
import com.selnedex.common.utils.AndroidBug5497Workaround
import com.selnedex.common.utils.MelleraDataHelper
import com.selnedex.common.utils.PermissionUtilsEx
import com.selnedex.common.utils.UserHelper
import com.selnedex.common.widget.CommonDialog
import com.gyf.immersionbar.ImmersionBar
import com.selnedex.common.widget.bar.TitleBarView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * p2p模式
 *
 */
@RouterUri(path = ["/xmessage/message/p2p/chat"])
class P2PChatActivity : AppCompatActivity() {

    /**
     * Request code for the app-settings screen opened after a permanent storage denial.
     */
    private val NOT_NOTICE = 0x144

    //会话id
    private var sessionId: String? = ""

    //会话seq
    private var sessionSeq: Double = -1.0

    //用户数据
    private var userBean: User? = null

    /**
     * Assigned in initData before the user query starts, because the query callback reads it; an
     * earlier read throws UninitializedPropertyAccessException.
     */
    private lateinit var chatDao: ChatDao

    private lateinit var userDao: UserDao

    /**
     * Called only from the user query success callback. It passes the session id, the loaded
     * user's number (null if userBean is unset) and the sequence as arguments, and adds
     * ChatRoomFragment to the chatFragment container.
     */
    private fun initChatRoom() {
        if (supportFragmentManager.findFragmentById(R.id.chatFragment) != null) return
        //初始化聊天界面
        val bundle = Bundle()
        bundle.putString("sessionId", sessionId)
        bundle.putString("userNumber", userBean?.number)
        bundle.putDouble("sessionSeq", sessionSeq)
        supportFragmentManager.beginTransaction()
            .add(R.id.chatFragment, ChatRoomFragment::class.java, bundle).commit()
    }

    private fun initData() {
        //拿到会话id
        sessionId = intent.getStringExtra("sessionId")
        // Without the extra this falls back to -1.0, the same value as the field default.
        sessionSeq = intent.getDoubleExtra("sessionSeq", -1.0)
        if (TextUtils.isEmpty(sessionId)) {
            ToastUtils.showShort("所选不存在")
            finish()
        }
        chatDao = AppDatabase.getInstance(Utils.getApp()).chatDao()
        userDao = AppDatabase.getInstance(Utils.getApp()).userDao
        // The current account id; together with sessionId it decides whether this owner already
        // has a chat row.
        val userId = SPUtils.getInstance().getString("xmsg_user_id")
        UserHelper.getUserById(sessionId, object : UserHelper.QueryUserCallBack {
            override fun onFailed(func: String?) {
                ToastUtils.showShort("所选不存在")
                finish()
            }

            override fun onResult(user: User) {
                userBean = user
                // A count of 0 means no row exists. Otherwise the existing row is left untouched,
                // so reopening the same chat never adds a duplicate.
                if (chatDao.isChatExistBySessionId(sessionId!!, userId) == 0) {
                    val chat = Chat()
                    chat.sessionId = sessionId!!
                    chat.topping = 0
                    chat.ownerId = SPUtils.getInstance().getString("xmsg_user_id")
                    chat.ownerNumber = SPUtils.getInstance().getString("user_number")
                    chat.chatType = user.type
                    chat.targetId = ""
                    // An empty name falls back to the session id. For example, a user with name ""
                    // and session "u42" gets targetName "u42".
                    chat.targetName = if (TextUtils.isEmpty(user.name)) sessionId!! else user.name
                    chat.photoUrl = user.photoUrl
                    chat.targetNumber = user.number
                    chatDao.insert(chat)
                }
                // The title and the fragment are built only after the user arrives, so the title
                // can show the name. On failure the screen finishes without either.
                initTitle()
                initChatRoom()
            }
        })
    }

    private fun initPermission() {
        // The rationale step always asks again. The outcome arrives in the FullCallback below.
        PermissionUtils.permission("STORAGE").rationale { _, shouldRequest -> shouldRequest.again(true) }
            .callback(object : PermissionUtils.FullCallback {
                override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
                    ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                    // Only permanently denied permissions lead to the settings dialog; an ordinary
                    // denial shows just the toast.
                    if (deniedForever.isNotEmpty()) {
                        val dialog = CommonDialog(this@P2PChatActivity)
                        dialog.setContent("需要申请系统存储权限，是否跳转到权限申请界面")
                            .setCancelClickListener {
                                dialog.dismiss()
                                ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                            }.setSureListener {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                val uri = Uri.fromParts("package", this@P2PChatActivity.packageName, null)
                                intent.data = uri
                                // The result returns through onActivityResult, where it is only
                                // forwarded to the fragments.
                                this@P2PChatActivity.startActivityForResult(intent, NOT_NOTICE)
                                dialog.dismiss()
                            }.show()
                    }
                }

                override fun onGranted(granted: MutableList<String>) {
                    // Granted permissions are checked against the whole STORAGE group, so a
                    // partial grant still shows the warning.
                    if (!PermissionUtilsEx.checkPermissionAllGranted(granted, "STORAGE")) {
                        ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                    }
                }
            }).request()
    }

    private fun initTitle() {
        findViewById<TitleBarView>(R.id.titleBar).setWhiteTitleTheme()
        // Activity reference used inside the click lambdas below.
        val tempActivity: P2PChatActivity = this
        findViewById<TitleBarView>(R.id.titleBar).setTitleText(userBean?.name)
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init()
        val rightView: View = ImageView(this)
        rightView.setBackgroundResource(R.drawable.icon_chat_room_more)
        findViewById<TitleBarView>(R.id.titleBar).addRightView(rightView) {
            // Tapping the more icon opens the detail screen for this session with a false flag.
            ChatRoomDetailActivity.startActivity(tempActivity, false, sessionId!!)
        }
        findViewById<TitleBarView>(R.id.titleBar).setBackClickListener {
            //关闭键盘
            if (KeyboardUtils.isSoftInputVisible(tempActivity)) {
                KeyboardUtils.hideSoftInput(tempActivity)
            }
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only code 123 with an empty "new_group_name" closes the chat. A null name gives null ==
        // true, which is false, so the chat stays open.
        if (resultCode == RESULT_OK && requestCode == 123) {
            val name = data?.getStringExtra("new_group_name")
            if (name?.isEmpty() == true) {
                finish()
            }
        }
        // Every attached fragment receives the result whatever the code is, including NOT_NOTICE.
        val fragments = supportFragmentManager.fragments
        for (mFragment in fragments) {
            mFragment.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_p2p_chat)
        AndroidBug5497Workaround.assistActivity(this)
        // Paired with the unregister in onDestroy; receiveMessage is the subscriber method.
        EventBus.getDefault().register(this)
        initData()
        initPermission()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The non-null assertion requires the intent to have supplied a session id, or this
        // throws.
        AvChatService.currentChatId = sessionId!!
    }

    override fun onStop() {
        super.onStop()
        // An empty string clears the current chat once the screen is no longer visible.
        AvChatService.currentChatId = ""
        // If the message fragment exists, it gets a "backChart" call with empty data and no
        // callback.
        val fragment = MelleraDataHelper.get().getMelleraMessageFragment()
        if (null != fragment) {
            (fragment as MelleraFragment).callHandler("backChart", "", null)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMessage(event: OnOffLineEvent) {
    }
}
