/*
 * Logs a user into the messaging server, saves the returned session data in SharedPreferences,
 * then starts AvChatService and several background syncs. Each login entry point builds a JSON
 * request, runs it on a new thread and handles the response on the main thread. That handler
 * writes a shared set of preference keys, fetches system limits and licence features, pages
 * through the full user list and finally pulls offline messages into the local chat and message
 * tables. Success is reported either as a sticky XMsgLoginEvent on EventBus or through a
 * MelleraEntry.CallObserver, depending on the overload. The singleton keeps paging counters, salt
 * and validation fields across calls, and every subscription goes into one CompositeDisposable.
 */
package com.selnedex.common.router.plugin

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.util.Log

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.dalsabex.xmessage.XmsgSdk
import com.mellera.mhttp.MelleraHttp
import com.mellera.pluginbase.utils.SystemUtil
import com.selnedex.common.base.BaseServer
import com.selnedex.common.business.message.AvChatService
import com.selnedex.common.business.message.db.DbMessage
import com.selnedex.common.business.message.db.MessageDao
import com.selnedex.common.business.message.db.MessageSendStatus
import com.selnedex.common.constants.DataDictionary
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.dao.ChatDao
import com.selnedex.common.database.dao.UserDao
import com.selnedex.common.database.table.Chat
import com.selnedex.common.database.table.User
import com.selnedex.common.device.camera.DeviceSDKHelper
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.bean.EncryptParam
import com.selnedex.common.network.bean.GroupInfo
import com.selnedex.common.network.bean.LastMessageBean
import com.selnedex.common.network.bean.OfflineMessageBean
import com.selnedex.common.network.req.EventLevelReq
import com.selnedex.common.network.req.GetAllUserReq
import com.selnedex.common.network.req.GetResByIdReq
import com.selnedex.common.network.rsp.GetResObjRsp
import com.selnedex.common.network.rsp.GetSysConfigRsp
import com.selnedex.common.network.rsp.LicenseInfo
import com.selnedex.common.network.rsp.LicenseRsp
import com.selnedex.common.router.event.XMsgLoginEvent
import com.selnedex.common.utils.DeviceUtils
import com.selnedex.common.utils.EnCode
import com.selnedex.common.utils.ISO8601Utils
import com.selnedex.common.utils.LoggerUtils
import com.selnedex.common.utils.NetUtils
import com.selnedex.common.utils.OkhttpVersionUtils
import com.selnedex.common.utils.ResUtils

import com.mellera.router.service.MelleraEntry

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Date

import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

import com.selnedex.common.utils.PrivacyHelper

/**
 * Reached only through get(). The private constructor means the DAOs, paging counters and flags
 * below exist once per process.
 */
class LoginPlugin private constructor() {
    private val tag = "LoginPlugin"
    /**
     * The three DAOs are resolved once, when the singleton is built, so AppDatabase must be usable
     * by the time get() is first called.
     */
    private val userDao: UserDao = AppDatabase.getInstance(Utils.getApp()).userDao

    private val chatDao: ChatDao = AppDatabase.getInstance(Utils.getApp()).chatDao()
    private val messageDao: MessageDao = AppDatabase.getInstance(Utils.getApp()).messageDao

    /**
     * pageNo and totalPage carry state between the recursive getAllUser calls. They return to 1
     * and 0 after the last page succeeds or a page request fails.
     */
    private var pageNo: Int = 1
    /**
     * Fixed number of records per getAllUser request. It is also the divisor used to compute
     * totalPage.
     */
    private val pageSize: Int = 800
    private var totalPage: Int = 0
    /**
     * Holds every request subscription started in this class.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * validateCodeId and validateCode are sent with every password login. Nothing in this class
     * assigns them, so they go out with their initial values.
     */
    private var validateCodeId = ""
    private var validateCode = ""
    /**
     * Sent unchanged as the "type" field in both login request bodies.
     */
    private var type = 2
    /**
     * Overwritten by each password login's encryptParam response and also saved under the "salt"
     * preference.
     */
    private var salt = ""
    /**
     * Set only by the login overload without a callback. logout reads the stored "SP_LOING_CTGT"
     * preference, not this field.
     */
    private var loginCTGT = ""
    /**
     * Captured once, when the singleton is created, as an ISO 8601 string. getAllUser sends it as
     * the request time only on repeat runs against the same server.
     */
    private var standardTime = ISO8601Utils.date2ISO8601(Date())
    /**
     * Both flags are read from preferences once, at construction, and default to true when the
     * keys are absent. Changing those keys later has no effect on this instance.
     */
    private var isNeedGetAllUser = SPUtils.getInstance().getBoolean("is_need_get_all_user", true)
    private var isNeedDealOfflineMsg =
        SPUtils.getInstance().getBoolean("is_need_deal_offline_message", true)

    companion object {
        private var instance: LoginPlugin? = null

        // @Synchronized makes the null check and the creation one atomic step, so concurrent first
        // callers still share one instance.
        @Synchronized
        fun get(): LoginPlugin {
            if (instance == null) instance = LoginPlugin()
            return instance!!
        }
    }

