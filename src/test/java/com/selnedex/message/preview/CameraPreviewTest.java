package com.selnedex.message.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedex.ModuleRun;
import com.selnedex.addresslist.R;
import com.selnedex.addresslist.detailinfo.device.DeviceDetailInfoActivity;
import com.selnedex.chat.databinding.ActivityPreviewBinding;
import com.selnedex.common.business.message.entry.MessageEntry;
import com.selnedex.common.database.table.TopContacts;
import com.selnedex.message.chat.P2PChatActivity;
import com.selnedex.message.preview.model.PlayStatus;
import com.selnedex.message.preview.ui.preview.CameraPreviewActivity;
import com.selnedex.message.preview.ui.preview.CameraShareActivity;
import com.selnedex.message.preview.ui.preview.PlayWindowView;
import com.selnedex.message.preview.widget.PTZCommand;
import com.selnedex.message.preview.widget.PTZController;
import com.selnedex.message.preview.widget.window.WindowGroup;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A camera's live preview, opened from its details, with PTZ, voice talk, capture and recording; a shared camera. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class CameraPreviewTest {
    private ModuleRun run;
    private ActivityController<CameraPreviewActivity> controller;

    @Before
    public void setUp() throws Exception {
        run = new ModuleRun();
        run.user("alice", "Alice", "13800000001", null);
        run.login("alice");
        Map<String, Object> camera = new LinkedHashMap<>();
        camera.put("resId", "cam-1");
        camera.put("indexCode", "cam-1");
        camera.put("name", "Gate Camera");
        camera.put("type", "4040");
        camera.put("deviceIndexCode", "nvr-1");
        camera.put("talkIndexCode", "talk-1");
        camera.put("colour", "FF2266AA");
        run.server.table("xmsg_devices").add(camera);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        run.stop();
    }

    /**
     * The camera's details open its live preview; the details hand the stream address on under a key the code
     * hides (""), while the preview reads "rtspUrl", so the preview opens for the camera and plays nothing.
     */
    @Test
    public void detailsOpenTheLivePreview() {
        TopContacts contact = new TopContacts();
        contact.setName("Gate Camera");
        contact.setType("4040");
        contact.setIndexCode("cam-1");
        contact.setResId("cam-1");
        Intent extras = new Intent().putExtra("contact", contact);
        DeviceDetailInfoActivity details = run.open("/xmessage/contact/device_detail_info", DeviceDetailInfoActivity.class, extras);
        details.findViewById(R.id.tv_preview).performClick();
        ModuleRun.await(() -> shadowOf(details).peekNextStartedActivity() != null);
        controller = run.nextController(details, CameraPreviewActivity.class);
        assertEquals("cam-1", controller.get().getIntent().getStringExtra("indexCode"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PlayWindowView window = (PlayWindowView) ((ActivityPreviewBinding) controller.get().getMBinding()).windowGroup
                .getWindowGroupAdapter().getCurrentWindowItem();
        assertTrue(window.getPlayStatus() != PlayStatus.PLAYING);
    }

    /** A camera Bob shared in the chat: its card opens the share screen, where the camera plays in one window or four. */
    @Test
    public void sharedCameraPlaysInTheShareScreen() {
        run.user("bob", "Bob", "13800000002", null);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msgType", "share");
        data.put("cameraName", "Gate Camera");
        data.put("cameraIndexCode", "cam-1");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("msgId", "share-1");
        m.put("from", "bob");
        m.put("to", "alice");
        m.put("group", false);
        m.put("msgType", "share");
        m.put("msgData", data);
        m.put("time", "2026-01-05T09:30:00.000+08:00");
        m.put("seq", 1L);
        m.put("readBy", new java.util.ArrayList<>(List.of("bob")));
        m.put("favouredBy", new java.util.ArrayList<>());
        m.put("deletedFor", new java.util.ArrayList<>());
        m.put("withdraw", 0);
        run.server.table("xmsg_messages").add(m);
        // the system starts the chat service the login asked for; Alice opens her chat with Bob
        Robolectric.buildService(com.selnedex.common.business.message.AvChatService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MessageEntry.gotoP2PChatActivity(RuntimeEnvironment.getApplication(), "bob");
        Activity chat = Robolectric.buildActivity(P2PChatActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View[] card = new View[1];
        ModuleRun.await(() -> chat.findViewById(com.selnedex.chat.R.id.rvChatList) != null
                && (card[0] = cardOf(chat.findViewById(com.selnedex.chat.R.id.rvChatList))) != null);
        card[0].performClick();
        ModuleRun.await(() -> shadowOf(chat).peekNextStartedActivity() != null);
        CameraShareActivity share = run.next(chat, CameraShareActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WindowGroup group = share.findViewById(com.selnedex.chat.R.id.windowGroup);
        PlayWindowView window = (PlayWindowView) group.getWindowGroupAdapter().getCurrentWindowItem();
        ModuleRun.await(() -> window.getPlayStatus() == PlayStatus.PLAYING);

        share.findViewById(com.selnedex.chat.R.id.modeFourButton).performClick();
        assertEquals(2, group.getWindowGroupAdapter().getWindowMode());
        long shown = group.getWindowGroupAdapter().getWindowItemStructAllList().stream().filter(w -> w.getUserVisibleHint()).count();
        assertEquals(4, shown);
        share.finish();
    }

    /** PTZ: a drag to the left whose finger comes back just above the centre before it lifts stops the camera turning left. */
    @Test
    public void liftingStopsTheDirectionTheDragStarted() {
        controller = Robolectric.buildActivity(CameraPreviewActivity.class, new Intent().putExtra("indexCode", "cam-1")).setup();
        ModuleRun.await(() -> run.server.received.stream().anyMatch(r -> r.path.endsWith("/normal/v1/das")));
        PTZController ptz = ((ActivityPreviewBinding) controller.get().getMBinding()).ptzGesture;
        ptz.layout(0, 0, 348, 348);
        touch(ptz, MotionEvent.ACTION_DOWN, 174, 174);
        touch(ptz, MotionEvent.ACTION_MOVE, 30, 174);
        Map<String, Object> camera = run.server.table("xmsg_devices").get(0);
        ModuleRun.await(() -> Integer.valueOf(PTZCommand.PTZ_CMD_LEFT).equals(camera.get("ptzCommand")));
        touch(ptz, MotionEvent.ACTION_MOVE, 174, 150);
        touch(ptz, MotionEvent.ACTION_UP, 174, 150);
        ModuleRun.await(() -> run.server.table("xmsg_ptz").size() == 2);
        assertTrue(!camera.containsKey("ptzCommand"));
    }

    /** The content of the chat row that shows the shared camera's name, or null. */
    private static View cardOf(View v) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains("监控点名称:Gate Camera")) {
            return (View) v.getParent();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = cardOf(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
