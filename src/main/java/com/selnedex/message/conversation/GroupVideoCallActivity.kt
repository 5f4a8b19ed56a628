/*
 * Runs the screen for a group video call, covering three phases: waiting for an answer, connected,
 * and teardown. It starts a floating-window service and binds to it, and the binder's state tells
 * a reopened screen which phase to show. onCreate reads the intent extras, requests the group
 * detail and chooses the waiting or connected layout. onResume binds the service, and
 * onServiceConnected then reapplies the state the binder holds. EventBus events arrive on the main
 * thread for hang-up, call status, member lists, floor changes and headset changes, and they move
 * the screen through toBeAnswered, connectCall and finishCall. Camera frames go out to the SDK,
 * and the remote stream is drawn onto surfaceView2.
 */
package com.selnedex.message.conversation

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.PowerManager
import android.text.TextUtils
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SPUtils
import com.mellera.router.annotation.RouterUri
import com.dalsabex.xmessage.XmsgSdk
import com.selnedex.chat.BR
import com.selnedex.chat.R
import com.selnedex.chat.databinding.ActivityGroupVideoBinding
import com.selnedex.common.base.BaseActivity
import com.selnedex.common.business.message.AvChatService
import com.selnedex.common.business.message.WinVideoService
import com.selnedex.common.business.message.WinVideoService.VideoControlBinder
import com.selnedex.common.business.message.bean.ReceiveMessageBean
import com.selnedex.common.business.message.bean.ReceiveMessageBean.GroupCallMember
import com.selnedex.common.business.message.event.FloorChangeEvent
import com.selnedex.common.business.message.event.HangUpEvent
import com.selnedex.common.business.message.event.OnCallingEvent
import com.selnedex.common.device.Factory
import com.selnedex.common.device.interfaces.ICameraCollect
import com.selnedex.common.device.interfaces.IPreviewCallBack
import com.selnedex.common.device.interfaces.IXmsgSdk
import com.selnedex.common.livedata.ConversationLiveData
import com.selnedex.common.network.rsp.GroupResourceRsp
import com.selnedex.common.utils.AudioType
import com.selnedex.common.utils.AudioUtils
import com.selnedex.common.utils.ConversationHelper
import com.selnedex.common.utils.ConversationHelper.ConversionStatusCallBack
import com.selnedex.common.utils.ConversationHelper.enableMicro
import com.selnedex.common.utils.ConversationHelper.hangup
import com.selnedex.common.utils.ConversationHelper.isMute
import com.selnedex.common.utils.ConversationHelper.isOpenCamera
import com.selnedex.common.utils.ConversationHelper.isSpeaker
import com.selnedex.common.utils.ConversationHelper.refuseCall
import com.selnedex.common.utils.ConversationHelper.refuseCallAndRecall
import com.selnedex.common.utils.ConversationHelper.setPhoneSpeaker
import com.selnedex.common.utils.PermissionUtilsEx
import com.selnedex.common.utils.PersonalSPUtils
import com.selnedex.common.utils.RingManager
import com.selnedex.common.utils.UserHelper
import com.selnedex.common.utils.event.HeadSetChangeEvent
import com.selnedex.common.widget.BottomRecyclerDialog
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.selnedex.message.conversation.apapter.GroupManagerAdapter
import com.selnedex.message.group.ChooseMembersActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description: 群组视频通话界面
 */

