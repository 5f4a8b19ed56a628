/*
 * Shows a draggable floating overlay window with a remote video surface during a call, and tracks
 * that call's progress for clients bound through VideoControlBinder. Bound clients move the state
 * field through calling, connect and close, and show or hide the window, while the service records
 * which screen started it. The overlay's SurfaceView hands its surface to XmsgSdk for remote
 * preview. Touch handling drags the window and snaps it to a side, and a tap reopens the recorded
 * screen with the session, members and audio flag, which EventBus subscriptions keep current.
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
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import com.dalsabex.xmessage.XmsgSdk
import com.selnedex.common.R
import com.selnedex.common.business.message.bean.ReceiveMessageBean
import com.selnedex.common.business.message.event.Video2AudioEvent
import com.selnedex.common.utils.LoggerUtils
import com.selnedex.common.utils.PermissionUtilsEx
import com.selnedex.common.widget.SquaredSurfaceView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

/**
 * 视频窗口管理服务
 */
class WinVideoService : Service(), SurfaceHolder.Callback {
    private val tag = "SingleVideoCallActivity"
    lateinit var wm: WindowManager
    lateinit var view: View
    lateinit var layoutParams: LayoutParams
    /**
     * Call state: 1 idle (set by close), 2 calling (set by calling), 3 connected (set by connect).
     */
    var state = IDLE_STATE
    var isShowWindow = false
    var beginTime = 0L
    /**
     * Class name from the "from_class" start extra; a tap reopens it, or only hides the window
     * when null or empty.
     */
    var fromClazzName: String? = ""
    /**
     * Display width in pixels, captured each time the window is shown and used for snapping.
     */
    var sw = -1
    /**
     * Becomes true once the gesture passes the touch slop, so later moves drag without rechecking
     * and the release snaps instead of counting as a tap.
     */
    var moveState = false
    /**
     * Raw screen coordinates of the last handled touch point; -1 marks no gesture in progress.
     */
    var lastRawX = -1f
    var lastRawY = -1f
    var moveSlop = -1// WindowManager等window坐标体系中使用的坐标单位是物理像素px

    /**
     * Receives getLocationOnScreen output; only the first two slots (x, y) are written.
     */
    private val location = IntArray(4)
    /**
     * leftDockedBg rounds only the right corners (window snapped left), draggingBg all four (while dragging), rightDockedBg
     * only the left corners (snapped right).
     */
    lateinit var leftDockedBg: GradientDrawable
    lateinit var draggingBg: GradientDrawable
    lateinit var rightDockedBg: GradientDrawable
    var sessionId = ""
    private var isAudio = false

    /**
     * Remembers the session id that the event handlers and reopen match against.
     */
    fun calling(id: String) {
        LoggerUtils.e(tag, "calling")
        state = CALLING_STATE
        sessionId = id
        isAudio = false
    }

    fun connect() {
        LoggerUtils.e(tag, "connect")
        state = CONVERSATION_STATE
    }

    fun close() {
        LoggerUtils.e(tag, "WinVideoService close()")
        hideFloatWin()
        state = IDLE_STATE
    }

    override fun onBind(intent: Intent?): IBinder? {
        return VideoControlBinder()
    }

