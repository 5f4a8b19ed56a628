// Stand-in for the sign-in service (SSO/OAuth), SMS codes, account changes, QR sign-in and the app release service.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

/**
 * Users are the rows of table "users" {id, username, password, name, phone, ...}; they come from
 * the JSON file named by the system property lzt.users (a list of such rows) or are added by tests.
 * Optional row fields: sms2fa (true: the password login also needs an SMS code), vpnSms ("true": the VPN
 * gateway, POST /vpn/auth and /vpn/sms, asks once for an SMS code before the tunnel comes up; vpnTrusted is set after).
 * <p>
 * Sign-in: POST /oauth2/login answers with a redirect — carrying msg on failure, a SESSION cookie
 * on success; GET /oauth/authorize turns the session into a one-time code (redirect to
 * redirect_uri&code=...); POST /oauth/token turns a code or a refresh token into tokens.
 * Tables: "sessions" {session, userId}, "tokens" {token, userId} (access tokens and sessions, the
 * ones the other parts read), "refresh_tokens" {token, userId}, "auth_codes" {code, userId},
 * "sms_codes" {phone, code, purpose, ts} (the codes "sent"), "app_versions" {clientType, version,
 * forceVersion, downUrl}, "qr_logins" / "qr_trusts" {qrCode|qrTrust, status, userId},
 * "password_changes" {userId, newPassword (as sent: RSA-encrypted by the app), ts}.
 */
public class AuthPart implements StandInServer.Part {
    /** Lifetime of an access token, seconds. */
    public static final long EXPIRES_IN = 7200;
    private static final SecureRandom RANDOM = new SecureRandom();
    private StandInServer server;

    @Override
    public void register(StandInServer s) {
        server = s;
        loadUsers();
        s.on("POST", "/oauth2/login", this::login);
        s.on("GET", "/oauth/authorize", this::authorize);
        s.on("POST", "/oauth/token", this::token);
        s.on("GET", "/oauth/check_token", r -> {
            Map<String, Object> u = server.userOfToken(r.query.get("token"));
            return u == null ? map("active", false) : map("active", true, "user_name", u.get("username"));
        });
        s.on("GET", "/dlxt/uc/bn/mobile/user/getInfo", r -> {
            Map<String, Object> u = server.tokenUser(r);
            return u == null ? map("errorCode", 200001, "errorMsg", "未登录") : map("errorCode", 200, "errorMsg", "ok", "data", userBean(u));
        });
        s.on("GET", "/dlxt/uc/auth/getUserMenusAndButtons", r -> {
            Map<String, Object> u = server.tokenUser(r);
            if (u == null) {
                return status("fail", "未登录", null);
            }
            Object menu = u.get("menu");
            return status("success", "ok", map("buttons", menu == null ? "" : String.valueOf(menu)));
        });
        s.on("POST", "/dlxt/sso/sendVerityCode/username", r -> {
            JsonObject b = r.json();
            Map<String, Object> u = byName(str(b, "username"));
            if (u == null || !str(b, "password").equals(str(u.get("password")))) {
                return map("code", "401", "msg", "用户名或密码错误");
            }
            return sendCode(str(u.get("phone")), "login");
        });
        s.on("POST", "/dlxt/sso/sendVerityCode/updatePhone", r -> {
            JsonObject b = r.json();
            if (byName(str(b, "username")) == null) {
                return map("code", "404", "msg", "用户不存在");
            }
            return sendCode(str(b, "phoneNumber"), "updatePhone");
        });
        s.on("POST", "/dlxt/sso/updatePhone", r -> {
            JsonObject b = r.json();
            Map<String, Object> u = byName(str(b, "username"));
            if (u == null) {
                return map("code", "404", "msg", "用户不存在");
            }
            if (!takeCode(str(b, "phoneNumber"), "updatePhone", str(b, "verifyCode"))) {
                return map("code", "400", "msg", "验证码错误");
            }
            u.put("phone", str(b, "phoneNumber"));
            return map("code", "200", "msg", "绑定成功");
        });
        s.on("POST", "/dlxt/sso/sendVerityCode/phoneNumber", r -> {
            JsonObject b = r.json();
            Map<String, Object> u = byName(str(b, "username"));
            if (u == null || !str(b, "phoneNumber").equals(str(u.get("phone")))) {
                return status("fail", "用户名与手机号不匹配", null);
            }
            sendCode(str(u.get("phone")), "password");
            return status("success", "短信已发送", map("phoneNumber", str(u.get("phone"))));
        });
        s.on("POST", "/dlxt/sso/updatePassword", r -> {
            String err = changePassword(r.json());
            return err == null ? status("success", "修改成功", map("username", str(r.json(), "username"))) : status("fail", err, null);
        });
        // the settings' password change goes through the VPN's tunnelled request to the gateway root
        s.on("POST", "/", r -> {
            String err = changePassword(r.json());
            return err == null ? map("code", "200", "msg", "修改成功") : map("code", "400", "msg", err);
        });
        // the VPN gateway (the VPN client stand-in asks it): users with vpnSms pass an SMS code once
        s.on("POST", "/vpn/auth", r -> {
            Map<String, Object> u = byName(str(r.json(), "username"));
            if (u != null && "true".equals(str(u.get("vpnSms"))) && !"true".equals(str(u.get("vpnTrusted")))) {
                sendCode(str(u.get("phone")), "vpn");
                return map("next", "sms", "phone", str(u.get("phone")));
            }
            return map("next", "ok");
        });
        s.on("POST", "/vpn/sms", r -> {
            JsonObject b = r.json();
            Map<String, Object> u = byName(str(b, "username"));
            if (u == null || !takeCode(str(u.get("phone")), "vpn", str(b, "code"))) {
                return map("ok", false, "msg", "验证码错误");
            }
            u.put("vpnTrusted", "true");
            return map("ok", true);
        });
        s.on("GET", "/dlxt/release/app/checkVersion", r -> {
            String type = r.query.getOrDefault("clientType", "");
            for (Map<String, Object> v : s.table("app_versions")) {
                if (type.equals(str(v.get("clientType")))) {
                    return status("success", "ok", v);
                }
            }
            return status("fail", "没有发布的版本", null);
        });
        // QR sign-in of a PC: the PC side makes the code, the app scans, then authorizes or cancels
        s.on("GET", "/dlxt/sso/qrLogin/generate", r -> {
            // the form the app's scanner takes for a sign-in code (QRCodeResultUtil): its type as the app compares it, an id, a check
            String id = UUID.randomUUID().toString().replace("-", "");
            String code = "eHRzc3FybGc=." + id + "." + Integer.toHexString(id.hashCode());
            s.table("qr_logins").add(row("qrCode", code, "status", "new"));
            return status("success", "ok", map("qrCode", code));
        });
        s.on("GET", "/dlxt/sso/qrLogin/state", r -> {
            Map<String, Object> q = find("qr_logins", "qrCode", r.query.get("qrCode"));
            return q == null ? status("fail", "二维码不存在", null) : status("success", "ok", q);
        });
        s.on("POST", "/dlxt/sso/qrLogin/scan", r -> qrStep(r, "qr_logins", "qrCode", "new", "scanned"));
        s.on("POST", "/dlxt/sso/qrLogin/authorize", r -> qrStep(r, "qr_logins", "qrCode", "scanned", "confirmed"));
        s.on("POST", "/dlxt/sso/qrLogin/cancel", r -> qrStep(r, "qr_logins", "qrCode", null, "cancelled"));
        // trust sign-in asked by another device: the request is pushed to the app as a message
        s.on("POST", "/dlxt/sso/qrTrust/authorize", r -> qrStep(r, "qr_trusts", "qrTrust", "new", "confirmed"));
        s.on("POST", "/dlxt/sso/qrTrust/cancel", r -> qrStep(r, "qr_trusts", "qrTrust", null, "cancelled"));
    }

