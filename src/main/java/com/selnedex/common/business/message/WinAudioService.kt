/*
 * Shows a draggable floating overlay with the running duration of an audio call, and reopens the
 * call screen when the overlay is tapped. A bound client drives it through AudioControlBinder:
 * calling sets the session and CALLING_STATE, setBeginTime gives the start instant, showWin adds
 * the window and starts a one-second timer, connect marks the conversation, and close removes the
 * window and returns to IDLE_STATE. Member lists arrive through setUserData or EventBus status
 * events and are passed on to the activity that a tap reopens.
 */
package com.selnedex.common.business.message

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.selnedex.common.R
import com.selnedex.common.business.message.bean.ReceiveMessageBean
import com.selnedex.common.utils.PermissionUtilsEx
import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * These values are stored in WinAudioService.state, and only IDLE_STATE lets a start intent
 * replace fromClazzName.
 */
const val IDLE_STATE = 1
const val CALLING_STATE = 2
const val CONVERSATION_STATE = 3

class WinAudioService : Service() {
    var state = IDLE_STATE
    /**
     * Fully qualified name of the activity that a tap reopens; when it is empty, a tap only hides
     * the window.
     */
    var fromClazzName: String? = ""
    var sw: Int = -1
    /**
     * leftDockedBg rounds the right-side corners for docking at the left edge, draggingBg rounds all corners while
     * dragging, and rightDockedBg rounds the left-side corners for docking at the right edge.
     */
    lateinit var leftDockedBg: GradientDrawable
    lateinit var draggingBg: GradientDrawable
    lateinit var rightDockedBg: GradientDrawable
    lateinit var layoutParams: WindowManager.LayoutParams
    lateinit var view: View
    lateinit var wm: WindowManager
    private lateinit var tvTime: TextView
    var isShowWindow: Boolean = false
    /**
     * The timer subtracts this from SystemClock.elapsedRealtime, so it must come from that clock
     * and should be set before the window is shown.
     */
    var beginTime: Long = 0L
    private var isRunnable = false
    private lateinit var timer: Timer
    private lateinit var timerTask: TimerTask

    //当前移动的X坐标
    var lastRawX = -1F

    //当前移动的Y坐标
    var lastRawY = -1F

    //触发移动的最小滑动距离
    var moveSlop = -1

    //移动标志
    var moveState = false

    //判断窗口是在屏幕左侧还是右侧
    private val location = IntArray(4)

    /**
     * Number of the current call, set by calling; it filters status events and is passed as both
     * sessionId and groupNumber when the activity is reopened.
     */
    var sessionId = ""

    private var users = ArrayList<ReceiveMessageBean.GroupCallMember>()

    /**
     * 隐藏悬浮框
     */
    private fun hideFloatWin() {
        // The isShowWindow guard matters because removing a view that was never added to the
        // window manager throws.
        if (isShowWindow) {
            wm.removeView(view)
            stopTimer()
            isShowWindow = false
        }
    }

