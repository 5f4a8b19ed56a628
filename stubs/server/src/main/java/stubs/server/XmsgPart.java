// Stand-in for the message module's platform (/xmessage-cms/...): login, token, system settings, a licence service that always refuses, users, messages, groups, files and GPS reports, plus the messaging SDK's signalling socket.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.WebSocket;
import okhttp3.mockwebserver.MockResponse;

/**
 * Every /xmessage-cms reply is the platform envelope {"code","msg","data"}: code "0" carries the
 * result, any other code an error the module shows. Users are the rows of table "users" (AuthPart:
 * id, username, password, name, phone); the module sees them as resources (resId = id, account =
 * username, number = the row's "number" or its phone).
 * <p>
 * Tables: "xmsg_codes" {codeId, user, salt} (password login salts), "xmsg_tokens" {token, userId,
 * ctgt}, "xmsg_messages" {msgId, from, to, group, msgType, msgData, time, seq, readBy, favouredBy,
 * deletedFor, withdraw}, "xmsg_groups" {resId, name, number, type, ownerId, members}, "xmsg_files"
 * {indexCode, name, bytes}, "xmsg_gps" (reports as sent), "xmsg_config" (one row of limits, read
 * as given). The licence service stands in for a licence server and always refuses: licenseInfo
 * answers "not authorised" and home/license/get an empty list, so the licence-gated features stay off.
 * <p>
 * The messaging SDK stand-in registers on the socket /xmsg/sdk?user=&lt;resId&gt;&amp;code=&lt;registCode&gt;
 * and sends {"to": id, "message": json}; each message is stored and passed to the receiver's
 * socket (and to every member of a group) as {"from": id, "message": json} (a chat message with "type":"msg"); the sender's own socket hears
 * {"type":"send_ack","msgId","sessionId"} once a message is kept. Users are resources of type "", the
 * value the module's person checks compare a user's type with (hidden in the first commit).
 */
public class XmsgPart implements StandInServer.Part {
    static final String API = "/xmessage-cms/api/v1";
    private static final SecureRandom RANDOM = new SecureRandom();
    private StandInServer server;
    private final Map<String, List<WebSocket>> sdkSockets = new HashMap<>();
    /** Talk session number -> the user who holds the right to speak. */
    private final Map<String, String> floors = new HashMap<>();
    private long seq;

