// Stand-in backend part: the user centre of the app's "Me" screens (avatar, profile update, privacy switches), log upload and the web pages the app opens (stubs/server).
package stubs.server;

import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The caller is the user of the dlywxt-token header (or the dlywxt-token / SESSION cookie), looked up in the
 * tables "tokens" {token, userId} and "users" that AuthPart keeps.
 * POST /dlxt/oss/upload/mobile/avatarupload  multipart "file": stored in table "oss_files" {id, name, bytes, userId};
 *                                            answers {"data":[{"accessFilePath":"/dlxt/oss/files/{id}"}]}
 * GET  /dlxt/oss/files/{id}                  the bytes of a stored file
 * POST /dlxt/uc/bn/mobile/user/update        UserBean JSON: the caller's name and profilePicture change
 * GET  /dlxt/uc/bn/mobile/user/auth          the caller's privacy switches {searchAuth, addAuth, phoneAuth} ("1" on, default "1")
 * POST /dlxt/uc/bn/mobile/user/auth/update/{personUuid}  stores the three switches on that user's row (the caller's own only)
 * POST /dlxt/oss/upload/lzt/log              multipart "file": stored in table "log_uploads" {name, bytes, userId}
 * GET  /                                     the web apps' page: names the signed-in user of the dlywxt-token cookie, or asks to sign in
 * The face-match service (FaceRecognizeUtil), apps in table "face_apps" {apiKey, secretKey}:
 * GET  /oauth/2.0/token                      client credentials -> {access_token, expires_in} (table "face_tokens")
 * POST /rest/2.0/face/v3/match               two BASE64 images -> {error_code 0, result {score}}: 100 for the same
 *                                            picture, else the share of equal bytes (a stand-in, no face model)
 */
public class MinePart implements StandInServer.Part {
    private static final Pattern COOKIE = Pattern.compile("(?:^|;\\s*)(dlywxt-token|SESSION)=([^;]*)");
    private static final List<String> SWITCHES = Arrays.asList("searchAuth", "addAuth", "phoneAuth");
    private StandInServer server;

