// Stand-in for the IM backend (messages, groups, group book, uploads, push socket) that the app's chat calls.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

import okhttp3.WebSocket;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Every message-like request ({id, from:{uid,devId}, to:{uid}, type, code, body}) is stored with a
 * conversation id (tlk), a per-conversation seq and a global synckey, answered with those, and
 * pushed as JSON to the sockets of the conversation's members (the sender's too), who then fetch it by
 * /message/sync. Tables: im_messages, im_groups, im_gbook, im_tops, im_tokens, im_files, todos,
 * meeting_receipts.
 */
public class ImPart implements StandInServer.Part {
    /** The IM part of each running server, so other parts can hand it system messages. */
    private static final Map<StandInServer, ImPart> PARTS = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());
    private StandInServer server;

    /** How many push sockets this user has opened on the server so far (a client may see its socket open first). */
    public static int opened(StandInServer s, String uid) {
        ImPart part = PARTS.get(s);
        if (part == null) {
            return 0;
        }
        synchronized (part.sockets) {
            return part.opened.getOrDefault(uid, 0);
        }
    }

    /** Stores a message sent by another part's route (friend requests and answers) and pushes it. */
    static Map<String, Object> deliver(StandInServer s, JsonObject message, String from) {
        ImPart part = PARTS.get(s);
        return part == null ? null : part.store(message, from);
    }
    private final AtomicLong synckey = new AtomicLong(1000);
    private final Map<String, Long> seqs = new HashMap<>();
    /** Open push sockets: uid -> sockets with their device id. */
    private final Map<String, List<Object[]>> sockets = new HashMap<>();
    private final Map<String, Integer> opened = new HashMap<>();

    @Override
    public void register(StandInServer s) {
        server = s;
        PARTS.put(s, this);
        s.on("POST", "/api/v1.0/debug/token", r -> {
            String uid = r.json().has("uid") ? r.json().get("uid").getAsString() : caller(r);
            if (uid == null) {
                return fail(401, "no user");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("token", token);
            row.put("uid", uid);
            s.table("im_tokens").add(row);
            return ok(token);
        });
        s.on("POST", "/api/v1.0/message/initial_synckey", r -> ok(map("synckey", synckey.get())));
        s.on("POST", "/api/v1.0/message/sync", this::sync);
        for (String path : new String[]{"/api/v1.0/message/text", "/api/v1.0/message/img", "/api/v1.0/message/sound",
                "/api/v1.0/message/file", "/api/v1.0/message/rr", "/api/v1.0/meeting/call", "/api/v1.0/meeting/cancel",
                "/api/v1.0/meeting/reply", "/api/v1.0/meeting/close", "/api/v1.0/meeting/v2/general"}) {
            s.on("POST", path, r -> {
                String me = caller(r);
                if (me == null) {
                    return fail(401, "no user");
                }
                return ok(store(r.json(), me));
            });
        }
        s.on("POST", "/api/v1.0/message/recall", this::recall);
        s.on("POST", "/api/v1.0/chat/top_sync", this::topSync);
        s.on("POST", "/api/v1.0/chat/top_list", r -> {
            String me = caller(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : s.table("im_tops")) {
                if (t.get("uid").equals(me)) {
                    list.add(map("to", t.get("to"), "type", t.get("type")));
                }
            }
            return ok(list);
        });
        s.on("POST", "/api/v1.0/group/create", r -> {
            String me = caller(r);
            if (me == null) {
                return fail(401, "no user");
            }
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("uid", "G" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            g.put("owner", me);
            g.put("props", new LinkedHashMap<String, Object>());
            g.put("mprops", new LinkedHashMap<String, Object>());
            List<String> members = new CopyOnWriteArrayList<>();
            members.add(me);
            g.put("members", members);
            s.table("im_groups").add(g);
            return ok(map("uid", g.get("uid")));
        });
        s.on("POST", "/api/v1.0/group/info", r -> {
            Map<String, Object> g = group(str(r.json(), "uid"));
            if (g == null) {
                return fail(404, "no such group");
            }
            return ok(map("uid", g.get("uid"), "owner", g.get("owner"),
                    "props", StandInServer.GSON.toJson(g.get("props")),
                    "mprops", StandInServer.GSON.toJson(g.get("mprops")),
                    "members", StandInServer.GSON.toJson(g.get("members"))));
        });
        s.on("POST", "/api/v1.0/group/invite", r -> groupChange(r, 3001));
        s.on("POST", "/api/v1.0/group/remove", r -> groupChange(r, 3002));
        s.on("POST", "/api/v1.0/group/props", r -> groupChange(r, 3003));
        s.on("POST", "/api/v1.0/group/ungroup", r -> groupChange(r, 3006));
        s.on("POST", "/api/v1.0/group/leave", r -> groupChange(r, 3005));
        s.on("POST", "/api/v1.0/group/mprops", r -> groupChange(r, 3004));
        s.on("POST", "/api/v1.0/group/join", r -> groupChange(r, 3007));
        s.on("POST", "/api/v1.0/gbook/get", r -> {
            String me = caller(r);
            // the app reads the saved groups as a map keyed by group id
            Map<String, Object> gids = new LinkedHashMap<>();
            for (Map<String, Object> b : s.table("im_gbook")) {
                if (b.get("uid").equals(me)) {
                    gids.put((String) b.get("gid"), new LinkedHashMap<>());
                }
            }
            return ok(gids);
        });
        s.on("POST", "/api/v1.0/gbook/add", r -> {
            String me = caller(r);
            String gid = str(r.json(), "gid");
            if (me == null || group(gid) == null) {
                return fail(404, "no such group");
            }
            s.table("im_gbook").removeIf(b -> b.get("uid").equals(me) && b.get("gid").equals(gid));
            s.table("im_gbook").add(map("uid", me, "gid", gid));
            return ok(map("gid", gid));
        });
        s.on("POST", "/api/v1.0/gbook/del", r -> {
            String me = caller(r);
            String gid = str(r.json(), "gid");
            boolean removed = s.table("im_gbook").removeIf(b -> b.get("uid").equals(me) && b.get("gid").equals(gid));
            return removed ? ok(map("gid", gid)) : fail(404, "not in group book");
        });
        s.on("POST", "/dsapi/v1.0/upload", this::upload);
        s.onPrefix("GET", "/dsapi/v1.0/files/", r -> {
            String id = r.path.substring("/dsapi/v1.0/files/".length());
            for (Map<String, Object> f : s.table("im_files")) {
                if (f.get("id").equals(id)) {
                    return new MockResponse().setHeader("Content-Type", "application/octet-stream")
                            .setBody(new Buffer().write((byte[]) f.get("bytes")));
                }
            }
            return new MockResponse().setResponseCode(404);
        });
        s.onPrefix("GET", "/dlxt/ws/bn/insite/checkTodoTaskStatus/", r -> {
            String id = r.path.substring(r.path.lastIndexOf('/') + 1);
            for (Map<String, Object> t : s.table("todos")) {
                if (id.equals(String.valueOf(t.get("id")))) {
                    return map("code", 200, "data", t.get("status"));
                }
            }
            return map("code", 404, "data", "NOT_FOUND");
        });
        s.on("POST", "/dlxt/mt/bn/meetingOnline/receipt", r -> {
            JsonObject body = r.json();
            Map<String, Object> row = StandInServer.GSON.fromJson(body, LinkedHashMap.class);
            row.put("user", caller(r));
            s.table("meeting_receipts").add(row);
            return map("status", "success", "message", "ok", "data", row);
        });
        s.onSocket("/wsapi/v1.0/ws/connect", new StandInServer.SocketHandler() {
            @Override
            public void opened(StandInServer.Request request, WebSocket socket) {
                String uid = server.userIdOf(request.query.get("token"));
                if (uid == null) {
                    socket.close(4101, "bad token");
                    return;
                }
                synchronized (sockets) {
                    List<Object[]> mine = sockets.computeIfAbsent(uid, k -> new ArrayList<>());
                    // signed in on another device of the same kind: that device's socket is told it was kicked
                    String devId = request.query.get("dev_id");
                    String devType = request.query.get("dev_type");
                    mine.removeIf(o -> {
                        boolean other = o.length > 2 && devType != null && devType.equals(o[2]) && !String.valueOf(devId).equals(String.valueOf(o[0]));
                        if (other) {
                            ((WebSocket) o[1]).close(4101, "logged in elsewhere");
                        }
                        return other;
                    });
                    mine.add(new Object[]{devId, socket, devType});
                    opened.merge(uid, 1, Integer::sum);
                }
            }

            @Override
            public void closed(StandInServer.Request request, WebSocket socket) {
                synchronized (sockets) {
                    for (List<Object[]> l : sockets.values()) {
                        l.removeIf(o -> o[1] == socket);
                    }
                }
            }
        });
    }

    /** The calling user: the IM token header, the login token, or the request's from.uid. */
    String caller(StandInServer.Request r) {
        String uid = server.userIdOf(r.header("token"));
        if (uid == null) {
            uid = server.userIdOf(r.header("dlywxt-token"));
        }
        if (uid == null) {
            try {
                JsonObject from = r.json().getAsJsonObject("from");
                if (from != null && from.has("uid")) {
                    uid = from.get("uid").getAsString();
                }
            } catch (RuntimeException notJson) {
                // a multipart or empty body
            }
        }
        return uid;
    }

    /** The chat id both sides compute: a group's id, or the two uids sorted and joined by "_". */
    static String tlk(String me, String to, int type) {
        if (type == 1) {
            return to;
        }
        return me.compareTo(to) <= 0 ? me + "_" + to : to + "_" + me;
    }

    /** Stores a message sent by me and pushes it to the members; returns {tlk, seq, ts, synckey}. */
    synchronized Map<String, Object> store(JsonObject req, String me) {
        int type = req.has("type") ? req.get("type").getAsInt() : 0;
        String to = req.has("to") ? str(req.getAsJsonObject("to"), "uid") : null;
        if (to == null) {
            to = me;
        }
        String tlk = tlk(me, to, type);
        long seq = seqs.merge(tlk, 1L, Long::sum);
        long key = synckey.incrementAndGet();
        long ts = System.currentTimeMillis();
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("id", req.has("id") ? req.get("id").getAsString() : UUID.randomUUID().toString());
        msg.put("tlk", tlk);
        msg.put("seq", seq);
        msg.put("synckey", key);
        msg.put("ts", ts);
        msg.put("code", req.has("code") ? req.get("code").getAsInt() : 5001);
        msg.put("type", type);
        JsonObject from = req.has("from") && req.get("from").isJsonObject() ? req.getAsJsonObject("from") : new JsonObject();
        msg.put("from", map("uid", me, "devId", str(from, "devId")));
        msg.put("to", map("uid", to));
        JsonElement body = req.get("body");
        msg.put("body", body == null ? "" : body.isJsonPrimitive() ? body.getAsString() : body.toString());
        List<String> audience = new ArrayList<>();
        audience.add(me);
        if (type == 1) {
            Map<String, Object> g = group(to);
            if (g != null) {
                for (Object m : (List<?>) g.get("members")) {
                    if (!audience.contains(m)) {
                        audience.add((String) m);
                    }
                }
            }
        } else if (!audience.contains(to)) {
            audience.add(to);
        }
        Map<String, Object> row = new LinkedHashMap<>(msg);
        row.put("audience", audience);
        server.table("im_messages").add(row);
        push(audience, StandInServer.GSON.toJson(msg));
        return map("tlk", tlk, "seq", seq, "ts", ts, "synckey", key);
    }

    /** Every socket of the audience, the sender's own device included (the app waits for its own call message). */
    private void push(List<String> audience, String text) {
        List<WebSocket> targets = new ArrayList<>();
        synchronized (sockets) {
            for (String uid : audience) {
                for (Object[] o : sockets.getOrDefault(uid, new ArrayList<>())) {
                    targets.add((WebSocket) o[1]);
                }
            }
        }
        for (WebSocket w : targets) {
            w.send(text);
        }
    }

    private Object sync(StandInServer.Request r) {
        String me = caller(r);
        if (me == null) {
            return fail(401, "no user");
        }
        JsonObject q = r.json();
        long from = q.has("synckey") ? q.get("synckey").getAsLong() : 0;
        int limit = q.has("limit") ? q.get("limit").getAsInt() : 100;
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> m : server.table("im_messages")) {
            if (((List<?>) m.get("audience")).contains(me) && (Long) m.get("synckey") > from) {
                Map<String, Object> out = new LinkedHashMap<>(m);
                out.remove("audience");
                mine.add(out);
            }
        }
        mine.sort((a, b) -> Long.compare((Long) a.get("synckey"), (Long) b.get("synckey")));
        List<Map<String, Object>> page = new ArrayList<>(mine.subList(0, Math.min(limit, mine.size())));
        return ok(map("msgList", page, "remainCount", mine.size() - page.size()));
    }

    private Object recall(StandInServer.Request r) {
        String me = caller(r);
        JsonObject req = r.json();
        String id = req.has("body") ? str(req.getAsJsonObject("body"), "id") : null;
        Map<String, Object> original = null;
        for (Map<String, Object> m : server.table("im_messages")) {
            if (m.get("id").equals(id)) {
                original = m;
            }
        }
        if (me == null || original == null || !me.equals(((Map<?, ?>) original.get("from")).get("uid"))) {
            return fail(403, "cannot recall this message");
        }
        original.put("recalled", true);
        return ok(store(req, me));
    }

    private Object topSync(StandInServer.Request r) {
        String me = caller(r);
        if (me == null) {
            return fail(401, "no user");
        }
        JsonObject req = r.json();
        JsonObject body = req.has("body") ? req.getAsJsonObject("body") : new JsonObject();
        String to = str(body, "to");
        int opcode = body.has("opcode") ? body.get("opcode").getAsInt() : 1;
        server.table("im_tops").removeIf(t -> t.get("uid").equals(me) && t.get("to").equals(to));
        if (opcode == 1) {
            server.table("im_tops").add(map("uid", me, "to", to, "type", body.has("type") ? body.get("type").getAsInt() : 0));
        }
        return ok(store(req, me));
    }

    /** invite 3001, remove 3002, props 3003, mprops 3004, leave 3005, ungroup 3006, join 3007 (the codes the app sends and shows). */
    @SuppressWarnings("unchecked")
    private synchronized Object groupChange(StandInServer.Request r, int code) {
        String me = caller(r);
        JsonObject req = r.json();
        String gid = req.has("to") ? str(req.getAsJsonObject("to"), "uid") : str(req, "gid");
        Map<String, Object> g = group(gid);
        if (me == null || g == null) {
            return fail(404, "no such group");
        }
        List<String> members = (List<String>) g.get("members");
        if (code != 3007 && !members.contains(me)) {
            return fail(403, "not a member");
        }
        JsonObject body = req.has("body") && req.get("body").isJsonObject() ? req.getAsJsonObject("body") : new JsonObject();
        List<String> listed = new ArrayList<>();
        if (body.has("members")) {
            for (JsonElement e : body.getAsJsonArray("members")) {
                listed.add(e.getAsString());
            }
        }
        Map<String, Object> result;
        switch (code) {
            case 3001:
                for (String m : listed) {
                    if (!members.contains(m)) {
                        members.add(m);
                    }
                }
                result = store(withCode(req, gid, code), me);
                break;
            case 3002:
                result = store(withCode(req, gid, code), me);
                members.removeAll(listed);
                break;
            case 3003:
                ((Map<String, Object>) g.get("props")).putAll(StandInServer.GSON.fromJson(body, Map.class));
                result = store(withCode(req, gid, code), me);
                break;
            case 3006:
                if (!me.equals(g.get("owner"))) {
                    return fail(403, "only the owner dissolves a group");
                }
                result = store(withCode(req, gid, code), me);
                members.clear();
                break;
            case 3005:
                result = store(withCode(req, gid, code), me);
                members.remove(me);
                break;
            case 3004:
                Map<String, Object> mp = (Map<String, Object>) g.get("mprops");
                Map<String, Object> mine = (Map<String, Object>) mp.computeIfAbsent(me, k -> new LinkedHashMap<>());
                mine.putAll(StandInServer.GSON.fromJson(body, Map.class));
                result = store(withCode(req, gid, code), me);
                break;
            default:
                if (!members.contains(me)) {
                    members.add(me);
                }
                result = store(withCode(req, gid, code), me);
        }
        result.put("uid", gid);
        return ok(result);
    }

    private static JsonObject withCode(JsonObject req, String gid, int code) {
        JsonObject copy = req.deepCopy();
        JsonObject to = new JsonObject();
        to.addProperty("uid", gid);
        copy.add("to", to);
        copy.addProperty("type", 1);
        if (!copy.has("code")) {
            copy.addProperty("code", code);
        }
        return copy;
    }

    private Object upload(StandInServer.Request r) {
        for (StandInServer.Multipart part : r.multipart()) {
            if (part.filename == null) {
                continue;
            }
            String id = UUID.randomUUID().toString().replace("-", "") + ext(part.filename);
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("id", id);
            f.put("name", part.filename);
            f.put("bytes", part.bytes);
            server.table("im_files").add(f);
            String url = server.base() + "/dsapi/v1.0/files/" + id;
            Map<String, Object> data = map("url", url, "name", part.filename, "size", part.bytes.length);
            try {
                BufferedImage img = ImageIO.read(new ByteArrayInputStream(part.bytes));
                if (img != null) {
                    data.put("w", img.getWidth());
                    data.put("h", img.getHeight());
                    data.put("thumbUrl", url);
                    data.put("thumbW", img.getWidth());
                    data.put("thumbH", img.getHeight());
                }
            } catch (Exception notAnImage) {
                // files other than pictures carry no size
            }
            return map("code", 200, "data", data);
        }
        return map("code", 400, "msg", "no file");
    }

    private static String ext(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    private Map<String, Object> group(String gid) {
        for (Map<String, Object> g : server.table("im_groups")) {
            if (g.get("uid").equals(gid)) {
                return g;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The message API's answer: errorCode 200 (code too, for readers of that name) and data. */
    static Map<String, Object> ok(Object data) {
        return map("errorCode", 200, "code", 200, "errorMsg", "ok", "data", data);
    }

    static Map<String, Object> fail(int code, String msg) {
        return map("errorCode", code, "code", code, "errorMsg", msg);
    }
}