    /**
     * Returning true makes the system call onRebind when clients bind again after all have
     * unbound.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        return true
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The launching class is only recorded while idle, so a start during a call keeps the
        // screen that began it.
        if (state == IDLE_STATE) {
            fromClazzName =
                if (intent != null && intent.hasExtra("from_class")) intent.getStringExtra("from_class") else ""
        }
        // The system may recreate the service with a null intent, which yields an empty class
        // name.
        return START_STICKY
    }

    override fun onCreate() {
        super.onCreate()
        val vc = ViewConfiguration.get(this)
        moveSlop = vc.scaledTouchSlop

        initBg()

        EventBus.getDefault().register(this)
    }

    private fun initBg() {
        val bgColor = Color.parseColor("#F2F2F2")
        leftDockedBg = GradientDrawable()
        leftDockedBg.setColor(bgColor)
        // Radii pairs run top-left, top-right, bottom-right, bottom-left.
        leftDockedBg.cornerRadii =
            floatArrayOf(
                0f,
                0f,
                9f,
                9f,
                9f,
                9f,
                0f,
                0f
            )

        draggingBg = GradientDrawable()
        draggingBg.setColor(bgColor)
        draggingBg.cornerRadius = 9f

        rightDockedBg = GradientDrawable()
        rightDockedBg.setColor(bgColor)
        rightDockedBg.cornerRadii =
            floatArrayOf(
                9f,
                9f,
                0f,
                0f,
                0f,
                0f,
                9f,
                9f
            )
    }

    /**
     * Every binder call runs directly on the service instance, so all bound clients share one
     * state and window.
     */
    inner class VideoControlBinder : Binder() {
        fun showWin() {
            showVideoWin()
        }

        fun hideWin() {
            hideFloatWin()
        }

        val state get() = this@WinVideoService.state

        fun calling(sessionId: String) {
            this@WinVideoService.calling(sessionId)
        }

        fun connect() {
            this@WinVideoService.connect()
        }

        fun close() {
            LoggerUtils.e(tag, "WinVideoService click close")
            this@WinVideoService.close()
        }

        var beginTime: Long
            get() = this@WinVideoService.beginTime
            set(t) {
                this@WinVideoService.beginTime = t
            }

        fun setUserData(data: ArrayList<ReceiveMessageBean.GroupCallMember>) {
            setUsers(data)
        }
    }

    fun showVideoWin() {
        // Without overlay permission nothing happens and isShowWindow stays false.
        if (PermissionUtilsEx.isGrantedDrawOverlays() && !isShowWindow)
            showFloatWin()
    }

