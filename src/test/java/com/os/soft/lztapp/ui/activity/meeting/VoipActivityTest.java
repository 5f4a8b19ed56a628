package com.os.soft.lztapp.ui.activity.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.os.soft.lztapp.core.util.VoipUtil;
import com.os.soft.lztapp.ui.activity.ChatActivity;
import com.os.soft.lztapp.ui.activity.ChatWorld;
import com.os.soft.lztapp.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util2.WebSocketManager;
import stubs.server.StandInServer;

/**
 * Signed in (the main screen running), a voice call from a 1:1 chat rings the other user through the IM server
 * and opens one call screen; the caller cancels it.
 */
@RunWith(RobolectricTestRunner.class)
public class VoipActivityTest {
    private ChatWorld world;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        world = new ChatWorld();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        main = world.signIn("u1");
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        WebSocketManager.getInstance().destroy();
        // a finished call screen is not destroyed here, so the call state its onDestroy clears is cleared as the app does
        VoipUtil.getInstance().callCancel();
        VoipUtil.getInstance().stopMeeting();
    }

    private Map<String, Object> message(int code) {
        for (Map<String, Object> m : world.messages()) {
            if (Integer.valueOf(code).equals(m.get("code"))) {
                return m;
            }
        }
        return null;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    @Test
    public void voiceCallFromChatRingsAndIsCancelled() {
        // the IM service answers the call late (as a slow network may): the call message's echo reaches the main screen
        // before the chat has the answer it stores its copy with
        world.server.on("POST", "/api/v1.0/meeting/call", r -> {
            okhttp3.Request same = new okhttp3.Request.Builder().url(world.server.base() + "/api/v1.0/meeting/v2/general")
                    .post(okhttp3.RequestBody.create(r.body, okhttp3.MediaType.parse("application/json"))).build();
            try (okhttp3.Response stored = new okhttp3.OkHttpClient().newCall(same).execute()) {
                String answer = stored.body().string();
                Thread.sleep(1500);
                return answer;
            }
        });
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, world.privateChat("u1", "u2", "李四")).setup().get();
        // the voice-call button of the chat's input panel
        chat.pageBinding.inputPanel.binding.imgAudio.performClick();
        // every screen the app opens (the chat's call screen, and any the main screen opens for the returning call message)
        List<Intent> opened = new ArrayList<>();
        ChatWorld.await(() -> {
            for (Intent next; (next = Shadows.shadowOf(chat).getNextStartedActivity()) != null; ) {
                opened.add(next);
            }
            return !opened.isEmpty() && message(6001) != null;
        });
        Intent[] started = {opened.get(0)};

        StandInServer server = world.server;
        assertEquals(1, server.table("meeting_rooms").size());
        String room = (String) server.table("meeting_rooms").get(0).get("meetingNumber");
        Map<String, Object> call = message(6001);
        assertTrue(((java.util.List<?>) call.get("audience")).contains("u2"));
        assertTrue(String.valueOf(call.get("body")).contains(room));
        // the call message also comes back to this device's main screen, which opens no second call screen
        long settled = System.currentTimeMillis() + 1000;
        ChatWorld.await(() -> {
            for (Intent next; (next = Shadows.shadowOf(main.get()).getNextStartedActivity()) != null; ) {
                opened.add(next);
            }
            return System.currentTimeMillis() > settled;
        });
        assertEquals(1, opened.size());
        assertEquals(VoipActivity.class.getName(), started[0].getComponent().getClassName());

        Activity voip = Robolectric.buildActivity(VoipActivity.class, started[0]).setup().get();
        View root = voip.getWindow().getDecorView();
        ChatWorld.await(() -> find(root, "李四") != null && find(root, "等待对方接受邀请") != null);

        // The caller hangs up before the other side answers: the call is cancelled for both
        View off = find(root, "取消");
        ((ViewGroup) off.getParent()).getChildAt(0).performClick();
        ChatWorld.await(() -> message(6003) != null && voip.isFinishing());
        Map<String, Object> cancel = message(6003);
        assertTrue(((java.util.List<?>) cancel.get("audience")).contains("u2"));
        assertTrue(String.valueOf(cancel.get("body")).contains(room));
    }
}
