/*
 * Shows a group's QR code. Other screens start it through showGroupQCode, which puts the group id
 * and name into the intent extras. initView reads them back, wraps the id with the fixed type
 * "QCode_Type_Group" in an XMsgZxingOptBean, turns that into JSON and draws it as a square QR
 * bitmap. The view model is a plain BaseViewModel, and the views are reached through mBinding.
 */
package com.selnedex.message.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.selnedex.chat.BR
import com.selnedex.chat.R
import com.selnedex.chat.databinding.XmsgActivityGroupQcodeBinding
import com.selnedex.common.base.BaseTitleViewActivity
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.business.zxing.XMsgZxingOptBean

class XMsgGroupQCodeActivity : BaseTitleViewActivity<XmsgActivityGroupQcodeBinding, BaseViewModel<*>>() {

    override fun getViewModel(): BaseViewModel<*> {
        return ViewModelProvider(this).get(BaseViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.xmsg_activity_group_qcode
    }

    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        mBinding.titleView.setWhiteTitleTheme()
        mBinding.titleView.setBackClickListener { finish() }
        immersionBar?.statusBarDarkFont(true, 0.2f)?.init()

        // These are the keys written by showGroupQCode; despite the variable name, "intent_data"
        // holds the group id.
        val userId = intent.getStringExtra("intent_data")
        val userName = intent.getStringExtra("intent_sub_data")
        val optBean = XMsgZxingOptBean(userId, "QCode_Type_Group")
        optBean.ext = SPUtils.getInstance().getString("")

        // A missing name extra shows as the text "null", because a null value in a string template
        // prints that way.
        mBinding.tvName.text = "$userName"

        // An encoding failure is caught and reported with a short toast instead of crashing, and
        // the image view is then left unset.
        try {
            val barcodeEncoder = BarcodeEncoder()
            // The JSON of optBean is the payload a scanner reads back. Both sides use dp2px(230f),
            // so the bitmap is square in pixels at the device's density.
            val bitmap = barcodeEncoder.encodeBitmap(
                GsonUtils.toJson(optBean),
                BarcodeFormat.QR_CODE,
                SizeUtils.dp2px(230f),
                SizeUtils.dp2px(230f)
            )
            mBinding.ivQCode.setImageBitmap(bitmap)
        } catch (e: Exception) {
            ToastUtils.showShort("生成二维码失败")
        }
    }


    companion object {
        /**
         * The extra keys written here must match the ones initView reads.
         */
        fun showGroupQCode(activity: Activity, groupId: String, groupName: String) {
            val intent = Intent(activity, XMsgGroupQCodeActivity::class.java)
            intent.putExtra("intent_data", groupId)
            intent.putExtra("intent_sub_data", groupName)
            activity.startActivity(intent)
        }
    }
}
