// Stand-in for the backends both programs call (stubs/server): one in-memory HTTP + WebSocket
// server on a loopback port. Each part of the backend registers its routes from its own class.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class StandInServer {
    /** The parts of the backend; a part that is not in the build yet is skipped. */
    static final String[] PARTS = {
            "stubs.server.AuthPart", "stubs.server.ImPart", "stubs.server.OrgPart", "stubs.server.DrivePart",
            "stubs.server.MeetingPart", "stubs.server.MinePart", "stubs.server.XmsgPart",
            "stubs.server.AddressPart", "stubs.server.EventPart", "stubs.server.WebAppPart",
            "stubs.server.PreviewPart"};

    public interface Part {
        void register(StandInServer server);
    }

    public interface Handler {
        /** Returns a MockResponse, a String (text/html or json as is), or any object sent as JSON. */
        Object handle(Request request) throws Exception;
    }

    /** A WebSocket that a client opened on a path registered with {@link #onSocket}. */
    public interface SocketHandler {
        void opened(Request request, WebSocket socket);

        default void message(Request request, WebSocket socket, String text) {
        }

        default void closed(Request request, WebSocket socket) {
        }
    }

    public static final Gson GSON = new Gson();

    /** Shared in-memory data of all parts: named tables of rows. */
    public final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
    /** Every request received, in order (what a screen asked for). */
    public final List<Request> received = new CopyOnWriteArrayList<>();
    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final Map<String, Handler> prefix = new LinkedHashMap<>();
    private final Map<String, SocketHandler> sockets = new LinkedHashMap<>();
    private final MockWebServer server = new MockWebServer();

    public StandInServer() {
        for (String name : PARTS) {
            try {
                ((Part) Class.forName(name).getDeclaredConstructor().newInstance()).register(this);
            } catch (ClassNotFoundException absent) {
                // this part of the backend is not written yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest recorded) {
                return StandInServer.this.dispatch(new Request(recorded));
            }
        });
    }

    /** Routes "METHOD /path" exactly (any method when method is "*"). */
    public StandInServer on(String method, String path, Handler handler) {
        exact.put(method + " " + path, handler);
        return this;
    }

    /** Routes every path that starts with pathPrefix. */
    public StandInServer onPrefix(String method, String pathPrefix, Handler handler) {
        prefix.put(method + " " + pathPrefix, handler);
        return this;
    }

    public StandInServer onSocket(String path, SocketHandler handler) {
        sockets.put(path, handler);
        return this;
    }

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    /** The id of the user a token names: a sign-in token (table "tokens" {token, userId}, AuthPart) or an IM token (table "im_tokens" {token, uid}, ImPart). */
    public String userIdOf(String token) {
        for (String[] t : new String[][]{{"tokens", "userId"}, {"im_tokens", "uid"}}) {
            for (Map<String, Object> row : table(t[0])) {
                if (token != null && token.equals(String.valueOf(row.get("token")))) {
                    return String.valueOf(row.get(t[1]));
                }
            }
        }
        return null;
    }

    /** The user (a row of table "users") a token names. */
    public Map<String, Object> userOfToken(String token) {
        String id = userIdOf(token);
        for (Map<String, Object> u : table("users")) {
            if (id != null && id.equals(String.valueOf(u.get("id")))) {
                return u;
            }
        }
        return null;
    }

    /** The calling user: the token of the token, dlywxt-token or Authorization (bearer) header or the SESSION cookie. */
    public Map<String, Object> tokenUser(Request r) {
        for (String h : new String[]{"token", "dlywxt-token", "Authorization", "Cookie"}) {
            String v = r.header(h);
            Map<String, Object> u = v == null ? null : userOfToken(v.replaceFirst("^(?i)bearer\\s+", "").replaceFirst("^SESSION=", ""));
            if (u != null) {
                return u;
            }
        }
        return null;
    }

    public StandInServer start(int port) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return this;
    }

    /** The base to give the apps' setting (com.os.soft.lztapp.core.util.ServerHost). */
    public String base() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    MockResponse dispatch(Request request) {
        try {
            received.add(request);
            SocketHandler socket = sockets.get(request.path);
            if (socket != null) {
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        socket.opened(request, webSocket);
                    }

                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        socket.message(request, webSocket, text);
                    }

                    @Override
                    public void onClosed(WebSocket webSocket, int code, String reason) {
                        socket.closed(request, webSocket);
                    }

                    @Override
                    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                        socket.closed(request, webSocket);
                    }
                });
            }
            Handler handler = find(request);
            if (handler == null) {
                return new MockResponse().setResponseCode(404).setBody("no route " + request.method + " " + request.path);
            }
            return toResponse(handler.handle(request));
        } catch (Exception e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    private Handler find(Request request) {
        Handler h = exact.get(request.method + " " + request.path);
        if (h == null) {
            h = exact.get("* " + request.path);
        }
        if (h != null) {
            return h;
        }
        String best = null;
        for (String key : prefix.keySet()) {
            String method = key.substring(0, key.indexOf(' '));
            String p = key.substring(key.indexOf(' ') + 1);
            if ((method.equals("*") || method.equals(request.method)) && request.path.startsWith(p)
                    && (best == null || p.length() > best.length() - best.indexOf(' ') - 1)) {
                best = key;
            }
        }
        return best == null ? null : prefix.get(best);
    }

    static MockResponse toResponse(Object result) {
        if (result instanceof MockResponse) {
            return (MockResponse) result;
        }
        if (result instanceof String) {
            String s = (String) result;
            boolean json = s.startsWith("{") || s.startsWith("[");
            return new MockResponse().setHeader("Content-Type", json ? "application/json;charset=utf-8" : "text/html;charset=utf-8").setBody(s);
        }
        return new MockResponse().setHeader("Content-Type", "application/json;charset=utf-8").setBody(GSON.toJson(result));
    }

    /** One request as the handlers read it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Headers headers;
        public final byte[] body;

        Request(RecordedRequest r) {
            method = r.getMethod();
            String target = r.getPath() == null ? "/" : r.getPath();
            int q = target.indexOf('?');
            path = q < 0 ? target : target.substring(0, q);
            if (q >= 0) {
                parseForm(target.substring(q + 1), query);
            }
            headers = r.getHeaders();
            body = r.getBody().readByteArray();
        }

        public String header(String name) {
            return headers.get(name);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as JSON (an empty object when there is none). */
        public JsonObject json() {
            String t = text().trim();
            if (t.isEmpty()) {
                return new JsonObject();
            }
            JsonElement e = JsonParser.parseString(t);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** Query parameters and url-encoded form fields together. */
        public Map<String, String> params() {
            Map<String, String> all = new LinkedHashMap<>(query);
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(text(), all);
            }
            return all;
        }

        /** The parts of a multipart body: name -> {filename?, bytes}. */
        public List<Multipart> multipart() {
            List<Multipart> parts = new ArrayList<>();
            String type = header("Content-Type");
            if (type == null || !type.contains("boundary=")) {
                return parts;
            }
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            for (String chunk : raw.split(java.util.regex.Pattern.quote(boundary))) {
                int split = chunk.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                // the headers as UTF-8 (a file name may be Chinese); the content stays bytes
                String head = new String(chunk.substring(0, split).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                String content = chunk.substring(split + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                Multipart part = new Multipart();
                part.name = attr(head, "name");
                part.filename = attr(head, "filename");
                part.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                parts.add(part);
            }
            return parts;
        }

        private static String attr(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        static void parseForm(String s, Map<String, String> into) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
    }

    public static class Multipart {
        public String name;
        public String filename;
        public byte[] bytes;
    }

    /** Starts the stand-in server: args [port] (0 = a free one). */
    public static void main(String[] args) throws Exception {
        StandInServer s = new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("stand-in server on " + s.base() + "  (run the apps with -D"
                + "lzt.server=" + s.base() + ")");
        Thread.currentThread().join();
    }
}