    /**
     * 重新打开页面
     */
    private fun <T> reopen(cls: Class<T>) {
        val intent = Intent(this, cls)
        // NEW_TASK is required to start an activity from a service context, and CLEAR_TOP closes
        // anything stacked above an existing instance of the target.
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putParcelableArrayListExtra("intent_data", this.users)
        intent.putExtra("sessionId", this.sessionId)
        intent.putExtra("groupNumber", this.sessionId)
        intent.putExtra("call_status", true)
        startActivity(intent)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchListener(view: View) {
        view.run {
            setOnTouchListener { v, event ->
                val rawX = event.rawX
                val rawY = event.rawY
                when (event.actionMasked) {

                    MotionEvent.ACTION_DOWN -> {
                        lastRawX = event.rawX
                        lastRawY = event.rawY
                    }

                    MotionEvent.ACTION_MOVE -> {
                        //触摸点X、Y坐标的移动距离
                        val offsetX: Float = rawX - lastRawX
                        val offsetY: Float = rawY - lastRawY
                        // Once a drag has begun, every move follows the finger; before that,
                        // movement must exceed moveSlop on either axis, so a slightly shaky tap is
                        // not taken as a drag.
                        if (moveState) {
                            updateForMove(offsetX, offsetY)
                            lastRawX = rawX
                            lastRawY = rawY
                        } else if (abs(offsetX) > moveSlop || abs(offsetY) > moveSlop) {
                            updateForMove(offsetX, offsetY)
                            //按下标志
                            moveState = true
                            lastRawX = rawX
                            lastRawY = rawY
                            view.background = draggingBg
                        }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // A finished drag snaps the window to the nearer side, while a touch that
                        // never passed the slop counts as a tap.
                        if (moveState) {
                            updateForUpCancel()
                            lastRawX = -1F
                            lastRawY = -1F
                            moveState = false
                        } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                            if (TextUtils.isEmpty(fromClazzName)) {
                                (this@WinAudioService).hideFloatWin()
                            } else {
                                // Class.forName throws ClassNotFoundException when the stored name
                                // matches no class, and nothing here catches it.
                                val cls = Class.forName(fromClazzName!!)
                                reopen(cls)
                            }
                        }
                    }
                }
                true
            }
        }
    }

    private fun showFloatWin() {
        if (isShowWindow) return
        wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        sw = wm.defaultDisplay.width
        layoutParams = WindowManager.LayoutParams()
        // Android O and later require TYPE_APPLICATION_OVERLAY, while older releases use
        // TYPE_PHONE; both depend on the draw-over-apps permission checked in showAudioWin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        // The window is neither focusable nor touch modal, so keys and touches outside it still
        // reach the app underneath.
        layoutParams.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // With RIGHT gravity, x is measured from the right edge, so dragging subtracts the
        // horizontal offset and docking left uses sw minus the view width.
        layoutParams.gravity = Gravity.RIGHT or Gravity.TOP
        layoutParams.x = 1
        layoutParams.y = SizeUtils.dp2px(43F)
        layoutParams.format = PixelFormat.RGBA_8888
        view = LayoutInflater.from(applicationContext).inflate(R.layout.window_audio, null)
        tvTime = view.findViewById(R.id.tv_time)
        startTimer()
        view.background = rightDockedBg
        setTouchListener(view)
        wm.addView(view, layoutParams)
        isShowWindow = true
    }

    @SuppressLint("SetTextI18n")
    private fun startTimer() {
        timerTask = object : TimerTask() {
            override fun run() {
                if (isRunnable) {
                    // The elapsed whole seconds are split into hours, minutes and seconds, so 3725
                    // seconds shows as 01:02:05; hours simply grow past 99.
                    var duration = (SystemClock.elapsedRealtime() - beginTime) / 1000
                    val h = DecimalFormat("00").format(duration / 3600)
                    val m = DecimalFormat("00").format(duration % 3600 / 60)
                    val s = DecimalFormat("00").format(duration % 60)
                    val showTime = "$h:$m:$s"
                    // The task runs on the Timer thread, so the text is set through a main-looper
                    // handler.
                    val mainHandler = Handler(Looper.getMainLooper())
                    mainHandler.post {
                        tvTime.text = showTime
                    }
                } else {
                    cancel()
                }
            }
        }
        // A new Timer is built and scheduled only when none is running; the
        // first tick fires at once and then every 1000 ms.
        if (!isRunnable) {
            isRunnable = true
            timer = Timer()
            timer.scheduleAtFixedRate(timerTask, 0, 1000)
        }
    }

    private fun stopTimer() {
        if (isRunnable) {
            isRunnable = false
            //停止计时器
            timerTask.cancel()
            timer.purge()
            timer.cancel()
        }
    }

    //移动
    private fun updateForMove(offsetX: Float, offsetY: Float) {
        // Offsets are truncated to whole pixels, and x moves opposite to the finger's sign because
        // it counts from the right edge.
        layoutParams.x -= offsetX.toInt()
        layoutParams.y += offsetY.toInt()
        wm.updateViewLayout(view, layoutParams)
    }

