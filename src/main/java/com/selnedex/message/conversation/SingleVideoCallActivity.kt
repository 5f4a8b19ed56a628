/*
 * Runs a one-to-one call screen that starts as video and can drop to audio only. onCreate starts
 * WinVideoService and WinAudioService, and onResume binds both. Each ServiceConnection reads its
 * binder's state and shows the ringing UI, resumes a connected call from the stored begin time, or
 * places the call. Main-thread EventBus events and the ClickEvent handlers lead into connectCall
 * or finishCall. Camera frames from the ICameraCollect helper go to IXmsgSdk.inputVideo, while the
 * remote stream is drawn into surfaceView2 through the SurfaceHolder callbacks. When the screen
 * stops, showPopWin shows the bound service's floating window and unbinds; finishCall closes both
 * binders, unbinds and stops the video service.
 */
package com.selnedex.message.conversation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PersistableBundle
import android.os.PowerManager
import android.text.TextUtils
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.TextView
import android.widget.ToggleButton

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.mellera.router.annotation.RouterUri
import com.dalsabex.xmessage.XmsgSdk
import com.selnedex.chat.BR
import com.selnedex.chat.R
import com.selnedex.chat.databinding.ActivitySingleVideoCallBinding
import com.selnedex.common.base.BaseActivity
import com.selnedex.common.business.message.AvChatService
import com.selnedex.common.business.message.WinAudioService
import com.selnedex.common.business.message.WinVideoService
import com.selnedex.common.business.message.event.HangUpEvent
import com.selnedex.common.business.message.event.OnCallingEvent
import com.selnedex.common.business.message.event.Video2AudioEvent
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.dao.UserDao
import com.selnedex.common.database.table.User
import com.selnedex.common.device.Factory
import com.selnedex.common.device.interfaces.ICameraCollect
import com.selnedex.common.device.interfaces.IPreviewCallBack
import com.selnedex.common.device.interfaces.IXmsgSdk
import com.selnedex.common.utils.AudioType
import com.selnedex.common.utils.AudioUtils
import com.selnedex.common.utils.ConversationHelper
import com.selnedex.common.utils.DeviceUtils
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

import kotlin.math.hypot

/**
 * The ViewModel gets this activity through setNavigator in onCreate and calls back into it:
 * connectCall, finishCall, toBeAnswered and updateTimer. SurfaceHolder.Callback is registered only
 * on the remote surface view.
 */
@RouterUri(path = ["/xmessage/message/p2p/video"])
class SingleVideoCallActivity : BaseActivity<ActivitySingleVideoCallBinding, ConversationViewModel>(), SurfaceHolder.Callback, ConversationNavigator {

    /**
     * Set by voiceConnect.onServiceConnected and cleared on disconnect; it is null until the audio
     * service is bound, so every use goes through ?. calls.
     */
    var audioBinder: WinAudioService.AudioControlBinder? = null

    /** 改变surfaceView时间戳*/
    var changeTime: Long = 0

    /**
     * Built in initSurfaceView around surfaceView1; onClickChangeCamera uses it to switch cameras.
     */
    private var helper: ICameraCollect? = null

    /**
     * localView is surfaceView1, the camera preview target, and remoteView is surfaceView2, the
     * surface the SDK plays the peer's video into. The two swap between full-screen and thumbnail
     * on tap.
     */
    private lateinit var localView: SurfaceView

    /**
     * Comes from the "call_status" extra and becomes true when the call switches to audio.
     * connectCall uses it to choose AUDIO_CONNECT or VIDEO_CONNECT.
     */
    var isAudio = false
    /**
     * isAudioBinding and isBinding hold the results of bindService in onResume. Every
     * unbindService call checks them and then clears them, so each successful bind is unbound
     * once.
     */
    private var isAudioBinding = false
    /**
     * Comes from the "isBeCall" extra; toBeAnswered uses it to choose between the incoming-ring UI
     * and the outgoing-wait UI.
     */
    private var isBeCall = false
    private var isBinding = false
    /**
     * Set by connectCall and by a granted accept. onTouchEvent ignores taps while it is false, and
     * onDestroy unregisters from EventBus only while it is still false: a connected call minimised
     * into the floating window keeps listening, so its end still runs finishCall, which unregisters.
     */
    var isConnect = false
    var isSurfaceViewResize = false
    private var mXmsgSdkImpl: IXmsgSdk? = null
    private lateinit var remoteView: SurfaceView
    private var userBean: User? = null
    var videoBinder: WinVideoService.VideoControlBinder? = null
    private var keyguardLock: KeyguardManager.KeyguardLock? = null

    private val tag = SingleVideoCallActivity::class.java.simpleName
    /**
     * Taken from the "otherUserId" extra, or from "sessionId" when that extra is absent. It is
     * passed to both services, shown when the user lookup gives no name, and used to match
     * Video2AudioEvent sessions.
     */
    private var otherUserNumber: String? = ""

