/*
 * Shows a permission checklist screen that marks each required permission with a tick or a cross
 * and sends the user to the request flow or system settings page that grants it. onResume re-reads
 * six permission states from the system into boolean fields, redraws the row icons and stores
 * their combined result in SPUtils. The click handlers attached once in init read those cached
 * fields to choose between an "already granted" toast and a request. Grants made on system screens
 * only show up when this activity resumes, so the fields are meaningful only after the first
 * onResume. Both exits, system back and the confirm button, go through isNecessaryAllow, which
 * asks for confirmation when any of the six states is missing.
 */
package com.selnedex.setting.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.mellera.router.annotation.RouterUri
import com.selnedex.common.base.BaseTitleViewActivity
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.utils.CustomNameUtils
import com.selnedex.common.utils.LoggerUtils
import com.selnedex.common.utils.PermissionUtilsEx
import com.selnedex.common.widget.CommonDialog
import com.selnedex.common.widget.bar.TitleBarView
import com.selnedex.setting.BR
import com.selnedex.setting.R
import com.selnedex.setting.databinding.ActivityPermissionSettingBinding

@RouterUri(path = ["/xmessage/setting/permission"])
class PermissionSettingActivity : BaseTitleViewActivity<ActivityPermissionSettingBinding, BaseViewModel<*>>() {
    override fun getBindingVariable(): Int = BR._all
    override fun getLayoutId(): Int = R.layout.activity_permission_setting
    /**
     * Returns a plain BaseViewModel from the activity's ViewModelProvider; all the screen's state
     * lives in fields of the activity itself.
     */
    override fun getViewModel(): BaseViewModel<*> = ViewModelProvider(this).get(BaseViewModel::class.java)

    /**
     * Leaves at once only when all six required states are true. Otherwise a dialog warns that
     * missing required permissions will affect app features. Only its positive button calls the
     * superclass back handling; the negative button just closes the dialog and keeps the page
     * open.
     */
    override fun onBackPressed() {
        if (isNecessaryAllow()) {
            super.onBackPressed()
            return
        }
        AlertDialog.Builder(this).setMessage("必要权限未全部授予，将会影响应用功能使用，是否确定退出当前页面？").
            setPositiveButton("退出") { dialog, _ -> dialog.dismiss();super.onBackPressed()}
            .setNegativeButton("留下") { dialog, _ -> dialog.dismiss()}.create().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the white title theme with a dark status bar font, sets the title text and hides
        // the title bar's left container.
        findViewById<TitleBarView>(R.id.titleView).run {
            setWhiteTitleTheme()
            immersionBar?.statusBarDarkFont(true, 0.2f)?.init()
            setTitleText("权限管理")
            isShowLeftContainer(false)
        }
        // init attaches listeners through mBinding, so it runs only after super.onCreate has
        // finished.
        init()
    }

    /**
     * Cached permission states, all false until the first onResume. The row click guards and
     * isNecessaryAllow read only these values and never query the system themselves.
     */
    private var isGrantedDrawOverlays = false
    private var areNotificationsEnabled = false
    private var isIgnoringBatteryOptimizations = false
    private var isLocationEnable = false
    private var isExternalStorageManager = false
    private var isMediaEnable = false