    private fun showFloatWin() {
        LoggerUtils.e(tag, "WinVideoService showFloatWin")
        wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = wm.defaultDisplay
        sw = dm.width
        layoutParams = LayoutParams()
        // API 26 and later require TYPE_APPLICATION_OVERLAY for app overlays; older versions use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = LayoutParams.TYPE_APPLICATION_OVERLAY // 设置window type
        } else {
            layoutParams.type = LayoutParams.TYPE_PHONE
        }
        // 设置Window flag
        layoutParams.flags =
            LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_NOT_TOUCH_MODAL
        layoutParams.width = LayoutParams.WRAP_CONTENT
        layoutParams.height = LayoutParams.WRAP_CONTENT
        // With TOP|RIGHT gravity, x is the distance from the right edge, which updateForMove and
        // updateForUpCancel depend on.
        layoutParams.gravity = Gravity.TOP or Gravity.RIGHT
        layoutParams.x = 1
        layoutParams.y = com.blankj.utilcode.util.SizeUtils.dp2px(43f)
        layoutParams.format = PixelFormat.RGBA_8888
        view = LayoutInflater.from(applicationContext).inflate(R.layout.window_video, null)
        // The surface callbacks below fire only after addView attaches the view.
        view.findViewById<SquaredSurfaceView>(R.id.squaredSurfaceView).holder.addCallback(this)
        setTouchListener(view)
        wm.addView(view, layoutParams)
        isShowWindow = true
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchListener(view: View) {
        view.setOnTouchListener { v, e ->
            val x = e.rawX
            val y = e.rawY

            // Returning true for every event keeps the view receiving the MOVE and UP events that
            // follow DOWN.
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    lastRawX = e.rawX
                    lastRawY = e.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = x - lastRawX
                    val dy = y - lastRawY
                    if (moveState) {
                        updateForMove(dx, dy)
                        lastRawX = x
                        lastRawY = y
                    } else {
                        // Until the slop is passed lastRaw stays at the DOWN point, so with slop 8
                        // a 5px move is ignored, and at 12px the window jumps by the full 12.
                        if (abs(dx) > moveSlop || abs(dy) > moveSlop) {
                            updateForMove(dx, dy)
                            moveState = true
                            lastRawX = x
                            lastRawY = y

                            view.background = draggingBg
                        }
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (moveState) {
                        updateForUpCancel()
                        lastRawX = -1f
                        lastRawY = -1f
                        moveState = false
                    } else if (e.actionMasked == MotionEvent.ACTION_UP) {
                        // A release without a drag is a tap.
                        if (fromClazzName.isNullOrEmpty()) {
                            hideFloatWin()
                        } else {
                            reopen(Class.forName(fromClazzName!!))
                        }
                    }
                }
                else -> {
                }
            }
            true
        }
    }

    private fun reopen(cls: Class<out Any>) {
        val intent = Intent(this, cls)
        // NEW_TASK is needed to start an activity from a Service context; CLEAR_TOP clears
        // activities above an existing instance of the class.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putParcelableArrayListExtra("intent_data", users)
        intent.putExtra("sessionId", sessionId)
        // The session id is sent under both "sessionId" and "groupNumber".
        intent.putExtra("groupNumber", sessionId)
        intent.putExtra("call_status", isAudio)
        startActivity(intent)
    }

    // 窗口以右上角为基准，x 向左增大
    private fun updateForMove(dx: Float, dy: Float) {
        // Because x counts from the right edge, a finger moving right by 20px (dx 20) lowers x by
        // 20 and moves the window right.
        layoutParams.x -= dx.toInt()
        layoutParams.y += dy.toInt()
        wm.updateViewLayout(view, layoutParams)
    }

    // 松手后贴靠到左边或右边
    private fun updateForUpCancel() {
        // The test reads location[0] + width/2 <= sw/2. With sw 1080 and width 300, a left edge at
        // 200 gives 700 <= 1080, so x becomes 780 and the window sits against the left edge; a
        // left edge at 500 gives 1300 > 1080, so x is 0, against the right edge.
        val middleX = sw shr 1
        view.getLocationOnScreen(location)
        if (middleX >= location[0] && (location[0] shl 1) + view.width <= middleX shl 1) {
            layoutParams.x = sw - view.width

            view.background = leftDockedBg
        } else {
            layoutParams.x = 0

            view.background = rightDockedBg
        }
        wm.updateViewLayout(view, layoutParams)
    }

    private fun hideFloatWin() {
        // The guard lets close and onDestroy call this when no window is attached.
        if (isShowWindow) {
            wm.removeView(view)
            isShowWindow = false
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        LoggerUtils.e(tag, "WinVideoService surfaceChanged")
        // Fires after creation and on every resize, so playback resumes whenever the surface is
        // ready.
        XmsgSdk.getInstance().resumePlayVideo()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        LoggerUtils.e(tag, "WinVideoService surfaceDestroyed")
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        LoggerUtils.e(tag, "WinVideoService surfaceCreated")
        // Gives the SDK the new surface to render the remote video into.
        XmsgSdk.getInstance().setRemotePreview(holder.surface)
    }

    override fun onDestroy() {
        super.onDestroy()
        close()
        // Ends the subscription made in onCreate, so EventBus stops delivering to a destroyed
        // service.
        EventBus.getDefault().unregister(this)
        if (state != IDLE_STATE) {
            LoggerUtils.e(tag, "WinVideoService onDestroy")
            close()
        }
    }

    /**
     * Members passed to the reopened screen, replaced wholesale by setUsers or by status events.
     */
    private var users = ArrayList<ReceiveMessageBean.GroupCallMember>()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCallingStatus(e: Video2AudioEvent) {
        // Events for other sessions are ignored; calling sets the flag back to false for a new
        // call.
        if (e.sessionId == sessionId)
            isAudio = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMessage(msg: ReceiveMessageBean) {
        if (msg.type == "event") {
            // Only status events for the tracked session replace the list, which is cleared first
            // so it mirrors the latest event.
            if (msg.eventType == "group_call_status_ex") {
                if (msg.sessionNumber == sessionId) {
                    users.clear()
                    users.addAll(msg.memberList)
                }
            }
        }
    }

    fun setUsers(data: java.util.ArrayList<ReceiveMessageBean.GroupCallMember>) {
        // Copies the elements rather than keeping the caller's list, so later changes to data do
        // not reach users.
        users.clear()
        users.addAll(data)
    }
}
