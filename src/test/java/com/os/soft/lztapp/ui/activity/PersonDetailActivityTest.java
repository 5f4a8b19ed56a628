package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.os.soft.lztapp.bean.TlkInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

import java.util.Map;

import app.util2.AppState;

/** A person's profile and what can be done from it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class PersonDetailActivityTest {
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

    private PersonDetailActivity open(String id) {
        Intent intent = new Intent().setClassName("com.os.soft.lztapp", PersonDetailActivity.class.getName())
                .putExtra("orgUuId", id).putExtra("from", "contract");
        PersonDetailActivity activity = Robolectric.buildActivity(PersonDetailActivity.class, intent).setup().get();
        ContactWorld.watch = activity;
        ContactWorld.await(() -> activity.binding.nameText.getText().length() > 0);
        return activity;
    }

    private boolean friends(String a, String b) {
        for (Map<String, Object> f : world.server.table("friends")) {
            if (a.equals(f.get("owner")) && b.equals(f.get("friend"))) {
                return true;
            }
        }
        return false;
    }

    /** A stranger's profile offers to add them; the request reaches the server. */
    @Test
    public void showsProfileAndSendsFriendRequest() {
        PersonDetailActivity activity = open("u2");
        assertTrue(ContactWorld.shows(activity, "李四", "办公室", "主任"));
        assertEquals(View.VISIBLE, activity.binding.actionButton.getVisibility());
        activity.binding.actionButton.performClick();
        ContactWorld.await(() -> activity.binding.actionButton.getVisibility() == View.GONE);
        Map<String, Object> request = world.server.table("friend_requests").get(0);
        assertEquals("u1", request.get("from"));
        assertEquals("u2", request.get("to"));
    }

    /** A friend gets a remark shown as their name; "send message" opens the private chat. */
    @Test
    public void remarksFriendAndOpensChat() {
        world.friends("u1", "u2");
        AppState.getInstance().cache.put("u2", "");
        PersonDetailActivity activity = open("u2");
        activity.presenter.setRemark("u2", "小李");
        ContactWorld.await(() -> "小李".contentEquals(activity.binding.nameText.getText()));
        assertEquals("小李", world.server.table("friends").get(0).get("remark"));
        activity.binding.sendMsgButton.performClick();
        Intent chat = ContactWorld.next(activity);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u2", TlkInfo.fromString(chat.getStringExtra("tlk_info")).targetId);
    }

    /** Deleting a friend removes them on both sides and closes the profile. */
    @Test
    public void deletesFriend() {
        world.friends("u1", "u2");
        AppState.getInstance().cache.put("u2", "");
        PersonDetailActivity activity = open("u2");
        activity.presenter.deleteUser("u2");
        ContactWorld.await(activity::isFinishing);
        assertFalse(friends("u1", "u2") || friends("u2", "u1"));
        assertEquals("u2", Shadows.shadowOf(activity).getResultIntent().getStringExtra("del_id"));
        assertFalse(AppState.getInstance().hasCache("u2"));
    }
}
