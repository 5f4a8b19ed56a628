package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.os.soft.lztapp.core.util.ChatHandleMessageLogic;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import app.data.db.DbManager;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.os.soft.lztapp.db.LztDB;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.util2.AppState;
import app.util2.WebSocketManager;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.server.MeetingPart;
import stubs.server.StandInServer;

/** On a tablet, a meeting-materials notice reaching the signed-in main screen offers to cache my meetings; confirming caches them and opens the cache list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge")
public class MeetingNotificationTest {
    private StandInServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        SplashActivityTest.freshProcess();
        // the server the app's services of this test JVM are bound to (ChatWorld), and a new process's message logic
        server = new ChatWorld().server;
        java.lang.reflect.Field logic = ChatHandleMessageLogic.class.getDeclaredField("mInstance");
        logic.setAccessible(true);
        logic.set(null, null);
        SplashActivityTest.storeSession(server, "acc-1", "ref-1", System.currentTimeMillis() / 1000, 7200);
        server.table("im_tokens").add(SplashActivityTest.row("token", "im-acc-1", "uid", "u1"));
        server.table("im_tokens").add(SplashActivityTest.row("token", "im-sys", "uid", "sys"));
        new app.presenter.LoginPresenter().restoreSession();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        SplashActivityTest.waitFor(() -> AppState.getInstance().user != null && WebSocketManager.getInstance().connected);
        Thread.sleep(300);
    }

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        WebSocketManager.getInstance().destroy();
        DbManager.instance = null;
    }

    private static String at(long offsetMs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + offsetMs));
    }

    /** The meeting service's notice to u1 through the message service, which stores it and pushes it to u1's socket. */
    private void notice(long validityDate) throws Exception {
        String json = "{\"from\":{\"uid\":\"sys\",\"devId\":\"s1\"},\"to\":{\"uid\":\"u1\"},\"type\":0,\"code\":4008,"
                + "\"body\":{\"validityDate\":" + validityDate + "}}";
        Request r = new Request.Builder().url(server.base() + "/api/v1.0/message/text").header("token", "im-sys")
                .post(RequestBody.create(json, MediaType.parse("application/json"))).build();
        try (Response resp = new OkHttpClient().newCall(r).execute()) {
            assertEquals(200, resp.code());
        }
    }

    private String cachedPath(String mid, String fileName) {
        SQLiteDatabase db = DbManager.getInstance().openDatabase();
        try (Cursor c = db.query("meeting_info_child", new String[]{"file_path"}, "mid = ? and file_name = ?",
                new String[]{mid, fileName}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            DbManager.getInstance().release();
        }
    }

    /** The view of the meeting-cache prompt that is showing, or null. */
    private static View prompt() {
        for (BaseDialog d : BaseDialog.getRunningDialogList()) {
            if (d instanceof CustomDialog && ((CustomDialog) d).getCustomView() != null) {
                return ((CustomDialog) d).getCustomView();
            }
        }
        return null;
    }

    @Test
    public void meetingNoticeOffersCachingAndConfirmingCachesMyMeetings() throws Exception {
        MainActivity main = controller.get();
        byte[] pdf = "%PDF-1.4 agenda".getBytes("UTF-8");
        Map<String, Object> meeting = MeetingPart.addMeeting(server, SplashActivityTest.row("meetingName", "预算审议会",
                "meetingAddress", "三楼会议室", "meetingTime", at(3600_000), "meetingEndTime", at(7200_000),
                "participateLeader", "张三", "meetingType", "常规会议"));
        String mid = (String) meeting.get("id");
        MeetingPart.addIssue(server, mid, "一、预算报告", 1,
                Collections.singletonList(MeetingPart.addFile(server, "议程.pdf", pdf)), 0);

        // the main screen has fetched its message position, so the notice is a new message to it
        SplashActivityTest.waitFor(() -> {
            try {
                return LztDB.getInstance().messageDao().getSyncKey("u1").subscribeOn(Schedulers.io()).blockingGet() != null;
            } catch (RuntimeException none) {
                return false;
            }
        });
        notice(System.currentTimeMillis() + 86_400_000L);
        SplashActivityTest.waitFor(() -> prompt() != null && ChatWorld.find(prompt(), "当前有1个会议需要进行缓存") != null);

        prompt().findViewById(com.os.soft.lztapp.R.id.okBtn).performClick();
        SplashActivityTest.waitFor(() -> {
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && MeetingCacheActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("acc-1", shadowOf(main).getNextStartedActivity().getStringExtra("token"));
        assertArrayEquals(pdf, Files.readAllBytes(new File(cachedPath(mid, "议程.pdf")).toPath()));
    }
}
