package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.core.util.ServerHost;
import com.os.soft.lztapp.ui.fragment.WebViewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util2.AppState;
import app.util2.WebSocketManager;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.server.StandInServer;

/** The main shell on a saved session: live messages over the socket (A9), QR trust requests (A13), the workbench tab (A8). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StandInServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        SplashActivityTest.freshProcess();
        server = new StandInServer().start(0);
        System.setProperty(ServerHost.PROPERTY, server.base());
        SplashActivityTest.storeSession(server, "acc-1", "ref-1", System.currentTimeMillis() / 1000, 7200);
        server.table("users").add(SplashActivityTest.row("id", "u2", "username", "lisi", "password", "pw2", "name", "李四", "phone", "13800000002"));
        server.table("im_tokens").add(SplashActivityTest.row("token", "im-acc-1", "uid", "u1"));
        server.table("im_tokens").add(SplashActivityTest.row("token", "im-u2", "uid", "u2"));
        new app.presenter.LoginPresenter().restoreSession();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SplashActivityTest.waitFor(() -> AppState.getInstance().user != null && WebSocketManager.getInstance().connected
                && WebSocketManager.getInstance().url != null);
        Thread.sleep(300);
    }

    @After
    public void tearDown() throws Exception {
        WebSocketManager.getInstance().destroy();
        try {
            server.stop();
        } catch (java.io.IOException socketStillClosing) {
            // the app's message socket may still be closing; the server is going anyway
        }
    }

    /** u2 sends u1 a message through the message service, which pushes it to u1's socket. */
    private void sendFromU2(int code, String body) throws Exception {
        String json = "{\"from\":{\"uid\":\"u2\",\"devId\":\"d2\"},\"to\":{\"uid\":\"u1\"},\"type\":0,\"code\":" + code
                + ",\"body\":" + body + "}";
        Request r = new Request.Builder().url(server.base() + "/api/v1.0/message/text").header("token", "im-u2")
                .post(RequestBody.create(json, MediaType.parse("application/json"))).build();
        try (Response resp = new OkHttpClient().newCall(r).execute()) {
            assertEquals(200, resp.code());
        }
    }

    @Test
    public void liveMessageRaisesTheUnreadCountAndVibrates() throws Exception {
        // the phone has been up for a while (the app vibrates at most once in 1.5 s of uptime)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        sendFromU2(5001, "\"你好\"");
        SplashActivityTest.waitFor(() -> BaseApplication.app.getCurrentUnReadCount() == 1);
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void trustSignInRequestOpensItsConfirmScreen() throws Exception {
        sendFromU2(6103, "{\"qrTrust\":\"t-1\"}");
        SplashActivityTest.waitFor(() -> {
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && QRCodeLoginAuthActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("t-1", shadowOf(main).getNextStartedActivity().getStringExtra("qrTrust"));
    }

    @Test
    public void workbenchTabLoadsTheWorkbenchPageOnThisMachine() throws Exception {
        WebViewFragment web = main.fragWeb;
        assertTrue(web.getUrl().startsWith(server.base()));
    }
}
