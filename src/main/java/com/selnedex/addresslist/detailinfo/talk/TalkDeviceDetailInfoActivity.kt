/*
 * Shows a talk device's contact details in a screen whose status bar is styled by
 * initImmersionBar. It reports the outcome of collect requests through ContactInfoNavigator
 * callbacks. A successful result closes the loading dialog and shows a toast that depends on
 * isCollected. A failure also puts the contact switch back to its previous state. Both ClickEvent
 * handlers simply close the screen.
 */
package com.selnedex.addresslist.detailinfo.talk

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.selnedex.addresslist.BR
import com.selnedex.addresslist.ContactInfoNavigator
import com.selnedex.addresslist.R
import com.selnedex.addresslist.databinding.ActivityTalkDeviceDetailInfoBinding
import com.selnedex.common.base.BaseActivity
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.widget.LoadingDialog
import com.gyf.immersionbar.ImmersionBar

class TalkDeviceDetailInfoActivity :
    BaseActivity<ActivityTalkDeviceDetailInfoBinding, TalkDeviceDetailInfoViewModel>(),
    ContactInfoNavigator {

    private lateinit var topContacts: TopContacts
    private var dialog: LoadingDialog?=null

    override fun initImmersionBar() {
        // fitsSystemWindows keeps the content below the colored status bar.
        immersionBar = ImmersionBar.with(this)
        immersionBar?.statusBarColor(R.color.contact_status_bar_bg)
        immersionBar?.fitsSystemWindows(
            true
        )
        immersionBar?.statusBarDarkFont(true)
        immersionBar?.init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity so that the collect and loading callbacks reach it.
        getViewModel().setNavigator(this)
        initValue()
    }

    private fun initValue() {
    }

    /**
     * An inner class, so its handlers can call finish on the enclosing activity.
     */
    inner class ClickEvent() {

        fun onBack(view: View) {
            finish()
        }

        fun justTalk(view: View) {
            finish()
        }
    }

    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_talk_device_detail_info
    }

    override fun getViewModel(): TalkDeviceDetailInfoViewModel {
        return ViewModelProvider(this)[TalkDeviceDetailInfoViewModel::class.java]
    }

    override fun collectSuc(isCollected: Boolean) {
        dismissLoading()
        ToastUtils.showShort(
            if (isCollected) "已添加常用群组" else "取消常用群组"
        )
    }

    override fun collectFailed(isCollected: Boolean) {
        // Reverts the user's toggle; for example, a switch just turned on is turned back off.
        mBinding.switchContact.isChecked = !mBinding.switchContact.isChecked()
        dismissLoading()
        ToastUtils.showShort("")
    }

    override fun showLoading(msg: String) {
        dialog=LoadingDialog(this).apply { show(msg) }
    }

    override fun dismissLoading() {
        // Does nothing when no dialog is showing.
        dialog?.dismiss()
        dialog=null
    }
}
