package com.os.soft.lztapp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.EventBus;

import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.bean.TlkConfig;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.ui.activity.ChatActivity;
import com.os.soft.lztapp.ui.activity.ChatWorld;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Map;

/** The Messages tab lists the conversations of the signed-in user and keeps their pin and removal. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMessageTest {
    private ChatWorld world;
    private FragmentMessage tab;
    private ActivityController<FragmentActivity> host;

    @Before
    public void setUp() throws Exception {
        world = new ChatWorld();
        // u1 is signed in and has synced once (the IM login does this), then u2 writes to u1
        world.login("u1");
        ChatWorld.finish(ApiProxy.syncMessages());
        world.login("u2");
        ChatWorld.finish(ApiProxy.sendTxtMsg(0, "u1", "晚上开会"));
        world.login("u1");
        // the push makes the app sync: the message lands in u1's local store
        ChatWorld.finish(ApiProxy.syncMessages());
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = host.get();
        tab = new FragmentMessage();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    }

    @After
    public void tearDown() {
        host.destroy();
    }

    private RecyclerView list() {
        return tab.binding.recyclerView;
    }

    private void longPressFirstAndChoose(int position) {
        list().getChildAt(0).performLongClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, position, position);
    }

    private TlkConfig config() {
        TlkConfig[] c = {null};
        ChatWorld.io(() -> c[0] = LztDB.getInstance().groupInfoDao().findTlkConfig("u1_u2", "u1").blockingGet());
        return c[0];
    }

    /** A message another user sent shows as a conversation with the sender's name and the text. */
    @Test
    public void showsTheConversationOfAReceivedMessage() {
        ChatWorld.await(() -> ChatWorld.shows(list(), "晚上开会"));
        assertTrue(ChatWorld.shows(list(), "李四"));
        assertEquals(View.GONE, tab.binding.noDataText.getVisibility());
    }

    /** Pinning goes to the server's top list and the local conversation config. */
    @Test
    public void pinAConversation() {
        ChatWorld.await(() -> list().getChildCount() == 1);
        longPressFirstAndChoose(0);
        ChatWorld.await(() -> !world.server.table("im_tops").isEmpty());
        Map<String, Object> top = world.server.table("im_tops").get(0);
        assertEquals("u1", top.get("uid"));
        assertEquals("u2", top.get("to"));
        ChatWorld.await(() -> config().isTop);
    }

    /** Tapping the conversation opens its chat; a text left unsent there shows as its draft in the list. */
    @Test
    public void openTheChatAndKeepADraft() {
        ChatWorld.await(() -> list().getChildCount() == 1);
        list().getChildAt(0).performClick();
        Intent open = Shadows.shadowOf(host.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, open).setup();
        ChatWorld.await(() -> ChatWorld.shows(chat.get().pageBinding.msgRecyclerView, "晚上开会"));
        chat.get().pageBinding.inputPanel.binding.editText.setText("还没写完");
        chat.pause().stop().destroy();
        ChatWorld.await(() -> ChatWorld.shows(list(), "还没写完"));
        assertTrue(ChatWorld.shows(list(), "[草稿]"));
    }

    /** Deleting a conversation takes it off the list. */
    @Test
    public void deleteAConversation() {
        ChatWorld.await(() -> list().getChildCount() == 1);
        longPressFirstAndChoose(1);
        ChatWorld.await(() -> list().getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, tab.binding.noDataText.getVisibility());
    }

    /** A tab taken off the screen no longer follows the conversation updates. */
    @Test
    public void aRemovedTabStopsFollowingUpdates() {
        assertTrue(EventBus.getDefault().bus.hasObservers());
        host.get().getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        assertFalse(EventBus.getDefault().bus.hasObservers());
    }
}
