package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.util.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The chat history pages (opened from the chat settings' records page) over the messages kept on this device. */
@RunWith(RobolectricTestRunner.class)
public class MessageHistoryActivityTest {
    private ChatWorld world;
    private ActivityController<MessageHistoryActivity> controller;

    @Before
    public void setUp() throws Exception {
        world = new ChatWorld();
        world.login("u1");
        long may3 = DateUtil.parseDate("2026-05-03 09:30:00").getTime();
        long may4 = DateUtil.parseDate("2026-05-04 10:00:00").getTime();
        store("m1", "u2", 5001, "{\"text\":\"三号的消息\"}", may3);
        store("m2", "u1", 5001, "{\"text\":\"我在三号回复\"}", may3 + 60000);
        store("m3", "u2", 5001, "{\"text\":\"四号的消息\"}", may4);
        store("m4", "u2", 5003, "{\"name\":\"预算表.xlsx\",\"size\":2048,\"url\":\"/dsapi/v1.0/files/f1\"}", may4 + 1000);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    private void store(String id, String from, int code, String body, long ts) {
        MessageEntity m = new MessageEntity();
        m.id = id;
        m.tlk = "u1_u2";
        m.ownerId = "u1";
        m.fromUid = from;
        m.fromDevid = "dev-" + from;
        m.toUid = from.equals("u1") ? "u2" : "u1";
        m.code = code;
        m.body = body;
        m.ts = ts;
        m.seq = ts / 1000;
        m.sendState = 3;
        ChatWorld.io(() -> LztDB.getInstance().groupInfoDao().insertMessage(m).blockingAwait());
    }

    private MessageHistoryActivity open(String msgType, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageHistoryActivity.class)
                .putExtra("tlkId", "u1_u2").putExtra("msgType", msgType);
        if (key != null) {
            intent.putExtra(key, value);
        }
        controller = Robolectric.buildActivity(MessageHistoryActivity.class, intent).setup();
        return controller.get();
    }

    /** The day picked in the calendar lists that day's texts only. */
    @Test
    public void browseByDate() {
        MessageHistoryActivity page = open("date", "date", "2026-05-03");
        ChatWorld.await(() -> ChatWorld.shows(page.binding.getRoot(), "三号的消息") && ChatWorld.shows(page.binding.getRoot(), "我在三号回复"));
        assertFalse(ChatWorld.shows(page.binding.getRoot(), "四号的消息"));
    }

    /** A member's history lists only what that member wrote. */
    @Test
    public void browseByMember() {
        MessageHistoryActivity page = open("mem", "from", "u2");
        ChatWorld.await(() -> ChatWorld.shows(page.binding.getRoot(), "三号的消息") && ChatWorld.shows(page.binding.getRoot(), "四号的消息"));
        assertFalse(ChatWorld.shows(page.binding.getRoot(), "我在三号回复"));
    }

    /** The files page lists the chat's files with their size. */
    @Test
    public void browseFiles() {
        MessageHistoryActivity page = open("file", null, null);
        ChatWorld.await(() -> ChatWorld.shows(page.binding.getRoot(), "预算表.xlsx"));
        assertTrue(ChatWorld.shows(page.binding.getRoot(), "2.00K"));
        assertFalse(ChatWorld.shows(page.binding.getRoot(), "三号的消息"));
    }
}
