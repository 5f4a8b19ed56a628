package com.selnedex.message;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Another user's messaging device on the stand-in server: logs in by account, registers on the SDK
 * socket as the SDK does, and sends and receives its frames (the app under test is the one user).
 */
public class SdkPeer {
    private final OkHttpClient client = new OkHttpClient();
    private final LinkedBlockingQueue<JsonObject> received = new LinkedBlockingQueue<>();
    private final WebSocket socket;

    public SdkPeer(String base, String username) throws Exception {
        Request login = new Request.Builder().url(base + "/xmessage-cms/api/v1/auth/login/by_account")
                .post(RequestBody.create("{\"userName\":\"" + username + "\"}", MediaType.get("application/json")))
                .build();
        JsonObject data;
        try (Response r = client.newCall(login).execute()) {
            data = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
        String url = base.replaceFirst("^http", "ws") + "/xmsg/sdk?user=" + data.get("resId").getAsString()
                + "&code=" + data.get("registCode").getAsString();
        socket = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                received.add(JsonParser.parseString(text).getAsJsonObject());
            }
        });
        JsonObject first = next();
        if (!"0".equals(first.get("register").getAsString())) {
            throw new AssertionError("peer not registered");
        }
    }

    /** The next frame the server passed to this device (15 s at most). */
    public JsonObject next() throws InterruptedException {
        JsonObject frame = received.poll(15, TimeUnit.SECONDS);
        if (frame == null) {
            throw new AssertionError("nothing reached " + this);
        }
        return frame;
    }

    /** The next call frame of the given kind ("invite", "status"), skipping chat messages. */
    public JsonObject nextCall(String kind) throws InterruptedException {
        while (true) {
            JsonObject frame = next();
            if (frame.has("call") && kind.equals(frame.get("call").getAsString())) {
                return frame;
            }
        }
    }

    public void signal(String kind, String callId) {
        JsonObject out = new JsonObject();
        out.addProperty("call", kind);
        out.addProperty("callId", callId);
        socket.send(out.toString());
    }

    public void invite(String callId, String to, int type) {
        invite(callId, to, type, "");
    }

    public void invite(String callId, String to, int type, String ext) {
        JsonObject out = new JsonObject();
        out.addProperty("call", "invite");
        out.addProperty("callId", callId);
        out.addProperty("to", to);
        out.addProperty("type", type);
        out.addProperty("ext", ext);
        socket.send(out.toString());
    }

    /** Sends a chat message (the SDK's JSON) to a user or group, as this device's messaging SDK does. */
    public void send(String to, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("to", to);
        out.addProperty("message", message);
        socket.send(out.toString());
    }

    /** Drops the connection at once (the server sees the device go away). */
    public void close() {
        socket.cancel();
    }
}
