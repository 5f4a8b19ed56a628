// Host framework stand-in: the host's message service (router "/service/message"), which keeps the platform's push connection and hands each push to the module observing it.
package hik.common.hi.framework.manager;

import com.google.gson.JsonObject;
import com.mellera.router.service.CallArgs;
import com.mellera.router.service.MelleraEntry;
import com.os.soft.lztapp.core.util.ServerHost;

import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.common.hi.core.server.client.main.entity.HiAccount;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * "/push/addObserver" opens ws://&lt;platform address&gt;/mps/ (pointed here by the ServerHost setting), signs in with the
 * host's account and passes every push frame to the observer as onSuccess("200", frame); "/push/removeObserver" closes
 * it. Observers are told apart by CallArgs.flag.
 */
public class HostMessageService implements MelleraEntry {
    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, WebSocket> sockets = new HashMap<>();

    @Override
    public String callMethod(String method) {
        return callMethod(method, (CallArgs) null, null);
    }

    @Override
    public String callMethod(String method, String json) {
        return callMethod(method, (CallArgs) null, null);
    }

    @Override
    public String callMethod(String method, CallArgs args) {
        return callMethod(method, args, null);
    }

    @Override
    public synchronized String callMethod(String method, CallArgs args, CallObserver observer) {
        String flag = args == null || args.flag == null ? "" : args.flag;
        WebSocket old = sockets.remove(flag);
        if (old != null) {
            old.close(1000, "observer replaced");
        }
        HiAccount account = HiCoreServerClient.getInstance().getAccountInfo();
        if (!"/push/addObserver".equals(method) || observer == null || account == null) {
            return null;
        }
        String url = ServerHost.rewrite("ws://" + account.getPlatformAddress() + "/mps/");
        sockets.put(flag, client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, okhttp3.Response response) {
                JsonObject client = new JsonObject();
                client.addProperty("agent", "android");
                client.addProperty("user", account.getAccountName());
                client.addProperty("way", "websocket");
                JsonObject signIn = new JsonObject();
                signIn.addProperty("Type", 1);
                signIn.addProperty("Seq", 1);
                signIn.add("Client", client);
                socket.send(signIn.toString());
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                observer.onSuccess("200", text);
            }
        }));
        return null;
    }
}
