// Stand-in for the platform's camera services behind live preview: camera lookup, its access addresses, talk channels, PTZ control, and the cameras' streams.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import static stubs.server.XmsgPart.fail;
import static stubs.server.XmsgPart.map;
import static stubs.server.XmsgPart.ok;
import static stubs.server.XmsgPart.str;

/**
 * Cameras are the rows of table "xmsg_devices" of type "4040" {indexCode, name, deviceIndexCode?,
 * cascadeCode? ("0" when absent: a camera of this platform), talkIndexCode?, audioEncodeType?,
 * ip?, port?, decodeTag?, transType?, colour?, width?, height?}. A camera's stream (GET /openUrl/{indexCode},
 * the address getPreviewParam gives out) is a run of packets [type:1][length:4][payload]: a header
 * "HKSI" + width + height, then one second of frames (25), each the camera's colour and its time in
 * ms. A talk channel (GET /talk/{talkIndexCode}) sends a header holding its audio encode type. PTZ
 * commands move a camera (action 0 starts a command, 1 stops it) and are kept in table "xmsg_ptz".
 */
public class PreviewPart implements StandInServer.Part {
    private static final String CAMERA = "4040";
    private static final int FRAMES = 25;
    private static final int FRAME_MS = 40;
    private StandInServer server;

    @Override
    public void register(StandInServer s) {
        server = s;
        s.on("GET", "/xres-search/service/rs/resource/v1/findResource", this::findResource);
        s.on("POST", "/univice/application/device/v1/resource/resource", this::resourcesByIds);
        s.on("GET", "/univice/application/normal/v1/das", this::das);
        s.onPrefix("GET", "/univice/application/normal/v1/", this::ncg);
        s.on("POST", "/univice/application/normal/v1/talk/mobile/getTalkParam", this::talkParam);
        s.on("POST", "/univice/application/normal/v1/business/transparentchannel", r -> ptz(r, "dac", r.header("ChannelIndexCode")));
        s.onPrefix("POST", "/univice/application/normal/v1/controlService/cascade/camera/",
                r -> ptz(r, "ncg", r.path.replaceFirst(".*/camera/([^/]+)/ptz$", "$1")));
        s.onPrefix("GET", "/openUrl/", this::stream);
        s.onPrefix("GET", "/talk/", this::talk);
    }

    private Map<String, Object> camera(String indexCode) {
        for (Map<String, Object> d : server.table("xmsg_devices")) {
            if (CAMERA.equals(d.get("type")) && indexCode != null && indexCode.equals(d.get("indexCode"))) {
                return d;
            }
        }
        return null;
    }

    private static String field(Map<String, Object> row, String key, String absent) {
        Object v = row.get(key);
        return v == null ? absent : String.valueOf(v);
    }

    /** One camera by its index code (the module asks with resourceType CAMERA). */
    private Object findResource(StandInServer.Request r) {
        Map<String, Object> c = camera(r.query.get("resourceIndexCode"));
        if (!"CAMERA".equals(r.query.get("resourceType")) || c == null) {
            return fail("0x01910404", "监控点不存在");
        }
        return ok(map("indexCode", c.get("indexCode"), "name", c.get("name"),
                "decodeTag", field(c, "decodeTag", "hikvision"), "transType", field(c, "transType", "TCP"),
                "cascadeCode", field(c, "cascadeCode", "0"), "deviceIndexCode", c.get("deviceIndexCode")));
    }

    private Object resourcesByIds(StandInServer.Request r) {
        List<Object> list = new ArrayList<>();
        JsonElement codes = r.json().get("resourceIndexCodes");
        if (codes != null && codes.isJsonArray()) {
            for (JsonElement code : (JsonArray) codes) {
                Map<String, Object> c = camera(code.getAsString());
                if (c != null) {
                    list.add(map("indexCode", c.get("indexCode"), "name", c.get("name"),
                            "cameraRelateTalk", field(c, "talkIndexCode", "")));
                }
            }
        }
        return ok(map("list", list));
    }

    /** The access addresses of a camera of this platform. */
    private Object das(StandInServer.Request r) {
        Map<String, Object> c = camera(r.query.get("channelIndexCode"));
        if (c == null) {
            return fail("0x01910404", "监控点不存在");
        }
        String ip = field(c, "ip", "127.0.0.1");
        List<Object> address = new ArrayList<>();
        address.add(map("domainId", "0", "ip", ip, "key", "rtsp", "netprotocol", "rtsp", "port", "554", "state", "1"));
        address.add(map("domainId", "0", "ip", ip, "key", "webPort", "netprotocol", "http", "port", field(c, "port", "80"), "state", "1"));
        return ok(map("indexCode", c.get("indexCode"), "address", address));
    }

