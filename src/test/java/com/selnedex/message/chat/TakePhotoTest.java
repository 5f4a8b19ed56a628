package com.selnedex.message.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.View;

import com.selnedex.chat.R;
import com.selnedex.common.business.camera.CameraViewActivity;
import com.selnedex.common.business.message.entry.MessageEntry;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

/** J11 (take a photo or video and send it): the chat's camera button opens the camera screen, and the photo or video confirmed there reaches the other user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class, shadows = {TakePhotoTest.JpegCamera.class, TakePhotoTest.VideoRecorder.class})
public class TakePhotoTest {
    /** The phone camera standing in: Robolectric's camera hands the JPEG callback no bytes, this one a small JPEG. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        @RealObject
        private Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.DKGRAY);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }

    /** The phone's camcorder standing in: Robolectric's recorder writes nothing, this one leaves a small MP4 and its first frame. */
    @Implements(MediaRecorder.class)
    public static class VideoRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            super.stop();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '2'});
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Bitmap frame = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.DKGRAY);
            ShadowMediaMetadataRetriever.addFrame(getOutputPath(), 1, frame);
        }
    }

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
        assertTrue(new File(result.getStringExtra("camera_video_thumb_path")).length() > 0);
        assertSent("video", new File(result.getStringExtra("camera_video_path")));
    }
}
