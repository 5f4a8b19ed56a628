/*
 * Runs a one-to-one voice call screen. onCreate starts WinAudioService and onResume binds it; the
 * connection reads the binder's state and shows the ringing UI, resumes a connected call from the
 * stored begin time, or marks the call as placed. Main-thread EventBus events and the ClickEvent
 * handlers lead into connectCall or finishCall. When the screen stops, showPopWin shows the
 * service's floating window and unbinds; finishCall closes the binder, unbinds and stops the
 * service. An audio broadcast (the "is_broadcast" extra) shows its label on the same screen.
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
import android.view.View
import android.widget.ToggleButton

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.mellera.router.annotation.RouterUri
import com.selnedex.chat.BR
import com.selnedex.chat.R
import com.selnedex.chat.databinding.ActivitySingleVoiceCallBinding
import com.selnedex.common.base.BaseActivity
import com.selnedex.common.business.message.AvChatService
import com.selnedex.common.business.message.WinAudioService
import com.selnedex.common.business.message.event.HangUpEvent
import com.selnedex.common.business.message.event.OnCallingEvent
import com.selnedex.common.database.table.User
import com.selnedex.common.utils.AudioType
import com.selnedex.common.utils.AudioUtils
import com.selnedex.common.utils.ConversationHelper
import com.selnedex.common.utils.LoggerUtils
import com.selnedex.common.utils.PermissionUtilsEx
import com.selnedex.common.utils.PersonalSPUtils
import com.selnedex.common.utils.RingManager
import com.selnedex.common.utils.UserHelper
import com.selnedex.common.utils.event.HeadSetChangeEvent
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.selnedex.message.conversation.data.ConversationStatus

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RouterUri(path = ["/xmessage/message/p2p/voice"])
class SingleVoiceCallActivity : BaseActivity<ActivitySingleVoiceCallBinding, ConversationViewModel>(), ConversationNavigator {

    var audioBinder: WinAudioService.AudioControlBinder? = null

    /**
     * Result of bindService in onResume; every unbindService checks and clears it.
     */
    private var isAudioBinding = false

    /**
     * Comes from the "isBeCall" extra; toBeAnswered uses it to choose between the incoming-ring UI
     * and the outgoing-wait UI.
     */
    private var isBeCall = false

    /**
     * Set by connectCall and by a granted accept.
     */
    var isConnect = false
    private var userBean: User? = null

    /**
     * Taken from the "otherUserId" extra, or from "sessionId" when the floating window reopens the
     * screen.
     */
    private var otherUserNumber: String? = ""

    /**
     * 是否需要解绑服务
     */
    var needUnbind = true

    private var keyguardLock: KeyguardManager.KeyguardLock? = null

    private val voiceConnect = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder) {
            audioBinder = service as WinAudioService.AudioControlBinder
            audioBinder?.run {
                hideWin()
                when (state) {
                    2 -> {
                        toBeAnswered()
                    }
                    3 -> {
                        mViewModel.startTimer(beginTime)
                        connectCall()
                    }
                    else -> {
                        otherUserNumber?.let {
                            calling(it)
                        }
                    }
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            audioBinder = null
        }

    }

    /**
     * Runs from the user lookup callback on both success and failure. On failure userBean is null,
     * and the avatar and name fall back to otherUserNumber.
     */
    private fun initView() {
        mBinding.iconAvatar.text = userBean?.name ?: otherUserNumber
        mBinding.tvUserName.text = userBean?.name ?: otherUserNumber
        mBinding.ivMute.isChecked = ConversationHelper.isMute
        mBinding.ivSpeakerphone.isChecked = ConversationHelper.isSpeaker
        if (intent.hasExtra("isNewCall") && (intent.getBooleanExtra("isNewCall", false))) {
            audioBinder?.beginTime = mViewModel.startTimer()
            connectCall()
        } else {
            toBeAnswered()
        }
    }

    /**
     * Called from onStop only while needUnbind is true: the service shows its floating window
     * unless its state is 1, then the connection is unbound.
     */
    private fun showPopWin() {
        audioBinder?.run {
            if (state != 1) {
                showWin()
            }
        }
        if (isAudioBinding) {
            unbindService(voiceConnect)
            isAudioBinding = false
        }
    }

    override fun connectCall() {
        mBinding.conversationStatus = ConversationStatus.AUDIO_CONNECT
        mBinding.tvConversationStatus.text = "通话中"
        isConnect = true
        mBinding.showNpqInfo = PersonalSPUtils.getBoolean("video_npq", false)
        audioBinder?.connect()
        ConversationHelper.enableMicro(!ConversationHelper.isMute)
        RingManager.getInstance().stopRing()
    }

    override fun finishCall() {
        LoggerUtils.t("SingleVoice finishCall()")
        audioBinder?.close()
        AvChatService.isOnConversion = false
        if (isAudioBinding) {
            unbindService(voiceConnect)
            isAudioBinding = false
        }
        stopService(Intent(this, WinAudioService::class.java))
        needUnbind = false
        AudioUtils.changeToNormal(this)
        finish()
    }

    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_single_voice_call
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.black_333)
                .statusBarDarkFont(false)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init()
    }

    override fun onBackPressed() {
        AlertDialog.Builder(this)
                .setMessage("正在通话中，退出将挂断通话。")
                .setPositiveButton("退出") { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    if (mBinding.conversationStatus == ConversationStatus.BE_CALL_RING) {
                        ConversationHelper.refuseCallAndRecall(this, "", 1)
                    } else {
                        ConversationHelper.hangup(this)
                    }
                    finishCall()
                }
                .setNegativeButton("取消") { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                }.create().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        isBeCall = intent.getBooleanExtra("isBeCall", false)
        otherUserNumber = if (intent.hasExtra("otherUserId")) {
            intent.getStringExtra("otherUserId")
        } else {
            intent.getStringExtra("sessionId")
        }
        val intent = Intent(this, WinAudioService::class.java)
        intent.putExtra("from_class", SingleVoiceCallActivity::class.java.canonicalName)
        intent.putExtra("otherUserId", otherUserNumber)
        startService(intent)
        AvChatService.isOnConversion = true

        mViewModel.setNavigator(this)
        mBinding.clickEvent = ClickEvent()
        mBinding.showNpqInfo = false
        mBinding.audioBroadcast.visibility = if (getIntent().getBooleanExtra("is_broadcast", false)) View.VISIBLE else View.GONE
        UserHelper.getUserByNumber(otherUserNumber!!, object : UserHelper.QueryUserCallBack {
            override fun onResult(user: User) {
                userBean = user
                initView()
            }

            override fun onFailed(errorMsg: String?) {
                ToastUtils.showShort(errorMsg)
                initView()
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.stopTimer()
        RingManager.getInstance().stopRing()
        keyguardLock?.reenableKeyguard()
        keyguardLock = null
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        needUnbind = true
        isAudioBinding = bindService(Intent(this, WinAudioService::class.java), voiceConnect, Context.BIND_AUTO_CREATE)
    }

    override fun onStop() {
        super.onStop()
        if (needUnbind) showPopWin()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCallingStatus(onCallingEvent: OnCallingEvent) {
        ConversationHelper.handleConversionStatus(onCallingEvent.status, onCallingEvent.errorCode, object : ConversationHelper.ConversionStatusCallBack {
            override fun onConnect() {
                audioBinder?.beginTime = mViewModel.startTimer()
                connectCall()
            }

            override fun onFinish(msg: String?) {
                if (!TextUtils.isEmpty(msg)) ToastUtils.showShort(msg)
                finishCall()
            }

        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveHangUp(hangUpEvent: HangUpEvent) {
        finishCall()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveHeadSetChange(event: HeadSetChangeEvent) {
        mBinding.ivSpeakerphone.isChecked = event.curAudioType == AudioType.Speaker
    }

    override fun toBeAnswered() {
        if (isBeCall) {
            mBinding.conversationStatus = ConversationStatus.BE_CALL_RING
            mBinding.tvUserName.text = userBean?.name ?: otherUserNumber
            mBinding.tvConversationStatus.text = "邀请你进行语音通话"
            wakeUpAndUnlock(this)
        } else {
            mBinding.conversationStatus = ConversationStatus.CALL_RING
            mBinding.tvUserName.text = userBean?.name ?: otherUserNumber
            mBinding.tvConversationStatus.text = "正在等待对方接受邀请"
        }
    }

    override fun updateTimer(date: String) {
        mBinding.tvTimer.text = date
    }

    /**
     * Data-binding click targets set as clickEvent in onCreate.
     */
    inner class ClickEvent {

        /**
         * Answering a voice call needs the MICROPHONE group; without it the call is refused and
         * the screen finishes.
         */
        fun onClickAccept(view: View) {
            PermissionUtils.permission("MICROPHONE")
                    .rationale { activity, shouldRequest -> shouldRequest.again(true) }
                    .callback(object : PermissionUtils.FullCallback {
                        override fun onGranted(permissionsGranted: List<String>) {
                            if (PermissionUtilsEx.checkPermissionAllGranted(permissionsGranted, "MICROPHONE")) {
                                ConversationHelper.acceptCall(1)
                                isConnect = true
                            } else {
                                ToastUtils.showShort("拒绝权限，接听失败")
                                ConversationHelper.refuseCall("", 1)
                                finishCall()
                            }
                        }

                        override fun onDenied(permissionsDeniedForever: List<String>, permissionsDenied: List<String>) {
                            ToastUtils.showShort("拒绝权限，接听失败")
                            ConversationHelper.refuseCall("", 1)
                            finishCall()
                        }

                    }).request()
        }

        fun onClickHangUp(view: View) {
            ConversationHelper.hangup(this@SingleVoiceCallActivity)
            finishCall()
        }

        fun onClickMute(view: View) {
            val isMute: Boolean = (view as ToggleButton).isChecked
            ConversationHelper.isMute = isMute
            ConversationHelper.enableMicro(!isMute)
        }

        fun onClickNpqInfo(view: View) {
            NPQInfoDialog(view.context, true).show()
        }

        fun onClickRefuse(view: View) {
            ConversationHelper.refuseCallAndRecall(this@SingleVoiceCallActivity, "", 1)
            finishCall()
        }

        fun onClickSpeakerphone(view: View) {
            val isSpeaker: Boolean = (view as ToggleButton).isChecked
            ConversationHelper.isSpeaker = isSpeaker
            ConversationHelper.setPhoneSpeaker(this@SingleVoiceCallActivity, isSpeaker)
        }

        /**
         * Minimizes to the floating window. Finishing triggers onStop, which sees needUnbind and
         * calls showPopWin.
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
                        if (PermissionUtilsEx.isGrantedDrawOverlays()) {
                            finish()
                        } else {
                            ToastUtils.showShort("悬浮窗权限不被允许，无法最小化窗口")
                        }
                    }
                })
            }
        }

    }

    @SuppressLint("InvalidWakeLockTag")
    fun wakeUpAndUnlock(context: Context) {
        val km: KeyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val kl: KeyguardManager.KeyguardLock = keyguardLock ?: km.newKeyguardLock("unLock").also { keyguardLock = it }
        kl.disableKeyguard()
        val pm: PowerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val wl: PowerManager.WakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                or PowerManager.SCREEN_DIM_WAKE_LOCK, "bright")
        wl.acquire()
        wl.release()
    }

    override fun getViewModel(): ConversationViewModel {
        return ViewModelProvider(this).get(ConversationViewModel::class.java)
    }

}
