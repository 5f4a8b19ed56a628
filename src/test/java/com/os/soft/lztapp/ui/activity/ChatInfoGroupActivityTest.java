package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The group chat's settings page (opened from the group chat) against the stand-in IM server's groups. */
@RunWith(RobolectricTestRunner.class)
public class ChatInfoGroupActivityTest {
    private ChatWorld world;
    private ActivityController<ChatInfoGroupActivity> controller;

    @Before
    public void setUp() throws Exception {
        world = new ChatWorld();
        world.login("u1");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /** A group on the server: its owner first in the member list, as the server keeps it. */
    private Map<String, Object> group(String gid, String name, String owner, String... others) {
        List<String> members = new CopyOnWriteArrayList<>();
        members.add(owner);
        members.addAll(List.of(others));
        Map<String, Object> g = ChatWorld.row("uid", gid, "owner", owner, "props", ChatWorld.row("name", name),
                "mprops", ChatWorld.row(), "members", members);
        world.server.table("im_groups").add(g);
        return g;
    }

    /** Opens the page and waits for the group and its members' heads (by name) to show. */
    private ChatInfoGroupActivity open(String gid, String name, String... memberNames) {
        TlkInfo tlk = new TlkInfo();
        tlk.tlkId = gid;
        tlk.targetId = gid;
        tlk.chatType = 1;
        tlk.name = name;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatInfoGroupActivity.class).putExtra("tlk_info", tlk.toString());
        controller = Robolectric.buildActivity(ChatInfoGroupActivity.class, intent).setup();
        ChatInfoGroupActivity page = controller.get();
        ChatWorld.await(() -> ChatWorld.shows(root(page), "聊天信息（" + memberNames.length + "）")
                && List.of(memberNames).stream().allMatch(n -> ChatWorld.shows(root(page), n)));
        return page;
    }

    /** Whether the entry with this text is on screen (it and every parent shown). */
    private static boolean onScreen(View root, String text) {
        View v = ChatWorld.find(root, text);
        while (v != null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return true;
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private List<Integer> codes() {
        List<Integer> out = new ArrayList<>();
        for (Map<String, Object> m : world.messages()) {
            out.add((Integer) m.get("code"));
        }
        return out;
    }

    /** Renaming the group (from the name editor) changes the group's name on the server and tells the members. */
    @Test
    public void renameTheGroup() {
        Map<String, Object> g = group("G1", "项目组", "u1", "u2");
        ChatInfoGroupActivity page = open("G1", "项目组", "张三", "李四");
        ChatWorld.tap(root(page), "群聊名称");
        ShadowActivity shadow = Shadows.shadowOf(page);
        ShadowActivity.IntentForResult edit = shadow.getNextStartedActivityForResult();
        assertEquals(EditActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals("项目组", edit.intent.getStringExtra("value"));
        shadow.receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("res", " 新项目组 "));
        // the server keeps the new name, then stores the change message for the members
        ChatWorld.await(() -> "新项目组".equals(((Map<?, ?>) g.get("props")).get("name")) && codes().contains(3003));
        ChatWorld.await(() -> ChatWorld.shows(root(page), "新项目组"));
    }

    /** A member quits: the server drops them from the members and from their saved groups, and the page closes. */
    @Test
    public void quitAGroup() {
        Map<String, Object> g = group("G2", "读书会", "u2", "u1", "u3");
        world.server.table("im_gbook").add(ChatWorld.row("uid", "u1", "gid", "G2"));
        ChatInfoGroupActivity page = open("G2", "读书会", "李四", "张三", "王五");
        // only the owner may dissolve a group
        assertFalse(onScreen(root(page), "解散该群聊"));
        ChatWorld.tap(root(page), "删除并退出");
        ChatWorld.await(page::isFinishing);
        assertFalse(((List<?>) g.get("members")).contains("u1"));
        assertTrue(world.server.table("im_gbook").isEmpty());
        assertTrue(codes().contains(3005));
    }

    /** The owner dissolves the group: the server empties it and the page closes. */
    @Test
    public void dissolveAGroupAsItsOwner() {
        Map<String, Object> g = group("G3", "临时组", "u1", "u2", "u3");
        ChatInfoGroupActivity page = open("G3", "临时组", "张三", "李四", "王五");
        assertTrue(onScreen(root(page), "解散该群聊"));
        ChatWorld.tap(root(page), "解散该群聊");
        ChatWorld.await(page::isFinishing);
        assertTrue(((List<?>) g.get("members")).isEmpty());
        assertTrue(codes().contains(3006));
    }
}