    /** A cascaded camera's gateway: GET /univice/application/normal/v1/{indexCode}/subService. */
    private Object ncg(StandInServer.Request r) {
        if (!r.path.endsWith("/subService")) {
            return new MockResponse().setResponseCode(404);
        }
        String code = r.path.replaceFirst(".*/v1/([^/]+)/subService$", "$1");
        Map<String, Object> c = camera(code);
        if (c == null || "0".equals(field(c, "cascadeCode", "0"))) {
            return fail("0x01910404", "监控点不是级联点位");
        }
        return ok(map("componentId", "ncg", "serviceCode", field(c, "cascadeCode", ""), "serviceIp", field(c, "ip", "127.0.0.1"),
                "servicePort", field(c, "port", "80"), "serviceType", "ncg"));
    }

    /** The talk channel of the camera the module asks with. */
    private Object talkParam(StandInServer.Request r) {
        JsonObject b = r.json();
        Map<String, Object> c = camera(str(b, "cameraIndexCode"));
        String talk = str(b, "talkIndexCode");
        if (c == null || talk.isEmpty() || !talk.equals(field(c, "talkIndexCode", ""))) {
            return fail("0x01910405", "监控点未关联对讲通道");
        }
        String host = server.base().replaceFirst("^https?://", "");
        return ok(map("url", "rtsp://" + host + "/talk/" + talk + "?camera=" + c.get("indexCode")));
    }

    /** Starts (action 0) or stops (action 1) a PTZ command on the camera. */
    private Object ptz(StandInServer.Request r, String via, String channel) {
        JsonObject b = r.json();
        JsonObject p = b.has("params") && b.get("params").isJsonObject() ? b.getAsJsonObject("params") : new JsonObject();
        Map<String, Object> c = camera(channel);
        if (c == null || !"PTZControl".equals(str(b, "method")) || !channel.equals(str(p, "channelIndexCode"))) {
            return fail("0x01910404", "监控点不存在");
        }
        boolean cascaded = !"0".equals(field(c, "cascadeCode", "0"));
        if (cascaded != "ncg".equals(via)) {
            return fail("0x01910406", "控制通道不匹配");
        }
        int command = p.has("command") ? p.get("command").getAsInt() : -1;
        int action = p.has("action") ? p.get("action").getAsInt() : -1;
        if (action == 0) {
            c.put("ptzCommand", command);
        } else if (action == 1 && Integer.valueOf(command).equals(c.get("ptzCommand"))) {
            c.remove("ptzCommand");
        }
        server.table("xmsg_ptz").add(map("channelIndexCode", channel, "command", command, "action", action,
                "userId", str(p, "userId"), "speed", p.has("speed") ? p.get("speed").getAsInt() : 0, "via", via,
                "directIp", r.header("Direct-Ip"), "directPort", r.header("Direct-Port")));
        return ok(map("code", "0", "msg", "success"));
    }

    /** The camera's stream: its header, then one second of its frames. */
    private Object stream(StandInServer.Request r) {
        Map<String, Object> c = camera(r.path.substring("/openUrl/".length()));
        if (c == null) {
            return new MockResponse().setResponseCode(404);
        }
        int width = Integer.parseInt(field(c, "width", "640"));
        int height = Integer.parseInt(field(c, "height", "360"));
        int colour = c.get("colour") != null ? (int) Long.parseLong(String.valueOf(c.get("colour")), 16)
                : 0xFF000000 | (String.valueOf(c.get("indexCode")).hashCode() & 0xFFFFFF);
        Buffer body = new Buffer();
        body.writeByte(1).writeInt(12).writeUtf8("HKSI").writeInt(width).writeInt(height);
        for (int i = 0; i < FRAMES; i++) {
            body.writeByte(2).writeInt(8).writeInt(colour).writeInt(i * FRAME_MS);
        }
        return new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(body);
    }

    /** A talk channel: its header holds the channel's audio encode type. */
    private Object talk(StandInServer.Request r) {
        String code = r.path.substring("/talk/".length());
        for (Map<String, Object> c : server.table("xmsg_devices")) {
            if (CAMERA.equals(c.get("type")) && code.equals(c.get("talkIndexCode"))) {
                Buffer body = new Buffer();
                body.writeByte(1).writeInt(4).writeInt(Integer.parseInt(field(c, "audioEncodeType", "49153")));
                return new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(body);
            }
        }
        return new MockResponse().setResponseCode(404);
    }
}
