package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.os.soft.lztapp.bean.TlkInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The groups I saved to my contacts, filtered by name; a tap opens the group's chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MyGroupActivityTest {
    private ContactWorld world;

    @Before
    public void setUp() throws Exception {
        world = new ContactWorld();
        world.login("u1");
        group("G1", "项目组", true);
        group("G2", "后勤组", true);
        group("G3", "读书会", false);
    }

    @After
    public void tearDown() throws Exception {
        world.stop();
    }

    private void group(String uid, String name, boolean saved) {
        Map<String, Object> props = ContactWorld.row("name", name);
        List<String> members = new ArrayList<>(List.of("u1", "u2"));
        world.server.table("im_groups").add(ContactWorld.row("uid", uid, "owner", "u2", "props", props,
                "mprops", ContactWorld.row(), "members", members));
        if (saved) {
            world.server.table("im_gbook").add(ContactWorld.row("uid", "u1", "gid", uid));
        }
    }

    @Test
    public void listsMySavedGroupsAndOpensOne() {
        MyGroupActivity activity = Robolectric.buildActivity(MyGroupActivity.class,
                new Intent().setClassName("com.os.soft.lztapp", MyGroupActivity.class.getName())).setup().get();
        ContactWorld.watch = activity;
        ContactWorld.await(() -> ContactWorld.shows(activity, "我的群组", "项目组", "后勤组"));
        assertFalse(ContactWorld.shows(activity, "读书会"));

        activity.binding.searchEditText.setText("后勤");
        ContactWorld.await(() -> !ContactWorld.shows(activity, "项目组"));
        ContactWorld.clickText(activity.binding.recyclerView, "后勤组");
        Intent chat = ContactWorld.next(activity);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        TlkInfo tlk = TlkInfo.fromString(chat.getStringExtra("tlk_info"));
        assertEquals("G2", tlk.targetId);
        assertEquals(1, tlk.chatType);
    }
}
