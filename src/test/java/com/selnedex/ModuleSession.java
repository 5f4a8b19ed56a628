package com.selnedex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.mellera.router.HRouter;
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
 * The module signed in as the host does it (CommonServiceLoginTest): the stand-in server with user
 * Alice, the host's sign-in, then "login_by_account" through the router. Tests of the module's tabs
 * and screens start from here.
 */
public final class ModuleSession {
    public final StandInServer server;

    private ModuleSession(StandInServer server) {
        this.server = server;
    }

    public static Map<String, Object> user(String id, String username, String name, String phone) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", id);
        u.put("username", username);
        u.put("password", "secret1");
        u.put("name", name);
        u.put("phone", phone);
        return u;
    }

    public static ModuleSession login() throws Exception {
        return login(server -> { });
    }

    /** As {@link #login()}, with the platform set up by {@code platform} before the module signs in. */
    public static ModuleSession login(java.util.function.Consumer<StandInServer> platform) throws Exception {
        StandInServer server = new StandInServer().start(0);
        System.setProperty(ServerHost.PROPERTY, server.base());
        server.table("users").add(user("u-alice", "alice", "Alice", "13800000001"));
        platform.accept(server);
        HiFrameworkApplication.getInstance().signIn("alice", "10.203.203.1:443");
        String[] result = new String[1];
        CallArgs args = new CallArgs(RuntimeEnvironment.getApplication());
        args.username = "alice";
        args.type = 1;
        HRouter.getService(MelleraEntry.class, "/service/xmessage").callMethod("login_by_account", args,
                new MelleraEntry.CallObserver() {
                    @Override
                    public void onSuccess(String code, String message) {
                        result[0] = "ok";
                    }

                    @Override
                    public void onError(String code, String message) {
                        result[0] = "error: " + message;
                    }
                });
        waitFor(() -> result[0] != null, 15000);
        assertEquals("ok", result[0]);
        return new ModuleSession(server);
    }

    public void stop() throws Exception {
        System.clearProperty(ServerHost.PROPERTY);
        server.stop();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Shows a tab fragment in an activity, as the host portal does with the fragment a route gives it. */
    public static AppCompatActivity host(Fragment fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
