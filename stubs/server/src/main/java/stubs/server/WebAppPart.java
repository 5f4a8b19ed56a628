// Stand-in backend part: what the web apps' plugins send to a server (file upload, vehicle image upload, stored files) (stubs/server).
package stubs.server;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Data: table "webapp_files" {id, name, size, field, token, bytes (byte[]), params (the form's other fields)}.
 * POST /webapp/upload          multipart, as FileUploadPlugin sends it (file part "files", optional "extension", header token)
 * POST /webapp/vehicle/upload  multipart, as VehicleImageUploader sends it (file parts and/or base64 fields, header token)
 * GET  /webapp/files/{id}      the bytes of a stored file
 * Answers are the platform envelope {"code":"0","msg":"success","data":[{id,name,size,url}]}; a request without a file
 * answers code "-1".
 */
public class WebAppPart implements StandInServer.Part {

    @Override
    public void register(StandInServer s) {
        s.on("POST", "/webapp/upload", r -> store(s, r, "files"));
        s.on("POST", "/webapp/vehicle/upload", r -> store(s, r, "vehicle"));
        s.onPrefix("GET", "/webapp/files/", r -> {
            String id = r.path.substring("/webapp/files/".length());
            for (Map<String, Object> row : s.table("webapp_files")) {
                if (id.equals(row.get("id"))) {
                    return new MockResponse().setHeader("Content-Type", "application/octet-stream")
                            .setBody(new Buffer().write((byte[]) row.get("bytes")));
                }
            }
            return new MockResponse().setResponseCode(404).setBody("no file " + id);
        });
    }

    private static Object store(StandInServer s, StandInServer.Request r, String kind) {
        Map<String, String> params = new LinkedHashMap<>();
        List<StandInServer.Multipart> files = new ArrayList<>();
        for (StandInServer.Multipart part : r.multipart()) {
            if (part.filename != null) {
                files.add(part);
            } else {
                params.put(part.name, new String(part.bytes, java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        List<Object> saved = new ArrayList<>();
        for (StandInServer.Multipart part : files) {
            saved.add(save(s, kind, part.name, part.filename, part.bytes, r.header("token"), params));
        }
        if (saved.isEmpty() && "vehicle".equals(kind)) {
            // images sent as base64 form fields
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue().length() > 64) {
                    saved.add(save(s, kind, e.getKey(), e.getKey() + ".jpg",
                            java.util.Base64.getMimeDecoder().decode(e.getValue()), r.header("token"), params));
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", saved.isEmpty() ? "-1" : "0");
        answer.put("msg", saved.isEmpty() ? "no file in the request" : "success");
        answer.put("data", saved.isEmpty() ? null : saved);
        return answer;
    }

    private static Map<String, Object> save(StandInServer s, String kind, String field, String name, byte[] bytes,
                                            String token, Map<String, String> params) {
        Map<String, Object> row = new LinkedHashMap<>();
        String id = UUID.randomUUID().toString().replace("-", "");
        row.put("id", id);
        row.put("kind", kind);
        row.put("name", name);
        row.put("size", bytes.length);
        row.put("field", field);
        row.put("token", token);
        row.put("bytes", bytes);
        row.put("params", new LinkedHashMap<>(params));
        s.table("webapp_files").add(row);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", id);
        out.put("name", name);
        out.put("size", bytes.length);
        out.put("url", "/webapp/files/" + id);
        return out;
    }
}
