package com.os.soft.lztapp.ui.activity.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.os.soft.lztapp.core.util.VoipUtil;
import com.os.soft.lztapp.ui.activity.ChatWorld;
import com.os.soft.lztapp.ui.activity.MainActivity;
import com.valvirex.sdk.otf.NemoSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.util2.WebSocketManager;

/**
 * A video-meeting invite reaching the signed-in main screen rings for 30 seconds; it can be refused (the founder
 * hears it) or answered (this device enters the meeting).
 */
@RunWith(RobolectricTestRunner.class)
public class CallingRingActivityTest {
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

    private static void tap(View root, String label) {
        ((ViewGroup) find(root, label).getParent()).getChildAt(0).performClick();
    }

    /** li si invites this user to video meeting 90000888 (the meeting service's message through the IM service). */
    private CallingRingActivity ring() throws Exception {
        world.postAs("u2", "/api/v1.0/meeting/v2/general", "{\"from\":{\"uid\":\"u2\",\"devId\":\"dev-u2\"},\"to\":{\"uid\":\"u1\"},"
                + "\"type\":0,\"code\":6100,\"body\":{\"meetingId\":\"90000888\",\"callerName\":\"李四\",\"inviteTc\":\"周例会\","
                + "\"founder\":\"u2\"}}");
        Intent[] started = {null};
        ChatWorld.await(() -> (started[0] = Shadows.shadowOf(main.get()).getNextStartedActivity()) != null);
        Intent next = started[0];
        assertEquals(CallingRingActivity.class.getName(), next.getComponent().getClassName());
        CallingRingActivity screen = Robolectric.buildActivity(CallingRingActivity.class, next).setup().get();
        assertTrue(find(screen.getWindow().getDecorView(), "李四") != null);
        return screen;
    }

    @Test
    public void unansweredInviteStopsAfterThirtySeconds() throws Exception {
        CallingRingActivity screen = ring();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(screen.isFinishing());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusedInviteTellsTheFounder() throws Exception {
        CallingRingActivity screen = ring();
        tap(screen.getWindow().getDecorView(), "取消");
        ChatWorld.await(() -> message(6102) != null && screen.isFinishing());
        Map<String, Object> refusal = message(6102);
        assertTrue(((List<?>) refusal.get("audience")).contains("u2"));
        assertTrue(String.valueOf(refusal.get("body")).contains("90000888"));
    }

    @Test
    public void answeredInviteJoinsTheMeeting() throws Exception {
        CallingRingActivity screen = ring();
        tap(screen.getWindow().getDecorView(), "接听");
        Intent meeting = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(MeetingActivity.class.getName(), meeting.getComponent().getClassName());
        // the meeting screen puts this device into meeting 90000888 (nobody else is to answer)
        MeetingActivity room = Robolectric.buildActivity(MeetingActivity.class, meeting).setup().get();
        View root = room.getWindow().getDecorView();
        ChatWorld.await(() -> "90000888".equals(NemoSDK.getInstance().getMeetingNumber()) && find(root, "麦克风已开") != null);
        // the ring screen leaves half a second after the meeting screen has taken over
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ChatWorld.await(() -> message(6101) != null && screen.isFinishing());
        // the other devices of this user stop ringing for the same meeting
        assertTrue(((List<?>) message(6101).get("audience")).contains("u1"));
    }
}
