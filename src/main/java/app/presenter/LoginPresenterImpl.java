package app.presenter;

import android.net.Uri;

import app.util2.AppState;
import app.util2.LogHelper;
import app.util2.LoginCallback;
import app.util2.VpnManager;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.AuthApi;
import com.os.soft.lztapp.api.MessageApi;
import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;

import io.reactivex.rxjava3.core.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import retrofit2.HttpException;
import ui.mvp.LoginPresenter;
import ui.mvp.LoginView;

/**
 * Sign-in and account codes: VPN login, then the SSO password login, the authorization code and
 * the token (three redirect-driven steps), then the user and message-service token; SMS codes for
 * the second factor, phone binding and password change.
 */
public class LoginPresenterImpl extends RxPresenter<LoginView> implements LoginPresenter {
    private static final String TAG = "LoginPresenterImpl";
    public static final String REDIRECT = "https://10.203.203.1:7000/redirect/getToken?oauth_callback=" + Uri.encode("https://10.203.203.1:7000/");
    /** VPN domain the accounts belong to. */
    public static final String VPN_DOMAIN = "local";

    private final AuthApi authApi = HttpUtil.initService(app.presenter.LoginPresenter.AUTH_URL, AuthApi.class, new boolean[]{false});
    private final UseInfoApi userApi = HttpUtil.initService("https://10.203.203.1:9010", UseInfoApi.class, new boolean[]{true});
    private final MessageApi msgApi = HttpUtil.initService("https://10.203.203.1:8023", MessageApi.class, new boolean[]{true});
    private String mSession;

    @Override
    public void login(String account, String password, String companyCode) {
        view.showLoading();
        VpnManager.getInstance().startPasswordLogin(account, password, VPN_DOMAIN, new LoginCallback() {
            @Override
            public void onLoginSuccess() {
                oauthLogin(account, password, companyCode);
            }

            @Override
            public void onSecondAuth(String isExistAsync) {
                if (view != null) {
                    view.hideLoading();
                    view.onCodeAction(new HashMap<>(Map.of("vpnSecondAuth", isExistAsync == null ? "" : isExistAsync)));
                }
            }

            @Override
            public void onLoginFailed(int code, String error) {
                if (view != null) {
                    view.hideLoading();
                    view.onLoginRet(false, error);
                }
            }
        });
    }

