package com.selnedex.message.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selnedex.ModuleRun;
import com.selnedex.addresslist.R;
import com.selnedex.addresslist.detailinfo.device.DeviceDetailInfoActivity;
import com.selnedex.chat.databinding.ActivityPreviewBinding;
import com.selnedex.common.database.table.TopContacts;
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
import org.robolectric.RobolectricTestRunner;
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

/** K14: a camera's live preview, opened from its details, with PTZ, voice talk, capture and recording; a shared camera. */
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

    /** The camera's details open its live preview, which plays the camera's stream in the first window. */
    private PlayWindowView openPreview() {
        return openPreview("cam-1");
    }

    private PlayWindowView openPreview(String indexCode) {
        TopContacts contact = new TopContacts();
        contact.setName("Gate Camera");
        contact.setType("4040");
        contact.setIndexCode(indexCode);
        contact.setResId(indexCode);
        Intent extras = new Intent().putExtra("contact", contact);
        DeviceDetailInfoActivity details = run.open("/xmessage/contact/device_detail_info", DeviceDetailInfoActivity.class, extras);
        details.findViewById(R.id.tv_preview).performClick();
        ModuleRun.await(() -> shadowOf(details).peekNextStartedActivity() != null);
        controller = run.nextController(details, CameraPreviewActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PlayWindowView window = (PlayWindowView) binding().windowGroup.getWindowGroupAdapter().getCurrentWindowItem();
        ModuleRun.await(() -> window.getPlayStatus() == PlayStatus.PLAYING);
        return window;
    }

    private ActivityPreviewBinding binding() {
        return (ActivityPreviewBinding) controller.get().getMBinding();
    }

    @Test
    public void detailsOpenTheLivePreviewAndACaptureSavesItsPicture() throws Exception {
        PlayWindowView window = openPreview();
        assertEquals(View.GONE, window.findViewById(com.selnedex.chat.R.id.hintText).getVisibility());

        binding().btnCapture.performClick();
        File picture = new File(window.getLastCapturePath());
        assertTrue(picture.isFile());
        byte[] jpeg = Files.readAllBytes(picture.toPath());
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
    }

    @Test
    public void ptzTalkAndRecordingActOnTheCamera() throws Exception {
        PlayWindowView window = openPreview();

        // voice talk: the camera's talk channel opens once the screen has its address
        ModuleRun.await(() -> {
            if (window.findViewById(com.selnedex.chat.R.id.talkHintText).getVisibility() != View.VISIBLE) {
                binding().btnTalk.performClick();
            }
            return window.isVoiceTalking();
        });
        binding().btnStopTalk.performClick();
        ModuleRun.idle();
        assertTrue(!window.isVoiceTalking());

        // PTZ: dragging the controller to the left turns the camera left until the finger lifts
        PTZController ptz = binding().ptzGesture;
        ptz.measure(View.MeasureSpec.makeMeasureSpec(348, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(348, View.MeasureSpec.EXACTLY));
        ptz.layout(0, 0, 348, 348);
        touch(ptz, MotionEvent.ACTION_DOWN, 174, 174);
        touch(ptz, MotionEvent.ACTION_MOVE, 30, 174);
        Map<String, Object> camera = run.server.table("xmsg_devices").get(0);
        ModuleRun.await(() -> Integer.valueOf(PTZCommand.PTZ_CMD_LEFT).equals(camera.get("ptzCommand")));
        touch(ptz, MotionEvent.ACTION_UP, 30, 174);
        List<Map<String, Object>> ptzLog = run.server.table("xmsg_ptz");
        ModuleRun.await(() -> ptzLog.size() == 2);
        assertTrue(!camera.containsKey("ptzCommand"));
        assertEquals("dac", ptzLog.get(1).get("via"));

        // recording: the file holds the stream's header and the frames recorded
        binding().btnTakeVideo.performClick();
        assertTrue(window.isRecording());
        binding().btnStopRecord.performClick();
        assertTrue(!window.isRecording());
        try (DataInputStream in = new DataInputStream(new FileInputStream(window.getRecordFilePath()))) {
            assertEquals(1, in.readUnsignedByte());
            byte[] header = new byte[in.readInt()];
            in.readFully(header);
            assertEquals("HKSI", new String(header, 0, 4));
            assertEquals(2, in.readUnsignedByte());
            assertEquals(8, in.readInt());
            assertEquals(0xFF2266AA, in.readInt());
        }
    }

    /** A camera of a cascaded platform is steered through that platform's gateway (NCG), without a device code. */
    @Test
    public void ptzOfACascadedCameraGoesThroughItsGateway() {
        Map<String, Object> camera = new LinkedHashMap<>();
        camera.put("resId", "cam-2");
        camera.put("indexCode", "cam-2");
        camera.put("name", "Remote Camera");
        camera.put("type", "4040");
        camera.put("cascadeCode", "ncg-9");
        run.server.table("xmsg_devices").add(camera);
        openPreview("cam-2");

        PTZController ptz = binding().ptzGesture;
        ptz.measure(View.MeasureSpec.makeMeasureSpec(348, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(348, View.MeasureSpec.EXACTLY));
        ptz.layout(0, 0, 348, 348);
        List<Map<String, Object>> ptzLog = run.server.table("xmsg_ptz");
        // the camera's details arrive from the platform after the screen opens (a drag before them is refused on the
        // screen); each command is sent on its own thread, so start and stop may reach the platform in either order
        ModuleRun.await(() -> {
            touch(ptz, MotionEvent.ACTION_DOWN, 174, 174);
            touch(ptz, MotionEvent.ACTION_MOVE, 174, 30);
            touch(ptz, MotionEvent.ACTION_UP, 174, 30);
            return ptzLog.stream().anyMatch(e -> Integer.valueOf(0).equals(e.get("action")))
                    && ptzLog.stream().anyMatch(e -> Integer.valueOf(1).equals(e.get("action")));
        });
        for (Map<String, Object> command : ptzLog) {
            assertEquals("ncg", command.get("via"));
            assertEquals(PTZCommand.PTZ_CMD_UP, command.get("command"));
        }
    }

    /** A shared camera (its stream address from a chat card) plays in the share screen, one window or four. */
    @Test
    public void sharedCameraPlaysInTheShareScreen() {
        Intent extras = new Intent().putExtra("rtspUrl", run.server.base().replace("http://", "rtsp://") + "/openUrl/cam-1");
        CameraShareActivity share = run.open("/xmessage/camera/share", CameraShareActivity.class, extras);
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

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
