// Stand-in for the messaging SDK's native part (libxmsgsdk): a Robolectric shadow that registers, exchanges messages and carries call signalling (invite, ring, answer, refuse, hang up) through the stand-in server's SDK socket; this machine has no media path, so no audio or video flows.
package stubs.xmsg;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.os.soft.lztapp.core.util.ServerHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Method;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Register opens ws(s)://&lt;server&gt;/xmsg/sdk?user=&lt;userid&gt;&amp;code=&lt;password&gt; on the SIP address,
 * pointed at this machine by the ServerHost setting, and answers 0 once the server accepts it;
 * SendEx sends {"to","message"}; a message the server passes on reaches the SDK's onMessage.
 * Call sends {"call":"invite","callId","to","type","ext"}, Accept "accept" (or "refuse" when not accepted),
 * HangUp "hangup" (an empty id names the current call); the server's "invite" reaches the SDK's onUserCalling
 * and its "status" frames onCallStatus.
 */
@Implements(className = "com.dalsabex.xmessage.XmsgSdk", isInAndroidSdk = false)
public class ShadowXmsgSdk {
    /** No such device or connection (the SDK's codes are shown in hex). */
    public static final int ERROR_FAILED = 0x1001;
    public static final int ERROR_NO_MEDIA = 0x1002;

    @RealObject
    private Object realSdk;
    private WebSocket socket;
    /** The call this device places or takes part in; HangUp("") ends it. */
    private String currentCallId;
    private final OkHttpClient client = new OkHttpClient();

    /** The class's static block loads the native library; only its static fields are set here. */
    @Implementation
    protected static void __staticInitializer__() {
        try {
            Class<?> sdk = Class.forName("com.dalsabex.xmessage.XmsgSdk");
            setStatic(sdk, "AUDIO_QUEUE_SIZE", 50);
            setStatic(sdk, "nAudioPacketSize", 320);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> type, String name, int value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.setInt(null, value);
    }

    @Implementation
    public static int InitLib() {
        return 0;
    }

    @Implementation
    public static void FiniLib() {
    }

    @Implementation
    protected int Register(String server, int port, String userId, String password, String terminalUid, int type) {
        String base = ServerHost.rewrite("http://" + server + ":" + port).replaceFirst("^http", "ws");
        CountDownLatch registered = new CountDownLatch(1);
        boolean[] ok = {false};
        socket = client.newWebSocket(new Request.Builder()
                .url(base + "/xmsg/sdk?user=" + userId + "&code=" + password).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                JsonObject json = JsonParser.parseString(text).getAsJsonObject();
                if (json.has("register")) {
                    ok[0] = "0".equals(json.get("register").getAsString());
                    registered.countDown();
                } else if (json.has("call")) {
                    onCall(json);
                } else if (json.has("from")) {
                    deliver(json.get("from").getAsString(), json.get("message").getAsString());
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                registered.countDown();
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                registered.countDown();
            }
        });
        try {
            registered.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return ok[0] ? 0 : ERROR_FAILED;
    }

    private void deliver(String from, String message) {
        try {
            Method onMessage = realSdk.getClass().getDeclaredMethod("onMessage", String.class, String.class);
            onMessage.setAccessible(true);
            onMessage.invoke(realSdk, from, message);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void onCall(JsonObject json) {
        String callId = json.get("callId").getAsString();
        try {
            if ("invite".equals(json.get("call").getAsString())) {
                Method onUserCalling = realSdk.getClass().getDeclaredMethod("onUserCalling",
                        String.class, String.class, int.class, String.class);
                onUserCalling.setAccessible(true);
                onUserCalling.invoke(realSdk, callId, json.get("from").getAsString(),
                        json.get("type").getAsInt(), json.get("ext").getAsString());
            } else {
                int status = json.get("status").getAsInt();
                if (status == 5 && callId.equals(currentCallId)) {
                    currentCallId = null;
                }
                Method onCallStatus = realSdk.getClass().getDeclaredMethod("onCallStatus",
                        String.class, String.class, int.class, int.class);
                onCallStatus.setAccessible(true);
                onCallStatus.invoke(realSdk, callId, json.get("peer").getAsString(), status, json.get("code").getAsInt());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private int signal(String kind, String callId, String to, int callType, String ext) {
        if (socket == null) {
            return ERROR_FAILED;
        }
        JsonObject out = new JsonObject();
        out.addProperty("call", kind);
        out.addProperty("callId", callId);
        if (to != null) {
            out.addProperty("to", to);
            out.addProperty("type", callType);
            out.addProperty("ext", ext == null ? "" : ext);
        }
        return socket.send(out.toString()) ? 0 : ERROR_FAILED;
    }

    @Implementation
    protected void UnRegister() {
        if (socket != null) {
            socket.close(1000, "unregister");
            socket = null;
        }
    }

    @Implementation
    protected int SendEx(String to, String msg) {
        if (socket == null) {
            return ERROR_FAILED;
        }
        JsonObject out = new JsonObject();
        out.addProperty("to", to);
        out.addProperty("message", msg);
        return socket.send(out.toString()) ? 0 : ERROR_FAILED;
    }

    @Implementation
    protected int Call(String server, int callType, String ext) {
        String callId = UUID.randomUUID().toString();
        // set first: the server may answer (no answer, ringing) before the invite returns
        currentCallId = callId;
        int result = signal("invite", callId, server, callType, ext);
        if (result != 0) {
            currentCallId = null;
        }
        return result;
    }

    /** Accepting with isVideo false is how the module refuses a call. */
    @Implementation
    protected int Accept(String callId, boolean isVideo, int audioType) {
        if (!isVideo) {
            return signal("refuse", callId, null, 0, null);
        }
        currentCallId = callId;
        return signal("accept", callId, null, 0, null);
    }

    @Implementation
    protected void HangUp(String callId) {
        String id = callId == null || callId.isEmpty() ? currentCallId : callId;
        if (id != null) {
            signal("hangup", id, null, 0, null);
        }
        if (id != null && id.equals(currentCallId)) {
            currentCallId = null;
        }
    }

    @Implementation
    protected int ChgToAudioCall() {
        return ERROR_NO_MEDIA;
    }

    @Implementation
    protected int ResumeCall(String callId) {
        return ERROR_NO_MEDIA;
    }

    @Implementation
    protected int KeepCall() {
        return ERROR_NO_MEDIA;
    }

    @Implementation
    protected void SetEnableNpq(boolean enable) {
    }

    @Implementation
    protected void NotifyNeedKeyFrame() {
    }

    @Implementation
    protected void sendVideoData(byte[] buffer) {
    }

    @Implementation
    protected void SendAudioData(byte[] data, int length) {
    }
}