    /**
     * Runs on every resume, including the return from a settings screen the user was sent to, so
     * the icons and fields always reflect the latest system state.
     */
    override fun onResume() {
        super.onResume()
        val sdkVersion = Build.VERSION.SDK_INT
        isGrantedDrawOverlays = PermissionUtilsEx.isGrantedDrawOverlays()
        mBinding.nextDrawOverlays.setRightImage(if (isGrantedDrawOverlays) R.drawable.ic_permission_gou else R.drawable.ic_permission_cha)
        areNotificationsEnabled = NotificationUtils.areNotificationsEnabled()
        mBinding.nextLockNotification.setRightImage(if (areNotificationsEnabled) R.drawable.ic_permission_gou else R.drawable.ic_permission_cha)
        // With parentheses this calls the private method below rather than the same-named field,
        // so the field is refreshed from PowerManager.
        isIgnoringBatteryOptimizations = isIgnoringBatteryOptimizations()
        LoggerUtils.t("onResume isIgnoringBatteryOptimizations = $isIgnoringBatteryOptimizations")
        mBinding.nextPowerSave.setRightImage(if (isIgnoringBatteryOptimizations)  R.drawable.ic_permission_gou else R.drawable.ic_permission_cha)
        // From Q onward, any one of fine, coarse or background location counts as enabled. Below Q
        // only fine and coarse are checked. Example: only coarse granted gives true on any
        // version.
        isLocationEnable = if (sdkVersion >= Build.VERSION_CODES.Q) {
            PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                    || PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
                    || PermissionUtils.isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                    || PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        mBinding.nextLocation.setRightImage(if (isLocationEnable) R.drawable.ic_permission_gou else R.drawable.ic_permission_cha)
        // From R onward, the all-files access state decides this row. Holding
        // WRITE_EXTERNAL_STORAGE alone therefore still shows a cross on those versions.
        isExternalStorageManager = if (sdkVersion >= Build.VERSION_CODES.R)
            Environment.isExternalStorageManager()
        else PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        mBinding.nextSdcard.setRightImage(
            if (isExternalStorageManager) R.drawable.ic_permission_gou else R.drawable.ic_permission_cha
        )
        // Both camera and microphone are needed: camera granted with audio denied gives false.
        isMediaEnable = PermissionUtils.isGranted(Manifest.permission.CAMERA)
                && PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)
        mBinding.nextMedia.setRightImage(if (isMediaEnable) R.drawable.ic_permission_gou else R.drawable.ic_permission_cha)
        // Written on every resume, so the stored flag always matches the most recent check of all
        // six states.
        SPUtils.getInstance().put("make_sure_permission_868",isNecessaryAllow())
    }

    /**
     * Wires the first child of each row. The six tracked rows toast "already granted" when their
     * cached field is true, using the value from the last onResume. The auto-start, background
     * pop-up and resident notification rows have no tracked state, so they always open their
     * guide.
     */
    private fun init() {
        //授予储存权限
        mBinding.nextSdcard.getChildAt(0).setOnClickListener {
            if (isExternalStorageManager) {
                ToastUtils.showShort("该权限已授予")
                return@setOnClickListener
            }
            requestStorage()
        }

        //授予位置权限
        mBinding.nextLocation.getChildAt(0).setOnClickListener {
            if (isLocationEnable) {
                ToastUtils.showShort("该权限已授予")
                return@setOnClickListener
            }
            requestLocation()
        }

        //授予媒体权限
        mBinding.nextMedia.getChildAt(0).setOnClickListener {
            if (isMediaEnable) {
                ToastUtils.showShort("该权限已授予")
                return@setOnClickListener
            }
            requestMedia()
        }

        //打开悬浮窗权限
        mBinding.nextDrawOverlays.getChildAt(0).setOnClickListener {
            if (isGrantedDrawOverlays) {
                ToastUtils.showShort("该权限已授予")
                return@setOnClickListener
            }
            requestDrawOverlays()
        }

        //打开通知权限和锁屏通知
        mBinding.nextLockNotification.getChildAt(0).setOnClickListener {
            if (areNotificationsEnabled) {
                ToastUtils.showShort("该权限已授予")
                return@setOnClickListener
            }
            requestLockNotification()
        }

        //关闭电池优化
        mBinding.nextPowerSave.getChildAt(0).setOnClickListener {
            if (isIgnoringBatteryOptimizations) {
                ToastUtils.showShort("该权限已授予")
                return@setOnClickListener
            }
            closePowerSave()
        }

        //打开自启动
        mBinding.nextAutoStart.getChildAt(0).setOnClickListener {
            requestAutoStart()
        }

        //打开后台弹出页
        mBinding.nextBackgroundPopUp.getChildAt(0).setOnClickListener {
            requestBackgroundPopUp()
        }

        //打开常驻通知权限
        mBinding.nextResidentNotification.getChildAt(0).setOnClickListener {
            requestResidentNotification()
        }

        // Routes through onBackPressed so the confirm button gets the same missing-permission
        // check as system back.
        findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Queries PowerManager again instead of trusting the cached field. If optimizations are
     * already ignored, it sets the row's tick directly and returns. Otherwise it shows an
     * explanation dialog that names the app root name; only its sure button launches the system
     * request before dismissing.
     */
    private fun closePowerSave() {
        if (isIgnoringBatteryOptimizations()) {
            mBinding.nextPowerSave.setRightImage(R.drawable.ic_permission_gou)
            ToastUtils.showShort("电池优化已经关闭，无需设置")
            return
        }
        val cd = CommonDialog(this)
        cd.setContent("为保证${CustomNameUtils.getAppRootName()}在后台时能正常接收推送，需要更改系统的电池优化方案，您也可以后续在应用内我的->设置->后台接收推送中开启")
        cd.setSureListener {
            requestIgnoreBatteryOptimizations()
            cd.dismiss()
        }
        cd.setCancelClickListener { cd.dismiss() }
        cd.show()
    }

    /**
     * On the isXiaomi ROM branch, a toast tells the user to scroll down and find the setting, then
     * the work is handed to PermissionUtilsEx.Xiaomi. Other ROMs get a guide dialog that opens
     * this package's app details page. A failed start is caught and reported with a toast.
     */
    private fun requestBackgroundPopUp() {
        if (RomUtils.isXiaomi()) {
            ToastUtils.showShort("下滑找到并开启后台弹出界面权限")
            PermissionUtilsEx.Xiaomi(this)
        } else {
            showGuide("请在权限管理中为${AppUtils.getAppName()}打开后台弹出界面权限。") {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.fromParts("package", packageName, null)
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showShort("跳转失败，请自行到设置中打开自启动开关。")
                }
            }
        }
    }

