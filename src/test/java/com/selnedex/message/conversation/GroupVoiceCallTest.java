package com.selnedex.message.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selnedex.chat.R;
import com.selnedex.chat.databinding.ActivityGroupVoiceBinding;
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

/** A group voice call from the group chat rings the chosen member, connects when they answer and ends on hang-up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class GroupVoiceCallTest {
    private ModuleWorld world;
    private SdkPeer bob;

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
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        bindable(app, WinVideoService.class, Robolectric.buildService(WinVideoService.class).create().get());
        bindable(app, WinAudioService.class, Robolectric.buildService(WinAudioService.class).create().get());
    }

    static void bindable(Application app, Class<?> type, android.app.Service service) {
        Intent intent = new Intent(app, type);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, type), service.onBind(intent));
    }

    @After
    public void tearDown() throws Exception {
        bob.close();
        world.close();
    }

    /** The list row showing this name (laid out first). */
    static View row(RecyclerView list, String name) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ModuleWorld.withText(list.getChildAt(i), name) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void groupVoiceCallRingsTheChosenMemberAndConnectsOnAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MessageEntry.gotoGroupChatActivity(app, "g-team", "Team");
        Activity chat = Robolectric.buildActivity(GroupChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ModuleWorld.waitFor(() -> chat.findViewById(R.id.rlLocation) != null);
        chat.findViewById(R.id.rlLocation).performClick();
        ModuleWorld.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(com.selnedex.common.R.id.cl_positive).performClick();

        Intent choose = shadowOf(app).getNextStartedActivity();
        assertEquals(ChooseMembersActivity.class.getName(), choose.getComponent().getClassName());
        ChooseMembersActivity members = Robolectric.buildActivity(ChooseMembersActivity.class, choose).setup().get();
        RecyclerView list = members.findViewById(R.id.userListView);
        ModuleWorld.waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 2;
        });
        row(list, "Bob").findViewById(R.id.checkbox).performClick();
        ModuleWorld.waitFor(() -> true);
        ModuleWorld.withText(members.findViewById(R.id.titleBar), "确定").performClick();

        // only bob rings (carol was not chosen), with the group's number and a group call ext
        JsonObject invite = bob.nextCall("invite");
        assertEquals("61000001", invite.get("from").getAsString());
        assertEquals(1, invite.get("type").getAsInt());
        assertTrue(invite.get("ext").getAsString().startsWith("call_type=group"));
        assertEquals(List.of("u-bob"), world.server.table("xmsg_calls").get(0).get("invited"));

        Intent callIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(GroupVoiceCallActivity.class.getName(), callIntent.getComponent().getClassName());
        GroupVoiceCallActivity call = Robolectric.buildActivity(GroupVoiceCallActivity.class, callIntent).setup().get();
        ActivityGroupVoiceBinding screen = DataBindingUtil.findBinding(call.findViewById(R.id.connectGroup));
        ModuleWorld.waitFor(() -> call.findViewById(R.id.btnShowWindow).getVisibility() == View.GONE);

        bob.signal("accept", invite.get("callId").getAsString());
        ModuleWorld.waitFor(() -> call.findViewById(R.id.btnShowWindow).getVisibility() == View.VISIBLE);

        screen.ivHangUp.performClick();
        assertEquals(4, bob.nextCall("status").get("status").getAsInt());
        assertEquals(5, bob.nextCall("status").get("status").getAsInt());
        assertTrue(call.isFinishing());
    }

    /** A member who answered a group voice call and leaves it with back hangs up: the platform no longer counts them in. */
    @Test
    public void answeredMemberLeavingWithBackHangsUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        bob.invite("group-in-1", "61000001", 1);
        Intent[] ringing = new Intent[1];
        ModuleWorld.waitFor(() -> (ringing[0] = shadowOf(app).getNextStartedActivity()) != null);
        GroupVoiceCallActivity call = Robolectric.buildActivity(GroupVoiceCallActivity.class, ringing[0]).setup().get();
        call.findViewById(R.id.ivConnect).performClick();
        ModuleWorld.waitFor(() -> call.findViewById(R.id.btnShowWindow).getVisibility() == View.VISIBLE);

        call.onBackPressed();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ModuleWorld.waitFor(() -> List.of("u-bob").equals(world.server.table("xmsg_calls").get(0).get("joined")));
        assertTrue(call.isFinishing());
    }
}
