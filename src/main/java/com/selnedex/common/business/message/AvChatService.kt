/*
 * Runs the messaging session in the background: it registers with the messaging SDK and the push
 * channel, raises chat notifications, and shows overlay windows for broadcasts and for incoming
 * calls. onCreate reads manifest metadata for the GPS settings, and onStartCommand then connects
 * through AvChatController and starts two RxJava timers: one uploads GPS and one refreshes the
 * token. The SDK calls back through the MessageWorkInterface methods to report registration state,
 * new messages, call-list changes and navigation requests. ConversationLiveData holds the
 * pending-call list that the call overlay, acceptNewCall and NewCallPermissionCallback all read
 * and change. onDestroy undoes the start-up steps in roughly reverse order.
 */
package com.selnedex.common.business.message

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PixelFormat
import android.location.Location
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.VibrateUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SizeUtils
import com.mellera.mhttp.MelleraHttp
import com.mellera.router.HRouter
import com.mellera.router.common.DefaultUriRequest
import com.dalsabex.xmessage.XmsgSdk
import com.selnedex.common.R
import com.selnedex.common.adapter.CallListAdapter
import com.selnedex.common.business.camera.util.DeviceUtil
import com.selnedex.common.business.camera.util.MyBlankJUtils
import com.selnedex.common.business.message.bean.ReceiveMessageBean
import com.selnedex.common.business.message.bean.UploadLocationRequest
import com.selnedex.common.business.message.db.DbMessage
import com.selnedex.common.business.message.entry.MessageEntry
import com.selnedex.common.business.message.event.BroadcastEvent
import com.selnedex.common.conference.ConferenceEntry
import com.selnedex.common.constants.AppRouterConstants
import com.selnedex.common.constants.XMsgConstants
import com.selnedex.common.livedata.ConversationLiveData
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.bean.LoginBean
import com.selnedex.common.network.bean.TokenBean
import com.selnedex.common.push.PushPresenter
import com.selnedex.common.push.PushService
import com.selnedex.common.utils.ConversationHelper
import com.selnedex.common.utils.CustomNameUtils
import com.selnedex.common.utils.GPSManager
import com.selnedex.common.utils.LoggerUtils
import com.selnedex.common.utils.OkhttpVersionUtils
import com.selnedex.common.utils.PersonalSPUtils
import com.selnedex.common.widget.NotificationView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

import com.mellera.router.service.MelleraEntry

/**
 * Lives as a started service. Its window and flag fields are public so that
 * NewCallPermissionCallback can remove the call overlay directly.
 */
class AvChatService : Service(), MessageWorkInterface {


    private val TAG = AvChatService::class.java.simpleName

    /**
     * Receives this service as its callback target, so controller events come back into the
     * MessageWorkInterface overrides below.
     */
    private val avController = AvChatController(this)

    /**
     * isShowWindow tracks the broadcast banner and isNewCallDialogShow tracks the call-list
     * overlay; they decide whether to add, refresh or remove the views.
     */
    var isShowWindow = false
    var isNewCallDialogShow = false

    private var adapter: CallListAdapter? = null
    lateinit var view: NotificationView
    var wm: WindowManager? = null
    lateinit var layoutParams: WindowManager.LayoutParams
    /**
     * Set in onStartCommand and read again in onDestroy, so the same push mechanism that was
     * opened is the one closed.
     */
    private var isUsedIFAR = false
    private var notificationManager: NotificationManager? = null
    var newCallView: View? = null
    private val handler = Handler()
    private var tokenDisposable: Disposable? = null
    private var uploadGpsDisposable: Disposable? = null
    /**
     * Minutes between GPS uploads. It defaults to the stored preference, or 15, and onCreate may
     * override it from manifest metadata.
     */
    private var sleepTime = SPUtils.getInstance().getInt("gps_upload_time_interval", 15)
    /**
     * Cleared in onDestroy.
     */
    private var getLocationFlag = true


