/*
 * Shows a full-width sheet anchored to the bottom of the screen, with negative, positive and
 * optional third actions plus a cancel button, all backed by a data-binding layout. The Builder
 * creates the dialog at once and forwards each setter to it, so settings go straight into the
 * dialog's binding, and create() just hands back that same instance. Labels reach the layout
 * through bound variables, while visibility, text colour and click handling are set on the views
 * directly. Each action listener runs the caller's callback and then dismisses the dialog.
 */
package com.selnedex.common.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.databinding.DataBindingUtil

import com.blankj.utilcode.util.SizeUtils
import com.selnedex.common.R
import com.selnedex.common.databinding.DialogBottomActionBinding

class BottomActionDialog : Dialog {

    /**
     * Every setter returns this so calls can be chained. The forwarded calls reach the dialog
     * unless the public field is reset to null; in that case they do nothing and create() throws.
     */
    class Builder {
        var dialog: BottomActionDialog? = null
        constructor(context: Context) {
            dialog = BottomActionDialog(context)
        }

        /**
         * Returns the same instance on every call, and showing it is left to the caller.
         */
        fun create(): BottomActionDialog {
            return dialog!!
        }

        fun hideNegative(): Builder {
            dialog?.hideNegative()
            return this
        }

        fun hidePositive(): Builder {
            dialog?.hidePositive()
            return this
        }

        fun setNegative(negative: String): Builder {
            dialog?.setNegative(negative)
            return this
        }

        fun setNegativeListener(onClickListener: View.OnClickListener): Builder {
            dialog?.setNegativeListener(onClickListener)
            return this
        }

        fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener): Builder {
            dialog?.setOnDismissListener(onDismissListener)
            return this
        }

        fun setPositive(positive: String): Builder {
            dialog?.setPositive(positive)
            return this
        }

        fun setPositiveHint(hint: String): Builder {
            dialog?.setPositiveHint(hint)
            return this
        }

        fun setPositiveListener(onClickListener: View.OnClickListener): Builder {
            dialog?.setPositiveListener(onClickListener)
            return this
        }

        fun setThirdContent(content: String): Builder {
            dialog?.setThirdContent(content)
            return this
        }

        fun setThirdListener(onClickListener: View.OnClickListener): Builder {
            dialog?.setThirdListener(onClickListener)
            return this
        }

        fun setNegative(negative: String, textColor: Int): Builder {
            dialog?.setNegative(negative, textColor)
            return this
        }
        fun setPositive(positive: String, textColor: Int): Builder {
            dialog?.setPositive(positive, textColor)
            return this
        }
        fun setThirdContent(content: String, textColor: Int): Builder {
            dialog?.setThirdContent(content,textColor)
            return this
        }
    }
    private var binding: DialogBottomActionBinding? = null

    constructor(context: Context) : this(context, R.style.dialog_style) {

    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        // This must come before setContentView, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The layout is inflated with a null parent, so the root's own layout params are ignored
        // and the size comes from the window attributes set below.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this.context),
            R.layout.dialog_bottom_action,
            null, false
        )
        binding?.run {
            setContentView(getRoot())
        }
        setCancelable(false)
        // A touch outside the sheet cancels the dialog.
        setCanceledOnTouchOutside(true)

        val window = window
        window!!.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.BottomDialogStyle)

        // The width fills the screen and the height is fixed at SizeUtils.dp2px(156f); the edited attributes
        // take effect only once they are assigned back to the window.
        val wl = window.attributes
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT
        wl.height = SizeUtils.dp2px(156f)
        window.attributes = wl

        // The cancel button only dismisses and runs no caller-supplied callback.
        binding?.cancelBtn?.setOnClickListener {
            dismiss()
        }
    }

    fun hideNegative() {
        // GONE rather than INVISIBLE, so the hidden action leaves no empty space.
        binding?.tvNegative?.visibility = View.GONE
    }

    fun hidePositive() {
        binding?.clPositive?.visibility = View.GONE
    }

    fun setNegative(negative: String) {
        binding?.negative = negative
    }

    fun setNegativeListener(listener: View.OnClickListener) {
        // The caller's callback runs first and then the dialog dismisses; setting a listener again
        // replaces the previous one.
        binding?.tvNegative?.setOnClickListener {
            listener.onClick(it)
            dismiss()
        }
    }

    fun setPositive(positive: String) {
        binding?.positive = positive
    }

    /**
     * This also reveals tvPositiveHint, so the hint view becomes visible whenever a hint is set.
     */
    fun setPositiveHint(hint: String) {
        binding?.positiveHint = hint
        binding?.tvPositiveHint?.visibility = View.VISIBLE
    }

    fun setPositiveListener(listener: View.OnClickListener) {
        binding?.clPositive?.setOnClickListener {
            listener.onClick(it)
            dismiss()
        }
    }

    fun setThirdContent(content: String) {
        // Making tvThird visible here means that supplying content is what brings up the third
        // action.
        binding?.tvThird?.visibility = View.VISIBLE
        binding?.thirdContent = content
    }

    fun setThirdListener(listener: View.OnClickListener) {
        binding?.tvThird?.setOnClickListener {
            listener.onClick(it)
            dismiss()
        }
    }


    /**
     * textColor is a resolved colour value for setTextColor, not a resource id, and the label
     * still goes through the bound variable.
     */
    fun setNegative(negative: String, textColor: Int) {
        binding?.negative = negative
        binding?.tvNegative?.setTextColor(textColor)
    }

    fun setPositive(positive: String, textColor: Int) {
        binding?.positive = positive
        binding?.tvPositive?.setTextColor(textColor)
    }

    fun setThirdContent(content: String, textColor: Int) {
        binding?.tvThird?.visibility = View.VISIBLE
        binding?.thirdContent = content
        binding?.tvThird?.setTextColor(textColor)
    }
}
