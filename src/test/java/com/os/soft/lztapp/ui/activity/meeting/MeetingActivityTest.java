package com.os.soft.lztapp.ui.activity.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.os.soft.lztapp.core.util.VoipUtil;
import com.os.soft.lztapp.ui.activity.ChatWorld;
import com.valvirex.sdk.otf.NemoSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** F2, F4: an incoming call rings on the meeting screen; the callee answers (and later hangs up) or refuses it. */
@RunWith(RobolectricTestRunner.class)
public class MeetingActivityTest {
    private ChatWorld world;

    @Before
    public void setUp() throws Exception {
        world = new ChatWorld();
        world.login("u1");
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

    /** Taps the round button above a control's label. */
    private static void tap(View root, String label) {
        View text = find(root, label);
        assertNotNull("no control " + label, text);
        ((ViewGroup) text.getParent()).getChildAt(0).performClick();
    }

    /** What MainActivity does when li si calls this user (ChatHandleMessageLogic's onMeetingCallMe). */
    private MeetingActivity ring() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        VoipUtil.getInstance().init(main);
        VoipUtil.getInstance().startCallWithID(main, Arrays.asList("u2", "u1"), 0, 0, "90000777", "u2");
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MeetingActivity.class.getName(), next.getComponent().getClassName());
        MeetingActivity screen = Robolectric.buildActivity(MeetingActivity.class, next).setup().get();
        View root = screen.getWindow().getDecorView();
        ChatWorld.await(() -> find(root, "李四") != null && find(root, "接听") != null);
        return screen;
    }

    private static String body(Map<String, Object> m) {
        return String.valueOf(m.get("body"));
    }

    @Test
    public void answersThenHangsUp() {
        MeetingActivity screen = ring();
        View root = screen.getWindow().getDecorView();
        tap(root, "接听");
        // the caller hears the answer and this device joins the meeting: the call controls replace the answer button
        ChatWorld.await(() -> message(6002) != null && find(root, "麦克风已开") != null && find(root, "接听") == null);
        Map<String, Object> reply = message(6002);
        assertTrue(((List<?>) reply.get("audience")).contains("u2"));
        assertTrue(body(reply).contains("90000777") && body(reply).contains("\"replyType\":0"));

        // F4: hanging up a connected 1:1 call closes it for both
        tap(root, "取消");
        ChatWorld.await(() -> message(6004) != null && screen.isFinishing());
        assertTrue(body(message(6004)).contains("90000777"));
    }

    @Test
    public void refusesIncomingCall() {
        MeetingActivity screen = ring();
        tap(screen.getWindow().getDecorView(), "取消");
        ChatWorld.await(() -> message(6002) != null && screen.isFinishing());
        assertTrue(body(message(6002)).contains("\"replyType\":1"));
    }

    /** F3, F4: the host of a group video meeting joins the meeting room once a member answers, then leaves it. */
    @Test
    public void hostsGroupMeetingOnceAMemberAnswers() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        VoipUtil.getInstance().init(main);
        // what MainActivity does when this device's own group call comes back from the IM server
        VoipUtil.getInstance().startMeetingWithID(main, Arrays.asList("u2", "u3", "u1"), 1, 1, "90000999", "G1");
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        MeetingActivity screen = Robolectric.buildActivity(MeetingActivity.class, next).setup().get();
        View root = screen.getWindow().getDecorView();
        // a picture cell for each of the three members
        ChatWorld.await(() -> find(root, "等待接听") != null && screen.findViewById(screen.iconids[2]) != null);
        assertNull(NemoSDK.getInstance().getMeetingNumber());

        // li si answers: MainActivity passes the reply on as the "accept" broadcast
        main.sendBroadcast(new Intent(MeetingActivity.BORCADCAST_ACTION_ACEPT).putExtra("from", "u2").putExtra("fromDevid", "dev-u2"));
        ChatWorld.await(() -> "90000999".equals(NemoSDK.getInstance().getMeetingNumber()) && find(root, "麦克风已开") != null);

        tap(root, "取消");
        ChatWorld.await(screen::isFinishing);
        assertNull(NemoSDK.getInstance().getMeetingNumber());
    }
}
