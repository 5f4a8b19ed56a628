/*
 * Shows one external contact's name and mobile number, read from the extras that startActivity
 * writes, and offers a voice call. The call row appears only when the stored audio_control flag is
 * true and is hidden by default. Tapping it requests the MICROPHONE permission group, and
 * CallPhonePermissionCallback then places the call or reports the denial.
 */
package com.selnedex.addresslist.favourite.external

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.mellera.router.annotation.RouterUri
import com.selnedex.addresslist.BR
import com.selnedex.addresslist.R
import com.selnedex.addresslist.databinding.ActivityExternalContactUserBinding
import com.selnedex.common.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar

@RouterUri(path = ["/xmessage/contact/external_user"])
class ExternalContactUserActivity : BaseActivity<ActivityExternalContactUserBinding, ExternalContactViewModel>()
    , ExternalContactNavigator {

    override fun getLayoutId() = R.layout.activity_external_contact_user

    override fun getViewModel(): ExternalContactViewModel =
        ViewModelProvider(this).get(ExternalContactViewModel::class.java)

    override fun getBindingVariable() = BR._all

    override fun initImmersionBar() {
        immersionBar = ImmersionBar.with(this@ExternalContactUserActivity)
        immersionBar?.statusBarColor(R.color.contact_title_bg)
        immersionBar?.fitsSystemWindows(true)
        immersionBar?.statusBarDarkFont(true)
        immersionBar?.init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mViewModel.setNavigator(this)

        initView()
    }

    private fun initView() {
        // The layout reaches onBack and callPhone through this bound object.
        mBinding.clickEvent = ClickEvent()

        // Without these extras getStringExtra returns null, and the views show empty text.
        findViewById<TextView>(R.id.tvName).text = intent.getStringExtra("user_name")
        findViewById<TextView>(R.id.tvMobileNumber).text = intent.getStringExtra("phone_number")
        SPUtils.getInstance().apply {
            findViewById<TextView>(R.id.tvPhone).visibility = if (!getBoolean("audio_control", false)) View.GONE else View.VISIBLE
        }
    }

    inner class ClickEvent {
        fun onBack(v: View) {
            finish()
        }

        fun callPhone(v: View) {
            // The rationale handler always asks again, so an earlier plain denial just brings the
            // prompt back.
            PermissionUtils.permission("MICROPHONE")
                .rationale { _, shouldRequest -> shouldRequest.again(true) }
                .callback(CallPhonePermissionCallback(this@ExternalContactUserActivity))
                .request()
        }
    }

    companion object {
        /**
         * The extra keys must match those read in initView and by CallPhonePermissionCallback.
         */
        fun startActivity(
            activity: Activity,
            name: String,
            phoneNum: String
        ) {
            activity.startActivity(Intent(activity, ExternalContactUserActivity::class.java).apply {
                putExtra("user_name", name)
                putExtra("phone_number", phoneNum)
            })
        }
    }
}
