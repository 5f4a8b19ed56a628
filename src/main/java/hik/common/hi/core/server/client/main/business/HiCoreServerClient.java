/*
 * Single process-wide client that holds the logged-in account and reaches the core server through
 * an IHiCoreServerProtocol built from it. setAccountInfo must run first: it fills the shared
 * account and creates the protocol, and until the account reports login most queries return null
 * or an empty string with a not-logged-in error. Service, proxied-address and license queries
 * first look up and cache the core service, then pick a protocol call from its component version.
 * A Timer-driven KeepAliveTask sends heartbeats for the shared account. Repeated heartbeat
 * failures, or a token error with one particular code seen by any query, notify the heartbeat
 * listeners and stop the timer.
 */
package hik.common.hi.core.server.client.main.business;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import hik.common.hi.framework.log.HiLog;

import hik.common.hi.core.server.client.main.entity.HiAccount;
import hik.common.hi.core.server.client.main.entity.HiLicense;
import hik.common.hi.core.server.client.main.entity.HiProductInfo;
import hik.common.hi.core.server.client.main.entity.HiRoute;
import hik.common.hi.core.server.client.main.entity.HiService;
import hik.common.hi.core.server.client.main.entity.HiServiceMenu;
import hik.common.hi.core.server.client.main.protocol.HiCoreServerProtocolDefault;
import hik.common.hi.core.server.client.main.protocol.IHiCoreServerClientEventListener;
import hik.common.hi.core.server.client.main.protocol.IHiCoreServerProtocol;
import hik.common.hi.core.server.client.main.protocol.IHiHeartbeatListener;
import hik.common.hi.core.server.client.main.protocol.IHiLogoutListener;
import hik.common.hi.core.server.client.main.utils.RetrofitUtils;
import hik.common.hi.core.server.client.main.utils.VersionCompareUtils;
import hik.common.hi.framework.manager.HiError;
import hik.common.hi.framework.manager.HiErrorManager;
import hik.common.hi.framework.manager.HiMenuManager;
import hik.common.hi.framework.modulecompiler.annotation.HiModuleAnnotation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

@HiModuleAnnotation(moduleName = "c-hi-core-serverclient")
public class HiCoreServerClient {
    /**
     * Core component version thresholds; queries compare the cached core service's version against
     * these to choose a protocol call.
     */
    private static final String CORE_VERSION_V13 = "1.3";
    private static final String CORE_VERSION_V12 = "1.2";
    private static final String CORE_VERSION_V15 = "1.5";

    private static final String TAG = "ContentValues";
    private static final String BUSINESS_COMPONENT_ID_BIC = "@bic";
    private static final String SERVICE_NAME_BIC = "bic";

    /**
     * Errors are recorded through HiErrorManager under this module: ERROR_CODE_PARAM for missing
     * arguments or a missing protocol, ERROR_CODE_NOT_LOGIN when the account is not logged in,
     * ERROR_CODE_MESSAGE when the core service cannot be looked up.
     */
    private static final String ERROR_MODULE = "hi.core.server";
    private static final int ERROR_CODE_PARAM = 50335745;
    private static final int ERROR_CODE_NOT_LOGIN = 50335746;
    private static final int ERROR_CODE_MESSAGE = 50335747;

    public static HiCoreServerClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The constructor is private; getInstance returns the one instance that the holder class
     * creates when it is first loaded.
     */
    private HiCoreServerClient() {
        mMenuComponentSetsMap = new HashMap<>();
    }

    private static final String TYPE_APP = "app";

    /**
     * Client type passed to the menu query.
     */
    private static final int TYPE_ANDROID = 3;

    private IHiCoreServerProtocol mCoreServerProtocol = null;
    /**
     * Maps a parent menu id to the component set ids registered for it; registering the same id
     * again replaces the earlier list.
     */
    private Map<String, List<String>> mMenuComponentSetsMap = null;
    /**
     * Last result of queryProducts, returned unchanged by getProducts; null until a query has run.
     */
    private List<HiProductInfo> productInfos = null;

