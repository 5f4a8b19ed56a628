package com.selnedex.message.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selnedex.chat.R;
import com.selnedex.common.business.camera.CameraViewActivity;
import com.selnedex.common.business.message.entry.MessageEntry;
import com.selnedex.common.constants.XMsgConstants;
import com.selnedex.message.ModuleWorld;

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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

/** Taking a photo or video and sending it: the chat's camera button opens the camera screen, and the photo or video confirmed there reaches the other user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class TakePhotoTest {
    private ModuleWorld world;
    private ActivityController<P2PChatActivity> chat;
    private ActivityController<CameraViewActivity> camera;

    @Before
    public void setUp() throws Exception {
        world = new ModuleWorld();
        world.loginAlice();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        // the system would pause and destroy both screens: the camera screen releases the camera and any recorder
        if (camera != null) {
            camera.pause().stop().destroy();
        }
        if (chat != null) {
            chat.pause().stop().destroy();
        }
        world.close();
    }

    /** The camera control with this description (the capture widget's shutter, confirm, back). */
    private View control(String description) {
        ArrayList<View> found = new ArrayList<>();
        camera.get().findViewById(com.selnedex.common.R.id.jCameraView)
                .findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, found.size());
        return found.get(0);
    }

    /** Opens the chat with Bob, taps its camera button and builds the camera screen it asks a result of. */
    private ShadowActivity.IntentForResult openCamera() {
        MessageEntry.gotoP2PChatActivity(RuntimeEnvironment.getApplication(), "u-bob");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        chat = Robolectric.buildActivity(P2PChatActivity.class, intent).setup();
        ModuleWorld.waitFor(() -> chat.get().findViewById(R.id.rlVideo) != null);
        chat.get().findViewById(R.id.rlVideo).performClick();
        ModuleWorld.waitFor(() -> true);
        ShadowActivity.IntentForResult asked = shadowOf(chat.get()).getNextStartedActivityForResult();
        assertNotNull(asked);
        assertEquals(CameraViewActivity.class.getName(), asked.intent.getComponent().getClassName());
        camera = Robolectric.buildActivity(CameraViewActivity.class, asked.intent).setup();
        return asked;
    }

    /** Confirms what the camera screen shows and hands the screen's result back to the chat. */
    private Intent confirm(ShadowActivity.IntentForResult asked) {
        control("confirm").performClick();
        assertTrue(camera.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera.get()).getResultCode());
        Intent result = shadowOf(camera.get()).getResultIntent();
        shadowOf(chat.get()).receiveResult(asked.intent, Activity.RESULT_OK, result);
        return result;
    }

    /** The message of this type reaches Bob from Alice, naming the file uploaded with the same bytes. */
    private void assertSent(String msgType, File file) throws Exception {
        ModuleWorld.waitFor(() -> world.server.table("xmsg_messages").stream().anyMatch(m -> msgType.equals(m.get("msgType"))));
        Map<String, Object> sent = world.server.table("xmsg_messages").stream()
                .filter(m -> msgType.equals(m.get("msgType"))).findFirst().get();
        assertEquals("u-alice", sent.get("from"));
        assertEquals("u-bob", sent.get("to"));
        Map<?, ?> data = (Map<?, ?>) sent.get("msgData");
        assertEquals(file.getName(), data.get("name"));
        assertTrue(((String) data.get("thumbnail")).length() > 0);
        Map<String, Object> stored = world.server.table("xmsg_files").get(0);
        assertEquals(stored.get("indexCode"), data.get("resId"));
        assertArrayEquals(Files.readAllBytes(file.toPath()), (byte[]) stored.get("bytes"));
    }

    @Test
    public void takenPhotoIsUploadedAndSentToTheChat() throws Exception {
        ShadowActivity.IntentForResult asked = openCamera();
        control("shutter").performClick();
        Intent result = confirm(asked);
        assertTrue(new File(result.getStringExtra("camera_picture_path_path")).length() > 0);
        assertSent("pic", new File(result.getStringExtra("camera_picture_path")));
    }

    @Test
    public void recordedVideoIsUploadedAndSentToTheChat() throws Exception {
        ShadowActivity.IntentForResult asked = openCamera();
        View shutter = control("shutter");
        assertTrue(shutter.performLongClick());
        // the camera view times a recording by the wall clock and drops one shorter than 1.5 s
        Thread.sleep(1600);
        shutter.performClick();
        Intent result = confirm(asked);
        assertEquals("camera_record", result.getStringExtra("camera_type"));
        // recorded into the user's video folder the camera screen names
        assertEquals(new File(XMsgConstants.VIDEO_PATH), new File(result.getStringExtra("camera_video_path")).getParentFile());
        assertTrue(new File(result.getStringExtra("camera_video_thumb_path")).length() > 0);
        assertSent("video", new File(result.getStringExtra("camera_video_path")));
    }
}
