package com.selnedex.videoback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.selnedex.R;
import com.selnedex.common.business.message.AvChatService;
import com.selnedex.common.constants.XMsgConstants;
import com.selnedex.message.ModuleWorld;
import com.selnedex.message.SdkPeer;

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
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

/** The platform asks for the phone's camera (a video call with the video-back ext): the video-back screen streams the camera until the call ends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class VideoBackTest {
    private ModuleWorld world;
    private SdkPeer bob;

    @Before
    public void setUp() throws Exception {
        world = new ModuleWorld();
        world.loginAlice();
        bob = new SdkPeer(world.server.base(), "bob");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        camera(Camera.CameraInfo.CAMERA_FACING_BACK);
        camera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    private static void camera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(facing, info);
    }

    @After
    public void tearDown() throws Exception {
        ShadowCamera.clearCameraInfo();
        bob.close();
        world.close();
    }

    @Test
    public void videoBackRequestStreamsTheCameraUntilTheCallEnds() throws Exception {
        bob.invite("vb-1", "13800000001", 2, XMsgConstants.EXT_VIDEO_BACK);
        Intent[] opened = new Intent[1];
        ModuleWorld.waitFor(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(VideoBackActivity.class.getName(), opened[0].getComponent().getClassName());

        ActivityController<VideoBackActivity> controller = Robolectric.buildActivity(VideoBackActivity.class, opened[0]).setup();
        VideoBackActivity screen = controller.get();
        assertTrue(AvChatService.Companion.isOnVideoBack());
        // the surface comes up: the front camera opens on it
        SurfaceView surface = screen.findViewById(R.id.surfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(surface)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());
        screen.findViewById(R.id.btnSwitchCamera).performClick();
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, ShadowCamera.getLastOpenedCameraId());

        // the platform ends the request: the screen closes
        bob.signal("hangup", "vb-1");
        ModuleWorld.waitFor(screen::isFinishing);
        controller.pause().stop().destroy();
        assertFalse(AvChatService.Companion.isOnVideoBack());
    }
}