    /**
     * Set by startKeepAlive and cleared by stopKeepAlive so that a second start schedules no extra
     * timer; the running task also checks it to skip the failure check after a stop.
     */
    private boolean mIsStarted = false;
    private Timer mTimer = null;
    /**
     * Heartbeat period in milliseconds, which is 30 seconds.
     */
    private long mHeartBeatInterval = 30 * 1000;
    /**
     * Count of consecutive heartbeat failures; it is static, so all tasks share it, and it is
     * reset to 0 by a successful beat and by stopKeepAlive.
     */
    private static int HEART_BEAT_FAILED_COUNT = 0;


    /**
     * Core service found by querying the bic application. It is looked up lazily under the class
     * lock and reused until setAccountInfo clears it, and its component version decides which
     * protocol calls are used.
     */
    private HiService mCoreService = null;


    /**
     * Shared account. setAccountInfo copies into this same object instead of replacing it, so the
     * protocol and a running KeepAliveTask keep seeing current values; logout clears it.
     */
    private HiAccount mHiAccount = new HiAccount();
    private List<IHiLogoutListener> mHiLogoutListenerList = new ArrayList<>();
    private List<IHiHeartbeatListener> mHiHeartbeatListenerList = new CopyOnWriteArrayList<>();


    public static class SingletonHolder {
        private static final HiCoreServerClient INSTANCE = new HiCoreServerClient();

        private SingletonHolder() {
        }
    }

    /**
     * Reads the last recorded error; when its code is 2301972 the heartbeat listeners are told and
     * the heartbeat stops. The error is stored again afterwards, so the caller still sees it
     * rather than anything recorded while stopping.
     */
    private void checkCTGTValid(){
        HiError hiError = HiErrorManager.getLastError();
        if (hiError!=null&&hiError.getErrorCode() == 2301972){
            keepAliveFailed();
        }
        HiErrorManager.setLastError(hiError);
    }

    /**
     * 保存登录信息并重建协议实例
     */
    public void setAccountInfo(HiAccount hiAccount) {
        // The cached core service is dropped so the next query looks it up again for the new
        // account, since its version selects the protocol calls.
        mHiAccount.copy(hiAccount);
        mCoreServerProtocol = new HiCoreServerProtocolDefault(mHiAccount);
        mCoreService = null;
        RetrofitUtils.clear();
    }


    /**
     * 注册菜单对应的组件集
     */
    public void registerComponentSets(String parentMenuId, List<String> componentSetIds) {
        // An empty menu id is ignored without any error.
        if (TextUtils.isEmpty(parentMenuId)) {
            return;
        }
        mMenuComponentSetsMap.put(parentMenuId, componentSetIds);
    }


    /**
     * 获取业务组件所需的组件集
     *
     * @return String[]
     */
    public String[] getComponentSets() {
        Set<String> parentMenuIdSet = mMenuComponentSetsMap.keySet();
        // A set merges the ids of all menus, so an id registered under several menus appears once;
        // the order of the array is not defined.
        Set<String> componentSets = new HashSet<>();
        for (String menuId : parentMenuIdSet) {
            componentSets.addAll(mMenuComponentSetsMap.get(menuId));
        }
        return componentSets.toArray(new String[componentSets.size()]);
    }

    public void registerCoreServerClientEventListener(IHiCoreServerClientEventListener listener) {
        // A listener is stored under the first interface it matches, so one that implements both
        // is kept only as a logout listener; duplicates are skipped.
        if (listener instanceof IHiLogoutListener) {
            if (!mHiLogoutListenerList.contains(listener)) {
                mHiLogoutListenerList.add((IHiLogoutListener) listener);
            }
        } else if (listener instanceof IHiHeartbeatListener) {
            if (!mHiHeartbeatListenerList.contains(listener)) {
                mHiHeartbeatListenerList.add((IHiHeartbeatListener) listener);
            }
        }
    }

