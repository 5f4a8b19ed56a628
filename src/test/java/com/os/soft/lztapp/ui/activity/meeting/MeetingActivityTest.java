package com.os.soft.lztapp.ui.activity.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.util.VoipUtil;
import com.os.soft.lztapp.ui.activity.ChatActivity;
import com.os.soft.lztapp.ui.activity.ChatWorld;
import com.os.soft.lztapp.ui.activity.GroupSelectActivity;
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
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util2.WebSocketManager;

/** An incoming call rings on the meeting screen; the callee answers (and later hangs up) or refuses it. Hosting a group call. */
@RunWith(RobolectricTestRunner.class)
public class MeetingActivityTest {
    private ChatWorld world;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        world = new ChatWorld();
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy();
            WebSocketManager.getInstance().destroy();
        }
        // a finished call screen is not destroyed here, so the call state its onDestroy clears is cleared as the app does
        VoipUtil.getInstance().callCancel();
        VoipUtil.getInstance().stopMeeting();
    }

    /** The last message of the code that the IM service holds. */
    private Map<String, Object> message(int code) {
        Map<String, Object> last = null;
        for (Map<String, Object> m : world.messages()) {
            if (Integer.valueOf(code).equals(m.get("code"))) {
                last = m;
            }
        }
        return last;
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
        world.login("u1");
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

        // Hanging up a connected 1:1 call closes it for both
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

    /** A 1:1 call from the newer call screen closes when the callee's busy answer is passed on as a broadcast. */
    @Test
    public void newCallScreenClosesWhenTheCalleeIsBusy() {
        NMeetingActivity screen = newCall(new java.util.ArrayList<>(), 0, 0).get();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(NMeetingActivity.BORCADCAST_ACTION_BUSY));
        ChatWorld.await(screen::isFinishing);
    }

    /** On the newer call screen the mic button mutes and unmutes the mic, and the connected call's clock leaves it so. */
    @Test
    public void newCallScreenMicFollowsItsButton() {
        ActivityController<NMeetingActivity> call = newCall(new java.util.ArrayList<>(), 1, 0);
        View root = call.get().getWindow().getDecorView();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(NMeetingActivity.BORCADCAST_ACTION_ACEPT));
        // the call's clock has ticked
        ChatWorld.await(() -> ChatWorld.shows(root, "00:0"));
        assertTrue(!NemoSDK.getInstance().isMicMuted());
        tap(root, "麦克风已开");
        assertTrue(NemoSDK.getInstance().isMicMuted());
        tap(root, "麦克风已关闭");
        assertTrue(!NemoSDK.getInstance().isMicMuted());
        call.pause().stop().destroy();
    }

    /** The host of a group call hears one member refuse and hangs up before the grid is redrawn a second later. */
    @Test
    public void hostHangsUpRightAfterAGroupMemberRefuses() {
        world.login("u1");
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        VoipUtil.getInstance().startMeetingWithID(main, Arrays.asList("u1", "u2", "u3"), 0, 1, "90000777", "G1");
        ActivityController<MeetingActivity> call = Robolectric.buildActivity(MeetingActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup();
        MeetingActivity screen = call.get();
        ChatWorld.await(() -> screen.findViewById(screen.iconids[2]) != null);
        main.sendBroadcast(new Intent(MeetingActivity.BORCADCAST_ACTION_REJECT).putExtra("from", "u3"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        tap(screen.getWindow().getDecorView(), "取消");
        assertTrue(screen.isFinishing());
        call.pause().stop().destroy();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The newer call screen's group call: its one invitee refuses and the caller hangs up before the grid is redrawn. */
    @Test
    public void newCallScreenHangsUpRightAfterTheInviteeRefuses() {
        ActivityController<NMeetingActivity> call = newCall(new java.util.ArrayList<>(Arrays.asList(member("u2"))), 0, 1);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(NMeetingActivity.BORCADCAST_ACTION_REJECT).putExtra("from", "u2"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        tap(call.get().getWindow().getDecorView(), "取消");
        call.pause().stop().destroy();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** u1 calls these invitees from the newer call screen (1 video, 0 audio; type 1 a group, 0 u2 alone). */
    private ActivityController<NMeetingActivity> newCall(List<UserBean> invitees, int callType, int type) {
        app.util2.PrefsUtils.prefs = null; // this run's settings, not the cached ones whose last call time would refuse this one
        world.login("u1");
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        NMeetingActivity.startMeeting(main, invitees, callType, type, "90000777", type == 1 ? "G1" : "u2");
        return Robolectric.buildActivity(NMeetingActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup();
    }

    private static UserBean member(String uuid) {
        UserBean m = new UserBean();
        m.setPersonUuid(uuid);
        return m;
    }

    /** The caller leaves the app briefly while it rings and again in the call: the call's clock runs and hanging up ends it for both. */
    @Test
    public void newCallScreenKeepsTheCallOverABriefLeave() {
        ActivityController<NMeetingActivity> call = newCall(new java.util.ArrayList<>(), 1, 0);
        View root = call.get().getWindow().getDecorView();
        call.pause().stop().start().resume();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(NMeetingActivity.BORCADCAST_ACTION_ACEPT));
        ChatWorld.await(() -> ChatWorld.shows(root, "00:0"));
        call.pause().stop().start().resume();
        tap(root, "取消");
        ChatWorld.await(() -> message(6004) != null);
        call.pause().stop().destroy();
    }

    /** A group video call's member refuses while the engine still lists their stream: the grid is redrawn without them. */
    @Test
    public void newCallScreenRedrawsTheGridWhenAMemberWithAStreamRefuses() {
        NemoSDK.getInstance().requestCamera();
        String streamer = String.valueOf(NemoSDK.getInstance().getUserId()); // the engine's one stream is listed under this id
        ActivityController<NMeetingActivity> call = newCall(new java.util.ArrayList<>(Arrays.asList(member(streamer))), 1, 1);
        call.get().showPerson(new java.util.ArrayList<>(NMeetingActivity.toUserList));
        View root = call.get().getWindow().getDecorView();
        assertNotNull(root.findViewWithTag(streamer));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(NMeetingActivity.BORCADCAST_ACTION_REJECT).putExtra("from", streamer));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(root.findViewWithTag(streamer));
        call.pause().stop().destroy();
    }

    /** A group call of eleven members on the newer call screen: each has a picture cell. */
    @Test
    public void newCallScreenShowsAGroupOfEleven() {
        ActivityController<NMeetingActivity> call = newCall(new java.util.ArrayList<>(), 0, 1);
        List<UserBean> members = new java.util.ArrayList<>();
        for (int i = 0; i < 11; i++) {
            members.add(member("m" + i));
        }
        call.get().showPerson(members);
        assertNotNull(call.get().getWindow().getDecorView().findViewWithTag("m10"));
        call.pause().stop().destroy();
    }

    /**
     * Signed in by account and password, the host of a group chat taps a call record there (the group's call
     * buttons are hidden) and picks members for a video meeting; the room
     * is made and the call message, coming back to this device, opens the meeting screen, which joins the room once a
     * member answers; then the host leaves.
     */
    @Test
    public void hostsGroupMeetingFromAGroupChat() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        main = world.signIn("u1");
        world.server.table("im_groups").add(ChatWorld.row("uid", "G1", "owner", "u1", "props", ChatWorld.row("name", "项目组"),
                "mprops", ChatWorld.row(), "members", new CopyOnWriteArrayList<>(Arrays.asList("u1", "u2", "u3"))));

        // li si's video call to wang wu in the group, which li si cancels, leaves its record in the group chat
        world.postAs("u2", "/api/v1.0/meeting/call", "{\"id\":\"c1\",\"from\":{\"uid\":\"u2\",\"devId\":\"dev-u2\"},\"to\":{\"uid\":\"G1\"},"
                + "\"type\":1,\"code\":6001,\"body\":{\"meetingId\":\"90000888\",\"members\":[\"u2\",\"u3\"],\"callType\":1}}");
        ChatWorld.await(() -> ChatWorld.stored("c1", "u1") != null);
        world.postAs("u2", "/api/v1.0/meeting/cancel", "{\"id\":\"c2\",\"from\":{\"uid\":\"u2\",\"devId\":\"dev-u2\"},\"to\":{\"uid\":\"G1\"},"
                + "\"type\":1,\"code\":6003,\"body\":{\"meetingId\":\"90000888\"}}");
        // both are on this device before the chat opens: the 6003 record's word comes from the 6001 converted before it
        ChatWorld.await(() -> ChatWorld.stored("c2", "u1") != null);

        TlkInfo tlk = new TlkInfo();
        tlk.tlkId = "G1";
        tlk.targetId = "G1";
        tlk.chatType = 1;
        tlk.name = "项目组";
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(main.get(), ChatActivity.class).putExtra("tlk_info", tlk.toString())).setup().get();
        View chatRoot = chat.getWindow().getDecorView();
        // the group chat's call buttons stay hidden; its way in is tapping the call record
        assertTrue(!chat.pageBinding.inputPanel.binding.imgVideo.isShown());
        ChatWorld.await(() -> ChatWorld.shows(chatRoot, "视频通话取消"));
        Intent[] next = {null};
        // the record's bubble, tapped until the group is known
        ChatWorld.await(() -> {
            ChatWorld.tap(chatRoot, "视频通话取消");
            return (next[0] = Shadows.shadowOf(chat).getNextStartedActivity()) != null;
        });
        assertEquals(GroupSelectActivity.class.getName(), next[0].getComponent().getClassName());
        GroupSelectActivity picker = Robolectric.buildActivity(GroupSelectActivity.class, next[0]).setup().get();
        View pick = picker.getWindow().getDecorView();
        ChatWorld.await(() -> ChatWorld.shows(pick, "李四"));
        ChatWorld.tap(pick, "李四");
        ChatWorld.tap(pick, "确定");

        // the room is made and the call message goes to the group; it comes back to this device, which opens the meeting
        ChatWorld.await(() -> (next[0] = Shadows.shadowOf(main.get()).getNextStartedActivity()) != null);
        assertEquals(MeetingActivity.class.getName(), next[0].getComponent().getClassName());
        Map<String, Object> call = message(6001);
        assertTrue(((List<?>) call.get("audience")).containsAll(Arrays.asList("u1", "u2", "u3")));
        String meetingId = (String) new com.google.gson.Gson().fromJson(body(call), Map.class).get("meetingId");
        MeetingActivity screen = Robolectric.buildActivity(MeetingActivity.class, next[0]).setup().get();
        View root = screen.getWindow().getDecorView();
        // a picture cell for li si and the host
        ChatWorld.await(() -> find(root, "等待接听") != null && screen.findViewById(screen.iconids[1]) != null);
        assertNull(NemoSDK.getInstance().getMeetingNumber());

        // li si answers; the main screen passes the answer on half a second later
        world.postAs("u2", "/api/v1.0/meeting/reply", "{\"from\":{\"uid\":\"u2\",\"devId\":\"dev-u2\"},\"to\":{\"uid\":\"G1\"},"
                + "\"type\":1,\"code\":6002,\"body\":{\"meetingId\":\"" + meetingId + "\",\"replyType\":0}}");
        ChatWorld.await(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return meetingId.equals(NemoSDK.getInstance().getMeetingNumber()) && find(root, "麦克风已开") != null;
        });

        tap(root, "取消");
        ChatWorld.await(screen::isFinishing);
        assertNull(NemoSDK.getInstance().getMeetingNumber());
    }
}
