package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.MsgInfo;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import app.util2.AppState;

/** The chat search page (from the Messages tab, or from the forward page to pick whom to send to). */
@RunWith(RobolectricTestRunner.class)
public class ChatSearchActivityTest {
    private ChatWorld world;
    private ActivityController<ChatSearchActivity> controller;

    @Before
    public void setUp() throws Exception {
        world = new ChatWorld();
        world.login("u1");
        // u1's friends, as the contact book load leaves them in the app's cache
        AppState.getInstance().cache.put("u2", "");
        AppState.getInstance().cache.put("u3", "");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    private ChatSearchActivity open(Intent intent) {
        controller = Robolectric.buildActivity(ChatSearchActivity.class, intent).setup();
        return controller.get();
    }

    /** Typing a name lists the matching contact; tapping it opens the chat with them. */
    @Test
    public void searchAContactAndOpenTheChat() {
        ChatSearchActivity page = open(new Intent(RuntimeEnvironment.getApplication(), ChatSearchActivity.class));
        page.binding.searchEdit.setText("李四");
        ChatWorld.await(() -> ChatWorld.shows(page.binding.recyclerView, "联系人") && ChatWorld.shows(page.binding.recyclerView, "李四"));
        assertTrue(!ChatWorld.shows(page.binding.recyclerView, "王五"));
        ChatWorld.tap(page.binding.recyclerView, "李四");
        Intent chat = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        TlkInfo tlk = TlkInfo.fromString(chat.getStringExtra("tlk_info"));
        assertEquals("u2", tlk.targetId);
        assertEquals(0, tlk.chatType);
    }

    /** Forwarding through search: the contact found is sent the message after the confirm. */
    @Test
    public void forwardToAContactFoundBySearch() {
        MsgInfo msg = new MsgInfo();
        msg.msgId = "m-orig";
        msg.code = 5001;
        msg.message = "周五交材料";
        msg.personId = "u2";
        ChatSearchActivity page = open(new Intent(RuntimeEnvironment.getApplication(), ChatSearchActivity.class)
                .putExtra("from", "forward").putExtra("msgInfo", msg.toString()));
        page.binding.searchEdit.setText("王五");
        ChatWorld.await(() -> ChatWorld.shows(page.binding.recyclerView, "王五"));
        ChatWorld.tap(page.binding.recyclerView, "王五");
        ChatWorld.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.send_btn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.send_btn).performClick();
        ChatWorld.await(() -> !world.messages().isEmpty());
        Map<String, Object> sent = world.messages().get(0);
        assertEquals(5001, sent.get("code"));
        assertTrue(String.valueOf(sent.get("body")).contains("周五交材料"));
        assertTrue(((List<?>) sent.get("audience")).contains("u3"));
    }
}
