/*
 * Shows the current user's QR code and profile text. The code is encoded from the JSON of an
 * XMsgZxingOptBean that holds the id from SPUtils.getInstance().getString and the type QCode_Type_Single. The name,
 * number and department path come from login_info JSON parsed into a LoginBean.
 */
package com.selnedex.setting.view

import android.os.Bundle
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.reflect.TypeToken
import com.google.zxing.BarcodeFormat
import com.mellera.router.annotation.RouterUri
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.selnedex.common.base.BaseTitleViewActivity
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.business.zxing.XMsgZxingOptBean
import com.selnedex.common.network.bean.LoginBean
import com.selnedex.common.widget.bar.TitleBarView
import com.selnedex.setting.BR
import com.selnedex.setting.R
import com.selnedex.setting.databinding.ActivityMyCodeBinding
import androidx.lifecycle.ViewModelProvider

@RouterUri(path = ["/xmessage/setting/userCode"])
class MyCodeActivity : BaseTitleViewActivity<ActivityMyCodeBinding, BaseViewModel<*>>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_my_code
    }

    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getViewModel(): BaseViewModel<*> {
        return ViewModelProvider(this).get(
            BaseViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TitleBarView>(R.id.titleView)
            .setWhiteTitleTheme()
        findViewById<TitleBarView>(R.id.titleView)
            .setTitleText("我的二维码")
        findViewById<TitleBarView>(R.id.titleView).setBackClickListener { finish() }

        immersionBar?.statusBarDarkFont(true, 0.2f)
            ?.init()


        val id=SPUtils.getInstance().getString("xmsg_user_id")
        val qrCodeBean = XMsgZxingOptBean(id, "QCode_Type_Single")
        // Any exception from encoding is caught and only a toast is shown, which leaves the image
        // view without a bitmap.
        try {
            val mQRCodeScale = BarcodeEncoder()
            // Width and height are the same SizeUtils.dp2px(200f) value, so the bitmap is square.
            val bitmap = mQRCodeScale.encodeBitmap(
                GsonUtils.toJson(
                    qrCodeBean
                ), BarcodeFormat.QR_CODE,
                SizeUtils.dp2px(200f), SizeUtils.dp2px(200f)
            )
            mBinding.ivLogo.setImageBitmap(bitmap)
        }catch (e: Exception){
            ToastUtils.showShort("生成二维码失败")
        }

        // When login_info is absent, the fallback {} is parsed, giving a LoginBean whose fields
        // are not filled from JSON.
        val loginInfo = GsonUtils.fromJson<LoginBean>(
            SPUtils.getInstance().getString("login_info", "{}"), object : TypeToken<LoginBean>() {
            }.type) as LoginBean

        mBinding.tvName.text=loginInfo.name
        mBinding.tvNumber.text="通讯号码："+loginInfo.displayNumber
        mBinding.tvTree.text=loginInfo.deptPath

    }
}
