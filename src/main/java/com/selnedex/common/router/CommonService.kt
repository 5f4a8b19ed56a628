/*
 * Exposes the xmessage account features to other modules through a router-registered MelleraEntry,
 * which dispatches on a string method name and always returns a String. The simpler overloads only
 * wrap a username or a type into a new CallArgs with a null context and forward it to the CallArgs
 * overload. The login path first sets the global XMsgConstants.PLATFORM and BaseServer.SERVER_IP
 * from the type, then initialises XMelleraHttpHelper, then hands off to LoginPlugin, so those three
 * steps must stay in that order. User name, id and info are all read back from the stored
 * login_info JSON.
 */
package com.selnedex.common.router

import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mellera.mhttp.XMelleraHttpHelper
import com.mellera.router.annotation.RouterService
import com.selnedex.common.base.BaseServer
import com.selnedex.common.constants.Platform
import com.selnedex.common.constants.SPConstants
import com.selnedex.common.constants.XMsgConstants
import com.selnedex.common.network.bean.LoginBean
import com.selnedex.common.router.plugin.LoginPlugin
import com.selnedex.common.utils.JsonUtils
import com.selnedex.common.utils.LoggerUtils
import com.selnedex.common.utils.TokenHelper
import com.selnedex.common.utils.log.EFLog
import com.mellera.router.service.CallArgs
import com.mellera.router.service.MelleraEntry
import hik.common.hi.core.server.client.main.business.HiCoreServerClient
import java.util.ArrayList
import java.util.HashMap

/**
 * Registered under the same key that ISeeLoginReceiver looks up through HRouter.
 */
@RouterService(interfaces = [MelleraEntry::class], key = ["/service/xmessage"], singleton = false)
class CommonService : MelleraEntry {
    private val BUILD_DATE = "202305231610"
    private val tag = "XMSG_CommonService"
    /**
     * Changed only by registerObserver and unregisterObserver; null observers and duplicates are
     * never added.
     */
    private val mObservers: MutableList<MelleraEntry.CallObserver> = ArrayList()

    /**
     * Forwards an empty username, so the call ends up in the CallArgs overload.
     */
    override fun callMethod(method: String?): String {
        return callMethod(method, "")
    }

    /**
     * Parses the ext JSON as a HomeGridIconInfo2 and merges it into the stored map keyed by
     * menuCode, so a later card with the same menuCode replaces the earlier one. If Gson yields
     * null, for example for an empty string, nothing is stored.
     */
    private fun addH5ToRes(json: String) {
        val cardInfo = Gson().fromJson(json, HomeGridIconInfo2::class.java)
        cardInfo?.apply {
            // The map is reloaded before the insert so that cards added by earlier calls are kept,
            // and then the whole map is serialised back under the same key.
            webAppVersionCodeFromAssets = getWebAppVersionCodeFromAssets()
            webAppVersionCodeFromAssets!![menuCode] = this
            SPUtils.getInstance().put("web_app_version_code_from_assets", JsonUtils.serialize(webAppVersionCodeFromAssets))
        }
    }

    /**
     * Returns null when getUserInfo returns null, that is when no login info is stored.
     */
    private fun getUserId(): String? {
        val loginBean = getUserInfo()
        return loginBean?.resId
    }

    private fun getUserInfo(): LoginBean? {
        return JsonUtils.deserialize(SPUtils.getInstance().getString("login_info"), LoginBean::class.java)
    }

    private fun getUserName(): String? {
        val loginBean = getUserInfo()
        return loginBean?.name
    }

    /** Keeps the login's address as host and port (https's 443 when none is given) for the About screen and the web apps' root info, and whole for the update download. */
    private fun storeServerAddress() {
        SPUtils.getInstance().put(SPConstants.SERVER_ADDR, BaseServer.SERVER_IP)
        val address = android.net.Uri.parse(BaseServer.SERVER_IP)
        SPUtils.getInstance().put(SPConstants.SERVER_IP, address.host)
        SPUtils.getInstance().put(SPConstants.SERVER_PORT, (if (address.port == -1) 443 else address.port).toString())
    }
    /**
     * Holds the last map loaded by addH5ToRes; it is reassigned on every call to that method.
     */
    private var webAppVersionCodeFromAssets: MutableMap<String, HomeGridIconInfo2>? = null
    /**
     * Empty stored content gives a new empty HashMap, so the first insert works. Otherwise the
     * TypeToken supplies the generic map type, because a plain class cannot carry the
     * HomeGridIconInfo2 value type to the deserialiser.
     */
    private fun getWebAppVersionCodeFromAssets(): MutableMap<String, HomeGridIconInfo2>? {
        val content = SPUtils.getInstance().getString("web_app_version_code_from_assets", "")
        return if (TextUtils.isEmpty(content)) {
            HashMap()
        } else {
            JsonUtils.deserialize<MutableMap<String, HomeGridIconInfo2>>(
                content,
                object : TypeToken<HashMap<String, HomeGridIconInfo2>>() {}.type
            )
        }
    }

