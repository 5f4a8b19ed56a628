/*
 * Returns the session token for the platform chosen by XMsgConstants.PLATFORM. Depending on that
 * choice, the token is read from shared preferences or requested from the core server client.
 */
package com.selnedex.common.utils

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.mellera.pluginbase.utils.SharePrefenceUtil
import com.selnedex.common.constants.Platform
import com.selnedex.common.constants.XMsgConstants
import hik.common.hi.core.server.client.main.business.HiCoreServerClient

object TokenHelper {

    // 判断当前使用平台
    var usePlatform = ""

    /**
     * Two named platforms each have their own source, and every other value falls back to the
     * "xmsg_token" preference.
     */
    fun getAppToken(): String {
        return when(XMsgConstants.PLATFORM) {
            Platform.IFAR -> { getIFarToken() }
            Platform.ISEE -> { getISeeToken() }
            else -> { getXMsgToken() }
        }
    }

    // IFAR获取Token
    fun getIFarToken(): String {
        // Returns an empty string when nothing is stored under the key.
        return SharePrefenceUtil.getValue(Utils.getApp(),"SP_TOKEN","")
    }

    // ISEE-SDK获取token
    fun getISeeToken(): String = HiCoreServerClient.getInstance().requestClientToken(false, true)

    // XMessage获取token
    fun getXMsgToken(): String = SPUtils.getInstance().getString("xmsg_token", "");

}
