// Stand-in for the message module's event, broadcast and client-settings backend (/xmessage-cms/api/v1/...): reported events, their types and levels, map settings, broadcasts with read flags, user by id, client versions and client log uploads.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import static stubs.server.XmsgPart.API;
import static stubs.server.XmsgPart.fail;
import static stubs.server.XmsgPart.map;
import static stubs.server.XmsgPart.ok;
import static stubs.server.XmsgPart.str;

/**
 * Replies use XmsgPart's envelope {"code":"0","msg","data"}. Tables:
 * "xmsg_event_types" {type, value} and "xmsg_event_levels" {level, value}: the platform's event
 * dictionaries (rows added by whoever sets the platform up); "xmsg_events" {id, creator, userName,
 * emergencyName, emergencyAddr, emergencyTime, emergencyInfo, emergencyType, emergencyLevel,
 * longitude, latitude, emergencyFiles:[{id, emergencyId, fileType, indexCode, fileName}]}: reported
 * events, their files being uploads of XmsgPart's "xmsg_files"; "xmsg_map" (one row, MapVersionRsp's
 * fields); "xmsg_broadcasts" {broadcastId, number, title, msgType, msgData, createTime, publisherId,
 * publisherName, publisherType, fileList:[{indexCode, name, size}], receiverList:[{receiverId,
 * receiverName, type, status}]} (status 1 = read); "xmsg_versions" {type, versionName, reversion,
 * description, forcedUpdate, filename, filepath, bytes}: client packages; "xmsg_client_logs"
 * {userId, name, bytes}: uploaded client logs.
 */
public class EventPart implements StandInServer.Part {
    private StandInServer server;

    @Override
    public void register(StandInServer s) {
        server = s;
        s.on("POST", API + "/emergency/type/get", r -> ok(map("total", rows("xmsg_event_types").size(), "list", rows("xmsg_event_types"))));
        s.on("POST", API + "/emergency/level/get", r -> ok(map("total", rows("xmsg_event_levels").size(), "list", rows("xmsg_event_levels"))));
        s.on("POST", API + "/emergency/report", this::report);
        s.on("POST", API + "/emergency/get/by_userId", this::events);
        s.on("POST", API + "/client/map/version/get", r -> {
            Map<String, Object> m = map("enableOfflineMap", false);
            for (Map<String, Object> row : rows("xmsg_map")) {
                m.putAll(row);
            }
            return ok(m);
        });
        s.on("POST", API + "/broadcast/query", r -> broadcasts(r, true));
        s.on("POST", API + "/broadcast/basicinfo/query", r -> broadcasts(r, false));
        s.on("POST", API + "/broadcast/read/flag/mark", this::markRead);
        s.on("POST", API + "/resource/user/get/by_id", r -> {
            Map<String, Object> u = user(str(r.json(), "id"));
            return u == null ? fail("0x01900011", "用户不存在") : ok(userBean(u));
        });
        s.on("POST", API + "/client/version/get/by_type", r -> {
            Map<String, Object> v = latestVersion(str(r.json(), "type"));
            if (v == null) {
                return fail("0x01900041", "没有该类型的版本");
            }
            Map<String, Object> out = map();
            out.putAll(v);
            out.remove("bytes");
            return ok(out);
        });
        s.on("GET", API + "/client/download", r -> {
            Map<String, Object> v = latestVersion(r.query.get("type"));
            if (v == null || !(v.get("bytes") instanceof byte[])) {
                return new MockResponse().setResponseCode(404);
            }
            return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                    .setBody(new Buffer().write((byte[]) v.get("bytes")));
        });
        s.on("POST", API + "/client/log/upload", this::uploadLog);
    }

    private List<Map<String, Object>> rows(String table) {
        return server.table(table);
    }

    // ---- events ----

