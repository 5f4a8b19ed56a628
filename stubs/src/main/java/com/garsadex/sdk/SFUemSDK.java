// Stand-in for the VPN client: a password login with both fields filled in connects (status 3) and keeps a
// ticket in the app's preferences, so a later start reconnects by ticket; logout drops it. When the host setting
// names the stand-in server, its VPN gateway (/vpn/auth, /vpn/sms) may ask for an SMS code first. Tunnelled
// requests go out as plain HTTP POSTs.
package com.garsadex.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.garsadex.sdk.base.SFAuthResultListener;
import com.garsadex.sdk.base.SFAuthType;
import com.garsadex.sdk.base.SFBaseMessage;
import com.garsadex.sdk.base.SFCommonHttpsRequestListener;
import com.garsadex.sdk.base.SFLogoutListener;
import com.garsadex.sdk.base.SFLogoutType;
import com.garsadex.sdk.base.SFSmsMessage;
import com.os.soft.lztapp.core.util.ServerHost;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class SFUemSDK {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_ONLINE = 3;
    private static final SFUemSDK INSTANCE = new SFUemSDK();
    private SFAuthResultListener authListener;
    private SFLogoutListener logoutListener;
    private int status = STATUS_NONE;
    /** The user (and domain) of a password login that waits for its SMS code. */
    private String pendingUser;
    private String pendingDomain;
    private final SFAuth auth = new SFAuth();

    public static SFUemSDK getInstance() {
        return INSTANCE;
    }

    public void setAuthResultListener(SFAuthResultListener listener) {
        this.authListener = listener;
    }

    public void registerLogoutListener(SFLogoutListener listener) {
        this.logoutListener = listener;
    }

    public Integer getAuthStatus() {
        return status;
    }

    private SharedPreferences prefs() {
        Context c = SFMobileSecuritySDK.getInstance().context;
        return c == null ? null : c.getSharedPreferences("sf_vpn_ticket", Context.MODE_PRIVATE);
    }

    public void startPasswordAuth(String username, String password, String domain) {
        SFBaseMessage msg = new SFBaseMessage();
        msg.currentAuthType = SFAuthType.AUTH_TYPE_PASSWORD;
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            msg.mErrCode = 1;
            msg.mErrStr = "用户名或密码为空";
            status = STATUS_NONE;
            if (authListener != null) authListener.onAuthFailed(msg);
            return;
        }
        com.google.gson.JsonObject asked = gateway("/vpn/auth", "username", username, "password", password);
        if (asked != null && asked.has("next") && "sms".equals(asked.get("next").getAsString())) {
            // the gateway wants the SMS code it sent before the tunnel comes up
            pendingUser = username;
            pendingDomain = domain;
            status = STATUS_NONE;
            if (authListener != null) authListener.onAuthProgress(SFAuthType.AUTH_TYPE_SMS, new SFSmsMessage(asked.get("phone").getAsString()));
            return;
        }
        online(username, domain, msg);
    }

    private void online(String username, String domain, SFBaseMessage msg) {
        pendingUser = null;
        status = STATUS_ONLINE;
        SharedPreferences p = prefs();
        if (p != null) p.edit().putString("ticket", username + "@" + domain).apply();
        if (authListener != null) authListener.onAuthSuccess(msg);
    }

    /** Asks the stand-in server's VPN gateway (JSON body of the key/value pairs); null when there is none. */
    private static com.google.gson.JsonObject gateway(String path, String... kv) {
        String base = System.getProperty(ServerHost.PROPERTY);
        if (base == null || base.isEmpty()) {
            return null;
        }
        try {
            com.google.gson.JsonObject body = new com.google.gson.JsonObject();
            for (int i = 0; i + 1 < kv.length; i += 2) {
                body.addProperty(kv[i], kv[i + 1]);
            }
            HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (c.getResponseCode() >= 400) {
                return null;
            }
            try (InputStream in = c.getInputStream()) {
                return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** The SMS step of a login that asked for it: any non-empty code completes the login. */
    public void doSecondaryAuth(SFAuthType type, java.util.Map<String, String> params) {
        SFBaseMessage msg = new SFBaseMessage();
        msg.currentAuthType = type;
        String code = params == null ? null : params.get("svpn_inputsms");
        if (code == null || code.isEmpty()) {
            msg.mErrCode = 2;
            msg.mErrStr = "验证码为空";
            if (authListener != null) authListener.onAuthFailed(msg);
            return;
        }
        if (pendingUser != null) {
            com.google.gson.JsonObject checked = gateway("/vpn/sms", "username", pendingUser, "code", code);
            if (checked != null && !(checked.has("ok") && checked.get("ok").getAsBoolean())) {
                msg.mErrCode = 2;
                msg.mErrStr = checked.has("msg") ? checked.get("msg").getAsString() : "验证码错误";
                if (authListener != null) authListener.onAuthFailed(msg);
                return;
            }
            online(pendingUser, pendingDomain, msg);
            return;
        }
        status = STATUS_ONLINE;
        if (authListener != null) authListener.onAuthSuccess(msg);
    }

    /** Reconnects with the ticket of an earlier password login; false when there is none. */
    public boolean startAutoTicket() {
        SharedPreferences p = prefs();
        if (p != null && p.getString("ticket", null) != null) {
            status = STATUS_ONLINE;
            return true;
        }
        return false;
    }

    public void logout() {
        status = STATUS_NONE;
        SharedPreferences p = prefs();
        if (p != null) p.edit().remove("ticket").apply();
        if (logoutListener != null) {
            SFBaseMessage msg = new SFBaseMessage();
            logoutListener.onLogout(SFLogoutType.LOGOUT_TYPE_USER, msg);
        }
    }

    public SFAuth getSFAuth() {
        return auth;
    }

    public static class SFAuth {
        public void commonHttpsRequest(String url, String account, String data, SFCommonHttpsRequestListener listener) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                SFBaseMessage result = new SFBaseMessage();
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(ServerHost.rewrite(url)).openConnection();
                    c.setRequestProperty("X-Account", account);
                    if (data != null) {
                        c.setDoOutput(true);
                        c.setRequestMethod("POST");
                        try (OutputStream out = c.getOutputStream()) {
                            out.write(data.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    int code = c.getResponseCode();
                    InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
                    result.mServerInfo = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    result.mErrCode = code < 400 ? 0 : code;
                } catch (Exception e) {
                    result.mErrCode = -1;
                    result.mErrStr = String.valueOf(e.getMessage());
                }
                main.post(() -> listener.onRequestResult(result));
            }).start();
        }
    }
}
