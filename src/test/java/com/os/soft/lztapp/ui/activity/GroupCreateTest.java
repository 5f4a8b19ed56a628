package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.TlkInfo;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import menu.MenuItem2;

/** A group chat created from the Messages tab's "发起群聊" (the member picker it opens). */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateTest {
    private ContactWorld world;
    private MainActivity main;
    private ActivityController<MyFriendlActivity> controller;

    @Before
    public void setUp() throws Exception {
        // u1's organisation: 李四 and 王五 work in its departments
        world = new ContactWorld();
        main = world.signIn("u1");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        world.stop();
    }

    /** The title bar button that shows the picture. */
    private static View button(View v, int picture) {
        if (v.getTag() instanceof TitleBar.Action && ((TitleBar.Action) v.getTag()).getDrawable() == picture) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = button(((ViewGroup) v).getChildAt(i), picture);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** Picking two colleagues and confirming creates the group with them on the server and opens its chat. */
    @Test
    public void createAGroupChat() {
        // the Messages tab's "+" and its menu's "发起群聊"
        button(main.msgFrag.binding.titleBar, R.drawable.ic_im_more).performClick();
        ListView menu = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int at = 0;
        while (!"发起群聊".contentEquals(((MenuItem2) menu.getAdapter().getItem(at)).getTitle())) {
            at++;
        }
        menu.performItemClick(null, at, at);
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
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
