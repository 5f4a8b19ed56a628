/*
 * Builds and shows a popup menu of message actions: copy, share, forward, collection, retract and
 * delete. Callers set options on the nested Builder, and create() passes the Builder to the
 * constructor. The constructor inflates the layout, sets touch behaviour, decides which options
 * are visible and wires each option to the listener. Builder values are read only once, at
 * construction, so changing the Builder afterwards has no effect on an existing popup.
 * showAtLocation draws the popup 100 pixels above the requested y, and bgColor separately changes
 * the alpha of an activity window.
 */
package com.selnedex.message.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.StyleRes
import com.selnedex.chat.R
import com.selnedex.common.utils.LoggerUtils

class ContentOptPopWindow(builder:Builder,context:Context):PopupWindow(context) {

    /**
     * Clicks read this field when they happen, so a listener set after construction still receives
     * them.
     */
    var popClickListener:OnContentOptClickListener? = null
    private lateinit var tvCopy:TextView
    private lateinit var tvShare:TextView
    private lateinit var tvForward:TextView
    private lateinit var tvCollectIon:TextView
    private lateinit var tvRetract:TextView
    private lateinit var tvDelete:TextView

    init{

        // Because attachToRoot is false, the parent only supplies layout params and is never added
        // to; a null parent is allowed.
        val contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_content_opt,builder.parent,false)
        contentView.apply {
            tvCopy = this.findViewById(R.id.tvCopy)
            tvShare = this.findViewById(R.id.tvShare)
            tvForward = this.findViewById(R.id.tvForward)
            tvCollectIon = this.findViewById(R.id.tvCollection)
            tvRetract = this.findViewById(R.id.tvRetract)
            tvDelete = this.findViewById(R.id.tvDelete)
        }

        setContentView(contentView)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //设置外部是否可触摸
        //是：点击外边的时候，popupwindow会消失
        //否：点击外边的时候，popupwindow不会消失
        isOutsideTouchable = true
        //设置触摸的事件
        isTouchable = true
        //点击返回键是否可以取消
        isFocusable = true

        // Only positive IDs are applied, so the Builder default of -1 keeps the PopupWindow's own
        // animation.
        if (builder.animationStyleID > 0) {
            animationStyle = builder.animationStyleID
        }
        if (builder.dismissListener != null) {
            setOnDismissListener(builder.dismissListener)
        }
        if (builder.popClickListener != null) {
            setContentOptClickListener(builder.popClickListener!!)
        }

        // Copy stays visible only while no non-empty message type has been bound.
        tvCopy.visibility = if(builder.messageType == "") View.VISIBLE else View.GONE
        // Retract needs both flags to be true, and both default to true. For example,
        // isSender(false) hides it even when retraction is allowed.
        tvRetract.visibility = if(builder.isSender && builder.isAllowRetract) View.VISIBLE else View.GONE
        // Collection is hidden no matter what the Builder holds.
        tvCollectIon.visibility = View.GONE
        // Each option notifies the listener, if there is one, and then dismisses, so the popup
        // closes even when no listener is set.
        tvCopy.setOnClickListener {
            popClickListener?.onCopyClick()
            dismiss()
        }
        tvShare.setOnClickListener {
            popClickListener?.onShareClick()
            dismiss()
        }
        tvForward.setOnClickListener {
            popClickListener?.onForwardClick()
            dismiss()
        }
        tvCollectIon.setOnClickListener {
            popClickListener?.onCollectionClick()
            dismiss()
        }
        tvRetract.setOnClickListener {
            popClickListener?.onRetractClick()
            dismiss()
        }
        tvDelete.setOnClickListener {
            popClickListener?.onDeleteClick()
            dismiss()
        }
    }

    /**
     * Every setter returns the Builder itself, so calls can be chained before create(context).
     */
    class Builder{
        var parent:ViewGroup? = null
        var messageType:String = ""
        var isSender:Boolean = true
        var dismissListener: PopupWindow.OnDismissListener? = null
        @StyleRes
        var animationStyleID = -1
        var popClickListener:OnContentOptClickListener? = null
        var isAllowRetract = true


        fun parent(parent: ViewGroup) = apply { this.parent = parent }
        fun bindMessageType(msgType:String) = apply { this.messageType = msgType }
        fun isSender(isSender:Boolean) = apply { this.isSender = isSender }
        fun isAllowRetract(isAllowRetract:Boolean) = apply { this.isAllowRetract = isAllowRetract }
        fun animation(@StyleRes animationStyleID: Int) = apply{ this.animationStyleID = animationStyleID }
        fun setDismissListener(dismissListener: PopupWindow.OnDismissListener) = apply { this.dismissListener = dismissListener }
        fun setContentOptClickListener(listener: OnContentOptClickListener) = apply { this.popClickListener = listener }
        fun create(context:Context) = ContentOptPopWindow(this, context)

    }

    /**
     * Sets the whole activity window's alpha, so for example 0.5f makes it half transparent.
     * Nothing in this class restores it on dismiss, so the caller has to set it back to 1f.
     */
    fun bgColor(activity: Activity, alpha: Float)
    {
        val lp: WindowManager.LayoutParams = activity.window.attributes
        lp.alpha = alpha
        activity.window.attributes = lp
    }

    fun setContentOptClickListener(listener:OnContentOptClickListener){
        popClickListener = listener
    }

    interface OnContentOptClickListener {
        fun onCopyClick()
        fun onShareClick()
        fun onForwardClick()
        fun onCollectionClick()
        fun onRetractClick()     //撤回
        fun onDeleteClick()
    }

    /**
     * Shifts the popup up by 100 pixels, so a request for y = 500 shows it at y = 400.
     */
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        LoggerUtils.e("","contentView.height = "+contentView.height)
        super.showAtLocation(parent, gravity, x,y-100)
    }
}
