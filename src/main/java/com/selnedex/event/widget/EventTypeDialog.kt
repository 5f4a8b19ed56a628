/*
 * Shows a bottom-anchored selection dialog for event types that mirrors the event-level dialog.
 * EventTypeDialog.Builder constructs the dialog and attaches an OnSureClickListener, and setList
 * supplies the items to the adapter. The constructor removes the title, inflates the layout and
 * pins a full-width, fixed-height window to the bottom. Tapping confirm forwards
 * adapter.getEventType() before dismissing. Tapping the close icon only dismisses.
 */
package com.selnedex.event.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.selnedex.R
import com.selnedex.common.network.rsp.EventTypeRsp
import com.selnedex.databinding.DialogEventTypeBinding
import com.selnedex.event.adapter.EventTypeAdapter
import java.util.ArrayList

/**
 * description： 事件类型
 */
class EventTypeDialog : Dialog {
    interface OnSureClickListener {
        fun onClick(eventType: EventTypeRsp.EventType)
    }

    class Builder(context: Context) {
        /**
         * Because the instance is made eagerly, listeners set through the Builder are stored on
         * that single dialog.
         */
        private val dialog = EventTypeDialog(context)
        fun build(): EventTypeDialog {
            return dialog
        }

        fun setSureClickListener(listener: OnSureClickListener): Builder {
            dialog.listener = listener
            return this
        }
    }

    /**
     * There is one adapter per dialog, attached to the RecyclerView once in the constructor.
     */
    private var adapter = EventTypeAdapter()

    /**
     * When no listener is set, confirming just closes the dialog.
     */
    private var listener: OnSureClickListener? = null

    private var binding: DialogEventTypeBinding? = null

    constructor(context: Context) : this(context, R.style.dialog_style)
    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        //去标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = LayoutInflater.from(this.context)
        //填充布局
        binding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_event_type, null, false)
        binding?.root?.let { setContentView(it) }
        //设置宽度
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(com.selnedex.common.R.style.BottomDialogStyle)
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height comes from SizeUtils.dp2px(556F) instead of wrap content, so a short list still gets
        // the same sheet size.
        lp.height = SizeUtils.dp2px(556F)
        // Writing the attributes back is what makes the gravity, width and height take effect.
        window.attributes = lp

        //点击叉叉取消对话框
        binding?.ivCancel?.setOnClickListener { dismiss() }
        //初始化数据
        binding?.rvEventType?.layoutManager = LinearLayoutManager(this.context)
        binding?.rvEventType?.adapter = adapter
        //确认事件类型
        binding?.tvSure?.setOnClickListener {
            // The listener is called before dismiss(), so it sees the selection while the dialog
            // is still open.
            listener?.onClick(adapter.eventType)
            dismiss()
        }
    }

    /**
     * 设置数据
     */
    fun setList(list: ArrayList<EventTypeRsp.EventType>) {
        // This forwards the list to the adapter, which decides how the rows refresh.
        adapter.setList(list)
    }
}