    private Object report(StandInServer.Request r) {
        JsonObject b = r.json();
        Map<String, Object> reporter = user(str(b, "userId"));
        if (reporter == null) {
            return fail("0x01900011", "用户不存在");
        }
        if (str(b, "emergencyName").isEmpty() || !b.has("emergencyType") || b.get("emergencyType").getAsInt() < 0) {
            return fail("0x01900002", "参数错误");
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        List<Object> files = new ArrayList<>();
        for (String code : str(b, "emergencyFiles").split(",")) {
            if (code.trim().isEmpty()) {
                continue;
            }
            Map<String, Object> f = file(code.trim());
            if (f == null) {
                return fail("0x01900031", "附件不存在：" + code);
            }
            String name = String.valueOf(f.get("name"));
            files.add(map("id", UUID.randomUUID().toString().replace("-", ""), "emergencyId", id, "indexCode", code.trim(),
                    "fileName", name, "fileType", fileType(name)));
        }
        Map<String, Object> e = map("id", id, "creator", String.valueOf(reporter.get("id")),
                "userName", str(b, "userName").isEmpty() ? reporter.get("name") : str(b, "userName"),
                "emergencyName", str(b, "emergencyName"), "emergencyAddr", str(b, "emergencyAddr"),
                "emergencyTime", str(b, "emergencyTime").isEmpty() ? iso(new Date()) : str(b, "emergencyTime"),
                "emergencyInfo", str(b, "emergencyInfo"), "emergencyType", b.get("emergencyType").getAsInt(),
                "emergencyLevel", b.has("emergencyLevel") ? b.get("emergencyLevel").getAsInt() : 1,
                "longitude", str(b, "longitude"), "latitude", str(b, "latitude"), "emergencyFiles", files);
        rows("xmsg_events").add(e);
        return ok(null);
    }

    private Object events(StandInServer.Request r) {
        JsonObject b = r.json();
        String userId = str(b, "userId");
        int type = b.has("emergencyType") ? b.get("emergencyType").getAsInt() : -1;
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> e : rows("xmsg_events")) {
            if (userId.equals(e.get("creator")) && (type < 0 || type == ((Number) e.get("emergencyType")).intValue())) {
                mine.add(e);
            }
        }
        Comparator<Map<String, Object>> byTime = Comparator.comparing(e -> String.valueOf(e.get("emergencyTime")));
        mine.sort("desc".equals(str(b, "timeOrder")) ? byTime.reversed() : byTime);
        return ok(page(mine, b));
    }

