package com.selnedex.common.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.mellera.router.HRouter;
import com.mellera.router.service.CallArgs;
import com.mellera.router.service.MelleraEntry;
import com.os.soft.lztapp.core.util.ServerHost;
import com.selnedex.common.business.message.AvChatService;

import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiMenuManager;
import hik.common.hi.framework.menu.MenuBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.server.StandInServer;

/** Logging in to the module's platform through the host stand-in, the router and CommonService. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class CommonServiceLoginTest {
    private StandInServer server;
    private final String[] result = new String[2];

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start(0);
        System.setProperty(ServerHost.PROPERTY, server.base());
        Map<String, Object> alice = new LinkedHashMap<>();
        alice.put("id", "u-alice");
        alice.put("username", "alice");
        alice.put("password", "secret1");
        alice.put("name", "Alice");
        alice.put("phone", "13800000001");
        server.table("users").add(alice);
        // the host signs in to its platform at a fixed address, which the setting points here
        HiFrameworkApplication.getInstance().signIn("alice", "10.203.203.1:443");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ServerHost.PROPERTY);
        server.stop();
    }

    private String login(String method, String password) {
        MelleraEntry entry = HRouter.getService(MelleraEntry.class, "/service/xmessage");
        CallArgs args = new CallArgs(RuntimeEnvironment.getApplication());
        args.username = "alice";
        args.password = password;
        args.type = 1;
        entry.callMethod(method, args, new MelleraEntry.CallObserver() {
            @Override
            public void onSuccess(String code, String message) {
                result[0] = "ok";
                result[1] = message;
            }

            @Override
            public void onError(String code, String message) {
                result[0] = "error";
                result[1] = message;
            }
        });
        long end = System.currentTimeMillis() + 15000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return result[0];
    }

    @Test
    public void loginByAccountStoresTheUserAndStartsTheChatService() {
        MenuBean menu = HiMenuManager.getInstance().getMenu("xmsgphone_xmsg_menu_chat");
        assertEquals("/xmessage/activity", menu.path);

        assertEquals("ok", login("login_by_account", ""));
        assertEquals("u-alice", SPUtils.getInstance().getString("xmsg_user_id"));
        assertEquals("Alice", SPUtils.getInstance().getString("user_name"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(started);
        assertEquals(AvChatService.class.getName(), started.getComponent().getClassName());
        assertEquals("127.0.0.1", started.getStringExtra("ip"));
        assertTrue(started.getIntExtra("port", 0) > 0);
    }

    /** The chat service started by the login registers with the messaging SDK at the platform. */
    @Test
    public void chatServiceRegistersWithTheMessagingServer() {
        assertEquals("ok", login("login_by_account", ""));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).applicationInfo.metaData = new Bundle();
        AvChatService.Companion.setRCSRegister(false);
        Robolectric.buildService(AvChatService.class, started).create().startCommand(0, 1);
        assertTrue(AvChatService.Companion.isRCSRegister());
    }

    /** The chat service, once it connects, runs in the foreground with its notification. */
    @Test
    public void chatServiceRunsInTheForeground() {
        assertEquals("ok", login("login_by_account", ""));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).applicationInfo.metaData = new Bundle();
        AvChatService service = Robolectric.buildService(AvChatService.class, started).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }

    /** Before any login the module answers an empty user name and id. */
    @Test
    public void userNameAndIdAreEmptyBeforeLogin() {
        MelleraEntry entry = HRouter.getService(MelleraEntry.class, "/service/xmessage");
        CallArgs args = new CallArgs(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().remove("login_info");
        assertEquals("", entry.callMethod("getUserName", args));
        assertEquals("", entry.callMethod("getUserID", args));
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        assertEquals("error", login("loginCMS", "not-her-password"));
        assertTrue(result[1], result[1].contains("用户名或密码错误"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    /** Logging out ends the platform session (its ticket is gone on the server) and stops the chat service. */
    @Test
    public void logoutEndsThePlatformSessionAndStopsTheChatService() {
        assertEquals("ok", login("login_by_account", ""));
        String ctgt = SPUtils.getInstance().getString("SP_LOING_CTGT");
        assertEquals(1, server.table("xmsg_tokens").stream().filter(t -> ctgt.equals(t.get("ctgt"))).count());

        MelleraEntry entry = HRouter.getService(MelleraEntry.class, "/service/xmessage");
        entry.callMethod("logoutCMS", new CallArgs(RuntimeEnvironment.getApplication()), null);
        long end = System.currentTimeMillis() + 10000;
        while (server.table("xmsg_tokens").stream().anyMatch(t -> ctgt.equals(t.get("ctgt"))) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertEquals(0, server.table("xmsg_tokens").stream().filter(t -> ctgt.equals(t.get("ctgt"))).count());
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertNotNull(stopped);
        assertEquals(AvChatService.class.getName(), stopped.getComponent().getClassName());
    }
}
