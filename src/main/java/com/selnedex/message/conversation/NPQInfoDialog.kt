/*
 * Centered dialog that shows live network-quality figures for a call: loss, bitrate and round-trip
 * time, plus frame rate and resolution for video. The secondary constructor sizes the window to
 * 260dp wide and 140dp or 220dp tall depending on isAudio. It then fills every field with N/A and
 * registers a report callback with the XmsgSdk singleton. Each report is wrapped in an NpqInfo and
 * sent through handler. setValue therefore updates the views on the thread that built the dialog,
 * not on the SDK's callback thread. A stopped (dismissed) dialog hands the SDK an empty callback and
 * drops queued reports; it registers again when shown.
 */
package com.selnedex.message.conversation

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window

import androidx.databinding.DataBindingUtil

import com.dalsabex.xmessage.XmsgSdk
import com.selnedex.common.R
import com.selnedex.common.databinding.DialogNpqInfoBinding
import com.selnedex.message.conversation.data.NpqInfo

class NPQInfoDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    private var isAudio = true
    private var binding: DialogNpqInfoBinding? = null
    val handler: Handler

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.dialog_npq_info, null, false)
        binding?.root?.let { setContentView(it) }
        setCancelable(false)
        setCanceledOnTouchOutside(true)
        val window = window!!
        window.setGravity(Gravity.CENTER)

        // Every message to this handler must carry an NpqInfo in obj; the SDK callback below is
        // the only sender shown.
        handler = Handler(Handler.Callback { msg ->
            val value = msg!!.obj as NpqInfo

            setValue(value)
            false
        })
    }

    constructor(context: Context, isAudio: Boolean) : this(context, R.style.dialog_style) {
        this.isAudio = isAudio
        binding?.isAudio = isAudio
        val window = window!!
        val lp = window.attributes
        lp.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 260f, context.resources.displayMetrics).toInt() // width

        // Audio calls show only the loss, bitrate and round-trip rows, so the window is shorter.
        if (isAudio) {
            lp.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140f, context.resources.displayMetrics).toInt() // height
        } else {
            lp.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220f, context.resources.displayMetrics).toInt() // height
        }

        window.attributes = lp
        // Fields read N/A until the first report arrives.
        setValue(null)

        registerNpqCallback()
    }

    override fun onStart() {
        super.onStart()
        registerNpqCallback()
    }

    override fun onStop() {
        XmsgSdk.getInstance().setReportNpqCallback { _, _, _, _, _, _, _ -> }
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    private fun registerNpqCallback() {
        XmsgSdk.getInstance().setReportNpqCallback { cLossFraction, bitrate, rttUs, frameRate, videoWidth, videoHeight, retransmitRate ->
            val value = NpqInfo(cLossFraction, bitrate, rttUs, frameRate, videoWidth, videoHeight, retransmitRate)
            // Views are not touched from the SDK callback; the report is queued to handler
            // instead.
            handler.sendMessage(handler.obtainMessage(1, value))
        }
    }

    @SuppressLint("SetTextI18n")
    fun setValue(info: NpqInfo?) {
        if (info != null) {
            // The loss fraction is scaled from a 256 base to a percent with integer division, for
            // example 64 * 100 / 256 = 25, shown as "25%".
            val loss: Int = (info.cLossFraction.toInt() * 100 / 256).toInt()
            binding?.cLossFraction?.text = "$loss%"
            binding?.bitRate?.text = "${info.bitrate} bps"
            binding?.rttUs?.text = "${info.rttUs} ms"
            // Video-only rows are left unchanged for audio calls.
            if (!isAudio) {
                binding?.frameRate?.text = "${info.frameRate} fps"
                binding?.resolution?.text = "${info.videoWidth} * ${info.videoHeight}"
            }
        } else {
            binding?.bitRate?.text = "N/A"
            binding?.rttUs?.text = "N/A"
            binding?.cLossFraction?.text = "N/A"
            if (!isAudio) {
                binding?.frameRate?.text = "N/A"
                binding?.resolution?.text = "N/A"
            }
        }
    }
}
