/*
 * Base for meeting screens: it sets a dark-font status bar and a common_bg navigation bar without
 * fitsSystemWindows, and backs BaseMeetingNavigator's loading calls with a single LoadingDialog.
 */
package com.selnedex.meeting

import androidx.databinding.ViewDataBinding
import com.selnedex.common.base.BaseActivity
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.widget.LoadingDialog
import com.gyf.immersionbar.ImmersionBar

/**
 *
 * 会议基类，各会议界面继承这个基类
 *
 */
abstract class BaseMeetingActivity<B : ViewDataBinding, VM : BaseViewModel<*>> : BaseActivity<B, VM>(),
    BaseMeetingNavigator {

    private var dialog: LoadingDialog? = null

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .navigationBarColor(com.selnedex.common.R.color.common_bg)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .init()
    }

    /**
     * Reuses the existing dialog, so repeated calls show the new message on the same dialog.
     */
    override fun showLoading(msg: String) {
        if (dialog == null) {
            dialog = LoadingDialog(this)
        }
        if (dialog != null) {
            dialog!!.show(msg)
        }
    }

    /**
     * Clearing the reference makes the next showLoading create a fresh dialog.
     */
    override fun hideLoading() {
        dialog?.dismiss()
        dialog = null
    }

}
