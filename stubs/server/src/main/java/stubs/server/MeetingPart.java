// Stand-in backend part: meeting materials (offline cache), signed-copy upload, online meeting rooms (stubs/server).
package stubs.server;

import static stubs.server.OrgPart.auth;
import static stubs.server.OrgPart.authFail;
import static stubs.server.OrgPart.base;
import static stubs.server.OrgPart.fail;
import static stubs.server.OrgPart.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Data (seeded by tests or a start run through {@link #addMeeting}, {@link #addIssue}, {@link #addFile}):
 * <ul>
 * <li>table "meetings" {id, meetingName, meetingAddress, meetingTime, meetingEndTime ("yyyy-MM-dd HH:mm"),
 * participateLeader, meetingType, category, releaseVersion, attendees (user ids; absent = everybody),
 * withdrawn (materials removed), online ("running"/"stopped")}</li>
 * <li>table "meeting_issues" {id, meetingId, issueName, sort, reporterName, attendanceDeptName, version,
 * lastModifiedDate, accessories: [{id, no, fileName, accessFilePath, hqFlag, uploadDate, validityDate, unshareable}]}</li>
 * <li>table "meeting_files" {path, fileName, bytes}: served by GET on path (upload puts files here too)</li>
 * <li>table "meeting_signs" (saveSign), "meeting_notify" (confirmSilentNotify), "meeting_cache_records" (saveCacheRecord),
 * "meeting_receipts", "meeting_rooms"</li>
 * </ul>
 * The user is the one of the dlywxt-token header (table "tokens", see StandInServer.tokenUser).
 */
public class MeetingPart implements StandInServer.Part {
    static final String FILES = "/dlxt/oss/file/";
    private static final AtomicLong ROOM = new AtomicLong(90000100);
    private StandInServer server;

    @Override
    public void register(StandInServer s) {
        server = s;
        s.on("GET", "/dlxt/mt/bn/sz/queryForListNoPage", r -> {
            Map<String, Object> me = s.tokenUser(r);
            if (me == null) return authFail("未登录");
            String category = r.query.get("category");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> m : myMeetings(me)) {
                if (category == null || !m.containsKey("category") || category.equals(str(m.get("category")))) {
                    list.add(meeting(m));
                }
            }
            return auth(list);
        });
        s.on("GET", "/dlxt/mt/bn/sz/queryMaterialsForList", r -> {
            Map<String, Object> me = s.tokenUser(r);
            if (me == null) return authFail("未登录");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> m : myMeetings(me)) {
                if (!issues(str(m.get("id"))).isEmpty()) list.add(meeting(m));
            }
            return auth(list);
        });
        s.on("GET", "/dlxt/mt/bn/sz/queryDelMaterialsForList", r -> {
            Map<String, Object> me = s.tokenUser(r);
            if (me == null) return authFail("未登录");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> m : s.table("meetings")) {
                if (Boolean.TRUE.equals(m.get("withdrawn")) && attends(m, me)) {
                    Map<String, Object> one = new LinkedHashMap<>();
                    one.put("id", m.get("id"));
                    list.add(one);
                }
            }
            return auth(list);
        });
        s.onPrefix("GET", "/dlxt/mt/bn/sz/getMeetingAccessory/", r -> {
            String id = r.path.substring("/dlxt/mt/bn/sz/getMeetingAccessory/".length());
            Map<String, Object> m = row("meetings", "id", id);
            if (m == null || Boolean.TRUE.equals(m.get("withdrawn"))) return authFail("会议不存在");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> issue : issues(id)) list.add(issue(issue));
            return auth(list);
        });
        s.on("POST", "/dlxt/mt/bn/sz/getMeetingAccessoryForList", r -> {
            if (s.tokenUser(r) == null) return authFail("未登录");
            JsonElement ids = r.json().get("idList");
            List<Object> list = new ArrayList<>();
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    Map<String, Object> issue = row("meeting_issues", "id", id.getAsString());
                    if (issue != null) list.add(issue(issue));
                }
            }
            return auth(list);
        });
        s.onPrefix("POST", "/dlxt/mt/bn/szf/materialsUpload/saveCacheRecord/", r -> {
            Map<String, Object> me = s.tokenUser(r);
            if (me == null) return authFail("未登录");
            String id = r.path.substring("/dlxt/mt/bn/szf/materialsUpload/saveCacheRecord/".length());
            if (row("meetings", "id", id) == null) return authFail("会议不存在");
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("meetingId", id);
            record.put("userId", me.get("id"));
            record.put("ts", System.currentTimeMillis());
            s.table("meeting_cache_records").add(record);
            return auth(new LinkedHashMap<>(record));
        });
        s.on("POST", "/dlxt/mt/bn/sz/confirmSilentNotify", r -> {
            Map<String, Object> me = s.tokenUser(r);
            if (me == null) return authFail("未登录");
            JsonObject b = r.json();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", text(b, "id"));
            row.put("cacheStatus", text(b, "cacheStatus"));
            row.put("userId", me.get("id"));
            row.put("ts", System.currentTimeMillis());
            s.table("meeting_notify").add(row);
            return auth(new ArrayList<>());
        });
        s.on("POST", "/dlxt/mt/bn/sz/saveSign", r -> {
            Map<String, Object> me = s.tokenUser(r);
            if (me == null) return authFail("未登录");
            JsonObject b = r.json();
            if (row("meeting_issues", "id", text(b, "issuesId")) == null) return authFail("议题不存在");
            Map<String, Object> sign = new LinkedHashMap<>();
            sign.put("id", UUID.randomUUID().toString());
            for (String k : new String[]{"materialsId", "issuesId", "issuesAccessoryName", "issuesAccessoryId", "signatureAccessory", "unfoldTime"}) {
                sign.put(k, text(b, k));
            }
            sign.put("userId", me.get("id"));
            sign.put("ts", System.currentTimeMillis());
            s.table("meeting_signs").add(sign);
            return auth(new LinkedHashMap<>(sign));
        });
        s.on("POST", "/dlxt/oss/upload/ac_mtdm_cl/mtdm_cl", r -> {
            List<Object> list = new ArrayList<>();
            for (StandInServer.Multipart p : r.multipart()) {
                if (p.filename == null) continue;
                Map<String, Object> f = addFile(s, p.filename, p.bytes);
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("fileName", p.filename);
                one.put("url", f.get("path"));
                one.put("size", p.bytes.length);
                list.add(one);
            }
            return list.isEmpty() ? authFail("没有文件") : auth(list);
        });
        s.onPrefix("GET", FILES, r -> {
            Map<String, Object> f = row("meeting_files", "path", r.path);
            if (f == null) return new MockResponse().setResponseCode(404);
            return new MockResponse().setHeader("Content-Type", "application/octet-stream")
                    .setBody(new Buffer().write((byte[]) f.get("bytes")));
        });
        s.onPrefix("POST", "/dlxt/mt/bn/meetingOnline/stop/", r -> {
            String no = r.path.substring("/dlxt/mt/bn/meetingOnline/stop/".length());
            Map<String, Object> room = row("meeting_rooms", "meetingNumber", no);
            if (room == null) return authFail("会议不存在");
            room.put("online", "stopped");
            return auth(new LinkedHashMap<>(room));
        });
        s.on("POST", "/dlxt/mt/bn/meetingOnline/receipt", r -> {
            Map<String, Object> receipt = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : r.json().entrySet()) {
                receipt.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
            receipt.put("ts", System.currentTimeMillis());
            s.table("meeting_receipts").add(receipt);
            return auth(new LinkedHashMap<>(receipt));
        });
        s.on("POST", "/dlxt/uc/bn/mobile/user/createMeeting", r -> {
            Map<String, Object> me = s.tokenUser(r);
            if (me == null) return fail("未登录");
            Map<String, Object> room = new LinkedHashMap<>();
            room.put("meetingNumber", String.valueOf(ROOM.incrementAndGet()));
            room.put("meetingName", r.query.get("meetingName"));
            room.put("founder", me.get("id"));
            room.put("online", "running");
            s.table("meeting_rooms").add(room);
            return base(new LinkedHashMap<>(room));
        });
    }

    /** Adds a meeting row; fields as in the class comment (id made when absent, releaseVersion 1). */
    public static Map<String, Object> addMeeting(StandInServer s, Map<String, Object> fields) {
        Map<String, Object> m = new LinkedHashMap<>(fields);
        m.putIfAbsent("id", UUID.randomUUID().toString().replace("-", ""));
        m.putIfAbsent("releaseVersion", 1L);
        s.table("meetings").add(m);
        return m;
    }

    /** Adds an agenda item to a meeting with the given stored files as its attachments. */
    public static Map<String, Object> addIssue(StandInServer s, String meetingId, String issueName, int sort,
                                               List<Map<String, Object>> files, long validityDate) {
        Map<String, Object> issue = new LinkedHashMap<>();
        issue.put("id", UUID.randomUUID().toString().replace("-", ""));
        issue.put("meetingId", meetingId);
        issue.put("issueName", issueName);
        issue.put("sort", sort);
        issue.put("reporterName", "");
        issue.put("attendanceDeptName", "");
        issue.put("version", "1");
        issue.put("lastModifiedDate", System.currentTimeMillis());
        List<Map<String, Object>> accessories = new ArrayList<>();
        for (Map<String, Object> f : files) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", UUID.randomUUID().toString().replace("-", ""));
            a.put("no", a.get("id"));
            a.put("fileName", f.get("fileName"));
            a.put("accessFilePath", f.get("path"));
            a.put("hqFlag", "1");
            a.put("uploadDate", System.currentTimeMillis());
            a.put("validityDate", validityDate);
            a.put("unshareable", false);
            accessories.add(a);
        }
        issue.put("accessories", accessories);
        s.table("meeting_issues").add(issue);
        return issue;
    }

    /** Stores a file and returns its row; GET on row.path serves it. */
    public static Map<String, Object> addFile(StandInServer s, String fileName, byte[] bytes) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("path", FILES + UUID.randomUUID().toString().replace("-", "") + "/" + fileName);
        f.put("fileName", fileName);
        f.put("bytes", bytes);
        s.table("meeting_files").add(f);
        return f;
    }

    private List<Map<String, Object>> myMeetings(Map<String, Object> me) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : server.table("meetings")) {
            if (!Boolean.TRUE.equals(m.get("withdrawn")) && attends(m, me)) list.add(m);
        }
        return list;
    }

    private static boolean attends(Map<String, Object> m, Map<String, Object> me) {
        Object attendees = m.get("attendees");
        return !(attendees instanceof Collection) || ((Collection<?>) attendees).contains(str(me.get("id")));
    }

    private List<Map<String, Object>> issues(String meetingId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> issue : server.table("meeting_issues")) {
            if (meetingId.equals(str(issue.get("meetingId")))) list.add(issue);
        }
        return list;
    }

    private static Map<String, Object> meeting(Map<String, Object> m) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : new String[]{"id", "meetingName", "meetingAddress", "meetingTime", "meetingEndTime",
                "participateLeader", "meetingType", "releaseVersion"}) {
            out.put(k, m.get(k));
        }
        return out;
    }

    /** An issue as MeetingInfoBean reads it: the attachments go as a JSON string in issuesAccessory. */
    private static Map<String, Object> issue(Map<String, Object> issue) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : new String[]{"id", "meetingId", "issueName", "sort", "reporterName", "attendanceDeptName",
                "version", "lastModifiedDate"}) {
            out.put(k, issue.get(k));
        }
        out.put("issuesAccessory", StandInServer.GSON.toJson(issue.get("accessories")));
        return out;
    }

    private Map<String, Object> row(String table, String key, String value) {
        for (Map<String, Object> m : server.table(table)) {
            if (str(m.get(key)).equals(value)) return m;
        }
        return null;
    }

    private static String text(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
