package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.multiprocess.RemoteWorkerService;

import com.google.gson.Gson;
import com.nj.wellsign.young.quill.CubicLoopShape;
import com.nj.wellsign.young.quill.StrokeItem;
import com.nj.wellsign.young.verticalScreen.hq.display.WSVerticalPDFView;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageView;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.HQ_OverlayView;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.MeetingInfoListBean;

import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.pdfparser.PDFStreamParser;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.data.db.DbManager;
import stubs.server.MeetingPart;
import stubs.server.StandInServer;

/**
 * A material opened in the handwriting editor (the screen WellSign's licence leads to; opened here
 * directly, the licence check itself stays refused) takes a pen stroke on its page; saving writes the
 * stroke into the PDF, which PDFBox reads back with the ink's outline path. A saved copy is uploaded.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h800dp")
public class CommonPdfEditorActivityTest {
    private ChatWorld world;

    @Before
    public void setUp() throws Exception {
        // the editor is reached signed in (its watermark names the user)
        world = new ChatWorld();
        world.login("u1");
        DbManager.instance = null;
    }

    @After
    public void tearDown() {
        DbManager.instance = null;
    }

    @Test
    public void strokeDrawnOnPageIsSavedIntoThePdf() throws Exception {
        File pdf = CommonPdfReaderActivityTest.threePagePdf(RuntimeEnvironment.getApplication().getFilesDir());
        int curvesBefore = curveCount(pdf, 0);
        CommonPdfEditorActivity activity = openEditor(pdf);
        HQ_OverlayView overlay = overlayOf(activity);
        DV_PageView first = overlay.getPageContainer().getPageViewFromPageIndex(0);

        // the pen is the editor's tool: a stroke across the upper part of the first page
        float x = first.mRect.left + first.mRect.width() / 4f, y = first.mRect.top + 80;
        drag(overlay, x, y);
        assertEquals(1, overlay.getPage().strokes.size());
        StrokeItem stroke = overlay.getPage().strokes.getFirst();
        assertFalse(stroke.getPoints().isEmpty());

        long before = pdf.lastModified();
        activity.findViewById(R.id.save_btn).performClick();
        CommonPdfReaderActivityTest.waitFor(() -> overlay.getPage().strokes.isEmpty() && pdf.length() > 0 && pdf.lastModified() >= before);
        CommonPdfReaderActivityTest.waitFor(() -> {
            try {
                return curveCount(pdf, 0) > curvesBefore;
            } catch (Exception e) {
                return false;
            }
        });
        try (PDDocument doc = PDDocument.load(pdf)) {
            assertEquals(3, doc.getNumberOfPages());
        }
    }

    @Test
    public void eraserTakesTheStrokeOffSoNothingIsLeftToSave() throws Exception {
        File pdf = CommonPdfReaderActivityTest.threePagePdf(RuntimeEnvironment.getApplication().getFilesDir());
        CommonPdfEditorActivity activity = openEditor(pdf);
        HQ_OverlayView overlay = overlayOf(activity);
        DV_PageView first = overlay.getPageContainer().getPageViewFromPageIndex(0);
        float x = first.mRect.left + first.mRect.width() / 4f, y = first.mRect.top + 80;
        drag(overlay, x, y);
        WSVerticalPDFView viewer = activity.findViewById(R.id.pdfView);
        assertTrue(viewer.haveUnsavedData());

        // the eraser rubbed along the same line takes the stroke away
        activity.findViewById(R.id.img_eraser).performClick();
        drag(overlay, x, y);
        assertTrue(overlay.getPage().strokes.isEmpty());
        assertFalse(viewer.haveUnsavedData());
    }

    @Test
    public void undoAndRedoTakeAnAddedPathOffThePageAndBack() throws Exception {
        File pdf = CommonPdfReaderActivityTest.threePagePdf(RuntimeEnvironment.getApplication().getFilesDir());
        CommonPdfEditorActivity activity = openEditor(pdf);
        HQ_OverlayView overlay = overlayOf(activity);
        WSVerticalPDFView viewer = activity.findViewById(R.id.pdfView);
        CubicLoopShape path = new CubicLoopShape(10, 10, 20, 10, 30, 10, 40, 10, 40, 20, 40, 30,
                40, 40, 30, 40, 20, 40, 10, 40, 10, 30, 10, 20, 3, 0xFF000000, 1);
        overlay.add(path);
        viewer.undo();
        assertTrue(overlay.getPage().paths.isEmpty());
        viewer.redo();
        assertEquals(Collections.singletonList(path), overlay.getPage().paths);
    }

    /**
     * A material of a cached meeting opened in the editor as a copy, as the material list opens it past the
     * licence check (a copy of the cached file under Meeting/editFile, the material's row); a stroke saved there is
     * recorded with the copy and uploaded in the background, and the service saves its signature with the material.
     */
    @Test
    public void savedCopyIsUploadedAndItsSignatureSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device is online, WorkManager schedules in the main process, and the remote worker service's binder
        // stands in for that service's process
        ShadowApplication.setProcessName(app.getPackageName());
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app.getPackageName(), RemoteWorkerService.class.getName()),
                Robolectric.setupService(RemoteWorkerService.class).onBind(new Intent()));

        StandInServer server = world.server;
        File source = CommonPdfReaderActivityTest.threePagePdf(app.getCacheDir());
        Map<String, Object> meeting = MeetingPart.addMeeting(server, ChatWorld.row("meetingName", "预算审议会",
                "meetingTime", "2026-12-17 09:00", "meetingEndTime", "2026-12-17 10:00", "meetingType", "常规会议"));
        String mid = (String) meeting.get("id");
        Map<String, Object> issue = MeetingPart.addIssue(server, mid, "一、预算报告", 1,
                Collections.singletonList(MeetingPart.addFile(server, "预算.pdf", Files.readAllBytes(source.toPath()))), 0);
        String accessoryId = (String) ((List<Map<String, Object>>) issue.get("accessories")).get(0).get("id");

        // the meeting is cached from the meeting list
        MeetingCacheActivity list = Robolectric.buildActivity(MeetingCacheActivity.class,
                new Intent(app, MeetingCacheActivity.class).putExtra("token", "tok-u1")).setup().get();
        ContactWorld.await(() -> ContactWorld.shows(list, "预算审议会", "未缓存"));
        ContactWorld.clickText(list.binding.docRecyclerView, "预算审议会");
        ContactWorld.await(() -> ContactWorld.shows(list, "缓存时间:"));

        // the editor as the material list opens a material past the licence check
        MeetingInfoListBean material = cachedMaterial(mid);
        File copy = new File(app.getFilesDir(), "Meeting/editFile/1预算/预算.pdf");
        copy.getParentFile().mkdirs();
        Files.copy(new File(material.getFile_path()).toPath(), copy.toPath());
        Bundle bundle = new Bundle();
        bundle.putString("doc_path", copy.getAbsolutePath());
        bundle.putString("doc_name", "预算_2026-12-17 09:30:00");
        bundle.putBoolean("editor", true);
        bundle.putBoolean("editorCopy", true);
        bundle.putString("oldData", new Gson().toJson(material));
        CommonPdfEditorActivity activity = Robolectric.buildActivity(CommonPdfEditorActivity.class,
                new Intent(app, CommonPdfEditorActivity.class).putExtras(bundle)).setup().get();
        HQ_OverlayView overlay = overlayOf(activity);
        DV_PageView first = overlay.getPageContainer().getPageViewFromPageIndex(0);
        drag(overlay, first.mRect.left + first.mRect.width() / 4f, first.mRect.top + 80);
        int curvesBefore = curveCount(copy, 0);
        activity.findViewById(R.id.save_btn).performClick();
        CommonPdfReaderActivityTest.waitFor(() -> {
            try {
                return curveCount(copy, 0) > curvesBefore;
            } catch (Exception e) {
                return false;
            }
        });

        // the upload waits a second, then runs in the background
        long end = System.currentTimeMillis() + 15000;
        while (server.table("meeting_signs").isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(50);
        }
        assertFalse("the signed copy was not uploaded", server.table("meeting_signs").isEmpty());
        Map<String, Object> sign = server.table("meeting_signs").get(0);
        assertEquals(mid, sign.get("materialsId"));
        assertEquals(issue.get("id"), sign.get("issuesId"));
        assertEquals(accessoryId, sign.get("issuesAccessoryId"));
        assertEquals("u1", sign.get("userId"));
        // the signature names the uploaded file, which is the signed copy
        Map<String, Object> stored = server.table("meeting_files").stream()
                .filter(f -> ((String) sign.get("signatureAccessory")).contains((String) f.get("path"))).findFirst().orElseThrow(AssertionError::new);
        assertArrayEquals(Files.readAllBytes(copy.toPath()), (byte[]) stored.get("bytes"));
    }

    /** The cached material of a meeting, as the material list reads its row. */
    private static MeetingInfoListBean cachedMaterial(String mid) {
        SQLiteDatabase db = DbManager.getInstance().openDatabase();
        try (Cursor c = db.query("meeting_info_child", new String[]{"info_id", "issueName", "file_name", "file_url", "file_path",
                "hqFlag", "shareFlag", "validityDate", "issuesAccessoryId"}, "mid = ? and type = 0", new String[]{mid}, null, null, null)) {
            assertTrue(c.moveToFirst());
            MeetingInfoListBean bean = new MeetingInfoListBean();
            bean.setMid(mid);
            bean.setInfo_id(c.getString(0));
            bean.setIssueName(c.getString(1));
            bean.setFile_name(c.getString(2));
            bean.setFile_url(c.getString(3));
            bean.setFile_path(c.getString(4));
            bean.setHqFlag(c.getInt(5));
            bean.setShareFlag(c.getInt(6));
            bean.setValidityDate(c.getLong(7));
            bean.setIssuesAccessoryId(c.getString(8));
            return bean;
        } finally {
            DbManager.getInstance().release();
        }
    }

    private static CommonPdfEditorActivity openEditor(File pdf) {
        Bundle bundle = new Bundle();
        bundle.putString("doc_path", pdf.getAbsolutePath());
        bundle.putString("doc_name", "agenda");
        bundle.putBoolean("editor", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonPdfEditorActivity.class).putExtras(bundle);
        ActivityController<CommonPdfEditorActivity> controller = Robolectric.buildActivity(CommonPdfEditorActivity.class, intent).setup();
        return controller.get();
    }

    /** The ink overlay, once the viewer has laid out its first page. */
    private static HQ_OverlayView overlayOf(CommonPdfEditorActivity activity) throws InterruptedException {
        HQ_OverlayView overlay = find(activity.getWindow().getDecorView(), HQ_OverlayView.class);
        assertNotNull(overlay);
        CommonPdfReaderActivityTest.waitFor(() -> overlay.getWidth() > 0
                && overlay.getPageContainer().getPageViewFromPageIndex(0) != null
                && !overlay.getPageContainer().getPageViewFromPageIndex(0).mRect.isEmpty());
        return overlay;
    }

    /** A finger drawn down and to the right from (x, y). */
    private static void drag(View view, float x, float y) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 12; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + 12 * i, y + 4 * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + 144, y + 48, 0));
        CommonPdfReaderActivityTest.idle();
    }

    /** Curve segments (the ink outlines are made of them) in a page's content. */
    private static int curveCount(File pdf, int page) throws Exception {
        try (PDDocument doc = PDDocument.load(pdf)) {
            PDFStreamParser parser = new PDFStreamParser(doc.getPage(page));
            int n = 0;
            for (Object token = parser.parseNextToken(); token != null; token = parser.parseNextToken()) {
                if (token instanceof Operator && "c".equals(((Operator) token).getName())) {
                    n++;
                }
            }
            return n;
        }
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