    /**
     * 是否需要解绑服务
     */
    var needUnbind = true
    /**
     * Video service connection. Each bind, including each re-bind in onResume, first calls hideWin
     * and then replays the binder's state into this screen.
     */
    private val connect = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder) {
            videoBinder = service as WinVideoService.VideoControlBinder
            videoBinder?.run {
                hideWin()
                // State 2 shows the ring UI. State 3 restarts the ViewModel timer from the
                // binder's stored beginTime and marks the call connected. Any other state places a
                // call to otherUserNumber, and is skipped when that number is null.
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
            videoBinder = null
        }

    }
    /**
     * Audio counterpart of connect, with the same branches in a different order.
     */
    private val voiceConnect = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder) {
            audioBinder = service as WinAudioService.AudioControlBinder
            audioBinder?.run {
                hideWin()
                // Unlike the video connection, the fallback branch uses otherUserNumber!!, so a
                // null number throws here.
                when (state) {
                    3 -> {
                        mViewModel.startTimer(beginTime)
                        connectCall()
                    }
                    2 -> {
                        toBeAnswered()
                    }
                    else -> audioBinder?.calling(otherUserNumber!!)
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            audioBinder = null
        }

    }

    private val userDao: UserDao = AppDatabase.getInstance(Utils.getApp()).userDao

    /**
     * Wires the two surface views. surfaceView1 gets camera frames through the helper, and
     * surfaceView2 gets this activity as its holder callback for remote playback.
     */
    private fun initSurfaceView() {
        localView = mBinding.surfaceView1
        remoteView = mBinding.surfaceView2

        /* 被渲染的中，点击了本地预览*/
        localView.setOnClickListener {
            // A tap on the local view promotes it to full-screen and shrinks the remote view to
            // the top-end corner.
            val layoutParams: ConstraintLayout.LayoutParams = localView.layoutParams as ConstraintLayout.LayoutParams
            // Acts only while the local view is the thumbnail, whose width is SizeUtils.dp2px(120f). A tap
            // on the full-size local view returns at once.
            if (layoutParams.width != SizeUtils.dp2px(120f)) {
                return@setOnClickListener
            }
            // Throttles swaps to one per 3 * 1000 = 3000 ms, shared by both directions. With
            // changeTime 10_000 and a tap at 12_500, the gap is 2500 ms, so a toast appears and
            // nothing moves. changeTime starts at 0, so the first swap always passes.
            if (System.currentTimeMillis() - changeTime < 3 * 1000) {
                ToastUtils.showShort("视频切换太频繁，请稍后再试")
                return@setOnClickListener
            }
            changeTime = System.currentTimeMillis()
            mBinding.tvChangeTip.visibility = View.VISIBLE
            // Both views leave the parent before their params change and return in the delayed
            // block. The thumbnail is added last and marked as a media overlay, so it stays above
            // the full-size surface.
            mBinding.parentRootView.removeView(localView)
            layoutParams.width = ScreenUtils.getScreenWidth()
            // The full-screen local view uses a 320/240 height-to-width ratio. A width of 1080
            // gives 1080 * 320 / 240 = 1440.
            layoutParams.height = (layoutParams.width * 320) / 240
            layoutParams.marginStart = 0
            layoutParams.marginEnd = 0
            // Constrains all four edges to parentRootView, which centres the view in the root.
            layoutParams.topToTop = R.id.parentRootView
            layoutParams.bottomToBottom = R.id.parentRootView
            layoutParams.startToStart = R.id.parentRootView
            layoutParams.endToEnd = R.id.parentRootView
            localView.layoutParams = layoutParams

            // The remote view becomes the thumbnail: SizeUtils.dp2px(140f) wide by SizeUtils.dp2px(120f) tall. That
            // width is what the remote click handler checks for.
            val thumbnailParams: ConstraintLayout.LayoutParams = remoteView.layoutParams as ConstraintLayout.LayoutParams
            mBinding.parentRootView.removeView(remoteView)
            thumbnailParams.width = SizeUtils.dp2px(140f)
            thumbnailParams.height = SizeUtils.dp2px(120f)
            thumbnailParams.topMargin = SizeUtils.dp2px(48f)
            thumbnailParams.marginEnd = SizeUtils.dp2px(16f)
            // In ConstraintLayout, 0 is PARENT_ID and -1 is UNSET. The thumbnail is pinned to the
            // parent's top and end, and its start and bottom constraints are dropped.
            thumbnailParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            thumbnailParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            thumbnailParams.startToStart = ConstraintLayout.LayoutParams.UNSET
            thumbnailParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            remoteView.layoutParams = thumbnailParams

            // When DeviceUtils.isSupportDevice is true, the re-add waits 500 ms; otherwise it is
            // posted with no delay. tvChangeTip stays visible until the re-add runs.
            val delay: Long = if (DeviceUtils.isSupportDevice) {
                500
            } else {
                0
            }
            // Posted to the main looper, so the removal and re-adding happen in separate passes
            // rather than in one layout.
            Handler(Looper.getMainLooper()).postDelayed({
                mBinding.parentRootView.addView(localView)
                mBinding.parentRootView.addView(remoteView)
                // setZOrderMediaOverlay places this SurfaceView's surface above the other
                // SurfaceView, which is why the thumbnail is always the one flagged.
                remoteView.setZOrderMediaOverlay(true)
                mBinding.tvChangeTip.visibility = View.GONE
            }, delay)
        }
        /* 本地预览中，点击了被渲染*/
        remoteView.setOnClickListener {
            // Mirror case: a tap on the remote thumbnail makes it full-screen and shrinks the
            // local view.
            val layoutParams: ConstraintLayout.LayoutParams = remoteView.layoutParams as ConstraintLayout.LayoutParams
            // The remote view counts as the thumbnail only when its width is SizeUtils.dp2px(140f).
            if (layoutParams.width != SizeUtils.dp2px(140f)) {
                return@setOnClickListener
            }
            if (System.currentTimeMillis() - changeTime < 3 * 1000) {
                ToastUtils.showShort("视频切换太频繁，请稍后再试")
                return@setOnClickListener
            }
            changeTime = System.currentTimeMillis()
            mBinding.tvChangeTip.visibility = View.VISIBLE
            mBinding.parentRootView.removeView(remoteView)
            layoutParams.width = ScreenUtils.getScreenWidth()
            // The full-screen remote view uses 240/320. A width of 1080 gives 1080 * 240 / 320 =
            // 810, unlike the 1440 of the full-screen local view.
            layoutParams.height = (layoutParams.width * 240) / 320
            layoutParams.marginStart = 0
            layoutParams.marginEnd = 0
            layoutParams.topToTop = R.id.parentRootView
            layoutParams.bottomToBottom = R.id.parentRootView
            layoutParams.startToStart = R.id.parentRootView
            layoutParams.endToEnd = R.id.parentRootView
            remoteView.layoutParams = layoutParams

            // The local thumbnail is SizeUtils.dp2px(120f) wide by SizeUtils.dp2px(140f) tall, the size the local
            // click guard checks for.
            mBinding.parentRootView.removeView(localView)
            val thumbnailParams: ConstraintLayout.LayoutParams = localView.layoutParams as ConstraintLayout.LayoutParams
            thumbnailParams.width = SizeUtils.dp2px(120f)
            thumbnailParams.height = SizeUtils.dp2px(140f)
            thumbnailParams.topMargin = SizeUtils.dp2px(48f)
            thumbnailParams.marginEnd = SizeUtils.dp2px(16f)
            thumbnailParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            thumbnailParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            thumbnailParams.startToStart = ConstraintLayout.LayoutParams.UNSET
            thumbnailParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            localView.layoutParams = thumbnailParams
            val delay: Long = if (DeviceUtils.isSupportDevice) {
                500
            } else {
                0
            }
            Handler(Looper.getMainLooper()).postDelayed({
                mBinding.parentRootView.addView(remoteView)
                mBinding.parentRootView.addView(localView)
                localView.setZOrderMediaOverlay(true)
                mBinding.tvChangeTip.visibility = View.GONE
            }, delay)

        }

        // Only the remote surface reports lifecycle to this activity. The surfaceCreated,
        // surfaceChanged and surfaceDestroyed callbacks attach the surface to the SDK and detach
        // it again.
        mBinding.surfaceView2.holder.addCallback(this)

        //初始化时大小位置
        val layoutParams: ConstraintLayout.LayoutParams = mBinding.surfaceView2.layoutParams as ConstraintLayout.LayoutParams
        // Start-up layout: the remote view is full-width at 240/320, with all four sides
        // constrained to the parent (0), so it is centred.
        layoutParams.width = ScreenUtils.getScreenWidth()
        layoutParams.height = (layoutParams.width * 240) / 320
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        mBinding.surfaceView2.layoutParams = layoutParams
        // The current display rotation and surfaceView1 are passed to the camera helper factory.
        val rotation: Int = windowManager.defaultDisplay.rotation
        helper = Factory.getCameraHelper(rotation, mBinding.surfaceView1, object : IPreviewCallBack {
            override fun onFrame(data: ByteArray, width: Int, height: Int, fmt: Int) {
                // Each captured frame goes straight to IXmsgSdk.inputVideo. mXmsgSdkImpl is set in
                // onCreate before the user lookup that leads here, and the !! throws if the
                // factory returned null.
                mXmsgSdkImpl!!.inputVideo(data, width, height, fmt)
            }

        })

    }


    /**
     * Runs from the user lookup callback on both success and failure. On failure userBean is null,
     * and the avatar and name fall back to otherUserNumber.
     */
    private fun initView() {
        mBinding.iconAvatar.text = userBean?.name ?: otherUserNumber
        mBinding.tvUserName.text = userBean?.name ?: otherUserNumber
        mBinding.tvConversationStatus.text = "通话中"
        /*初始化UI状态*/
        mBinding.ivMute.isChecked = ConversationHelper.isMute
        mBinding.ivSpeakerphone.isChecked = ConversationHelper.isSpeaker


        initSurfaceView()
        // With a true "isNewCall" extra, the timer starts, its begin time is stored in whichever
        // binders are bound, and the call goes straight to connected. Otherwise the ring UI is
        // shown.
        if (intent.hasExtra("isNewCall") && (intent.getBooleanExtra("isNewCall", false))) {
            audioBinder?.beginTime = mViewModel.startTimer()
            videoBinder?.beginTime = mViewModel.startTimer()
            connectCall()
        } else {
            toBeAnswered()
        }

    }


    /**
     * @param view          需要修改大小的View
     * @param ratio float   坐标和渲染的比例
     */
    private fun resizeView(view: View, ratio: Float) {
        val layoutParams: ConstraintLayout.LayoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        val windowHeight: Int = ScreenUtils.getScreenHeight()
        //父容器高度
        layoutParams.height = windowHeight
        //图像按比例进行缩放，所以高度宽度比例需要调整一致
        layoutParams.width = (((layoutParams.height).toFloat()) * ratio).toInt()
        view.layoutParams = layoutParams
        view.requestLayout()
    }

    /**
     * Called from onStop only while needUnbind is true. The service for the current mode (audio
     * when AUDIO_CONNECT, video otherwise) shows its floating window, unless its state is 1.
     */
    private fun showPopWin() {
        if (mBinding.conversationStatus == ConversationStatus.AUDIO_CONNECT) {
            audioBinder?.run {
                if (state != 1) {
                    audioBinder?.showWin()
                }
            }
        } else {
            videoBinder?.run {
                if (state != 1) {
                    videoBinder?.showWin()
                }
            }
        }

        // Both connections are unbound after the window is shown. onResume binds them again, and
        // hideWin then takes the window down.
        if (isBinding) {
            unbindService(connect)
            isBinding = false
        }
        if (isAudioBinding) {
            unbindService(voiceConnect)
            isAudioBinding = false
        }
    }

    /**
     * Reached from a bound service in state 3, from initView for a new call, and from
     * OnCallingEvent.onConnect. It sets the mode, marks the call connected and tells both binders
     * to connect.
     */
    override fun connectCall() {
        if (isAudio) {
            mBinding.conversationStatus = ConversationStatus.AUDIO_CONNECT
        } else {
            mBinding.conversationStatus = ConversationStatus.VIDEO_CONNECT
        }
        mBinding.tvConversationStatus.text = "通话中"
        isConnect = true
        // The NPQ info entry appears only when the "video_npq" preference is set; the default is
        // false.
        mBinding.showNpqInfo = PersonalSPUtils.getBoolean("video_npq", false)
        videoBinder?.connect()
        audioBinder?.connect()
        // The microphone follows the stored mute flag, on when not muted. Then any ringing stops.
        ConversationHelper.enableMicro(!ConversationHelper.isMute)
        RingManager.getInstance().stopRing()
    }

    /**
     * Single exit path used by hang-up, refuse, denied permissions, hang-up events and error
     * statuses. Binders are closed while they are still held, and only then unbound.
     */
    override fun finishCall() {
        LoggerUtils.t("SingleVideo finishCall()")
        videoBinder?.close()
        audioBinder?.close()
        // Clears the flag that onCreate set to true.
        AvChatService.isOnConversion = false
        if (isBinding) {
            unbindService(connect)
            isBinding = false
        }
        if (isAudioBinding) {
            unbindService(voiceConnect)
            isAudioBinding = false
        }
        stopService(Intent(this, WinVideoService::class.java))
        // The call is over, so this screen stops listening, also when it was already destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Setting needUnbind to false stops the onStop that follows finish from calling showPopWin
        // and unbinding a second time.
        needUnbind = false
        AudioUtils.changeToNormal(this)
        finish()
    }


    /**
     * 获取databinding变量 databinding
     * @return Int
     */
    @Override
    override fun getBindingVariable(): Int {
        return BR._all
    }

    /**
     * 获取布局文件ID
     * @return Int
     */
    @Override
    override fun getLayoutId(): Int {
        return R.layout.activity_single_video_call
    }

    @Override
    override fun initImmersionBar() {
        // Draws edge to edge with no system-window fitting, a black_333 status bar with light
        // icons, and a hidden navigation bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.black_333)
                .statusBarDarkFont(false)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init()
    }

    /**
     * Back never leaves on its own. The user confirms in a dialog, and Cancel only dismisses it.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this)
                .setMessage("正在通话中，退出将挂断通话。")
                .setPositiveButton("退出") { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    // An incoming call that is still ringing is refused with
                    // refuseCallAndRecall(this, "", 2), the same call as onClickRefuse. Any other
                    // state hangs up. Both paths end in finishCall.
                    if (mBinding.conversationStatus == ConversationStatus.BE_CALL_RING) {
                        ConversationHelper.refuseCallAndRecall(this, "", 2)
                    } else {
                        ConversationHelper.hangup(this)
                    }
                    finishCall()
                }
                .setNegativeButton("取消") { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                }.create().show()
    }

    /**
     * Setup order: the EventBus subscription first, then the SDK instance (the camera callback
     * needs it), then the call extras, then both services. The UI is built only once the peer
     * lookup returns.
     */
    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription is taken before the services are started.
        EventBus.getDefault().register(this)
        mXmsgSdkImpl = Factory.getXmsgSdkImpl()
        isBeCall = intent.getBooleanExtra("isBeCall", false)
        isAudio = intent.getBooleanExtra("call_status", false)
        // If neither "otherUserId" nor "sessionId" is present, otherUserNumber is null and the !!
        // uses below throw.
        otherUserNumber = if (intent.hasExtra("otherUserId")) {
            intent.getStringExtra("otherUserId")
        } else {
            intent.getStringExtra("sessionId")
        }
        // Both services get the same "from_class" and "otherUserId" extras. Starting them here,
        // and not only binding them, lets them outlive unbinding in showPopWin.
        val intent = Intent(this, WinVideoService::class.java)
        intent.putExtra("from_class", SingleVideoCallActivity::class.java.canonicalName)
        intent.putExtra("otherUserId", otherUserNumber)
        startService(intent)

        val audioServiceIntent = Intent(this, WinAudioService::class.java)
        audioServiceIntent.putExtra("from_class", SingleVideoCallActivity::class.java.canonicalName)
        audioServiceIntent.putExtra("otherUserId", otherUserNumber)
        startService(audioServiceIntent)
        // Paired with setOnConversion(false) in finishCall.
        AvChatService.isOnConversion = true

        mViewModel.setNavigator(this)
        audioBinder?.calling(otherUserNumber!!)
        videoBinder?.calling(otherUserNumber!!)
        // The layout's click handlers live on ClickEvent. NPQ info stays hidden until connectCall
        // reads the preference.
        mBinding.clickEvent = ClickEvent()
        mBinding.showNpqInfo = false
        // initView is deferred until the peer lookup answers and runs on both outcomes. On failure
        // the error message is shown as a toast first.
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

    @Override
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    /**
     * Stops the ViewModel timer and any ringing no matter how the screen ends.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewModel.stopTimer()
        RingManager.getInstance().stopRing()
        keyguardLock?.reenableKeyguard()
        keyguardLock = null
        // A connected call stays registered until finishCall; otherwise EventBus is unregistered here.
        if (!isConnect && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Binds both services on every resume, with BIND_AUTO_CREATE. The stored results gate the
     * later unbinds, and each onServiceConnected replays the service state into the UI.
     */
    override fun onResume() {
        super.onResume()
        isBinding = bindService(Intent(this, WinVideoService::class.java), connect, Context.BIND_AUTO_CREATE)
        isAudioBinding = bindService(Intent(this, WinAudioService::class.java), voiceConnect, Context.BIND_AUTO_CREATE)
    }


    /**
     * needUnbind is true by default. finishCall sets it to false, and showWindow clears it while
     * the overlay-permission screen is open and sets it back in both callbacks.
     */
    override fun onStop() {
        super.onStop()
        if (needUnbind) showPopWin()
    }


    /**
     * Taps on the screen that no child view takes toggle the call controls with circular reveal
     * animations. DOWN and MOVE do nothing, and every event is consumed (returns true).
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_MOVE -> {
            }
            MotionEvent.ACTION_DOWN -> {
            }
            MotionEvent.ACTION_UP -> {
                //如果通话没有建立或是音频通话，则不响应
                if (!isConnect || mBinding.conversationStatus == ConversationStatus.AUDIO_CONNECT) return true
                // The controls are looked up on each tap. The two groups animate as sets of three
                // buttons plus three text labels.
                val btnShowWindow: TextView = findViewById(R.id.btn_show_window)
                val btnSwitchCamera: TextView = findViewById(R.id.btn_switch_camera)
                val btnVideoInfo: TextView = findViewById(R.id.btn_video_info)
                val ivMute: ToggleButton = findViewById(R.id.ivMute)
                val ivHangUp: TextView = findViewById(R.id.ivHangUp)
                val ivToAudio: TextView = findViewById(R.id.ivToAudio)
                val tvMute: TextView = findViewById(R.id.tvMute)
                val tvHangUp: TextView = findViewById(R.id.tvHangUp)
                val tvToAudio: TextView = findViewById(R.id.tvToAudio)
                // The visibility of btnShowWindow decides the direction: hide when it is visible,
                // show otherwise.
                if (btnShowWindow.visibility == View.VISIBLE) {
                    val cx: Int = btnShowWindow.width / 2
                    val cy: Int = btnShowWindow.height / 2
                    // The radius reaches the view's corners from its centre. A 120x80 button gives
                    // cx 60, cy 40 and a radius of hypot(60, 40) ≈ 72.1.
                    val radius: Float = hypot(cx.toDouble(), cy.toDouble()).toFloat()
                    val anim: Animator = ViewAnimationUtils.createCircularReveal(btnShowWindow, cx, cy, radius, 0f)
                    val switchCameraAnim: Animator = ViewAnimationUtils.createCircularReveal(btnSwitchCamera, cx, cy, radius, 0f)
                    val videoInfoAnim: Animator = ViewAnimationUtils.createCircularReveal(btnVideoInfo, cx, cy, radius, 0f)
                    // The views become INVISIBLE only when the first animator ends, because a
                    // reveal clip is drawn only while the view is still visible.
                    anim.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            super.onAnimationEnd(animation)
                            btnShowWindow.visibility = View.INVISIBLE
                            btnSwitchCamera.visibility = View.INVISIBLE
                            btnVideoInfo.visibility = View.INVISIBLE
                        }
                    })
                    anim.start()
                    switchCameraAnim.start()
                    videoInfoAnim.start()

                    // The mute, hang-up and to-audio buttons all use ivMute's centre and radius.
                    val muteCx: Int = ivMute.width / 2
                    val muteCy: Int = ivMute.height / 2
                    val muteRadius: Float = hypot(muteCx.toDouble(), muteCy.toDouble()).toFloat()
                    val muteAnim: Animator = ViewAnimationUtils.createCircularReveal(ivMute, muteCx, muteCy, muteRadius, 0f)
                    val hangUpAnim: Animator = ViewAnimationUtils.createCircularReveal(ivHangUp, muteCx, muteCy, muteRadius, 0f)
                    val toAudioAnim: Animator = ViewAnimationUtils.createCircularReveal(ivToAudio, muteCx, muteCy, muteRadius, 0f)
                    muteAnim.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            super.onAnimationEnd(animation)
                            ivMute.visibility = View.INVISIBLE
                            ivHangUp.visibility = View.INVISIBLE
                            ivToAudio.visibility = View.INVISIBLE
                        }
                    })
                    muteAnim.start()
                    hangUpAnim.start()
                    toAudioAnim.start()
                    // The text labels have no animation and switch at once.
                    tvMute.visibility = View.INVISIBLE
                    tvHangUp.visibility = View.INVISIBLE
                    tvToAudio.visibility = View.INVISIBLE

                } else {
                    val cx: Int = btnShowWindow.width / 2
                    val cy: Int = btnShowWindow.height / 2
                    val radius: Float = hypot(cx.toDouble(), cy.toDouble()).toFloat()
                    // The reveal grows from 0 to the full radius, so each view is made visible
                    // before its animator starts.
                    val anim: Animator = ViewAnimationUtils.createCircularReveal(btnShowWindow, cx, cy, 0f, radius)
                    val switchCameraAnim: Animator = ViewAnimationUtils.createCircularReveal(btnSwitchCamera, cx, cy, 0f, radius)
                    val videoInfoAnim: Animator = ViewAnimationUtils.createCircularReveal(btnVideoInfo, cx, cy, 0f, radius)
                    btnShowWindow.visibility = View.VISIBLE
                    btnSwitchCamera.visibility = View.VISIBLE
                    if (mBinding.showNpqInfo == true) btnVideoInfo.visibility = View.VISIBLE
                    anim.start()
                    switchCameraAnim.start()
                    videoInfoAnim.start()


                    val muteCx: Int = ivMute.width / 2
                    val muteCy: Int = ivMute.height / 2
                    val muteRadius: Float = hypot(muteCx.toDouble(), muteCy.toDouble()).toFloat()
                    val muteAnim: Animator = ViewAnimationUtils.createCircularReveal(ivMute, muteCx, muteCy, 0f, muteRadius)
                    val hangUpAnim: Animator = ViewAnimationUtils.createCircularReveal(ivHangUp, muteCx, muteCy, 0f, muteRadius)
                    val toAudioAnim: Animator = ViewAnimationUtils.createCircularReveal(ivToAudio, muteCx, muteCy, 0f, muteRadius)
                    ivMute.visibility = View.VISIBLE
                    ivHangUp.visibility = View.VISIBLE
                    ivToAudio.visibility = View.VISIBLE
                    muteAnim.start()
                    hangUpAnim.start()
                    toAudioAnim.start()
                    tvMute.visibility = View.VISIBLE
                    tvHangUp.visibility = View.VISIBLE
                    tvToAudio.visibility = View.VISIBLE
                }


            }
        }
        return true
    }

    /**
     * ConversationHelper interprets the status and error code. onConnect starts the timer, stores
     * the begin time in both binders and connects the call; onFinish shows a toast for any
     * non-empty message and then ends the call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCallingStatus(onCallingEvent: OnCallingEvent) {
        ConversationHelper.handleConversionStatus(onCallingEvent.status, onCallingEvent.errorCode, object : ConversationHelper.ConversionStatusCallBack {
            override fun onConnect() {
                audioBinder?.beginTime = mViewModel.startTimer()
                videoBinder?.beginTime = mViewModel.startTimer()
                connectCall()
            }

            override fun onFinish(msg: String?) {
                if (!TextUtils.isEmpty(msg)) ToastUtils.showShort(msg)
                finishCall()
            }

        })

    }

    /**
     * Switches this screen to audio only when the event's session equals the peer's number, taken
     * from userBean or from otherUserNumber when the lookup failed. Events for other sessions are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCallingStatus(video2Audio: Video2AudioEvent) {
        val sessionId: String? = video2Audio.sessionId
        if (sessionId == (userBean?.number ?: otherUserNumber)) {
            mBinding.conversationStatus = ConversationStatus.AUDIO_CONNECT
            isAudio = true
        }
    }

    /**
     * Any HangUpEvent ends the call; the event's contents are not checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveHangUp(hangUpEvent: HangUpEvent) {
        finishCall()
    }

    /**
     * The speaker toggle is checked only while the current route is AudioType.Speaker, so headset
     * changes uncheck it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveHeadSetChange(event: HeadSetChangeEvent) {
        mBinding.ivSpeakerphone.isChecked = event.curAudioType == AudioType.Speaker
    }

    /**
     * Playback resumes here, after surfaceCreated has attached the new surface. Android calls
     * surfaceChanged at least once after each creation.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        LoggerUtils.e(tag, "surfaceview2 surfaceChanged")
        XmsgSdk.getInstance().resumePlayVideo()
    }

    /**
     * Playback pauses and the old target is cleared before the new surface is attached. Swapping
     * the views removes remoteView from the window, so this runs again after every swap.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        LoggerUtils.e(tag, "surfaceview2 surfaceCreated")
        XmsgSdk.getInstance().pausePlayVideo()
        XmsgSdk.getInstance().setRemotePreview(null)
        XmsgSdk.getInstance().setRemotePreview(holder.surface)
    }

    /**
     * Playback pauses and the SDK releases the surface before it goes away.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        LoggerUtils.e(tag, "surfaceview2 surfaceDestroyed")
        XmsgSdk.getInstance().pausePlayVideo()
        XmsgSdk.getInstance().setRemotePreview(null)
    }

    /**
     * Reached from a bound service in state 2 and from initView when the call is not new. Incoming
     * calls also wake the screen and dismiss the keyguard.
     */
    override fun toBeAnswered() {
        if (isBeCall) {
            mBinding.conversationStatus = ConversationStatus.BE_CALL_RING
            mBinding.tvUserName.text = userBean?.name ?: otherUserNumber
            mBinding.tvConversationStatus.text = "邀请你进行视频通话"
            wakeUpAndUnlock(this)
        } else {
            mBinding.conversationStatus = ConversationStatus.CALL_RING
            mBinding.tvUserName.text = userBean?.name ?: otherUserNumber
            mBinding.tvConversationStatus.text = "正在等待对方接受邀请"
        }
    }

    /**
     * Receives the formatted call duration from the ViewModel timer.
     */
    override fun updateTimer(date: String) {
        mBinding.tvTimer.text = date
    }

    /**
     * Data-binding click targets set as clickEvent in onCreate. Each handler takes the clicked
     * View, as the layout binding requires.
     */
    inner class ClickEvent {

        /**
         * Answering needs both the MICROPHONE and CAMERA groups. The rationale step always
         * requests again.
         */
        fun onClickAccept(view: View) {
            PermissionUtils.permission("MICROPHONE", "CAMERA")
                    .rationale { activity, shouldRequest -> shouldRequest.again(true) }
                    .callback(object : PermissionUtils.FullCallback {
                        // Both groups must appear in the granted list. If either is missing, the
                        // call is refused and the screen finishes. Only a full grant accepts the
                        // call and sets isConnect.
                        override fun onGranted(permissionsGranted: List<String>) {
                            if (PermissionUtilsEx.checkPermissionAllGranted(permissionsGranted, "MICROPHONE", "CAMERA")) {
                                ConversationHelper.acceptCall(2)
                                isConnect = true
                            } else {
                                ToastUtils.showShort("拒绝权限，接听失败")
                                ConversationHelper.refuseCall("", 2)
                                finishCall()
                            }
                        }

                        override fun onDenied(permissionsDeniedForever: List<String>, permissionsDenied: List<String>) {
                            ToastUtils.showShort("拒绝权限，接听失败")
                            ConversationHelper.refuseCall("", 2)
                            finishCall()
                        }

                    }).request()


        }

        fun onClickChangeCamera(view: View) {
            helper?.changeCamera()
        }

        /**
         * Hangs up through ConversationHelper and then runs the shared teardown.
         */
        fun onClickHangUp(view: View) {
            ConversationHelper.hangup(this@SingleVideoCallActivity)
            finishCall()
        }


        /**
         * The toggle's checked state is stored as the mute flag, and the microphone is set to its
         * opposite. connectCall reads the same flag.
         */
        fun onClickMute(view: View) {
            val isMute: Boolean = (view as ToggleButton).isChecked
            ConversationHelper.isMute = isMute
            if (isMute) {
                ConversationHelper.enableMicro(false)
            } else {
                ConversationHelper.enableMicro(true)
            }
        }

        /**
         * Opens NPQInfoDialog; the entry is visible only when the "video_npq" preference was true
         * at connect time.
         */
        fun onClickNpqInfo(view: View) {
            NPQInfoDialog(view.context, false).show()
        }

        /**
         * Refuses with the same helper call as the back-press path for a ringing incoming call.
         */
        fun onClickRefuse(view: View) {
            ConversationHelper.refuseCallAndRecall(this@SingleVideoCallActivity, "", 2)
            finishCall()
        }


        /**
         * The stored speaker flag and the phone's speaker route both follow the toggle.
         * receiveHeadSetChange can later change the toggle.
         */
        fun onClickSpeakerphone(view: View) {
            val isSpeaker: Boolean = (view as ToggleButton).isChecked
            ConversationHelper.isSpeaker = isSpeaker
            if (isSpeaker) {
                ConversationHelper.setPhoneSpeaker(this@SingleVideoCallActivity, true)
            } else {
                ConversationHelper.setPhoneSpeaker(this@SingleVideoCallActivity, false)
            }
        }

        /**
         * Looks the peer up again to get a User whose number is the message target. Nothing
         * changes locally unless the lookup succeeds.
         */
        fun onClickToAudio(view: View) {
            UserHelper.getUserByNumber(otherUserNumber, object : UserHelper.QueryUserCallBack {
                override fun onResult(user: User) {
                    // The SDK switches to audio, the peer is sent the change_video_to_audio
                    // message, and this screen switches to audio mode.
                    XmsgSdk.getInstance().changeToAudioCall()
                    XmsgSdk.getInstance().send(user.number, "{\"type\":\"change_video_to_audio\"}")
                    mBinding.conversationStatus = ConversationStatus.AUDIO_CONNECT
                    isAudio = true
                }

                override fun onFailed(errorMsg: String?) {
                    com.blankj.utilcode.util.ToastUtils.showShort("切换失败")
                }

            })

        }

        /**
         * Minimizes to the floating window. Finishing triggers onStop, which sees needUnbind and
         * calls showPopWin.
         */
        fun showWindow(view: View) {
            if (PermissionUtilsEx.isGrantedDrawOverlays()) {
                finish()
            } else {
                // needUnbind stays false while the permission screen is in front, so that stop
                // does not show the window or unbind.
                needUnbind = false
                PermissionUtilsEx.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        needUnbind = true
                        finish()
                    }

                    override fun onDenied() {
                        needUnbind = true
                        // onDenied checks the permission again and still minimizes if it turns out
                        // to be granted; otherwise it shows a toast and the screen stays.
                        if (PermissionUtilsEx.isGrantedDrawOverlays()) {
                            finish()
                        } else {
                            com.blankj.utilcode.util.ToastUtils.showShort("悬浮窗权限不被允许，无法最小化窗口")
                        }

                    }
                })

            }
        }

    }


    /**
     * Used only for incoming calls from toBeAnswered. It dismisses the keyguard and turns on the
     * screen.
     */
    @SuppressLint("InvalidWakeLockTag")
    fun wakeUpAndUnlock(context: Context) {
        val km: KeyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        //解锁
        val kl: KeyguardManager.KeyguardLock = keyguardLock ?: km.newKeyguardLock("unLock").also { keyguardLock = it }
        // Disables the keyguard through a KeyguardLock tagged "unLock"; onDestroy enables it again.
        kl.disableKeyguard()
        //获取电源管理器对象
        val pm: PowerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // ACQUIRE_CAUSES_WAKEUP turns the screen on at the moment of acquiring, so the lock can be
        // released right away.
        val wl: PowerManager.WakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP  // 获取时点亮屏幕
                or PowerManager.SCREEN_DIM_WAKE_LOCK, "bright")
        wl.acquire() // 获取唤醒锁后点亮屏幕
        wl.release() // 释放唤醒锁
    }

    /**
     * ViewModelProvider(this) scopes the ViewModel to this activity, so repeated calls return the
     * same instance.
     */
    override fun getViewModel(): ConversationViewModel {
        return ViewModelProvider(this).get(ConversationViewModel::class.java)
    }

}
