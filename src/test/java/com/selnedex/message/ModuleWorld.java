package com.selnedex.message;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellera.router.HRouter;
import com.mellera.router.service.CallArgs;
import com.mellera.router.service.MelleraEntry;
import com.os.soft.lztapp.core.util.ServerHost;
import com.selnedex.addresslist.organization.OrganizationActivity;
import com.selnedex.common.business.message.AvChatService;
import com.selnedex.common.business.message.entry.MessageEntry;
import com.selnedex.common.database.AppDatabase;
import com.selnedex.common.livedata.ConversationLiveData;
import com.selnedex.message.chat.P2PChatActivity;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/**
 * The message module as the host starts it: the stand-in server with two users, the host signed in
 * at its platform address, the module logged in as alice through CommonService, and the chat
 * service started and registered with the messaging server.
 */
public class ModuleWorld {
    public final StandInServer server;

    public ModuleWorld() throws Exception {
        // the module's database is a process-wide singleton: start each test from an empty one, as a fresh install would
        AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
        // no call left over from an earlier test (process-wide call state)
        AvChatService.Companion.setOnConversion(false);
        ConversationLiveData.getInstance().setFirstCallBean(null);
        ConversationLiveData.getInstance().getList().clear();
        com.selnedex.ModuleRun.freshEventBus();
        server = new StandInServer().start(0);
        System.setProperty(ServerHost.PROPERTY, server.base());
        addUser("u-alice", "alice", "Alice", "13800000001");
        addUser("u-bob", "bob", "Bob", "13800000002");
        addUser("u-carol", "carol", "Carol", "13800000003");
        HiFrameworkApplication.getInstance().signIn("alice", "10.203.203.1:443");
    }

    public void addUser(String id, String username, String name, String phone) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", id);
        u.put("username", username);
        u.put("password", "secret1");
        u.put("name", name);
        u.put("phone", phone);
        server.table("users").add(u);
    }

    /** Logs the module in as alice (account login) and starts the chat service the login asks for. */
    public void loginAlice() {
        String[] result = new String[1];
        MelleraEntry entry = HRouter.getService(MelleraEntry.class, "/service/xmessage");
        CallArgs args = new CallArgs(RuntimeEnvironment.getApplication());
        args.username = "alice";
        args.type = 1;
        entry.callMethod("login_by_account", args, new MelleraEntry.CallObserver() {
            @Override
            public void onSuccess(String code, String message) {
                result[0] = "ok";
            }

            @Override
            public void onError(String code, String message) {
                result[0] = "error: " + message;
            }
        });
        waitFor(() -> result[0] != null);
        if (!"ok".equals(result[0])) {
            throw new AssertionError("login failed: " + result[0]);
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = new Bundle();
        AvChatService.Companion.setRCSRegister(false);
        Robolectric.buildService(AvChatService.class, started).create().startCommand(0, 1);
        if (!AvChatService.Companion.isRCSRegister()) {
            throw new AssertionError("chat service did not register");
        }
    }

    /** Grants the permissions, then opens alice's one-to-one chat with bob as the module does (MessageEntry). */
    public Activity openChatWithBob(String... permissions) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(permissions);
        MessageEntry.gotoP2PChatActivity(app, "u-bob");
        return Robolectric.buildActivity(P2PChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** The first view under v that is a TextView showing text, or null. */
    public static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Puts these users into one department of the organisation, "City Office". */
    public void putInOffice(String... userIds) {
        Map<String, Object> office = new LinkedHashMap<>();
        office.put("uuid", "o-city");
        office.put("name", "City Office");
        server.table("orgs").add(office);
        List<String> ids = List.of(userIds);
        server.table("users").stream().filter(u -> ids.contains(u.get("id"))).forEach(u -> u.put("depUuid", "o-city"));
    }

    /** From an address book picker, 组织架构 and its department: the screen once the department's people are listed. */
    public static ActivityController<OrganizationActivity> openOffice(Activity book, int people) {
        ((ViewGroup) book.findViewById(com.selnedex.addresslist.R.id.lay_org)).getChildAt(0).performClick();
        ActivityController<OrganizationActivity> org = Robolectric.buildActivity(OrganizationActivity.class,
                shadowOf(book).getNextStartedActivity()).setup();
        RecyclerView depts = org.get().findViewById(com.selnedex.addresslist.R.id.rv_dept);
        waitFor(() -> layOut(depts) == 1);
        depts.getChildAt(0).performClick();
        org.newIntent(shadowOf(org.get()).getNextStartedActivity()); // the department opens in the same screen
        RecyclerView rows = org.get().findViewById(com.selnedex.addresslist.R.id.rv_user);
        waitFor(() -> layOut(rows) == people);
        return org;
    }

    private static int layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount();
    }

    /** A text message another user sent earlier, as the messaging server keeps it. */
    public Map<String, Object> storedText(String from, String to, boolean group, String content) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msgType", "txt");
        data.put("content", content);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("msgId", UUID.randomUUID().toString());
        m.put("from", from);
        m.put("to", to);
        m.put("group", group);
        m.put("msgType", "txt");
        m.put("msgData", data);
        m.put("time", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).format(new Date()));
        m.put("seq", (long) server.table("xmsg_messages").size() + 1);
        m.put("readBy", new ArrayList<>(List.of(from)));
        m.put("favouredBy", new ArrayList<>());
        m.put("deletedFor", new ArrayList<>());
        m.put("withdraw", 0);
        server.table("xmsg_messages").add(m);
        return m;
    }

    /** The first text message the server received from this user, or null. */
    public Map<String, Object> sentText(String from) {
        for (Map<String, Object> m : server.table("xmsg_messages")) {
            if (from.equals(m.get("from")) && "txt".equals(m.get("msgType"))) {
                return m;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // runs what is due and moves the clock on, so rows drawn for a later frame show too
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void close() throws Exception {
        System.clearProperty(ServerHost.PROPERTY);
        server.stop();
    }
}
