package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.db.LztDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** Part C: the chat screen, opened as the message list opens it, sending to the stand-in IM server. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private ChatWorld world;

    @Before
    public void setUp() throws Exception {
        world = new ChatWorld();
        world.login("u1");
    }

    private ActivityController<ChatActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    private ChatActivity open() {
        controller = Robolectric.buildActivity(ChatActivity.class, world.privateChat("u1", "u2", "李四")).setup();
        return controller.get();
    }

    private static void type(ChatActivity chat, String text) {
        EditText edit = chat.pageBinding.inputPanel.binding.editText;
        edit.setText(text);
        chat.pageBinding.inputPanel.binding.sendButton.performClick();
    }

    /** C5: a typed text goes to the server for the other member and shows in the chat. */
    @Test
    public void sendTextMessage() {
        ChatActivity chat = open();
        type(chat, "你好，李四");
        ChatWorld.await(() -> !world.messages().isEmpty());
        Map<String, Object> sent = world.messages().get(0);
        assertEquals(5001, sent.get("code"));
        assertTrue(String.valueOf(sent.get("body")).contains("你好，李四"));
        assertTrue(((List<?>) sent.get("audience")).contains("u2"));
        ChatWorld.await(() -> ChatWorld.shows(chat.pageBinding.msgRecyclerView, "你好，李四"));
    }

    /** C4 + C18: a chat opened on a received message shows it and sends the read receipt up to its seq. */
    @Test
    public void openAChatAndSendReadReceipt() {
        ChatWorld.finish(ApiProxy.syncMessages());
        world.login("u2");
        ChatWorld.finish(ApiProxy.sendTxtMsg(0, "u1", "收到请回复"));
        world.login("u1");
        ChatWorld.finish(ApiProxy.syncMessages());
        ChatActivity chat = open();
        ChatWorld.await(() -> ChatWorld.shows(chat.pageBinding.msgRecyclerView, "收到请回复"));
        ChatWorld.await(() -> world.messages().stream().anyMatch(m -> Integer.valueOf(4001).equals(m.get("code"))));
        Map<String, Object> receipt = world.messages().stream().filter(m -> Integer.valueOf(4001).equals(m.get("code"))).findFirst().get();
        assertEquals("u1", ((Map<?, ?>) receipt.get("from")).get("uid"));
        String body = String.valueOf(receipt.get("body"));
        assertTrue(body, body.contains("\"to\":\"u2\"") && body.contains("\"seq\":" + world.messages().get(0).get("seq")));
    }

    /** C5: an empty text is not sent. */
    @Test
    public void emptyTextIsNotSent() {
        ChatActivity chat = open();
        type(chat, "   ");
        ChatWorld.await(() -> true);
        assertTrue(world.messages().isEmpty());
    }
}