    public void unRegisterCoreServerClientEventListener(IHiCoreServerClientEventListener listener) {
        if (listener instanceof IHiLogoutListener) {
            if (mHiLogoutListenerList.contains(listener)) {
                mHiLogoutListenerList.remove(listener);
            }
        } else if (listener instanceof IHiHeartbeatListener) {
            if (mHiHeartbeatListenerList.contains(listener)) {
                mHiHeartbeatListenerList.remove(listener);
            }
        }
    }

    public List<HiProductInfo> queryProducts() {
        if (!mHiAccount.isLogin()) {
            HiErrorManager.setLastError(ERROR_MODULE,
                    ERROR_CODE_NOT_LOGIN, "now is not login");
            HiLog.d(TAG, "queryProducts: now is not login");
            return null;
        }
        if (mCoreServerProtocol == null) {
            return null;
        }
        // A client token is fetched first, without refresh or cache; if the token is empty, the
        // product query is not attempted.
        String ctgt = mCoreServerProtocol.requestClientToken(mHiAccount, false, false, null);
        if (TextUtils.isEmpty(ctgt)) {
            checkCTGTValid();
            return null;
        }
        productInfos = mCoreServerProtocol.queryProducts(ctgt);
        return productInfos;
    }

    public List<HiProductInfo> getProducts() {
        return productInfos;
    }

    /**
     * 请求客户端令牌
     */
    public String requestClientToken(boolean isRefresh, boolean isUseCache) {
        return requestClientToken(isRefresh, isUseCache, null);
    }

    /**
     * 请求CT/ST
     *
     * @param service 服务地址
     * @return String CT/ST
     */
    public String requestClientToken(boolean isRefresh, boolean isUseCache, String service) {
        // Unlike queryProducts, this does not check the protocol for null, so setAccountInfo must
        // have been called; an empty token is returned as is after checkCTGTValid.
        if (!mHiAccount.isLogin()) {
            HiErrorManager.setLastError(ERROR_MODULE,
                    ERROR_CODE_NOT_LOGIN, "now is not login");
            HiLog.d(TAG, "logout: param is null");
            return "";
        }
        String ctgt = mCoreServerProtocol.requestClientToken(mHiAccount, isRefresh, isUseCache, service);
        if (TextUtils.isEmpty(ctgt)) {
            checkCTGTValid();
            return ctgt;
        }else {
            return ctgt;

        }
    }


    /**
     * 请求客户端令牌v2
     */
    public String requestClientTokenV2() {
        return requestClientTokenV2(null);
    }

    public String requestClientTokenV2(String service) {
        if (!mHiAccount.isLogin()) {
            HiErrorManager.setLastError(ERROR_MODULE,
                    ERROR_CODE_NOT_LOGIN, "now is not login");
            HiLog.d(TAG, "logout: param is null");
            return "";
        }
        // Uses the CAS address and token stored in the account; service may be null, as the
        // no-argument overload passes.
        String ctgt = mCoreServerProtocol.requestClientTokenV2(mHiAccount.getCasAddress(), mHiAccount.getCTGT(), service);
        if (TextUtils.isEmpty(ctgt)) {
            checkCTGTValid();
            return ctgt;
        }else {
            return ctgt;
        }
    }

    /**
     * 请求CT/ST
     *
     * @param casAddress 单点登录服务器地址
     * @param ctgt       登录成功返回的CT/GT
     * @param service    服务地址
     * @return String CT/ST
     */
    public String requestClientToken(String casAddress, String ctgt, String service, boolean isRefresh, boolean isUseCache, String nodeId) {
        if (!mHiAccount.isLogin()) {
            HiErrorManager.setLastError(ERROR_MODULE,
                    ERROR_CODE_NOT_LOGIN, "now is not login");
            HiLog.d(TAG, "logout: param is null");
            return "";
        }
        // Here checkCTGTValid runs after every call, successful or not, because it acts only on
        // the last recorded error code.
        String ctstToken = mCoreServerProtocol.requestClientToken(casAddress, ctgt, service, isRefresh, isUseCache, nodeId);
        checkCTGTValid();
        return ctstToken;
    }

