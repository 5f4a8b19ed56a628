package com.selnedex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.mellera.router.HRouter;
import com.mellera.router.common.DefaultUriRequest;
import com.mellera.router.service.CallArgs;
import com.mellera.router.service.MelleraEntry;
import com.os.soft.lztapp.core.util.ServerHost;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/**
 * The module's start as the host does it, for the address-book and conference tests: the stand-in
 * server on a free port, the host signed in at its platform address (pointed here by ServerHost),
 * the module logged in through its entry service, and screens opened by their router paths.
 */
public final class ModuleRun {
    public final StandInServer server;

    public ModuleRun() throws Exception {
        // the module's database is a process-wide singleton: each run starts from an empty one, as a fresh install would
        com.selnedex.common.database.AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
        freshEventBus();
        server = new StandInServer().start(0);
        System.setProperty(ServerHost.PROPERTY, server.base());
    }

    /**
     * The module's default event bus made anew for a test: a main-thread post that came in from a network thread as
     * the last test ended was dropped with the looper's queue, and the old bus then waits for it for good, delivering
     * no main-thread event again (its screens of earlier tests are still subscribed, too).
     */
    public static void freshEventBus() throws ReflectiveOperationException {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    public Map<String, Object> user(String id, String name, String phone, String depUuid) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", id);
        u.put("username", id);
        u.put("password", "secret1");
        u.put("name", name);
        u.put("phone", phone);
        if (depUuid != null) {
            u.put("depUuid", depUuid);
        }
        server.table("users").add(u);
        return u;
    }

    /** A device (or camera, by its type) on the platform, numbered in the order they are added. */
    public Map<String, Object> device(String resId, String name, String type) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("resId", resId);
        d.put("name", name);
        d.put("type", type);
        d.put("number", "70" + server.table("xmsg_devices").size());
        server.table("xmsg_devices").add(d);
        return d;
    }

    public Map<String, Object> org(String uuid, String name, String parentUuid) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("uuid", uuid);
        o.put("name", name);
        o.put("parentUuid", parentUuid);
        o.put("type", "1");
        server.table("orgs").add(o);
        return o;
    }

    /** The host signs in and the module logs in as {@code username} (login_by_account). */
    public void login(String username) {
        HiFrameworkApplication.getInstance().signIn(username, "10.203.203.1:443");
        MelleraEntry entry = HRouter.getService(MelleraEntry.class, "/service/xmessage");
        CallArgs args = new CallArgs(RuntimeEnvironment.getApplication());
        args.username = username;
        args.password = "";
        args.type = 1;
        String[] result = new String[1];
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
        await(() -> result[0] != null);
        if (!"ok".equals(result[0])) {
            throw new AssertionError("module login failed: " + result[0]);
        }
    }

    /** Opens a route the way the module's screens do and builds the activity it started. */
    public <T extends Activity> T open(String path, Class<T> type, Intent extras) {
        DefaultUriRequest request = new DefaultUriRequest(RuntimeEnvironment.getApplication(), path);
        request.start();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (extras != null) {
            started.putExtras(extras);
        }
        T activity = Robolectric.buildActivity(type, started).setup().get();
        idle();
        return activity;
    }

    /** Builds the activity the given activity started last. */
    public <T extends Activity> T next(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        if (started == null) {
            throw new AssertionError("no activity was started");
        }
        if (!type.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("started " + started.getComponent().getClassName());
        }
        T activity = Robolectric.buildActivity(type, started).setup().get();
        idle();
        return activity;
    }

    /** Hands the intent the activity started last to itself (a singleTop screen opening its next level). */
    public void toItself(ActivityController<?> controller) {
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        if (started == null) {
            throw new AssertionError("no activity was started");
        }
        controller.newIntent(started);
        idle();
    }

    public <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        if (started == null || !type.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("started " + started);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, started).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network replies arrive on Rx threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        idle();
    }

    public void stop() throws Exception {
        System.clearProperty(ServerHost.PROPERTY);
        server.stop();
    }
}
