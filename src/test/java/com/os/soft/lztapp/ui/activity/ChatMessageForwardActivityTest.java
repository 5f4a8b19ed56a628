package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.bean.TlkConfig;
import com.os.soft.lztapp.db.LztDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** Forwarding a chat message to one of the recent conversations. */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageForwardActivityTest {
    private ChatWorld world;
    private ActivityController<ChatMessageForwardActivity> controller;

    @Before
    public void setUp() throws Exception {
        world = new ChatWorld();
        world.login("u1");
        // the recent conversations as the message list keeps them: a config and a last message each
        conversation("u1_u2", "u2", "李四", 1000);
        conversation("u1_u3", "u3", "王五", 2000);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    private void conversation(String tlk, String other, String name, long ts) {
        TlkConfig c = new TlkConfig();
        c.tlkId = tlk;
        c.ownerId = "u1";
        c.name = name;
        c.chatType = 0;
        MessageEntity m = new MessageEntity();
        m.id = "m-" + other;
        m.tlk = tlk;
        m.ownerId = "u1";
        m.fromUid = other;
        m.fromDevid = "dev-" + other;
        m.toUid = "u1";
        m.code = 5001;
        m.body = "{\"text\":\"你好\"}";
        m.ts = ts;
        m.seq = 1;
        m.sendState = 3;
        ChatWorld.io(() -> LztDB.getInstance().groupInfoDao().insertTlkConfig(c)
                .andThen(LztDB.getInstance().groupInfoDao().insertMessage(m)).blockingAwait());
    }

    /** A text picked in the u2 chat goes, after the confirm, to 王五 picked from the recent list. */
    @Test
    public void forwardATextToARecentConversation() {
        MsgInfo msg = new MsgInfo();
        msg.msgId = "m-orig";
        msg.code = 5001;
        msg.type = 0;
        msg.message = "会议改到三点";
        msg.personId = "u2";
        msg.tlk = "u1_u2";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatMessageForwardActivity.class).putExtra("msg_info", msg.toString());
        controller = Robolectric.buildActivity(ChatMessageForwardActivity.class, intent).setup();
        ChatMessageForwardActivity page = controller.get();
        ChatWorld.await(() -> ChatWorld.shows(page.binding.recyclerView, "王五") && ChatWorld.shows(page.binding.recyclerView, "李四"));
        ChatWorld.tap(page.binding.recyclerView, "王五");
        ChatWorld.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.send_btn) != null);
        assertTrue(ChatWorld.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "会议改到三点"));
        ShadowDialog.getLatestDialog().findViewById(R.id.send_btn).performClick();
        ChatWorld.await(() -> !world.messages().isEmpty());
        Map<String, Object> sent = world.messages().get(0);
        assertEquals(5001, sent.get("code"));
        assertEquals("u1_u3", sent.get("tlk"));
        assertTrue(String.valueOf(sent.get("body")).contains("会议改到三点"));
        assertTrue(((List<?>) sent.get("audience")).contains("u3"));
        ChatWorld.await(page::isFinishing);
    }

    /** A note typed in the confirm goes with the forwarded text, though the page closes as soon as it is sent. */
    @Test
    public void forwardATextWithANote() {
        MsgInfo msg = new MsgInfo();
        msg.msgId = "m-orig3";
        msg.code = 5001;
        msg.type = 0;
        msg.message = "会议改到三点";
        msg.personId = "u2";
        msg.tlk = "u1_u2";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatMessageForwardActivity.class).putExtra("msg_info", msg.toString());
        controller = Robolectric.buildActivity(ChatMessageForwardActivity.class, intent).setup();
        ChatMessageForwardActivity page = controller.get();
        ChatWorld.await(() -> ChatWorld.shows(page.binding.recyclerView, "王五"));
        ChatWorld.tap(page.binding.recyclerView, "王五");
        ChatWorld.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.send_btn) != null);
        ((android.widget.EditText) ShadowDialog.getLatestDialog().findViewById(R.id.msgEdt)).setText("请查收");
        ShadowDialog.getLatestDialog().findViewById(R.id.send_btn).performClick();
        ChatWorld.await(page::isFinishing);
        // the finished page goes, as the system destroys it
        controller.destroy();
        controller = null;
        ChatWorld.await(() -> world.messages().size() == 2);
        assertTrue(String.valueOf(world.messages()).contains("会议改到三点"));
        assertTrue(String.valueOf(world.messages()).contains("请查收"));
    }

    /** "choose a friend" on the forward page lists my friends; the one picked gets the message after the confirm. */
    @Test
    public void forwardToAFriendPickedFromTheList() {
        world.server.table("friends").add(ChatWorld.row("owner", "u1", "friend", "u3", "remark", ""));
        MsgInfo msg = new MsgInfo();
        msg.msgId = "m-orig2";
        msg.code = 5001;
        msg.type = 0;
        msg.message = "明天带电脑";
        msg.personId = "u2";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatMessageForwardActivity.class).putExtra("msg_info", msg.toString());
        controller = Robolectric.buildActivity(ChatMessageForwardActivity.class, intent).setup();
        ChatMessageForwardActivity page = controller.get();
        ChatWorld.await(() -> page.binding.recyclerView.findViewById(R.id.chooseFriendBtn) != null);
        page.binding.recyclerView.findViewById(R.id.chooseFriendBtn).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult choose = org.robolectric.Shadows.shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ForwardChooseFriendActivity.class.getName(), choose.intent.getComponent().getClassName());
        ActivityController<ForwardChooseFriendActivity> friends = Robolectric.buildActivity(ForwardChooseFriendActivity.class, choose.intent).setup();
        try {
            android.view.View list = friends.get().getWindow().getDecorView();
            ChatWorld.await(() -> ChatWorld.shows(list, "王五"));
            ChatWorld.tap(list, "王五");
            ChatWorld.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.send_btn) != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.send_btn).performClick();
            ChatWorld.await(() -> !world.messages().isEmpty());
            Map<String, Object> sent = world.messages().get(0);
            assertEquals("u1_u3", sent.get("tlk"));
            assertTrue(String.valueOf(sent.get("body")).contains("明天带电脑"));
        } finally {
            friends.destroy();
        }
    }
}
