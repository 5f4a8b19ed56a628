// Stand-in for the message module's address book and conferences (/xmessage-cms/...): favourites, departments and their users, conferences.
package stubs.server;

import com.google.gson.JsonElement;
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
    /**
     * People's type code, what the module asks for people by ("8", "8080": search, favourites). A person's resource is
     * served with type "", the value the module's person checks compare with (hidden in the first commit).
     */
    private static final String PERSON = "8080";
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
        s.on("POST", V1 + "/conference/query/page", this::conferences);
        s.on("POST", V1 + "/conference/server/get", this::conferenceServer);
        s.on("POST", V1 + "/conference/create", this::createConference);
        s.on("POST", V1 + "/conference/control/join", r -> terminals(r, "join"));
        s.on("POST", V1 + "/conference/control/invite", r -> terminals(r, "invite"));
        s.on("POST", V1 + "/conference/control/remove", r -> terminals(r, "remove"));
        s.on("POST", V1 + "/conference/control/leave", r -> terminals(r, "leave"));
        s.on("POST", V1 + "/conference/control/end", this::endConference);
        s.on("POST", V1 + "/conference/terminals/query", this::conferenceTerminals);
        s.on("POST", V1 + "/conference/control/audioInput", r -> input(r, "audioInputDisabled"));
        s.on("POST", V1 + "/conference/control/videoInput", r -> input(r, "videoInputDisabled"));
        s.on("POST", V1 + "/conference/control/meetingContent", this::meetingContent);
        s.on("POST", V1 + "/conference/chairman", this::chairman);
        s.onSocket("/mps/", new StandInServer.SocketHandler() {
            @Override
            public void opened(StandInServer.Request request, okhttp3.WebSocket socket) {
            }

            @Override
            public void message(StandInServer.Request request, okhttp3.WebSocket socket, String text) {
                signIn(socket, com.google.gson.JsonParser.parseString(text).getAsJsonObject());
            }

            @Override
            public void closed(StandInServer.Request request, okhttp3.WebSocket socket) {
                synchronized (mpsSockets) {
                    mpsSockets.values().removeIf(socket::equals);
                }
            }
        });
        s.on("POST", V1 + "/resource/get/by_number", this::resourceByNumber);
        s.on("POST", V1 + "/resource/get/by_type", this::resourcesByType);
        s.on("POST", V2 + "/resource/get/by_type", this::resourcesByType);
        registerDevices(s);
    }

    // ---- regions and cameras, talk organisations and devices, talk groups, external users, preview ----
    // Tables: "xmsg_regions" {indexCode, name, parentIndexCode}; "xmsg_talk_orgs" {code, name, parentCode};
    // "xmsg_devices" {resId, name, number, type, indexCode, regionIndexCode, twOrgCode, ...}; talk groups are
    // rows of "xmsg_groups" of type 5300 (XmsgPart's groups); "xmsg_external_users" {resId, name, phoneNumber,
    // gatewayId, gatewayName, type}.

    private static final String TALK_GROUP = "5300";

    private void registerDevices(StandInServer s) {
        s.on("POST", V1 + "/resource/regions/get", this::regions);
        s.on("POST", V2 + "/resource/regions/get", this::regions);
        s.on("POST", "/xmessage-cms/api/cmsService/v1/device/get", this::regionDevices);
        s.on("POST", V1 + "/resource/device/get/by_id", r -> {
            Map<String, Object> d = device(str(r.json(), "id"));
            return d == null ? fail("0x01900404", "资源不存在") : ok(d);
        });
        s.on("POST", V1 + "/twoway/organization/get", this::talkOrgs);
        s.on("POST", V1 + "/twoway/device/get", this::talkDevices);
        s.on("POST", V1 + "/twoway/group/add", this::createTalkGroup);
        s.on("POST", V1 + "/twoway/group/get/by_id", r -> {
            Map<String, Object> g = talkGroup(str(r.json(), "groupId"));
            return g == null ? fail("0x01900404", "群组不存在") : ok(groupInfo(g));
        });
        s.on("POST", V1 + "/twoway/group/update", this::updateTalkGroup);
        s.on("POST", V1 + "/twoway/group/quite", this::quitTalkGroup);
        s.on("POST", V1 + "/twoway/group/delete", this::deleteTalkGroup);
        s.on("POST", V1 + "/external/user/search", this::externalUsers);
        s.on("POST", "/mls/service/rs/v1/preview/mobile/getPreviewParam", this::previewParam);
    }

    private Object regions(StandInServer.Request r) {
        String code = str(r.json(), "regionIndexCode");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> g : server.table("xmsg_regions")) {
            String parent = g.get("parentIndexCode") == null ? "" : String.valueOf(g.get("parentIndexCode"));
            boolean root = parent.isEmpty() || "-1".equals(parent);
            if (code.isEmpty() || "-1".equals(code) ? root : code.equals(parent)) {
                String index = String.valueOf(g.get("indexCode"));
                int cameras = 0;
                for (Map<String, Object> d : server.table("xmsg_devices")) {
                    cameras += "4040".equals(d.get("type")) && inRegion(d, index) ? 1 : 0;
                }
                list.add(map("indexCode", index, "code", index, "name", g.get("name"), "parentCode", root ? "-1" : parent,
                        "path", regionPath(index), "deviceTotalNum", cameras));
            }
        }
        return ok(map("total", list.size(), "pageNo", 1, "pageSize", list.size(), "list", list));
    }

    /** The devices of a type (a code prefix) in a region and the regions below it, a page of them. */
    private Object regionDevices(StandInServer.Request r) {
        JsonObject b = r.json();
        String type = str(b, "type");
        String region = str(b, "regionIndexCode");
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> d : server.table("xmsg_devices")) {
            if (String.valueOf(d.get("type")).startsWith(type) && inRegion(d, region)) {
                found.add(deviceRes(d));
            }
        }
        return page(b, found);
    }

    private boolean inRegion(Map<String, Object> d, String region) {
        for (String code = String.valueOf(d.get("regionIndexCode")); code != null; code = parentRegion(code)) {
            if (code.equals(region)) {
                return true;
            }
        }
        return false;
    }

    private String parentRegion(String code) {
        for (Map<String, Object> g : server.table("xmsg_regions")) {
            if (code.equals(g.get("indexCode"))) {
                Object p = g.get("parentIndexCode");
                return p == null ? null : String.valueOf(p);
            }
        }
        return null;
    }

    private String regionPath(String code) {
        StringBuilder p = new StringBuilder();
        for (String c = code; c != null; c = parentRegion(c)) {
            for (Map<String, Object> g : server.table("xmsg_regions")) {
                if (c.equals(g.get("indexCode"))) {
                    p.insert(0, p.length() == 0 ? String.valueOf(g.get("name")) : g.get("name") + "/");
                }
            }
        }
        return p.toString();
    }

    private Object talkOrgs(StandInServer.Request r) {
        String parent = str(r.json(), "parentCode");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> o : server.table("xmsg_talk_orgs")) {
            String p = o.get("parentCode") == null ? "" : String.valueOf(o.get("parentCode"));
            boolean root = p.isEmpty() || "-1".equals(p);
            if (parent.isEmpty() || "-1".equals(parent) ? root : parent.equals(p)) {
                list.add(map("code", o.get("code"), "name", o.get("name"), "parentCode", root ? "-1" : p));
            }
        }
        return ok(map("total", list.size(), "list", list));
    }

    private Object talkDevices(StandInServer.Request r) {
        JsonObject b = r.json();
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> d : server.table("xmsg_devices")) {
            if (str(b, "twOrgCode").equals(d.get("twOrgCode"))) {
                found.add(deviceRes(d));
            }
        }
        return page(b, found);
    }

    private Object createTalkGroup(StandInServer.Request r) {
        JsonObject b = r.json();
        String owner = str(b, "resId");
        if (resource(owner) == null) {
            return fail("0x01900404", "资源不存在");
        }
        List<Object> members = new ArrayList<>();
        members.add(owner);
        for (JsonElement e : b.has("members") ? b.getAsJsonArray("members") : new com.google.gson.JsonArray()) {
            if (resource(e.getAsString()) == null && device(e.getAsString()) == null) {
                return fail("0x01900404", "资源不存在");
            }
            if (!members.contains(e.getAsString())) {
                members.add(e.getAsString());
            }
        }
        if (members.size() < 2) {
            return fail("0x01900021", "群成员不能少于2人");
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        String number = String.valueOf(53000000 + server.table("xmsg_groups").size() + 1);
        String name = str(b, "name").isEmpty() ? "对讲组" + number : str(b, "name");
        server.table("xmsg_groups").add(map("resId", id, "name", name, "number", number, "type", TALK_GROUP,
                "ownerId", owner, "members", members));
        return ok(map("groupId", id, "number", number, "name", name));
    }

    private Object updateTalkGroup(StandInServer.Request r) {
        JsonObject b = r.json();
        Map<String, Object> g = talkGroup(str(b, "groupId"));
        if (g == null) {
            return fail("0x01900404", "群组不存在");
        }
        List<Object> members = members(g);
        for (JsonElement e : b.has("addMembers") && b.get("addMembers").isJsonArray() ? b.getAsJsonArray("addMembers") : new com.google.gson.JsonArray()) {
            if (!members.contains(e.getAsString())) {
                members.add(e.getAsString());
            }
        }
        for (JsonElement e : b.has("delMembers") && b.get("delMembers").isJsonArray() ? b.getAsJsonArray("delMembers") : new com.google.gson.JsonArray()) {
            members.remove(e.getAsString());
        }
        if (!str(b, "name").isEmpty()) {
            g.put("name", str(b, "name"));
        }
        return ok(map("groupId", g.get("resId"), "number", g.get("number"), "name", g.get("name")));
    }

    private Object quitTalkGroup(StandInServer.Request r) {
        Map<String, Object> g = talkGroup(str(r.json(), "groupId"));
        if (g == null) {
            return fail("0x01900404", "群组不存在");
        }
        if (!members(g).remove(actor(r, str(r.json(), "resId")))) {
            return fail("0x01900023", "不是该群组成员");
        }
        return ok(null);
    }

    private Object deleteTalkGroup(StandInServer.Request r) {
        Map<String, Object> g = talkGroup(str(r.json(), "groupId"));
        String who = actor(r, str(r.json(), "resId"));
        if (g == null) {
            return fail("0x01900404", "群组不存在");
        }
        if (!who.equals(g.get("ownerId"))) {
            return fail("0x01900022", "只有群主可以解散群组");
        }
        server.table("xmsg_groups").remove(g);
        return ok(null);
    }

    private Map<String, Object> talkGroup(String id) {
        for (Map<String, Object> g : server.table("xmsg_groups")) {
            if (TALK_GROUP.equals(g.get("type")) && (id.equals(g.get("resId")) || id.equals(g.get("number")))) {
                return g;
            }
        }
        return null;
    }

    /** A group as the module reads it (GroupInfo): its members are people or devices. */
    private Map<String, Object> groupInfo(Map<String, Object> g) {
        List<Object> members = new ArrayList<>();
        for (Object id : members(g)) {
            Map<String, Object> m = resource(String.valueOf(id));
            members.add(m == null ? map("resId", id, "name", id) : m);
        }
        return map("resId", g.get("resId"), "id", g.get("resId"), "name", g.get("name"), "number", g.get("number"),
                "displayNumber", g.get("number"), "type", g.get("type"), "ownerId", g.get("ownerId"), "creator", g.get("ownerId"),
                "members", members);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> members(Map<String, Object> g) {
        if (!(g.get("members") instanceof List)) {
            g.put("members", new ArrayList<>());
        }
        return (List<Object>) g.get("members");
    }

    private Object externalUsers(StandInServer.Request r) {
        JsonObject b = r.json();
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> u : server.table("xmsg_external_users")) {
            if (String.valueOf(u.get("name")).contains(str(b, "name")) && String.valueOf(u.get("phoneNumber")).contains(str(b, "phone"))) {
                Map<String, Object> m = new java.util.LinkedHashMap<>(u);
                m.putIfAbsent("type", "8090");
                found.add(m);
            }
        }
        return page(b, found);
    }

    /** The address a camera's live stream is fetched from: the camera must exist and be a camera. */
    private Object previewParam(StandInServer.Request r) {
        JsonObject b = r.json();
        Map<String, Object> camera = null;
        for (Map<String, Object> d : server.table("xmsg_devices")) {
            if (str(b, "indexCode").equals(d.get("indexCode")) && "4040".equals(d.get("type"))) {
                camera = d;
            }
        }
        if (camera == null) {
            return fail("0x01910404", "监控点不存在");
        }
        String host = server.base().replaceFirst("^https?://", "");
        return ok(map("url", "rtsp://" + host + "/openUrl/" + camera.get("indexCode") + "?streamType=" + str(b, "streamType")
                + "&transmode=" + str(b, "transmode")));
    }

    private Map<String, Object> device(String resId) {
        for (Map<String, Object> d : server.table("xmsg_devices")) {
            if (resId.equals(d.get("resId"))) {
                return deviceRes(d);
            }
        }
        return null;
    }

    /** A device as the module reads it (User): the row's fields over the device defaults. */
    private Map<String, Object> deviceRes(Map<String, Object> d) {
        Object number = d.get("number") == null ? d.get("resId") : d.get("number");
        Map<String, Object> m = map("account", d.get("resId"), "number", number, "displayNumber", number, "phoneNumber", "",
                "status", 1, "deptCode", "", "deptPath", "", "orgCode", "", "orgName", "", "regionIndexCode", "", "loginType", "",
                "indexCode", d.get("resId"), "sendMessage", false, "callAudio", true, "callVideo", true, "callTwoWayTalk", true,
                "callPhone", false);
        m.putAll(d);
        if (d.get("regionIndexCode") != null) {
            m.put("regionPath", regionPath(String.valueOf(d.get("regionIndexCode"))));
        }
        return m;
    }

    private static Object page(JsonObject b, List<Object> found) {
        int pageNo = Math.max(1, b.has("pageNo") ? b.get("pageNo").getAsInt() : 1);
        int pageSize = b.has("pageSize") ? b.get("pageSize").getAsInt() : 20;
        List<Object> page = found.subList(Math.min(found.size(), (pageNo - 1) * pageSize), Math.min(found.size(), pageNo * pageSize));
        return ok(map("total", found.size(), "pageNo", pageNo, "pageSize", pageSize, "list", new ArrayList<>(page)));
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
                List<Object> people = new ArrayList<>();
                for (Object id : members(g)) {
                    Map<String, Object> m = resource(String.valueOf(id));
                    people.add(m == null ? map("resId", id, "name", id) : m);
                }
                // a group's resource also names it by groupId and its creator (GroupResourceRsp.ResData)
                return map("resId", resId, "groupId", resId, "creator", g.get("ownerId"), "name", g.get("name"), "number", g.get("number"),
                        "type", String.valueOf(g.get("type")), "memberNum", String.valueOf(people.size()), "members", people);
            }
        }
        return device(resId);
    }

    private static Map<String, Object> userRes(Map<String, Object> u) {
        String id = String.valueOf(u.get("id"));
        Object n = u.get("number") != null ? u.get("number") : u.get("phone");
        String number = n == null ? id : String.valueOf(n);
        return map("resId", id, "account", u.get("username"), "name", u.get("name"), "number", number,
                "displayNumber", number, "phoneNumber", u.get("phone"), "type", "", "status", 1,
                "deptCode", dept(u) == null ? "" : dept(u), "deptPath", "", "orgCode", "", "orgName", "",
                "regionIndexCode", "", "regionPath", "", "loginType", "", "sendMessage", true, "callAudio", true, "callVideo", true,
                "callTwoWayTalk", true, "callPhone", true);
    }

    // ---- conferences ----
    // Table "xmsg_conferences": {conferenceId, number, creator, chairman, chairmanName, type, status
    // (ONGOING/ENDED), title, content, startTime, endTime, durationTime, memberCount, mode,
    // meetingContent, conferenceServerId, terminals: [{terminalId, name, connectedStatus,
    // audioInputDisabled, videoInputDisabled}]}. One media server with room for SERVER_CAPACITY. A creator,
    // operator or terminal left empty is the caller (the user the request's token names).

    private static final int SERVER_CAPACITY = 32;

    /** The user a conference request names, or the caller (the user its token names) where it names none. */
    private String actor(StandInServer.Request r, String id) {
        if (!id.isEmpty()) {
            return id;
        }
        String token = r.header("Token") != null ? r.header("Token") : r.header("token");
        for (Map<String, Object> t : server.table("xmsg_tokens")) {
            if (t.get("token").equals(token)) {
                return String.valueOf(t.get("userId"));
            }
        }
        return id;
    }
    private int nextNumber = 800001;

    private Object conferences(StandInServer.Request r) {
        JsonObject b = r.json();
        int pageNo = Math.max(1, b.has("pageNo") ? b.get("pageNo").getAsInt() : 1);
        int pageSize = b.has("pageSize") ? b.get("pageSize").getAsInt() : 10;
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> c : server.table("xmsg_conferences")) {
            boolean match = true;
            if (b.has("filters")) {
                for (JsonElement f : b.getAsJsonArray("filters")) {
                    String field = str(f.getAsJsonObject(), "field");
                    String value = str(f.getAsJsonObject(), "value");
                    match &= "containTerminalId".equals(field) ? terminal(c, value) != null : value.equals(String.valueOf(c.get(field)));
                }
            }
            if (match) {
                found.add(conference(c));
            }
        }
        List<Object> page = found.subList(Math.min(found.size(), (pageNo - 1) * pageSize), Math.min(found.size(), pageNo * pageSize));
        return ok(map("pageNo", pageNo, "pageSize", pageSize, "total", found.size(), "list", new ArrayList<>(page)));
    }

    private Object conferenceServer(StandInServer.Request r) {
        int count = r.json().has("memberCount") ? r.json().get("memberCount").getAsInt() : 0;
        if (count > SERVER_CAPACITY) {
            return fail("0x01920001", "会议人数超过媒体服务器容量");
        }
        return ok(map("conferenceServerId", "media-server-1"));
    }

    private Object createConference(StandInServer.Request r) {
        JsonObject b = r.json();
        String creator = actor(r, str(b, "creator"));
        Map<String, Object> owner = user(creator);
        if (owner == null) {
            return fail("0x01900404", "资源不存在");
        }
        List<Object> terminals = new ArrayList<>();
        terminals.add(newTerminal(owner, "CONNECTED"));
        if (b.has("terminalList")) {
            for (JsonElement t : b.getAsJsonArray("terminalList")) {
                Map<String, Object> u = user(t.getAsString());
                if (u != null && !creator.equals(u.get("id"))) {
                    terminals.add(newTerminal(u, "CONNECTING"));
                }
            }
        }
        int memberNum = b.has("memberNum") ? b.get("memberNum").getAsInt() : terminals.size();
        if (terminals.size() > memberNum) {
            return fail("0x01920002", "参会人数超过会议容量");
        }
        long now = System.currentTimeMillis();
        int minutes = Integer.parseInt(str(b, "durationTime").isEmpty() ? "60" : str(b, "durationTime"));
        Map<String, Object> c = map("conferenceId", UUID.randomUUID().toString(), "number", String.valueOf(nextNumber++),
                "creator", creator, "chairman", creator, "chairmanName", owner.get("name"), "type", str(b, "type"),
                "status", "ONGOING", "attachIndexCode", "", "title", str(b, "title"), "content", str(b, "content"),
                "startTime", time(now), "endTime", time(now + minutes * 60000L), "durationTime", minutes,
                "memberCount", memberNum, "mode", "VIDEO", "meetingContent", "",
                "conferenceServerId", str(b, "serverId"), "terminals", terminals);
        server.table("xmsg_conferences").add(c);
        for (Object t : terminals) {
            ring(c, (Map<String, Object>) t);
        }
        return ok(conference(c));
    }

    /** join, invite, remove or leave the terminals of terminalIdList; answers one result per terminal. */
    private Object terminals(StandInServer.Request r, String action) {
        JsonObject b = r.json();
        Map<String, Object> c = null;
        for (Map<String, Object> row : server.table("xmsg_conferences")) {
            if (row.get("conferenceId").equals(str(b, "conferenceId")) || row.get("number").equals(str(b, "conferenceNumber"))) {
                c = row;
            }
        }
        if (c == null) {
            return fail("0x01920404", "会议不存在");
        }
        if ("ENDED".equals(c.get("status"))) {
            return fail("0x01920003", "会议已结束");
        }
        String operator = actor(r, str(b, "operatorId"));
        List<Object> results = new ArrayList<>();
        if (b.has("terminalIdList")) {
            for (JsonElement e : b.getAsJsonArray("terminalIdList")) {
                String id = actor(r, e.getAsString());
                if ("leave".equals(action) && id.equals(c.get("chairman"))) {
                    return fail("0x01920004", "主持人不允许执行该操作");
                }
                if ("remove".equals(action) && !operator.equals(c.get("chairman"))) {
                    return fail("0x01920005", "只有主持人可以移除终端");
                }
                Map<String, Object> u = user(id);
                Map<String, Object> t = terminal(c, id);
                if (u == null) {
                    results.add(map("code", "0x01900404", "msg", "资源不存在", "data", map("terminalId", id)));
                    continue;
                }
                if (t == null && ("join".equals(action) || "invite".equals(action))) {
                    t = newTerminal(u, "CONNECTING");
                    terminals(c).add(t);
                }
                if (t != null && !"remove".equals(action) && !"leave".equals(action)) {
                    ring(c, t);
                }
                if (t != null) {
                    switch (action) {
                        case "join": t.put("connectedStatus", "CONNECTED"); break;
                        case "leave": t.put("connectedStatus", "DISCONNECTED"); break;
                        case "remove": terminals(c).remove(t); break;
                        default: break;
                    }
                }
                results.add(map("code", "0", "msg", "success", "data", map("terminalId", id, "terminalName", u.get("name"))));
            }
        }
        return ok(results);
    }

    /** The media server calls a terminal of the conference (through the SDK's signalling); answering connects it. */
    private void ring(Map<String, Object> c, Map<String, Object> t) {
        XmsgPart sdk = XmsgPart.of(server);
        if (sdk != null) {
            sdk.ringFromConference(String.valueOf(t.get("terminalId")), String.valueOf(c.get("number")),
                    () -> t.put("connectedStatus", "CONNECTED"));
        }
    }

    private Object endConference(StandInServer.Request r) {
        Map<String, Object> c = conference(str(r.json(), "conferenceId"));
        if (c == null) {
            return fail("0x01920404", "会议不存在");
        }
        String operator = actor(r, str(r.json(), "operatorId"));
        if (!operator.equals(c.get("chairman")) && !operator.equals(c.get("creator"))) {
            return fail("0x01920006", "只有主持人可以结束会议");
        }
        c.put("status", "ENDED");
        for (Object t : terminals(c)) {
            ((Map<String, Object>) t).put("connectedStatus", "DISCONNECTED");
        }
        return ok(null);
    }

    private Object conferenceTerminals(StandInServer.Request r) {
        Map<String, Object> c = conference(str(r.json(), "conferenceId"));
        if (c == null) {
            return fail("0x01920404", "会议不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Object t : terminals(c)) {
            Map<String, Object> m = new java.util.LinkedHashMap<>((Map<String, Object>) t);
            m.put("speakEnabled", !Boolean.TRUE.equals(m.get("audioInputDisabled")));
            list.add(m);
        }
        return ok(list);
    }

    private Object input(StandInServer.Request r, String key) {
        JsonObject b = r.json();
        Map<String, Object> c = conference(str(b, "conferenceId"));
        if (c == null) {
            return fail("0x01920404", "会议不存在");
        }
        boolean disabled = b.has(key) && b.get(key).getAsBoolean();
        for (JsonElement e : b.has("terminalIdList") ? b.getAsJsonArray("terminalIdList") : new com.google.gson.JsonArray()) {
            Map<String, Object> t = terminal(c, e.getAsString());
            if (t != null) {
                t.put(key, disabled);
            }
        }
        return ok(null);
    }

    private Object meetingContent(StandInServer.Request r) {
        Map<String, Object> c = conference(str(r.json(), "conferenceId"));
        if (c == null) {
            return fail("0x01920404", "会议不存在");
        }
        c.put("meetingContent", str(r.json(), "meetingContent"));
        return ok(null);
    }

    private Object chairman(StandInServer.Request r) {
        JsonObject b = r.json();
        Map<String, Object> c = conference(str(b, "conferenceId"));
        Map<String, Object> u = user(str(b, "chairman"));
        if (c == null || u == null || terminal(c, str(b, "chairman")) == null) {
            return fail("0x01920404", "会议或终端不存在");
        }
        c.put("chairman", u.get("id"));
        c.put("chairmanName", u.get("name"));
        pushToTerminals(c, CHAIRMAN_CHANGED, map("conferenceId", c.get("conferenceId"), "status", "CHAIRMAN_CHANGE",
                "addtionDesc", u.get("id")));
        return ok(null);
    }

    // ---- push (MPS): the module (or its host) signs in on /mps/ with {"Type":1,"Seq","Client":{"user"},"Security"}, the
    // user's id or account name (kept in table
    // "xmsg_push_clients" {user, agent}); conference events reach the signed-in terminals as
    // {"Type":2,"Message":{"eventId","eventType","ext"}} ----

    private static final int CHAIRMAN_CHANGED = 109;
    private final Map<String, okhttp3.WebSocket> mpsSockets = new java.util.HashMap<>();

    private void signIn(okhttp3.WebSocket socket, JsonObject auth) {
        String user = auth.has("Client") ? str(auth.getAsJsonObject("Client"), "user") : "";
        for (Map<String, Object> u : server.table("users")) {
            if (user.equals(u.get("username"))) {
                user = String.valueOf(u.get("id")); // the host signs in with its account name
            }
        }
        boolean known = user(user) != null;
        if (known) {
            synchronized (mpsSockets) {
                mpsSockets.put(user, socket);
            }
            server.table("xmsg_push_clients").add(map("user", user, "agent", auth.has("Client")
                    ? str(auth.getAsJsonObject("Client"), "agent") : ""));
        }
        socket.send(StandInServer.GSON.toJson(map("Type", 1, "Seq", auth.has("Seq") ? auth.get("Seq").getAsInt() : 0,
                "Code", known ? 0 : 1, "Describe", known ? "success" : "用户不存在")));
    }

    @SuppressWarnings("unchecked")
    private void pushToTerminals(Map<String, Object> c, int eventType, Map<String, Object> ext) {
        String message = StandInServer.GSON.toJson(map("Type", 2, "Message", map("eventId", UUID.randomUUID().toString(),
                "eventType", eventType, "ext", ext)));
        for (Object t : terminals(c)) {
            okhttp3.WebSocket socket;
            synchronized (mpsSockets) {
                socket = mpsSockets.get(String.valueOf(((Map<String, Object>) t).get("terminalId")));
            }
            if (socket != null) {
                socket.send(message);
            }
        }
    }

    /**
     * Resources whose type code starts with the asked one ("8" people, "6" groups, "1" devices, "4040" cameras)
     * and whose name holds the keyword, a page of them: people (table "users"), groups ("xmsg_groups"), devices
     * and cameras (rows of table "xmsg_devices" {resId, name, number, type, ...}).
     */
    private Object resourcesByType(StandInServer.Request r) {
        JsonObject b = r.json();
        String type = str(b, "type");
        String name = str(b, "name");
        int pageNo = Math.max(1, b.has("pageNo") ? b.get("pageNo").getAsInt() : 1);
        int pageSize = b.has("pageSize") ? b.get("pageSize").getAsInt() : 20;
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> u : server.table("users")) {
            all.add(userRes(u));
        }
        String asker = str(b, "resId");
        for (Map<String, Object> g : server.table("xmsg_groups")) {
            // a group shows to its members; public groups (6061) to everyone
            if (asker.isEmpty() || "6061".equals(String.valueOf(g.get("type"))) || members(g).contains(asker)) {
                all.add(resource(String.valueOf(g.get("resId"))));
            }
        }
        for (Map<String, Object> d : server.table("xmsg_devices")) {
            all.add(deviceRes(d));
        }
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> res : all) {
            String code = user(String.valueOf(res.get("resId"))) != null ? PERSON : String.valueOf(res.get("type"));
            if (code.startsWith(type) && String.valueOf(res.get("name")).contains(name)) {
                found.add(res);
            }
        }
        List<Object> page = found.subList(Math.min(found.size(), (pageNo - 1) * pageSize), Math.min(found.size(), pageNo * pageSize));
        return ok(map("total", found.size(), "pageNo", pageNo, "pageSize", pageSize, "list", new ArrayList<>(page)));
    }

    /** A resource by its number: a conference (type 0, the module reads it as ConferenceResRsp), user or group. */
    private Object resourceByNumber(StandInServer.Request r) {
        String number = str(r.json(), "number");
        for (Map<String, Object> c : server.table("xmsg_conferences")) {
            if (number.equals(c.get("number"))) {
                return ok(map("type", 0, "resData", conference(c)));
            }
        }
        for (Map<String, Object> u : server.table("users")) {
            if (number.equals(userRes(u).get("number"))) {
                return ok(map("type", 1, "resData", userRes(u)));
            }
        }
        for (Map<String, Object> g : server.table("xmsg_groups")) {
            if (number.equals(String.valueOf(g.get("number")))) {
                Map<String, Object> res = resource(String.valueOf(g.get("resId")));
                return ok(map("type", Integer.parseInt(String.valueOf(res.get("type"))), "resData", res));
            }
        }
        return fail("0x01900404", "资源不存在");
    }

    private Map<String, Object> conference(String id) {
        for (Map<String, Object> c : server.table("xmsg_conferences")) {
            if (c.get("conferenceId").equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The conference as the module reads it (ConferenceListRsp.ConferenceData). */
    private static Map<String, Object> conference(Map<String, Object> c) {
        Map<String, Object> m = new java.util.LinkedHashMap<>(c);
        m.remove("terminals");
        long end = parse(String.valueOf(c.get("endTime")));
        m.put("remainTime", "ONGOING".equals(c.get("status")) ? Math.max(0, (int) ((end - System.currentTimeMillis()) / 1000)) : 0);
        m.put("terminalsConflictList", new ArrayList<>());
        return m;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> terminals(Map<String, Object> c) {
        return (List<Object>) c.get("terminals");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> terminal(Map<String, Object> c, String id) {
        for (Object t : terminals(c)) {
            if (id.equals(((Map<String, Object>) t).get("terminalId"))) {
                return (Map<String, Object>) t;
            }
        }
        return null;
    }

    private static Map<String, Object> newTerminal(Map<String, Object> u, String status) {
        return map("terminalId", String.valueOf(u.get("id")), "name", u.get("name"), "ip", "", "terminalType", "APP",
                "attachIndexCode", "", "attachMemberNo", "", "connectedStatus", status, "audioInputDisabled", false,
                "videoInputDisabled", false, "muteEnabled", false, "supportVideoInputDisableCap", true);
    }

    private Map<String, Object> user(String id) {
        for (Map<String, Object> u : server.table("users")) {
            if (String.valueOf(u.get("id")).equals(id)) {
                return u;
            }
        }
        return null;
    }

    private static String time(long ms) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", java.util.Locale.US).format(new java.util.Date(ms));
    }

    private static long parse(String t) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", java.util.Locale.US).parse(t).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }
}