    /**
     * Two-step password login without a callback. encryptParam returns a salt and codeId, flatMap
     * feeds them into loginByThird, and the outcome is broadcast as a sticky XMsgLoginEvent so
     * that late subscribers still receive it.
     */
    fun login(userName: String, password: String, transportPort: Int) {
        val service = MelleraHttp.getInstance().create(ApiService::class.java)

        val hashMap: HashMap<String, Any> = hashMapOf()
        hashMap["userName"] = userName
        hashMap["locale"] = "zh_CN"

        val body =
            RequestBody.create(
                OkhttpVersionUtils.getMediaType("application/json;charset=utf-8"),
                GsonUtils.toJson(hashMap)
            )

        // flatMap issues the second request only after the first succeeds. A failure in either
        // request reaches the single error handler below.
        val disposable = service.encryptParam(body)
            .flatMap {
                // The salt is kept on the singleton and in preferences before the login body is
                // built, because createLoginMap hashes the password with it.
                salt = it.salt
                SPUtils.getInstance().put("salt", it.salt)
                service.loginByThird(createLoginMap(it, userName, password))
            }
            .subscribeOn(Schedulers.newThread()) // 指定下面的观察者为子线程
            .observeOn(AndroidSchedulers.mainThread()) // 指定观察者于主线程中执行
            .subscribe(
                { s ->
                    initAMapPrivacyShow()
                    // The account is filled in locally before serialization, so the stored
                    // "login_info" JSON contains the name the user typed.
                    s.account = userName
                    loginCTGT = s.ctgt
                    // logout, getOfflineMessage and insertChat later read some of these keys back,
                    // for example "user_name", "SP_LOING_CTGT", "xmsg_user_id" and "user_number".
                    // Renaming any of them breaks those readers.
                    SPUtils.getInstance().put("login_info", GsonUtils.toJson(s))
                    SPUtils.getInstance().put("xmsg_user_id", s.resId)
                    // "xmsg_domain_id" holds multiRouteId as a string, while "multi_route_id"
                    // below keeps its original type.
                    SPUtils.getInstance().put("xmsg_domain_id", s.multiRouteId.toString())
                    SPUtils.getInstance().put("user_account", userName)
                    SPUtils.getInstance().put("login_sso_id", s.ssoId)
                    SPUtils.getInstance().put("user_number", s.number)
                    SPUtils.getInstance().put("SP_TOKEN", s.token)
                    SPUtils.getInstance().put("multi_route_id", s.multiRouteId)
                    SPUtils.getInstance().put("SP_LOING_CTGT", s.ctgt)
                    // When the server returns no display name, "user_name" falls back to the login
                    // name.
                    if (TextUtils.isEmpty(s.name)) {
                        SPUtils.getInstance().put("user_name", userName)
                    } else {
                        SPUtils.getInstance().put("user_name", s.name)
                    }
                    SPUtils.getInstance().put("xmsg_token", s.token)
                    // getSysConfigure, getLicense and getAllUser each start their own request and
                    // return at once. They run in parallel and none waits for the others.
                    getSysConfigure()
                    getLicense()
                    // With the user sync enabled, getAllUser posts the success event after its
                    // last page, not this handler. A failed page is only logged, so no success
                    // event follows.
                    if (isNeedGetAllUser) {
                        getAllUser(null)
                    } else {
                        EventBus.getDefault()
                            .postSticky(XMsgLoginEvent(true, 0, ""))
                    }


                    // Maps the server's SIP transport to the code AvChatService receives: "TCP"
                    // gives 1, "TLS" gives 2, and anything else, including null, gives 0.
                    val transportType = when (s.sipTransProtocol) {
                        "TCP" -> XmsgSdk.XMSG_SIP_OVER_TCP
                        "TLS" -> XmsgSdk.XMSG_SIP_OVER_TLS
                        else -> XmsgSdk.XMSG_SIP_OVER_UDP
                    }
                    // The address is chosen by the same rule, so the transport code and ip/port
                    // describe one endpoint. For "TLS" the service gets rcsSipTlsAddress with code
                    // 2.
                    val itfAddr = when (s.sipTransProtocol) {
                        "TCP" -> s.rcsSipTcpAddress
                        "TLS" -> s.rcsSipTlsAddress
                        else -> s.rcsSipAddress
                    }
                    // The service starts once the sync requests have been launched, without
                    // waiting for them to finish. transportPort is passed through as the
                    // isUsedIFar argument.
                    startChatService(
                        itfAddr.ip,
                        itfAddr.port,
                        s.registCode,
                        transportType,
                        transportPort
                    )
                    LoggerUtils.e(tag, "login not observer success")
                },
                { e ->
                    LoggerUtils.e(tag, "login not observer failed:" +  e.message)
                    // A failure posts a sticky XMsgLoginEvent with success false, code -1 and the
                    // exception message, then marks RCS registration as not done.
                    EventBus.getDefault()
                        .postSticky(XMsgLoginEvent(false, -1, e.message))
                    AvChatService.isRCSRegister = false
                }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Same two-step password login as the first overload, but the outcome goes to the nullable
     * callback. Unlike that overload, this one does not record loginCTGT or "xmsg_domain_id".
     */
    fun login(userName: String, password: String, transportPort: Int, callback: MelleraEntry.CallObserver?) {
        val service = MelleraHttp.getInstance().create(ApiService::class.java)

        val hashMap: HashMap<String, Any> = hashMapOf()
        hashMap["userName"] = userName
        hashMap["locale"] = "zh_CN"

        val body =
            RequestBody.create(
                OkhttpVersionUtils.getMediaType("application/json;charset=utf-8"),
                GsonUtils.toJson(hashMap)
            )

        val disposable = service.encryptParam(body)
            .flatMap {
                salt = it.salt
                SPUtils.getInstance().put("salt", it.salt)
                service.loginByThird(createLoginMap(it, userName, password))
            }
            .subscribeOn(Schedulers.newThread()) // 指定下面的观察者为子线程
            .observeOn(AndroidSchedulers.mainThread()) // 指定观察者于主线程中执行
            .subscribe(
                { s ->
                    initAMapPrivacyShow()
                    s.account = userName
                    SPUtils.getInstance().put("login_info", GsonUtils.toJson(s))
                    SPUtils.getInstance().put("xmsg_user_id", s.resId)
                    SPUtils.getInstance().put("user_account", userName)
                    SPUtils.getInstance().put("login_sso_id", s.ssoId)
                    SPUtils.getInstance().put("user_number", s.number)
                    SPUtils.getInstance().put("SP_TOKEN", s.token)
                    SPUtils.getInstance().put("multi_route_id", s.multiRouteId)
                    SPUtils.getInstance().put("SP_LOING_CTGT", s.ctgt)
                    if (TextUtils.isEmpty(s.name)) {
                        SPUtils.getInstance().put("user_name", userName)
                    } else {
                        SPUtils.getInstance().put("user_name", s.name)
                    }
                    SPUtils.getInstance().put("xmsg_token", s.token)
                    getSysConfigure()
                    getLicense()
                    // With the user sync enabled, getAllUser calls callback.onSuccess after the
                    // last page. Otherwise this handler calls it immediately.
                    if (isNeedGetAllUser) {
                        getAllUser(callback)
                    } else {
                        callback?.onSuccess("login", "登录成功")
                    }


                    val transportType = when (s.sipTransProtocol) {
                        "TCP" -> XmsgSdk.XMSG_SIP_OVER_TCP
                        "TLS" -> XmsgSdk.XMSG_SIP_OVER_TLS
                        else -> XmsgSdk.XMSG_SIP_OVER_UDP
                    }
                    val itfAddr = when (s.sipTransProtocol) {
                        "TCP" -> s.rcsSipTcpAddress
                        "TLS" -> s.rcsSipTlsAddress
                        else -> s.rcsSipAddress
                    }
                    startChatService(
                        itfAddr.ip,
                        itfAddr.port,
                        s.registCode,
                        transportType,
                        transportPort
                    )
                    LoggerUtils.e(tag, "login with observer success")
                },
                { e ->
                    LoggerUtils.e(tag, "login with observer error " + e.message)
                    // onError receives the exception message, which can be null.
                    callback?.onError("login",  e.message)
                    AvChatService.isRCSRegister = false
                }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Account-only login: a single loginByAccount request built from the user name and device
     * data, with no password and no salt step. The post-login steps match the password login.
     */
    fun loginByAccount(userName: String, transportPort: Int) {
        val service = MelleraHttp.getInstance().create(ApiService::class.java)

        val disposable = service.loginByAccount(createLoginMap(userName))
            .subscribeOn(Schedulers.newThread()) // 指定下面的观察者为子线程
            .observeOn(AndroidSchedulers.mainThread()) // 指定观察者于主线程中执行
            .subscribe(
                { s ->
                    initAMapPrivacyShow()
                    s.account = userName
                    SPUtils.getInstance().put("login_info", GsonUtils.toJson(s))
                    SPUtils.getInstance().put("xmsg_user_id", s.resId)
                    SPUtils.getInstance().put("user_account", userName)
                    SPUtils.getInstance().put("login_sso_id", s.ssoId)
                    SPUtils.getInstance().put("user_number", s.number)
                    SPUtils.getInstance().put("SP_TOKEN", s.token)
                    SPUtils.getInstance().put("multi_route_id", s.multiRouteId)
                    SPUtils.getInstance().put("SP_LOING_CTGT", s.ctgt)
                    if (TextUtils.isEmpty(s.name)) {
                        SPUtils.getInstance().put("user_name", userName)
                    } else {
                        SPUtils.getInstance().put("user_name", s.name)
                    }
                    SPUtils.getInstance().put("xmsg_token", s.token)
                    getSysConfigure()
                    getLicense()
                    if (isNeedGetAllUser) {
                        getAllUser(null)
                    } else {
                        Log.e("ISeeTest", "loginByAccount: ")
                        EventBus.getDefault()
                            .postSticky(XMsgLoginEvent(true, 0, ""))
                    }



                    val transportType = when (s.sipTransProtocol) {
                        "TCP" -> XmsgSdk.XMSG_SIP_OVER_TCP
                        "TLS" -> XmsgSdk.XMSG_SIP_OVER_TLS
                        else -> XmsgSdk.XMSG_SIP_OVER_UDP
                    }
                    val itfAddr = when (s.sipTransProtocol) {
                        "TCP" -> s.rcsSipTcpAddress
                        "TLS" -> s.rcsSipTlsAddress
                        else -> s.rcsSipAddress
                    }
                    startChatService(
                        itfAddr.ip,
                        itfAddr.port,
                        s.registCode,
                        transportType,
                        transportPort
                    )
                    LoggerUtils.e(tag, "loginByAccount not observer error")

                },
                { e ->
                    LoggerUtils.e(tag, "loginByAccount not observer error " + e.message)
                    EventBus.getDefault()
                        .postSticky(XMsgLoginEvent(false, -1, e.message))
                    AvChatService.isRCSRegister = false
                }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Account-only login that reports to a nullable callback instead of EventBus. Success timing
     * follows the same getAllUser rule as the password overload with a callback.
     */
    fun loginByAccount(userName: String, transportPort: Int, callback: MelleraEntry.CallObserver?) {
        val service = MelleraHttp.getInstance().create(ApiService::class.java)

        val disposable = service.loginByAccount(createLoginMap(userName))
            .subscribeOn(Schedulers.newThread()) // 指定下面的观察者为子线程
            .observeOn(AndroidSchedulers.mainThread()) // 指定观察者于主线程中执行
            .subscribe(
                { s ->
                    initAMapPrivacyShow()
                    s.account = userName
                    SPUtils.getInstance().put("login_info", GsonUtils.toJson(s))
                    SPUtils.getInstance().put("xmsg_user_id", s.resId)
                    SPUtils.getInstance().put("user_account", userName)
                    SPUtils.getInstance().put("login_sso_id", s.ssoId)
                    SPUtils.getInstance().put("user_number", s.number)
                    SPUtils.getInstance().put("SP_TOKEN", s.token)
                    SPUtils.getInstance().put("multi_route_id", s.multiRouteId)
                    SPUtils.getInstance().put("SP_LOING_CTGT", s.ctgt)
                    if (TextUtils.isEmpty(s.name)) {
                        SPUtils.getInstance().put("user_name", userName)
                    } else {
                        SPUtils.getInstance().put("user_name", s.name)
                    }
                    SPUtils.getInstance().put("xmsg_token", s.token)
                    getSysConfigure()
                    getLicense()
                    if (isNeedGetAllUser) {
                        getAllUser(callback)
                    } else {
                        callback?.onSuccess("login", "登录成功")
                    }


                    val transportType = when (s.sipTransProtocol) {
                        "TCP" -> XmsgSdk.XMSG_SIP_OVER_TCP
                        "TLS" -> XmsgSdk.XMSG_SIP_OVER_TLS
                        else -> XmsgSdk.XMSG_SIP_OVER_UDP
                    }
                    val itfAddr = when (s.sipTransProtocol) {
                        "TCP" -> s.rcsSipTcpAddress
                        "TLS" -> s.rcsSipTlsAddress
                        else -> s.rcsSipAddress
                    }
                    startChatService(
                        itfAddr.ip,
                        itfAddr.port,
                        s.registCode,
                        transportType,
                        transportPort
                    )
                    LoggerUtils.e(tag, "loginByAccount with observer success")
                },
                { e ->
                    LoggerUtils.e(tag, "loginByAccount with observer error "  + e.message)
                    callback?.onError("login", e.message)
                    AvChatService.isRCSRegister = false
                }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Sends the logout request without waiting for it and stops AvChatService right away. This
     * method ignores the response and only logs an error.
     */
    fun logout() {
        val hashMap: HashMap<String, Any> = hashMapOf()
        // Both values come from preferences written at login. "user_name" holds the display name
        // when the server supplied one, so it is not necessarily the login account.
        hashMap["userName"] = SPUtils.getInstance().getString("user_name")
        hashMap["ctgt"] = SPUtils.getInstance().getString("SP_LOING_CTGT")
        hashMap["locale"] = "zh_CN"
        val body = RequestBody.create(
            OkhttpVersionUtils.getMediaType("application/json;charset=utf-8"),
            GsonUtils.toJson(hashMap)
        )
        val service = MelleraHttp.getInstance().create(ApiService::class.java)
        val disposable = service.logout(body)
            .subscribeOn(Schedulers.newThread()) // 指定下面的观察者为子线程
            .observeOn(AndroidSchedulers.mainThread()) // 指定观察者于主线程中执行
            .subscribe(
                { },
                { e ->
                    LoggerUtils.e(tag, "logout failed:" + e.message)
                }
            )
        compositeDisposable.add(disposable)
        // The service is stopped even while the logout request is still in flight or after it
        // fails.
        val intent = Intent(Utils.getApp(), AvChatService::class.java)
        Utils.getApp().stopService(intent)
    }

    /**
     * Builds the JSON body for loginByAccount: user name, local IP, MAC address, type, locale and
     * an optional device number, with no password.
     */
    private fun createLoginMap(userName: String): RequestBody {
        val hashMap: HashMap<String, Any> = hashMapOf()
        val clientIp = NetUtils.getLocalIP()
        val macAddress = SystemUtil.getPhoneMac(Utils.getApp())
        // A placeholder MAC is sent when the platform returns none, so the field is always present
        // in the body.
        val clientMac = if (TextUtils.isEmpty(macAddress)) {
            "00:00:00:00:00:00"
        } else {
            macAddress
        }

        hashMap["userName"] = userName
        hashMap["clientIp"] = clientIp
        hashMap["clientMac"] = clientMac
        hashMap["type"] = type

        hashMap["locale"] = "zh_CN"

        // deviceNo is read from the device SDK parameter "deviceName_ehome5" only when DeviceUtils
        // reports a supported device. Otherwise the field is sent blank.
        val deviceNo = if (DeviceUtils.isSupportDevice) {
            DeviceSDKHelper.hikSdkInstance.parameterInterface.getStrPara("deviceName_ehome5", "")
        } else {
            ""
        }

        hashMap["deviceNo"] = deviceNo

        return RequestBody.create(
            OkhttpVersionUtils.getMediaType("application/json;charset=utf-8"),
            GsonUtils.toJson(hashMap)
        )

    }

    /**
     * Builds the loginByThird body from the encryptParam response. The password is hashed, and
     * codeId from that response is sent back to the server.
     */
    private fun createLoginMap(param: EncryptParam, userName: String, password: String): RequestBody {
        val hashMap: HashMap<String, Any> = hashMapOf()
        // When a salt is returned, SHA-256 covers password plus salt; password "abc" with salt
        // "x1" hashes "abcx1". Without a salt it hashes the password alone.
        val encryptPassword = if (param.salt.isEmpty()) EnCode.enCodeBySHA256(password) else EnCode.enCodeBySHA256(password + param.salt)
        val clientIp = NetUtils.getLocalIP()
        val macAddress = SystemUtil.getPhoneMac(Utils.getApp())
        val clientMac = if (TextUtils.isEmpty(macAddress)) {
            "00:00:00:00:00:00"
        } else {
            macAddress
        }
        hashMap["userName"] = userName
        hashMap["password"] = encryptPassword
        hashMap["clientIp"] = clientIp
        hashMap["clientMac"] = clientMac
        hashMap["codeId"] = param.codeId
        hashMap["validateCodeId"] = validateCodeId
        hashMap["validateCode"] = validateCode
        hashMap["type"] = type
        hashMap["isAutoLogin"] = 1
        hashMap["locale"] = "zh_CN"
        val deviceNo = if (DeviceUtils.isSupportDevice) {
            DeviceSDKHelper.hikSdkInstance.parameterInterface.getStrPara("deviceName_ehome5", "")
        } else {
            ""
        }
        hashMap["deviceNo"] = deviceNo

        return RequestBody.create(
            OkhttpVersionUtils.getMediaType("application/json;charset=utf-8"),
            GsonUtils.toJson(hashMap)
        )

    }

    /**
     * Fetches users page by page, inserting each page into the local user table, and calls itself
     * for the next page until totalPage is reached. Only after the last page does it record the
     * sync, start the offline message pull and report login success. Because pageNo is shared, two
     * syncs running at once would interleave their pages.
     */
    fun getAllUser(callback: MelleraEntry.CallObserver?) {
        LoggerUtils.w(tag, "getAllUser begin pageNo=$pageNo")
        val service = MelleraHttp.getInstance().create(ApiService::class.java)

        val getAllUserReq = GetAllUserReq(pageNo, pageSize)
        val serverIP = BaseServer.SERVER_IP
        Log.e("TAG", "getAllUser: " + SPUtils.getInstance().getString("last_ip"))
        // On the first run, or after the server IP has changed from "last_ip", the time field is
        // left unset. Otherwise standardTime is sent.
        if (!SPUtils.getInstance().getBoolean("first_run", true) && (serverIP == SPUtils.getInstance().getString("last_ip"))) {
            getAllUserReq.time = standardTime
        }

        val disposable = service.getAllUser(getAllUserReq)
            .subscribeOn(Schedulers.newThread()) // 指定下面的观察者为子线程
            .observeOn(AndroidSchedulers.mainThread()) // 指定观察者于主线程中执行
            .subscribe(
                { s ->
                    val totalCount = s.total
                    // Ceiling division of total by pageSize. A total of 1700 gives 1700 / 800 = 2,
                    // plus 1 for the remainder of 100, so 3 pages. A total of 0 gives 0 pages,
                    // which ends paging after the first response.
                    totalPage = (if (totalCount % pageSize > 0) 1 else 0) + totalCount / pageSize
                    // The insert runs on a plain thread, which keeps the database write off the
                    // main thread. It is not awaited, so later pages and the success event can
                    // arrive before earlier inserts finish.
                    Thread {
                        userDao.insertList(s.list)
                    }.start()
                    // With 3 pages, the responses for pageNo 1 and 2 recurse with 2 and 3. The
                    // response for page 3 falls through to the completion branch.
                    if (pageNo < totalPage) {
                        pageNo++
                        getAllUser(callback)
                    } else {
                        // The counters are reset so that the next login starts again from page 1.
                        pageNo = 1
                        totalPage = 0
                        if (isNeedDealOfflineMsg) {
                            getOfflineMessage()
                        }
                        // "first_run" and "last_ip" are written only here, after a full sync. An
                        // interrupted sync therefore leaves the next one without the time filter.
                        SPUtils.getInstance().put("first_run", false)
                        SPUtils.getInstance().put("last_ip", BaseServer.SERVER_IP)
                        Log.e("ISeeTest", "getAllUser: ")
                        EventBus.getDefault()
                            .postSticky(XMsgLoginEvent(true, 0, ""))
                        // The sticky event and the callback both fire here, so callers of the
                        // callback overloads also receive an XMsgLoginEvent.
                        callback?.onSuccess("login", "登录成功")
                        LoggerUtils.e(tag, "getAllUser finish-->login success")
                    }
                },
                { e ->
                    LoggerUtils.e(tag, "getUser failed msg:" + e.message)
                    pageNo = 1
                    totalPage = 0
                    callback?.onError("login", e.message)
                }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Requests the unread summary for the logged-in user and passes each session entry to
     * dealLastMessage. Errors only print a stack trace.
     */
    fun getOfflineMessage() {
        // The "deal_offline_message" preference can switch this off independently of
        // isNeedDealOfflineMsg, which getAllUser checks before calling. Both must allow it.
        if (!SPUtils.getInstance().getBoolean("deal_offline_message", true)) {
            return
        }
        val service = MelleraHttp.getInstance().create(ApiService::class.java)

        val hashMap: HashMap<String, Any> = hashMapOf()
        // resId is the user id saved at login, so this must run after a successful login has
        // written "xmsg_user_id".
        hashMap["resId"] = SPUtils.getInstance().getString("xmsg_user_id")
        hashMap["local"] = "zh_CN"
        val body = RequestBody.create(
            OkhttpVersionUtils.getMediaType("application/json;charset=utf-8"),
            GsonUtils.toJson(hashMap)
        )

        val disposable = service.getUnreadMessage(body)
            .subscribeOn(Schedulers.newThread()) // 指定下面的观察者为子线程
            .observeOn(AndroidSchedulers.mainThread()) // 指定观察者于主线程中执行
            .subscribe(
                { list ->
                    list.list.forEach {
                        dealLastMessage(it)
                    }
                },
                { e ->
                    e.printStackTrace()
                }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Stores one offline session summary locally. If no chat row exists for the session and user,
     * getResById fetches the session's resource and turns it into a chat row, and then the last
     * message is applied; otherwise the message is applied directly. Only "txt" and "single_cdr"
     * messages are saved, with the session's num as the unread count, and "group_name_update"
     * renames the chat. Other types are ignored. If getResById fails, its error handler does
     * nothing, so that session is skipped.
     */
    @SuppressLint("CheckResult")
    private fun dealLastMessage(bean: OfflineMessageBean) {
        val service = MelleraHttp.getInstance().create(ApiService::class.java)
        val sessionId = bean.sessionId
        val sessionSeq: Int = bean.num
        val lastMessage = bean.lastMessage
        val userId = SPUtils.getInstance().getString("xmsg_user_id")
        // A count below 1 means there is no chat for this sessionId owned by the current user.
        if (chatDao.isChatExistBySessionId(sessionId, userId) < 1) {
            service.getResById(GetResByIdReq(sessionId)).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { resByIdRsp ->
                        insertChat(sessionId, resByIdRsp)
                        // This runs only after insertChat, so a renamed group has a freshly
                        // inserted row to update.
                        when (lastMessage.msgType) {
                            "txt", "single_cdr" -> {
                                saveMessage(sessionSeq, lastMessage)
                            }
                            "group_name_update" -> {
                                // The chat is looked up by sessionId alone and written back
                                // through insert with only targetName changed.
                                val chat = chatDao.queryChatBySessionId(sessionId)
                                if (chat != null) {
                                    chat.targetName = bean.lastMessage.msgData.newName
                                    chatDao.insert(chat)
                                }
                            }
                        }
                    },
                    {

                    }
                )
        } else {
            when (lastMessage.msgType) {
                "txt", "single_cdr" -> {
                    saveMessage(sessionSeq, lastMessage)
                }
                "group_name_update" -> {
                    val chat = chatDao.queryChatBySessionId(sessionId)
                    if (chat != null) {
                        chat.targetName = bean.lastMessage.msgData.newName
                        chatDao.insert(chat)
                    }
                }
            }
        }
    }

    /**
     * Creates the chat row of a session from its resource, as getResById answers it: a group's or a person's.
     */
    fun insertChat(sessionId: String, resByIdRsp: GetResObjRsp) {
        // Gson parses numbers as Double; turn them back into Int before re-serializing
        resByIdRsp.resData.forEach {
            // A field returned as 5.0 becomes 5, so the JSON passed back to
            // GsonUtils.fromJson carries 5. A fraction is truncated: 2.7 becomes
            // 2.
            if (it.value?.javaClass?.name == "java.lang.Double") {
                (resByIdRsp.resData as MutableMap<String, Any>)[it.key] = (it.value as Double).toInt()
            }
        }
        // ResUtils.isGroup decides from the resource type whether the data is
        // parsed as GroupInfo or User. Group chats get no photo URL.
        if (ResUtils.isGroup(resByIdRsp.type.toString())) {
            val group = GsonUtils.fromJson(GsonUtils.toJson(resByIdRsp.resData), GroupInfo::class.java)
            insertChat(sessionId, group.type, group.name, "", group.number)
        } else {
            val user = GsonUtils.fromJson(GsonUtils.toJson(resByIdRsp.resData), User::class.java)
            insertChat(sessionId, user.type, user.name, user.photoUrl, user.number)
        }
    }

    /**
     * Creates a chat row owned by the logged-in user, read from "xmsg_user_id" and "user_number",
     * with topping set to 0.
     */
    private fun insertChat(sessionId: String, chatType: String, targetName: String, photoUrl: String?, targetNumber: String) {
        val chat = Chat()
        chat.ownerId = SPUtils.getInstance().getString("xmsg_user_id")
        chat.ownerNumber = SPUtils.getInstance().getString("user_number")
        chat.sessionId = sessionId
        chat.chatType = chatType
        chat.targetName = targetName
        chat.topping = 0
        chat.photoUrl = photoUrl
        chat.targetNumber = targetNumber
        chatDao.insert(chat)
    }

    /**
     * Maps a server LastMessageBean to a DbMessage marked SENT and copies the call and rename
     * details from msgData. unReadCount becomes the message's unRead value.
     */
    private fun saveMessage(unReadCount: Int, bean: LastMessageBean) {
        val message = DbMessage(
            uuid = bean.msgId,
            sendUserID = bean.senderId,
            type = bean.msgType,
            time = bean.time,
            sentStatus = MessageSendStatus.SENT,
            sessionId = bean.sessionId,
            messageContent = bean.msgData.content,
            sessionSeq = bean.sessionSeq.toDouble(),
        )
        message.callDuration = bean.msgData.callDuration
        message.callType = bean.msgData.callType
        message.caller = bean.msgData.caller
        message.finishType = bean.msgData.finishType
        message.operator = bean.msgData.operator
        message.newName = bean.msgData.newName
        message.unRead = unReadCount
        messageDao.addMessage(message)
    }

    /**
     * Fetches system limits once per login and passes them to onGetSysConfigSuccess. Failures only
     * print a stack trace, so previously stored limits remain.
     */
    private fun getSysConfigure() {
        val service = MelleraHttp.getInstance().create(ApiService::class.java)
        val hashMap: HashMap<String, Any> = hashMapOf()
        hashMap["local"] = "zh_CN"
        val body = RequestBody.create(
            OkhttpVersionUtils.getMediaType("application/json;charset=utf-8"),
            GsonUtils.toJson(hashMap)
        )

        val disposable = service.getSysConfigure(body)
            .subscribeOn(Schedulers.newThread()) // 指定下面的观察者为子线程
            .observeOn(AndroidSchedulers.mainThread()) // 指定观察者于主线程中执行
            .subscribe(
                { s ->
                    onGetSysConfigSuccess(s)
                },
                { e ->
                    e.printStackTrace()
                }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Saves each limit in preferences. A value of -1 from the server selects the local default
     * instead.
     */
    private fun onGetSysConfigSuccess(s: GetSysConfigRsp) {
        // The three group limits are saved one lower than the server value, so 9 is saved as 8.
        // The fallback of 8 for -1 is saved as is, without the reduction.
        if (s.groupMemberLimit != -1) {
            SPUtils.getInstance().put("groupMemberLimit", s.groupMemberLimit - 1)
        } else {
            SPUtils.getInstance().put("groupMemberLimit",DataDictionary.DEFAULT_MAX_MEMBER_NUM)
        }
        if (s.groupVoiceCallLimit != -1) {
            SPUtils.getInstance().put("groupVoiceCallLimit", s.groupVoiceCallLimit - 1)
        } else {
            SPUtils.getInstance().put("groupVoiceCallLimit",DataDictionary.DEFAULT_MAX_VOICE_NUM)
        }
        if (s.groupVideoCallLimit != -1) {
            SPUtils.getInstance().put("groupVideoCallLimit", s.groupVideoCallLimit - 1)
        } else {
            SPUtils.getInstance().put("groupVideoCallLimit",DataDictionary.DEFAULT_MAX_VIDEO_NUM)
        }
        // The remaining limits are saved unchanged. When the server sends -1, the fallbacks are
        // 50, 300, 60, 30 and 120 respectively.
        if (s.fileSizeLimit != -1) {
            SPUtils.getInstance().put("fileSizeLimit", s.fileSizeLimit)
        } else {
            SPUtils.getInstance().put("fileSizeLimit",DataDictionary.DEFAULT_MAX_FILE_SIZE)
        }
        if (s.messageTextLengthLimit != -1) {
            SPUtils.getInstance().put("messageTextLengthLimit", s.messageTextLengthLimit)
        } else {
            SPUtils.getInstance().put("messageTextLengthLimit",DataDictionary.DEFAULT_MAX_MSG_LENGTH)
        }
        if (s.messageVoiceDurationLimit != -1) {
            SPUtils.getInstance().put("messageVoiceDurationLimit", s.messageVoiceDurationLimit)
        } else {
            SPUtils.getInstance().put("messageVoiceDurationLimit",DataDictionary.DEFAULT_MAX_VOICE_DURATION)
        }
        if (s.messageVideoDurationLimit != -1) {
            SPUtils.getInstance().put("messageVideoDurationLimit", s.messageVideoDurationLimit)
        } else {
            SPUtils.getInstance().put("messageVideoDurationLimit",DataDictionary.DEFAULT_MAX_VIDEO_DURATION)
        }
        if (s.messageWithdrawTime != -1) {
            SPUtils.getInstance().put("messageWithdrawTime", s.messageWithdrawTime)
        } else {
            SPUtils.getInstance().put("messageWithdrawTime",DataDictionary.DEFAULT_MESSAGE_WITHDRAW_TIME)
        }
    }

    /**
     * Starts AvChatService with the SIP endpoint chosen at login. registCode travels as the
     * "password" extra.
     */
    private fun startChatService(
        ipAddress: String,
        port: Int,
        password: String,
        transport: Int,
        isUsedIFar: Int
    ) {
        val intent = Intent(Utils.getApp(), AvChatService::class.java)
        intent.putExtra("ip", ipAddress)
        intent.putExtra("port", port)
        intent.putExtra("password", password)
        intent.putExtra("transport", transport)
        // The flag is true only when the value is exactly 1; 0, 2 or any other value turns it off.
        intent.putExtra("isUsedIFar", isUsedIFar == 1)
        Utils.getApp().startService(intent)
    }

    /**
     * Records privacy consent as both agreed and shown through PrivacyHelper. Every successful
     * login calls this before handling its response.
     */
    private fun initAMapPrivacyShow() {
        PrivacyHelper.setPrivacyAgreed(Utils.getApp(), true, true)
        PrivacyHelper.setPrivacyShown(Utils.getApp(), true)
    }

    /**
     * Requests the "xmsgphone" licence. A valid expiry date decides between switching all features
     * off and storing each feature flag. A missing response or date falls back to getLicenseByCMS,
     * and a failed request switches all features off.
     */
    private fun getLicense(){
        val service = MelleraHttp.getInstance().create(ApiService::class.java)
        val disposable = service.getLicenseInfo("xmsgphone")
            .subscribeOn(Schedulers.io()) // 指定下面的观察者为子线程
            .observeOn(AndroidSchedulers.mainThread()) // 指定观察者于主线程中执行
            .subscribe(
                { s ->
                    if(s!=null&&!TextUtils.isEmpty(s.expireDate)){
                        // The date is parsed with "yyyy-MM-dd", which gives the start of that day,
                        // so the licence counts as expired from the first moment of its expiry
                        // date.
                        if(TimeUtils.getNowMills() > TimeUtils.string2Millis(s.expireDate, "yyyy-MM-dd")){
                            //过期了
                            ToastUtils.showShort("您的授权已过期，请联系管理员")
                            dealOverduePower()
                        }else{
                            // Each feature's code becomes a preference key holding isAuthorized.
                            // Keys for codes not listed keep whatever value they had.
                            for(it: LicenseInfo.Feature in s.features){
                                SPUtils.getInstance().put(it.code,it.isAuthorized)
                            }
                        }
                    }else{
                        getLicenseByCMS()
                    }

                },
                { e ->
                    ToastUtils.showShort("未能获取应用授权，请联系管理员")
                    dealOverduePower()
                }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Turns off a fixed set of feature keys. Other keys written from licence features are left as
     * they were.
     */
    private fun dealOverduePower() {
        SPUtils.getInstance().put("group_intercom",false)
        SPUtils.getInstance().put("instant_message",false)
        SPUtils.getInstance().put("monitor_call",false)
        SPUtils.getInstance().put("monitor_control",false)
        SPUtils.getInstance().put("event_report",false)
        SPUtils.getInstance().put("broadcast_control",false)
        SPUtils.getInstance().put("audio_control",false)
        SPUtils.getInstance().put("meeting_control",false)
    }

    /**
     * Fallback licence source: each entry in the list becomes a boolean preference. An empty or
     * missing list, or a failed request, switches the fixed feature set off.
     */
    private fun getLicenseByCMS(){
        val service = MelleraHttp.getInstance().create(ApiService::class.java)
        val disposable = service.getLicense(EventLevelReq())
            .subscribeOn(Schedulers.io()) // 指定下面的观察者为子线程
            .observeOn(AndroidSchedulers.mainThread()) // 指定观察者于主线程中执行
            .subscribe(
                { s ->
                    if(s!=null&&s.list!=null&&s.list!!.isNotEmpty()){
                        for(it: LicenseRsp.License in s.list!!){
                            // The value goes through String.toBoolean, so only text equal to
                            // "true", ignoring case, enables a feature; anything else stores
                            // false.
                            SPUtils.getInstance().put(it.key,it.value.toBoolean())
                        }
                    }else{
                        ToastUtils.showShort("未能获取应用授权，请联系管理员")
                        dealOverduePower()
                    }

                },
                { e ->
                    ToastUtils.showShort("未能获取应用授权，请联系管理员")
                    dealOverduePower()
                }
            )
        compositeDisposable.add(disposable)
    }

}
