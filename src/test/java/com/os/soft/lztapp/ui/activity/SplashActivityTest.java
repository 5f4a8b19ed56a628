package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.core.util.ServerHost;
import com.os.soft.lztapp.ui.dialog.PrivacyDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.util2.AppState;
import app.util2.PreferenceHelper;
import stubs.server.StandInServer;

/** The app's start: BaseApplication, then the launcher SplashActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private StandInServer server;

    /**
     * Each test is a new start of the app, but Robolectric keeps the app's static state between
     * tests (of a class and of earlier classes): the preference store, AppState, MMKV, the VPN client
     * and the lists of open screens are made fresh.
     */
    static void freshProcess() {
        android.app.Application application = BaseApplication.app;
        PreferenceHelper.preferences = application.getSharedPreferences("_local_shared_name", android.content.Context.MODE_PRIVATE);
        PreferenceHelper.preferences.edit().clear().commit();
        com.tencent.mmkv.MMKV.defaultMMKV().clearAll();
        AppState s = AppState.getInstance();
        s.reset();
        s.sessionId = null;
        s.meeting = null;
        s.avatarUri = null;
        s.coverUri = null;
        com.garsadex.sdk.SFMobileSecuritySDK.getInstance().initSDK(application, com.garsadex.sdk.base.SFSDKMode.MODE_VPN, 10, null);
        com.garsadex.sdk.SFUemSDK.getInstance().logout();
        // a new process holds none of the screens earlier tests left open: not in the app's own
        // list (OSAppManager) nor in blankj's, whose Utils starts with the new application
        try {
            java.lang.reflect.Field screens = com.os.soft.lztapp.core.util.OSAppManager.class.getDeclaredField("activityReferences");
            screens.setAccessible(true);
            screens.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        com.blankj.utilcode.util.Utils.init(application);
    }

    @Before
    public void setUp() throws Exception {
        freshProcess();
        server = new StandInServer().start(0);
        System.setProperty(ServerHost.PROPERTY, server.base());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // runs what is due and moves the app's clock on, so delayed navigation happens too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static SplashActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class, launcher);
        return c.setup().get();
    }

    private static PrivacyDialog privacyDialog(SplashActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivacyDialog && f.getView() != null) {
                return (PrivacyDialog) f;
            }
        }
        return null;
    }

    @Test
    public void firstRunShowsPrivacyDialogAndAgreeingOpensLogin() throws Exception {
        SplashActivity splash = launch();
        waitFor(() -> privacyDialog(splash) != null);

        privacyDialog(splash).getView().findViewById(R.id.agree_btn).performClick();

        assertEquals(1, (int) PreferenceHelper.getInstance().get("showPrivate", 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void decliningThePrivacyPolicyFinishesTheApp() throws Exception {
        SplashActivity splash = launch();
        waitFor(() -> privacyDialog(splash) != null);
        SecurityManager before = System.getSecurityManager();
        // the app ends its process on decline; the test keeps its own JVM and sees the exit
        final int[] exitStatus = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            privacyDialog(splash).getView().findViewById(R.id.cancel_btn).performClick();
        } catch (SecurityException expected) {
            // the exit that followed finishing every activity
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(0, exitStatus[0]);
        assertEquals(0, (int) PreferenceHelper.getInstance().get("showPrivate", 0));
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void newerReleaseShowsTheUpdateDialogBeforeLogin() throws Exception {
        server.table("app_versions").add(row("clientType", "12", "version", "9.0.0", "forceVersion", "1.0.0",
                "downUrl", "https://10.203.203.1:6800/app.apk"));
        SplashActivity splash = launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(null, privacyDialog(splash));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        assertTrue(update.isShowing());
    }

    /** A session as an earlier sign-in leaves it: tokens in the preferences, the user and message token in MMKV, the VPN ticket. */
    static void storeSession(StandInServer server, String access, String refresh, long issuedSeconds, long expiresIn) {
        server.table("users").add(row("id", "u1", "username", "zhangsan", "password", "Secret123", "name", "张三", "phone", "13800000001"));
        server.table("tokens").add(row("token", access, "userId", "u1"));
        server.table("refresh_tokens").add(row("token", refresh, "userId", "u1"));
        PreferenceHelper.getInstance().put("showPrivate", 1);
        PreferenceHelper.getInstance().put("App.one.token", access);
        PreferenceHelper.getInstance().put("App.one.refreshToken", refresh);
        PreferenceHelper.getInstance().put("App.one.tokenTime", issuedSeconds);
        PreferenceHelper.getInstance().put("App.one.expireSeconds", expiresIn);
        com.tencent.mmkv.MMKV.defaultMMKV().putString("push_token", "im-" + access);
        com.tencent.mmkv.MMKV.defaultMMKV().putString("App.one().currentUserId", "u1");
        app.util2.VpnManager.getInstance().init(com.os.soft.lztapp.core.app.BaseApplication.app);
        com.garsadex.sdk.SFUemSDK.getInstance().startPasswordAuth("zhangsan", "Secret123", "local");
    }

    @Test
    public void savedSessionGoesStraightToTheMainScreen() throws Exception {
        storeSession(server, "acc-1", "ref-1", System.currentTimeMillis() / 1000, 7200);
        SplashActivity splash = launch();
        waitFor(() -> splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, privacyDialog(splash));
    }

    @Test
    public void expiredTokenIsRefreshedBeforeEnteringMain() throws Exception {
        storeSession(server, "acc-old", "ref-old", System.currentTimeMillis() / 1000 - 10000, 7200);
        SplashActivity splash = launch();
        waitFor(() -> splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        String token = PreferenceHelper.getInstance().get("App.one.token", "");
        assertTrue(!"acc-old".equals(token));
        boolean issued = false;
        for (Map<String, Object> t : server.table("tokens")) {
            issued |= token.equals(t.get("token"));
        }
        assertTrue("the new token is one the server issued", issued);
        assertEquals(0, server.table("refresh_tokens").stream().filter(t -> "ref-old".equals(t.get("token"))).count());
    }

    @Test
    public void expiredSessionWithARevokedRefreshTokenGoesToLogin() throws Exception {
        storeSession(server, "acc-old", "ref-old", System.currentTimeMillis() / 1000 - 10000, 7200);
        server.table("refresh_tokens").clear();
        SplashActivity splash = launch();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
