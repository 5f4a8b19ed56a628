/*
 * Drives the verification-code, phone-change and login requests for an ICodeView, and keeps the
 * resulting OAuth tokens in the App singleton and LocalStorage. Each request method builds a body,
 * runs the call through RxUtil.rxFlowableHelper, reports the outcome to the view and registers the
 * subscription through addSubscribe. Login chains three calls: a password login whose redirect
 * carries a session cookie, an authorization-code request sent with that cookie, and a token
 * exchange using the code parsed from the next redirect. _saveTokens, loadTokens and _removeTokens
 * write, restore and clear the same five storage keys, which refreshToken and checkRefreshToken
 * then rely on.
 */
package com.os.soft.lztapp.logic.presenter;

import android.net.Uri;
import android.webkit.CookieManager;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.AuthApi;
import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.CommonSubscriber;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.core.view.IBaseView;
import com.os.soft.lztapp.logic.ipv.ICodePresenter;
import com.os.soft.lztapp.logic.ipv.ICodeView;
import com.os.soft.lztapp.util.App;
import com.os.soft.lztapp.util.ConvertUtils;
import com.os.soft.lztapp.util.LocalStorage;
import com.os.soft.lztapp.util.LztLogHelper;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.Headers;

import retrofit2.HttpException;

public class CodePresenter extends RxPresenter<ICodeView> implements ICodePresenter {

    /**
     * Built the same way as authApi; of the shown methods, only sendCode uses it.
     */
    private final AuthApi whiteApi = HttpUtil.initService("https://10.203.203.1:9009", AuthApi.class, new boolean[]{false});
    private final AuthApi authApi = HttpUtil.initService("https://10.203.203.1:9009", AuthApi.class, new boolean[]{false});
    private final UseInfoApi userApi = HttpUtil.initService("https://10.203.203.1:9010", UseInfoApi.class, new boolean[]{true});

    /**
     * Any emitted map goes straight to view.onCodeAction, and every error, whatever its cause,
     * becomes the same generic network-error message.
     */
    @Override
    public void sendRootCode(String userName,String password) {

        final JsonObject _reqObj = new JsonObject();
        _reqObj.addProperty("username", userName);
        _reqObj.addProperty("password", password);
        _reqObj.addProperty("isReal", true);

        Disposable item = authApi.sendVerityUserNameCode(_reqObj)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(map -> {
                    view.onCodeAction(map);
                }, e -> {
                    view.showErrorMsg("网络异常，请稍后重试");
                });

        addSubscribe(item);

    }

    /**
     * Same shape as sendRootCode, but the body carries the phone number instead of the password
     * and goes to sendUpdatePhoneCode.
     */
    @Override
    public void sendUpdateCode(String userName,String phoneNumber) {

        final JsonObject _reqObj = new JsonObject();
        _reqObj.addProperty("username", userName);
        _reqObj.addProperty("phoneNumber", phoneNumber);
        _reqObj.addProperty("isReal", true);

        Disposable item = authApi.sendUpdatePhoneCode(_reqObj)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(map -> {
                    view.onCodeAction(map);
                }, e -> {
                    view.showErrorMsg("网络异常，请稍后重试");
                });

        addSubscribe(item);


    }

    /**
     * Unlike the two methods above, errors are not mapped here: the stream also passes through
     * handleAuthApiResult, and failures go to CommonSubscriber's own handling, which receives the
     * view.
     */
    @Override
    public void sendCode(String userName,String phoneNumber) {

        final JsonObject _reqObj = new JsonObject();
        _reqObj.addProperty("username", userName);
        _reqObj.addProperty("phoneNumber", phoneNumber);
        _reqObj.addProperty("isReal", true);

        // A local subclass is needed only to override onNext; CodePresenter.this reaches the
        // presenter's view field from inside the inner class.
        class CodeSubscriber extends CommonSubscriber<HashMap> {

            CodeSubscriber(IBaseView view) {
                super(view);
            }

            @Override
            public void onNext(HashMap hashMap) {
                CodePresenter.this.view.onCodeAction(hashMap);
            }

        }

        // subscribeWith returns the subscriber itself, so the CodeSubscriber is what addSubscribe
        // receives.
        CodeSubscriber item = whiteApi.sendVerityPhoneCode(_reqObj)
                .compose(RxUtil.rxFlowableHelper())
                .compose(RxUtil.handleAuthApiResult())
                .subscribeWith(new CodeSubscriber(view));

        addSubscribe(item);


    }

    /**
     * No isReal flag is sent here; the verify code goes in its place, and results go to
     * onPhoneAction rather than onCodeAction.
     */
    @Override
    public void updatePhone(String userName,String phoneNumber,String verifyCode) {

        final JsonObject _reqObj = new JsonObject();
        _reqObj.addProperty("username", userName);
        _reqObj.addProperty("phoneNumber", phoneNumber);
        _reqObj.addProperty("verifyCode", verifyCode);

        Disposable item = authApi.updatePhone(_reqObj)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(map -> {
                    view.onPhoneAction(map);
                }, e -> {
                    view.showErrorMsg("网络异常，请稍后重试");
                });

        addSubscribe(item);

    }

