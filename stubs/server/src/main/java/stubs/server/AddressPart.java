// Stand-in for the message module's address book (/xmessage-cms/...): favourites, departments and their users (v1 and v2).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubs.server.XmsgPart.fail;
import static stubs.server.XmsgPart.map;
import static stubs.server.XmsgPart.ok;
import static stubs.server.XmsgPart.str;

/**
 * Departments are the rows of OrgPart's table "orgs" {uuid, name, parentUuid, type}: the module
 * sees each as {code = uuid, name, parentCode, path, type, userTotalNum}; deptCode "-1" asks for the
 * roots. People are the rows of table "users" (AuthPart), in the department their depUuid (else
 * orgUuid) names. Favourites: table "xmsg_favourites" {id, ownerId, resId, createTime}; a favourite
 * is a user, or a group of table "xmsg_groups" (XmsgPart), answered with the resource's fields.
 */
public class AddressPart implements StandInServer.Part {
    private static final String V1 = "/xmessage-cms/api/v1";
    private static final String V2 = "/xmessage-cms/api/v2";
    private static final List<String> GROUP_TYPES = Arrays.asList("6100", "6061");
    private StandInServer server;

    @Override
    public void register(StandInServer s) {
        server = s;
        s.on("POST", V1 + "/favourite/get", this::favourites);
        s.on("POST", V1 + "/favourite/add", this::addFavourite);
        s.on("POST", V1 + "/favourite/delete", this::deleteFavourite);
        s.on("POST", V1 + "/resource/departments/get", this::departments);
        s.on("POST", V2 + "/resource/departments/get", this::departments);
        s.on("POST", V1 + "/resource/users/get", this::deptUsers);
        s.on("POST", V2 + "/resource/users/get", this::deptUsers);
    }

    // ---- favourites ----

    private Object favourites(StandInServer.Request r) {
        JsonObject b = r.json();
        String owner = str(b, "ownerId");
        String type = str(b, "type");
        String name = str(b, "name");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> f : server.table("xmsg_favourites")) {
            if (!owner.equals(f.get("ownerId"))) {
                continue;
            }
            Map<String, Object> res = resource(String.valueOf(f.get("resId")));
            if (res == null || !name.isEmpty() && !String.valueOf(res.get("name")).contains(name)) {
                continue;
            }
            boolean group = GROUP_TYPES.contains(String.valueOf(res.get("type")));
            if (GROUP_TYPES.contains(type) ? type.equals(res.get("type")) : !group) {
                res.put("id", f.get("id"));
                res.put("ownerId", owner);
                res.put("createTime", f.get("createTime"));
                list.add(res);
            }
        }
        return ok(map("total", list.size(), "list", list));
    }

    private Object addFavourite(StandInServer.Request r) {
        JsonObject b = r.json();
        String owner = str(b, "ownerId");
        String resId = str(b, "resId");
        if (owner.isEmpty() || resource(resId) == null) {
            return fail("0x01900404", "资源不存在");
        }
        List<Map<String, Object>> favs = server.table("xmsg_favourites");
        for (Map<String, Object> f : favs) {
            if (owner.equals(f.get("ownerId")) && resId.equals(f.get("resId"))) {
                return ok(null);
            }
        }
        favs.add(map("id", UUID.randomUUID().toString(), "ownerId", owner, "resId", resId,
                "createTime", String.valueOf(System.currentTimeMillis())));
        return ok(null);
    }

    private Object deleteFavourite(StandInServer.Request r) {
        JsonObject b = r.json();
        String owner = str(b, "ownerId");
        List<String> ids = Arrays.asList(str(b, "resIds").split(","));
        server.table("xmsg_favourites").removeIf(f -> owner.equals(f.get("ownerId")) && ids.contains(String.valueOf(f.get("resId"))));
        return ok(null);
    }

    // ---- organisation ----

    private Object departments(StandInServer.Request r) {
        String code = str(r.json(), "deptCode");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> o : server.table("orgs")) {
            Object parent = o.get("parentUuid");
            boolean root = parent == null || String.valueOf(parent).isEmpty();
            if (code.isEmpty() || "-1".equals(code) ? root : code.equals(parent)) {
                list.add(map("code", o.get("uuid"), "name", o.get("name"), "parentCode", root ? "-1" : parent,
                        "path", path(o), "type", o.get("type"), "userTotalNum", userCount(String.valueOf(o.get("uuid")))));
            }
        }
        return ok(map("total", list.size(), "pageNo", 1, "pageSize", list.size(), "list", list));
    }

    private Object deptUsers(StandInServer.Request r) {
        JsonObject b = r.json();
        String code = str(b, "deptCode");
        boolean sub = "1".equals(str(b, "containSub"));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> u : server.table("users")) {
            String dept = dept(u);
            if (code.equals(dept) || sub && dept != null && under(dept, code)) {
                list.add(userRes(u));
            }
        }
        return ok(map("total", list.size(), "list", list));
    }

    private int userCount(String code) {
        int n = 0;
        for (Map<String, Object> u : server.table("users")) {
            String dept = dept(u);
            if (dept != null && (code.equals(dept) || under(dept, code))) {
                n++;
            }
        }
        return n;
    }

    /** True when department {@code code} lies below {@code ancestor}. */
    private boolean under(String code, String ancestor) {
        Map<String, Object> o = org(code);
        while (o != null && o.get("parentUuid") != null) {
            if (ancestor.equals(o.get("parentUuid"))) {
                return true;
            }
            o = org(String.valueOf(o.get("parentUuid")));
        }
        return false;
    }

    private String path(Map<String, Object> o) {
        StringBuilder p = new StringBuilder(String.valueOf(o.get("uuid")));
        for (Map<String, Object> up = org(String.valueOf(o.get("parentUuid"))); up != null; up = org(String.valueOf(up.get("parentUuid")))) {
            p.insert(0, up.get("uuid") + "/");
        }
        return p.toString();
    }

    private Map<String, Object> org(String uuid) {
        for (Map<String, Object> o : server.table("orgs")) {
            if (String.valueOf(o.get("uuid")).equals(uuid)) {
                return o;
            }
        }
        return null;
    }

    private static String dept(Map<String, Object> u) {
        Object d = u.get("depUuid") != null ? u.get("depUuid") : u.get("orgUuid");
        return d == null ? null : String.valueOf(d);
    }

    // ---- resources ----

    private Map<String, Object> resource(String resId) {
        for (Map<String, Object> u : server.table("users")) {
            if (String.valueOf(u.get("id")).equals(resId)) {
                return userRes(u);
            }
        }
        for (Map<String, Object> g : server.table("xmsg_groups")) {
            if (String.valueOf(g.get("resId")).equals(resId)) {
                return map("resId", resId, "name", g.get("name"), "number", g.get("number"), "type", String.valueOf(g.get("type")),
                        "memberNum", String.valueOf(g.get("members") instanceof List ? ((List<?>) g.get("members")).size() : 0));
            }
        }
        return null;
    }

    private static Map<String, Object> userRes(Map<String, Object> u) {
        String id = String.valueOf(u.get("id"));
        Object n = u.get("number") != null ? u.get("number") : u.get("phone");
        String number = n == null ? id : String.valueOf(n);
        return map("resId", id, "account", u.get("username"), "name", u.get("name"), "number", number,
                "displayNumber", number, "phoneNumber", u.get("phone"), "type", "", "status", 1,
                "deptCode", dept(u), "sendMessage", true, "callAudio", true, "callVideo", true,
                "callTwoWayTalk", true, "callPhone", true);
    }
}