    public String requestClientTokenV2(String casAddress, String ctgt, String service) {
        // Passes the given address and token straight to the protocol without checking the login
        // state.
        String ctstToken = mCoreServerProtocol.requestClientTokenV2(casAddress, ctgt, service);
        if (TextUtils.isEmpty(ctstToken)) {
            checkCTGTValid();
            return ctstToken;
        }else {
            return ctstToken;
        }
    }

    public List<HiService> queryProxyedAddresses(String folderName, String appName, String subBusinessName) {
        if (!mHiAccount.isLogin()) {
            HiErrorManager.setLastError(ERROR_MODULE,
                    ERROR_CODE_NOT_LOGIN, "now is not login");
            HiLog.d(TAG, "queryService: now is not login");
            return null;
        }
        // The class lock makes concurrent callers look up the core service only once; the check
        // after the block catches a lookup that failed.
        synchronized (HiCoreServerClient.class) {
            if (mCoreService == null) {
                mCoreService = queryService(BUSINESS_COMPONENT_ID_BIC,
                        SERVICE_NAME_BIC);
            }
        }
        if (mCoreService == null) {
            HiErrorManager.setLastError(ERROR_MODULE,
                    ERROR_CODE_MESSAGE,
                    "mCoreService is null");
            HiLog.e(TAG, "queryProxyedAddresses: mCoreService is null");
            return null;
        }
        List<HiService> serviceList = null;
        // Core versions below 1.5 use the older proxied-address request (flag false); 1.5 and
        // above use the newer one (flag true).
        if (VersionCompareUtils.compareVersion(mCoreService.getComponentVersion(), CORE_VERSION_V15) < 0) {
            serviceList = mCoreServerProtocol.queryProxyedAddress(mHiAccount, folderName, appName, subBusinessName, false);
        } else {
            serviceList = mCoreServerProtocol.queryProxyedAddress(mHiAccount, folderName, appName, subBusinessName, true);
        }
        if (serviceList == null) {
            checkCTGTValid();
            return serviceList;
        }else {
            return serviceList;
        }
    }

    /**
     * 查询路由列表
     */
    public List<HiRoute> queryRoutesInfo() {
        if (!mHiAccount.isLogin()) {
            HiErrorManager.setLastError(ERROR_MODULE,
                    ERROR_CODE_NOT_LOGIN,
                    "now is not login");
            HiLog.e(TAG, "queryRoutesInfo: now is not login");
            return null;
        }
        if (mCoreServerProtocol == null) {
            HiErrorManager.setLastError(ERROR_MODULE,
                    ERROR_CODE_PARAM,
                    "mCoreServerProtocol is null");
            HiLog.e(TAG, "queryRoutesInfo: mCoreServerProtocol is null");
            return null;
        }

        List<HiRoute> routeList = mCoreServerProtocol.queryRoutesInfo(mHiAccount);
        if (routeList == null) {
            checkCTGTValid();
            return routeList;
        }else {
            return routeList;
        }
    }

    /**
     * 查询服务
     */
    public HiService queryService(String folderName, String appName) {
        if (TextUtils.isEmpty(folderName) || TextUtils.isEmpty(appName)) {
            HiErrorManager.setLastError(ERROR_MODULE, ERROR_CODE_PARAM, "param is null");
            HiLog.d(TAG, "queryService: param is null");
            return null;
        }

        if (!mHiAccount.isLogin()) {
            HiErrorManager.setLastError(ERROR_MODULE, ERROR_CODE_NOT_LOGIN, "now is not login");
            HiLog.d(TAG, "queryService: now is not login");
            return null;
        }
        // The token comes from the shared account without refresh or cache, and the service is
        // then looked up on the account's multi-route id.
        String ctgt = mCoreServerProtocol.requestClientToken(mHiAccount, false, false, null);
        if (TextUtils.isEmpty(ctgt)) {
            checkCTGTValid();
            return null;
        }
        HiService service = mCoreServerProtocol.queryService(mHiAccount.getMultiRouteId(), ctgt, folderName, appName);
        return service;
    }

