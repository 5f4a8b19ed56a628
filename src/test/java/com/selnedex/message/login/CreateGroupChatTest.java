package com.selnedex.message.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.addresslist.AddressListActivity;
import com.selnedex.addresslist.organization.OrganizationActivity;
import com.selnedex.chat.R;
import com.selnedex.message.ModuleWorld;
import com.selnedex.message.group.GroupChatActivity;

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
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** X-Message's "+" menu starts a group chat with the people picked from the address book's 组织架构. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class CreateGroupChatTest {
    private ModuleWorld world;

    @Before
    public void setUp() throws Exception {
        world = new ModuleWorld();
        world.putInOffice("u-bob", "u-carol");
        world.loginAlice();
    }

    @After
    public void tearDown() throws Exception {
        world.close();
    }

    @Test
    public void pickedPeopleBecomeANewGroupChat() {
        XMessageActivity main = Robolectric.buildActivity(XMessageActivity.class).setup().get();
        main.findViewById(R.id.tv_add).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        ((ViewGroup) menu.findViewById(R.id.lay_group)).getChildAt(0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("type", 0));
        AddressListActivity book = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        ActivityController<OrganizationActivity> org = ModuleWorld.openOffice(book, 2); // 组织架构, its department
        RecyclerView people = org.get().findViewById(com.selnedex.addresslist.R.id.rv_user);
        for (int i = 0; i < 2; i++) {
            CheckBox check = people.getChildAt(i).findViewById(com.selnedex.addresslist.R.id.cb_check);
            assertTrue(check.isEnabled());
            check.setPressed(true);
            check.setChecked(true);
        }
        ModuleWorld.waitFor(() -> true);
        org.get().findViewById(com.selnedex.addresslist.R.id.tv_check).performClick(); // the picked people, reviewed
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        org.get().findViewById(com.selnedex.addresslist.R.id.tv_sure).performClick();

        ModuleWorld.waitFor(() -> !world.server.table("xmsg_groups").isEmpty());
        Map<String, Object> group = world.server.table("xmsg_groups").get(0);
        assertEquals(List.of("u-alice", "u-bob", "u-carol"), group.get("members"));
        assertEquals("u-alice", group.get("ownerId"));

        ModuleWorld.waitFor(() -> org.get().isFinishing());
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals(GroupChatActivity.class.getName(), chat.getComponent().getClassName());
    }
}
