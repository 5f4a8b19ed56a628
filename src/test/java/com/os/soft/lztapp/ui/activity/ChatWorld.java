package com.os.soft.lztapp.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.util.AppUtil;
import com.os.soft.lztapp.core.util.ServerHost;
import com.os.soft.lztapp.db.LztDB;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.util2.AppState;
import app.util2.PreferenceHelper;
import app.util2.VpnManager;
import app.util2.WebSocketManager;
import com.tencent.mmkv.MMKV;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.server.StandInServer;

/** Test data for the chat tests: users on the stand-in server (one per test JVM, as the app keeps its service bases), a signed-in user. */
public final class ChatWorld {
    private static StandInServer shared;
    public final StandInServer server;

    public ChatWorld() throws Exception {
        synchronized (ChatWorld.class) {
            if (shared == null) {
                shared = new StandInServer().start(0);
            }
        }
        server = shared;
        System.setProperty(ServerHost.PROPERTY, server.base());
        server.tables.clear();
        person("u1", "张三");
        person("u2", "李四");
        person("u3", "王五");
        LztDB.initDatabase(RuntimeEnvironment.getApplication());
        io(() -> LztDB.getInstance().clearAllTables());
    }

    /** Runs a database step off the main thread, as the app does. */
    public static void io(Action step) {
        Completable.fromAction(step).subscribeOn(Schedulers.io()).blockingAwait();
    }

    /** The message with this id as owner's device stored it, or null. */
    public static com.os.soft.lztapp.bean.MessageEntity stored(String id, String owner) {
        com.os.soft.lztapp.bean.MessageEntity[] stored = {null};
        io(() -> stored[0] = LztDB.getInstance().groupInfoDao().findMessageById(id, owner));
        return stored[0];
    }

    /** Runs one of the app's requests to its end, letting the main looper deliver its results. */
    public static <T> T finish(Flowable<T> request) {
        Object[] last = {null};
        boolean[] done = {false};
        Throwable[] failed = {null};
        request.subscribe(v -> last[0] = v, e -> {
            failed[0] = e;
            done[0] = true;
        }, () -> done[0] = true);
        await(() -> done[0]);
        if (failed[0] != null) {
            throw new AssertionError(failed[0]);
        }
        @SuppressWarnings("unchecked") T result = (T) last[0];
        return result;
    }

    public static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    public void person(String id, String name) {
        server.table("users").add(row("id", id, "username", "user" + id, "password", "pw" + id, "name", name,
                "phone", "1380000000" + id.substring(1)));
    }

    /** Signs a user in the way the app keeps a session: the user in AppState, its login and IM tokens. */
    public UserBean login(String id) {
        String token = "tok-" + id;
        server.table("tokens").add(row("token", token, "userId", id));
        server.table("im_tokens").add(row("token", "im-" + id, "uid", id));
        UserBean user = new UserBean();
        user.setPersonUuid(id);
        for (Map<String, Object> u : server.table("users")) {
            if (id.equals(u.get("id"))) {
                user.setPersonName((String) u.get("name"));
            }
        }
        AppState state = AppState.getInstance();
        state.user = user;
        state.sessionId = id;
        state.pushToken = token;
        state.channel = "im-" + id;
        state.remark = token;
        state.cache.clear();
        // the device id the IM login keeps per user
        MMKV.mmkvWithID(id).putString("im_device_id", "dev-" + id);
        WebSocketManager.getInstance().clearDeviceIdCache();
        io(() -> LztDB.getInstance().newFriendsDao().insertUser(user).blockingAwait());
        return user;
    }

    /**
     * Signs a user in as a person does (account and password typed on the login screen, after the privacy consent of
     * an earlier start) and opens the main screen the login hands over to; returns it once the server has registered
     * the new message socket and the app has its sync key.
     */
    public ActivityController<MainActivity> signIn(String id) {
        PreferenceHelper.getInstance().put("showPrivate", 1);
        int sockets = stubs.server.ImPart.opened(server, id); // an earlier test's socket may still be registered
        VpnManager.getInstance().init(RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.etEmail.setText("user" + id);
        login.binding.etPasswd.setText("pw" + id);
        login.binding.privacyTipCB.setChecked(true);
        login.binding.btnLogin.performClick();
        await(login::isFinishing);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                Shadows.shadowOf(login).getNextStartedActivity()).setup();
        await(() -> WebSocketManager.getInstance().connected && stubs.server.ImPart.opened(server, id) > sockets);
        // the app fetches what came after the sync key the server gives it on connecting, so messages posted before it
        // has stored that key never reach it
        await(() -> {
            long[] key = {-1};
            io(() -> key[0] = LztDB.getInstance().messageDao().getSyncKey(id).onErrorReturnItem(-1L).blockingGet());
            return key[0] >= 0;
        });
        return main;
    }

    /** Another user's device posts a message (JSON) to the IM service, which stores it and pushes it to the members' sockets. */
    public void postAs(String uid, String path, String json) throws Exception {
        server.table("im_tokens").add(row("token", "im-" + uid, "uid", uid));
        Request r = new Request.Builder().url(server.base() + path).header("token", "im-" + uid)
                .post(RequestBody.create(json, MediaType.parse("application/json"))).build();
        try (Response resp = new OkHttpClient().newCall(r).execute()) {
            if (resp.code() != 200) {
                throw new AssertionError(path + " answered " + resp.code());
            }
        }
    }

    /** The Intent the app opens a private chat with (FragmentMessage / MainActivity.goChat). */
    public Intent privateChat(String me, String other, String name) {
        TlkInfo tlk = new TlkInfo();
        tlk.tlkId = AppUtil.getChatID(me, other, 0);
        tlk.chatType = 0;
        tlk.targetId = other;
        tlk.name = name;
        return new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("tlk_info", tlk.toString());
    }

    public List<Map<String, Object>> messages() {
        return server.table("im_messages");
    }

    /** Runs the main looper until the condition holds (requests run on io threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        throw new AssertionError("timed out");
    }

    /** Whether some text shown under root holds the given text. */
    public static boolean shows(View root, String text) {
        for (String t : texts(root)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The first shown TextView under root whose text holds the given text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps the view showing text (or its nearest tappable parent), as a finger would. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("nothing to tap for " + text);
        }
        v.performClick();
    }

    /** Presses and holds the view showing text (or its nearest long-pressable parent). */
    public static void press(View root, String text) {
        View v = find(root, text);
        while (v != null && !v.isLongClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("nothing to press for " + text);
        }
        v.performLongClick();
    }

    /** Every text shown under a view. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
