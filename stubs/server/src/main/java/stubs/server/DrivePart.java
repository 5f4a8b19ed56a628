// Stand-in backend part: the government cloud drive (/dlxt/yunpanapi/*) and its document service (/c/dlservice/*) (stubs/server).
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Data: table "drives" {id, name, type "private"|"group", owner (user id, private drives),
 * members (list of user ids, group drives; absent = everybody), readers (user ids that may only read)},
 * table "drive_files" {id, drive_id, parent_id ("0" = the drive's root), name, type "folder"|"file",
 * size, url, created_by (user id), ctime, mtime, link_id, link_status, link_scope, link_role},
 * table "drive_perms" {id, drive_id, file_id, subject_id (drive account), subject_type, role_id}.
 * A user's drive account is "wps-" + user id; a user has one once initAuth ran or when the users row says driveEnabled.
 */
public class DrivePart implements StandInServer.Part {
    static final int NO_RIGHT = 403000001;
    private StandInServer server;

    @Override
    public void register(StandInServer s) {
        server = s;
        s.on("POST", "/dlxt/yunpanapi/initAuth", r -> {
            Map<String, Object> me = server.tokenUser(r);
            if (me == null) {
                return OrgPart.authFail("未登录");
            }
            me.put("driveEnabled", true);
            privateDrive(me);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("account_id", account(me));
            return OrgPart.auth(data);
        });
        s.on("GET", "/dlxt/yunpanapi/drives", r -> {
            Map<String, Object> me = server.tokenUser(r);
            if (me == null) {
                return code(NO_RIGHT, null);
            }
            String type = r.query.getOrDefault("allotee_type", "group");
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> d : server.table("drives")) {
                if (type.equals(d.get("type")) && canRead(me, d)) {
                    Map<String, Object> b = new LinkedHashMap<>();
                    b.put("id", d.get("id"));
                    b.put("name", d.get("name"));
                    b.put("allotee_type", d.get("type"));
                    b.put("status", "normal");
                    items.add(b);
                }
            }
            return items(items, "", null);
        });
        s.on("GET", "/dlxt/yunpanapi/drives/files/0/private", r -> {
            Map<String, Object> me = server.tokenUser(r);
            if (me == null || !enabled(me)) {
                return code(NO_RIGHT, null);
            }
            Map<String, Object> d = privateDrive(me);
            return page(children(str(d.get("id")), "0"), r, str(d.get("id")));
        });
        s.onPrefix("GET", "/dlxt/yunpanapi/drives/", r -> {
            String[] p = r.path.split("/");
            // /dlxt/yunpanapi/drives/{drive}/files/{id}/{children|download}
            if (p.length != 8 || !"files".equals(p[5])) {
                return code(404, null);
            }
            Map<String, Object> me = server.tokenUser(r);
            Map<String, Object> d = row("drives", p[4]);
            if (me == null || d == null || !canRead(me, d)) {
                return code(NO_RIGHT, null);
            }
            if ("children".equals(p[7])) {
                return page(children(p[4], p[6]), r, null);
            }
            Map<String, Object> f = row("drive_files", p[6]);
            if (!"download".equals(p[7]) || f == null || !p[4].equals(f.get("drive_id")) || !"file".equals(f.get("type"))) {
                return code(404, null);
            }
            // the chat links the file as the file server's host + "/" + accessFilePath (the path of its url)
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("fileName", f.get("name"));
            data.put("fileSize", f.get("size"));
            data.put("accessFilePath", str(f.get("url")).replaceFirst("^\\w+://[^/]+/", ""));
            return code(0, data);
        });
        s.on("GET", "/dlxt/yunpanapi/files/search", r -> {
            Map<String, Object> me = server.tokenUser(r);
            if (me == null) {
                return code(NO_RIGHT, null);
            }
            String keyword = r.query.getOrDefault("keyword", "");
            if (keyword.contains("%")) {
                keyword = URLDecoder.decode(keyword, StandardCharsets.UTF_8);
            }
            List<Map<String, Object>> found = new ArrayList<>();
            if (!keyword.isEmpty()) {
                String drives = r.query.getOrDefault("drive_ids", "");
                for (Map<String, Object> f : server.table("drive_files")) {
                    Map<String, Object> d = row("drives", str(f.get("drive_id")));
                    boolean inDrive = drives.isEmpty() ? d != null && canRead(me, d) : List.of(drives.split(",")).contains(str(f.get("drive_id")));
                    if (inDrive && d != null && canRead(me, d) && str(f.get("name")).contains(keyword)) {
                        found.add(f);
                    }
                }
            }
            return page(found, r, null);
        });
        s.onPrefix("POST", "/dlxt/yunpanapi/drives/", r -> {
            String[] p = r.path.split("/");
            if (p.length != 8 || !"create".equals(p[7])) {
                return code(404, null);
            }
            JsonObject b = r.json();
            return save(server.tokenUser(r), p[4], p[6], text(b, "name"), text(b, "file_type"),
                    text(b, "on_name_conflict"), 0, null, 400000003);
        });
        s.on("POST", "/dlxt/yunpanapi/file/upload", r -> {
            JsonObject b = r.json();
            JsonObject oss = b.has("ossBean") && b.get("ossBean").isJsonObject() ? b.getAsJsonObject("ossBean") : new JsonObject();
            String url = text(b, "sourceFileUrl").isEmpty() ? text(oss, "url") : text(b, "sourceFileUrl");
            long size = oss.has("fileSize") ? oss.get("fileSize").getAsLong() : 0;
            String parent = text(b, "parentId").isEmpty() ? "0" : text(b, "parentId");
            return save(server.tokenUser(r), text(b, "driveId"), parent, text(b, "name"), "file",
                    text(b, "onNameConflict"), size, url, 400008007);
        });

        // the document service: file meta, share links and collaborators
        s.on("GET", "/c/dlservice/org/dev/v1/companies/1/thirdusers", r -> {
            Map<String, Object> u = byUnionId(r.query.get("third_union_id"));
            if (u == null || !enabled(u)) {
                return code(400000103, null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("account_id", account(u));
            data.put("name", u.get("name"));
            return code(0, data);
        });
        s.onPrefix("GET", "/c/dlservice/v7/dev/files/", r -> {
            Map<String, Object> f = row("drive_files", r.path.split("/")[6]);
            if (f == null) {
                return code(404, null);
            }
            Map<String, Object> data = item(f);
            data.put("status", 0);
            return code(0, data);
        });
        s.onPrefix("GET", "/c/dlservice/v7/dev/links/", r -> {
            String link = r.path.split("/")[6];
            for (Map<String, Object> f : server.table("drive_files")) {
                if (link.equals(f.get("link_id"))) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("id", link);
                    data.put("status", f.getOrDefault("link_status", "closed"));
                    data.put("scope", f.getOrDefault("link_scope", "users"));
                    data.put("role_id", f.getOrDefault("link_role", "1"));
                    return code(0, data);
                }
            }
            return code(404, null);
        });
        s.onPrefix("*", "/c/dlservice/", this::document);
        // the page a file's link opens: its name, size and where to download it
        s.onPrefix("GET", "/l/", r -> {
            String link = r.path.substring(3);
            for (Map<String, Object> f : server.table("drive_files")) {
                if (link.equals(f.get("link_id"))) {
                    return "<html><head><title>" + f.get("name") + "</title></head><body><h3>" + f.get("name")
                            + "</h3><p>" + f.get("size") + " B</p><a href=\"" + str(f.get("url")) + "\">下载</a></body></html>";
                }
            }
            return new okhttp3.mockwebserver.MockResponse().setResponseCode(404);
        });
    }

    /** /c/dlservice/(open/)v7/drives/{drive}/files/{file}/{permissions[/create|/{id}/delete]|open_link|close_link} */
    private Object document(StandInServer.Request r) {
        String path = r.path.replaceFirst("^/c/dlservice/(open/)?v7/drives/", "");
        String[] p = path.split("/");
        if (p.length < 4 || !"files".equals(p[1])) {
            return code(404, null);
        }
        Map<String, Object> f = row("drive_files", p[2]);
        if (f == null || !p[0].equals(f.get("drive_id"))) {
            return code(404, null);
        }
        String action = p[3];
        if ("open_link".equals(action) || "close_link".equals(action)) {
            if ("open_link".equals(action)) {
                JsonObject b = r.json();
                f.put("link_status", "open");
                f.put("link_scope", text(b, "scope"));
                f.put("link_role", text(b, "role_id"));
            } else {
                f.put("link_status", "closed");
            }
            return code(20000000, link(f));
        }
        if (!"permissions".equals(action)) {
            return code(404, null);
        }
        String caller = r.query.getOrDefault("account_id", "");
        boolean owner = caller.equals(ownerAccount(f));
        if ("GET".equals(r.method) && p.length == 4) {
            if (!owner && perm(f, caller) == null) {
                return code(403352001, null);
            }
            List<Object> items = new ArrayList<>();
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", "-99");
            o.put("subject_id", ownerAccount(f));
            o.put("subject_name", nameOfAccount(ownerAccount(f)));
            o.put("subject_type", "user");
            o.put("role_id", "6");
            items.add(o);
            for (Map<String, Object> x : server.table("drive_perms")) {
                if (f.get("id").equals(x.get("file_id"))) {
                    Map<String, Object> e = new LinkedHashMap<>(x);
                    e.put("subject_name", nameOfAccount(str(x.get("subject_id"))));
                    items.add(e);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("items", items);
            return code(0, data);
        }
        Map<String, Object> mine = perm(f, caller);
        boolean manager = owner || mine != null && "5".equals(mine.get("role_id"));
        if (p.length == 5 && "create".equals(p[4])) {
            JsonObject b = r.json();
            String subject = text(b, "subject_id");
            if (!manager) {
                return code(NO_RIGHT, null);
            }
            if (subject.isEmpty() || subject.equals(ownerAccount(f))) {
                return code(400000001, null);
            }
            Map<String, Object> x = perm(f, subject);
            if (x != null && !b.has("overwrite") || x != null && !b.get("overwrite").getAsBoolean()) {
                return code(400000002, null);
            }
            x = new LinkedHashMap<>();
            x.put("id", UUID.randomUUID().toString());
            x.put("drive_id", f.get("drive_id"));
            x.put("file_id", f.get("id"));
            x.put("subject_id", subject);
            x.put("subject_type", text(b, "subject_type").isEmpty() ? "user" : text(b, "subject_type"));
            x.put("role_id", text(b, "role_id"));
            server.table("drive_perms").add(x);
            return code(0, x);
        }
        if (p.length == 6 && "delete".equals(p[5])) {
            Map<String, Object> result = new LinkedHashMap<>();
            boolean removed = manager && server.table("drive_perms").removeIf(x -> p[4].equals(x.get("id")) && f.get("id").equals(x.get("file_id")));
            result.put("code", removed ? 0 : NO_RIGHT);
            result.put("result", removed ? "ok" : "fail");
            return result;
        }
        return code(404, null);
    }

    private Object save(Map<String, Object> me, String driveId, String parent, String name, String type,
                        String onConflict, long size, String url, int clashCode) {
        Map<String, Object> d = row("drives", driveId);
        if (me == null || d == null || !canWrite(me, d)) {
            return code(NO_RIGHT, null);
        }
        if (name.trim().isEmpty()) {
            return code(400000001, null);
        }
        if (!"0".equals(parent) && row("drive_files", parent) == null) {
            return code(404, null);
        }
        String finalName = name.trim();
        for (int n = 1; taken(driveId, parent, finalName); n++) {
            if (!"rename".equals(onConflict)) {
                return code(clashCode, null);
            }
            int dot = name.lastIndexOf('.');
            finalName = dot > 0 ? name.substring(0, dot) + "(" + n + ")" + name.substring(dot) : name + "(" + n + ")";
        }
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        f.put("drive_id", driveId);
        f.put("parent_id", parent);
        f.put("name", finalName);
        f.put("type", "folder".equals(type) ? "folder" : "file");
        f.put("size", size);
        f.put("url", url);
        f.put("created_by", str(me.get("id")));
        f.put("ctime", now);
        f.put("mtime", now);
        f.put("link_id", "lk" + f.get("id"));
        f.put("link_status", "closed");
        server.table("drive_files").add(f);
        Map<String, Object> data = item(f);
        data.put("linkUrl", server.base() + data.get("link_url"));
        return code(0, data);
    }

    private boolean taken(String drive, String parent, String name) {
        for (Map<String, Object> f : server.table("drive_files")) {
            if (drive.equals(f.get("drive_id")) && parent.equals(f.get("parent_id")) && name.equals(f.get("name"))) {
                return true;
            }
        }
        return false;
    }

    private List<Map<String, Object>> children(String drive, String parent) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> f : server.table("drive_files")) {
            if (drive.equals(f.get("drive_id")) && parent.equals(str(f.get("parent_id")))) {
                list.add(f);
            }
        }
        // folders first, then by name
        list.sort((a, b) -> "folder".equals(a.get("type")) != "folder".equals(b.get("type"))
                ? ("folder".equals(a.get("type")) ? -1 : 1) : str(a.get("name")).compareTo(str(b.get("name"))));
        return list;
    }

    /** One page of files: page_token is the offset of the page, next_page_token the next one or "" at the end. */
    private Map<String, Object> page(List<Map<String, Object>> files, StandInServer.Request r, String driveId) {
        int size = Integer.parseInt(r.query.getOrDefault("page_size", "20"));
        String token = r.query.getOrDefault("page_token", "");
        int from = token.isEmpty() ? 0 : Integer.parseInt(token);
        List<Object> items = new ArrayList<>();
        for (int i = from; i < Math.min(files.size(), from + size); i++) {
            items.add(item(files.get(i)));
        }
        return items(items, from + size < files.size() ? String.valueOf(from + size) : "", driveId);
    }

    private Map<String, Object> item(Map<String, Object> f) {
        Map<String, Object> b = new LinkedHashMap<>();
        for (String k : new String[]{"id", "drive_id", "parent_id", "name", "type", "size", "ctime", "mtime", "link_id"}) {
            b.put(k, f.get(k));
        }
        b.put("link_url", "/l/" + f.get("link_id"));
        b.put("shared", "open".equals(f.get("link_status")));
        b.put("version", 1);
        Map<String, Object> by = new LinkedHashMap<>();
        by.put("id", ownerAccount(f));
        by.put("name", nameOfAccount(ownerAccount(f)));
        b.put("created_by", by);
        b.put("modified_by", by);
        return b;
    }

    private Map<String, Object> link(Map<String, Object> f) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", f.get("link_id"));
        b.put("status", f.get("link_status"));
        b.put("scope", f.get("link_scope"));
        b.put("role_id", f.get("link_role"));
        return b;
    }

    private Map<String, Object> privateDrive(Map<String, Object> me) {
        for (Map<String, Object> d : server.table("drives")) {
            if ("private".equals(d.get("type")) && str(me.get("id")).equals(str(d.get("owner")))) {
                return d;
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", "p-" + me.get("id"));
        d.put("name", "我的云盘");
        d.put("type", "private");
        d.put("owner", str(me.get("id")));
        server.table("drives").add(d);
        return d;
    }

    private boolean canRead(Map<String, Object> me, Map<String, Object> d) {
        String id = str(me.get("id"));
        if ("private".equals(d.get("type"))) {
            return id.equals(str(d.get("owner")));
        }
        Object members = d.get("members");
        Object readers = d.get("readers");
        return members == null || ((List<?>) members).contains(id) || readers instanceof List && ((List<?>) readers).contains(id);
    }

    private boolean canWrite(Map<String, Object> me, Map<String, Object> d) {
        Object readers = d.get("readers");
        return canRead(me, d) && !(readers instanceof List && ((List<?>) readers).contains(str(me.get("id"))));
    }

    private Map<String, Object> perm(Map<String, Object> f, String account) {
        for (Map<String, Object> x : server.table("drive_perms")) {
            if (f.get("id").equals(x.get("file_id")) && account.equals(x.get("subject_id"))) {
                return x;
            }
        }
        return null;
    }

    private String ownerAccount(Map<String, Object> f) {
        return "wps-" + str(f.get("created_by"));
    }

    private String nameOfAccount(String account) {
        Map<String, Object> u = account.startsWith("wps-") ? row("users", account.substring(4)) : null;
        return u == null ? account : str(u.get("name"));
    }

    private Map<String, Object> byUnionId(String id) {
        if (id == null) {
            return null;
        }
        Map<String, Object> u = row("users", id);
        if (u == null) {
            for (Map<String, Object> t : server.table("tokens")) {
                if (id.equals(str(t.get("token")))) {
                    u = row("users", str(t.get("userId")));
                }
            }
        }
        return u;
    }

    private static boolean enabled(Map<String, Object> u) {
        return Boolean.TRUE.equals(u.get("driveEnabled"));
    }

    private static String account(Map<String, Object> u) {
        return "wps-" + str(u.get("id"));
    }

    private Map<String, Object> row(String table, String id) {
        for (Map<String, Object> r : server.table(table)) {
            if (id != null && id.equals(str(r.get("id")))) {
                return r;
            }
        }
        return null;
    }

    private static Map<String, Object> items(List<Object> items, String next, String driveId) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("items", items);
        data.put("next_page_token", next);
        if (driveId != null) {
            data.put("drive_id", driveId);
        }
        return code(0, data);
    }

    static Map<String, Object> code(int code, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", code == 0 || code == 20000000 ? "ok" : "error");
        m.put("data", data);
        return m;
    }

    private static String text(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }
}
