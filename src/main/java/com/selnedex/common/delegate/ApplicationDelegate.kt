/*
 * Acts as the module's application delegate. Its onCreate sets up utilities, the router, logging,
 * crash handling, the RxJava error hook, device capture and the player SDK. It then registers a
 * local login receiver, a chat menu entry and third-party services. The router is initialised
 * first because the menu and third-party steps both call into HRouter. The capture strategy from
 * Factory is kept in mStrategy. enterForeground only clears one notification, and the background
 * and remote-notification callbacks do nothing.
 */
package com.selnedex.common.delegate

import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CrashUtils
import com.blankj.utilcode.util.Utils
import com.mellera.pluginbase.utils.AppUtil
import com.mellera.router.HRouter
import com.mellera.router.common.DefaultRootUriHandler
import com.mellera.utils.HUtils
import com.hikvision.hatomplayer.MelleraPlayerSDK
import com.selnedex.common.R
import com.selnedex.common.constants.XMsgConstants
import com.selnedex.common.device.Factory
import com.selnedex.common.device.interfaces.IDeviceCaptureStrategy
import com.selnedex.common.router.ISeeLoginReceiver
import com.selnedex.common.utils.LoggerUtils

import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate
import hik.common.hi.framework.modulecompiler.annotation.HiApplicationDelegateAnnotation
import hik.common.hi.framework.modulecompiler.annotation.HiModuleAnnotation

import io.reactivex.plugins.RxJavaPlugins

import hik.common.hi.framework.menu.MenuBean

import com.mellera.router.service.MelleraEntry

@HiModuleAnnotation(
    moduleName = "BaseApplicationDelegate",
    menuKey = "ifgphone_xmsgphone",
    menuTabImage = "rhtx_tab_image",
    menuImage = "rhtx_tab_image"
)
@HiApplicationDelegateAnnotation
class ApplicationDelegate : Application(), IHiApplicationDelegate {

    /**
     * Holds the strategy that Factory.getIStrategy returns, so it stays referenced after
     * initDevice. It is null until onCreate calls initDevice.
     */
    private var mStrategy: IDeviceCaptureStrategy? = null
    /**
     * Code and name that registerXMessageModule reads when it builds the menu entry. They are
     * public vars, so a value assigned before onCreate runs is what gets registered.
     */
    var MENU_XMESSAGE_CODE = "xmsgphone_xmsg_menu_chat"
    var MENU_XMESSAGE_NAME = "x_message"

    private fun initDevice() {
        mStrategy = Factory.getIStrategy()
        // Installs the three callbacks on the chosen strategy in a fixed order: audio capture,
        // audio render, then video render.
        mStrategy?.run {
            setAudioCaptureCallback()
            setAudioRenderCallback()
            setVideoRenderCallback()
        }
    }

    private fun registerIseeReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.isee.action.LOGIN_ACTION")
        val loginReceiver = ISeeLoginReceiver()
        // The receiver is bound to the local, in-process broadcast manager. Only broadcasts sent
        // through LocalBroadcastManager with the login action reach ISeeLoginReceiver.
        LocalBroadcastManager.getInstance(
            HiFrameworkApplication.getInstance()
        ).registerReceiver(loginReceiver, intentFilter)
        Log.e("XMESSAGECRASH", "registerIseeReceiver: ")
    }

    /**
     * 备案第三方服务
     */
    private fun registerThirdParties() {
        // The service is looked up by router path, so HRouter.init must already have run. A null
        // result skips the register call without error.
        val melleraEntry =
            HRouter.getService(MelleraEntry::class.java, "/module/xmsg/third/party") as MelleraEntry?
        melleraEntry?.run {
            callMethod("register_other_sdk")
        }

    }


    /**
     * 注册队伍通讯
     */
    private fun registerXMessageModule() {
        val MENU_SCHEDULE_BEAN = MenuBean(
            AppUtil.getContext().getString(R.string.x_message),
            MENU_XMESSAGE_CODE,
            "bmobile",
            MENU_XMESSAGE_NAME,
            true,
            true,
            R.mipmap.rhtx_logo
        )
        // The route the menu entry opens. It is set after construction because it is not one of
        // the constructor arguments.
        MENU_SCHEDULE_BEAN.path = "/xmessage/activity"

        // A router failure is logged and swallowed, so onCreate still goes on to
        // registerThirdParties.
        try {
            HRouter.callMethod("/method/register", MENU_SCHEDULE_BEAN, null)
        } catch (e: java.lang.Exception) {
            LoggerUtils.e("HRouter", "registerXMessageModule: ${e.localizedMessage}")
        }
        Log.e("XMESSAGECRASH", "registerXMessageModule: ")
    }

    override fun enterForeground() {
        // Uses Utils.getApp, which depends on the Utils.init call made during onCreate.
        val manager = Utils.getApp()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(1)
    }


    @SuppressLint("MissingPermission")
    override fun onCreate() {
        super.onCreate()
        HUtils.init(HiFrameworkApplication.getInstance())
        // A RuntimeException is treated as "router already initialised". It is logged, and startup
        // carries on with the existing router.
        try {
            HRouter.init(DefaultRootUriHandler(HiFrameworkApplication.getInstance()))
        } catch (e: RuntimeException) {
            LoggerUtils.e("HRouter", "HRouter has been init")
        }

        LoggerUtils.initXMsgLogger()

        // after a crash, kill the process with a short delay
        CrashUtils.init(XMsgConstants.CRASH_PATH) { crashInfo ->
            Handler(Looper.getMainLooper()).postDelayed({
                LoggerUtils.e("crash", "exit app")
                android.os.Process.killProcess(android.os.Process.myPid());
                AppUtils.exitApp()
            }, 1000)
        }
        // Installs a global handler with an empty body. Errors that RxJava cannot deliver are
        // passed to it and dropped, instead of going to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler { throwable -> }
        initDevice()
        MelleraPlayerSDK.init(
            HiFrameworkApplication.getInstance(), "",
            AppUtils.isAppDebug()
        )
        // Must run before enterForeground is called, because that method reads the app through
        // Utils.getApp.
        Utils.init(HiFrameworkApplication.getInstance())
        registerIseeReceiver()

        registerXMessageModule()

        registerThirdParties();

    }

    override fun receiveRemoteNotification(isRemote: Boolean, map: MutableMap<String, Any>?) {
    }

    override fun enterBackground() {
    }
}