    @Deprecated
    public HiService queryServiceV2(String folderName, String appName) {
        List<HiService> serviceList = queryServiceV2List(folderName, appName);
        // Only the first entry of the list is kept; a null or empty list gives null.
        if (serviceList == null || serviceList.size() == 0) {
            return null;
        }
        return serviceList.get(0);
    }

    public List<HiService> queryServiceV2List(String folderName, String appName) {
        if (TextUtils.isEmpty(folderName) || TextUtils.isEmpty(appName)) {
            HiErrorManager.setLastError(ERROR_MODULE, ERROR_CODE_PARAM, "param is null");
            HiLog.d(TAG, "queryServiceV2List: param is null");
            return null;
        }
        if (!mHiAccount.isLogin()) {
            HiErrorManager.setLastError(ERROR_MODULE,
                    ERROR_CODE_NOT_LOGIN,
                    "now is not login");
            HiLog.e(TAG, "queryServiceV2List: now is not login");
            return null;
        }
        if (mCoreServerProtocol == null) {
            HiErrorManager.setLastError(ERROR_MODULE,
                    ERROR_CODE_PARAM,
                    "mCoreServerProtocol is null");
            HiLog.e(TAG, "queryServiceV2List: mCoreServerProtocol is null");
            return null;
        }
        HiService hiService = null;
        // 先查询核心服务版本，并记录核心服务版本
        synchronized (HiCoreServerClient.class) {
            if (mCoreService == null) {
                mCoreService = queryService(BUSINESS_COMPONENT_ID_BIC,
                        SERVICE_NAME_BIC);
            }
        }
        if (mCoreService == null) {
            HiErrorManager.setLastError(ERROR_MODULE,
                    ERROR_CODE_MESSAGE,
                    "mCoreService is null");
            HiLog.e(TAG, "queryServiceV2List: mCoreService is null");
            return null;
        }
        List<HiService> serviceList = null;
        Boolean isServiceV2 = false;
        // Branches by core version. Below 1.2 uses queryService. From 1.3 up to below 1.5 uses the
        // older proxied-address list. The rest below 1.5, from 1.2 up to below 1.3, uses
        // queryServiceV2. Versions 1.5 and above use the newer proxied-address list. For example,
        // exactly 1.2 is not below 1.2 and fails the second test, so it takes queryServiceV2.
        if (VersionCompareUtils.compareVersion(mCoreService.getComponentVersion(),
                CORE_VERSION_V12) < 0) {
            hiService = queryService(folderName, appName);
        } else if (VersionCompareUtils.compareVersion(mCoreService.getComponentVersion(),
                CORE_VERSION_V13) >= 0 && VersionCompareUtils.compareVersion(mCoreService.getComponentVersion(),
                CORE_VERSION_V15) < 0) {
            isServiceV2 = true;
            serviceList = mCoreServerProtocol.queryProxyedAddress(mHiAccount, folderName, appName, "", false);
        } else if (VersionCompareUtils.compareVersion(mCoreService.getComponentVersion(), CORE_VERSION_V15) < 0) {
            hiService = mCoreServerProtocol.queryServiceV2(false,
                    mHiAccount, true, folderName, appName, false);
        } else {
            //V15及以上调用新接口
            isServiceV2 = true;
            serviceList = mCoreServerProtocol.queryProxyedAddress(mHiAccount, folderName, appName, "", true);
        }
        // A list branch that got no result ends here with null.
        if (isServiceV2 == true && serviceList == null) {
            checkCTGTValid();
            return serviceList;
        }
        // In the list branches hiService stays null, so a non-null list also passes through
        // checkCTGTValid and is returned here. The single-service branches wrap their result in a
        // one-element list, or return null when it is missing.
        if (hiService == null) {
            checkCTGTValid();
            return serviceList;
        }else {
            serviceList = new ArrayList<>();
            serviceList.add(hiService);
            return serviceList;
        }
    }