    /**
     * The ROM predicates are tested in order and the first true one wins. Most branches open this
     * package's app details page with a different guide text. The isMeizu branch opens an explicit
     * component through the local startActivity overload. The intents are started later, when the
     * guide dialog's sure button is clicked.
     */
    private fun requestAutoStart() {
        try {
            if (RomUtils.isHuawei()) {
                showGuide(
                    "在耗电详情->启动管理中为${AppUtils.getAppName()}关闭自动管理开启手动管理，打开自启动权限，并设为允许后台运行。"
                ) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                }
            } else if (RomUtils.isVivo()) {
                showGuide("在耗电管理中为${AppUtils.getAppName()}打开自启动权限，并设为允许完全后台行为。") {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                }
            } else if (RomUtils.isOppo()) {
                showGuide("在耗电管理中为${AppUtils.getAppName()}打开自启动权限，并设为允许完全后台行为。") {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                }
            } else if (RomUtils.isXiaomi()) {
                showGuide("在耗电详情->启动管理中为${AppUtils.getAppName()}打开自启动权限，并设为“允许后台运行”。") {
                    val intent = Intent()
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                }
            } else if (RomUtils.isMeizu()) {
                // The %s placeholder is filled with the app name.
                showGuide(String.format("找到%s，并打开启动开关。", AppUtils.getAppName())) {
                    startActivity(
                        "com.meizu.safe",
                        "com.meizu.safe.permission.AutoRunActivity"
                    )
                }
            } else {
                showGuide("在耗电管理中将${AppUtils.getAppName()}设为“允许后台运行”，并为其打开自启动等权限。") {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both callbacks are empty. A change in the overlay grant is picked up by the check in
     * onResume when the user comes back.
     */
    private fun requestDrawOverlays() {
        if (RomUtils.isXiaomi()) {
            ToastUtils.showShort("下滑找到并开启悬浮窗相关设置")
            PermissionUtilsEx.Xiaomi(this)
        } else {
            PermissionUtilsEx.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {}
                override fun onDenied() {}
            })
        }
    }

    /**
     * Requests the legacy read and write storage permissions. The rationale always calls
     * again(true), so the request is repeated after an earlier denial.
     */
    private fun requestStorage() {
        PermissionUtils.permission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
            .rationale { _, shouldRequest ->
                shouldRequest.again(true)
            }
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(granted: MutableList<String>) {
                    // On R and later, the legacy grant does not satisfy the check in onResume, so
                    // the user is also sent to the all-files access screen for this package. Below
                    // R, the grant alone turns the row's tick on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                        intent.data = Uri.parse("package:" + AppUtils.getAppPackageName())
                        startActivity(intent)
                    }
                }

                override fun onDenied(
                    deniedForever: MutableList<String>,
                    denied: MutableList<String>
                ) {

                }
            })
            .request()
    }

    /**
     * 授予位置权限
     *
     * Android10 增加 ACCESS_BACKGROUND_LOCATION权限，上面授权获取后授予后台定位权限
     */
    private fun requestLocation() {
        // Background location is requested only inside the foreground grant callback and only from
        // Q onward, as a second and separate request. Denial has no handling here; onResume just
        // keeps the cross.
        PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .rationale { _, shouldRequest ->
                    shouldRequest.again(true)
                }
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(granted: MutableList<String>) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            PermissionUtils.permission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                                    .request()
                        }
                    }

                    override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
                    }
                })
                .request()
    }

    private fun requestMedia() {
        // Both camera and audio are requested together with an always-repeat rationale. The empty
        // callbacks leave the result to the check in onResume.
        PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .rationale { _, shouldRequest ->
                    shouldRequest.again(true)
                }
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(granted: MutableList<String>) {

                    }
                    override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
                    }
                })
                .request()
    }

    /**
     * Returns whether PowerManager lists this package as exempt from battery optimizations.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun isIgnoringBatteryOptimizations(): Boolean {
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(packageName)
    }

    /**
     * Opens the system request for this package directly through a package: URI. The lint check on
     * that action is suppressed, and any start failure is only printed.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun requestIgnoreBatteryOptimizations() {
        try {
            @SuppressLint("BatteryLife")
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:$packageName")
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * From O onward, the package is passed in the standard EXTRA_APP_PACKAGE extra. Earlier
     * versions get "app_package" and "app_uid" extras with the same action. A failed start shows a
     * toast asking the user to find the setting themselves.
     */
    private fun requestLockNotification() {
        showGuide("请为${AppUtils.getAppName()}打开通知权限，并开启锁屏通知") {
            val sdkVersion = Build.VERSION.SDK_INT
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (sdkVersion >= Build.VERSION_CODES.O) {//8.0
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            } else {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
            }
            try {
                startActivity(intent)
            } catch (e: Exception) {
                ToastUtils.showShort("跳转失败，请自行寻找并开启")
            }
        }
    }

    /**
     * Opens this package's app details page after the guide dialog. Start failures are caught and
     * reported with a toast.
     */
    private fun requestResidentNotification() {
        showGuide("请在权限管理中为${AppUtils.getAppName()}打开常驻通知权限。") {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.data = Uri.fromParts("package", packageName, null)
            try {
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("跳转失败，请自行到设置中打开自启动开关。")
            }
        }
    }

    /**
     * Wraps a CommonDialog: the sure button runs the listener with a null view and then dismisses,
     * while cancel only dismisses. Callers' lambdas never use the view argument, so passing null
     * is enough.
     */
    private fun showGuide(content: String, listener: View.OnClickListener) {
        val cd = CommonDialog(this)
        cd.setContent(content)
        cd.setSureListener {
            listener.onClick(null)
            cd.dismiss()
        }
        cd.setCancelClickListener { cd.dismiss() }
        cd.show()
    }

    /**
     * Builds an explicit component intent with no flags or data. Any start failure propagates to
     * the caller.
     */
    private fun startActivity(packageName: String, activityName: String) {
        val intent = Intent()
        intent.component = ComponentName(packageName, activityName)
        startActivity(intent)
    }

    /**
     * True only when all six cached fields are true, so it is false before the first onResume.
     * Example: everything granted except camera gives false, and leaving the page then shows the
     * confirmation dialog.
     */
    private fun isNecessaryAllow(): Boolean {
        if (isGrantedDrawOverlays &&
                areNotificationsEnabled &&
                isIgnoringBatteryOptimizations &&
                isLocationEnable &&
                isExternalStorageManager &&
                isMediaEnable) {
            return true
        }
        return false
    }
}
