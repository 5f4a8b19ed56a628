package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.bean.TlkInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util2.AppState;

/** Part C (C34): a group chat created from the Messages tab's "发起群聊" (the member picker it opens). */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateTest {
    private ChatWorld world;
    private ActivityController<MyFriendlActivity> controller;

    @Before
    public void setUp() throws Exception {
        world = new ChatWorld();
        world.login("u1");
        // the org tree the app loads at start: one department with the two colleagues
        OrgTree dept = new OrgTree();
        dept.setNodeType("ORG");
        dept.setNodeName("办公室");
        List<OrgTree> people = new ArrayList<>();
        people.add(account("u2", "李四"));
        people.add(account("u3", "王五"));
        dept.setChildren(people);
        OrgTree root = new OrgTree();
        root.setNodeType("ORG");
        root.setNodeName("单位");
        List<OrgTree> depts = new ArrayList<>();
        depts.add(dept);
        root.setChildren(depts);
        AppState.getInstance().orgTree = root;
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    private static OrgTree account(String id, String name) {
        OrgTree t = new OrgTree();
        t.setNodeType("ACCOUNT");
        t.setNodeName(name);
        t.setPersonUuid(id);
        t.setUuid(id);
        t.setImActivation(1);
        return t;
    }

    /** C34: picking two colleagues and confirming creates the group with them on the server and opens its chat. */
    @Test
    public void createAGroupChat() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFriendlActivity.class)
                .putExtra("from", "group").putExtra("action", "create");
        controller = Robolectric.buildActivity(MyFriendlActivity.class, intent).setup();
        MyFriendlActivity page = controller.get();
        ChatWorld.await(() -> ChatWorld.shows(page.binding.getRoot(), "李四") && ChatWorld.shows(page.binding.getRoot(), "王五"));
        ChatWorld.tap(page.binding.getRoot(), "李四");
        ChatWorld.tap(page.binding.getRoot(), "王五");
        assertEquals("确定(2)", page.binding.btnAction.getText().toString());
        page.binding.btnAction.performClick();
        ChatWorld.await(() -> !world.server.table("im_groups").isEmpty()
                && ((List<?>) world.server.table("im_groups").get(0).get("members")).size() == 3);
        Map<String, Object> group = world.server.table("im_groups").get(0);
        assertEquals("u1", group.get("owner"));
        assertTrue(((List<?>) group.get("members")).containsAll(List.of("u1", "u2", "u3")));
        ChatWorld.await(page::isFinishing);
        Intent chat = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        TlkInfo tlk = TlkInfo.fromString(chat.getStringExtra("tlk_info"));
        assertEquals(group.get("uid"), tlk.targetId);
        assertEquals(1, tlk.chatType);
        // "save to contacts" is on by default
        ChatWorld.await(() -> world.server.table("im_gbook").stream().anyMatch(b -> group.get("uid").equals(b.get("gid"))));
    }
}