    @Override
    public void register(StandInServer s) {
        PARTS.put(s, this);
        server = s;
        s.on("POST", API + "/auth/encryptParam/get", this::encryptParam);
        s.on("POST", API + "/auth/login", this::login);
        s.on("POST", API + "/auth/login/by_account", this::loginByAccount);
        s.on("POST", API + "/auth/logout", r -> {
            server.table("xmsg_tokens").removeIf(t -> t.get("ctgt").equals(str(r.json(), "ctgt")));
            return ok(null);
        });
        s.on("POST", API + "/auth/token/get", r -> {
            Map<String, Object> u = caller(r);
            return u == null ? fail("0x01900002", "token失效，请重新登录") : ok(map("token", newToken(u).get("token")));
        });
        s.on("POST", API + "/auth/login/status/modify", r -> ok(null));
        s.on("POST", API + "/home/config/get", r -> ok(config()));
        s.on("POST", API + "/home/license/get", r -> ok(map("total", 0, "list", new ArrayList<>())));
        s.onPrefix("GET", "/bic/licenseService/v1/component/", r -> {
            String component = r.path.substring("/bic/licenseService/v1/component/".length()).replace("/licenseInfo", "");
            return fail("0x00052301", "组件" + component + "未授权");
        });
        s.on("POST", API + "/resource/users/get_all", this::allUsers);
        s.on("POST", API + "/resource/get/by_id", r -> {
            Map<String, Object> res = resource(str(r.json(), "id"));
            return res == null ? fail("0x01900404", "资源不存在") : ok(res);
        });
        s.on("POST", API + "/resource/user/get/by_number", r -> {
            Map<String, Object> u = userByNumber(str(r.json(), "number"));
            return u == null ? fail("0x01900404", "用户不存在") : ok(userRes(u));
        });
        s.on("POST", API + "/message/unread/get", r -> ok(map("list", unread(str(r.json(), "resId")))));
        s.on("POST", API + "/message/get", this::history);
        s.on("POST", API + "/message/status/update", r -> {
            JsonObject b = r.json();
            String me = str(b, "resId");
            for (Map<String, Object> m : conversation(me, str(b, "sessionId"))) {
                readers(m).add(me);
            }
            return ok(null);
        });
        s.on("POST", API + "/message/read/info", this::readInfo);
        s.on("POST", API + "/message/delete", r -> {
            JsonObject b = r.json();
            for (Map<String, Object> m : conversation(str(b, "resId"), str(b, "sessionId"))) {
                list(m, "deletedFor").add(str(b, "resId"));
            }
            return ok(null);
        });
        s.on("POST", API + "/message/delete/by_id", r -> {
            Map<String, Object> m = message(str(r.json(), "msgId"));
            if (m != null) {
                list(m, "deletedFor").add(str(r.json(), "resId"));
            }
            return ok(null);
        });
        s.on("POST", API + "/message/favourite/add", r -> {
            Map<String, Object> m = message(str(r.json(), "msgId"));
            if (m == null) {
                return fail("0x01900404", "消息不存在");
            }
            list(m, "favouredBy").add(str(r.json(), "resId"));
            return ok(null);
        });
        s.on("POST", API + "/message/favourite/delete", r -> {
            Map<String, Object> m = message(str(r.json(), "msgId"));
            if (m != null) {
                list(m, "favouredBy").remove(str(r.json(), "resId"));
            }
            return ok(null);
        });
        s.on("POST", API + "/message/favourite/get", r -> {
            String me = str(r.json(), "resId");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> m : server.table("xmsg_messages")) {
                if (list(m, "favouredBy").contains(me)) {
                    list.add(bean(m, me));
                }
            }
            return ok(map("total", list.size(), "list", list));
        });
        s.on("POST", "/xmessage-cms/api/cmsService/v1/rcs/withdraw_msg", r -> {
            Map<String, Object> m = message(str(r.json(), "msgId"));
            if (m == null) {
                return fail("0x01900404", "消息不存在");
            }
            m.put("withdraw", 1);
            return ok(null);
        });
        // a camera share card asks by its message id for the camera the message shared
        s.on("POST", API + "/shared_cam/expire/query", r -> {
            Map<String, Object> m = message(str(r.json(), "id"));
            if (m == null || !"share".equals(m.get("msgType"))) {
                return fail("0x01900404", "分享不存在");
            }
            return ok(map("indexCode", ((Map<?, ?>) m.get("msgData")).get("cameraIndexCode")));
        });
        s.on("POST", API + "/group/create", this::createGroup);
        s.on("POST", API + "/group/get/by_id", r -> {
            String id = str(r.json(), "groupId").isEmpty() ? str(r.json(), "id") : str(r.json(), "groupId");
            Map<String, Object> g = group(id);
            return g == null ? fail("0x01900404", "资源不存在。") : ok(groupInfo(g));
        });
        s.on("POST", API + "/group/update", this::updateGroup);
        s.on("POST", API + "/group/quit", r -> {
            Map<String, Object> g = group(str(r.json(), "groupId"));
            if (g == null) {
                return fail("0x01900404", "群组不存在");
            }
            list(g, "members").remove(str(r.json(), "resId"));
            return ok(null);
        });
        s.on("POST", API + "/group/delete", r -> {
            boolean removed = server.table("xmsg_groups").removeIf(g -> g.get("resId").equals(str(r.json(), "groupId")));
            return removed ? ok(null) : fail("0x01900404", "群组不存在");
        });
        s.on("POST", API + "/client/gps/report", r -> {
            Map<String, Object> row = new LinkedHashMap<>(StandInServer.GSON.fromJson(r.json(), Map.class));
            server.table("xmsg_gps").add(row);
            return ok(null);
        });
        // push-to-talk: one speaker at a time per talk session (the number the talk was placed to)
        s.on("POST", API + "/twoway/talk/apply", r -> {
            String session = str(r.json(), "groupId");
            String me = str(r.json(), "userId");
            synchronized (floors) {
                String holder = floors.get(session);
                if (holder != null && !holder.equals(me)) {
                    Map<String, Object> u = user(holder);
                    return fail("0x01900601", (u == null ? holder : u.get("name")) + "正在发言");
                }
                floors.put(session, me);
            }
            return ok(null);
        });
        s.on("POST", API + "/twoway/talk/release", r -> {
            synchronized (floors) {
                floors.remove(str(r.json(), "groupId"), str(r.json(), "userId"));
            }
            return ok(null);
        });
        s.on("POST", API + "/file/upload", this::upload);
        s.on("GET", API + "/file/download", r -> {
            for (Map<String, Object> f : server.table("xmsg_files")) {
                if (f.get("indexCode").equals(r.query.get("indexCode"))) {
                    return new MockResponse().setHeader("Content-Type", "application/octet-stream")
                            .setHeader("Content-Disposition", "attachment;filename=\"" + f.get("name") + "\"")
                            .setBody(new okio.Buffer().write((byte[]) f.get("bytes")));
                }
            }
            return new MockResponse().setResponseCode(404);
        });
        s.onSocket("/xmsg/sdk", new StandInServer.SocketHandler() {
            @Override
            public void opened(StandInServer.Request request, WebSocket socket) {
                String user = request.query.get("user");
                if (user == null || !registered(user, request.query.get("code"))) {
                    socket.close(4403, "register refused");
                    return;
                }
                synchronized (sdkSockets) {
                    sdkSockets.computeIfAbsent(user, k -> new ArrayList<>()).add(socket);
                }
                socket.send("{\"register\":\"0\"}");
            }

            @Override
            public void message(StandInServer.Request request, WebSocket socket, String text) {
                JsonObject sent = com.google.gson.JsonParser.parseString(text).getAsJsonObject();
                if (sent.has("call")) {
                    call(request.query.get("user"), sent);
                } else {
                    deliver(request.query.get("user"), str(sent, "to"), str(sent, "message"));
                }
            }

            @Override
            public void closed(StandInServer.Request request, WebSocket socket) {
                synchronized (sdkSockets) {
                    List<WebSocket> list = sdkSockets.get(request.query.get("user"));
                    if (list != null) {
                        list.remove(socket);
                    }
                }
            }
        });
    }

    // ---- login ----

    private Object encryptParam(StandInServer.Request r) {
        String salt = Long.toHexString(RANDOM.nextLong());
        String codeId = UUID.randomUUID().toString();
        server.table("xmsg_codes").add(map("codeId", codeId, "user", str(r.json(), "userName"), "salt", salt));
        return ok(map("salt", salt, "codeId", codeId));
    }

    /** The password arrives as sha256(password + salt) of the salt handed out under codeId. */
    private Object login(StandInServer.Request r) {
        JsonObject b = r.json();
        String name = str(b, "userName");
        Map<String, Object> code = null;
        for (Map<String, Object> c : server.table("xmsg_codes")) {
            if (c.get("codeId").equals(str(b, "codeId")) && name.equals(c.get("user"))) {
                code = c;
            }
        }
        if (code == null) {
            return fail("0x01900011", "登录参数已失效，请重新登录");
        }
        server.table("xmsg_codes").remove(code);
        Map<String, Object> u = userByAccount(name);
        if (u == null || !sha256(u.get("password") + String.valueOf(code.get("salt"))).equalsIgnoreCase(str(b, "password"))) {
            return fail("0x01900012", "用户名或密码错误");
        }
        return ok(loginBean(u));
    }

    private Object loginByAccount(StandInServer.Request r) {
        Map<String, Object> u = userByAccount(str(r.json(), "userName"));
        String hostToken = r.header("Token");
        if (u != null && hostToken != null && !hostToken.isEmpty()) {
            // the host's sign-in token the module presents (single sign-on) stands for this user from now on
            server.table("xmsg_tokens").add(map("token", hostToken, "userId", id(u), "ctgt", UUID.randomUUID().toString()));
        }
        return u == null ? fail("0x01900013", "用户不存在") : ok(loginBean(u));
    }

    private Map<String, Object> loginBean(Map<String, Object> u) {
        Map<String, Object> token = newToken(u);
        Map<String, Object> sip = map("ip", "127.0.0.1", "port", 5060);
        return map("resId", id(u), "account", u.get("username"), "name", u.get("name"), "number", number(u),
                "displayNumber", number(u), "phoneNumber", u.get("phone"), "deptCode", u.get("depUuid"),
                "deptPath", u.get("deptPath"), "token", token.get("token"), "ctgt", token.get("ctgt"),
                "ssoId", token.get("ctgt"), "multiRouteId", "1", "registCode", token.get("ctgt"),
                "sipTransProtocol", "TCP", "rcsSipAddress", sip, "rcsSipTcpAddress", sip, "rcsSipTlsAddress", sip,
                "mpsAddressList", List.of(map("key", "websocketPort", "netprotocol", "ws", "ip", "127.0.0.1", "port", 8443)));
    }

    private Map<String, Object> newToken(Map<String, Object> u) {
        Map<String, Object> t = map("token", UUID.randomUUID().toString(), "userId", id(u), "ctgt", UUID.randomUUID().toString());
        server.table("xmsg_tokens").add(t);
        return t;
    }

    /** The user whose token the request carries (header Token or token). */
    private Map<String, Object> caller(StandInServer.Request r) {
        String token = r.header("Token") != null ? r.header("Token") : r.header("token");
        for (Map<String, Object> t : server.table("xmsg_tokens")) {
            if (t.get("token").equals(token) || t.get("ctgt").equals(str(r.json(), "ctgt"))) {
                return user(String.valueOf(t.get("userId")));
            }
        }
        return null;
    }

    private boolean registered(String user, String code) {
        for (Map<String, Object> t : server.table("xmsg_tokens")) {
            if (t.get("userId").equals(user) && t.get("ctgt").equals(code)) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> config() {
        Map<String, Object> c = map("groupMemberLimit", 50, "groupVoiceCallLimit", 9, "groupVideoCallLimit", 9,
                "fileSizeLimit", 50, "messageTextLengthLimit", 300, "messageVoiceDurationLimit", 60,
                "messageVideoDurationLimit", 30, "messageWithdrawTime", 120);
        for (Map<String, Object> row : server.table("xmsg_config")) {
            c.putAll(row);
        }
        return c;
    }

    // ---- users ----

    private Object allUsers(StandInServer.Request r) {
        JsonObject b = r.json();
        int pageNo = Math.max(1, b.has("pageNo") ? b.get("pageNo").getAsInt() : 1);
        int pageSize = Math.max(1, b.has("pageSize") ? b.get("pageSize").getAsInt() : 100);
        List<Map<String, Object>> users = server.table("users");
        List<Object> page = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(users.size(), pageNo * pageSize); i++) {
            page.add(userRes(users.get(i)));
        }
        return ok(map("pageNo", pageNo, "pageSize", pageSize, "total", users.size(), "list", page));
    }

    private Map<String, Object> userRes(Map<String, Object> u) {
        return map("resId", id(u), "account", u.get("username"), "name", u.get("name"), "number", number(u),
                "displayNumber", number(u), "phoneNumber", u.get("phone"), "type", "", "status", 1,
                "deptCode", u.get("depUuid"), "sendMessage", true, "callAudio", true, "callVideo", true,
                "callTwoWayTalk", true, "callPhone", true);
    }

    /** A user or group as resource/get/by_id answers: {type, resData}. */
    private Map<String, Object> resource(String id) {
        Map<String, Object> u = user(id);
        if (u != null) {
            return map("type", 1, "resData", userRes(u));
        }
        Map<String, Object> g = group(id);
        return g == null ? null : map("type", 6100, "resData", groupInfo(g));
    }

    private Map<String, Object> user(String id) {
        for (Map<String, Object> u : server.table("users")) {
            if (id(u).equals(id)) {
                return u;
            }
        }
        return null;
    }

    private Map<String, Object> userByAccount(String name) {
        for (Map<String, Object> u : server.table("users")) {
            if (String.valueOf(u.get("username")).equals(name)) {
                return u;
            }
        }
        return null;
    }

    private Map<String, Object> userByNumber(String number) {
        for (Map<String, Object> u : server.table("users")) {
            if (number(u).equals(number)) {
                return u;
            }
        }
        return null;
    }

    private static String id(Map<String, Object> u) {
        return String.valueOf(u.get("id"));
    }

    private static String number(Map<String, Object> u) {
        Object n = u.get("number") != null ? u.get("number") : u.get("phone");
        return n == null ? id(u) : String.valueOf(n);
    }

    // ---- messages ----

    /** Stores a message the SDK sent and passes it on to the receiver (every member for a group). */
    void deliver(String from, String to, String message) {
        JsonObject body = com.google.gson.JsonParser.parseString(message).getAsJsonObject();
        if ("group_call_invite".equals(str(body, "type"))) {
            inviteMore(from, to, str(body, "members"));
            return;
        }
        if (body.has("broadcastId")) {
            // a broadcast the platform sends from its publisher's device reaches the receiver as it is
            push(to, StandInServer.GSON.toJson(map("from", from, "message", message)));
            return;
        }
        Map<String, Object> g = group(to);
        // the chat screens address a user or group by its number; messages are kept by resId
        Map<String, Object> byNumber = g == null ? userByNumber(to) : null;
        to = g != null ? String.valueOf(g.get("resId")) : byNumber != null ? id(byNumber) : to;
        Map<String, Object> m = map("msgId", body.has("msgId") ? str(body, "msgId") : UUID.randomUUID().toString(),
                "from", from, "to", to, "group", g != null, "msgType", str(body, "msgType"),
                "msgData", body.has("msgData") ? StandInServer.GSON.fromJson(body.get("msgData"), Map.class) : new HashMap<>(),
                "time", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).format(new Date()),
                "seq", nextSeq(), "readBy", new ArrayList<>(List.of(from)), "favouredBy", new ArrayList<>(),
                "deletedFor", new ArrayList<>(), "withdraw", 0);
        // only chat messages (they carry a msgType) are kept, and their sender hears that they were ("send_ack");
        // other SDK signalling is passed on as it is
        boolean chat = !str(body, "msgType").isEmpty();
        if (chat) {
            server.table("xmsg_messages").add(m);
            push(from, StandInServer.GSON.toJson(map("from", to, "message", StandInServer.GSON.toJson(
                    map("type", "send_ack", "msgId", m.get("msgId"), "sessionId", to)))));
        }
        List<Object> receivers = g != null ? list(g, "members") : List.of(to);
        for (Object receiver : receivers) {
            if (!from.equals(receiver)) {
                Map<String, Object> passed = bean(m, String.valueOf(receiver));
                if (chat) {
                    passed.put("type", "msg"); // a chat message: the open chat screen adds it (MessageType.REV_TYPE_MSG)
                }
                push(String.valueOf(receiver), StandInServer.GSON.toJson(map("from", from, "message",
                        StandInServer.GSON.toJson(passed))));
            }
        }
    }

    // ---- call signalling (no media: invite, ring, answer, refuse, hang up) ----

    /** SDK call states and end codes as the module reads them (XmsgSdk.UserCallingCallback, ConversationHelper). */
    static final int RINGING = 3, CONNECTED = 4, ENDED = 5;
    static final int CODE_OK = 0, CODE_REFUSED = 9, CODE_NO_ANSWER = 0xa;

    /**
     * {"call":"invite","callId","to","type","ext"} rings the user with that number, or every other member of
     * the group with that number ("#grouptalk#" + number: a push-to-talk call); "accept", "refuse" and "hangup"
     * name the callId. Each party hears of the others through {"call":"status","callId","peer","status","code"}.
     */
    synchronized void call(String user, JsonObject c) {
        String callId = str(c, "callId");
        Map<String, Object> me = user(user);
        String myNumber = me == null ? user : number(me);
        switch (str(c, "call")) {
            case "invite": {
                String to = str(c, "to");
                boolean talk = to.startsWith("#grouptalk#");
                to = to.replaceFirst("^#grouptalk#", "");
                Map<String, Object> g = group(to);
                Map<String, Object> target = g == null ? userByNumber(to) : null;
                // a group call rings the members its ext names ("members=a,b"), else every other member
                String chosen = str(c, "ext").startsWith("members=") ? str(c, "ext").substring("members=".length()) : "";
                List<String> invited = new ArrayList<>();
                if (g != null) {
                    for (Object member : list(g, "members")) {
                        if (!user.equals(member) && (chosen.isEmpty() || picked(chosen, String.valueOf(member)))) {
                            invited.add(String.valueOf(member));
                        }
                    }
                } else if (target != null) {
                    invited.add(id(target));
                }
                // the callee learns what kind of call rings: the group it belongs to, or the caller
                String ext = talk ? (g != null ? "public_group_talk" : "call_type=twoway_talk")
                        : g != null ? "call_type=group;caller=" + myNumber : str(c, "ext");
                String peer = g != null ? String.valueOf(g.get("number")) : myNumber;
                Map<String, Object> call = map("callId", callId, "caller", user, "to", to, "group", g != null,
                        "type", str(c, "type"), "invited", invited, "joined", new ArrayList<>(List.of(user)));
                server.table("xmsg_calls").add(call);
                boolean rang = false;
                for (String u : invited) {
                    if (online(u)) {
                        rang = true;
                        push(u, StandInServer.GSON.toJson(map("call", "invite", "callId", callId, "from", peer,
                                "type", str(c, "type"), "ext", ext)));
                    }
                }
                if (rang) {
                    status(user, callId, to, RINGING, CODE_OK);
                } else {
                    server.table("xmsg_calls").remove(call);
                    status(user, callId, to, ENDED, CODE_NO_ANSWER);
                }
                break;
            }
            case "accept": {
                Map<String, Object> call = findCall(callId);
                if (call == null) {
                    break;
                }
                list(call, "joined").add(user);
                if (call.get("answered") instanceof Runnable) {
                    ((Runnable) call.get("answered")).run();
                }
                String caller = String.valueOf(call.get("caller"));
                status(caller, callId, myNumber, CONNECTED, CODE_OK);
                status(user, callId, Boolean.TRUE.equals(call.get("group")) ? String.valueOf(call.get("to"))
                        : number(user(caller)), CONNECTED, CODE_OK);
                break;
            }
            case "refuse": {
                Map<String, Object> call = findCall(callId);
                if (call == null) {
                    break;
                }
                list(call, "invited").remove(user);
                if (!Boolean.TRUE.equals(call.get("group"))) {
                    server.table("xmsg_calls").remove(call);
                    status(String.valueOf(call.get("caller")), callId, myNumber, ENDED, CODE_REFUSED);
                }
                break;
            }
            case "hangup": {
                Map<String, Object> call = findCall(callId);
                if (call == null) {
                    break;
                }
                boolean all = user.equals(call.get("caller")) || !Boolean.TRUE.equals(call.get("group"));
                List<String> others = new ArrayList<>();
                for (Object u : list(call, "joined")) {
                    others.add(String.valueOf(u));
                }
                if (all) {
                    for (Object u : list(call, "invited")) {
                        if (!others.contains(String.valueOf(u))) {
                            others.add(String.valueOf(u));
                        }
                    }
                    server.table("xmsg_calls").remove(call);
                } else {
                    list(call, "joined").remove(user);
                    list(call, "invited").remove(user);
                    others.clear();
                }
                for (String u : others) {
                    if (!u.equals(user)) {
                        status(u, callId, myNumber, ENDED, CODE_OK);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /** A group call's party asks more members of the group (comma-separated) to join: they ring too. */
    synchronized void inviteMore(String from, String groupNumber, String members) {
        Map<String, Object> g = group(groupNumber);
        for (Map<String, Object> call : server.table("xmsg_calls")) {
            if (g == null || !Boolean.TRUE.equals(call.get("group")) || !group(String.valueOf(call.get("to"))).equals(g)) {
                continue;
            }
            Map<String, Object> caller = user(String.valueOf(call.get("caller")));
            for (Object member : list(g, "members")) {
                String u = String.valueOf(member);
                if (picked(members, u) && !list(call, "invited").contains(u) && !list(call, "joined").contains(u)) {
                    list(call, "invited").add(u);
                    push(u, StandInServer.GSON.toJson(map("call", "invite", "callId", call.get("callId"),
                            "from", g.get("number"), "type", call.get("type"),
                            "ext", "call_type=group;caller=" + (caller == null ? from : number(caller)))));
                }
            }
        }
    }

    /** Whether a comma-separated list of members names this user (by resId or number). */
    private boolean picked(String members, String userId) {
        Map<String, Object> u = user(userId);
        for (String m : members.split(",")) {
            if (m.trim().equals(userId) || (u != null && m.trim().equals(number(u)))) {
                return true;
            }
        }
        return false;
    }

    /** The part serving each server's SDK sockets (a conference's media server rings its terminals through it). */
    private static final Map<StandInServer, XmsgPart> PARTS = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    static XmsgPart of(StandInServer s) {
        return PARTS.get(s);
    }

    /**
     * A conference's media server calls a terminal: an "invite" from the conference's number with ext
     * "call_type=meeting"; answering runs onAnswer. Nothing rings a user who is not online.
     */
    synchronized void ringFromConference(String user, String number, Runnable onAnswer) {
        if (!online(user)) {
            return;
        }
        String callId = UUID.randomUUID().toString();
        server.table("xmsg_calls").add(map("callId", callId, "caller", "conference:" + number, "to", number, "group", true,
                "type", "2", "invited", new ArrayList<>(List.of(user)), "joined", new ArrayList<>(), "answered", onAnswer));
        push(user, StandInServer.GSON.toJson(map("call", "invite", "callId", callId, "from", number, "type", 2,
                "ext", "call_type=meeting")));
    }

    private Map<String, Object> findCall(String callId) {
        for (Map<String, Object> call : server.table("xmsg_calls")) {
            if (call.get("callId").equals(callId)) {
                return call;
            }
        }
        return null;
    }

    private boolean online(String user) {
        synchronized (sdkSockets) {
            return !sdkSockets.getOrDefault(user, List.of()).isEmpty();
        }
    }

    private void status(String user, String callId, String peer, int status, int code) {
        push(user, StandInServer.GSON.toJson(map("call", "status", "callId", callId, "peer", peer,
                "status", status, "code", code)));
    }

    private synchronized long nextSeq() {
        return ++seq;
    }

    private void push(String user, String text) {
        List<WebSocket> list;
        synchronized (sdkSockets) {
            list = new ArrayList<>(sdkSockets.getOrDefault(user, List.of()));
        }
        for (WebSocket socket : list) {
            socket.send(text);
        }
    }

    /** The messages of one conversation as seen by me (not deleted for me). */
    private List<Map<String, Object>> conversation(String me, String session) {
        List<Map<String, Object>> out = new ArrayList<>();
        boolean isGroup = group(session) != null;
        for (Map<String, Object> m : server.table("xmsg_messages")) {
            boolean in = isGroup ? session.equals(m.get("to"))
                    : (me.equals(m.get("from")) && session.equals(m.get("to"))) || (session.equals(m.get("from")) && me.equals(m.get("to")));
            if (in && !list(m, "deletedFor").contains(me)) {
                out.add(m);
            }
        }
        return out;
    }

    private Object history(StandInServer.Request r) {
        JsonObject b = r.json();
        String me = str(b, "resId");
        int pageSize = b.has("pageSize") ? b.get("pageSize").getAsInt() : 50;
        List<Map<String, Object>> all = conversation(me, str(b, "sessionId"));
        List<Object> list = new ArrayList<>();
        for (int i = Math.max(0, all.size() - pageSize); i < all.size(); i++) {
            list.add(bean(all.get(i), me));
        }
        return ok(map("total", all.size(), "list", list));
    }

    private Object readInfo(StandInServer.Request r) {
        Map<String, Object> m = message(str(r.json(), "msgId"));
        if (m == null) {
            return fail("0x01900404", "消息不存在");
        }
        Map<String, Object> g = group(String.valueOf(m.get("to")));
        List<Object> read = new ArrayList<>();
        List<Object> unread = new ArrayList<>();
        for (Object member : g == null ? List.of(m.get("to")) : list(g, "members")) {
            if (member.equals(m.get("from"))) {
                continue;
            }
            Map<String, Object> u = user(String.valueOf(member));
            Map<String, Object> status = map("resId", member, "name", u == null ? member : u.get("name"));
            (readers(m).contains(member) ? read : unread).add(status);
        }
        return ok(map("readList", read, "unreadList", unread));
    }

    /** Sessions of me with messages I have not read: how many and the last one. */
    private List<Object> unread(String me) {
        Map<String, List<Map<String, Object>>> bySession = new LinkedHashMap<>();
        for (Map<String, Object> m : server.table("xmsg_messages")) {
            String session = Boolean.TRUE.equals(m.get("group")) ? String.valueOf(m.get("to"))
                    : me.equals(m.get("to")) ? String.valueOf(m.get("from")) : null;
            boolean member = !Boolean.TRUE.equals(m.get("group")) || list(group(session), "members").contains(me);
            if (session != null && member && !readers(m).contains(me) && !list(m, "deletedFor").contains(me)) {
                bySession.computeIfAbsent(session, k -> new ArrayList<>()).add(m);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : bySession.entrySet()) {
            List<Map<String, Object>> ms = e.getValue();
            out.add(map("sessionId", e.getKey(), "num", ms.size(), "lastMessage", bean(ms.get(ms.size() - 1), me)));
        }
        return out;
    }

    /** A stored message as the module reads it (ReceiveMessageBean), its session seen from me. */
    private Map<String, Object> bean(Map<String, Object> m, String me) {
        String session = Boolean.TRUE.equals(m.get("group")) || !me.equals(m.get("to")) ? String.valueOf(m.get("to")) : String.valueOf(m.get("from"));
        Map<String, Object> sender = user(String.valueOf(m.get("from")));
        return map("msgId", m.get("msgId"), "sessionId", session, "senderId", m.get("from"),
                "senderName", sender == null ? null : sender.get("name"), "msgType", m.get("msgType"),
                "msgData", m.get("msgData"), "time", m.get("time"), "sessionSeq", m.get("seq"), "msgSeq", m.get("seq"),
                "withdraw", m.get("withdraw"));
    }

    private Map<String, Object> message(String msgId) {
        for (Map<String, Object> m : server.table("xmsg_messages")) {
            if (m.get("msgId").equals(msgId)) {
                return m;
            }
        }
        return null;
    }

    // ---- groups ----

    private Object createGroup(StandInServer.Request r) {
        JsonObject b = r.json();
        List<Object> members = new ArrayList<>();
        if (b.has("members") && b.get("members").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("members")) {
                members.add(e.isJsonObject() ? str(e.getAsJsonObject(), "resId") : e.getAsString());
            }
        } else {
            // the group screen sends its members as one comma-separated string, its creator first
            for (String id : str(b, "members").split(",")) {
                if (!id.trim().isEmpty() && !members.contains(id.trim())) {
                    members.add(id.trim());
                }
            }
        }
        String owner = str(b, "ownerId").isEmpty() ? str(b, "creator") : str(b, "ownerId");
        if (!owner.isEmpty() && !members.contains(owner)) {
            members.add(0, owner);
        }
        if (members.size() < 2) {
            return fail("0x01900021", "群成员不能少于2人");
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        String number = String.valueOf(61000000 + server.table("xmsg_groups").size() + 1);
        String name = str(b, "name").isEmpty() ? "群聊" + number : str(b, "name");
        server.table("xmsg_groups").add(map("resId", id, "name", name, "number", number, "type", "6100",
                "ownerId", owner, "members", members));
        return ok(map("groupId", id, "number", number, "name", name));
    }

    private Object updateGroup(StandInServer.Request r) {
        JsonObject b = r.json();
        Map<String, Object> g = group(str(b, "groupId"));
        if (g == null) {
            return fail("0x01900404", "群组不存在");
        }
        if (b.has("name") && !str(b, "name").isEmpty()) {
            g.put("name", str(b, "name"));
        }
        if (b.has("members") && b.get("members").isJsonArray()) {
            List<Object> members = new ArrayList<>();
            for (JsonElement e : b.getAsJsonArray("members")) {
                members.add(e.isJsonObject() ? str(e.getAsJsonObject(), "resId") : e.getAsString());
            }
            g.put("members", members);
        }
        // addMembers / delMembers: comma-separated resIds (joining a group by its QR code sends addMembers)
        for (String id : str(b, "addMembers").split(",")) {
            if (!id.trim().isEmpty() && !list(g, "members").contains(id.trim())) {
                list(g, "members").add(id.trim());
            }
        }
        for (String id : str(b, "delMembers").split(",")) {
            list(g, "members").remove(id.trim());
        }
        return ok(map("groupId", g.get("resId"), "number", g.get("number"), "name", g.get("name")));
    }

    private Map<String, Object> group(String id) {
        for (Map<String, Object> g : server.table("xmsg_groups")) {
            if (g.get("resId").equals(id) || g.get("number").equals(id)) {
                return g;
            }
        }
        return null;
    }

    private Map<String, Object> groupInfo(Map<String, Object> g) {
        List<Object> members = new ArrayList<>();
        StringBuilder names = new StringBuilder();
        for (Object id : list(g, "members")) {
            Map<String, Object> u = user(String.valueOf(id));
            members.add(u == null ? map("resId", id) : map("resId", id, "name", u.get("name"), "number", number(u), "type", ""));
            names.append(names.length() == 0 ? "" : "、").append(u == null ? id : u.get("name"));
        }
        return map("resId", g.get("resId"), "id", g.get("resId"), "name", g.get("name"), "number", g.get("number"),
                "displayNumber", g.get("number"), "type", g.get("type"), "ownerId", g.get("ownerId"), "creator", g.get("ownerId"),
                "members", members, "memberNames", names.toString());
    }

    // ---- files ----

    private Object upload(StandInServer.Request r) {
        for (StandInServer.Multipart part : r.multipart()) {
            if (part.filename != null) {
                String indexCode = UUID.randomUUID().toString().replace("-", "");
                server.table("xmsg_files").add(map("indexCode", indexCode, "name", part.filename, "bytes", part.bytes));
                return ok(map("indexCode", indexCode, "fileName", part.filename, "size", part.bytes.length,
                        "url", API + "/file/download?indexCode=" + indexCode));
            }
        }
        return fail("0x01900031", "未收到文件");
    }

    // ---- helpers ----

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> row, String key) {
        if (row == null) {
            return new ArrayList<>();
        }
        Object v = row.get(key);
        if (!(v instanceof List)) {
            v = new ArrayList<>();
            row.put(key, v);
        }
        return (List<Object>) v;
    }

    private static List<Object> readers(Map<String, Object> m) {
        return list(m, "readBy");
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static String sha256(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> ok(Object data) {
        return map("code", "0", "msg", "success", "data", data);
    }

    static Map<String, Object> fail(String code, String msg) {
        return map("code", code, "msg", msg, "data", null);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }
}