    /**
     * Companion fields are static, so they keep their values across service instances for as long
     * as the process lives.
     */
    companion object {
        var isRCSRegister: Boolean = false
        var isLogin = false

        /**
         * Compared with incoming session ids in showNotification, so the chat currently on screen
         * raises no notification.
         */
        var currentChatId = ""
        var isOnConversion = false

        var isOnVideoBack = false

        /**
         * Checked and cleared on the next successful registration, which then triggers
         * avController.beOnlineNotify().
         */
        var abnormalCut = false
    }

    override fun onBind(intent: Intent?): IBinder? {
        throw UnsupportedOperationException("")
    }


    override fun onCreate() {
        super.onCreate()
        LoggerUtils.d(TAG, "AvChatService -> onCreate() XmsgSDK init")
        // Runs before XmsgSdk.InitLib(). The router lookup returns null when no module is
        // registered for the path, and then nothing is called.
        initOtherBus()
        com.dalsabex.xmessage.XmsgSdk.InitLib()
        notificationManager = Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26. The "chat" id made here must match the one
        // showNotification builds with.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "chat",
                "聊天信息", NotificationManager.IMPORTANCE_MIN
            )
            notificationManager?.createNotificationChannel(channel)
        }
        val applicationInfo = packageManager.getApplicationInfo(
            packageName,
            PackageManager.GET_META_DATA
        )
        // Manifest metadata is used only when UsedHitomConfig is true; otherwise the stored
        // preferences and defaults stay in force.
        if (applicationInfo.metaData.getBoolean("UsedHitomConfig", false)) {
            val needLocation = applicationInfo.metaData.getBoolean("NeedUpLoadGPS", true)
            SPUtils.getInstance().put("gps_upload_switch", needLocation)
            val gpsUploadTimeInterval =
                applicationInfo.metaData.getString("GPSUploadTimeInterval", "15")
            // Asterisks are stripped before parsing, so "*15*" becomes 15. A value with any other
            // non-digit makes toInt() throw.
            sleepTime = gpsUploadTimeInterval.replace("*", "").toInt()
        }

    }

    /**
     * The intent carries the connection settings. The return value is the superclass default, not
     * an explicit restart policy.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LoggerUtils.e(TAG, "AvChatService -> onStartCommand() XmsgSDK register")

        // A null intent, or one without the extra, counts as false and selects PushPresenter.
        isUsedIFAR = intent != null && intent.hasExtra("isUsedIFar") && intent.getBooleanExtra(
            "isUsedIFar",
            false
        )

        if (isUsedIFAR) {
            PushService.getInstance().addObserver()
        } else {
            PushPresenter.getInstance().connectMps()
        }

        val ip = intent?.getStringExtra("ip")
        val port = intent?.getIntExtra("port", 443)
        val userName = intent?.getStringExtra("password")
        val transport = intent?.getIntExtra("transport", 0)
        LoggerUtils.d(
            TAG,
            "onStartCommand rec(ip=" + ip + ",port=" + port
                    + "，transport=" + transport + ")"
        )
        // port and transport can be null only when the intent is null, because getIntExtra falls
        // back to 443 and 0. If any value is missing, the push channel is opened but the XMSG
        // connection, timers and notification are not.
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(userName) || port == null || transport == null) {
            return super.onStartCommand(intent, flags, startId)
        }
        // The connection runs before the timers start, so the first token refresh, one minute
        // later, happens after registration has begun.
        avController.connectXMSG(ip, port, userName, transport)
        getLocationInfo()
        // An id apart from the chat notifications', which count up from 1.
        startForeground(Int.MAX_VALUE, createForegroundNotification())
        startKeepLive()
        return super.onStartCommand(intent, flags, startId)
    }


    /**
     * Turns off the GPS flag first, and hangs up any active call before the SDK unregisters, so
     * the hangup can still reach the server.
     */
    override fun onDestroy() {
        getLocationFlag = false
        if (ConversationLiveData.getInstance().firstCallBean != null) {
            ConversationHelper.hangup("")
        }
        com.dalsabex.xmessage.XmsgSdk.getInstance().unRegister()     // 退出了;
        GPSManager.getInstance().turnOffLocation()
        // Mirrors the branch taken in onStartCommand, using the same isUsedIFAR value.
        if (isUsedIFAR) {
            PushService.getInstance().remove()
        } else {
            PushPresenter.getInstance().closeConnectMps()
        }
        stopService(Intent(this, WinAudioService::class.java))
        stopService(Intent(this, WinVideoService::class.java))
        stopForeground(true)

        stopKeepLive()
        hideFloatWin()
        if (isNewCallDialogShow) {
            newCallView?.let {
                try {
                    wm?.removeView(it)
                } catch (e: Exception) {
                    LoggerUtils.e(TAG, "onDestroy window manager removeView errorMsg = ${e.message}")
                }
            }
            isNewCallDialogShow = false
        }
        // Disposes the GPS timer and nulls it, so a later getLocationInfo call would create a new
        // one.
        uploadGpsDisposable?.apply {
            dispose()
            uploadGpsDisposable = null
        }


        super.onDestroy()

        LoggerUtils.d(TAG, "AvChatService onDestroy")
    }

    /**
     * Status "0" means registered and returns early, leaving isRCSRegister true. Every other
     * status falls through and sets it to false.
     */
    override fun setADSRegisterStatus(status: String) {
        if (status == "0") {
            // After an abnormal disconnect, the first successful registration tells the controller
            // the user is back online; the flag is cleared so this happens only once.
            if(abnormalCut){
                abnormalCut = false
                avController.beOnlineNotify()
            }
            isRCSRegister = true
            return
        } else if (status == "201") {
            ConversationHelper.hangup()
            ToastUtils.showShort("网络异常，服务注册失败")
        }else{
            // Any other status logs the user out. The UI work is posted to the handler made when
            // the service was constructed, and the flags clear the task stack so the login screen
            // becomes the only activity.
            isLogin = false
            handler.post {
                ToastUtils.showShort("服务注册失败，请重新登录")
                isOnConversion = false
                DefaultUriRequest(this, "/xmessage/login/home")
                    .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .start()
            }
        }
        isRCSRegister = false
    }

    /**
     * The checks run in order: the global switch, then the open chat, then sound, then vibration.
     * Sound and vibration still fire when AppUtils.isAppForeground() later returns early and no notification is
     * posted.
     */
    override fun showNotification(dbMessage: DbMessage, isGroup: Boolean, name: String) {
        if (!PersonalSPUtils.getBoolean("notification_not_open", true)) {
            return
        }
        // No alert at all when the user is already viewing this session.
        if (dbMessage.sessionId == currentChatId) {
            return
        }
        val myUri = Uri.parse("android.resource://${packageName}/raw/${R.raw.ga_message_push_sound}");
        // The ringtone plays the raw resource ga_message_push_sound, addressed by its resource id
        // in an android.resource URI.
        if (PersonalSPUtils.getBoolean("notification_voice", true)) {
            val mRingtone = RingtoneManager.getRingtone(Utils.getApp(), myUri);
            mRingtone.play();

        }
        if (PersonalSPUtils.getBoolean("notification_vibrate", true)) {
            VibrateUtils.vibrate(500)
        }

        // When this returns true, the user has already heard or felt the alert but gets no
        // status-bar entry.
        if (AppUtils.isAppForeground()) {
            return
        }
        val intent = Intent()
        val builder: NotificationCompat.Builder
        if (isGroup) {
            intent.setClassName(Utils.getApp(), AppRouterConstants.GroupChatActivity)
            builder = NotificationCompat.Builder(Utils.getApp(), "chat")
                .setSmallIcon(CustomNameUtils.getAppRootIcon())
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setContentTitle("您有一条来自${name}的消息")
        } else {
            intent.setClassName(Utils.getApp(), AppRouterConstants.P2PChatActivity)
            builder = NotificationCompat.Builder(Utils.getApp(), "chat")
                .setSmallIcon(CustomNameUtils.getAppRootIcon())
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setContentTitle("您有一条来自${name}的消息")
        }

        intent.putExtra("sessionId", dbMessage.sessionId)

        // The opened activity receives the chat through the "sessionId" extra put in just above.
        val pendingIntent =
            PendingIntent.getActivity(Utils.getApp(), 0, intent, XMsgConstants.PENDING_FLAG)

        val notification = builder
            .setContentIntent(pendingIntent)
            .setOnlyAlertOnce(true)
            .build()
        // The post-increment gives each notification a new id (for example 5, then 6), so messages
        // stack instead of replacing one another.
        notificationManager!!.notify(XMsgConstants.notification_id++, notification)

    }

    /**
     * The SDK callback can arrive on any thread, so the overlay work is posted to the main looper.
     */
    override fun showNewCallWindow() {
        Handler(Looper.getMainLooper()).post {
            showNewCallDialog()
        }

    }

    /**
     * Called after a call leaves the list. When the list is empty the overlay is torn down;
     * otherwise the adapter gets the current list.
     */
    override fun upDataNewCallWindow() {
        if (ConversationLiveData.getInstance().list.size == 0) {
            if (wm == null) {
                wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            }
            // removeView throws if the view is not attached, for example when it was already
            // removed by NewCallPermissionCallback; that error is logged and ignored.
            newCallView?.let {
                try {
                    wm!!.removeView(newCallView)
                } catch (e: Exception) {
                    LoggerUtils.e(TAG, "upDataNewCallWindow window manager removeView errorMsg = ${e.message}")
                }
            }
            isNewCallDialogShow = false
        } else {
            // When the list still holds calls, the adapter is given the same list instance, so the
            // overlay shows the calls that remain.
            adapter?.setList(ConversationLiveData.getInstance().list)
        }
    }

    /**
     * Posts a BroadcastEvent, then replaces any visible banner with a new one that hides itself
     * after 2 seconds.
     */
    override fun showBroadcastWindow(reMsg: ReceiveMessageBean) {
        EventBus.getDefault().post(BroadcastEvent())
        if (wm == null) {
            wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        var widthPxs = 0
        // Removing the old banner first keeps a single banner on screen when broadcasts arrive
        // quickly.
        if (isShowWindow) {
            wm!!.removeView(view)
        }
        val metrics = wm!!.defaultDisplay.width
        widthPxs = metrics
        layoutParams = WindowManager.LayoutParams()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE

        }
        layoutParams.flags =
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        // Leaves 60 px of margin; on a 1080 px wide display the banner is 1020 px wide.
        layoutParams.width = widthPxs - 60
        layoutParams.height = SizeUtils.dp2px(100f)
        layoutParams.gravity = Gravity.TOP or Gravity.LEFT
        layoutParams.x = SizeUtils.dp2px(10f)
        layoutParams.y = SizeUtils.dp2px(10f)
        layoutParams.format = PixelFormat.RGBA_8888
        view = NotificationView(this)
        view.setTime(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
        view.setTitle(if(TextUtils.isEmpty(reMsg.getBroadcastTitle())) "无标题" else reMsg.getBroadcastTitle())
        // Only TEXT broadcasts respond to a tap: the tap marks the broadcast read, opens its
        // detail page and hides the banner. Other types just show and expire.
        if (reMsg.getBroadcastType() == "TEXT") {
            view.setPlayViewVisibility(View.GONE)
            view.setOnClickListener {
                avController.markBroadcastRead(reMsg.getBroadcastId())
                DefaultUriRequest(this, "/xmessage/broadcast/detail")
                    .putExtra("BROADCAST_ID", reMsg.getBroadcastId())
                    .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .start()
                hideFloatWin()
            }
        }
        wm!!.addView(view, layoutParams)
        isShowWindow = true
        val shownView = view
        // After 2000 ms the banner is hidden. hideFloatWin checks isShowWindow, so this timer does
        // nothing if the banner was already tapped away.
        Handler(Looper.getMainLooper()).postDelayed({
            if (view === shownView) {
                hideFloatWin()
            }
        }, 2000)
    }

    override fun stopCallWinService() {
        stopService(Intent(this, WinAudioService::class.java))
        stopService(Intent(this, WinVideoService::class.java))
    }

    /**
     * Called from NewCallPermissionCallback after a delay. It promotes the chosen pending call to
     * the first call and hands control to the controller.
     */
    fun acceptNewCall(index: Int) {
        if (ConversationLiveData.getInstance().list == null) {
            return
        }
        // The list may have shrunk during the delay, so an out-of-range index is ignored; with 2
        // calls, index 2 returns.
        if (index >= ConversationLiveData.getInstance().list.size) {
            return
        }
        // The entry must be read before clear(), since clearing drops every pending call,
        // including the chosen one.
        ConversationLiveData.getInstance().setFirstCallBean(ConversationLiveData.getInstance().list[index])
        ConversationLiveData.getInstance().list.clear()
        avController.acceptNewCall(this)
    }

    /**
     * Builds, but does not post, a notification on its own channel "xmessage_chat_channel_id".
     * Channel settings are applied only the first time the channel is created.
     */
    private fun createForegroundNotification(): Notification {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "xmessage_chat_channel_id",
                CustomNameUtils.getAppRootName() + "服务进程",
                NotificationManager.IMPORTANCE_MIN
            )
            channel.description = CustomNameUtils.getAppRootName() + "通知"
            channel.enableLights(true)
            channel.lightColor = Color.RED
            // The pattern is off 0 ms, on 1000, off 500, on 1000.
            channel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
            channel.enableVibration(true)
            manager.createNotificationChannel(channel)
        }
        val builder = NotificationCompat.Builder(this, "xmessage_chat_channel_id")
        builder.setSmallIcon(CustomNameUtils.getAppRootIcon())
        builder.setContentTitle(CustomNameUtils.getAppRootName())
        builder.setContentText(CustomNameUtils.getAppRootName() + "服务进程")
        builder.setWhen(System.currentTimeMillis())
        return builder.build()
    }

    /**
     * Builds the call-list overlay once and refreshes its adapter on later calls. It does nothing
     * when there are no pending calls.
     */
    private fun showNewCallDialog() {
        if (ConversationLiveData.getInstance().list.isEmpty()) {
            return
        }
        if (wm == null) {
            wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        // The overlay already exists, so only its data changes and no second view is added.
        if (isNewCallDialogShow) {
            adapter?.setList(ConversationLiveData.getInstance().list)
        } else {
            isNewCallDialogShow = true
            layoutParams = WindowManager.LayoutParams()
            // Uses MATCH_PARENT height and vertical centering. It reuses the shared layoutParams
            // field, which the broadcast banner also overwrites.
            layoutParams.width = wm!!.defaultDisplay.width - 60
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE
            }
            layoutParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            layoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
            layoutParams.x = SizeUtils.dp2px(10f)
            layoutParams.y = SizeUtils.dp2px(10f)
            layoutParams.format = PixelFormat.RGBA_8888
            newCallView = LayoutInflater.from(this).inflate(R.layout.dialog_new_call_list, null);
            wm!!.addView(newCallView, layoutParams)

            val rlNewCall = if(newCallView!=null) newCallView!!.findViewById<RecyclerView>(R.id.rv_new_call) else null

            adapter = CallListAdapter()
            adapter?.setList(ConversationLiveData.getInstance().list)
            rlNewCall?.apply {
                layoutManager = LinearLayoutManager(Utils.getApp())
            }
            rlNewCall?.apply {
                adapter = this@AvChatService.adapter
            }
            // Accepting needs camera and microphone permission first. The rationale handler asks
            // again, and the callback does the actual accept.
            adapter?.setListener(object : CallListAdapter.CallListener {
                override fun accept(position: Int) {
                    PermissionUtils.permission("CAMERA", "MICROPHONE")
                        .rationale { _, shouldRequest -> shouldRequest.again(true) }
                        .callback(NewCallPermissionCallback(this@AvChatService, position))
                        .request()
                }

                // position indexes the live list, so it must still match the row shown. The call
                // is refused with code 2, dropped from the list, and the overlay is refreshed or
                // closed.
                override fun refuse(position: Int) {
                    val bean = ConversationLiveData.getInstance().list[position]
                    var callId = bean.callId
                    ConversationHelper.refuseCall(callId, 2)
                    ConversationLiveData.getInstance().disconnectCall(callId)
                    upDataNewCallWindow()
                }

            })
        }
    }


    /**
     * The null check keeps repeated onStartCommand calls from stacking timers. Ticks come at 1,
     * 1+sleepTime, 1+2·sleepTime minutes, for example 1, 16, 31 with 15.
     */
    private fun getLocationInfo() {
        if (uploadGpsDisposable == null) {
            uploadGpsDisposable =
                Observable.interval(1, sleepTime.toLong(), TimeUnit.MINUTES)
                    .observeOn(io.reactivex.schedulers.Schedulers.single())
                    .subscribe {
                        // The switch is read on every tick, so changing the preference takes
                        // effect without restarting the timer.
                        if (SPUtils.getInstance().getBoolean("gps_upload_switch", true)) {
                            startGetLocationInfo()
                        }
                    }
        }
    }

    /**
     * Refreshes the token at 1, 6, 11... minutes, on the single scheduler thread. The null check
     * makes repeated starts harmless.
     */
    private fun startKeepLive() {
        if (tokenDisposable == null) {
            tokenDisposable =
                Observable.interval(1, 5, TimeUnit.MINUTES)
                    .observeOn(io.reactivex.schedulers.Schedulers.single())
                    .subscribe({
                        refreshToken()
                    })
        }
    }

    private fun stopKeepLive() {
        tokenDisposable?.apply {
            dispose();
            tokenDisposable = null
        }
    }

    /**
     * Reconnects push if needed, then posts {"local":"zh_CN"} as JSON and stores the returned
     * token under "xmsg_token".
     */
    private fun refreshToken() {
        // The token timer also acts as a reconnect check for the MPS push connection.
        if (!PushPresenter.getInstance().isConnected) {
            PushPresenter.getInstance().connectMps()
        }
        LoggerUtils.e(TAG, "refreshToken")
        val apiService = MelleraHttp.getInstance().create(ApiService::class.java)
        val params = mutableMapOf<String, String>()
        params["local"] = "zh_CN"
        val mediaType = OkhttpVersionUtils.getMediaType("application/json;charset=utf-8")
        val requestBody = RequestBody.create(mediaType, GsonUtils.toJson(params))

        // The subscription goes into a new CompositeDisposable that nothing keeps, so it cannot be
        // cancelled from onDestroy.
        CompositeDisposable().add(apiService.getToken(requestBody)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tokenBean: TokenBean ->
                SPUtils.getInstance().put("xmsg_token", tokenBean.token)
            }, { e ->
                LoggerUtils.e(TAG, "refreshToken errorMsg = ${e.message}")
            }))
    }

    /**
     * Returns silently without fine-location permission. Otherwise it registers a callback so that
     * each location fix leads to an upload.
     */
    private fun startGetLocationInfo() {
        if (!PermissionUtils.isGranted("android.permission.ACCESS_FINE_LOCATION")) {
            return
        }
        val mLocationController = GPSManager.getInstance()
        // The callback is replaced on each tick, so only one upload handler is active at a time.
        mLocationController.setLocationCallBack {
            HRouter.getService(MelleraEntry::class.java, "/module/xmsg/video/back")?.callMethod("get_ehome_device_id")

            uploadGps(it)
        }
        mLocationController.getLocationInfo(Utils.getApp())
    }

    /**
     * Builds the report from the cached login info in "login_info" and device data, then sends it
     * without handling the result.
     */
    private fun uploadGps(location: Location) {
        // Parses the stored login JSON on every upload, so user fields reflect the latest login.
        val loginBean = GsonUtils.fromJson(SPUtils.getInstance().getString("login_info"), LoginBean::class.java)
        val request = UploadLocationRequest()
        request.appKey = packageName
        request.latitude = location.latitude.toString()
        request.longitude = location.longitude.toString()
        request.macAddress = DeviceUtil.getPhoneMac(Utils.getApp())
        request.mobileIp = DeviceUtil.getPhoneIp()
        request.name = loginBean.getAccount()
        request.realName = loginBean.getName()
        request.userId = loginBean.getResId()
        request.phone = loginBean.getPhoneNumber()
        request.number = loginBean.getNumber()
        request.displayNumber = loginBean.getDisplayNumber()
        request.employeePost = loginBean.getEmployeePost()
        request.departmentName = loginBean.getDeptPath()
        request.departmentId = loginBean.getDeptCode()
        // Tests are strict, so longitude 0 reports "W" and latitude 0 reports "S".
        request.directionEW = if (location.longitude > 0) "E" else "W"
        request.directionNS = if (location.latitude > 0) "N" else "S"
        // Location speed is in m/s, and ×100×3600 turns it into centimetres per hour; 2 m/s
        // becomes 720000.
        request.speed = (location.speed * 100 * 60 * 60).toLong()
        // Bearing is truncated, so 359.7 degrees becomes 359.
        request.direction = location.bearing.toInt()
        // A null or empty device id from the router service is sent as an empty string.
        var deviceIndexcode: String? = HRouter.getService(MelleraEntry::class.java, "/module/xmsg/video/back")?.callMethod("get_ehome_device_id")
        if (TextUtils.isEmpty(deviceIndexcode)) {
            deviceIndexcode = ""
        }

        request.deviceIndexcode = deviceIndexcode ?: ""

        // The report time is the current time, formatted with XMsgConstants.TIME_STANDER_FORMAT.
        val dateFormat = MyBlankJUtils.getSafeDateFormat(XMsgConstants.TIME_STANDER_FORMAT)
        request.reportTime = TimeUtils.getNowString(dateFormat)
        CompositeDisposable()
            .add(
                MelleraHttp.getInstance().create(ApiService::class.java).uploadGps(request)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, { e ->
                        LoggerUtils.e(TAG, "uploadGps errorMsg = ${e.message}")
                    })
            )
    }

    /**
     * Copies wm into a local so it cannot be null during removal; the isShowWindow guard stops a
     * second removal from throwing.
     */
    private fun hideFloatWin() {
        val wm = this.wm ?: return
        if (isShowWindow) {
            wm.removeView(view)
            isShowWindow = false
        }
    }

    /**
     * Asks the "/module/xmsg/video/back" router service to run "init_module" if that service
     * exists.
     */
    private fun initOtherBus() {
        val service = HRouter.getService(MelleraEntry::class.java, "/module/xmsg/video/back")
        service?.callMethod("init_module")
    }


    override fun gotoConference() {
        ConferenceEntry.gotoConferenceActivity(this)
    }

    override fun gotoInviteConference() {
        ConferenceEntry.gotoInviteActivity(this)
    }

    override fun gotoSingleVideo(sessionId: String) {
        MessageEntry.gotoSingleVideoActivity(
            this,
            true,
            sessionId
        )
    }

    override fun gotoSingleAudio(sessionId: String) {
        MessageEntry.gotoSingleVoiceActivity(this, true, sessionId)
    }

    /**
     * callFrom is not used; both group entries pass true, false after the session id.
     */
    override fun gotoGroupVideo(sessionId: String, callFrom: String) {
        MessageEntry.gotoGroupVideoActivity(this, sessionId, true, false)
    }

    override fun gotoGroupAudio(sessionId: String, callFrom: String) {
        MessageEntry.gotoGroupVoiceActivity(this, sessionId, true, false)
    }

    override fun gotoVideoBack(sessionId: String) {

        DefaultUriRequest(this, "/xmessage/videoBack")
            .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .start()
    }

    override fun gotoSingleTalk(sessionId: String) {
        MessageEntry.gotoTalkUnitActivity(this, false, sessionId, true)
    }

    override fun gotoGroupTalk(sessionId: String) {
        MessageEntry.gotoTalkUnitActivity(this, true, sessionId, true)
    }

    override fun gotoAudioBroadcast(sessionId: String) {
        MessageEntry.gotoSingleVoiceActivityFromBroadcast(this, true, sessionId)
    }

    /**
     * Opens the group talk screen only when ConversationHelper.startTalk reports success.
     */
    override fun reCallToPublicGroup(number: String) {
        val started = ConversationHelper.startTalk(number, "public_group_talk")
        if (started) {
            MessageEntry.gotoTalkUnitActivity(this, true, number, false)
        }
    }

}
