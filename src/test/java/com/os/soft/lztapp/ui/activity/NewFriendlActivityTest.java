package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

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
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** A friend request that arrived is listed; the user accepts or refuses it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class NewFriendlActivityTest {
    private ContactWorld world;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        world = new ContactWorld();
        main = world.signIn("u1");
        world.server.table("im_tokens").add(ContactWorld.row("token", "im-u2", "uid", "u2"));
    }

    @After
    public void tearDown() throws Exception {
        world.stop();
    }

    /** u2 asks from another phone: the IM service keeps the request and pushes it (code 2001) to u1's socket; u1 opens "new friends" and answers it. */
    private NewFriendlActivity answer(boolean accept) throws Exception {
        String ask = "{\"id\":\"m1\",\"from\":{\"uid\":\"u2\",\"devId\":\"d2\"},\"to\":{\"uid\":\"u1\"},\"type\":0,\"code\":2001,"
                + "\"body\":{\"text\":\"\"}}";
        Request r = new Request.Builder().url(world.server.base() + "/api/v1.0/contacts/invite").header("token", "im-u2")
                .post(RequestBody.create(ask, MediaType.parse("application/json"))).build();
        try (Response sent = new OkHttpClient().newCall(r).execute()) {
            assertEquals(200, sent.code());
        }
        // the pushed request is stored on an io thread; the screen reads what is stored
        ContactWorld.await(() -> {
            boolean[] stored = {false};
            ChatWorld.io(() -> stored[0] = !LztDB.getInstance().messageDao().getNewFriends("u1").blockingFirst().isEmpty());
            return stored[0];
        });
        // the Contacts tab's "new friends"
        ContactWorld.clickText(main.getWindow().getDecorView(), "通讯录");
        main.findViewById(uni.UNI0A9200E.R.id.newFriendBtn).performClick();
        Intent open = ContactWorld.next(main);
        assertEquals(NewFriendlActivity.class.getName(), open.getComponent().getClassName());
        NewFriendlActivity activity = Robolectric.buildActivity(NewFriendlActivity.class, open).setup().get();
        ContactWorld.watch = activity;
        ContactWorld.await(() -> ContactWorld.shows(activity, "李四", "验证"));
        ContactWorld.clickText(activity.groupListView, "验证");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ContactWorld.clickText(dialog.getWindow().getDecorView(), accept ? "接受" : "拒绝");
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
    public void acceptsArrivedRequest() throws Exception {
        answer(true);
        // once the greeting is sent the screen records the new friend
        ContactWorld.await(() -> AppState.getInstance().hasCache("u2"));
        assertTrue(friends("u1", "u2") && friends("u2", "u1"));
        assertEquals(3, world.server.table("friend_requests").get(0).get("status"));
        // the greeting goes to the new friend
        ContactWorld.await(() -> world.chat.messages().stream().anyMatch(m -> String.valueOf(m).contains("我通过了你的朋友验证请求")));
    }

    @Test
    public void refusesArrivedRequest() throws Exception {
        answer(false);
        assertFalse(AppState.getInstance().hasCache("u2"));
        assertFalse(friends("u1", "u2"));
        assertEquals(4, world.server.table("friend_requests").get(0).get("status"));
    }
}
