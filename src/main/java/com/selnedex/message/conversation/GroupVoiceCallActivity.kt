/*
 * Runs the screen for a group voice call. It reads the group number and the caller or callee role
 * from the launching intent, then binds to WinAudioService to find out whether the call is
 * ringing, already running, or still to be placed, and switches between the answer layout and the
 * connected layout to match. Call progress, hang-ups, headset changes, member lists and floor
 * changes arrive as EventBus events on the main thread and update the same views and member lists.
 * When the screen stops while needUnbind is set, the service gets the current members and shows
 * its floating window. finishCall is the one path that closes the binder, unbinds, stops the
 * service and finishes.
 */
package com.selnedex.message.conversation

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.PowerManager
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.ToggleButton

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SPUtils
import com.mellera.router.annotation.RouterUri
import com.selnedex.chat.BR
import com.selnedex.chat.R
import com.selnedex.chat.databinding.ActivityGroupVoiceBinding
import com.selnedex.common.base.BaseActivity
import com.selnedex.common.business.message.AvChatService
import com.selnedex.common.business.message.WinAudioService
import com.selnedex.common.business.message.bean.ReceiveMessageBean
import com.selnedex.common.business.message.event.FloorChangeEvent
import com.selnedex.common.business.message.event.HangUpEvent
import com.selnedex.common.business.message.event.OnCallingEvent
import com.selnedex.common.livedata.ConversationLiveData
import com.selnedex.common.network.rsp.GroupResourceRsp
import com.selnedex.common.utils.AudioType
import com.selnedex.common.utils.AudioUtils
import com.selnedex.common.utils.ConversationHelper
import com.selnedex.common.utils.LoggerUtils
import com.selnedex.common.utils.PermissionUtilsEx
import com.selnedex.common.utils.PersonalSPUtils
import com.selnedex.common.utils.RingManager
import com.selnedex.common.utils.UserHelper
import com.selnedex.common.utils.event.HeadSetChangeEvent
import com.selnedex.common.widget.BottomRecyclerDialog
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.selnedex.message.conversation.apapter.ConversionUserAdapter
import com.selnedex.message.conversation.apapter.GroupManagerAdapter
import com.selnedex.message.group.ChooseMembersActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RouterUri(path = ["/xmessage/message/group/conversion/voice"])
class GroupVoiceCallActivity :
    BaseActivity<ActivityGroupVoiceBinding, ConversationViewModel>(),
    ConversationNavigator {
    /**
     * True when this device is the one being called. It shows the answer buttons while ringing and
     * makes an exit before connecting refuse-and-recall instead of hanging up.
     */
    private var isBeCall: Boolean = false
    /**
     * When set, toBeAnswered skips the ringing layout and goes straight to connectCall.
     */
    private var isJoin: Boolean = false
    private var groupNumber: String = ""
    /**
     * Latest group info from the view model. connectCall reads it to decide on the
     * member-management entry, and it stays null until getGroupInfo first emits.
     */
    private var groupResourceRsp: GroupResourceRsp? = null
    /**
     * Grid adapter for all call members. Its data is also handed to the service's floating window
     * and to the add-members screen.
     */
    private val adapter = ConversionUserAdapter()
    var audioBinder: WinAudioService.AudioControlBinder? = null
    /**
     * Result of the last bindService call. It guards unbindService so that showPopWindow or
     * finishCall unbinds at most once per bind.
     */
    private var isBinding: Boolean = false
    /**
     * While true, onStop treats leaving the screen as minimising. It is cleared for the member
     * picker, during the overlay permission request and by finishCall, and set again on every
     * onResume.
     */
    var needUnbind: Boolean = true
    /**
     * Created only when group info with a creator arrives. Until then there is no dialog and
     * openManageDialog does nothing.
     */
    private var groupAdapter: GroupManagerAdapter? = null
    private var dialog: BottomRecyclerDialog? = null
    /**
     * Members whose status is "answered". It is rebuilt on every member update and fed to
     * groupAdapter.
     */
    private val groupManageList = ArrayList<ReceiveMessageBean.GroupCallMember>()
    /**
     * Set by connectCall and cleared while ringing. The manage entry shows only when the user is
     * the creator and this is true.
     */
    private var isConnect : Boolean = false
    private var pendingBeginTime: ((WinAudioService.AudioControlBinder) -> Unit)? = null
    private var keyguardLock: KeyguardManager.KeyguardLock? = null

    private fun initData() {
        // The non-null assertion makes a launch without "groupNumber" throw here.
        groupNumber = intent.getStringExtra("groupNumber")!!
        isBeCall = intent.getBooleanExtra("isBeCall", false)
        isJoin = intent.getBooleanExtra("isJoin", false)
        // The result arrives through the getGroupInfo LiveData observed in onCreate.
        mViewModel.getGroupDetail(groupNumber)
    }

    private fun initDialog() {
        // Runs each time group info arrives, so every emission builds a new dialog over the newly
        // created adapter.
        groupAdapter?.let {
            dialog =
                BottomRecyclerDialog.Builder(this).adapter(it)
                    .create()

        }
    }

    private fun initView() {
        mViewModel.setNavigator(this)
        mBinding.clickEvent = ClickEvent()
        mBinding.setShowNpqInfo(false)
        mBinding.ivMute.isChecked = ConversationHelper.isMute
        mBinding.ivSpeakerphone.isChecked = ConversationHelper.isSpeaker
        // A launch flagged "isNewCall" starts the timer and connects at once. Any other launch
        // prepares the ringing or member layout, which onServiceConnected may switch again once
        // the service reports its state.
        if (intent.hasExtra("isNewCall") && intent.getBooleanExtra("isNewCall", false)) {
            val newBeginTime = mViewModel.startTimer()
            pendingBeginTime = { it.beginTime = newBeginTime }
            connectCall()
        } else {
            toBeAnswered()
        }
    }

    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_voice
    }

    private fun openManageDialog() {
        dialog?.show()
    }


    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarColor(R.color.black_333)
            .statusBarDarkFont(false)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
    }

    override fun getViewModel(): ConversationViewModel {
        return ViewModelProvider(this).get(ConversationViewModel::class.java)
    }

    /**
     * The exit needs confirmation. A callee not yet connected refuses and recalls, otherwise the
     * call is hung up, and both paths then tear down through finishCall.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this)
            .setMessage("正在通话中，退出将挂断通话。")
            .setPositiveButton("退出") { dialog, _ ->
                dialog.dismiss()
                if (isBeCall && !isConnect) {
                    ConversationHelper.refuseCallAndRecall(this, "", 1)
                } else {
                    ConversationHelper.hangup(this)
                }
                finishCall()
            }
            .setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }
            .create().show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag keeps the display on for as long as this window is shown during the call.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        EventBus.getDefault().register(this)
        // Starting the service before binding keeps it running after this activity unbinds, so the
        // floating window outlives the screen. finishCall stops it explicitly.
        val intent = Intent(this, WinAudioService::class.java)
        intent.putExtra("from_class", GroupVoiceCallActivity::class.java.canonicalName)
        startService(intent)
        // Stays set until finishCall clears it.
        AvChatService.isOnConversion = true
        initData()
        initView()
        mViewModel.groupInfo.observe(this) {
            groupResourceRsp = it
            // Responses without data or a creator are ignored, so management stays hidden and no
            // dialog is built.
            if (it.resData == null||TextUtils.isEmpty(it.resData.creator)) return@observe
            // The creator is compared with the id stored under "xmsg_user_id" in SPUtils.getInstance(), the
            // same check used in connectCall and receiveMessage.
            val isCreator = it.resData.creator == SPUtils.getInstance().getString("xmsg_user_id")
            mBinding.setShowMemberManage(isCreator&& isConnect)
            groupAdapter = GroupManagerAdapter(it.resData.groupId, isCreator)
            groupAdapter?.setList(groupManageList)
            initDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
        mViewModel.stopTimer()
        RingManager.getInstance().stopRing()
        keyguardLock?.reenableKeyguard()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Rebinds on every resume, after which onServiceConnected hides the floating window and
     * rebuilds the UI from the service state. needUnbind is reset here so that a later stop
     * minimises again.
     */
    override fun onResume() {
        super.onResume()
        needUnbind = true
        isBinding =
            bindService(
                Intent(this, WinAudioService::class.java),
                connect,
                Context.BIND_AUTO_CREATE
            )
    }

    override fun onStop() {
        super.onStop()
        // onStop also runs after finish(). This check is what lets finishCall, the member picker
        // and the overlay request leave the screen without showing the window.
        if (needUnbind) {
            showPopWindow()
        }
    }

    /**
     * The member list is passed and the window shown only when the service state is not 1.
     * Unbinding happens whenever a bind is held.
     */
    private fun showPopWindow() {
        audioBinder?.run {
            if (state != 1) {
                setUserData(adapter.data as ArrayList<ReceiveMessageBean.GroupCallMember>)
                showWin()
            }
        }
        if (isBinding) {
            unbindService(connect)
            isBinding = false
        }
    }

    private val connect = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder) {
            LoggerUtils.e("GroupVoice", "onServiceConnected()")
            // The cast requires the service to return an AudioControlBinder from onBind.
            audioBinder = service as WinAudioService.AudioControlBinder
            audioBinder?.run {
                pendingBeginTime?.invoke(this)
                pendingBeginTime = null
                // The screen is visible again, so the floating window is hidden first.
                hideWin()
                // 2: waiting to be answered, 3: call already running
                when (state) {
                    2 -> {
                        toBeAnswered()
                    }
                    3 -> {
                        // The timer resumes from the service's stored beginTime, so elapsed time
                        // carries on across minimising.
                        mViewModel.startTimer(beginTime)
                        connectCall()
                    }
                    else -> {
                        // Any other state places the call to this group through calling.
                        calling(groupNumber)
                    }
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            audioBinder = null
        }
    }

    override fun toBeAnswered() {
        // Members are laid out in three columns.
        findViewById<RecyclerView>(R.id.userListView).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.userListView).adapter = adapter
        if (isJoin) {
            connectCall()
        } else {
            isConnect = false
            findViewById<TextView>(R.id.btnShowWindow).visibility = View.GONE
            if (isBeCall) {
                findViewById<Group>(R.id.answerGroup).visibility = View.VISIBLE
                findViewById<Group>(R.id.connectGroup).visibility = View.GONE
                // A ringing callee wakes the screen and drops the keyguard so the answer buttons
                // can be reached.
                wakeUpAndUnlock(this)
            } else {
                findViewById<Group>(R.id.answerGroup).visibility = View.GONE
                findViewById<Group>(R.id.connectGroup).visibility = View.VISIBLE
            }
            // While ringing, the member list can only come from the launching intent. Later
            // group_call_status_ex events replace it through receiveMessage.
            if (intent.hasExtra("intent_data")) {
                val lists: ArrayList<ReceiveMessageBean.GroupCallMember>? = intent.getParcelableArrayListExtra("intent_data")
                adapter.setList(lists)
                groupManageList.clear()
                lists?.forEach {
                    if (it.status == "answered") {
                        groupManageList.add(it)
                    }
                }
                groupAdapter?.setList(groupManageList)
            }
        }
    }

    override fun connectCall() {
        isConnect = true
        // Tells the bound service the call is live. If no binder is connected yet, the call is
        // skipped.
        audioBinder?.connect()
        findViewById<Group>(R.id.answerGroup).visibility = View.GONE
        findViewById<Group>(R.id.connectGroup).visibility = View.VISIBLE
        findViewById<TextView>(R.id.btnShowWindow).visibility = View.VISIBLE
        // NPQ info is shown only when the "video_npq" preference is true.
        mBinding.setShowNpqInfo(PersonalSPUtils.getBoolean("video_npq", false))
        // The microphone follows the stored mute setting, so a muted user stays muted after
        // connecting.
        ConversationHelper.enableMicro(!ConversationHelper.isMute)
        RingManager.getInstance().stopRing()
        val creator = groupResourceRsp?.resData?.creator
        // Recomputed here because the onCreate observer may already have run while isConnect was
        // still false.
        val isCreator = creator == SPUtils.getInstance().getString("xmsg_user_id")
        mBinding.setShowMemberManage(isCreator&&isConnect)
    }

    override fun updateTimer(date: String) {
        mBinding.tvTimer.text = date
    }

    /**
     * The binder is closed and unbound before the service is stopped. needUnbind is cleared so the
     * onStop after finish() does not show the floating window again.
     */
    override fun finishCall() {
        audioBinder?.close()
        AvChatService.isOnConversion = false

        if (isBinding) {
            unbindService(connect)
            isBinding = false
        }
        stopService(Intent(this, WinAudioService::class.java))
        needUnbind = false
        AudioUtils.changeToNormal(this)
        finish()
    }

    /**
     * The brief acquire with ACQUIRE_CAUSES_WAKEUP turns the screen on. It is released at once
     * because FLAG_KEEP_SCREEN_ON then keeps it lit.
     */
    @SuppressLint("InvalidWakeLockTag")
    fun wakeUpAndUnlock(context: Context) {
        val km: KeyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val kl: KeyguardManager.KeyguardLock = keyguardLock ?: km.newKeyguardLock("unLock").also { keyguardLock = it }
        kl.disableKeyguard()
        val pm: PowerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val wl: PowerManager.WakeLock = pm.newWakeLock(
            PowerManager.ACQUIRE_CAUSES_WAKEUP
                or PowerManager.SCREEN_DIM_WAKE_LOCK, "bright"
        )
        wl.acquire()
        wl.release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCallingStatus(event: OnCallingEvent) {
        // handleConversionStatus turns the status and error code into callbacks. onConnect starts
        // the timer and stores its start time in the service, and onFinish shows any error text
        // before tearing down.
        ConversationHelper.handleConversionStatus(
            event.status,
            event.errorCode,
            object : ConversationHelper.ConversionStatusCallBack {
                override fun onConnect() {
                    audioBinder?.beginTime = mViewModel.startTimer()
                    connectCall()
                }

                override fun onFinish(error: String?) {
                    if (!TextUtils.isEmpty(error)) ToastUtils.showShort(error)
                    finishCall()
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveHangUp(event: HangUpEvent) {
        finishCall()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveHeadSetChange(event: HeadSetChangeEvent) {
        mBinding.ivSpeakerphone.isChecked = event.curAudioType == AudioType.Speaker
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMessage(msg: ReceiveMessageBean) {
        // Only member-status events for this group's session are handled, and each one replaces
        // the whole member list.
        if (msg.type == "event" && msg.eventType == "group_call_status_ex" && msg.sessionNumber == groupNumber) {
            adapter.setList(msg.memberList)
            groupManageList.clear()
            msg.memberList.forEach {
                if (it.status == "answered") {
                    groupManageList.add(it)
                }
            }
            // The user's own entry sets the mute control. With isMute true the label is "禁言" and
            // the toggle is checked and disabled. With isMute false the label is "静音" and the
            // toggle follows the stored mute flag and is enabled.
            msg.memberList.filter { it.id == SPUtils.getInstance().getString("xmsg_user_id") }.forEach {
                mBinding.tvMute.text = if (it.isMute) "禁言" else "静音"
                mBinding.ivMute.isChecked = it.isMute || ConversationHelper.isMute
                mBinding.ivMute.isEnabled = !it.isMute
            }
            groupAdapter?.setList(groupManageList)
        }
    }


    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveSpeakEvent(
        event: FloorChangeEvent
    ) {
        // Floor changes for any session other than the first call bean's sessionId are ignored. An
        // empty floorUserId hides the speaker label.
        if (event.number != ConversationLiveData.getInstance().getFirstCallBean().sessionId) return
        if (TextUtils.isEmpty(event.floorUserId)) {
            mBinding.tvSpeakerStatus.visibility = View.GONE
        } else {
            mBinding.tvSpeakerStatus.visibility = View.VISIBLE
            mBinding.tvSpeakerStatus.text = "${UserHelper.getUserNameById(event.floorUserId)}正在发言"
        }
    }


    inner class ClickEvent {

        /**
         * The call is accepted only when both requested permissions are in the granted list. Any
         * shortfall or denial refuses the call and tears down the screen.
         */
        fun onClickAccept(v: View) {
            PermissionUtils.permission("CAMERA", "MICROPHONE")
                .rationale { _, shouldRequest ->
                    shouldRequest.again(true)
                }.callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(granted: MutableList<String>) {
                        if (PermissionUtilsEx.checkPermissionAllGranted(
                                granted,
                                "CAMERA",
                                "MICROPHONE"
                            )
                        ) {
                            ConversationHelper.acceptCall(1)
                        } else {
                            ToastUtils.showShort("拒绝权限，加入失败")
                            ConversationHelper.refuseCall("", 1)
                            finishCall()
                        }
                    }

                    override fun onDenied(
                        deniedForever: MutableList<String>,
                        denied: MutableList<String>
                    ) {
                        ToastUtils.showShort("拒绝权限，加入失败")
                        ConversationHelper.refuseCall("", 1)
                        finishCall()
                    }

                }).request()
        }

        /**
         * Refusing also triggers a recall. Both this and hang-up then leave through finishCall.
         */
        fun onClickRefuse(v: View) {
            ConversationHelper.refuseCallAndRecall(this@GroupVoiceCallActivity, "", 1)
            finishCall()
        }

        fun onClickHangUp(v: View) {
            ConversationHelper.hangup(this@GroupVoiceCallActivity)
            finishCall()
        }


        fun onClickAdd(v: View) {
            // Opening the member picker is not a minimise, so onStop must not show the floating
            // window.
            needUnbind = false
            ChooseMembersActivity.startActivityForAdd(
                this@GroupVoiceCallActivity,
                groupNumber,
                1,
                adapter.data as ArrayList<ReceiveMessageBean.GroupCallMember>
            )
        }


        /**
         * Does nothing until group info with a creator has built the dialog.
         */
        fun onClickMemberManage(v: View) {
            openManageDialog()
        }

        fun onClickNpqInfo(v: View) {
            NPQInfoDialog(v.context, true).show()
        }

        /**
         * The stored speaker setting and the actual audio route both follow the toggle's new
         * checked state.
         */
        fun onClickSpeakerphone(v: View) {
            val tButton = v as ToggleButton
            ConversationHelper.isSpeaker = tButton.isChecked
            if (!tButton.isChecked) ConversationHelper.setPhoneSpeaker(
                this@GroupVoiceCallActivity,
                false
            )
            else ConversationHelper.setPhoneSpeaker(this@GroupVoiceCallActivity, true)
        }

        /**
         * The stored mute flag follows the toggle, and the microphone is enabled exactly when the
         * toggle is unchecked.
         */
        fun onClickMute(v: View) {
            val tButton = v as ToggleButton
            ConversationHelper.isMute = tButton.isChecked
            if (tButton.isChecked) {
                ConversationHelper.enableMicro(false)
            } else {
                ConversationHelper.enableMicro(true)
            }
        }

        /**
         * With overlay permission, finishing lets onStop, with needUnbind still true, show the
         * floating window. Otherwise needUnbind is cleared while the permission screen is open and
         * set again in both callbacks.
         */
        fun showWindow(v: View) {
            if (PermissionUtilsEx.isGrantedDrawOverlays()) {
                finish()
            } else {
                needUnbind = false
                PermissionUtilsEx.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                    override fun onDenied() {
                        needUnbind = true
                        // Overlay permission is checked again on denial, and the screen still
                        // minimises if it turns out to be granted.
                        if (PermissionUtilsEx.isGrantedDrawOverlays()) {
                            finish()
                        } else {
                            ToastUtils.showShort("悬浮窗权限不被允许，无法最小化窗口")
                        }
                    }

                    override fun onGranted() {
                        needUnbind = true
                        finish()
                    }
                })
            }
        }
    }


}
