package com.os.soft.lztapp.ui.activity.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.CookieManager;

import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.ui.activity.ChatActivity;
import com.os.soft.lztapp.ui.activity.ChatWorld;
import com.os.soft.lztapp.ui.activity.WebViewActivity;
import com.os.soft.lztapp.ui.fragment.WebViewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** A video-meeting invitation card opens the video-meeting web app on that meeting, signed in. */
@RunWith(RobolectricTestRunner.class)
public class VideoMeetingWebAppTest {
    private ChatWorld world;
    private ActivityController<ChatActivity> controller;

    @Before
    public void setUp() throws Exception {
        world = new ChatWorld();
        world.login("u1");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void invitationCardOpensTheMeetingPage() {
        MessageEntity card = new MessageEntity();
        card.id = "m-meet";
        card.tlk = "SYSTEM-MEETING";
        card.ownerId = "u1";
        card.fromUid = "SYSTEM-MEETING";
        card.fromDevid = "dev-SYSTEM-MEETING";
        card.toUid = "u1";
        card.code = 5007;
        card.ts = 5000;
        card.seq = 5000;
        card.sendState = 3;
        card.body = "{\"meetingId\":\"M7\",\"meetingName\":\"季度总结会\",\"meetingNumber\":\"900100\",\"creatorName\":\"王五\","
                + "\"startTime\":1780000000000,\"endTime\":1780003600000,\"meetingCardStatus\":\"conferenceAccept\"}";
        ChatWorld.io(() -> LztDB.getInstance().groupInfoDao().insertMessage(card).blockingAwait());
        TlkInfo tlk = new TlkInfo();
        tlk.tlkId = "SYSTEM-MEETING";
        tlk.targetId = "SYSTEM-MEETING";
        tlk.chatType = 0;
        tlk.name = "会议助手";
        controller = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("tlk_info", tlk.toString())).setup();
        ChatActivity chat = controller.get();
        ChatWorld.await(() -> ChatWorld.shows(chat.pageBinding.msgRecyclerView, "季度总结会"));

        chat.pageBinding.msgRecyclerView.getChildAt(0).performClick();
        Intent open = Shadows.shadowOf(chat).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebViewFragment web = (WebViewFragment) page.getSupportFragmentManager().getFragments().get(0);
        String url = Shadows.shadowOf(web.webView).getLastLoadedUrl();
        // the meeting web app's page for that meeting, on this machine, with the sign-in cookie
        assertEquals(world.server.base() + "/#/middle-page?id=M7", url);
        String cookies = CookieManager.getInstance().getCookie(url);
        assertTrue(cookies, cookies.contains("dlywxt-token=tok-u1"));
    }
}
