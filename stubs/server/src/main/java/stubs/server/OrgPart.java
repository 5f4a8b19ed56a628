// Stand-in backend part: org tree, people search, user info, friends and friend requests, QR codes (stubs/server).
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Data: table "orgs" rows {uuid, name, parentUuid (absent for a root), type "ORG"|"DEP", order};
 * people are the rows of table "users" (AuthPart) with optional orgUuid, depUuid, jobName, email,
 * officeNumber, profilePicture, accountUuid, viewOutOrg ("1" lets the user see other cities' orgs).
 * Friends: table "friends" {owner, friend, remark (absent or "" where none is set), doNotDisturb}; requests: table "friend_requests" {id, from, to, ts, status}.
 * QR codes made here: table "qrcodes" {id, bizStr, content}.
 */
public class OrgPart implements StandInServer.Part {
    private static final long QR_TTL = 7L * 24 * 3600 * 1000;
    private StandInServer server;

    @Override
    public void register(StandInServer s) {
        server = s;
        s.on("GET", "/dlxt/em/bn/mailGroup/mailGroupOrgAccountListIM", r -> {
            Map<String, Object> org = row("orgs", "uuid", r.query.get("orgId"));
            List<Object> list = new ArrayList<>();
            if (org != null) {
                list.add(tree(org));
            }
            return base(list);
        });
        s.on("GET", "/dlxt/cem/bn/mailGroup/findNodeCity", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> org : childOrgs(r.query.get("parentUuid"))) {
                list.add(node(org));
            }
            return base(list);
        });
        s.on("GET", "/dlxt/cem/bn/mailGroup/findPersonCity", r -> {
            String at = r.query.containsKey("depUuid") ? r.query.get("depUuid") : r.query.get("orgUuid");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> u : peopleAt(at)) {
                list.add(account(u));
            }
            return base(list);
        });
        s.on("GET", "/dlxt/em/bn/mailGroup/findPersonIM", r -> base(searchPeople(r.query)));
        s.on("GET", "/dlxt/em/bn/mailGroup/findPersonToOegIM", r -> base(searchPeople(r.query)));
        s.on("GET", "/dlxt/em/bn/mailGroup/findPersonTreeIM", r -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, String> q : r.query.entrySet()) {
                String type = "orgName".equals(q.getKey()) ? "ORG" : "depName".equals(q.getKey()) ? "DEP" : null;
                if (type == null || q.getValue() == null || q.getValue().isEmpty()) {
                    continue;
                }
                for (Map<String, Object> org : server.table("orgs")) {
                    if (type.equals(org.get("type")) && str(org.get("name")).contains(q.getValue())) {
                        list.add(tree(org));
                    }
                }
            }
            return base(list);
        });
        s.on("GET", "/dlxt/oa/bn/other/isCanViewOutOrg", r -> {
            Map<String, Object> me = caller(r);
            return auth(me != null && "1".equals(str(me.get("viewOutOrg"))) ? "1" : "0");
        });
        s.onPrefix("GET", "/dlxt/uc/bn/mobile/user/getInfo/", r -> {
            Map<String, Object> u = person(r.path.substring("/dlxt/uc/bn/mobile/user/getInfo/".length()));
            return base(u == null ? null : user(u, caller(r)));
        });
        s.on("GET", "/dlxt/uc/bn/mobile/user/qrCode", r -> {
            Map<String, Object> me = caller(r);
            if (me == null) {
                return fail("未登录");
            }
            Map<String, Object> qr = new LinkedHashMap<>();
            qr.put("personUuid", str(me.get("id")));
            qr.put("personName", str(me.get("name")));
            qr.put("expire", String.valueOf(System.currentTimeMillis() + QR_TTL));
            return base(qr);
        });
        s.on("POST", "/dlxt/uc/bn/qrCode/generate", r -> {
            JsonObject b = r.json();
            String biz = text(b, "bizStr");
            if (biz.isEmpty()) {
                return authFail("二维码类型为空");
            }
            Map<String, Object> code = new LinkedHashMap<>();
            code.put("id", UUID.randomUUID().toString().replace("-", ""));
            code.put("bizStr", biz);
            code.put("content", text(b, "content"));
            server.table("qrcodes").add(code);
            return auth(Base64.getEncoder().encodeToString(biz.getBytes(StandardCharsets.UTF_8)) + "." + code.get("id") + "."
                    + Integer.toHexString((biz + code.get("id")).hashCode()));
        });
        s.on("POST", "/dlxt/uc/bn/qrCode/decrypt", r -> {
            String[] parts = text(r.json(), "qrCode").split("\\.");
            Map<String, Object> code = parts.length == 3 ? row("qrcodes", "id", parts[1]) : null;
            if (code == null) {
                return authFail("二维码已失效");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("bizStr", code.get("bizStr"));
            data.put("content", code.get("content"));
            return auth(data);
        });
        // friends (the IM service's contact book)
        s.on("POST", "/api/v1.0/contacts/load", r -> {
            Map<String, Object> me = caller(r);
            Map<String, Object> data = new LinkedHashMap<>();
            if (me != null) {
                for (Map<String, Object> f : server.table("friends")) {
                    if (str(me.get("id")).equals(f.get("owner"))) {
                        // each friend's settings as the app reads them: remark (left out where none is set), doNotDisturb (1 = muted)
                        Map<String, Object> settings = new LinkedHashMap<>();
                        if (!str(f.get("remark")).isEmpty()) {
                            settings.put("remark", f.get("remark"));
                        }
                        settings.put("doNotDisturb", f.getOrDefault("doNotDisturb", 0));
                        data.put(str(f.get("friend")), settings);
                    }
                }
            }
            return msg(data);
        });
        s.on("POST", "/api/v1.0/contacts/invite", r -> {
            JsonObject b = r.json();
            String from = uid(b, "from");
            String to = uid(b, "to");
            if (person(to) == null || from.isEmpty() || from.equals(to)) {
                return msgFail("用户不存在");
            }
            Map<String, Object> req = new LinkedHashMap<>();
            req.put("id", text(b, "id"));
            req.put("from", from);
            req.put("to", to);
            req.put("ts", System.currentTimeMillis());
            req.put("status", 1);
            server.table("friend_requests").add(req);
            return msg(sent(b, (Long) req.get("ts")));
        });
        s.on("POST", "/api/v1.0/contacts/answer", r -> {
            JsonObject b = r.json();
            String me = uid(b, "from");
            String asker = uid(b, "to");
            Map<String, Object> req = null;
            for (Map<String, Object> q : server.table("friend_requests")) {
                if (asker.equals(q.get("from")) && me.equals(q.get("to")) && Integer.valueOf(1).equals(q.get("status"))) {
                    req = q;
                }
            }
            if (req == null) {
                return msgFail("没有该好友请求");
            }
            int answer = b.has("body") && b.getAsJsonObject("body").has("answer") ? b.getAsJsonObject("body").get("answer").getAsInt() : -1;
            req.put("status", answer == 1 ? 3 : 4);
            if (answer == 1) {
                befriend(me, asker);
                befriend(asker, me);
            }
            return msg(sent(b, System.currentTimeMillis()));
        });
        s.on("POST", "/api/v1.0/contacts/del", r -> {
            JsonObject b = r.json();
            String me = uid(b, "from");
            String other = uid(b, "to");
            boolean removed = server.table("friends").removeIf(f -> me.equals(f.get("owner")) && other.equals(f.get("friend")));
            server.table("friends").removeIf(f -> other.equals(f.get("owner")) && me.equals(f.get("friend")));
            return removed ? msg(sent(b, System.currentTimeMillis())) : msgFail("不是好友");
        });
        s.on("POST", "/api/v1.0/contacts/props", r -> {
            JsonObject b = r.json();
            String me = uid(b, "from");
            String other = uid(b, "to");
            JsonObject body = b.has("body") ? b.getAsJsonObject("body") : new JsonObject();
            for (Map<String, Object> f : server.table("friends")) {
                if (me.equals(f.get("owner")) && other.equals(f.get("friend"))) {
                    // the settings sent (remark or doNotDisturb) change; the others stay
                    for (String k : new String[]{"remark", "doNotDisturb"}) {
                        if (body.has(k)) {
                            f.put(k, "remark".equals(k) ? text(body, k) : body.get(k).getAsInt());
                        }
                    }
                    return msg(sent(b, System.currentTimeMillis()));
                }
            }
            return msgFail("不是好友");
        });
        // a complaint about a chat (the private chat's settings): table "reports" {id, userId, chatId, content, ts}
        s.on("POST", "/dlxt/uc/bn/mobile/report/create", r -> {
            JsonObject b = r.json();
            Map<String, Object> me = caller(r);
            if (me == null || text(b, "content").trim().isEmpty()) {
                return authFail(me == null ? "未登录" : "投诉内容为空");
            }
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("id", UUID.randomUUID().toString().replace("-", ""));
            report.put("userId", str(me.get("id")));
            report.put("chatId", text(b, "chatId"));
            report.put("content", text(b, "content"));
            report.put("ts", System.currentTimeMillis());
            server.table("reports").add(report);
            return auth(report);
        });
        s.on("POST", "/api/v1.0/other/make_friends", r -> {
            JsonObject b = r.json();
            Map<String, Object> me = caller(r);
            String other = text(b, "uid");
            if (me == null || person(other) == null) {
                return msgFail("用户不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("uid", other);
            data.put("friend", isFriend(str(me.get("id")), other));
            return msg(data);
        });
    }

    // ---- people and orgs

    private List<Map<String, Object>> childOrgs(String parent) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> org : server.table("orgs")) {
            Object p = org.get("parentUuid");
            if (parent == null || parent.isEmpty() ? p == null || "".equals(p) : parent.equals(p)) {
                list.add(org);
            }
        }
        list.sort(Comparator.comparingInt(o -> o.get("order") instanceof Number ? ((Number) o.get("order")).intValue() : 0));
        return list;
    }

    /** The people placed directly at a node: in the department, or in the org outside any department. */
    private List<Map<String, Object>> peopleAt(String uuid) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (uuid == null) {
            return list;
        }
        for (Map<String, Object> u : server.table("users")) {
            String dep = str(u.get("depUuid"));
            if (uuid.equals(dep) || dep.isEmpty() && uuid.equals(str(u.get("orgUuid")))) {
                list.add(u);
            }
        }
        return list;
    }

    private Map<String, Object> node(Map<String, Object> org) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("uuid", org.get("uuid"));
        n.put("nodeName", org.get("name"));
        n.put("nodeType", org.get("type") == null ? "ORG" : org.get("type"));
        n.put("parentUuid", org.get("parentUuid"));
        n.put("displayOrder", org.get("order"));
        n.put("orgName", orgName(org));
        return n;
    }

    /** An org node with its sub-orgs and people, as nested children. */
    private Map<String, Object> tree(Map<String, Object> org) {
        Map<String, Object> n = node(org);
        List<Object> children = new ArrayList<>();
        for (Map<String, Object> u : peopleAt(str(org.get("uuid")))) {
            children.add(account(u));
        }
        for (Map<String, Object> sub : childOrgs(str(org.get("uuid")))) {
            children.add(tree(sub));
        }
        n.put("children", children);
        return n;
    }

    private Map<String, Object> account(Map<String, Object> u) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("uuid", accountUuid(u));
        n.put("nodeName", u.get("name"));
        n.put("nodeType", "ACCOUNT");
        n.put("personUuid", str(u.get("id")));
        n.put("parentUuid", str(u.get("depUuid")).isEmpty() ? u.get("orgUuid") : u.get("depUuid"));
        n.put("jobName", str(u.get("jobName")));
        n.put("depName", nameOf(u.get("depUuid")));
        n.put("orgName", nameOf(u.get("orgUuid")));
        n.put("profilePicture", u.get("profilePicture"));
        n.put("imActivation", 1);
        return n;
    }

    /** A person as the user centre describes them; the remark is the viewer's own remark for them. */
    private Map<String, Object> user(Map<String, Object> u, Map<String, Object> viewer) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("personUuid", str(u.get("id")));
        b.put("personName", u.get("name"));
        b.put("accountName", u.get("username"));
        b.put("accountUuid", accountUuid(u));
        b.put("orgUuid", u.get("orgUuid"));
        b.put("currentOrgUuid", u.get("orgUuid"));
        b.put("orgName", nameOf(u.get("orgUuid")));
        b.put("currentOrgName", nameOf(u.get("orgUuid")));
        b.put("depUuid", u.get("depUuid"));
        b.put("currentDepUuid", u.get("depUuid"));
        b.put("depName", nameOf(u.get("depUuid")));
        b.put("jobName", str(u.get("jobName")));
        b.put("phoneNumber", u.get("phone"));
        b.put("officeNumber", u.get("officeNumber"));
        b.put("emailAddr", u.get("email"));
        b.put("profilePicture", u.get("profilePicture"));
        b.put("imActivation", 1);
        // the person's privacy setting: "1" lets others send them friend requests
        b.put("addAuth", u.containsKey("addAuth") ? str(u.get("addAuth")) : "1");
        if (viewer != null) {
            for (Map<String, Object> f : server.table("friends")) {
                if (str(viewer.get("id")).equals(f.get("owner")) && str(u.get("id")).equals(f.get("friend")) && !str(f.get("remark")).isEmpty()) {
                    b.put("remark", f.get("remark"));
                }
            }
        }
        return b;
    }

    /** People whose field (personName, jobName, phoneNumber, orgName, depName...) holds the value; an empty query finds nobody. */
    private List<Object> searchPeople(Map<String, String> query) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> u : server.table("users")) {
            Map<String, Object> b = user(u, null);
            boolean asked = false;
            boolean all = true;
            for (Map.Entry<String, String> q : query.entrySet()) {
                if ("mainAccount".equals(q.getKey())) {
                    continue;
                }
                asked = true;
                String v = q.getValue();
                all &= v != null && !v.isEmpty() && str(b.get(q.getKey())).contains(v);
            }
            if (asked && all) {
                list.add(b);
            }
        }
        return list;
    }

    private String orgName(Map<String, Object> org) {
        Map<String, Object> at = org;
        while (at != null && "DEP".equals(at.get("type"))) {
            at = row("orgs", "uuid", str(at.get("parentUuid")));
        }
        return at == null ? "" : str(at.get("name"));
    }

    private String nameOf(Object uuid) {
        Map<String, Object> org = row("orgs", "uuid", str(uuid));
        return org == null ? "" : str(org.get("name"));
    }

    private static String accountUuid(Map<String, Object> u) {
        String a = str(u.get("accountUuid"));
        return a.isEmpty() ? "acc-" + str(u.get("id")) : a;
    }

    private Map<String, Object> person(String id) {
        return id == null || id.isEmpty() ? null : row("users", "id", id);
    }

    private Map<String, Object> row(String table, String key, String value) {
        if (value == null) {
            return null;
        }
        for (Map<String, Object> r : server.table(table)) {
            if (value.equals(str(r.get(key)))) {
                return r;
            }
        }
        return null;
    }

    // ---- friends

    private boolean isFriend(String owner, String friend) {
        for (Map<String, Object> f : server.table("friends")) {
            if (owner.equals(f.get("owner")) && friend.equals(f.get("friend"))) {
                return true;
            }
        }
        return false;
    }

    private void befriend(String owner, String friend) {
        if (!isFriend(owner, friend)) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("owner", owner);
            f.put("friend", friend);
            server.table("friends").add(f);
        }
    }

    /**
     * The system message the client sent (id, from, to, code, type, body), handed to the IM part to
     * keep and push to both sides, with the tlk, seq and ts it got there.
     */
    private JsonObject sent(JsonObject b, long ts) {
        JsonObject m = b.deepCopy();
        m.addProperty("ts", ts);
        Map<String, Object> stored = ImPart.deliver(server, b, uid(b, "from"));
        if (stored != null) {
            for (Map.Entry<String, Object> e : stored.entrySet()) {
                m.add(e.getKey(), StandInServer.GSON.toJsonTree(e.getValue()));
            }
        }
        return m;
    }

    // ---- callers and replies

    /**
     * The calling user: the "from" of an IM body, else the token the app sends (StandInServer.tokenUser).
     */
    Map<String, Object> caller(StandInServer.Request r) {
        String from = "";
        try {
            from = uid(r.json(), "from");
        } catch (RuntimeException notJson) {
            // a form or empty body
        }
        if (!from.isEmpty()) {
            return person(from);
        }
        return server.tokenUser(r);
    }

    private static String uid(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e != null && e.isJsonObject() ? text(e.getAsJsonObject(), "uid") : "";
    }

    private static String text(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static Map<String, Object> base(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", 200);
        m.put("errorMsg", "ok");
        m.put("data", data);
        return m;
    }

    static Map<String, Object> fail(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", 500);
        m.put("errorMsg", message);
        return m;
    }

    static Map<String, Object> auth(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "success");
        m.put("message", "ok");
        m.put("data", data);
        return m;
    }

    static Map<String, Object> authFail(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "fail");
        m.put("message", message);
        return m;
    }

    static Map<String, Object> msg(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", 200);
        m.put("errorMsg", "ok");
        m.put("data", data);
        return m;
    }

    static Map<String, Object> msgFail(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", 400);
        m.put("errorMsg", message);
        return m;
    }
}
