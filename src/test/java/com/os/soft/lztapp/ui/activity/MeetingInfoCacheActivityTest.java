package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.data.db.DbManager;
import stubs.server.MeetingPart;
import stubs.server.StandInServer;

/** A cached meeting opens its material list; the handwriting editor up to WellSign's licence check, which refuses (no key), so a material opens in the plain reader. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MeetingInfoCacheActivityTest {
    private StandInServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ChatWorld world = new ChatWorld();
        world.login("u1");
        server = world.server;
        DbManager.instance = null;
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
        DbManager.instance = null;
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        ContactWorld.watch = screen.get();
        return screen.get();
    }

    private static String at(long offsetMs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + offsetMs));
    }

    @Test
    public void cachedMeetingListsItsMaterialsAndOpensOneInTheReader() throws Exception {
        Map<String, Object> meeting = MeetingPart.addMeeting(server, ChatWorld.row("meetingName", "预算审议会",
                "meetingAddress", "三楼会议室", "meetingTime", at(3600_000), "meetingEndTime", at(7200_000),
                "participateLeader", "张三", "meetingType", "常规会议"));
        String mid = (String) meeting.get("id");
        MeetingPart.addIssue(server, mid, "二、决算报告", 2,
                Arrays.asList(MeetingPart.addFile(server, "决算.pdf", "%PDF-1.4 b".getBytes("UTF-8"))), 0);
        MeetingPart.addIssue(server, mid, "一、预算报告", 1,
                Arrays.asList(MeetingPart.addFile(server, "预算.pdf", "%PDF-1.4 a".getBytes("UTF-8"))), 0);

        // the meeting is cached from the meeting list, then tapped again
        MeetingCacheActivity list = open(MeetingCacheActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeetingCacheActivity.class).putExtra("token", "tok-u1"));
        ContactWorld.await(() -> ContactWorld.shows(list, "预算审议会", "未缓存"));
        ContactWorld.clickText(list.binding.docRecyclerView, "预算审议会");
        ContactWorld.await(() -> ContactWorld.shows(list, "缓存时间:"));
        ContactWorld.clickText(list.binding.docRecyclerView, "预算审议会");
        Intent info = ContactWorld.next(list);
        assertEquals(MeetingInfoCacheActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(mid, info.getStringExtra("mid"));

        // the material list: the issues in their order, each followed by its material
        MeetingInfoCacheActivity screen = open(MeetingInfoCacheActivity.class, info);
        List<String> rows = ContactWorld.texts(screen.getWindow().getDecorView());
        int first = rows.indexOf("一、预算报告");
        int second = rows.indexOf("二、决算报告");
        assertTrue(rows.toString(), first >= 0 && second > first);
        assertTrue(rows.toString(), rows.indexOf("预算") > first && rows.indexOf("预算") < second);
        assertTrue(rows.toString(), rows.indexOf("决算") > second);

        // the licence (placeholder sn/key, no key made) is refused, so the material opens in the reader
        assertEquals(-5, com.nj.wellsign.young.wellsignsdk.entrance.WellSign.initializeSNKey(screen, screen.sn, screen.key).getReturnCode());
        ContactWorld.clickText(screen.getWindow().getDecorView(), "预算");
        Intent reader = ContactWorld.next(screen);
        assertEquals(CommonPdfReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("预算", reader.getStringExtra("doc_name"));
        assertTrue(reader.getStringExtra("doc_path").endsWith("预算.pdf"));
        assertTrue(new java.io.File(reader.getStringExtra("doc_path")).exists());
    }
}
