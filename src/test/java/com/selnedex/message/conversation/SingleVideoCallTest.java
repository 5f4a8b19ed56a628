package com.selnedex.message.conversation;

import static com.selnedex.message.conversation.GroupVoiceCallTest.bindable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.selnedex.chat.R;
import com.selnedex.chat.databinding.ActivitySingleVideoCallBinding;
import com.selnedex.common.business.message.WinAudioService;
import com.selnedex.common.business.message.WinVideoService;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A one-to-one video call from a chat rings the other user, connects when they answer and ends on hang-up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class SingleVideoCallTest {
    private ModuleWorld world;
    private SdkPeer bob;

    @Before
    public void setUp() throws Exception {
        world = new ModuleWorld();
        world.loginAlice();
        bob = new SdkPeer(world.server.base(), "bob");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // the call screen binds the floating-window services as Android would hand them over
        bindable(app, WinVideoService.class, Robolectric.buildService(WinVideoService.class).create().get());
        bindable(app, WinAudioService.class, Robolectric.buildService(WinAudioService.class).create().get());
    }

    @After
    public void tearDown() throws Exception {
        bob.close();
        world.close();
    }

    @Test
    public void videoCallRingsTheOtherUserConnectsOnAnswerAndEndsOnHangUp() throws Exception {
        Activity chat = world.openChatWithBob();
        ModuleWorld.waitFor(() -> chat.findViewById(R.id.rlLocation) != null);
        chat.findViewById(R.id.rlLocation).performClick();
        ModuleWorld.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ModuleWorld.withText(sheet.getWindow().getDecorView(), "视频呼叫").performClick();

        // bob's device rings with alice's number
        JsonObject invite = bob.nextCall("invite");
        assertEquals("13800000001", invite.get("from").getAsString());
        assertEquals(2, invite.get("type").getAsInt());

        Intent callIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SingleVideoCallActivity.class.getName(), callIntent.getComponent().getClassName());
        SingleVideoCallActivity call = Robolectric.buildActivity(SingleVideoCallActivity.class, callIntent).setup().get();
        ActivitySingleVideoCallBinding screen = DataBindingUtil.findBinding(call.findViewById(R.id.parentRootView));
        ModuleWorld.waitFor(() -> "正在等待对方接受邀请".contentEquals(screen.tvConversationStatus.getText()));

        bob.signal("accept", invite.get("callId").getAsString());
        ModuleWorld.waitFor(() -> "通话中".contentEquals(screen.tvConversationStatus.getText()) && call.isConnect());
        assertEquals(4, bob.nextCall("status").get("status").getAsInt());

        screen.ivHangUp.performClick();
        JsonObject ended = bob.nextCall("status");
        assertEquals(5, ended.get("status").getAsInt());
        assertEquals(invite.get("callId").getAsString(), ended.get("callId").getAsString());
        assertTrue(call.isFinishing());
    }
}
