package com.selnedex.setting.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SPUtils
import com.mellera.router.annotation.RouterUri
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.common.base.BaseTitleViewActivity
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.utils.CustomNameUtils
import com.selnedex.common.widget.bar.TitleBarView
import com.selnedex.setting.BR
import com.selnedex.setting.R
import com.selnedex.setting.databinding.ActivityAboutBinding

@RouterUri(path = ["/xmessage/setting/aboutApp"])
class AboutActivity : BaseTitleViewActivity<ActivityAboutBinding, BaseViewModel<*>>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun getBindingVariable(): Int {
        return BR._all
    }

    /**
     * ViewModelProvider scoped to this activity returns the same BaseViewModel instance across
     * configuration changes.
     */
    override fun getViewModel(): BaseViewModel<*> {
        return ViewModelProvider(this).get(
                BaseViewModel::class.java)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TitleBarView>(R.id.titleView)
                .setWhiteTitleTheme()
        immersionBar?.statusBarDarkFont(true, 0.2f)
                ?.init()
        findViewById<TitleBarView>(R.id.titleView)
                .setTitleText("关于")
        findViewById<TitleBarView>(R.id.titleView).setBackClickListener { finish() }
        findViewById<TextView>(R.id.tv_name).text = CustomNameUtils.getAppRootName()

        findViewById<TextView>(R.id.tvAppName).text = CustomNameUtils.getAppRootName()


        // The text after the prefix is whatever SPUtils.getInstance().getString returns for the key server_ip.
        findViewById<TextView>(R.id.tv_server).text = "服务器地址：" + SPUtils.getInstance().getString("server_ip")
        // Joins the name and code with a dot, so name 2.1 and code 35 give V2.1.35. If both
        // lookups fail the line reads Vnull.0, because a null String? is concatenated as the text
        // null.
        findViewById<TextView>(R.id.tv_version).text = "当前版本：V" + getVersionName(this) + "." + getVersionCode(this)

        //是否显示版权logo和声明
        val applicationInfo: ApplicationInfo = packageManager.getApplicationInfo(
                packageName, PackageManager.GET_META_DATA)
        val showCompanyLogo = applicationInfo.metaData.getBoolean("showCompanyLogo", true)
        findViewById<ImageView>(R.id.ivComLogo).visibility = if (showCompanyLogo) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvCopyright).visibility = if (showCompanyLogo) View.VISIBLE else View.GONE

        findViewById<TextView>(R.id.tvLicenseAgreement).setOnClickListener {
            // The web_url extra packs the asset path and the page title into one comma-separated
            // string, and the target screen is reached by router path.
            DefaultUriRequest(this, "compliance/LicenseWebActivity")
                    .putExtra("web_url", "/android_asset/license_agreement.html,《软件许可使用协议》").start()
        }
        findViewById<TextView>(R.id.tvPrivacyPolicy).setOnClickListener {
            DefaultUriRequest(this, "compliance/LicenseWebActivity")
                    .putExtra("web_url", "/android_asset/privacy_policy.html,《个人信息保护政策》").start()
        }

    }

    /**
     * Returns 0 when the lookup throws NameNotFoundException, so a caller cannot tell a failure
     * from a real code of 0.
     */
    fun getVersionCode(context: Context): Int {
        val packageManager = context.packageManager
        var versionCode = 0
        try {
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            versionCode = packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionCode
    }

    /**
     * Returns null when the lookup fails, and the caller concatenates the result directly.
     */
    fun getVersionName(context: Context): String? { // 获取包管理器
        val pm = context.packageManager // 获取包信息
        try { // 参数一：包名 参数二：标志位
            val info = pm.getPackageInfo(context.packageName, 0) // 版本名称
            return info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return null


    }


}
