package com.selnedex.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.mellera.router.HRouter;
import com.selnedex.ModuleSession;
import com.selnedex.R;
import com.selnedex.common.business.album.PhotoChooseActivity;
import com.selnedex.event.bean.UploadRecordBean;
import com.selnedex.event.view.AddEventActivity;
import com.selnedex.event.view.EventActivity;
import com.selnedex.event.view.EventDetailActivity;
import com.selnedex.event.view.EventDraftActivity;
import com.selnedex.event.view.LocationInputActivity;
import com.selnedex.event.view.LocationSelectActivity;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.SPUtils;
import com.selnedex.event.view.PicOrVideoDetailActivity;
import com.selnedex.common.database.AppDatabase;
import com.selnedex.common.utils.GPSManager;
import com.selnedex.common.database.table.SearchHistory;
import com.selnedex.common.pulltorefreshweight.PullToRefreshRecyclerView;
import com.selnedex.common.widget.bar.TitleBarView;
import com.selnedex.view.widget.UnreadTextView;
import androidx.viewpager.widget.ViewPager;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reporting an event from the event list; the platform's licence service refuses, so each test begins behind the check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class EventReportTest {
    private ModuleSession session;

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    @Before
    public void setUp() throws Exception {
        // drafts and the location search history live in the module's database, which outlives a test
        AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
        session = ModuleSession.login();
        session.server.table("xmsg_event_types").add(row("type", 1, "value", "火灾"));
        session.server.table("xmsg_event_types").add(row("type", 2, "value", "路面塌陷"));
        session.server.table("xmsg_event_levels").add(row("level", 1, "value", "一般"));
        session.server.table("xmsg_event_levels").add(row("level", 2, "value", "紧急"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() throws Exception {
        // the form keeps its attachments in companion lists that outlive a screen left open
        AddEventActivity.Companion.getResourceList().clear();
        AddEventActivity.Companion.getPicOrVideoList().clear();
        AddEventActivity.Companion.setNumCanAdd(5);
        session.stop();
    }

    // ---- the program's path: event list -> add ----

    private static <T extends Activity> T next(android.content.ContextWrapper from, Class<T> type) {
        ModuleSession.waitFor(() -> true, 0);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The event list, started by the route the "more" tab's event row opens (the row itself is licence-gated). */
    private EventActivity openEventList() {
        HRouter.startUri(RuntimeEnvironment.getApplication(), "/xmessage/event/list");
        return next(RuntimeEnvironment.getApplication(), EventActivity.class);
    }

    private static AddEventActivity openAddEvent(EventActivity list) {
        list.findViewById(R.id.iv_add_event).performClick();
        return next(list, AddEventActivity.class);
    }

    // ---- form helpers: each goes through the screen's own controls ----

    private static View byText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static <T extends View> T byType(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = byType(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    /** Opens the type or level sheet with its control and picks the row showing {@code value}. */
    private static void pick(AddEventActivity activity, int control, String value) {
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(control).performClick();
        // the sheet itself: a loading dialog shows while the list is fetched
        assertTrue(ModuleSession.waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_event_type) != null, 10000));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rows = sheet.findViewById(R.id.rv_event_type);
        layout(rows);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View item = rows.findViewHolderForAdapterPosition(i).itemView;
            if (byText(item, value) != null) item.performClick();
        }
        layout(rows);
        sheet.findViewById(R.id.tv_sure).performClick();
        settle();
    }

    private static void pickTime(AddEventActivity activity, int year, int month, int day, int hour, int minute) {
        activity.findViewById(R.id.tv_event_time).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        byType(picker.getWindow().getDecorView(), DatePicker.class).updateDate(year, month, day);
        TimePicker time = byType(picker.getWindow().getDecorView(), TimePicker.class);
        time.setHour(hour);
        time.setMinute(minute);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The location screen's answer, as LocationInputActivity returns it. */
    private static void giveLocation(AddEventActivity activity, String text, String lng, String lat) {
        activity.findViewById(R.id.tv_event_location).performClick();
        ModuleSession.waitFor(() -> true, 0);
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddEventActivity.LOCATION_REQUEST_CODE, asked.requestCode);
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra("LOCATION_FROM_INPUT", text).putExtra("longitude", lng).putExtra("latitude", lat));
        ModuleSession.waitFor(() -> true, 0);
    }

    /** Taps the "+" tile, chooses the album, and answers the album picker with the given photos. */
    private static int addPhotos(AddEventActivity activity, List<String> paths) {
        RecyclerView grid = activity.findViewById(R.id.rv_upload);
        layout(grid);
        View plus = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item);
        plus.performClick();
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        byText(sheet.getWindow().getDecorView(), activity.getString(R.string.album)).performClick();
        ModuleSession.waitFor(() -> true, 0);
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoChooseActivity.class.getName(), asked.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selected_photo_list", new ArrayList<>(paths)));
        ModuleSession.waitFor(() -> true, 0);
        return asked.intent.getIntExtra(PhotoChooseActivity.MAXIMUM, -1);
    }

    private static String photo(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    private static void type(Activity activity, int field, String text) {
        ((TextView) activity.findViewById(field)).setText(text);
    }

    // ---- reporting an event ----

    @Test
    public void reportsAnEventWithPhotosAndRefusesAMissingField() throws Exception {
        AddEventActivity add = openAddEvent(openEventList());
        type(add, R.id.et_event_name, "文三路路面塌陷");
        pick(add, R.id.tv_event_type, "路面塌陷");
        pick(add, R.id.tv_event_level, "紧急");
        giveLocation(add, "西湖区文三路", "120.13", "30.28");
        pickTime(add, 2026, 11, 16, 9, 30);
        assertEquals("2026/12/16 09:30:00", text(add, R.id.tv_event_time));
        addPhotos(add, Arrays.asList(photo("a.jpg", 0xffff0000), photo("b.jpg", 0xff00ff00)));
        assertEquals(3, ((RecyclerView) add.findViewById(R.id.rv_upload)).getAdapter().getItemCount());

        // the description is still missing: the code names it and nothing is sent
        add.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入事件描述", toastText());
        assertTrue(session.server.table("xmsg_events").isEmpty());

        type(add, R.id.et_event_description, "路面出现约两米塌陷");
        add.findViewById(R.id.tv_commit).performClick();
        // both uploads answer before the screen's thread runs again, as when two attachments finish together
        for (long end = System.currentTimeMillis() + 15000; session.server.table("xmsg_files").size() < 2
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        Thread.sleep(500);
        assertTrue(ModuleSession.waitFor(() -> !session.server.table("xmsg_events").isEmpty() && add.isFinishing(), 15000));
        // reported once: a second report would follow the first at once
        ModuleSession.waitFor(() -> session.server.table("xmsg_events").size() > 1, 1000);
        assertEquals(1, session.server.table("xmsg_events").size());
        Map<String, Object> event = session.server.table("xmsg_events").get(0);
        assertEquals("u-alice", event.get("creator"));
        assertEquals("文三路路面塌陷", event.get("emergencyName"));
        assertEquals(2, event.get("emergencyType"));
        assertEquals(2, event.get("emergencyLevel"));
        assertEquals("西湖区文三路", event.get("emergencyAddr"));
        assertEquals("路面出现约两米塌陷", event.get("emergencyInfo"));
        assertEquals(2, ((List<?>) event.get("emergencyFiles")).size());
        assertFalse(((String) event.get("latitude")).isEmpty());
    }

    /** At most five attachments: the album is asked for what is left, and the "+" tile goes at five. */
    @Test
    public void takesAtMostFiveAttachments() throws Exception {
        AddEventActivity add = openAddEvent(openEventList());
        assertEquals(5, addPhotos(add, Arrays.asList(photo("p1.jpg", 0xff000001), photo("p2.jpg", 0xff000002), photo("p3.jpg", 0xff000003))));
        assertEquals(2, addPhotos(add, Arrays.asList(photo("p4.jpg", 0xff000004), photo("p5.jpg", 0xff000005))));
        RecyclerView grid = add.findViewById(R.id.rv_upload);
        assertEquals(5, grid.getAdapter().getItemCount());
        for (UploadRecordBean tile : AddEventActivity.Companion.getPicOrVideoList()) {
            assertEquals(UploadRecordBean.PIC_TYPE, tile.getType());
        }
    }

    private static void fillForm(AddEventActivity add, String photoPath) throws Exception {
        type(add, R.id.et_event_name, "文三路路面塌陷");
        pick(add, R.id.tv_event_type, "路面塌陷");
        pick(add, R.id.tv_event_level, "紧急");
        giveLocation(add, "西湖区文三路", "120.13", "30.28");
        pickTime(add, 2026, 11, 16, 9, 30);
        addPhotos(add, Arrays.asList(photoPath));
        type(add, R.id.et_event_description, "路面出现约两米塌陷");
    }

    /** The latest toast's text (utilcode's ToastUtils shows it in its own text view). */
    private static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : byType(toast.getView(), TextView.class).getText().toString();
    }

    /** Bound texts are written on the next frame. */
    private static void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    private static String text(Activity activity, int id) {
        settle();
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // ---- drafts ----

    @Test
    public void aReportThatCannotBeSentIsKeptAsADraftAndResumed() throws Exception {
        EventActivity list = openEventList();
        AddEventActivity add = openAddEvent(list);
        String path = photo("scene.jpg", 0xff0000ff);
        fillForm(add, path);

        // the platform cannot be reached: the attachment upload fails and the form goes to the draft box
        session.server.stop();
        add.findViewById(R.id.tv_commit).performClick();
        assertTrue(ModuleSession.waitFor(add::isFinishing, 15000));
        assertEquals("取证记录上传失败", toastText());

        byType(list.findViewById(R.id.cl_title), UnreadTextView.class).performClick();
        EventDraftActivity drafts = next(list, EventDraftActivity.class);
        RecyclerView rows = drafts.findViewById(R.id.rv_draft);
        assertTrue(ModuleSession.waitFor(() -> rows.getAdapter().getItemCount() == 1, 10000));
        layout(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        // resuming refills the form from the draft
        AddEventActivity resumed = next(drafts, AddEventActivity.class);
        ModuleSession.waitFor(() -> true, 0);
        assertEquals("文三路路面塌陷", text(resumed, R.id.et_event_name));
        assertEquals("路面塌陷", text(resumed, R.id.tv_event_type));
        assertEquals("紧急", text(resumed, R.id.tv_event_level));
        assertEquals("西湖区文三路", text(resumed, R.id.tv_event_location));
        assertEquals("2026/12/16 09:30:00", text(resumed, R.id.tv_event_time));
        assertEquals("路面出现约两米塌陷", text(resumed, R.id.et_event_description));
        assertEquals(1, AddEventActivity.Companion.getResourceList().size());
        assertEquals(path, AddEventActivity.Companion.getResourceList().get(0).getPath());
    }

    // ---- a reported event ----

    private EventDetailActivity openReportedEvent() {
        session.server.table("xmsg_events").add(row("id", "e-1", "creator", "u-alice", "userName", "Alice",
                "emergencyName", "解放路积水", "emergencyAddr", "上城区解放路", "emergencyTime", "2026-12-16T10:00:00.000+08:00",
                "emergencyInfo", "积水约三十厘米", "emergencyType", 1, "emergencyLevel", 2, "longitude", "120.17", "latitude", "30.25",
                "emergencyFiles", new ArrayList<>(Arrays.asList(row("id", "x-1", "emergencyId", "e-1", "fileType", "picture",
                        "indexCode", "f-scene", "fileName", "scene.jpg")))));
        EventActivity list = openEventList();
        RecyclerView rows = ((PullToRefreshRecyclerView) list.findViewById(R.id.ptrrv_event)).rvList;
        assertTrue(ModuleSession.waitFor(() -> rows.getAdapter().getItemCount() == 1, 10000));
        layout(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        return next(list, EventDetailActivity.class);
    }

    @Test
    public void showsAReportedEvent() {
        EventDetailActivity detail = openReportedEvent();
        ModuleSession.waitFor(() -> true, 0);
        assertEquals("解放路积水", text(detail, R.id.tv_event_name));
        assertEquals("火灾", text(detail, R.id.tv_event_type));
        assertEquals("紧急", text(detail, R.id.tv_event_level));
        assertEquals("上城区解放路", text(detail, R.id.tv_event_location));
        assertEquals("积水约三十厘米", text(detail, R.id.tv_event_description));
        // the attachment rows are chosen by comparing the file type with values the code hides (they read as ""), so none is shown
    }

    // ---- the location screen ----

    private static LocationInputActivity openLocationInput(AddEventActivity add) {
        add.findViewById(R.id.tv_event_location).performClick();
        ModuleSession.waitFor(() -> true, 0);
        ShadowActivity.IntentForResult asked = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(LocationInputActivity.class.getName(), asked.intent.getComponent().getClassName());
        return Robolectric.buildActivity(LocationInputActivity.class, asked.intent).setup().get();
    }

    /** Confirms the location screen and hands its answer back to the form, as the system does. */
    private static Intent confirm(LocationInputActivity input, AddEventActivity add) {
        ViewGroup title = input.findViewById(R.id.titleBar);
        byText(title, input.getString(R.string.sure)).performClick();
        assertTrue(input.isFinishing());
        Intent answer = shadowOf(input).getResultIntent();
        shadowOf(add).receiveResult(new Intent(add, LocationInputActivity.class), shadowOf(input).getResultCode(), answer);
        return answer;
    }

    @Test
    public void entersALocationByTypingWithTheGpsFixOrFromHistory() throws Exception {
        // the GPS helper is a process-wide singleton holding the location service of the application it first saw
        java.lang.reflect.Field single = GPSManager.class.getDeclaredField("instance");
        single.setAccessible(true);
        single.set(null, null);
        android.location.LocationManager lm = (android.location.LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.PASSIVE_PROVIDER);
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        shadowOf(lm).setLastKnownLocation(android.location.LocationManager.PASSIVE_PROVIDER, fix);
        SearchHistory earlier = new SearchHistory();
        earlier.setLocationName("浙江大学");
        earlier.setLocationDetail("西湖区余杭塘路866号");
        earlier.setLongitude("120.08");
        earlier.setLatitude("30.30");
        AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).getSearchHistoryDao().insert(earlier);
        AddEventActivity add = openAddEvent(openEventList());

        // typed: the text is mine, the coordinates are the GPS fix
        LocationInputActivity input = openLocationInput(add);
        type(input, R.id.et_location, "文三路与学院路口");
        Intent typed = confirm(input, add);
        assertEquals("120.1551", typed.getStringExtra("longitude"));
        assertEquals("30.2741", typed.getStringExtra("latitude"));
        assertEquals("文三路与学院路口", text(add, R.id.tv_event_location));

        // history: a past place gives its text and coordinates
        input = openLocationInput(add);
        RecyclerView history = input.findViewById(R.id.rv_search_history);
        assertTrue(ModuleSession.waitFor(() -> history.getAdapter().getItemCount() == 1, 10000));
        layout(history);
        history.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent fromHistory = confirm(input, add);
        assertEquals("120.08", fromHistory.getStringExtra("longitude"));
        assertEquals("西湖区余杭塘路866号浙江大学", text(add, R.id.tv_event_location));
    }

    // ---- picking a location on the map ----

    /** The point of interest search answer AMap gives for the map's centre (its servers are not called from tests). */
    private static PoiResult around(PoiItem... pois) {
        return PoiResult.createPagedResult(new PoiSearch.Query("", "", ""), null, new ArrayList<>(), new ArrayList<>(),
                10, 1, new ArrayList<>(Arrays.asList(pois)));
    }

    @Test
    public void picksALocationOnTheMap() {
        AddEventActivity add = openAddEvent(openEventList());
        LocationInputActivity input = openLocationInput(add);
        // the platform's map settings say the online map is on
        assertTrue(ModuleSession.waitFor(() -> SPUtils.getInstance().contains("offline_map_enable"), 10000));
        input.findViewById(R.id.tv_from_map).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(input).getNextStartedActivityForResult();
        assertEquals(LocationInputActivity.MAP_REQUEST_CODE, asked.requestCode);
        LocationSelectActivity map = Robolectric.buildActivity(LocationSelectActivity.class, asked.intent).setup().get();

        map.onPoiSearched(around(new PoiItem("p-1", new LatLonPoint(30.2799, 120.1201), "华星时代广场", "西湖区文三路478号"),
                new PoiItem("p-2", new LatLonPoint(30.2810, 120.1190), "文三数字生活街区", "西湖区文三路")), 1000);
        RecyclerView places = map.findViewById(R.id.rv_location);
        layout(places);
        assertEquals(2, places.getAdapter().getItemCount());
        places.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_location).performClick();
        byText(map.findViewById(R.id.titleBar), map.getString(R.string.sure)).performClick();
        assertTrue(map.isFinishing());

        // the map's pick comes back into the location field and into the search history
        shadowOf(input).receiveResult(asked.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("西湖区文三路478号华星时代广场", text(input, R.id.et_location));
        Intent answer = confirm(input, add);
        assertEquals("120.1201", answer.getStringExtra("longitude"));
        assertEquals("30.2799", answer.getStringExtra("latitude"));
        assertTrue(ModuleSession.waitFor(() -> ((RecyclerView) input.findViewById(R.id.rv_search_history)).getAdapter().getItemCount() == 1, 10000));
    }

    /** In offline map mode the map cannot be used to pick a place. */
    @Test
    public void offlineMapModeRefusesMapPicking() {
        session.server.table("xmsg_map").add(row("enableOfflineMap", true));
        LocationInputActivity input = openLocationInput(openAddEvent(openEventList()));
        assertTrue(ModuleSession.waitFor(() -> input.findViewById(R.id.tv_from_map).getVisibility() == View.INVISIBLE, 10000));
        input.findViewById(R.id.tv_from_map).performClick();
        assertEquals("离线地图模式下，暂不可选址", toastText());
        for (Intent started; (started = shadowOf(input).getNextStartedActivity()) != null; ) {
            assertFalse(LocationSelectActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    /** Two photos taken with the camera while storage is not granted: storage is asked for once, not per photo and bind. */
    @Test
    public void asksForStorageOnceForSeveralPhotos() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AddEventActivity add = openAddEvent(openEventList());
        RecyclerView grid = add.findViewById(R.id.rv_upload);
        for (String name : Arrays.asList("c1.jpg", "c2.jpg")) {
            layout(grid);
            grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item).performClick();
            settle();
            ShadowDialog.getLatestDialog().findViewById(R.id.cl_positive).performClick();
            ModuleSession.waitFor(() -> true, 0);
            shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                    .putExtra("camera_type", "camera_capture").putExtra("camera_picture_path", photo(name, 0xff0000ff)));
            ModuleSession.waitFor(() -> true, 0);
            layout(grid);
        }
        int asks = 0;
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            asks += started.getComponent().getClassName().contains("UtilsTransActivity") ? 1 : 0;
        }
        assertEquals(1, asks);
    }

    // ---- viewing attachments ----

    /** The viewer recreated (a rotation) rebuilds its picture page. */
    @Test
    public void attachmentViewerSurvivesRecreation() throws Exception {
        UploadRecordBean pic = new UploadRecordBean();
        pic.setType(UploadRecordBean.PIC_TYPE);
        pic.setPath(photo("turn.jpg", 0xff0000ff));
        AddEventActivity.Companion.getPicOrVideoList().add(pic);
        org.robolectric.android.controller.ActivityController<PicOrVideoDetailActivity> viewer = Robolectric.buildActivity(
                PicOrVideoDetailActivity.class, new Intent().putExtra("FROM", "AddEventActivity")).setup();
        viewer.recreate();
        assertEquals(1, ((ViewPager) viewer.get().findViewById(R.id.vp_pic_or_video)).getAdapter().getCount());
    }

    @Test
    public void viewsAttachmentsFullScreenAndDeletesOne() throws Exception {
        AddEventActivity add = openAddEvent(openEventList());
        String first = photo("first.jpg", 0xffff0000);
        String second = photo("second.jpg", 0xff00ff00);
        addPhotos(add, Arrays.asList(first, second));
        RecyclerView grid = add.findViewById(R.id.rv_upload);
        layout(grid);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_item).performClick();
        PicOrVideoDetailActivity viewer = next(add, PicOrVideoDetailActivity.class);
        TitleBarView title = viewer.findViewById(R.id.titleBar);
        assertNotNull(byText(title, "1/2"));
        ViewPager pager = viewer.findViewById(R.id.vp_pic_or_video);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertNotNull(byText(title, "2/2"));

        // back on the first picture, the title's delete button asks and removes it from the form
        pager.setCurrentItem(0);
        ViewGroup right = (ViewGroup) title.findViewById(R.id.container_right);
        right.getChildAt(right.getChildCount() - 1).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_sure).performClick();
        assertEquals(1, pager.getAdapter().getCount());
        assertNotNull(byText(title, "1/1"));
        assertEquals(Arrays.asList(second), Arrays.asList(AddEventActivity.Companion.getResourceList().get(0).getPath()));
        assertEquals(4, AddEventActivity.Companion.getNumCanAdd());
    }
}
