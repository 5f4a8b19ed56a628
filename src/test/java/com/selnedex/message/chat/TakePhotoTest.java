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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

/** J11 (take a photo and send it): the chat's camera button opens the camera screen, and the photo confirmed there reaches the other user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class, shadows = TakePhotoTest.JpegCamera.class)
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

    private ModuleWorld world;

    @Before
    public void setUp() throws Exception {
        world = new ModuleWorld();
        world.loginAlice();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        world.close();
    }

    /** The camera control with this description (the capture widget's shutter, confirm, back). */
    private static View control(Activity camera, String description) {
        ArrayList<View> found = new ArrayList<>();
        camera.findViewById(com.selnedex.common.R.id.jCameraView)
                .findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static Activity openChatWithBob() {
        MessageEntry.gotoP2PChatActivity(RuntimeEnvironment.getApplication(), "u-bob");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity chat = Robolectric.buildActivity(P2PChatActivity.class, intent).setup().get();
        ModuleWorld.waitFor(() -> chat.findViewById(R.id.rlVideo) != null);
        return chat;
    }

    /** Taps the chat's camera button and builds the camera screen it asks a result of. */
    private static ShadowActivity.IntentForResult openCamera(Activity chat) {
        chat.findViewById(R.id.rlVideo).performClick();
        ModuleWorld.waitFor(() -> true);
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        assertNotNull(asked);
        assertEquals(CameraViewActivity.class.getName(), asked.intent.getComponent().getClassName());
        return asked;
    }

    private Map<String, Object> sent(String msgType) {
        ModuleWorld.waitFor(() -> world.server.table("xmsg_messages").stream().anyMatch(m -> msgType.equals(m.get("msgType"))));
        Map<String, Object> sent = world.server.table("xmsg_messages").stream()
                .filter(m -> msgType.equals(m.get("msgType"))).findFirst().get();
        assertEquals("u-alice", sent.get("from"));
        assertEquals("u-bob", sent.get("to"));
        return sent;
    }

    @Test
    public void takenPhotoIsUploadedAndSentToTheChat() throws Exception {
        Activity chat = openChatWithBob();
        ShadowActivity.IntentForResult asked = openCamera(chat);
        Activity camera = Robolectric.buildActivity(CameraViewActivity.class, asked.intent).setup().get();

        control(camera, "shutter").performClick();
        control(camera, "confirm").performClick();
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        File picture = new File(result.getStringExtra("camera_picture_path"));
        assertTrue(new File(result.getStringExtra("camera_picture_path_path")).length() > 0);
        shadowOf(chat).receiveResult(asked.intent, Activity.RESULT_OK, result);

        Map<?, ?> data = (Map<?, ?>) sent("pic").get("msgData");
        assertEquals(picture.getName(), data.get("name"));
        assertTrue(((String) data.get("thumbnail")).length() > 0);
        Map<String, Object> stored = world.server.table("xmsg_files").get(0);
        assertEquals(stored.get("indexCode"), data.get("resId"));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), (byte[]) stored.get("bytes"));
    }
}
