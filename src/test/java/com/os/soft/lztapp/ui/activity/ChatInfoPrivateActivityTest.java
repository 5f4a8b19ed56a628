package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.bean.TlkConfig;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.db.LztDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The private chat's settings page, opened from the chat with the chat's tlk_info. */
@RunWith(RobolectricTestRunner.class)
public class ChatInfoPrivateActivityTest {
    private ChatWorld world;
    private ActivityController<ChatInfoPrivateActivity> controller;
    private ChatInfoPrivateActivity page;

    @Before
    public void setUp() throws Exception {
        world = new ChatWorld();
        world.login("u1");
        TlkInfo tlk = TlkInfo.fromString(world.privateChat("u1", "u2", "李四").getStringExtra("tlk_info"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatInfoPrivateActivity.class).putExtra("tlk_info", tlk.toString());
        controller = Robolectric.buildActivity(ChatInfoPrivateActivity.class, intent).setup();
        page = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private View root() {
        return page.getWindow().getDecorView();
    }

    /** The switch in the settings row showing the given title. */
    private CompoundButton switchOf(String title) {
        View v = ChatWorld.find(root(), title);
        while (v != null) {
            CompoundButton s = firstSwitch(v);
            if (s != null) {
                return s;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        throw new AssertionError("no switch for " + title);
    }

    private static CompoundButton firstSwitch(View v) {
        if (v instanceof CompoundButton) {
            return (CompoundButton) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CompoundButton s = firstSwitch(((ViewGroup) v).getChildAt(i));
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }

    private TlkConfig config() {
        TlkConfig[] c = {null};
        // none yet until the first change is saved
        ChatWorld.io(() -> c[0] = LztDB.getInstance().groupInfoDao().findTlkConfig("u1_u2", "u1").onErrorComplete().blockingGet());
        return c[0];
    }

    /** Pinning the chat from its settings goes to the server's top list and the local conversation config. */
    @Test
    public void pinTheChat() {
        ChatWorld.await(() -> ChatWorld.shows(root(), "消息置顶"));
        switchOf("消息置顶").performClick();
        ChatWorld.await(() -> !world.server.table("im_tops").isEmpty());
        Map<String, Object> top = world.server.table("im_tops").get(0);
        assertEquals("u1", top.get("uid"));
        assertEquals("u2", top.get("to"));
        ChatWorld.await(() -> config() != null && config().isTop);
    }

    /** Muting a friend's chat keeps the remark given to the friend; the page opens again showing the chat muted. */
    @Test
    public void muteAFriendsChat() {
        world.server.table("friends").add(ChatWorld.row("owner", "u1", "friend", "u2", "remark", "小李"));
        world.server.table("friends").add(ChatWorld.row("owner", "u2", "friend", "u1", "remark", ""));
        // the chat with the friend, begun by a message, has its conversation config
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, world.privateChat("u1", "u2", "李四")).setup();
        chat.get().pageBinding.inputPanel.binding.editText.setText("你好");
        chat.get().pageBinding.inputPanel.binding.sendButton.performClick();
        ChatWorld.await(() -> config() != null);
        chat.destroy();
        ChatWorld.await(() -> ChatWorld.shows(root(), "消息免打扰"));
        switchOf("消息免打扰").performClick();
        ChatWorld.await(() -> config() != null && config().isMute);
        assertEquals("小李", world.server.table("friends").get(0).get("remark"));
        controller.destroy();
        controller = Robolectric.buildActivity(ChatInfoPrivateActivity.class, page.getIntent()).setup();
        page = controller.get();
        assertTrue(switchOf("消息免打扰").isChecked());
    }

    /** A complaint written in the editor the page opens is filed with the server. */
    @Test
    public void fileAComplaint() {
        ChatWorld.tap(root(), "投诉");
        ShadowActivity.IntentForResult edit = Shadows.shadowOf(page).getNextStartedActivityForResult();
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit.intent).setup().get();
        editor.binding.editText.setText("发送广告");
        ChatWorld.tap(editor.getWindow().getDecorView(), "保存");
        Shadows.shadowOf(page).receiveResult(edit.intent, Shadows.shadowOf(editor).getResultCode(), Shadows.shadowOf(editor).getResultIntent());
        ChatWorld.await(() -> !world.server.table("reports").isEmpty());
        Map<String, Object> report = world.server.table("reports").get(0);
        assertEquals("u1", report.get("userId"));
        assertEquals("u1_u2", report.get("chatId"));
        assertEquals("发送广告", report.get("content"));
    }

    /** Clearing the records takes the chat's messages off this device. */
    @Test
    public void clearTheRecords() {
        MessageEntity m = new MessageEntity();
        m.id = "m-old";
        m.tlk = "u1_u2";
        m.ownerId = "u1";
        m.fromUid = "u2";
        m.fromDevid = "dev-u2";
        m.toUid = "u1";
        m.code = 5001;
        m.body = "{\"text\":\"旧消息\"}";
        m.ts = 1000;
        m.seq = 1;
        m.sendState = 3;
        ChatWorld.io(() -> LztDB.getInstance().groupInfoDao().insertMessage(m).blockingAwait());
        ChatWorld.tap(root(), "清空聊天记录");
        ChatWorld.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清空聊天记录");
        ChatWorld.await(() -> {
            MessageEntity[] stored = {null};
            ChatWorld.io(() -> stored[0] = LztDB.getInstance().groupInfoDao().findMessageById("m-old", "u1"));
            return stored[0].flag == 1;
        });
    }
}
