/*
 * A modal dialog that inflates its content through data binding, centers itself with a
 * content-wrapped window and ignores back presses and outside touches. Its tvSure view dismisses
 * it.
 */
package com.selnedex.common.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.selnedex.common.R
import com.selnedex.common.databinding.DialogOffSiteLoginBinding

class OffSiteLoginDialog : Dialog {

    private var binding: DialogOffSiteLoginBinding? = null

    constructor(context: Context) : this(context, R.style.dialog_style)

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {

        // This must come before setContentView, because Android throws if a window feature is
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.dialog_off_site_login, null, false)
        binding?.root?.let { setContentView(it) }
        // With both flags off, back presses and outside touches leave it open, so tvSure's click
        // below is the way out from inside the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val window = window
        window!!.setGravity(Gravity.CENTER)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        getWindow()!!.attributes = lp


        binding?.tvSure?.setOnClickListener { v ->
            dismiss()
        }
    }
}