    fun registerObserver(observer: MelleraEntry.CallObserver?) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer)
        }
    }

    fun unregisterObserver(observer: MelleraEntry.CallObserver?) {
        if (observer != null) {
            mObservers.remove(observer)
        }
    }

    /**
     * Only the username is set; password and type keep whatever defaults CallArgs gives them.
     */
    override fun callMethod(method: String?, username: String?): String {
        return callMethod(method, CallArgs(null).apply {
            this.username = username
        })
    }

    /**
     * Only the type is set, so for example callMethod("loginCMS", 2) runs the ISEE branch of login
     * with no username from the caller.
     */
    fun callMethod(method: String?, type: Int): String {
        return callMethod(method, CallArgs(null).apply {
            this.type = type
        })
    }

    override fun callMethod(method: String?, postCard: CallArgs): String {
        // Shared by "loginCMS" and "login_by_account"; it reads username, password and type from
        // postCard.
        fun login(){
            val username = postCard.username
            val password = postCard.password
            val type = postCard.type
            // Type 1 selects IFAR, type 2 selects ISEE, and any other value, including 0, selects
            // XMESSAGE.
            when(type){
                1 -> {
                    XMsgConstants.PLATFORM = Platform.IFAR
                    val childIP = HiCoreServerClient.getInstance().accountInfo.platformAddress
                    BaseServer.SERVER_IP =  "https://$childIP"
                }

                2 -> {
                    XMsgConstants.PLATFORM = Platform.ISEE
                    val childIP = HiCoreServerClient.getInstance().accountInfo.platformAddress
                    BaseServer.SERVER_IP = childIP.replace("isupm/","")
                        .replace("univice/","")
                }

                else -> {
                    XMsgConstants.PLATFORM = Platform.XMESSAGE
                    // The XMESSAGE platform always uses a fixed local address.
                    BaseServer.SERVER_IP = "https://127.0.0.1"
                }
            }
            Log.e("XMESSAGECRASH", "callMethod:2 ")
            EFLog.e(tag, "baseServer:${BaseServer.SERVER_IP}")
            storeServerAddress()
            // Runs after PLATFORM and SERVER_IP are assigned and before any LoginPlugin call.
            XMelleraHttpHelper.initMelleraHttp()
            // A null or empty password selects the account-only login; otherwise a login with the
            // password is made.
            if (TextUtils.isEmpty(password)) {
                LoginPlugin.get().loginByAccount(username, type)
            } else {
                LoginPlugin.get().login(username, password, type)
            }
        }
        // Unknown or null method names fall through to the else branch and return "".
        return when(method){
            "logout" ->{
                LoginPlugin.get().logout()
                ""
            }

            "getToken" ->{
                TokenHelper.getAppToken()
            }

            "getUserName" ->{
                // A null or empty stored name is returned as "" rather than null.
                var name = ""
                val userName = getUserName()
                if (!TextUtils.isEmpty(userName)) {
                    name = userName!!
                }
                name
            }

            "addH5Res" ->{
                addH5ToRes(postCard.json)
                ""
            }

            "getUserID" ->{
                var id = ""
                val userId = getUserId()
                if (!TextUtils.isEmpty(userId)) {
                    id = userId!!
                }
                id
            }

            "getUserInfo" ->{
                // With no stored login info, Gson serialises null as the string "null".
                Gson().toJson(getUserInfo())
            }

            "loginCMS" -> {
                login()
                ""
            }
            "logoutCMS" -> {
                LoggerUtils.d(tag, "83 callMethod() Logout")
                LoginPlugin.get().logout()
                ""
            }

            "login_by_account" -> {
                login()
                ""
            }

            else ->{
                ""
            }
        }
    }

    /**
     * Handles only the login and logout methods and passes the observer on to LoginPlugin so the
     * caller gets the result. Every other method, including getToken, returns "".
     */
    override fun callMethod(method: String?, postCard: CallArgs, observer: MelleraEntry.CallObserver?): String {
        // Selects the platform and server address in the same way as the CallArgs overload; only
        // the LoginPlugin calls differ.
        fun login(){
            val username = postCard.username
            val password = postCard.password
            val type = postCard.type
            when(type){
                1 -> {
                    XMsgConstants.PLATFORM = Platform.IFAR
                    val childIP = HiCoreServerClient.getInstance().accountInfo.platformAddress
                    BaseServer.SERVER_IP =  "https://$childIP"
                }

                2 -> {
                    XMsgConstants.PLATFORM = Platform.ISEE
                    val childIP = HiCoreServerClient.getInstance().accountInfo.platformAddress
                    BaseServer.SERVER_IP = childIP.replace("isupm/","")
                        .replace("univice/","")
                }

                else -> {
                    XMsgConstants.PLATFORM = Platform.XMESSAGE
                    BaseServer.SERVER_IP = "https://127.0.0.1"
                }
            }
            Log.e("XMESSAGECRASH", "callMethod: ")
            EFLog.e(tag, "baseServer:${BaseServer.SERVER_IP}")
            storeServerAddress()
            XMelleraHttpHelper.initMelleraHttp()
            if (TextUtils.isEmpty(password)) {
                LoginPlugin.get().loginByAccount(username, type,observer)
            } else {
                LoginPlugin.get().login(username, password, type,observer)
            }
        }
        return when(method){
            "loginCMS" -> {
                login()
                ""
            }
            "logoutCMS" -> {
                LoggerUtils.d(tag, "186 callMethod() Logout")
                LoginPlugin.get().logout()
                ""
            }

            "login_by_account" -> {
                login()
                ""
            }
            else ->{
                ""
            }
        }
    }
}
