package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import app.data.db.DbManager;
import stubs.server.MeetingPart;
import stubs.server.StandInServer;

/** My meetings from the materials service with their cache state; caching one downloads its materials. Removed materials. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MeetingCacheActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        ChatWorld world = new ChatWorld();
        world.login("u1");
        server = world.server;
        // the meeting cache database of an earlier test's app is not this one's
        DbManager.instance = null;
        // the device is online
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    private static String at(long offsetMs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + offsetMs));
    }

    private Map<String, Object> meeting(String name, Object attendees) {
        return MeetingPart.addMeeting(server, ChatWorld.row("meetingName", name, "meetingAddress", "三楼会议室",
                "meetingTime", at(3600_000), "meetingEndTime", at(7200_000), "participateLeader", "张三",
                "meetingType", "常规会议", "attendees", attendees));
    }

    /** The screen as the app opens it from the "Me" tab (MainActivity hands over the sign-in token). */
    private MeetingCacheActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetingCacheActivity.class).putExtra("token", "tok-u1");
        org.robolectric.android.controller.ActivityController<MeetingCacheActivity> screen =
                Robolectric.buildActivity(MeetingCacheActivity.class, intent).setup();
        screens.add(screen);
        ContactWorld.watch = screen.get();
        return screen.get();
    }

    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    @org.junit.After
    public void tearDown() {
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) {
            screen.destroy();
        }
        app.util2.WebSocketManager.getInstance().destroy();
        DbManager.instance = null;
    }

    @Test
    public void listsMyMeetingsAndCachesOnesMaterials() throws Exception {
        byte[] pdf = "%PDF-1.4 agenda".getBytes("UTF-8");
        Map<String, Object> mine = meeting("预算审议会", null);
        Map<String, Object> file = MeetingPart.addFile(server, "议程.pdf", pdf);
        MeetingPart.addIssue(server, (String) mine.get("id"), "一、预算报告", 1, Collections.singletonList(file), 0);
        meeting("别人的会", Collections.singletonList("u2"));

        MeetingCacheActivity activity = open();
        ContactWorld.await(() -> ContactWorld.shows(activity, "预算审议会", "会议地点: 三楼会议室") && shown(activity.getWindow().getDecorView(), "未缓存"));
        assertFalse(ContactWorld.shows(activity, "别人的会"));

        // tapping an uncached meeting caches it: its agenda and files land in the local store
        ContactWorld.clickText(activity.binding.docRecyclerView, "预算审议会");
        ContactWorld.await(() -> ContactWorld.shows(activity, "缓存时间:") && !shown(activity.getWindow().getDecorView(), "未缓存"));
        String path = cachedPath((String) mine.get("id"), "议程.pdf");
        assertArrayEquals(pdf, Files.readAllBytes(new File(path).toPath()));
        // the service hears which of my meetings is cached
        ContactWorld.await(() -> server.table("meeting_cache_records").stream()
                .anyMatch(r -> mine.get("id").equals(r.get("meetingId")) && "u1".equals(r.get("userId"))));
    }

    /** A text on screen (the view and all its parents visible). */
    private static boolean shown(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shown(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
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

    /**
     * At the app's next start, cached materials whose validity has passed are deleted (valid ones stay), and a
     * meeting whose materials the service withdrew leaves the cached list.
     */
    @Test
    public void startDeletesExpiredMaterialsAndDropsWithdrawnMeetings() throws Exception {
        Map<String, Object> mine = meeting("安全例会", null);
        String mid = (String) mine.get("id");
        MeetingPart.addIssue(server, mid, "一、通报", 1,
                Collections.singletonList(MeetingPart.addFile(server, "通报.pdf", new byte[]{1, 2, 3})), System.currentTimeMillis() - 60_000);
        MeetingPart.addIssue(server, mid, "二、部署", 2,
                Collections.singletonList(MeetingPart.addFile(server, "部署.pdf", new byte[]{4, 5, 6})), System.currentTimeMillis() + 86_400_000L);
        meeting("周例会", null);

        MeetingCacheActivity activity = open();
        ContactWorld.await(() -> ContactWorld.shows(activity, "安全例会", "未缓存"));
        ContactWorld.clickText(activity.binding.docRecyclerView, "安全例会");
        ContactWorld.await(() -> ContactWorld.shows(activity, "缓存时间:"));
        File expired = new File(cachedPath(mid, "通报.pdf"));
        File valid = new File(cachedPath(mid, "部署.pdf"));
        assertTrue(expired.exists() && valid.exists());

        // the service withdraws the meeting's materials; then the app starts again
        mine.put("withdrawn", true);
        screens.add(Robolectric.buildActivity(MainActivity.class).setup());
        ContactWorld.await(() -> !expired.exists());
        assertTrue(valid.exists());
        MeetingCacheActivity again = open();
        ContactWorld.await(() -> ContactWorld.shows(again, "周例会"));
        assertFalse(ContactWorld.shows(again, "安全例会"));
    }

    /** The congress-materials meeting caches itself into the banner; a material opens in the reader and the banner button opens the banner screen. */
    @Test
    public void bannerMeetingIsCachedAndOpens() throws Exception {
        Map<String, Object> congress = MeetingPart.addMeeting(server, ChatWorld.row("meetingName", "人代会第三次会议",
                "meetingAddress", "大会堂", "meetingTime", at(3600_000), "meetingEndTime", at(86_400_000L),
                "participateLeader", "张三", "meetingType", "人代会材料"));
        MeetingPart.addIssue(server, (String) congress.get("id"), "政府工作报告", 1,
                Collections.singletonList(MeetingPart.addFile(server, "政府工作报告.pdf", new byte[]{7, 8, 9})), 0);
        // a session of the congress: listed on the banner screen only
        MeetingPart.addMeeting(server, ChatWorld.row("meetingName", "主席团第一次会议", "meetingAddress", "二号厅",
                "meetingTime", at(7200_000), "meetingEndTime", at(9000_000), "participateLeader", "张三", "meetingType", "人代会"));

        MeetingCacheActivity activity = open();
        ContactWorld.await(() -> activity.binding.bannerLayout.getVisibility() == View.VISIBLE
                && ContactWorld.shows(activity, "人代会第三次会议", "会议地点: 大会堂", "政府工作报告"));
        // neither the congress nor its sessions are rows of the ordinary list
        assertEquals(0, activity.binding.docRecyclerView.getAdapter().getItemCount());

        ContactWorld.clickText(activity.binding.bannerButtonsList, "政府工作报告");
        Intent reader = ContactWorld.next(activity);
        assertEquals(CommonPdfReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(cachedPath((String) congress.get("id"), "政府工作报告.pdf"), reader.getStringExtra("doc_path"));

        activity.binding.bannerBtn.performClick();
        Intent banner = ContactWorld.next(activity);
        assertEquals(MeetingCacheBannerActivity.class.getName(), banner.getComponent().getClassName());
        MeetingCacheBannerActivity screen = Robolectric.buildActivity(MeetingCacheBannerActivity.class, banner).setup().get();
        ContactWorld.watch = screen;
        ContactWorld.await(() -> ContactWorld.shows(screen, "人代会第三次会议", "主席团第一次会议", "会议地点: 二号厅"));
    }

    private static void filter(int button) {
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(button).performClick();
        sheet.findViewById(com.os.soft.lztapp.R.id.queryFilterBtn).performClick();
    }

    /** The filter keeps only uncached or only cached meetings. */
    @Test
    public void filtersMeetingsByCacheState() throws Exception {
        Map<String, Object> cached = meeting("党组会", null);
        MeetingPart.addIssue(server, (String) cached.get("id"), "一、学习", 1,
                Collections.singletonList(MeetingPart.addFile(server, "学习.pdf", new byte[]{1})), 0);
        meeting("办公会", null);

        MeetingCacheActivity activity = open();
        ContactWorld.await(() -> ContactWorld.shows(activity, "党组会", "办公会"));
        ContactWorld.clickText(activity.binding.docRecyclerView, "党组会");
        ContactWorld.await(() -> cachedPath((String) cached.get("id"), "学习.pdf") != null && ContactWorld.shows(activity, "缓存时间:"));

        activity.binding.filterBtn.performClick();
        filter(com.os.soft.lztapp.R.id.filterUncacheBtn);
        ContactWorld.await(() -> ContactWorld.shows(activity, "办公会") && !ContactWorld.shows(activity, "党组会"));

        activity.binding.filterBtn.performClick();
        filter(com.os.soft.lztapp.R.id.filterCachedBtn);
        ContactWorld.await(() -> ContactWorld.shows(activity, "党组会") && !ContactWorld.shows(activity, "办公会"));
    }

    /** A cached meeting the service has released again shows as to be updated; tapping it downloads the new version. */
    @Test
    public void reReleasedMeetingIsUpdated() throws Exception {
        Map<String, Object> mine = meeting("预算审议会", null);
        String mid = (String) mine.get("id");
        Map<String, Object> file = MeetingPart.addFile(server, "议程.pdf", new byte[]{1});
        MeetingPart.addIssue(server, mid, "一、预算报告", 1, Collections.singletonList(file), 0);
        MeetingCacheActivity first = open();
        ContactWorld.await(() -> shown(first.getWindow().getDecorView(), "未缓存"));
        ContactWorld.clickText(first.binding.docRecyclerView, "预算审议会");
        ContactWorld.await(() -> cachedPath(mid, "议程.pdf") != null && ContactWorld.shows(first, "缓存时间:"));

        // the agenda is revised and the meeting released again
        file.put("bytes", new byte[]{2, 2});
        mine.put("releaseVersion", 2L);
        MeetingCacheActivity activity = open();
        ContactWorld.await(() -> shown(activity.getWindow().getDecorView(), "待更新"));
        ContactWorld.clickText(activity.binding.docRecyclerView, "预算审议会");
        ContactWorld.await(() -> !shown(activity.getWindow().getDecorView(), "待更新") && ContactWorld.shows(activity, "缓存时间:"));
        assertArrayEquals(new byte[]{2, 2}, Files.readAllBytes(new File(cachedPath(mid, "议程.pdf")).toPath()));
    }
}
