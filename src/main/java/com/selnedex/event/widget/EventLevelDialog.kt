/*
 * Shows a bottom-anchored dialog that lists event levels and returns the chosen one through a
 * listener. The Builder creates the dialog and registers the OnSureClickListener; callers then
 * fill the list with setList. The constructor configures the window and the RecyclerView. The
 * confirm button passes adapter.getEventLevel() to the listener and then dismisses the dialog,
 * while the close icon dismisses it without calling the listener.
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
import com.selnedex.common.network.rsp.EventLevelRsp
import com.selnedex.databinding.DialogEventLevelBinding
import com.selnedex.event.adapter.EventLevelAdapter
import java.util.ArrayList

/**
 * description：事件级别
 */
class EventLevelDialog : Dialog {
    interface OnSureClickListener {
        fun onClick(level: EventLevelRsp.Level)
    }

    class Builder(context: Context) {
        /**
         * The dialog is created when the Builder is constructed, so every build() call returns
         * that same instance.
         */
        private val dialog = EventLevelDialog(context)
        fun build(): EventLevelDialog {
            return dialog
        }

        fun setSureClickListener(listener: OnSureClickListener): Builder {
            dialog.listener = listener
            return this
        }
    }

    private var adapter = EventLevelAdapter()
    /**
     * While this is null, confirming only dismisses the dialog.
     */
    private var listener: OnSureClickListener? = null
    private var binding: DialogEventLevelBinding? = null

    constructor(context: Context) : this(context, R.style.dialog_style)
    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        //去标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = LayoutInflater.from(this.context)
        //填充布局
        binding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_event_level, null, false)
        // The view is inflated without a parent and then set as the dialog's whole content.
        binding?.root?.let { setContentView(it) }
        //设置宽度
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(com.selnedex.common.R.style.BottomDialogStyle)
        val lp = window.attributes
        // The sheet spans the full width, and its height is fixed by SizeUtils.dp2px(556F), so it does not
        // shrink or grow with the list.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = SizeUtils.dp2px(556F)
        // The modified attributes are assigned back so that the window applies them.
        window.attributes = lp

        //点击叉叉取消对话框
        binding?.ivCancel?.setOnClickListener { dismiss() }
        //初始化数据
        binding?.rvEventType?.layoutManager = LinearLayoutManager(this.context)
        binding?.rvEventType?.adapter = adapter
        //确认事件级别
        binding?.tvSure?.setOnClickListener {
            // The selection is read only when the button is tapped. Whatever getEventLevel returns
            // when nothing is selected is passed to the listener as is.
            listener?.onClick(adapter.eventLevel)
            dismiss()
        }
    }

    /**
     * 设置数据
     */
    fun setList(list: ArrayList<EventLevelRsp.Level>) {
        // The adapter's data is replaced; this works whether the dialog is showing or not.
        adapter.setList(list)
    }
}
