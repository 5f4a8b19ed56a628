package com.selnedex.message.conversation;

import static com.selnedex.message.ModuleWorld.withText;
import static com.selnedex.message.conversation.GroupVoiceCallTest.bindable;
import static com.selnedex.message.conversation.GroupVoiceCallTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selnedex.chat.R;
import com.selnedex.chat.databinding.ActivityGroupVideoBinding;
import com.selnedex.common.business.message.WinAudioService;
import com.selnedex.common.business.message.WinVideoService;
import com.selnedex.common.business.message.entry.MessageEntry;
import com.selnedex.message.ModuleWorld;
import com.selnedex.message.SdkPeer;
import com.selnedex.message.group.ChooseMembersActivity;
import com.selnedex.message.group.GroupChatActivity;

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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A group video call with one chosen member; once connected, another member is invited into the same call. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class GroupVideoCallTest {
    private ModuleWorld world;
    private SdkPeer bob;
    private SdkPeer carol;

    @Before
    public void setUp() throws Exception {
        world = new ModuleWorld();
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("resId", "g-team");
        group.put("name", "Team");
        group.put("number", "61000001");
        group.put("type", "6100");
        group.put("ownerId", "u-alice");
        group.put("members", new ArrayList<>(List.of("u-alice", "u-bob", "u-carol")));
        world.server.table("xmsg_groups").add(group);
        world.loginAlice();
        bob = new SdkPeer(world.server.base(), "bob");
        carol = new SdkPeer(world.server.base(), "carol");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        bindable(app, WinVideoService.class, Robolectric.buildService(WinVideoService.class).create().get());
        bindable(app, WinAudioService.class, Robolectric.buildService(WinAudioService.class).create().get());
    }

    @After
    public void tearDown() throws Exception {
        bob.close();
        carol.close();
        world.close();
    }

    /** The member picker opened by this intent, once it lists Bob and Carol. */
    private static ChooseMembersActivity members(Intent intent) {
        assertEquals(ChooseMembersActivity.class.getName(), intent.getComponent().getClassName());
        ChooseMembersActivity members = Robolectric.buildActivity(ChooseMembersActivity.class, intent).setup().get();
        RecyclerView list = members.findViewById(R.id.userListView);
        ModuleWorld.waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 2;
        });
        return members;
    }

    private static ChooseMembersActivity choose(Intent intent, String name) {
        ChooseMembersActivity members = members(intent);
        row(members.findViewById(R.id.userListView), name).findViewById(R.id.checkbox).performClick();
        ModuleWorld.waitFor(() -> true);
        withText(members.findViewById(R.id.titleBar), "确定").performClick();
        return members;
    }

    @Test
    public void groupVideoCallConnectsAndInvitesAnotherMember() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MessageEntry.gotoGroupChatActivity(app, "g-team", "Team");
        Activity chat = Robolectric.buildActivity(GroupChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ModuleWorld.waitFor(() -> chat.findViewById(R.id.rlLocation) != null);
        chat.findViewById(R.id.rlLocation).performClick();
        ModuleWorld.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "视频呼叫").performClick();
        choose(shadowOf(app).getNextStartedActivity(), "Bob");

        JsonObject invite = bob.nextCall("invite");
        assertEquals("61000001", invite.get("from").getAsString());
        assertEquals(2, invite.get("type").getAsInt());

        Intent callIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(GroupVideoCallActivity.class.getName(), callIntent.getComponent().getClassName());
        GroupVideoCallActivity call = Robolectric.buildActivity(GroupVideoCallActivity.class, callIntent).setup().get();
        ActivityGroupVideoBinding screen = DataBindingUtil.findBinding(call.findViewById(R.id.connectGroup));
        ModuleWorld.waitFor(() -> call.findViewById(R.id.callingInfoGroup).getVisibility() == View.VISIBLE);

        bob.signal("accept", invite.get("callId").getAsString());
        ModuleWorld.waitFor(() -> call.findViewById(R.id.callingInfoGroup).getVisibility() == View.GONE);

        // invite more: carol rings into the same call
        screen.ivAdd.performClick();
        choose(shadowOf(call).getNextStartedActivity(), "Carol");
        JsonObject more = carol.nextCall("invite");
        assertEquals(invite.get("callId").getAsString(), more.get("callId").getAsString());
        assertEquals("61000001", more.get("from").getAsString());

        screen.ivHangUp.performClick();
        assertEquals(5, carol.nextCall("status").get("status").getAsInt());
        assertTrue(call.isFinishing());
    }

    /** The platform allows two in a group video call: with Bob chosen, Carol cannot be chosen as well. */
    @Test
    public void videoCallMembersStopAtThePlatformsLimit() {
        com.blankj.utilcode.util.SPUtils.getInstance().put("groupVideoCallLimit", 1); // as the login keeps a limit of two
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseMembersActivity.Companion.startActivity(chat, "61000001", 2);
        RecyclerView list = members(shadowOf(chat).getNextStartedActivity()).findViewById(R.id.userListView);
        row(list, "Bob").findViewById(R.id.checkbox).performClick();
        ModuleWorld.waitFor(() -> true);
        row(list, "Carol").findViewById(R.id.checkbox).performClick();
        ModuleWorld.waitFor(() -> true);
        assertTrue(((android.widget.Checkable) row(list, "Bob").findViewById(R.id.checkbox)).isChecked());
        assertFalse(((android.widget.Checkable) row(list, "Carol").findViewById(R.id.checkbox)).isChecked());
    }

    /** Once the group video call connects, its minimise button shows. */
    @Test
    public void connectedGroupVideoCallCanBeMinimised() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MessageEntry.gotoGroupChatActivity(app, "g-team", "Team");
        Activity chat = Robolectric.buildActivity(GroupChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ModuleWorld.waitFor(() -> chat.findViewById(R.id.rlLocation) != null);
        chat.findViewById(R.id.rlLocation).performClick();
        ModuleWorld.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "视频呼叫").performClick();
        choose(shadowOf(app).getNextStartedActivity(), "Bob");
        JsonObject invite = bob.nextCall("invite");
        GroupVideoCallActivity call = Robolectric.buildActivity(GroupVideoCallActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, call.findViewById(R.id.btnShowWindow).getVisibility());

        bob.signal("accept", invite.get("callId").getAsString());
        ModuleWorld.waitFor(() -> call.findViewById(R.id.callingInfoGroup).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, call.findViewById(R.id.btnShowWindow).getVisibility());
        call.findViewById(R.id.ivHangUp).performClick();
    }
}