    @Override
    public void register(StandInServer s) {
        server = s;
        s.on("POST", "/dlxt/oss/upload/mobile/avatarupload", r -> {
            Map<String, Object> me = caller(r);
            if (me == null) {
                return map("code", 401, "msg", "未登录");
            }
            for (StandInServer.Multipart part : r.multipart()) {
                if (part.filename != null) {
                    String id = UUID.randomUUID().toString().replace("-", "");
                    s.table("oss_files").add(map("id", id, "name", part.filename, "bytes", part.bytes, "userId", me.get("id")));
                    return map("code", 200, "msg", "ok", "data",
                            List.of(map("accessFilePath", "/dlxt/oss/files/" + id, "fileName", part.filename)));
                }
            }
            return map("code", 400, "msg", "no file", "data", List.of());
        });
        s.onPrefix("GET", "/dlxt/oss/files/", r -> {
            String id = r.path.substring("/dlxt/oss/files/".length());
            for (Map<String, Object> f : s.table("oss_files")) {
                if (id.equals(f.get("id"))) {
                    return new MockResponse().setHeader("Content-Type", "application/octet-stream")
                            .setBody(new Buffer().write((byte[]) f.get("bytes")));
                }
            }
            return new MockResponse().setResponseCode(404);
        });
        s.on("POST", "/dlxt/uc/bn/mobile/user/update", r -> {
            Map<String, Object> me = caller(r);
            if (me == null) {
                return map("errorCode", 200001, "errorMsg", "未登录");
            }
            JsonObject b = r.json();
            if (b.has("personName") && !b.get("personName").isJsonNull()) {
                me.put("name", b.get("personName").getAsString());
            }
            if (b.has("profilePicture") && !b.get("profilePicture").isJsonNull()) {
                me.put("profilePicture", b.get("profilePicture").getAsString());
            }
            return map("errorCode", 200, "errorMsg", "ok", "data", AuthPart.userBean(me));
        });
        s.on("GET", "/dlxt/uc/bn/mobile/user/auth", r -> {
            Map<String, Object> me = caller(r);
            return me == null ? map("errorCode", 200001, "errorMsg", "未登录") : map("errorCode", 200, "errorMsg", "ok", "data", switches(me));
        });
        s.onPrefix("POST", "/dlxt/uc/bn/mobile/user/auth/update/", r -> {
            Map<String, Object> me = caller(r);
            String person = r.path.substring("/dlxt/uc/bn/mobile/user/auth/update/".length());
            if (me == null || !person.equals(String.valueOf(me.get("id")))) {
                return map("errorCode", 200001, "errorMsg", "无权限");
            }
            JsonObject b = r.json();
            for (String k : SWITCHES) {
                if (b.has(k) && !b.get(k).isJsonNull()) {
                    me.put(k, b.get(k).getAsString());
                }
            }
            return map("errorCode", 200, "errorMsg", "ok", "data", switches(me));
        });
        s.on("POST", "/dlxt/oss/upload/lzt/log", r -> {
            Map<String, Object> me = caller(r);
            for (StandInServer.Multipart part : r.multipart()) {
                if (part.filename != null) {
                    s.table("log_uploads").add(map("name", part.filename, "bytes", part.bytes,
                            "userId", me == null ? "" : me.get("id")));
                    return map("code", 200, "msg", "ok", "data", map("fileName", part.filename, "size", part.bytes.length));
                }
            }
            return new MockResponse().setResponseCode(400).setBody("{\"code\":400,\"msg\":\"no file\"}");
        });
        s.on("GET", "/oauth/2.0/token", r -> {
            for (Map<String, Object> app : s.table("face_apps")) {
                if (String.valueOf(app.get("apiKey")).equals(r.query.get("client_id"))
                        && String.valueOf(app.get("secretKey")).equals(r.query.get("client_secret"))) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    s.table("face_tokens").add(map("token", token));
                    return map("access_token", token, "expires_in", 2592000);
                }
            }
            return new MockResponse().setResponseCode(401)
                    .setBody("{\"error\":\"invalid_client\",\"error_description\":\"unknown client id\"}");
        });
        s.on("POST", "/rest/2.0/face/v3/match", r -> {
            String token = r.query.get("access_token");
            if (token == null || s.table("face_tokens").stream().noneMatch(t -> token.equals(t.get("token")))) {
                return map("error_code", 110, "error_msg", "Access token invalid or no longer valid");
            }
            com.google.gson.JsonArray faces = com.google.gson.JsonParser.parseString(r.text()).getAsJsonArray();
            if (faces.size() != 2) {
                return map("error_code", 222001, "error_msg", "two images are needed");
            }
            byte[] a;
            byte[] b;
            try {
                a = java.util.Base64.getMimeDecoder().decode(faces.get(0).getAsJsonObject().get("image").getAsString());
                b = java.util.Base64.getMimeDecoder().decode(faces.get(1).getAsJsonObject().get("image").getAsString());
            } catch (IllegalArgumentException | NullPointerException e) {
                return map("error_code", 222203, "error_msg", "image check fail");
            }
            int same = 0;
            for (int i = 0; i < Math.min(a.length, b.length); i++) {
                same += a[i] == b[i] ? 1 : 0;
            }
            double score = Math.max(a.length, b.length) == 0 ? 0 : 100.0 * same / Math.max(a.length, b.length);
            return map("error_code", 0, "error_msg", "SUCCESS", "result", map("score", score));
        });
        s.on("GET", "/", r -> {
            Map<String, Object> me = caller(r);
            return me == null ? "<html><body><p>请先登录</p></body></html>"
                    : "<html><body><p id=\"user\">" + me.get("name") + "</p></body></html>";
        });
    }

    private Map<String, Object> switches(Map<String, Object> u) {
        Map<String, Object> b = map("id", "0", "personUuid", u.get("id"));
        for (String k : SWITCHES) {
            b.put(k, u.containsKey(k) ? String.valueOf(u.get(k)) : "1");
        }
        return b;
    }

    private Map<String, Object> caller(StandInServer.Request r) {
        String token = r.header("dlywxt-token");
        if (token == null && r.header("Cookie") != null) {
            Matcher m = COOKIE.matcher(r.header("Cookie"));
            while (token == null && m.find()) {
                token = userIdOf(m.group(2)) == null ? null : m.group(2);
            }
        }
        String userId = userIdOf(token);
        if (userId != null) {
            for (Map<String, Object> u : server.table("users")) {
                if (userId.equals(String.valueOf(u.get("id")))) {
                    return u;
                }
            }
        }
        return null;
    }

    private String userIdOf(String token) {
        for (Map<String, Object> t : server.table("tokens")) {
            if (token != null && token.equals(t.get("token"))) {
                return String.valueOf(t.get("userId"));
            }
        }
        return null;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }
}
