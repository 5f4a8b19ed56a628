/*
 * Opens one group chat. It checks the session id from the intent, asks the server for the group's
 * details, and then adds a GroupChatRoomFragment whose arguments come from that reply. If the
 * request fails with a network error, the arguments come from the intent instead. The title bar
 * follows renames from three sources: the server reply, the EventBus group_name_update event and a
 * result returned with request code 123. While resumed, the session id is registered with
 * AvChatService as the current chat; onStop clears it again.
 */
package com.selnedex.message.group

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.common.hatom.core.MelleraFragment
import com.mellera.mhttp.MelleraHttp
import com.mellera.router.annotation.RouterUri
import com.selnedex.chat.R
import com.selnedex.common.business.message.AvChatService
import com.selnedex.common.business.message.bean.ReceiveMessageBean
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.bean.GroupInfo
import com.selnedex.common.network.req.GetGroupInfoReq
import com.selnedex.common.utils.AndroidBug5497Workaround
import com.selnedex.common.utils.MelleraDataHelper
import com.selnedex.common.utils.PermissionUtilsEx
import com.selnedex.common.widget.CommonDialog
import com.gyf.immersionbar.ImmersionBar
import com.selnedex.common.widget.bar.TitleBarView
import com.selnedex.message.chat.ChatRoomDetailActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RouterUri(path = ["/xmessage/message/group/chat"])
class GroupChatActivity : AppCompatActivity() {

    /**
     * Nullable because it comes from getStringExtra. Once onCreate passes its emptiness check, it
     * is non-empty, and every later `sessionId!!` relies on that.
     */
    var sessionId: String? = ""
    /**
     * Stays -1.0 when the intent has no sessionSeq extra. It is only passed on to the fragment.
     */
    private var sessionSeq: Double = -1.0
    /**
     * Stays "" unless the intent carries the extra. The fragment receives it only on the
     * network-error path, where the server's group number is unavailable.
     */
    var groupNumber: String = ""
    var groupName: String = ""

    private val compositeDisposable = CompositeDisposable()

    /**
     * Request code for the app-settings screen. onActivityResult gives it no special handling
     * beyond forwarding it to the fragments.
     */
    private val NOT_NOTICE = 324

