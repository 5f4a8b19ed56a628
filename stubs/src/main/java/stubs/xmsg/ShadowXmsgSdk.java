// Stand-in for the messaging SDK's native part (libxmsgsdk): a Robolectric shadow that registers and exchanges messages through the stand-in server's SDK socket; this machine has no media path, so calls are refused.
package stubs.xmsg;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.os.soft.lztapp.core.util.ServerHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Method;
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
 */
@Implements(className = "com.dalsabex.xmessage.XmsgSdk", isInAndroidSdk = false)
public class ShadowXmsgSdk {
    /** No such device or connection (the SDK's codes are shown in hex). */
    public static final int ERROR_FAILED = 0x1001;
    public static final int ERROR_NO_MEDIA = 0x1002;

    @RealObject
    private Object realSdk;
    private WebSocket socket;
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
        return ERROR_NO_MEDIA;
    }

    @Implementation
    protected int Accept(String callId, boolean isVideo, int audioType) {
        return ERROR_NO_MEDIA;
    }

    @Implementation
    protected void HangUp(String callId) {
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