    //放松
    private fun updateForUpCancel() {
        //判断窗口是在屏幕左侧还是右侧
        val halfScreenWidth: Int = sw shr 1
        view.getLocationOnScreen(location)
        // 如果在左半边  贴靠屏幕左边缘
        if (halfScreenWidth >= location[0] && (location[0] shl 1) + view.width <= halfScreenWidth shl 1) {
            layoutParams.x = sw - view.width
            //背景图片
            view.background = leftDockedBg
        } else {
            //如果在右半边  贴靠屏幕右边缘
            layoutParams.x = 0
            view.background = rightDockedBg

        }
        wm.updateViewLayout(view, layoutParams)
    }


    override fun onBind(intent: Intent?): IBinder? {
        return AudioControlBinder()
    }

    override fun onCreate() {
        super.onCreate()
        val viewConfiguration = ViewConfiguration.get(this)
        moveSlop = viewConfiguration.scaledTouchSlop
        val bgColor = Color.parseColor("#F2F2F2")
        leftDockedBg = GradientDrawable().apply {
            this.setColor(bgColor)
            this.cornerRadii = floatArrayOf(
                0f, 0f,
                9f, 9f,
                9f, 9f,
                0f, 0f
            )
        }
        draggingBg = GradientDrawable().apply {
            this.setColor(bgColor)
            this.cornerRadius = 9f
        }
        rightDockedBg = GradientDrawable().apply {
            this.setColor(bgColor)
            this.cornerRadii = floatArrayOf(
                9f, 9f,
                0f, 0f,
                0f, 0f,
                9f, 9f
            )
        }
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        close()
        EventBus.getDefault().unregister(this)
        if (state != IDLE_STATE) {
            close()
        }
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)

    }

    /**
     * START_STICKY has the system recreate the service after it is killed, and it then passes a
     * null intent, which leaves fromClazzName empty.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (state == IDLE_STATE) {
            fromClazzName = if (intent?.hasExtra("from_class") == true) {
                intent.getStringExtra("from_class")
            } else {
                ""
            }
        }
        return START_STICKY
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // Returning true makes the system call onRebind when a client binds again after all
        // clients had unbound.
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMessage(msg: ReceiveMessageBean) {
        if (msg.type == "event") {
            when {
                msg.eventType == "group_call_status_ex" -> {
                    // Only events for the current session replace the member list; events for
                    // other sessions are ignored.
                    if (msg.sessionNumber == sessionId) {
                        this.users.clear()
                        this.users.addAll(msg.memberList)
                    }
                }
            }
        }
    }

    fun setUsers(data: ArrayList<ReceiveMessageBean.GroupCallMember>) {
        this.users.clear()
        this.users.addAll(data)
    }

    fun showAudioWin() {
        if (PermissionUtilsEx.isGrantedDrawOverlays()) {
            showFloatWin()
        }
    }

    fun calling(number: String) {
        this.state = CALLING_STATE
        this.sessionId = number
    }

    fun connect() {
        this.state = CONVERSATION_STATE
    }

    fun close() {
        hideFloatWin()
        this.state = IDLE_STATE
    }


    /**
     * Every method forwards to the service, and the window methods must run on the main thread
     * because they touch views.
     */
    inner class AudioControlBinder : Binder() {

        val state get() = this@WinAudioService.state
        fun showWin() = this@WinAudioService.showAudioWin()
        fun hideWin() = this@WinAudioService.hideFloatWin()
        fun setUserData(data: ArrayList<ReceiveMessageBean.GroupCallMember>) =
            this@WinAudioService.setUsers(data)

        var beginTime: Long
            get() = this@WinAudioService.beginTime
            set(time) {
                this@WinAudioService.beginTime = time
            }

        fun calling(sessionId: String) = this@WinAudioService.calling(sessionId)
        fun connect() = this@WinAudioService.connect()
        fun close() = this@WinAudioService.close()
    }

}