    /**
     * Requests storage permission, asking again whenever a rationale is due. Denial always shows a
     * toast. If any permission is denied forever, a dialog also offers to open this app's system
     * settings page.
     */
    private fun initPermission(){

        PermissionUtils.permission(PermissionConstants.STORAGE)
            .rationale{_,shouldRequest->
                shouldRequest.again(true)
            }
            .callback(object :PermissionUtils.FullCallback{
                override fun onDenied(
                    deniedForever: MutableList<String>,
                    denied: MutableList<String>
                ) {
                    ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                    if(!deniedForever.isEmpty()){
                        val dialog=CommonDialog(this@GroupChatActivity)
                        dialog.setContent("需要申请系统存储权限，是否跳转到权限申请界面")
                            .setCancelClickListener{
                                dialog.dismiss()
                                ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                            }
                            .setSureListener{
                                val intent = Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                ).setData(Uri.fromParts("package", packageName, null))
                                startActivityForResult(intent, NOT_NOTICE)
                                dialog.dismiss()
                            }
                            .show()
                    }
                }

                override fun onGranted(granted: MutableList<String>) {
                    // The granted list can hold only part of the STORAGE group, so all of it is
                    // checked before treating the request as a full grant.
                    if (!PermissionUtilsEx.checkPermissionAllGranted(granted, PermissionConstants.STORAGE)) {
                        ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                    }
                }
            })
            .request()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.xmsg_activity_group_chat)
        AndroidBug5497Workaround.assistActivity(this)
        // Registered before the empty-session early return. onDestroy unregisters on every path,
        // including the one where the screen finishes at once.
        EventBus.getDefault().register(this)
        sessionId = intent.getStringExtra("sessionId")
        sessionSeq = intent.getDoubleExtra("sessionSeq", -1.0)
        if (intent.hasExtra("groupNumber")) {
            // hasExtra keeps the "" default when the extra is absent. The `!!` assumes that an
            // extra which is present holds a non-null String.
            groupNumber = intent.getStringExtra("groupNumber")!!
        }
        if (intent.hasExtra("groupName")) {
            groupName = intent.getStringExtra("groupName")!!
        }


        // isEmpty is true for both null and "", so a missing extra and an empty one both close the
        // screen.
        if (TextUtils.isEmpty(sessionId)) {
            ToastUtils.showShort("所选群组不存在")
            finish()
            return
        }

        initView()
        initPermission()
    }

    private fun initView() {
        val titleBar = findViewById<TitleBarView>(R.id.titleBar)
        titleBar.setWhiteTitleTheme()
        titleBar.setBackClickListener {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this)
            }
            finish()
        }
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init()
        val imageView = ImageView(this)
        imageView.setBackgroundResource(R.drawable.icon_chat_room_more)
        // The "more" icon opens ChatRoomDetailActivity for this session.
        titleBar.addRightView(imageView)  {
            ChatRoomDetailActivity.startActivity(this, true, sessionId!!)
        }


        // The request runs on a new thread, and both result handlers run on the main thread, where
        // they touch views and the fragment manager.
        compositeDisposable.add(
            MelleraHttp.getInstance().create(ApiService::class.java)
                .getGroupInfo(GetGroupInfoReq(sessionId!!, SPUtils.getInstance().getString("xmsg_user_id")))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // 判断当前用户是否在用户群中，如果不在用户群中关闭界面并清除数据库相关数据
                    if (!isInGroup(it.members)) {
                        // A non-member's local chat rows for this session are deleted right away.
                        // The fragment and title below are still set, so the chat shows for 1500
                        // ms before the delayed toast and finish.
                        val db = AppDatabase.getInstance(Utils.getApp()).chatDao()
                        db.deleteBySessionId(sessionId!!)
                        Handler(Looper.getMainLooper()).postDelayed({
                            ToastUtils.showShort("您已不在当前聊天室")
                            finish()
                        }, 1500)
                    }
                    val bundle = Bundle()
                    bundle.putString("sessionId", sessionId)
                    bundle.putString("groupNumber", it.number)
                    // isPublic is true only when the group's type string equals "6061" exactly.
                    bundle.putBoolean("isPublic", it.type == "6061")
                    bundle.putInt("member_size", it.members.size)
                    bundle.putDouble("sessionSeq", sessionSeq)
                    if (supportFragmentManager.findFragmentById(R.id.chatFragment) == null)
                        supportFragmentManager.beginTransaction()
                            .add(R.id.chatFragment, GroupChatRoomFragment::class.java, bundle)
                            .commit()
                    titleBar.setTitleText(it.name)
                }, {
                    // Failures are told apart only by the exact text of the error message. The
                    // first two cases and the final else all delete the local chat rows, show a
                    // toast and fall through to finish().
                    if(it.message=="资源不存在。"){
                        ToastUtils.showShort("群组已解散")
                        AppDatabase.getInstance(this).chatDao().deleteBySessionId(sessionId!!)
                    }else if(it.message=="com.selnedex.common.network.EmptyRsp cannot be cast to com.selnedex.common.network.bean.GroupInfo"){
                        ToastUtils.showShort("群组已解散")
                        AppDatabase.getInstance(this).chatDao().deleteBySessionId(sessionId!!)
                    }else if(it.message=="网络异常"){
                        ToastUtils.showShort("网络异常")
                        // On a network error, the chat still opens from the intent's fallback
                        // values. isPublic and member_size are left out of the bundle, since no
                        // group info arrived.
                        val bundle = Bundle()
                        bundle.putString("sessionId", sessionId)
                        bundle.putString("groupNumber", groupNumber)
                        bundle.putDouble("sessionSeq", sessionSeq)
                        if (supportFragmentManager.findFragmentById(R.id.chatFragment) == null)
                            supportFragmentManager.beginTransaction()
                                .add(R.id.chatFragment, GroupChatRoomFragment::class.java, bundle)
                                .commit()
                        titleBar.setTitleText(groupName)
                        // Returns from the error lambda only, skipping the finish() below so the
                        // offline chat stays open.
                        return@subscribe
                    }else{
                        ToastUtils.showShort(it.message)
                        AppDatabase.getInstance(Utils.getApp()).chatDao().deleteBySessionId(sessionId!!)
                    }
                    finish()
                })
        )
    }

    /**
     * Compares each member's resId with the stored user id. An empty member list returns false,
     * which closes the screen.
     */
    private fun isInGroup(members: List<GroupInfo.Member>): Boolean {
        for (member in members) {
            if (member.resId == SPUtils.getInstance().getString("xmsg_user_id")) {
                return true
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successful result with request code 123 carries a new group name. An empty name
        // finishes the screen. The title is set to newName in every case, including null when the
        // extra is absent.
        if (resultCode == Activity.RESULT_OK && requestCode == 123) {
            val newName = data?.getStringExtra("new_group_name")
            newName?.let {
                if (it.isEmpty()) {
                    finish()
                }
            }
            findViewById<TitleBarView>(R.id.titleBar).setTitleText(newName)
        }
        // Every result, whatever its code, is passed to each attached fragment, so
        // GroupChatRoomFragment receives results for requests it started.
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        AvChatService.currentChatId = sessionId!!
    }

    override fun onStop() {
        super.onStop()
        AvChatService.currentChatId = ""
        // If MelleraDataHelper holds a message fragment, it is cast to MelleraFragment and its
        // "backChart" handler is called with an empty argument.
        MelleraDataHelper.get().getMelleraMessageFragment()?.let {
            (it as MelleraFragment).callHandler("backChart", "", null)
        }
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the title bar can be updated directly. Events for other
     * sessions and types other than "msg" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMessage(msg: ReceiveMessageBean) {
        if (msg.sessionId != sessionId) {
            return
        }
        if (msg.type == "msg") {
            if (msg.msgData.msgType == "group_name_update") {
                findViewById<TitleBarView>(R.id.titleBar).setTitleText(msg.msgData.newName)
            }

        }
    }

}