    @Nullable
    private List<HiServiceMenu> privateQueryMenus(HiAccount hiAccount, String applicationName, String language) {
        // An empty language falls back to zh-CN.
        if (TextUtils.isEmpty(language)){
            language = "zh-CN";
        }
        String ctgt = mCoreServerProtocol.requestClientToken(hiAccount, false, false, null);
        if (TextUtils.isEmpty(ctgt)) {
            checkCTGTValid();
            return null;
        }
        return mCoreServerProtocol.queryMenu(ctgt, TYPE_ANDROID, applicationName, language);
    }

    /**
     * 查询菜单
     */
    public List<HiServiceMenu> queryMenu(String applicationName, String language) {
        if (!mHiAccount.isLogin()) {
            HiErrorManager.setLastError(ERROR_MODULE,
                    ERROR_CODE_NOT_LOGIN, "now is not login");
            HiLog.d(TAG, "queryService: now is not login");
            return null;
        }
        return privateQueryMenus(mHiAccount, applicationName, language);
    }

    /**
     * 获取许可证
     */
    public HiLicense queryLicense(String productId) {
        if (TextUtils.isEmpty(productId)) {
            HiErrorManager.setLastError(ERROR_MODULE, ERROR_CODE_PARAM, "param is null");
            HiLog.d(TAG, "queryService: param is null");
            return null;
        }

        if (!mHiAccount.isLogin()) {
            HiErrorManager.setLastError(ERROR_MODULE,
                    ERROR_CODE_NOT_LOGIN, "now is not login");
            HiLog.d(TAG, "queryService: param is null");
            return null;
        }
        // 先查询核心服务版本，并记录核心服务版本
        synchronized (HiCoreServerClient.class) {
            if (mCoreService == null) {
                mCoreService = queryService(BUSINESS_COMPONENT_ID_BIC,
                        SERVICE_NAME_BIC);
            }
        }
        if (mCoreService == null) {
            HiErrorManager.setLastError(ERROR_MODULE,
                    ERROR_CODE_MESSAGE,
                    "mCoreService is null");
            HiLog.e(TAG, "queryLicense: mCoreService is null");
            return null;
        }
        HiLicense hiLicense = null;
        // Core versions below 1.5 use the older license request and newer ones pass true;
        // checkCTGTValid runs afterwards either way.
        if (VersionCompareUtils.compareVersion(mCoreService.getComponentVersion(), CORE_VERSION_V15) < 0) {
            HiLog.d(TAG, "queryLicense 1");
            hiLicense = mCoreServerProtocol.queryLicense(mHiAccount, productId, false);
        } else {
            HiLog.d(TAG, "queryLicense 2");
            hiLicense = mCoreServerProtocol.queryLicense(mHiAccount, productId, true);
        }
        checkCTGTValid();
        return hiLicense;
    }

    /**
     * 开始心跳线程
     */
    public void startKeepAlive() {
        // A second start while running, or a start without login, does nothing.
        if (mIsStarted) {
            HiLog.d(TAG, "startKeepAlive has started");
            return;
        }
        if (!mHiAccount.isLogin()) {
            HiLog.d(TAG, "startKeepAlive not login");
            return;
        }
        HiLog.d(TAG, "startKeepAlive: start");
        mIsStarted = true;
        KeepAliveTask keepAliveTask = new KeepAliveTask();
        // The task gets references to the shared account, the current protocol and the heartbeat
        // listener list, not copies.
        keepAliveTask.mLoginInfo = mHiAccount;
        keepAliveTask.mProtocol = mCoreServerProtocol;
        keepAliveTask.mListeners = mHiHeartbeatListenerList;
        // A new Timer is created each time because a cancelled Timer cannot schedule tasks again;
        // the first beat runs at once, then every mHeartBeatInterval ms.
        mTimer = new Timer();
        mTimer.schedule(keepAliveTask, 0, mHeartBeatInterval);
    }