@RouterUri(path = ["/xmessage/message/group/conversion/video"])
class GroupVideoCallActivity : BaseActivity<ActivityGroupVideoBinding, ConversationViewModel>(),
    ConversationNavigator, SurfaceHolder.Callback {

    /**
     * Holds the complete member list from the latest member-change event for this group. It is
     * replaced on every event and handed to the add-members screen.
     */
    private val onCallMembers = ArrayList<GroupCallMember>()
    private var members: ArrayList<String?>? = null
    /**
     * Holds only the members whose status is "answered". The management adapter displays this
     * list. It is cleared and rebuilt on every update rather than merged.
     */
    private val groupManageList = ArrayList<GroupCallMember>()
    /**
     * Read from the "groupNumber" extra. Several calls use !! on it, so if the activity is
     * launched without that extra it throws.
     */
    private var groupNumber: String? = ""

    private var groupAdapter: GroupManagerAdapter? = null
    private var dialog: BottomRecyclerDialog? = null

    /**
     * Runs on every bind, and onResume binds each time the screen returns. The screen is rebuilt
     * from the state the service kept, and the floating window is hidden once the activity has the
     * call again.
     */
    private val connect: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder) {
            videoBinder = service as VideoControlBinder
            videoBinder?.apply {
                hideWin()
                pendingBeginTime?.invoke(this)
                pendingBeginTime = null
                // 2：等待接听，3：通话中，其余：发起呼叫
                when (state) {
                    2 -> toBeAnswered()
                    3 -> {
                        mViewModel.startTimer(beginTime)
                        connectCall()
                    }
                    else -> calling(groupNumber!!)
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            videoBinder = null
        }
    }

    /**
     * Set to true only when bindService succeeds. Both unbind paths check it and then clear it, so
     * unbindService is never called twice for one bind.
     */
    private var isBinding = false
    private var mXmsgSdkImpl: IXmsgSdk? = null
    private var helper: ICameraCollect? = null
    /**
     * True on the called side. This side shows the answer buttons, wakes the screen, and refuses
     * instead of hanging up when the user backs out before the call connects.
     */
    private var isBeCall = false
    /**
     * When true, toBeAnswered skips the waiting layout and connects immediately.
     */
    private var isJoin = false
    /**
     * Stays false until connectCall runs. It gates the owner's member-management button and the
     * tap-to-toggle controls in onTouchEvent.
     */
    private var isConnect = false
    /**
     * Caches the group detail so connectCall can work out ownership again if the response arrived
     * before the call connected.
     */
    private var groupResourceRsp: GroupResourceRsp? = null
    /**
     * Is null until onServiceConnected runs and again after a disconnect, so every use goes
     * through ?.
     */
    var videoBinder: VideoControlBinder? = null
    private var pendingBeginTime: ((VideoControlBinder) -> Unit)? = null
    private var keyguardLock: KeyguardManager.KeyguardLock? = null
    /**
     * When true, onStop minimizes the call into the floating window and unbinds. finishCall clears
     * it because the call is over. It is also cleared while the overlay permission screen is
     * showing, so that the onStop caused by that screen does not minimize the call.
     */
    private var needUnbind = true
    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_video
    }

    override fun getViewModel(): ConversationViewModel {
        return ViewModelProvider(this)[ConversationViewModel::class.java]
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarColor(R.color.black_333).statusBarDarkFont(false)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
    }

    /**
     * Must run before initView, because toBeAnswered reads isJoin and isBeCall.
     */
    private fun initData() {
        groupNumber = intent.getStringExtra("groupNumber")
        isBeCall = intent.getBooleanExtra("isBeCall", false)
        isJoin = intent.getBooleanExtra("isJoin", false)
        mViewModel.getGroupDetail(groupNumber!!)
    }

    private fun initDialog() {
        // The dialog can only be built once the group detail has arrived, because the adapter
        // needs groupId and the ownership flag. Until then openManageDialog does nothing, since
        // dialog is null.
        if (groupAdapter != null)
            dialog = BottomRecyclerDialog.Builder(this)
                .adapter(groupAdapter!!)
                .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered for the activity's whole life, including while it is stopped behind the
        // floating window, and unregistered only in onDestroy.
        EventBus.getDefault().register(this)
        mXmsgSdkImpl = Factory.getXmsgSdkImpl()
        val intent = Intent(this@GroupVideoCallActivity, WinVideoService::class.java)
        intent.putExtra(
            "from_class",
            GroupVideoCallActivity::class.java.canonicalName
        )
        // Starting the service as well as binding it keeps the service running when showPopWindow
        // unbinds. Only the stopService call in finishCall ends it.
        startService(intent)
        AvChatService.isOnConversion = true
        initData()
        initView()
        // The response can arrive before or after connectCall has run. showMemberManage is
        // therefore computed from the current isConnect each time. For a callee whose phone is
        // still ringing, the group name is also shown as the caller.
        mViewModel.groupInfo.observe(this) {
            groupResourceRsp = it
            if (it.resData != null && !TextUtils.isEmpty(it.resData.creator)
            ) {
                // Ownership is decided by comparing the group creator with the value looked up
                // under "xmsg_user_id".
                val isOwner: Boolean = it.resData.creator == SPUtils.getInstance().getString("xmsg_user_id")
                // Example: an owner whose call is still ringing gets false here. The button
                // appears once connectCall recomputes the value with isConnect set to true.
                mBinding.showMemberManage = isOwner && isConnect
                groupAdapter = GroupManagerAdapter(it.resData.groupId, isOwner)
                groupAdapter?.setList(groupManageList)
                initDialog()
                if (isBeCall && !isConnect) {
                    findViewById<Group>(R.id.callingInfoGroup).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.icon_avatar).text = it.resData.name
                    findViewById<TextView>(R.id.tvUserName).text = it.resData.name
                }
            }
        }
    }

    override fun updateTimer(date: String) {
        mBinding.tvTimer.text = date
    }

    private fun initSurfaceView() {
        // surfaceView2 carries the remote stream through the SurfaceHolder callbacks below, and
        // setZOrderOnTop puts it above the window. surfaceView goes to the camera helper for local
        // capture.
        mBinding.surfaceView2.holder.addCallback(this)
        mBinding.surfaceView2.setZOrderOnTop(true)
        mBinding.surfaceView2.setZOrderMediaOverlay(true)
        val rotation = windowManager.defaultDisplay.rotation
        helper = Factory.getCameraHelper(rotation, mBinding.surfaceView,
            object : IPreviewCallBack {
                override fun onFrame(data: ByteArray, width: Int, height: Int, format: Int) {
                    // Capture keeps running while the camera toggle is off, and frames are simply
                    // dropped. Turning the toggle back on therefore starts sending again on the
                    // very next frame.
                    if (isOpenCamera) {
                        mXmsgSdkImpl!!.inputVideo(data, width, height, format)
                    }
                }
            })
    }

    private fun initView() {
        mViewModel.setNavigator(this)
        mBinding.clickEvent = ClickEvent()
        mBinding.showNpqInfo = false
        //处理初始值状态
        mBinding.ivMute.isChecked = isMute
        mBinding.ivSpeakerphone.isChecked = isSpeaker
        mBinding.ivOpenCamera.isChecked = isOpenCamera
        mBinding.tvOpenCamera.text = if (isOpenCamera) getString(R.string.close_camera) else getString(
            R.string.open_camera
        )
        initSurfaceView()
        // An "isNewCall" extra set to true sends the screen straight to the connected layout with
        // a running timer. On the first creation videoBinder is still null, because binding only
        // happens in onResume, so beginTime is stored once the service connects.
        if (intent.hasExtra("isNewCall")
            && intent.getBooleanExtra("isNewCall", false)
        ) {
            val beginTime = mViewModel.startTimer()
            pendingBeginTime = { it.beginTime = beginTime }
            connectCall()
        } else {
            toBeAnswered()
        }
    }

    private fun openManageDialog() {
        dialog?.show()
    }

    inner class ClickEvent {
        /**
         * 挂断电话
         *
         * @param view
         */
        fun onClickHangUp(view: View) {
            // Ends the call for the caller side and then goes through the shared teardown.
            hangup(this@GroupVideoCallActivity)
            finishCall()
        }

        /**
         * 接听电话
         *
         * @param view
         */
        fun onClickAccept(view: View) {
            // Both the microphone and the camera permission are required. The rationale handler
            // always asks again.
            PermissionUtils.permission(
                "MICROPHONE",
                "CAMERA"
            )
                .rationale { activity, shouldRequest -> shouldRequest.again(true) }
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(granted: List<String>) {
                        // The granted list may be partial, so both permissions are checked here.
                        // If either is missing the call is refused and the screen closes, exactly
                        // as on a denial.
                        if (PermissionUtilsEx.checkPermissionAllGranted(granted,
                                "MICROPHONE",
                                "CAMERA")
                        ) {
                            ConversationHelper.acceptCall(2)
                        } else {
                            ToastUtils.showShort("拒绝权限，接听失败")
                            refuseCall("", 2)
                            finishCall()
                        }
                    }

                    override fun onDenied(deniedForever: List<String>, denied: List<String>) {
                        ToastUtils.showShort("拒绝权限，接听失败")
                        refuseCall("", 2)
                        finishCall()
                    }
                }).request()
        }

        /**
         * 静音
         *
         * @param view
         */
        fun onClickMute(view: View) {
            // A checked toggle means muted, so the microphone is enabled with the opposite of the
            // checked state. connectCall applies enableMicro(!isMute) again when the call
            // connects.
            isMute = (view as ToggleButton).isChecked
            if (view.isChecked) {
                enableMicro(false)
            } else {
                enableMicro(true)
            }
        }

        /**
         * 切换扬声器
         *
         * @param view
         */
        fun onClickSpeakerphone(view: View) {
            // The choice is stored in isSpeaker so a reopened screen shows it.
            // receiveHeadSetChange can later change the toggle without writing this flag.
            isSpeaker = (view as ToggleButton).isChecked
            if (!view.isChecked) {
                setPhoneSpeaker(this@GroupVideoCallActivity, false)
            } else {
                setPhoneSpeaker(this@GroupVideoCallActivity, true)
            }
        }

        /**
         * 切换摄像头
         *
         * @param view
         */
        fun onClickChangeCamera(view: View) {
            helper?.changeCamera()
        }

        /**
         * 打开或者关闭摄像头
         *
         * @param view
         */
        fun onClickOpenCamera(view: View) {
            // Only the flag changes here. onFrame reads it for every frame to decide whether to
            // forward that frame.
            isOpenCamera = (view as ToggleButton).isChecked
            findViewById<TextView>(R.id.tvOpenCamera).text = if (isOpenCamera) getString(R.string.close_camera) else getString(
                R.string.open_camera
            )
        }

        /**
         * 等待接听时拒绝接听
         *
         * @param view
         */
        fun onClickRefuse(view: View) {
            // On the waiting side, refusing uses refuseCallAndRecall rather than hangup.
            refuseCallAndRecall(this@GroupVideoCallActivity, "", 2)
            finishCall()
        }

        /**
         * 查看NPQ值信息
         *
         * @param v
         */
        fun onClickNpqInfo(v: View) {
            NPQInfoDialog(v.context, false).show()
        }

        /**
         * 切换摄像头
         *
         * @param view
         */
        fun switchCamera(view: View) {
            helper?.changeCamera()
        }

        /**
         * If overlay permission is already granted, finish() leads to onStop with needUnbind true,
         * which shows the floating window. If it is not granted, needUnbind stays false while the
         * permission screen is open, and both callbacks set it back to true.
         */
        fun showWindow(view: View) {
            if (PermissionUtilsEx.isGrantedDrawOverlays()) {
                finish()
            } else {
                needUnbind = false
                PermissionUtilsEx.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        needUnbind = true
                        finish()
                    }

                    override fun onDenied() {
                        needUnbind = true
                        // Even in the denial callback the current grant is checked again before
                        // giving up. If it has been granted, the call is minimized anyway.
                        if (PermissionUtilsEx.isGrantedDrawOverlays()) {
                            finish()
                        } else {
                            ToastUtils.showShort("悬浮窗权限不被允许，无法最小化窗口")
                        }
                    }
                })
            }
        }

        fun onClickAdd(view: View) {
            ChooseMembersActivity.startActivityForAdd(
                this@GroupVideoCallActivity,
                groupNumber,
                2,
                onCallMembers
            )
        }

        /**
         * 成员管理
         *
         * @param view
         */
        fun onClickMemberManage(view: View) {
            openManageDialog()
        }
    }

    /**
     * 点击回退键，提示用户会挂断通话
     */
    override fun onBackPressed() {
        // Pressing back never simply closes the screen. A confirmed exit refuses the call on the
        // called side before it connects, otherwise hangs up, and both paths end in finishCall.
        AlertDialog.Builder(this)
            .setMessage("正在通话中，退出将挂断通话。")
            .setPositiveButton("退出") { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
                if (isBeCall && !isConnect) {
                    refuseCallAndRecall(this, "", 2)
                } else {
                    hangup(this)
                }
                finishCall()
            }
            .setNegativeButton("取消") { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() }
            .create().show()
    }

    /**
     * Unless isJoin is set, this shows the ringing layout. The callee sees the answer controls and
     * the screen is woken. The caller sees the connected controls while waiting. The minimize
     * button stays hidden while the call is ringing.
     */
    override fun toBeAnswered() {
        if (isJoin) {
            connectCall()
        } else {
            isConnect = false
            findViewById<TextView>(R.id.btnShowWindow).visibility = View.GONE
            if (isBeCall) {
                mBinding.answerGroup.visibility = View.VISIBLE
                mBinding.connectGroup.visibility = View.INVISIBLE
                wakeUpAndUnlock(this)
            } else {
                mBinding.connectGroup.visibility = View.VISIBLE
            }
            // The initial members come from the "intent_data" extra, keeping only those with
            // status "answered". A null list leaves groupManageList empty.
            if (intent.hasExtra("intent_data")) {
                val list =
                    intent.getParcelableArrayListExtra<GroupCallMember>("intent_data")
                groupManageList.clear()
                if (list != null) {
                    for (item in list) {
                        if (item.status == "answered") {
                            groupManageList.add(item)
                        }
                    }
                }
                // If the group detail has not arrived yet, groupAdapter is null and only
                // groupManageList is updated.
                groupAdapter?.setList(groupManageList)
            }
        }
    }

    /**
     * Reached from several places: a service reconnect in state 3, the "isNewCall" extra, isJoin,
     * and onConnect. isConnect is set first so the showMemberManage value computed at the end sees
     * true.
     */
    override fun connectCall() {
        isConnect = true
        findViewById<Group>(R.id.callingInfoGroup).visibility = View.GONE
        videoBinder?.apply {
            connect()
        }
        mBinding.btnShowWindow.visibility = View.VISIBLE
        mBinding.answerGroup.visibility = View.GONE
        mBinding.connectGroup.visibility = View.VISIBLE
        // The NPQ button appears only when the "video_npq" preference is on. It defaults to off.
        mBinding.showNpqInfo = PersonalSPUtils.getBoolean("video_npq", false)
        enableMicro(!isMute)
        RingManager.getInstance().stopRing()
        // If groupResourceRsp is still null here, the groupInfo observer computes the value again
        // when the detail arrives.
        val isOwner: Boolean =
            groupResourceRsp?.resData?.creator == SPUtils.getInstance().getString("xmsg_user_id")
        mBinding.showMemberManage = isOwner && isConnect
    }

    /**
     * The steps run in a fixed order. The binder is closed while still bound. Then the service is
     * unbound and stopped. needUnbind is cleared so the onStop that finish() triggers does not try
     * to minimize a call that has ended. Audio is also switched back to normal.
     */
    override fun finishCall() {
        videoBinder?.apply {
            close()
        }
        AvChatService.isOnConversion = false
        if (isBinding) {
            unbindService(connect)
            isBinding = false
        }
        stopService(Intent(this@GroupVideoCallActivity, WinVideoService::class.java))
        needUnbind = false
        AudioUtils.changeToNormal(this)
        finish()
    }

    /**
     * The dialog is dismissed so its window does not outlive the activity. The timer and ringtone
     * are stopped even if finishCall never ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
        mViewModel.stopTimer()
        RingManager.getInstance().stopRing()
        keyguardLock?.reenableKeyguard()
        keyguardLock = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Binds again on every resume. onStop and finishCall unbind, so each return to the foreground
     * triggers onServiceConnected and the screen rereads the service state.
     */
    override fun onResume() {
        super.onResume()
        isBinding = bindService(
            Intent(this, WinVideoService::class.java),
            connect, BIND_AUTO_CREATE
        )
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen while the call is still live moves the call into the floating window.
        if (needUnbind)
            showPopWindow()
    }

    private fun showPopWindow() {
        videoBinder?.let {
            if (it.state != 1)
                it.showWin()
        }
        if (isBinding) {
            unbindService(connect)
            isBinding = false
        }
    }

    /**
     * A tap toggles the connected controls only after the call has connected. While the call is
     * ringing, the tap is consumed with no effect. Shown again, the NPQ and member-management
     * buttons follow showNpqInfo and showMemberManage. The method always returns true.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {}
            MotionEvent.ACTION_UP -> {
                if (!isConnect) return true
                if (findViewById<Group>(R.id.connectGroup).visibility == View.VISIBLE) {
                    findViewById<Group>(R.id.connectGroup).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.btnSwitchCamera).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.btnvideoinfo).visibility = View.INVISIBLE
                    findViewById<ImageView>(R.id.iv_add).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.btnMemberManage).visibility = View.INVISIBLE
                } else {
                    findViewById<Group>(R.id.connectGroup).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.btnSwitchCamera).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.btnvideoinfo).visibility =
                        if (mBinding.showNpqInfo == true) View.VISIBLE else View.GONE
                    findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.btnMemberManage).visibility =
                        if (mBinding.showMemberManage == true) View.VISIBLE else View.GONE
                }
            }
        }
        return true
    }

    /**
     * 接收呼叫结束事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveHangUp(event: HangUpEvent) {
        // Nothing is checked about which session the event belongs to. Any HangUpEvent runs the
        // full teardown.
        finishCall()
    }

    /**
     * 接收拒接以及主叫取消的通知
     *
     * @param onCallingEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCallingStatus(onCallingEvent: OnCallingEvent) {
        // ConversationHelper maps the status and error code to either onConnect or onFinish.
        ConversationHelper.handleConversionStatus(onCallingEvent.status,
            onCallingEvent.errorCode,
            object : ConversionStatusCallBack {
                override fun onConnect() {
                    // beginTime is stored in the binder so a later rebind can restart the timer
                    // from the call's start.
                    videoBinder?.beginTime = mViewModel.startTimer()
                    connectCall()
                }

                override fun onFinish(msg: String?) {
                    // An empty or null message ends the call without a toast.
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showShort(msg)
                    }
                    finishCall()
                }
            })
    }

    /**
     * 监听耳机插入事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveHeadSetChange(event: HeadSetChangeEvent) {
        // Only the toggle's checked state changes here. isSpeaker is not written.
        mBinding.ivSpeakerphone
            .isChecked = event.curAudioType == AudioType.Speaker
    }


    /**
     * 成员列表变更事件
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMessage(msg: ReceiveMessageBean) {
        // Only "event" messages with the "group_call_status_ex" type for this group's number are
        // handled. Both lists are replaced as a whole from memberList.
        if (msg.type == "event") {
            // 收到成员变更通知
            if (msg.eventType == "group_call_status_ex"
                && msg.sessionNumber == groupNumber
            ) {
                onCallMembers.clear()
                onCallMembers.addAll(msg.memberList)
                groupManageList.clear()
                for (item in msg.memberList) {
                    if (item.status == "answered") {
                        groupManageList.add(item)
                    }
                }
                if (groupAdapter != null) groupAdapter!!.setList(groupManageList)
            }
        }
    }

    /**
     * 改变文字显示内容
     *
     * @param event
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveSpeakEvent(event: FloorChangeEvent) {
        // The event is matched against the session id of the first call in ConversationLiveData,
        // not against groupNumber.
        if (event.number != ConversationLiveData.getInstance()
                .firstCallBean.sessionId
        ) return
        // An empty floorUserId means nobody is speaking, so the banner is hidden. Otherwise the
        // banner shows the speaker's name looked up by id, for example "<name>正在发言".
        if (TextUtils.isEmpty(event.floorUserId)) {
            mBinding.tvSpeakerStatus.visibility = View.GONE
        } else {
            mBinding.tvSpeakerStatus.visibility = View.VISIBLE
            val userName: String? = UserHelper.getUserNameById(event.floorUserId)
            mBinding.tvSpeakerStatus.text = "${userName}正在发言"
        }
    }

    /**
     * The remote video is drawn into surfaceView2's surface from the moment that surface exists.
     */
    override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
        XmsgSdk.getInstance()
            .setRemotePreview(surfaceHolder.surface)
    }

    override fun surfaceChanged(
        surfaceHolder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int,
    ) {
        // Playback resumes on every surface change, including the first one that follows
        // surfaceCreated.
        XmsgSdk.getInstance().resumePlayVideo()
    }

    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
        // Playback is paused and the surface reference is cleared before the surface is destroyed,
        // so the SDK is not left holding that surface.
        XmsgSdk.getInstance().pausePlayVideo()
        XmsgSdk.getInstance().setRemotePreview(null)
    }

    /**
     * Called only from toBeAnswered, on the called side, so that an incoming call shows up on a
     * locked device. It disables the keyguard, then acquires a wake lock with
     * ACQUIRE_CAUSES_WAKEUP and releases it straight away, which turns the screen on without
     * keeping it on.
     */
    @SuppressLint("InvalidWakeLockTag")
    fun wakeUpAndUnlock(context: Context) {

        //屏锁管理器
        val km = context
            .getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        //解锁
        val kl = keyguardLock ?: km.newKeyguardLock("unLock")
        keyguardLock = kl
        //解除锁屏
        kl.disableKeyguard()
        //获取电源管理器对象
        val pm = context
            .getSystemService(POWER_SERVICE) as PowerManager
        //唤醒屏幕
        @SuppressLint("InvalidWakeLockTag") val wl = (PowerManager.SCREEN_DIM_WAKE_LOCK
                or PowerManager.ACQUIRE_CAUSES_WAKEUP)
        val mWakelock = pm.newWakeLock(wl, "bright")
        mWakelock.acquire()
        mWakelock.release()
    }
}
