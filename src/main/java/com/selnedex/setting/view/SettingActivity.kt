/*
 * Settings screen that routes taps to other screens by path, gates log upload and update download
 * behind a storage permission request, and exposes battery optimization and GPS upload interval
 * settings. In onCreate it registers itself with SettingViewModel as its SettingNavigator. The
 * version check then goes to the view model, which answers through the navigator methods. Those
 * methods show the update or no-update dialog, the loading dialog, download progress and the
 * install step. Progress, download dialog and install calls are wrapped in runOnUiThread, so they
 * can be called from any thread.
 */
package com.selnedex.setting.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.mellera.router.HRouter
import com.mellera.router.annotation.RouterUri
import com.selnedex.common.base.BaseTitleViewActivity
import com.selnedex.common.utils.PermissionUtilsEx
import com.selnedex.common.utils.UploadLogAsyncTask
import com.selnedex.common.utils.download.InstallAppUtil
import com.selnedex.common.utils.pickerview.util.Util
import com.selnedex.common.widget.CommonDialog
import com.selnedex.common.widget.DownLoadDialog
import com.selnedex.common.widget.LoadingDialog
import com.selnedex.setting.BR
import com.selnedex.setting.R
import com.selnedex.setting.databinding.ActivitySettingBinding

@RouterUri(path = ["/xmessage/setting/activity"])
class SettingActivity : BaseTitleViewActivity<ActivitySettingBinding, SettingViewModel>(), SettingNavigator {

    /**
     * Created on first use, so every show, dismiss and progress call works on the same dialog
     * instance.
     */
    private val downloadingDialog: Dialog by lazy { getDownloadDialog() }
    private lateinit var downloadProgressBar: ProgressBar
    /**
     * Built on the first no-update result and reused after that, so later calls show the first
     * message whatever msg they pass.
     */
    private var retDialog: AlertDialog? = null
    /**
     * Holds the current loading dialog: showLoading replaces it and dismissLoading clears it.
     */
    private var dialog: LoadingDialog? = null

    private var path: String? = null
    override fun getViewModel(): SettingViewModel {
        // ViewModelProvider scopes the view model to this activity, so the same instance survives
        // configuration changes.
        return ViewModelProvider(this).get(SettingViewModel::class.java)
    }