    /**
     * 停止心跳线程
     */
    private void stopKeepAlive() {
        // Cancelling the timer discards its scheduled tasks, and resetting the count makes the
        // next start begin from zero.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        HEART_BEAT_FAILED_COUNT = 0;
        mIsStarted = false;
        HiLog.d(TAG, "stopKeepAlive: success");
    }

    /**
     * 注销
     *
     * @return boolean
     */
    public boolean logout() {
        if (mHiAccount == null) {
            return false;
        }
        // The copy keeps the login data for the server logout, because the shared account is
        // cleared before that call.
        HiAccount hiAccount = new HiAccount();
        hiAccount.copy(mHiAccount);
        HiMenuManager.getInstance().loadMenus();
        if (!hiAccount.isLogin()) {
            HiErrorManager.setLastError(ERROR_MODULE,
                    ERROR_CODE_NOT_LOGIN, "now is not login");
            HiLog.d(TAG, "logout: now is not login");
            return false;
        }
        for (IHiLogoutListener iHiLogoutListener : mHiLogoutListenerList) {
            iHiLogoutListener.beforeLogout();
        }

        // Clearing first means the shared account already reports logged out while the server
        // logout runs; that call's result is only logged, and true is returned either way.
        mHiAccount.clear();
        boolean result = mCoreServerProtocol.logout(hiAccount);
        HiLog.d(TAG, "logout result = " + result);
        hiAccount.clear();

        // The heartbeat stops before listeners receive logoutFinished.
        stopKeepAlive();
        for (IHiLogoutListener iHiLogoutListener : mHiLogoutListenerList) {
            iHiLogoutListener.logoutFinished();
        }
        return true;
    }

    /**
     * 获取登录信息
     */
    public HiAccount getAccountInfo() {
        if (!mHiAccount.isLogin()) {
            return null;
        }
        // Returns a separate copy so callers cannot change the shared account; null when not
        // logged in.
        HiAccount hiAccount = new HiAccount();
        hiAccount.copy(mHiAccount);
        return hiAccount;
    }

    /**
     * Notifies every heartbeat listener, then stops the timer; called from checkCTGTValid and from
     * the heartbeat task.
     */
    private void keepAliveFailed() {
        for (IHiHeartbeatListener iHiHeartbeatListener : mHiHeartbeatListenerList) {
            iHiHeartbeatListener.heartbeatFailed();
        }
        stopKeepAlive();
    }

    public class KeepAliveTask extends TimerTask {

        public HiAccount mLoginInfo;
        public IHiCoreServerProtocol mProtocol;
        public List<IHiHeartbeatListener> mListeners = new ArrayList<>();

        private KeepAliveTask() {
        }

        @Override
        public void run() {
            // A failed beat whose last error code is 2301972 sets the count straight to 3; any
            // other failure adds one, and a success resets it to 0.
            boolean result = mProtocol.heartBeat(mLoginInfo);
            if (!result) {
                HiError hiError = HiErrorManager.getLastError();
                if (hiError != null && hiError.getErrorCode() == 2301972) {
                    HEART_BEAT_FAILED_COUNT = 3;
                }else {
                    HEART_BEAT_FAILED_COUNT++;
                    HiLog.d(TAG, "run: heat beat failed，failed times：" + HEART_BEAT_FAILED_COUNT);
                }
            } else {
                HEART_BEAT_FAILED_COUNT = 0;
            }
            // If stopKeepAlive ran in the meantime, the count is not judged any further.
            if (!mIsStarted) {
                return;
            }
            // The protocol decides from the failure count whether the keep-alive still holds; if
            // it does not, listeners are told and the timer stops, so three ordinary failures in a
            // row reach the same count as one 2301972 failure.
            result = mProtocol.isKeepAliveSuccess(HEART_BEAT_FAILED_COUNT);
            if (!result) {
                HiLog.d(TAG, "run: heat beat failed，exit");
                keepAliveFailed();
            }
        }
    }

}