    /** Users from the JSON file named by -Dlzt.users, when given. */
    private void loadUsers() {
        String file = System.getProperty("lzt.users");
        if (file == null || file.isEmpty()) {
            return;
        }
        try {
            List<Map<String, Object>> rows = StandInServer.GSON.fromJson(
                    new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8),
                    new TypeToken<List<Map<String, Object>>>() { }.getType());
            server.table("users").addAll(rows);
        } catch (Exception e) {
            throw new IllegalStateException("lzt.users: " + file, e);
        }
    }

    private Object login(StandInServer.Request r) {
        Map<String, String> p = r.params();
        Map<String, Object> u = byName(p.getOrDefault("username", ""));
        if (u == null || !p.getOrDefault("password", "").equals(str(u.get("password")))) {
            return redirect("/login?msg=" + enc("用户名或密码错误"), null);
        }
        if (Boolean.TRUE.equals(u.get("sms2fa"))
                && !takeCode(str(u.get("phone")), "login", p.getOrDefault("verifyCode", ""))) {
            return redirect("/login?msg=" + enc("请输入短信验证码"), null);
        }
        String session = newToken();
        server.table("sessions").add(row("session", session, "userId", str(u.get("id"))));
        server.table("tokens").add(row("token", session, "userId", str(u.get("id"))));
        return redirect("/", "SESSION=" + session + "; Path=/; HttpOnly");
    }

    private Object authorize(StandInServer.Request r) {
        Matcher m = Pattern.compile("SESSION=([^;\\s]+)").matcher(String.valueOf(r.header("Cookie")));
        Map<String, Object> sess = m.find() ? find("sessions", "session", m.group(1)) : null;
        if (sess == null) {
            return new MockResponse().setResponseCode(401).setBody("{\"error\":\"unauthorized\"}");
        }
        String code = newToken().substring(0, 12);
        server.table("auth_codes").add(row("code", code, "userId", sess.get("userId")));
        String redirect = r.query.getOrDefault("redirect_uri", "/");
        return redirect(redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code, null);
    }

    private Object token(StandInServer.Request r) {
        Map<String, String> p = r.params();
        String userId;
        if ("authorization_code".equals(p.get("grant_type"))) {
            Map<String, Object> c = find("auth_codes", "code", p.get("code"));
            if (c == null) {
                return new MockResponse().setResponseCode(400).setBody("{\"error\":\"invalid_grant\"}");
            }
            server.table("auth_codes").remove(c);
            userId = str(c.get("userId"));
        } else if ("refresh_token".equals(p.get("grant_type"))) {
            Map<String, Object> t = find("refresh_tokens", "token", p.get("refresh_token"));
            if (t == null) {
                return new MockResponse().setResponseCode(401).setBody("{\"error\":\"invalid_token\"}");
            }
            server.table("refresh_tokens").remove(t);
            userId = str(t.get("userId"));
        } else {
            return new MockResponse().setResponseCode(400).setBody("{\"error\":\"unsupported_grant_type\"}");
        }
        String access = newToken();
        String refresh = newToken();
        server.table("tokens").add(row("token", access, "userId", userId));
        server.table("refresh_tokens").add(row("token", refresh, "userId", userId));
        return map("access_token", access, "refresh_token", refresh, "expires_in", EXPIRES_IN, "token_type", "bearer");
    }

    /** Checks the SMS code and stores the new password; the error text, or null when done. */
    private String changePassword(JsonObject b) {
        Map<String, Object> u = byName(str(b, "username"));
        if (u == null) {
            return "用户不存在";
        }
        if (!takeCode(str(u.get("phone")), "password", str(b, "verifyCode"))) {
            return "验证码错误";
        }
        String pwd = str(b, "newPassword");
        if (pwd.isEmpty() || !pwd.equals(str(b, "validPassword"))) {
            return "两次输入的密码不一致";
        }
        server.table("password_changes").add(row("userId", str(u.get("id")), "newPassword", pwd, "ts", System.currentTimeMillis()));
        u.put("password", pwd);
        return null;
    }

    private Object qrStep(StandInServer.Request r, String table, String key, String from, String to) {
        Map<String, Object> me = server.tokenUser(r);
        if (me == null) {
            return status("fail", "未登录", null);
        }
        Map<String, Object> q = find(table, key, str(r.json(), key));
        if (q == null) {
            return status("fail", "二维码已失效", null);
        }
        if (from != null && !from.equals(q.get("status"))) {
            return status("fail", "二维码状态不正确", null);
        }
        q.put("status", to);
        q.put("userId", str(me.get("id")));
        return status("success", "ok", q);
    }

    private Map<String, Object> sendCode(String phone, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        server.table("sms_codes").add(row("phone", phone, "code", code, "purpose", purpose, "ts", System.currentTimeMillis()));
        return map("code", "200", "msg", "短信已发送");
    }

    /** True (and the code is used up) when code is the last one sent to phone for purpose. */
    private boolean takeCode(String phone, String purpose, String code) {
        List<Map<String, Object>> codes = server.table("sms_codes");
        for (int i = codes.size() - 1; i >= 0; i--) {
            Map<String, Object> c = codes.get(i);
            if (phone.equals(c.get("phone")) && purpose.equals(c.get("purpose"))) {
                if (code != null && code.equals(c.get("code"))) {
                    codes.remove(c);
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    private Map<String, Object> byName(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (Map<String, Object> u : server.table("users")) {
            if (name.equals(str(u.get("username"))) || name.equals(str(u.get("phone")))) {
                return u;
            }
        }
        return null;
    }

    private Map<String, Object> find(String table, String key, Object value) {
        if (value == null) {
            return null;
        }
        for (Map<String, Object> row : server.table(table)) {
            if (String.valueOf(value).equals(str(row.get(key)))) {
                return row;
            }
        }
        return null;
    }

    /** The user as the user centre describes them (UserBean). */
    static Map<String, Object> userBean(Map<String, Object> u) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("personUuid", str(u.get("id")));
        b.put("personName", u.get("name"));
        b.put("accountName", u.get("username"));
        b.put("accountUuid", u.containsKey("accountUuid") ? u.get("accountUuid") : str(u.get("id")));
        b.put("phoneNumber", u.get("phone"));
        for (String k : new String[]{"orgUuid", "orgName", "depUuid", "depName", "jobName", "profilePicture"}) {
            if (u.containsKey(k)) {
                b.put(k, u.get(k));
            }
        }
        // the organisation the user is working in now: their own
        b.put("currentOrgUuid", u.get("orgUuid"));
        b.put("currentOrgName", u.get("orgName"));
        b.put("currentDepUuid", u.get("depUuid"));
        b.put("imActivation", 1);
        return b;
    }

    private static MockResponse redirect(String location, String cookie) {
        MockResponse m = new MockResponse().setResponseCode(302).setHeader("Location", location);
        if (cookie != null) {
            m.setHeader("Set-Cookie", cookie);
        }
        return m;
    }

    private static Map<String, Object> status(String status, String message, Object data) {
        return map("status", status, "message", message, "data", data);
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> row(Object... kv) {
        return new java.util.concurrent.ConcurrentHashMap<>(nonNull(map(kv)));
    }

    private static Map<String, Object> nonNull(Map<String, Object> m) {
        m.values().removeIf(v -> v == null);
        return m;
    }
}
