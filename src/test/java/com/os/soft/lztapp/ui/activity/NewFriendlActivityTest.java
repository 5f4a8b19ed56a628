package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.core.util.ChatHandleMessageLogic;
import com.os.soft.lztapp.db.LztDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.util2.AppState;

/** D10: a friend request that arrived is listed; the user accepts or refuses it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class NewFriendlActivityTest {
    private ContactWorld world;

    @Before
    public void setUp() throws Exception {
        world = new ContactWorld();
        world.login("u1");
    }

    @After
    public void tearDown() throws Exception {
        world.stop();
    }

    /** u2's request reaches u1 as the push brings it (code 2001); u1 opens "new friends" and answers it. */
    private NewFriendlActivity answer(boolean accept) {
        long ts = System.currentTimeMillis();
        world.server.table("friend_requests").add(ContactWorld.row("id", "m1", "from", "u2", "to", "u1", "ts", ts, "status", 1));
        MessageEntity push = new MessageEntity();
        push.id = "m1";
        push.code = 2001;
        push.fromUid = "u2";
        push.toUid = "u1";
        push.ts = ts;
        push.body = "{\"text\":\"\"}";
        ChatHandleMessageLogic.getInstance().handMsg2001(push);
        // the request is stored on an io thread; the screen reads what is stored
        ContactWorld.await(() -> {
            boolean[] stored = {false};
            ChatWorld.io(() -> stored[0] = !LztDB.getInstance().messageDao().getNewFriends("u1").blockingFirst().isEmpty());
            return stored[0];
        });
        NewFriendlActivity activity = Robolectric.buildActivity(NewFriendlActivity.class,
                new Intent().setClassName("com.os.soft.lztapp", NewFriendlActivity.class.getName())).setup().get();
        ContactWorld.watch = activity;
        ContactWorld.await(() -> ContactWorld.shows(activity, "李四", "验证"));
        ContactWorld.clickText(activity.groupListView, "验证");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ContactWorld.clickText(dialog.getWindow().getDecorView(), accept ? "Accept" : "Refuse");
        ContactWorld.await(() -> ContactWorld.shows(activity, accept ? "已添加" : "已拒绝"));
        return activity;
    }

    private boolean friends(String owner, String friend) {
        for (Map<String, Object> f : world.server.table("friends")) {
            if (owner.equals(f.get("owner")) && friend.equals(f.get("friend"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void acceptsArrivedRequest() {
        answer(true);
        // once the greeting is sent the screen records the new friend
        ContactWorld.await(() -> AppState.getInstance().hasCache("u2"));
        assertTrue(friends("u1", "u2") && friends("u2", "u1"));
        assertEquals(3, world.server.table("friend_requests").get(0).get("status"));
        // the greeting goes to the new friend
        ContactWorld.await(() -> world.chat.messages().stream().anyMatch(m -> String.valueOf(m).contains("我通过了你的朋友验证请求")));
    }

    @Test
    public void refusesArrivedRequest() {
        answer(false);
        assertFalse(AppState.getInstance().hasCache("u2"));
        assertFalse(friends("u1", "u2"));
        assertEquals(4, world.server.table("friend_requests").get(0).get("status"));
    }
}
