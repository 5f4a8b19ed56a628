package com.os.soft.lztapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.app.BaseApplication;


import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.util2.AppState;
import app.util2.WebSocketManager;
import stubs.server.StandInServer;

/** Test data for parts D and E: a city org tree, its people, a signed-in user and the stand-in server. */
final class ContactWorld {
    final StandInServer server;

    /** The IM test world's server: one per test JVM, since the app keeps its service bases in statics. */
    final ChatWorld chat;

    ContactWorld() throws Exception {
        chat = new ChatWorld();
        server = chat.server;
        org("o1", "市政府", "ORG", null);
        org("d1", "办公室", "DEP", "o1");
        org("d2", "信息中心", "DEP", "o1");
        org("o2", "区政府", "ORG", "o1");
        server.table("users").clear();
        person("u1", "张三", "13800000001", "o1", null, "市长").put("viewOutOrg", "1");
        person("u2", "李四", "13800000002", "o1", "d1", "主任");
        person("u3", "王五", "13800000003", "o1", "d2", "工程师");
        person("u4", "赵六", "13800000004", "o2", null, "区长");
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    void org(String uuid, String name, String type, String parent) {
        server.table("orgs").add(row("uuid", uuid, "name", name, "type", type, "parentUuid", parent));
    }

    Map<String, Object> person(String id, String name, String phone, String org, String dep, String job) {
        Map<String, Object> u = row("id", id, "username", "user" + id, "password", "pw" + id, "name", name,
                "phone", phone, "orgUuid", org, "depUuid", dep, "jobName", job);
        server.table("users").add(u);
        return u;
    }

    void friends(String a, String b) {
        server.table("friends").add(row("owner", a, "friend", b, "remark", ""));
        server.table("friends").add(row("owner", b, "friend", a, "remark", ""));
    }

    /** Signs a user in the way the app keeps a session: the user in AppState and its tokens. */
    UserBean login(String id) {
        UserBean user = chat.login(id);
        Map<String, Object> u = null;
        for (Map<String, Object> r : server.table("users")) {
            if (id.equals(r.get("id"))) {
                u = r;
            }
        }
        user.setAccountName((String) u.get("username"));
        user.setAccountUuid("acc-" + id);
        user.setCurrentOrgUuid((String) u.get("orgUuid"));
        user.setOrgUuid((String) u.get("orgUuid"));
        user.setDepUuid((String) u.get("depUuid"));
        user.setPhoneNumber((String) u.get("phone"));
        // after login the app keeps the friend map in the shared cache view model
        com.os.soft.lztapp.core.app.BaseApplication.app.getAppCacheViewModel().setCache(AppState.getInstance().cache);
        ShadowLooper.idleMainLooper();
        return user;
    }

    /**
     * Signs a user in as a person does: account and password on the login screen, then the main screen
     * it opens, which loads the user's data and opens the message socket.
     */
    MainActivity signIn(String id) throws Exception {
        SplashActivityTest.freshProcess();
        main = chat.signIn(id);
        watch = main.get();
        // a first start shows the background-run manual; the user closes it
        for (androidx.fragment.app.Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof com.os.soft.lztapp.ui.dialog.ManualDialog) {
                clickText(f.getView(), "取消");
            }
        }
        ShadowLooper.idleMainLooper();
        return main.get();
    }

    /** The main screen signIn opened. */
    private ActivityController<MainActivity> main;

    void stop() {
        if (main != null) {
            WebSocketManager.getInstance().destroy();
            main.pause().stop().destroy();
        }
        AppState.getInstance().cache.clear();
        watch = null;
        // The utilcode activity list outlives the test's application: screens left open would be taken
        // for the top screen by later tests (ActivityNavigator starts from it), so they are closed.
        for (Activity a : ActivityUtils.getActivityList()) {
            a.finish();
        }
    }

    /** The screen whose texts a timeout reports. */
    static Activity watch;

    /** Runs the main looper until the condition holds (requests run on io threads). */
    static void await(BooleanSupplier condition) {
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
        throw new AssertionError("timed out" + (watch == null ? "" : ", showing " + texts(watch.getWindow().getDecorView())));
    }

    /** Every text shown under a view. */
    static List<String> texts(View root) {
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

    static boolean shows(Activity a, String... words) {
        String all = String.join("\n", texts(a.getWindow().getDecorView()));
        return Arrays.stream(words).allMatch(all::contains);
    }

    /** Taps the row (the nearest clickable view) that shows the text. */
    static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("nothing to tap around " + text);
        }
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    static Intent next(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }
}
