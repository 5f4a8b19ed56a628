/*
 * Routes log calls by build type. In a debuggable build only e reaches Logcat and i, d and w are
 * dropped, while in a release build every level goes to EFLog. initXMsgLogger reads a stored
 * switch that defaults to on and turns EFLog's file output at XMsgConstants.LOG_PATH on or off;
 * openEFLog and closeEFlog set that state directly.
 */
package com.selnedex.common.utils

import android.util.Log
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.AppUtils
import com.selnedex.common.constants.XMsgConstants
import com.selnedex.common.utils.log.EFLog

object LoggerUtils {

    fun e(tag: String, content: String) {
        if (AppUtils.isAppDebug()) {
            Log.e(tag, content)
        } else {
            EFLog.e(tag, content)
        }
    }

    fun i(tag: String, content: String) {
        if (!AppUtils.isAppDebug()) {
            EFLog.i(tag, content)
        }
    }

    fun d(tag: String, content: String) {
        if (!AppUtils.isAppDebug()) {
            EFLog.d(tag, content)
        }
    }

    /**
     * Ignores the build type and always writes to Logcat at error level under a fixed tag.
     */
    fun t(content: String) {
        Log.e("QRTTest", content)
    }

    fun w(tag: String, content: String) {
        if (!AppUtils.isAppDebug()) {
            EFLog.w(tag, content)
        }
    }

    fun initXMsgLogger() {
        if (SPUtils.getInstance().getBoolean("local_log_switch", true)) {
            EFLog.log2File(true, XMsgConstants.LOG_PATH)
            EFLog.d("LoggerUtils", "EFLog is open")
        } else {
            closeEFlog()
        }
    }

    fun openEFLog() {
        EFLog.log2File(true, XMsgConstants.LOG_PATH)
    }

    fun closeEFlog() {
        EFLog.log2File(false, "")
    }

}