    /**
     * The SSO steps. A refused login comes back as a redirect whose Location carries msg; an
     * accepted one as a redirect with the session cookie, then the authorize redirect carries
     * code, which /oauth/token turns into the token set.
     */
    void oauthLogin(String account, String password, String verifyCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", account);
        params.put("password", password);
        params.put("loginType", "userPass");
        if (verifyCode != null && !verifyCode.isEmpty()) {
            params.put("verifyCode", verifyCode);
        }
        addSubscribe(authApi.loginPwd(params)
                .onErrorResumeNext(throwable -> {
                    String cookie = "";
                    String errMsg = null;
                    if (throwable instanceof HttpException) {
                        HttpException ex = (HttpException) throwable;
                        if (ex.code() / 100 == 3 && ex.response() != null) {
                            Headers headers = ex.response().headers();
                            cookie = headers.get("Set-Cookie");
                            mSession = cookie;
                            String loc = headers.get("Location");
                            errMsg = loc == null ? null : Uri.parse(loc).getQueryParameter("msg");
                        } else {
                            return Flowable.error(throwable);
                        }
                    } else {
                        return Flowable.error(throwable);
                    }
                    if (errMsg != null && !errMsg.isEmpty()) {
                        return Flowable.error(new Exception(errMsg));
                    }
                    Map<String, String> q = new HashMap<>();
                    q.put("response_type", "code");
                    q.put("client_id", app.presenter.LoginPresenter.CLIENT_ID);
                    q.put("client_secret", app.presenter.LoginPresenter.CLIENT_SECRET);
                    q.put("scope", "all");
                    q.put("redirect_uri", Uri.encode(REDIRECT));
                    return authApi.authCode(q, cookie == null ? "" : cookie);
                })
                .onErrorResumeNext(throwable -> {
                    String code = null;
                    if (throwable instanceof HttpException) {
                        HttpException ex = (HttpException) throwable;
                        if (ex.code() / 100 == 3 && ex.response() != null) {
                            String loc = ex.response().headers().get("Location");
                            if (loc != null && !loc.isEmpty()) {
                                code = loc.replaceAll(".*?=(\\w+)$", "$1");
                            }
                        }
                    }
                    if (code == null || code.isEmpty()) {
                        return Flowable.error(throwable);
                    }
                    Map<String, String> q = new HashMap<>();
                    q.put("grant_type", "authorization_code");
                    q.put("client_id", app.presenter.LoginPresenter.CLIENT_ID);
                    q.put("client_secret", app.presenter.LoginPresenter.CLIENT_SECRET);
                    q.put("scope", "all");
                    q.put("redirect_uri", Uri.encode(REDIRECT));
                    q.put("code", code);
                    return authApi.tokenByCode(q);
                })
                .flatMap(tokens -> {
                    app.presenter.LoginPresenter.saveTokens(tokens, mSession);
                    return userApi.getMyInfo().compose(RxUtil.handleResult());
                })
                .flatMap(user -> {
                    JsonObject p = new JsonObject();
                    p.addProperty("uid", user.getPersonUuid());
                    return msgApi.getMsgToken(p).map(r -> {
                        app.presenter.LoginPresenter.saveUser(user, r.getData());
                        return true;
                    });
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(ok -> {
                    if (view != null) {
                        view.hideLoading();
                        view.onLoginRet(true, "登录成功！");
                    }
                }, e -> {
                    LogHelper.logWarn(TAG, "login failed", e);
                    if (view != null) {
                        view.hideLoading();
                        view.onLoginRet(false, e.getMessage() == null ? "网络异常，请稍后重试" : e.getMessage());
                    }
                }));
    }

    private void code(Flowable<HashMap> call) {
        addSubscribe(call.compose(RxUtil.rxFlowableHelper())
                .subscribe(map -> {
                    if (view != null) view.onCodeAction(map);
                }, e -> {
                    if (view != null) {
                        view.hideLoading();
                        view.showErrorMsg("网络异常，请稍后重试");
                    }
                }));
    }

    private static JsonObject body(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        o.addProperty("isReal", true);
        return o;
    }

    /** SMS code for the second factor, sent to the phone the account has. */
    public void sendRootVerifyCode(String userName, String password) {
        code(authApi.sendVerityUserNameCode(body("username", userName, "password", password)));
    }

    /** Second factor: the password login again, with the SMS code. */
    public void verifyRootLogin(String userName, String password, String verifyCode) {
        view.showLoading();
        oauthLogin(userName, password, verifyCode);
    }

    public void sendBindPhoneCode(String userName, String phone) {
        code(authApi.sendUpdatePhoneCode(body("username", userName, "phoneNumber", phone)));
    }

    public void bindPhone(String userName, String phone, String verifyCode) {
        JsonObject o = new JsonObject();
        o.addProperty("username", userName);
        o.addProperty("phoneNumber", phone);
        o.addProperty("verifyCode", verifyCode);
        addSubscribe(authApi.updatePhone(o)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(map -> {
                    if (view == null) return;
                    Object code = map.get("code");
                    if (code == null || "200".equals(String.valueOf(code))) {
                        view.onPhoneAction();
                    } else {
                        view.showErrorMsg(String.valueOf(map.get("msg")));
                    }
                }, e -> {
                    if (view != null) view.showErrorMsg("网络异常，请稍后重试");
                }));
    }

    /** SMS code before a password change (from the settings). */
    public void sendChangePswCode(String userName, String phone) {
        sendSmsCode(userName, phone);
    }

    /** SMS code before the password change a first login demands. */
    public void sendUpdatePswCode(String userName, String phone) {
        sendSmsCode(userName, phone);
    }

    @Override
    public void sendSmsCode(String account, String phone) {
        addSubscribe(authApi.sendVerityPhoneCode(body("username", account, "phoneNumber", phone))
                .compose(RxUtil.rxFlowableHelper())
                .compose(RxUtil.handleAuthApiResult())
                .subscribe(map -> {
                    if (view != null) view.onCodeAction(map);
                }, e -> {
                    if (view != null) view.showErrorMsg(e.getMessage());
                }));
    }

    @Override
    public void register(String income, String password, String code) {
        view.showErrorMsg("暂不支持注册");
    }

    @Override
    public void sendResetCode(String account, String phone) {
        sendSmsCode(account, phone);
    }

    @Override
    public void checkAccount(String account, String companyCode) {
        if (account == null || account.trim().isEmpty()) {
            view.showErrorMsg("请输入账号");
        }
    }

    @Override
    public void verifyCode(String regCode, String companyCode) {
        if (regCode == null || regCode.trim().isEmpty()) {
            view.showErrorMsg("请输入验证码");
        }
    }
}
