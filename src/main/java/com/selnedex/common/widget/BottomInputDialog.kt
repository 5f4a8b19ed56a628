/*
 * A bottom-anchored, full-width dialog that collects one line of text under a title, hint and
 * limit label, with a positive and a negative button. The constructor inflates the data-binding
 * layout, sizes the window and wires both buttons; the setters then push text, input type and
 * colours into the binding or store listeners. A positive tap calls the positive click listener
 * and then the result listener with the field's text, but leaves the dialog open. A negative tap
 * calls its listener and then dismisses. The nested Builder creates the dialog up front and
 * forwards each setter to it.
 */
package com.selnedex.common.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.databinding.DataBindingUtil

import com.blankj.utilcode.util.KeyboardUtils
import com.selnedex.common.R
import com.selnedex.common.databinding.DialogBottomInputBinding

class BottomInputDialog : Dialog {

    private var binding: DialogBottomInputBinding? = null

    /**
     * Runs on every positive tap with the field's current text; since the positive button never
     * dismisses, the caller decides when to close the dialog.
     */
    private var resultListener: OnInputResultListener? = null

    private var positiveClickListener: View.OnClickListener? = null

    private var negativeClickListener: View.OnClickListener? = null

    constructor(context: Context) : this(context, R.style.dialog_style)

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        // Must run before setContentView, because a window feature can no longer be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Inflated with no parent, so the root's own layout params are not applied; the window
        // attributes set below decide the dialog's size.
        binding = DataBindingUtil.inflate<DialogBottomInputBinding>(LayoutInflater.from(this.context), R.layout.dialog_bottom_input, null, false)
        binding?.root?.also {
            setContentView(it)
        }
        setCancelable(false)
        // Passing true here also makes the dialog cancelable again, so the earlier
        // setCancelable(false) does not stop the back key from cancelling.
        setCanceledOnTouchOutside(true)
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.BottomDialogStyle)
        val layoutParams = window.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The attributes object is assigned back so the window applies the new full width and
        // content-wrapping height.
        window.attributes = layoutParams
        // Defaults for the button labels; setPositive and setNegative overwrite them through the
        // binding.
        binding?.positive = context.getString(R.string.sure)
        binding?.negative = context.getString(R.string.cancel)
        binding?.tvNegative?.setOnClickListener {
            negativeClickListener?.onClick(it)
            dismiss()
        }
        binding?.tvPositive?.setOnClickListener {
            // The click listener runs before the result listener, so it sees the tap before the
            // text is delivered.
            positiveClickListener?.onClick(it)
            resultListener?.onResult(binding?.edtInput?.text.toString())
        }
    }

    override fun dismiss() {
        // Hides the keyboard from the field while it is still attached, before the window goes
        // away.
        binding?.edtInput?.let { KeyboardUtils.hideSoftInput(it) }
        super.dismiss()
    }

    fun setInputHint(inputHint: String) {
        binding?.inputHint = inputHint
    }

    fun setInputLimit(inputLimit: String) {
        binding?.inputLimit = inputLimit
    }

    fun setInputTitle(inputTitle: String) {
        binding?.inputTitle = inputTitle
    }

    /**
     * Replaces the field's whole input-type flag set with this value, for example an InputType
     * class and variation combined.
     */
    fun setInputType(inputType: Int) {
        binding?.edtInput?.inputType = inputType
    }

    fun setNegative(negative: String) {
        binding?.negative = negative
    }

    fun setNegativeListener(listener: View.OnClickListener) {
        negativeClickListener = listener
    }

    fun setPositive(positive: String) {
        binding?.positive = positive
    }

    fun setPositiveListener(listener: View.OnClickListener) {
        positiveClickListener = listener
    }

    fun setResultListener(listener: OnInputResultListener) {
        resultListener = listener
    }

    /**
     * The text is filled in before showing, so the field already holds it when the dialog appears.
     */
    fun show(input: String) {
        binding?.edtInput?.setText(input)
        show()
    }


    /**
     * The dialog exists from the moment the Builder is made, so each setter changes that same
     * instance and create returns it, the same object on every call.
     */
    class Builder(context: Context) {

        var dialog: BottomInputDialog? = BottomInputDialog(context)

        fun create(): BottomInputDialog {
            return dialog!!
        }

        fun setInputHint(inputHint: String): Builder {
            dialog?.setInputHint(inputHint)
            return this
        }

        fun setInputLimit(inputLimit: String): Builder {
            dialog?.setInputLimit(inputLimit)
            return this
        }


        fun setInputTitle(inputTitle: String): Builder {
            dialog?.setInputTitle(inputTitle)
            return this
        }

        fun setInputType(inputType: Int): Builder {
            dialog?.setInputType(inputType)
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


        /**
         * Forwards to the dialog's own dismiss-listener setter, which also fires after a negative
         * tap or an outside touch.
         */
        fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener): Builder {
            dialog?.setOnDismissListener(onDismissListener)
            return this
        }

        fun setOnInputResultListener(listener: OnInputResultListener): Builder {
            dialog?.setResultListener(listener)
            return this
        }


        fun setPositive(positive: String): Builder {
            dialog?.setPositive(positive)
            return this
        }

        fun setPositiveListener(onClickListener: View.OnClickListener): Builder {
            dialog?.setPositiveListener(onClickListener)
            return this
        }

        fun setNegative(negative: String, color: Int): Builder {
            dialog?.setNegative(negative, color)
            return this
        }

        fun setPositive(positive: String, color: Int): Builder {
            dialog?.setPositive(positive, color)
            return this
        }


    }

    interface OnInputResultListener {
        fun onResult(result: String)
    }

    /**
     * The colour is applied to the button's text with setTextColor, so it must be a packed colour
     * value rather than a resource id.
     */
    fun setNegative(negative: String, color: Int) {
        binding?.negative = negative
        binding?.tvNegative?.setTextColor(color)
    }

    fun setPositive(positive: String, color: Int) {
        binding?.positive = positive
        binding?.tvPositive?.setTextColor(color)
    }

}