    /**
     * Set-Cookie value captured from the login redirect in doLogin; it stays null until a redirect
     * is seen, and _saveTokens leaves App.one().session as it is while it is null.
     */
    private String mSession;

    /**
     * The chain expects the login and auth-code endpoints to answer with 3xx redirects delivered
     * as HttpException, so each next step lives in an onErrorResumeNext. A plain successful login
     * response skips both handlers and goes straight to _saveTokens.
     */
    @Override
    public void doLogin(String userName,String pCode,String verifyCode) {
        view.showLoading();
        HashMap<String, String> mpParams = new HashMap<>();
        mpParams.put("username", userName);
        mpParams.put("password", pCode);
        mpParams.put("loginType", "userPass");
        // When no code is given, a fixed fallback string is sent, so the parameter is never
        // missing.
        mpParams.put("verifyCode", verifyCode != null ? verifyCode : "556677");

        Flowable<HashMap> session = authApi.loginPwd(mpParams);
        // 请求1
        Disposable item = session.onErrorResumeNext(throwable -> {
                    String cookie = "";
                    String errMsg = "";
                    if (throwable instanceof HttpException) {
                        HttpException ex = (HttpException) throwable;
                        // Integer division matches any 3xx status, e.g. 302 / 100 = 3.
                        if (ex.code() / 100 == 3 && ex.response() != null) {
                            Headers headers = ex.response().headers();
                            // OkHttp's headers.get returns null when the header is absent, so the
                            // cookie passed on may be null.
                            cookie = headers.get("Set-Cookie");
                            mSession = cookie;
                            String locStr = headers.get("Location");
                            Uri locUri = Uri.parse(locStr);
                            // A msg query parameter in the redirect means the login was rejected;
                            // its text becomes the message the subscriber reports.
                            errMsg = locUri.getQueryParameter("msg");
                        }
                    }
                    // A non-empty msg ends the chain with that message. Otherwise, including when
                    // the error was not a redirect at all, the flow moves on to the auth-code
                    // request with whatever cookie was captured, possibly empty.
                    if (errMsg != null && !errMsg.isEmpty()) {
                        view.hideLoading();
                        return Flowable.error(new Exception(errMsg));
                    }
                    // 请求2
                    Map<String, String> queryParams = new HashMap<>();
                    queryParams.put("response_type","code");
                    queryParams.put("client_id","YOUR_CLIENT_ID");
                    queryParams.put("client_secret","YOUR_CLIENT_SECRET");
                    queryParams.put("scope","all");
                    queryParams.put("redirect_uri","https://10.203.203.1:7000/redirect/getToken?oauth_callback=" + Uri.encode("https://10.203.203.1:7000/"));
                    // The cookie links this code request to the session created by the password
                    // login.
                    return authApi.authCode(queryParams, cookie);
                })
                // 主要是解析code ,然后就可以去获取Token了。
                .onErrorResumeNext(throwable -> {
                    // This handler also sees the msg exception from the first step. That exception
                    // is not an HttpException, so code stays empty, and it is re-emitted unchanged
                    // with its message intact.
                    String code = "";
                    if (throwable instanceof HttpException) {
                        HttpException ex = (HttpException) throwable;
                        if (ex.code() / 100 == 3 && ex.response() != null) {
                            Headers headers = ex.response().headers();
                            code = headers.get("Location");
                            // The regex keeps the word characters after the last '=' that closes
                            // the string, e.g. "…?state=1&code=abc123" gives "abc123". If the
                            // Location does not end that way, replaceAll returns it unchanged and
                            // the whole URL is sent as the code.
                            if (code != null && !code.isEmpty()) {
                                // 目的获取参数code;
                                code = code.replaceAll(".*?=(\\w+)$", "$1");
                            }
                        }
                    }
                    // Without a code, the original error reaches the subscriber and the token
                    // exchange is skipped.
                    if (code == null || code.isEmpty()) {
                        view.hideLoading();
                        return Flowable.error(throwable);
                    }
                    // 需要转换成OAuth2的方式，然后就可以自由发挥了
                    Map<String, String> queryParams = new HashMap<>();
                    queryParams.put("grant_type","authorization_code");
                    queryParams.put("client_id","YOUR_CLIENT_ID");
                    queryParams.put("client_secret","YOUR_CLIENT_SECRET");
                    queryParams.put("scope","all");
                    queryParams.put("redirect_uri","https://10.203.203.1:7000/redirect/getToken?oauth_callback=" + Uri.encode("https://10.203.203.1:7000/"));

                    queryParams.put("code",code);
                    // The token response map, holding access_token, refresh_token and expires_in,
                    // is what flows on to _saveTokens.
                    return authApi.tokenByCode(queryParams);
                })
                .doOnNext(new Consumer<HashMap>() {
                    @Override
                    public void accept(HashMap hashMap) throws Throwable {

                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(map -> {
                    // 获取 Token 或 ticket 后续进行保存token
                    _saveTokens(map);
                    view.onLoginRet(true, "登录成功！");
                }, e -> {
                    // For a rejected login, this is the server's msg text; otherwise it is the
                    // transport or parse error's message.
                    view.onLoginRet(false, e.getMessage());
                });
        addSubscribe(item);
    }

    /**
     * access_token and refresh_token must be present, or requireNonNull throws inside the success
     * callback, which RxJava's lambda subscriber routes to the error callback. expires_in falls
     * back to 0. tokenTime is kept in seconds so checkRefreshToken can add expireSeconds directly.
     */
    private void _saveTokens(HashMap map) {
        App.one().token = Objects.requireNonNull(map.get("access_token")).toString();
        if (mSession != null) App.one().session = mSession;

        App.one().refreshToken = Objects.requireNonNull(map.get("refresh_token")).toString();
        App.one().expireSeconds = ConvertUtils.toLong(map.get("expires_in"), 0L);
        App.one().tokenTime = System.currentTimeMillis() / 1000;

        // LocalStorage
        LocalStorage.one().put("App.one.token", App.one().token);
        // The session is written even when mSession was null, so the stored value mirrors whatever
        // App currently holds.
        LocalStorage.one().put("App.one.session", App.one().session);
        LocalStorage.one().put("App.one.refreshToken", App.one().refreshToken);
        LocalStorage.one().put("App.one.expireSeconds", App.one().expireSeconds);
        LocalStorage.one().put("App.one.tokenTime", App.one().tokenTime);
    }

    /**
     * Resets the App fields to the same empty defaults that loadTokens uses, removes the five
     * keys, then drops the WebView cookies.
     */
    private void _removeTokens() {

        App.one().token = "";
        App.one().session = "";
        App.one().refreshToken = "";
        App.one().expireSeconds = 0L;
        App.one().tokenTime = 0L;

        // LocalStorage
        LocalStorage.one().clearKey("App.one.token");
        LocalStorage.one().clearKey("App.one.session");
        LocalStorage.one().clearKey("App.one.refreshToken");
        LocalStorage.one().clearKey("App.one.expireSeconds");
        LocalStorage.one().clearKey("App.one.tokenTime");

        CookieManager.allowFileSchemeCookies();
        // Null callbacks mean the removals run without any completion notification.
        CookieManager.getInstance().removeSessionCookies(null);
        CookieManager.getInstance().removeAllCookies(null);
    }

    /**
     * Missing keys fall back to "" or 0L, so after _removeTokens, or before any login, the fields
     * match their cleared state.
     */
    public void loadTokens() {

        App.one().token = LocalStorage.one().getData("App.one.token", "");
        App.one().session = LocalStorage.one().getData("App.one.session", "");
        App.one().refreshToken = LocalStorage.one().getData("App.one.refreshToken", "");
        App.one().expireSeconds = LocalStorage.one().getData("App.one.expireSeconds", 0L);
        App.one().tokenTime = LocalStorage.one().getData("App.one.tokenTime", 0L);
    }

    /**
     * 刷新token
     *
     * @param thenFunc 完成方法。方法参数为{true:成功；false:失败}
     */
    public void refreshToken(Consumer<Boolean> thenFunc) {

        // On success the full token set is rewritten through _saveTokens; session is kept as is
        // unless this instance captured mSession.
        HashMap<String, String> qryParams = new HashMap<>();
        qryParams.put("grant_type", "refresh_token");
        // If no refresh token has been stored, an empty string is sent.
        qryParams.put("refresh_token", App.one().refreshToken);
        qryParams.put("client_id", "YOUR_CLIENT_ID");
        qryParams.put("client_secret", "YOUR_CLIENT_SECRET");

        addSubscribe(authApi.refreshToken(qryParams)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(m -> {
                    LztLogHelper.iTag(LoginPresenter.class.getSimpleName(), "刷新token完成！");
                    // 刷新成功，保存新token数据
                    _saveTokens(m);
                    thenFunc.accept(true);
                }, e -> {
                    LztLogHelper.iTag(LoginPresenter.class.getSimpleName(), "刷新Token失败，请稍候重试！", e);
                    // Any failure reports false, and the stored tokens are left untouched.
                    thenFunc.accept(false);
                }));
    }

    /**
     * 校验刷新token是否失效
     */
    public boolean checkRefreshToken() {
        // Both values are in seconds, so the sum is scaled to milliseconds, e.g. tokenTime 1000
        // and expireSeconds 3600 give 4,600,000 ms. With both at 0, as after _removeTokens, the
        // method returns false.
        long tokenExpire = (App.one().tokenTime + App.one().expireSeconds) * 1000L;
        return System.currentTimeMillis() <= tokenExpire;
    }
}
