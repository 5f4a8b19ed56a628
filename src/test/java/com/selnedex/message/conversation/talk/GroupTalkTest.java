package com.selnedex.message.conversation.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsabex.xmessage.XmsgSdk;
import com.google.gson.JsonObject;
import com.mellera.router.common.DefaultUriRequest;
import com.selnedex.addresslist.AddressListActivity;
import com.selnedex.addresslist.organization.OrganizationActivity;
import com.selnedex.chat.R;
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

import java.util.List;
import java.util.Map;

/** Group push-to-talk with chosen members: their devices ring for the new talk group and holding the button takes the right to speak. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class GroupTalkTest {
    private ModuleWorld world;
    private SdkPeer bob;

    @Before
    public void setUp() throws Exception {
        world = new ModuleWorld();
        world.putInOffice("u-bob", "u-carol");
        world.loginAlice();
        bob = new SdkPeer(world.server.base(), "bob");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        bob.close();
        world.close();
    }

    @Test
    public void chosenMembersRingForTheTalkAndHoldingTheButtonTakesTheRightToSpeak() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the message list's "talk" entry: the address book in talk mode (type 3)
        new DefaultUriRequest(app, "/xmessage/address/list/activity").putExtra("type", 3).putExtra("maxMemberCount", 8).start();
        Intent bookIntent = shadowOf(app).getNextStartedActivity();
        AddressListActivity book = Robolectric.buildActivity(AddressListActivity.class, bookIntent).setup().get();
        ActivityController<OrganizationActivity> org = ModuleWorld.openOffice(book, 2); // 组织架构, its department
        RecyclerView contacts = org.get().findViewById(com.selnedex.addresslist.R.id.rv_user);
        for (int i = 0; i < 2; i++) {
            CheckBox check = contacts.getChildAt(i).findViewById(com.selnedex.addresslist.R.id.cb_check);
            check.setPressed(true);
            check.setChecked(true);
        }
        ModuleWorld.waitFor(() -> true);
        org.get().findViewById(com.selnedex.addresslist.R.id.tv_sure).performClick();

        // the talk group is made of alice and the chosen members; bob's device rings for it
        ModuleWorld.waitFor(() -> org.get().isFinishing());
        JsonObject invite = bob.nextCall("invite");
        assertEquals("public_group_talk", invite.get("ext").getAsString());
        Map<String, Object> talkGroup = world.server.table("xmsg_groups").get(0);
        assertEquals(talkGroup.get("number"), invite.get("from").getAsString());
        assertEquals(List.of("u-alice", "u-bob", "u-carol"), talkGroup.get("members"));

        Intent talkIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(GroupTalkActivity.class.getName(), talkIntent.getComponent().getClassName());
        GroupTalkActivity talk = Robolectric.buildActivity(GroupTalkActivity.class, talkIntent).setup().get();
        ModuleWorld.waitFor(() -> talkGroup.get("number").equals(((TextView) talk.findViewById(R.id.tvGroupNumber)).getText().toString()));
        assertEquals(talkGroup.get("name"), ((TextView) talk.findViewById(R.id.tvGroupName)).getText().toString());

        long now = SystemClock.uptimeMillis();
        talk.findViewById(R.id.btnPTT).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        ModuleWorld.waitFor(() -> XmsgSdk.getInstance().isEnableMic());
        now = SystemClock.uptimeMillis();
        talk.findViewById(R.id.btnPTT).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0));
        ModuleWorld.waitFor(() -> !XmsgSdk.getInstance().isEnableMic());
        assertTrue(!talk.isFinishing());
    }
}
