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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.os.soft.lztapp.bean.DyTaskBean;
import com.os.soft.lztapp.core.jiguang.TaskProgressService;
import com.os.soft.lztapp.ui.activity.meeting.MeetingActivity;
import com.os.soft.lztapp.ui.dialog.ManualDialog;
import com.os.soft.lztapp.ui.fragment.FragmentMine;

import app.util2.PreferenceHelper;

import app.util2.AppState;
import app.util2.WebSocketManager;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.server.StandInServer;

/**
 * The main shell on a saved session: live messages over the socket, QR trust requests, the workbench
 * tab, kicked by a sign-in elsewhere, call invitations, VPN re-check on return, task
 * progress, the Me tab, the background manual, the to-do list and schedule.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** One server for the test JVM: the app's services keep the first base they were given (ApiProxy's statics). */
    private static StandInServer shared;
    private StandInServer server;
    private MainActivity main;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        SplashActivityTest.freshProcess();
        if (shared == null) {
            shared = new StandInServer().start(0);
        }
        server = shared;
        server.tables.clear();
        System.setProperty(ServerHost.PROPERTY, server.base());
        SplashActivityTest.storeSession(server, "acc-1", "ref-1", System.currentTimeMillis() / 1000, 7200);
        server.table("users").add(SplashActivityTest.row("id", "u2", "username", "lisi", "password", "pw2", "name", "李四", "phone", "13800000002"));
        server.table("im_tokens").add(SplashActivityTest.row("token", "im-acc-1", "uid", "u1"));
        server.table("im_tokens").add(SplashActivityTest.row("token", "im-u2", "uid", "u2"));
        server.table("users").get(0).put("menu", "conference,disk,task");
        server.table("users").get(0).put("orgName", "办公厅");
        new app.presenter.LoginPresenter().restoreSession();
        AppState.getInstance().unreadCount = 1;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        SplashActivityTest.waitFor(() -> AppState.getInstance().user != null && WebSocketManager.getInstance().connected
                && WebSocketManager.getInstance().url != null);
        Thread.sleep(300);
    }

    @After
    public void tearDown() throws Exception {
        // a main screen left open takes the user its model loads late into its views while the next test's
        // environment is set up, before there is an application
        controller.close();
        WebSocketManager.getInstance().destroy();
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

    private FragmentMine mine() {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentMine) {
                return (FragmentMine) f;
            }
        }
        throw new AssertionError("no Me tab");
    }

    private Intent nextStarted() {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertTrue("a screen was started", next != null);
        return next;
    }

    /** The page a WebViewActivity started with this intent loads, and the cookies it sends there. */
    private String[] openPage(Intent intent) {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebViewFragment f = (WebViewFragment) page.getSupportFragmentManager().getFragments().get(0);
        String url = shadowOf(f.webView).getLastLoadedUrl();
        return new String[]{url, CookieManager.getInstance().getCookie(url)};
    }

    @Test
    public void meTabShowsMyProfileAndOpensSettings() throws Exception {
        FragmentMine me = mine();
        SplashActivityTest.waitFor(() -> "张三".contentEquals(me.binding.nameText.getText()));
        assertEquals(View.VISIBLE, me.binding.taskManagerButton.getVisibility());
        me.binding.appSettingButton.performClick();
        assertEquals(AppSettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void meTabOpensTheTaskDriveAndMeetingWebAppsWithTheToken() throws Exception {
        FragmentMine me = mine();
        SplashActivityTest.waitFor(() -> me.binding.cloudButton.getVisibility() == View.VISIBLE);
        me.binding.taskManagerButton.performClick();
        Intent task = nextStarted();
        me.binding.cloudButton.performClick();
        Intent drive = nextStarted();
        me.binding.videoMeetingButton.performClick();
        Intent meeting = nextStarted();
        assertEquals("https://10.203.203.1:7330", task.getStringExtra("Url_To_Be_Visited"));
        assertEquals("https://10.203.203.1:7096", drive.getStringExtra("Url_To_Be_Visited"));
        assertEquals("https://10.203.203.1:7081", meeting.getStringExtra("Url_To_Be_Visited"));

        String[] page = openPage(task);
        assertEquals(server.base(), page[0]);
        assertTrue(page[1], page[1].contains("dlywxt-token=acc-1"));
        // the page the server gives for that token names the signed-in user
        Request r = new Request.Builder().url(page[0] + "/").header("Cookie", page[1]).build();
        try (Response resp = new OkHttpClient().newCall(r).execute()) {
            assertTrue(resp.body().string().contains("张三"));
        }
    }

    @Test
    public void doubleTapOnTheWorkbenchOpensTheTodoList() throws Exception {
        View workbenchTab = ((android.view.ViewGroup) main.findViewById(com.os.soft.lztapp.R.id.navigationBar)).getChildAt(2);
        workbenchTab.performClick();
        workbenchTab.performClick();
        workbenchTab.performClick();
        assertEquals(server.base() + "/#/todo-list-firstpage", shadowOf(main.fragWeb.webView).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(server.base()).contains("dlywxt-token=acc-1"));
    }

    @Test
    public void scheduleActionOpensMySchedulePage() throws Exception {
        main.onNewIntent(new Intent(main, MainActivity.class).putExtra("action", "schedule"));
        Intent schedule = nextStarted();
        assertEquals(WebViewActivity.class.getName(), schedule.getComponent().getClassName());
        assertEquals(server.base() + "#/mobile-schedule-self-page", openPage(schedule)[0]);
    }

    @Test
    public void taskProgressNotificationOpensTheTaskPage() throws Exception {
        DyTaskBean task = new DyTaskBean();
        task.setId("t1");
        task.setPointName("第一站");
        task.setUrl("https://10.203.203.1:7060/#/dy-task?id=t1");
        main.dyTaskInfo(task);
        Intent started = shadowOf(BaseApplication.app).getNextStartedService();
        while (started != null && !TaskProgressService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(BaseApplication.app).getNextStartedService();
        }
        assertEquals(TaskProgressService.class.getName(), started.getComponent().getClassName());
        TaskProgressService service = Robolectric.buildService(TaskProgressService.class, started).create().get();
        service.onStartCommand(started, 0, 1);

        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager shadowNm = shadowOf(nm);
        android.app.Notification n = shadowNm.getNotification(TaskProgressService.NOTIFICATION_ID);
        assertEquals("第一站", shadowOf(n).getContentTitle().toString());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        main.onNewIntent(tap);
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://10.203.203.1:7060/#/dy-task?id=t1", page.getStringExtra("Url_To_Be_Visited"));
    }

    @Test
    public void signingInOnAnotherPhoneKicksThisOneBackToLogin() throws Exception {
        // the same account connects its message socket from another phone
        Request r = new Request.Builder().url(server.base().replace("http", "ws")
                + "/wsapi/v1.0/ws/connect?token=im-acc-1&dev_id=other-phone&dev_type=android").build();
        okhttp3.WebSocket other = new OkHttpClient().newWebSocket(r, new okhttp3.WebSocketListener() {
        });
        java.lang.reflect.Field f = MainActivity.class.getDeclaredField("mDisconnectDialog");
        f.setAccessible(true);
        SplashActivityTest.waitFor(() -> {
            try {
                return f.get(main) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        MessageDialog warning = (MessageDialog) f.get(main);
        assertTrue(warning.getMessage().toString().contains("另一台移动端设备"));
        warning.getOkButtonClickListener().onClick(warning, null);
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", PreferenceHelper.getInstance().get("App.one.token", ""));
        other.close(1000, "done");
    }

    @Test
    public void callInvitationOverTheSocketRingsTheMeetingScreen() throws Exception {
        shadowOf(BaseApplication.app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        // call messages are handled once synced; a first start syncs only what comes after its first sync key
        SplashActivityTest.waitFor(() -> {
            try {
                return com.os.soft.lztapp.db.LztDB.getInstance().messageDao().getSyncKey("u1")
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingGet() != null;
            } catch (RuntimeException noKeyYet) {
                return false;
            }
        });
        sendFromU2(6001, "{\"meetingId\":\"m-77\",\"callType\":1,\"members\":[\"u2\",\"u1\"]}");
        SplashActivityTest.waitFor(() -> {
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && MeetingActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("m-77", MeetingActivity.meetingId);
        assertEquals("m-77", AppState.getInstance().meeting.getMeetingId());
    }

    @Test
    public void returningToTheForegroundChecksTheVpnAndReloadsMe() throws Exception {
        SplashActivityTest.waitFor(() -> AppState.getInstance().user != null && "张三".equals(AppState.getInstance().user.getPersonName()));
        // the process goes to the background and comes back (as ProcessLifecycleOwner tells it on a device)
        androidx.lifecycle.LifecycleRegistry process = (androidx.lifecycle.LifecycleRegistry)
                androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle();
        controller.pause().stop();
        process.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
        server.table("users").get(0).put("name", "张三丰");
        controller.start().resume();
        process.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START);
        SplashActivityTest.waitFor(() -> "张三丰".equals(AppState.getInstance().user.getPersonName()));
    }

    @Test
    public void backgroundManualLeadsToTheVendorSettings() throws Exception {
        ManualDialog manual = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ManualDialog) {
                manual = (ManualDialog) f;
            }
        }
        assertTrue("the manual shows on start", manual != null && manual.getView() != null);
        manual.getView().findViewById(com.os.soft.lztapp.R.id.agree_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, (int) PreferenceHelper.getInstance().get("showManual2", 0));
        Intent next = nextStarted();
        while (next != null && !ManufacturerBackgroundSettingActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertTrue(next != null);
        ManufacturerBackgroundSettingActivity m = Robolectric.buildActivity(ManufacturerBackgroundSettingActivity.class, next).setup().get();
        assertEquals("file:///android_asset/policy/background.html", shadowOf(m.binding.webView).getLastLoadedUrl());
    }
}
