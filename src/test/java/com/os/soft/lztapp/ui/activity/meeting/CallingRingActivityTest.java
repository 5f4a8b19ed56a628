package com.os.soft.lztapp.ui.activity.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.os.soft.lztapp.core.util.VoipUtil;
import com.os.soft.lztapp.ui.activity.ChatWorld;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** F5: a video-meeting invite rings for 30 seconds; it can be refused (the founder hears it) or answered (the meeting screen opens). */
@RunWith(RobolectricTestRunner.class)
public class CallingRingActivityTest {
    private ChatWorld world;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        world = new ChatWorld();
        world.login("u1");
        main = Robolectric.buildActivity(Activity.class).setup().get();
        VoipUtil.getInstance().init(main);
    }

    @After
    public void tearDown() {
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

    /** What MainActivity does with a video-meeting invite (ChatHandleMessageLogic's inviteMe). */
    private CallingRingActivity ring() {
        VoipUtil.getInstance().videoMeetingCall(main, "90000888", "周例会", "李四", "u2", true, "", "0");
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(CallingRingActivity.class.getName(), next.getComponent().getClassName());
        CallingRingActivity screen = Robolectric.buildActivity(CallingRingActivity.class, next).setup().get();
        assertTrue(find(screen.getWindow().getDecorView(), "李四") != null);
        return screen;
    }

    @Test
    public void unansweredInviteStopsAfterThirtySeconds() {
        CallingRingActivity screen = ring();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(screen.isFinishing());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusedInviteTellsTheFounder() {
        CallingRingActivity screen = ring();
        tap(screen.getWindow().getDecorView(), "取消");
        ChatWorld.await(() -> message(6102) != null && screen.isFinishing());
        Map<String, Object> refusal = message(6102);
        assertTrue(((List<?>) refusal.get("audience")).contains("u2"));
        assertTrue(String.valueOf(refusal.get("body")).contains("90000888"));
    }

    @Test
    public void answeredInviteOpensTheMeeting() {
        CallingRingActivity screen = ring();
        tap(screen.getWindow().getDecorView(), "接听");
        Intent meeting = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(MeetingActivity.class.getName(), meeting.getComponent().getClassName());
        // the ring screen leaves half a second after the meeting screen has taken over
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ChatWorld.await(() -> message(6101) != null && screen.isFinishing());
        // the other devices of this user stop ringing for the same meeting
        assertTrue(((List<?>) message(6101).get("audience")).contains("u1"));
    }
}
