package app.presenter;

import android.content.Context;
import android.webkit.CookieManager;

import app.util2.AppState;
import app.util2.AppUtils;
import app.util2.LogHelper;
import app.util2.ObjectConverter;
import app.util2.PreferenceHelper;

import com.google.gson.Gson;
import com.os.soft.lztapp.api.AuthApi;
import com.os.soft.lztapp.api.VersionApi;
import com.os.soft.lztapp.bean.AppVersionBean;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import contract.MineView;

/**
 * The session: keeps the sign-in tokens (stored, and in AppState), restores them on start,
 * refreshes an expired token and checks for a newer app version.
 * <p>
 * AppState fields: pushToken = access token, refreshToken = refresh token, tokenTime = time the
 * token was issued (s), expireSeconds = its lifetime (s), remark = SSO session cookie, channel =
 * message-service token, sessionId / user = the signed-in user.
 */
public class LoginPresenter extends RxPresenter<MineView> {
    private static final String TAG = "LoginPresenter";
    public static final String AUTH_URL = "https://10.203.203.1:9009";
    public static final String VERSION_URL = "https://203.0.113.10:6800/";
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    /**
     * Reads the stored session into AppState. True when a token is there.
     */
    public boolean restoreSession() {
        AppState s = AppState.getInstance();
        PreferenceHelper p = PreferenceHelper.getInstance();
        s.pushToken = p.get("App.one.token", "");
        s.refreshToken = p.get("App.one.refreshToken", "");
        s.expireSeconds = p.get("App.one.expireSeconds", 0L);
        s.tokenTime = p.get("App.one.tokenTime", 0L);
        s.remark = p.get("App.one.session", "");
        MMKV mmkv = MMKV.defaultMMKV();
        s.channel = mmkv.getString("push_token", "");
        s.sessionId = mmkv.getString("App.one().currentUserId", "");
        String user = mmkv.getString("App.one().currentUser", "");
        if (user != null && !user.isEmpty()) {
            s.user = new Gson().fromJson(user, UserBean.class);
        }
        return s.pushToken != null && !s.pushToken.isEmpty();
    }

    /**
     * Stores a token answer of /oauth/token (access_token, refresh_token, expires_in) and the SSO
     * session cookie. A missing access_token or refresh_token throws before anything is stored.
     */
    public static void saveTokens(HashMap map, String session) {
        String token = Objects.requireNonNull(map.get("access_token")).toString();
        String refresh = Objects.requireNonNull(map.get("refresh_token")).toString();
        AppState s = AppState.getInstance();
        s.pushToken = token;
        s.refreshToken = refresh;
        s.expireSeconds = ObjectConverter.toLong(map.get("expires_in"), 0L);
        s.tokenTime = System.currentTimeMillis() / 1000;
        if (session != null) {
            s.remark = session;
        }
        PreferenceHelper p = PreferenceHelper.getInstance();
        p.put("App.one.token", s.pushToken);
        p.put("App.one.refreshToken", s.refreshToken);
        p.put("App.one.expireSeconds", s.expireSeconds);
        p.put("App.one.tokenTime", s.tokenTime);
        p.put("App.one.session", s.remark == null ? "" : s.remark);
        MMKV.defaultMMKV().putString("App.one.token", s.pushToken);
    }

    /**
     * Stores the signed-in user and the message-service token.
     */
    public static void saveUser(UserBean user, String msgToken) {
        AppState s = AppState.getInstance();
        s.user = user;
        s.sessionId = user.getPersonUuid();
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.putString("App.one().currentUserId", s.sessionId);
        mmkv.putString("App.one().currentUser", new Gson().toJson(user));
        PreferenceHelper.getInstance().put("User_Id_Only_One", s.sessionId);
        if (msgToken != null) {
            s.channel = msgToken;
            mmkv.putString("push_token", msgToken);
        }
    }

    /**
     * Forgets the session: stored keys, AppState and the web cookies.
     */
    public static void clearSession() {
        PreferenceHelper p = PreferenceHelper.getInstance();
        for (String key : new String[]{"App.one.token", "App.one.refreshToken", "App.one.expireSeconds",
                "App.one.tokenTime", "App.one.session"}) {
            p.remove(key);
        }
        MMKV mmkv = MMKV.defaultMMKV();
        for (String key : new String[]{"App.one.token", "push_token", "App.one().currentUserId", "App.one().currentUser"}) {
            mmkv.removeValueForKey(key);
        }
        AppState s = AppState.getInstance();
        s.sessionId = null;
        s.refreshToken = "";
        s.reset();
        try {
            CookieManager.getInstance().removeAllCookies(null);
        } catch (Throwable e) {
            LogHelper.logWarn(TAG, "clear cookies", e);
        }
    }

    /**
     * Exchanges the refresh token for a new token set; the view hears whether it worked.
     */
    public void refreshToken() {
        Map<String, String> params = new HashMap<>();
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", AppState.getInstance().refreshToken);
        params.put("client_id", CLIENT_ID);
        params.put("client_secret", CLIENT_SECRET);
        addSubscribe(HttpUtil.initService(AUTH_URL, AuthApi.class, false)
                .refreshToken(params)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(map -> {
                    saveTokens(map, null);
                    if (view != null) view.refreshTokenResult(true);
                }, e -> {
                    LogHelper.logWarn(TAG, "refreshToken failed", e);
                    if (view != null) view.refreshTokenResult(false);
                }));
    }

    /**
     * Asks the release service for the newest version. Newer than the installed one → the update
     * dialog; below the oldest allowed one → the forced-update dialog; otherwise (or on a failed
     * check) the check is done.
     */
    public void checkAppVersion() {
        String current = BaseApplication.getVersionName();
        addSubscribe(HttpUtil.initService(VERSION_URL, VersionApi.class, true)
                .checkAndroidVersion("12")
                .compose(RxUtil.handleAuthApiResult())
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(version -> {
                    if (view == null) return;
                    version.setNeedUpdate(version.getVersion() != null && AppUtils.compareVersions(current, version.getVersion()) < 0);
                    version.setNeedForceUpdate(version.getForceVersion() != null && AppUtils.compareVersions(current, version.getForceVersion()) < 0);
                    if (version.isNeedForceUpdate()) {
                        view.showForceDialog(version);
                    } else if (version.isNeedUpdate()) {
                        view.showUpdateDialog(version);
                    } else {
                        view.checkVersionFinish();
                    }
                }, e -> {
                    LogHelper.logWarn(TAG, "checkAppVersion failed", e);
                    if (view != null) view.checkVersionFinish();
                }));
    }

    /**
     * Opens the signed-in user's part of the local data before the main screen.
     */
    public void initUserDb(Context context) {
        String uid = AppState.getInstance().sessionId;
        if (uid != null && !uid.isEmpty()) {
            MMKV.mmkvWithID(uid);
        }
    }

    /**
     * Notes a sign-in (true) or sign-out in the log.
     */
    public void saveOperationLog(boolean login) {
        LogHelper.logInfo(TAG, (login ? "login " : "logout ") + AppState.getInstance().sessionId);
    }
}