    private static String fileType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".mp4") || n.endsWith(".3gp") || n.endsWith(".mov")) {
            return "video";
        }
        return n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png") || n.endsWith(".gif") ? "picture" : "file";
    }

    private Map<String, Object> file(String indexCode) {
        for (Map<String, Object> f : rows("xmsg_files")) {
            if (indexCode.equals(f.get("indexCode"))) {
                return f;
            }
        }
        return null;
    }

    // ---- broadcasts ----

    /** Filters: {field, type: equal|like, value} on broadcastId, broadcastReceiverId, broadcastTitle. */
    private Object broadcasts(StandInServer.Request r, boolean full) {
        JsonObject b = r.json();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> bc : rows("xmsg_broadcasts")) {
            if (matches(bc, b)) {
                found.add(bc);
            }
        }
        found.sort(Comparator.comparing((Map<String, Object> bc) -> String.valueOf(bc.get("createTime"))).reversed());
        Map<String, Object> page = page(found, b);
        List<Object> list = new ArrayList<>();
        for (Object o : (List<?>) page.get("list")) {
            @SuppressWarnings("unchecked") Map<String, Object> bc = (Map<String, Object>) o;
            Map<String, Object> basic = map();
            basic.putAll(bc);
            basic.remove("receiverList");
            list.add(full ? map("basicInfo", basic, "receiverList", bc.get("receiverList")) : basic);
        }
        page.put("list", list);
        return ok(page);
    }

    private boolean matches(Map<String, Object> bc, JsonObject b) {
        if (!b.has("filters")) {
            return true;
        }
        for (JsonElement el : b.getAsJsonArray("filters")) {
            JsonObject f = el.getAsJsonObject();
            String value = str(f, "value");
            boolean like = "like".equals(str(f, "type"));
            switch (str(f, "field")) {
                case "broadcastId":
                    if (!value.equals(bc.get("broadcastId"))) {
                        return false;
                    }
                    break;
                case "broadcastTitle":
                    String title = String.valueOf(bc.get("title"));
                    if (like ? !title.contains(value) : !title.equals(value)) {
                        return false;
                    }
                    break;
                case "broadcastReceiverId":
                    if (receiver(bc, value) == null) {
                        return false;
                    }
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> receiver(Map<String, Object> bc, String receiverId) {
        Object list = bc.get("receiverList");
        if (list instanceof List) {
            for (Object o : (List<Object>) list) {
                if (o instanceof Map && receiverId.equals(((Map<String, Object>) o).get("receiverId"))) {
                    return (Map<String, Object>) o;
                }
            }
        }
        return null;
    }

    private Object markRead(StandInServer.Request r) {
        JsonObject b = r.json();
        Map<String, Object> bc = null;
        for (Map<String, Object> row : rows("xmsg_broadcasts")) {
            if (str(b, "broadcastId").equals(row.get("broadcastId"))) {
                bc = row;
            }
        }
        if (bc == null) {
            return fail("0x01900051", "广播不存在");
        }
        List<String> who = new ArrayList<>();
        if (b.has("receiverIdList")) {
            b.getAsJsonArray("receiverIdList").forEach(e -> who.add(e.getAsString()));
        }
        if (who.isEmpty()) {
            who.add(str(b, "operatorId"));
        }
        for (String id : who) {
            Map<String, Object> rec = receiver(bc, id);
            if (rec == null) {
                return fail("0x01900052", "不是该广播的接收人");
            }
            rec.put("status", 1);
        }
        return ok(null);
    }

    // ---- users, versions, logs ----

    private Map<String, Object> user(String id) {
        for (Map<String, Object> u : rows("users")) {
            if (String.valueOf(u.get("id")).equals(id)) {
                return u;
            }
        }
        return null;
    }

    private static Map<String, Object> userBean(Map<String, Object> u) {
        Object number = u.get("number") != null ? u.get("number") : u.get("phone");
        return map("resId", String.valueOf(u.get("id")), "account", u.get("username"), "name", u.get("name"),
                "number", number, "displayNumber", number, "phoneNumber", u.get("phone"), "deptCode", u.get("depUuid"),
                "employeePost", u.get("jobName"), "photoUrl", u.get("profilePicture"), "status", 1);
    }

    private Map<String, Object> latestVersion(String type) {
        Map<String, Object> latest = null;
        for (Map<String, Object> v : rows("xmsg_versions")) {
            if (String.valueOf(v.get("type")).equals(type)) {
                latest = v;
            }
        }
        return latest;
    }

    private Object uploadLog(StandInServer.Request r) {
        String userId = "";
        StandInServer.Multipart file = null;
        for (StandInServer.Multipart part : r.multipart()) {
            if (part.filename != null) {
                file = part;
            } else if ("userId".equals(part.name)) {
                userId = new String(part.bytes, java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        if (file == null || file.bytes.length == 0) {
            return map("code", "0x01900031", "msg", "未收到日志文件");
        }
        rows("xmsg_client_logs").add(map("userId", userId, "name", file.filename, "bytes", file.bytes));
        return map("code", "0", "msg", "success");
    }

    // ---- helpers ----

    private static Map<String, Object> page(List<Map<String, Object>> all, JsonObject b) {
        int pageNo = Math.max(1, b.has("pageNo") ? b.get("pageNo").getAsInt() : 1);
        int pageSize = Math.max(1, b.has("pageSize") ? b.get("pageSize").getAsInt() : 20);
        List<Object> list = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            list.add(all.get(i));
        }
        return map("pageNo", pageNo, "pageSize", pageSize, "total", all.size(), "list", list);
    }

    private static String iso(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ROOT).format(d);
    }
}
