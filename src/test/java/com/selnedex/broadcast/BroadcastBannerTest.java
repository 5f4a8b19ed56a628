package com.selnedex.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.selnedex.common.widget.NotificationView;
import com.selnedex.message.ModuleWorld;
import com.selnedex.message.SdkPeer;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** A broadcast reaching the messaging connection shows its banner over the screens (AvChatService). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class BroadcastBannerTest {
    private ModuleWorld world;

    @After
    public void tearDown() throws Exception {
        world.close();
    }

    /** A voice broadcast's banner shows its title, the time and the play view. */
    @Test
    public void aVoiceBroadcastShowsTitleTimeAndPlayView() throws Exception {
        world = new ModuleWorld();
        world.loginAlice();
        SdkPeer bob = new SdkPeer(world.server.base(), "bob");
        bob.send("u-alice", "{\"broadcastId\":\"b-9\",\"broadcastType\":\"AUDIO\",\"broadcastTitle\":\"台风预警\"}");
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        NotificationView[] banner = new NotificationView[1];
        ModuleWorld.waitFor(() -> windows.getViews().stream().filter(v -> v instanceof NotificationView)
                .findFirst().map(v -> banner[0] = (NotificationView) v).isPresent());
        assertEquals("台风预警", banner[0].tvBroadcastTitle.getText().toString());
        assertEquals(View.VISIBLE, banner[0].playView.getVisibility());
        for (View shown : new View[] {banner[0].tvBroadcastTitle, banner[0].tvBroadcastTime, banner[0].playView}) {
            assertTrue(shown.getHeight() > 0 && shown.getBottom() <= banner[0].getHeight());
        }
        bob.close();
    }
}