    private fun getDownloadDialog(): Dialog {
        return DownLoadDialog.createDownLoadDialog(this)
    }

    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigator must be set before any click can start a view model call that reports back
        // through it.
        mViewModel.setNavigator(this)
        initClick()
    }

    private fun initClick() {
        mBinding.titleView.setWhiteTitleTheme()
        immersionBar?.statusBarDarkFont(true, 0.2f)?.init()
        mBinding.titleView.setTitleText("设置")
        mBinding.titleView.setBackClickListener { finish() }
        //weixiugaimima
        mBinding.nextPwd.getChildAt(0).setOnClickListener {
            HRouter.startUri(this, "/xmessage/login/modifyPwd")
        }
        mBinding.nextMsg.getChildAt(0).setOnClickListener {
            HRouter.startUri(this, "/xmessage/msg/setting/activity")
        }
        //视频通知
        mBinding.nextVideo.getChildAt(0).setOnClickListener {
            HRouter.startUri(this, "/xmessage/video/setting/activity")
        }
        mBinding.nextPermission.getChildAt(0).setOnClickListener {
            HRouter.startUri(this, "/xmessage/setting/permission")
        }
        //日志上报
        mBinding.nextLogUpload.setOnClickListener {
            // Log upload needs storage access, and the rationale callback re-requests it without
            // asking the user first.
            PermissionUtils.permission("STORAGE")
                .rationale { _, shouldRequest ->
                    shouldRequest.again(true)
                }
                .callback(object : PermissionUtils.FullCallback {
                    override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
                        ToastUtils.showShort("拒绝权限，日志上报失败")
                        // Only a permanent denial offers the settings shortcut, since the system
                        // will not show the prompt again.
                        if (!deniedForever.isEmpty()) {
                            val dialog = CommonDialog(this@SettingActivity)
                            dialog.setContent("需要申请系统存储权限，是否跳转到权限申请界面")
                                .setCancelClickListener {
                                    dialog.dismiss()
                                    ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                }.setSureListener {
                                    // Opens this app's details page in system settings, where the
                                    // user can grant the permission by hand.
                                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                                    intent.data = Uri.fromParts("package", packageName, null)
                                    startActivity(intent)
                                    dialog.dismiss()
                                }.show()
                        }
                    }
                    override fun onGranted(granted: MutableList<String>) {
                        // Upload runs only when the whole STORAGE group is in the granted list; a
                        // partial grant shows the failure toast instead.
                        if (PermissionUtilsEx.checkPermissionAllGranted(granted,"STORAGE")) {
                            UploadLogAsyncTask().execute()
                        }else{
                            ToastUtils.showShort("拒绝权限，日志上报失败")
                        }
                    }
                })
                .request()
        }

        //checkversion
        mBinding.checkVersion.setOnClickListener {
            // Passes the installed version to the view model, whose reply arrives as
            // showUpdateDialog, showNoUpdateDialog or showToast.
            val versionCode = AppUtils.getAppVersionCode()
            val versionName = AppUtils.getAppVersionName()
            mViewModel.getNewVersion(versionCode, versionName)
        }

        // The battery row is hidden when the app is already exempt; its visibility is set only
        // here, at creation.
        mBinding.nextBattery.visibility = if (isIgnoringBatteryOptimizations()) View.GONE else View.VISIBLE
        mBinding.nextBattery.getChildAt(0).setOnClickListener {
            // Checked again at tap time, since the exemption may have been granted while the
            // screen was open.
            if (!isIgnoringBatteryOptimizations()) {
                requestIgnoreBatteryOptimizations()
            } else {
                ToastUtils.showShort("已开启后台接收推送")
            }
        }

        // Falls back to 15 seconds when no value is stored.
        val gpsTime = SPUtils.getInstance().getInt("gps_upload_time_interval", 15)
        mBinding.nextGps.setDescribe(gpsTime.toString() + "s")
        mBinding.nextGps.getChildAt(0).setOnClickListener {
            // The picker's first value options1 is stored as options1 + 1 seconds: options1 = 14
            // stores 15, the same as the default.
            Util.alertBottomGPSInterval(this, { options1, options2, options3 ->
                SPUtils.getInstance().put("gps_upload_time_interval", options1 + 1)

                mBinding.nextGps.setDescribe((options1 + 1).toString() + "s")
            })
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun isIgnoringBatteryOptimizations(): Boolean {
        // getSystemService returns null when the service is unavailable, and that case throws
        // instead of reaching the cast.
        val powerManager = this.getSystemService(Context.POWER_SERVICE) ?: throw NullPointerException("null cannot be cast to non-null type android.os.PowerManager")
        return (powerManager as PowerManager).isIgnoringBatteryOptimizations(packageName)
    }

    private fun requestIgnoreBatteryOptimizations() {
        try {
            // Asks the system to exempt this package from battery optimization; if the activity
            // cannot be started, the exception is only logged.
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:$packageName")
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun setProgressBar(progress: Int) {
        runOnUiThread {
            // The bar is looked up again on each call from the lazily created dialog, so the
            // lateinit field is set before it is used.
            downloadProgressBar = downloadingDialog.findViewById<ProgressBar>(R.id.downProgressBar)
            downloadProgressBar.setProgress(progress)
        }
    }

    override fun showDownloadingDialog(show: Boolean) {
        runOnUiThread {
            if (show) {
                downloadingDialog.show()
            } else {
                downloadingDialog.dismiss()
            }
        }
    }

    override fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }

    override fun showUpdateDialog(description: String, isForce: Boolean, versionName: String) {
        // A new dialog is built on each call, sized to a fixed 700 by 900 pixels.
        val dialog = Dialog(this)
        val dialogView: View = LayoutInflater.from(this).inflate(R.layout.dialog_update, null)
        dialog.addContentView(dialogView, ViewGroup.LayoutParams(700, 900))
        val ivCancel = dialogView.findViewById<ImageView>(R.id.iv_cancel)
        val tvUpdate = dialogView.findViewById<TextView>(R.id.tv_update)
        val tvVersionName = dialogView.findViewById<TextView>(R.id.tv_version_name)
        val tvDescription = dialogView.findViewById<TextView>(R.id.tv_update_content)
        tvDescription.text = description
        tvVersionName.text = versionName
        // A forced update hides the close icon and blocks back-press and outside-tap cancel, so
        // the update button is the only way out.
        if (isForce) { // 强制更新
            ivCancel.visibility = View.GONE
            dialog.setCancelable(false)
        } else {
            ivCancel.visibility = View.VISIBLE
        }
        tvUpdate.setOnClickListener {
            // An optional update dialog is closed before the permission request; a forced one
            // stays open so the user returns to it after a denial.
            if (!isForce) dialog.dismiss()
            PermissionUtils.permission("STORAGE")
                .rationale { _, shouldRequest ->
                    shouldRequest.again(true)
                }
                .callback(object : PermissionUtils.FullCallback {
                    override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
                        ToastUtils.showShort("拒绝权限，程序下载失败")
                        // The system details shortcut is offered only for permanent denial, the
                        // same as in the log upload flow.
                        if (!deniedForever.isEmpty()) {
                            val dialog = CommonDialog(this@SettingActivity)
                            dialog.setContent("需要申请系统存储权限，是否跳转到权限申请界面")
                                .setCancelClickListener {
                                    dialog.dismiss()
                                    ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                }.setSureListener {
                                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                                    intent.data = Uri.fromParts("package", packageName, null)
                                    startActivity(intent)
                                    dialog.dismiss()
                                }.show()
                        }
                    }
                    override fun onGranted(granted: MutableList<String>) {
                        if (PermissionUtilsEx.checkPermissionAllGranted(granted,"STORAGE")) {
                            // The view model's download starts only after a full STORAGE grant.
                            mViewModel.startDownload()
                        }else{
                            ToastUtils.showShort("拒绝权限，程序下载失败")
                        }
                    }
                })
                .request()
        }
        ivCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun showNoUpdateDialog(msg: String) {
        // Only the first msg is used when building; later calls just show the dialog again.
        if (retDialog == null) {
            retDialog = AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("确定") { dialog, _ -> dialog.dismiss() }.create()
        }
        retDialog!!.show()
    }

    override fun showLoading(msg: String) {
        // Each call replaces the field with a new dialog; a dialog that is still showing is not
        // dismissed here.
        dialog = LoadingDialog(this)
        dialog?.show(msg)
    }

    override fun dismissLoading() {
        dialog?.dismiss()
        dialog = null
    }

    override fun install(path: String) {
        runOnUiThread {
            // Keeps the path and hands the APK to InstallAppUtil on the UI thread.
            this.path = path
            InstallAppUtil.tryInstallApk(this@SettingActivity, path)
        }
    }
}
