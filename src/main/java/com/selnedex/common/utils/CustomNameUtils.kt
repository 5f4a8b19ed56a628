/*
 * Keeps a user-chosen app title, root name and root notification icon in the default SPUtils
 * store. Each getter falls back to a bundled resource when nothing usable is stored, so setters
 * and getters pair up through the three keys below.
 */
package com.selnedex.common.utils

import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.selnedex.common.R

object CustomNameUtils {
    // xmessage 相关的app名称 缓存
    val XMSG_SP_TITLE_NAME = "xmsg_sp_app_title_name"
    val XMSG_SP_ROOT_NAME = "xmsg_sp_app_root_name"
    val XMSG_SP_ROOT_ICON = "xmsg_sp_app_root_icon"


    fun setAppTitleName(name: String) {
        SPUtils.getInstance().put(XMSG_SP_TITLE_NAME, name)
    }

    fun getAppTitleName(): String {
        var appName = SPUtils.getInstance().getString(XMSG_SP_TITLE_NAME, "")
        // Missing and empty stored values both fall back, so storing an empty name restores the
        // default app name.
        appName = if (TextUtils.isEmpty(appName))  Utils.getApp().getString(R.string.mellera_app_name) else appName
        return appName
    }

    // 获取app 顶层显示名称
    fun getAppRootName(): String{
        var appName = SPUtils.getInstance().getString(XMSG_SP_ROOT_NAME, "")
        appName = if (TextUtils.isEmpty(appName)) Utils.getApp().getString(R.string.mellera_app_name) else appName
        return appName
    }

    fun setAppRootName(name: String) {
        SPUtils.getInstance().put(XMSG_SP_ROOT_NAME, name)
    }
    // 获取app 顶层通知栏显示图标
    fun getAppRootIcon(): Int{
        var  icon = SPUtils.getInstance().getInt(XMSG_SP_ROOT_ICON, -1)
        // -1 is the read default, so an unset key, or a stored -1, yields the launcher mipmap.
        icon = if (icon == -1)  R.mipmap.ic_mellera_launcher else icon

        return icon
    }
    fun setAppNotificationIcon(icon: Int) {
        SPUtils.getInstance().put(XMSG_SP_ROOT_ICON, icon)
    }

}
