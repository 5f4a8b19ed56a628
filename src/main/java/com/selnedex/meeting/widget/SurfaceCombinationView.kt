/*
 * Hosts a video SurfaceView with a set of call controls (camera, mute, switch camera, full screen,
 * end) drawn over it, and forwards control taps to one listener as view ids. The controls belong
 * to one Group, so showing or hiding them is a single visibility change. In non-portrait mode a
 * touch shows the controls and restarts a countdown timer, and the timer hides them again when it
 * finishes. setOrientation switches the full-screen icon and the controls' default visibility, and
 * the setVideo and setVoice methods set icons and enabled state from the caller's call state.
 */
package com.selnedex.meeting.widget

import android.content.Context
import android.content.res.Configuration
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.selnedex.R

class SurfaceCombinationView : ConstraintLayout, View.OnClickListener {

    /**
     * 摄像头视图
     */
    var surfaceView: SurfaceView? = null
        /**
         * Callers can read it to render video into it; it is assigned only once, in init, from the
         * inflated layout.
         */
        private set

    /**
     * One Group holds all the controls, so a single visibility change shows or hides them
     * together.
     */
    private var functionGroup: Group? = null
    private var ivVideoInput: ImageView? = null
    private var tvEnd: TextView? = null
    private var ivMute: ImageView? = null
    private var ivSwitchCamera: ImageView? = null
    private var ivFullScreen: ImageView? = null

    /**
     * Milliseconds the controls stay visible after the last touch; property initializers run
     * before the secondary constructor bodies, so it is already 2000 when init builds the timer.
     */
    private var layoutExistTime: Long = 2000

    private lateinit var layoutCountDownTimer: LayoutCountDownTimer

    private var onSurfaceViewListener: OnSurfaceViewListener? = null

    /**
     * Starts at 0, which is not ORIENTATION_PORTRAIT, so touches show the controls until
     * setOrientation sets another value.
     */
    private var screenOrientation: Int = 0

    private fun init(context: Context) {
        // With attachToRoot true the children are added to this layout and the returned view is
        // this layout, so the lookups below search its own children.
        val view = LayoutInflater.from(context).inflate(R.layout.view_surface_combination, this, true)
        surfaceView = view.findViewById(R.id.surfaceView)
        functionGroup = view.findViewById(R.id.function_group)
        ivVideoInput = view.findViewById(R.id.iv_video_input)
        tvEnd = view.findViewById(R.id.tvEnd)
        ivMute = view.findViewById(R.id.iv_mute)
        ivSwitchCamera = view.findViewById(R.id.iv_switch_camera)
        ivFullScreen = view.findViewById(R.id.iv_full_screen)
        tvEnd?.setOnClickListener(this)
        ivVideoInput?.setOnClickListener(this)
        ivMute?.setOnClickListener(this)
        ivSwitchCamera?.setOnClickListener(this)
        ivFullScreen?.setOnClickListener(this)
        // The timer runs 2000 ms and ticks every 1000 ms; only onFinish does anything, so starting
        // it here hides the controls 2 s after the view is created.
        layoutCountDownTimer = LayoutCountDownTimer(layoutExistTime, 1000)
        layoutCountDownTimer.start()

    }

    interface OnSurfaceViewListener {
        /**
         * Receives the resource id of the tapped control, which the listener matches against R.id
         * values.
         */
        fun onClick(id: Int)
    }

    override fun onClick(v: View?) {
        v?.let {
            // If no listener is set, the click is dropped.
            onSurfaceViewListener?.onClick(it.id)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // In portrait the touch is consumed and the controls stay as they are.
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT)
            return true
        if (functionGroup?.visibility == View.GONE) {
            functionGroup?.visibility = View.VISIBLE
        }
        // Cancelling and then starting gives a full new 2000 ms window, so touches at 0 s and 1.5
        // s hide the controls at 3.5 s.
        layoutCountDownTimer.cancel()
        layoutCountDownTimer.start()
        return true
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet, 0) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        init(context)
    }


    fun setOnSurfaceViewListener(listener: OnSurfaceViewListener) {
        this.onSurfaceViewListener = listener
    }

    /**
     * A value of 0 shows the controls with the exit-full-screen icon, ORIENTATION_PORTRAIT hides
     * them with the enter-full-screen icon, and any other value is only stored for onTouchEvent.
     */
    fun setOrientation(toInt: Int) {
        this.screenOrientation = toInt
        when (toInt) {
            0 -> {
                ivFullScreen?.setBackgroundResource(R.drawable.icon_exit_full_screen)
                functionGroup?.visibility = View.VISIBLE
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                ivFullScreen?.setBackgroundResource(R.drawable.icon_enter_full_screen)
                functionGroup?.visibility = View.GONE
            }
        }
    }


    /**
     * 设置视频是否可用
     */
    fun setVideoEnable(enable: Boolean) {
        // A disabled ImageView does not deliver clicks, so the listener gets no taps from this
        // control while it is disabled.
        ivVideoInput?.isEnabled = enable
    }

    /**
     * 设置视频图标
     */
    fun setVideoInput(isOpen: Boolean) {
        val resId = if (isOpen) {
            R.drawable.icon_meeting_camera_on
        } else {
            R.drawable.icon_meeting_camera_off
        }
        ivVideoInput?.setBackgroundResource(resId)
    }

    /**
     * 设置音频是否可用
     */
    fun setVoiceEnable(enable: Boolean) {
        ivMute?.isEnabled = enable
    }


    /**
     * 设置音频图标
     */
    fun setVoiceInput(isOpen: Boolean) {
        val resId = if (isOpen) {
            R.drawable.icon_meeting_mute_on
        } else {
            R.drawable.icon_meeting_mute_off
        }
        ivMute?.setBackgroundResource(resId)
    }

    /**
     * It is an inner class so onFinish can reach the outer view's functionGroup.
     */
    inner class LayoutCountDownTimer(millisInFuture: Long, countDownInterval: Long)
        : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            functionGroup?.visibility = View.GONE
        }

        override fun onTick(millisUntilFinished: Long) {
        }
    }


}
