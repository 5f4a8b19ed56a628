package com.selnedex.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.media.AudioManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.selnedex.ModuleRun;
import com.selnedex.R;
import com.selnedex.common.livedata.ConferenceLiveData;
import com.selnedex.common.network.rsp.conference.ConferenceListRsp;
import com.selnedex.common.network.rsp.conference.ConferenceTerminalBean;
import com.selnedex.common.business.message.event.OnCallingEvent;
import com.selnedex.common.utils.ConversationHelper;
import com.selnedex.common.livedata.SelectGroupChatLiveData;
import com.selnedex.common.network.bean.Department;
import com.selnedex.common.widget.bar.TitleBarView;
import com.selnedex.common.business.message.AvChatService;
import com.selnedex.common.databinding.DialogBottomActionBinding;
import com.selnedex.databinding.ActivityConferenceBinding;
import com.selnedex.databinding.ItemConferenceBinding;
import com.selnedex.databinding.ItemConferenceTerminalBinding;
import com.selnedex.databinding.ActivityJoinMeetingBinding;
import com.dalsabex.xmessage.XmsgSdk;
import com.selnedex.meeting.book.BookMeetingActivity;
import com.selnedex.meeting.conference.ConferenceActivity;
import com.selnedex.meeting.conference.ConferenceNoteActivity;
import com.selnedex.meeting.conference.InviteConferenceActivity;
import com.selnedex.meeting.conference.fragment.ConferenceTerminalAdapter;
import com.selnedex.meeting.conference.fragment.MemberManageFragment;
import com.selnedex.meeting.detail.MeetingDetailActivity;
import com.selnedex.meeting.entrance.MeetingActivity;
import com.selnedex.meeting.fast.FastMeetingActivity;
import com.selnedex.meeting.join.JoinMeetingActivity;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The module's conferences, opened by their routes after the module's login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class ConferenceTest {
    private ModuleRun run;

    @Before
    public void setUp() throws Exception {
        run = new ModuleRun();
        run.user("alice", "Alice", "13800000001", null);
        run.user("bob", "Bob", "13800000002", null);
        run.login("alice");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        ConferenceLiveData.getInstance().endConference();
        AvChatService.Companion.setOnConversion(false);
        SelectGroupChatLiveData.getInstance().clear();
        ModuleRun.idle(); // the selection is posted to the main looper: deliver it before the looper is reset
        run.stop();
    }

    /** An ongoing conference Bob holds, with Alice among its terminals (not yet connected). */
    private Map<String, Object> bobsConference(String number, String title) {
        List<Object> terminals = new ArrayList<>();
        terminals.add(terminal("bob", "Bob", "CONNECTED"));
        terminals.add(terminal("alice", "Alice", "CONNECTING"));
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("conferenceId", "conf-" + number);
        c.put("number", number);
        c.put("creator", "bob");
        c.put("chairman", "bob");
        c.put("chairmanName", "Bob");
        c.put("type", "FAST");
        c.put("status", "ONGOING");
        c.put("attachIndexCode", "");
        c.put("title", title);
        c.put("content", "");
        c.put("startTime", "2026-12-17T04:00:00.000+00:00");
        c.put("endTime", "2099-12-17T05:00:00.000+00:00");
        c.put("durationTime", 60);
        c.put("memberCount", 8);
        c.put("mode", "VIDEO");
        c.put("meetingContent", "");
        c.put("conferenceServerId", "media-server-1");
        c.put("terminals", terminals);
        run.server.table("xmsg_conferences").add(c);
        return c;
    }

    private static Map<String, Object> terminal(String id, String name, String status) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("terminalId", id);
        t.put("name", name);
        t.put("connectedStatus", status);
        t.put("audioInputDisabled", false);
        t.put("videoInputDisabled", false);
        return t;
    }

    /** The latest toast's text (utilcode's ToastUtils shows it in its own text view). */
    private static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast() : text(toast.getView());
    }

    private static String text(android.view.View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String t = text(((android.view.ViewGroup) view).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static String status(Map<String, Object> conference, String terminalId) {
        for (Object t : (List<Object>) conference.get("terminals")) {
            if (terminalId.equals(((Map<String, Object>) t).get("terminalId"))) {
                return String.valueOf(((Map<String, Object>) t).get("connectedStatus"));
            }
        }
        return null;
    }

    /** The conference home lists the ongoing conferences Alice takes part in; tapping one joins it. */
    @Test
    @SuppressWarnings("unchecked")
    public void ongoingConferencesAreListedAndOneIsJoined() {
        Map<String, Object> weekly = bobsConference("800123", "Weekly review");
        Map<String, Object> other = bobsConference("800124", "Other team");
        ((List<Object>) other.get("terminals")).remove(1);
        MeetingActivity home = run.open("/xmessage/meeting/home", MeetingActivity.class, null);
        RecyclerView list = home.findViewById(R.id.meeting_list);
        ModuleRun.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        ItemConferenceBinding row = DataBindingUtil.getBinding(list.getChildAt(0));
        row.executePendingBindings();
        assertEquals("Weekly review", row.tvTitle.getText().toString());

        list.getChildAt(0).performClick();
        ModuleRun.await(() -> "CONNECTED".equals(status(weekly, "alice")));
        assertEquals("800123", ConferenceLiveData.getInstance().getCurConferenceData().getNumber());
    }

    /** Joining by number: an unknown number shows the platform's answer; a known one connects Alice. */
    @Test
    public void joinByNumberShowsTheServersErrorForAnUnknownNumber() {
        Map<String, Object> weekly = bobsConference("800123", "Weekly review");
        JoinMeetingActivity join = run.open("/xmessage/meeting/join", JoinMeetingActivity.class, null);
        ((TextView) join.findViewById(R.id.edt_conference_number)).setText("800999");
        ShadowToast.reset();
        join.findViewById(R.id.tvJoinMeeting).performClick();
        ModuleRun.await(() -> toastText() != null);
        assertEquals("资源不存在", toastText());
        assertNull(ConferenceLiveData.getInstance().getCurConferenceData());
        assertEquals("CONNECTING", status(weekly, "alice"));
    }

    /** A quick meeting for the people of a department: the platform holds it with the chosen length and capacity, Alice in the chair. */
    @Test
    @SuppressWarnings("unchecked")
    public void quickMeetingIsCreatedForTheChosenMembers() {
        run.org("ops", "Operations", null);
        run.user("carol", "Carol", "13800000003", "ops");
        run.user("dave", "Dave", "13800000004", "ops");
        FastMeetingActivity fast = run.open("/xmessage/meeting/fast", FastMeetingActivity.class, null);
        fast.findViewById(R.id.rb_length_2).performClick();
        fast.findViewById(R.id.rb_hold_1).performClick();
        Department ops = new Department();
        ops.setCode("ops");
        ops.setName("Operations");
        ops.setUserTotalNum(2);
        SelectGroupChatLiveData.getInstance().addDept(ops);
        ModuleRun.idle();
        fast.findViewById(R.id.tvJoinMeeting).performClick();
        ModuleRun.await(fast::isFinishing);

        List<Map<String, Object>> conferences = run.server.table("xmsg_conferences");
        assertEquals(1, conferences.size());
        Map<String, Object> created = conferences.get(0);
        assertEquals("alice", created.get("chairman"));
        assertEquals("Alice 创建的临时会议", created.get("title"));
        assertEquals(90, created.get("durationTime"));
        assertEquals(16, created.get("memberCount"));
        assertEquals("CONNECTED", status(created, "alice"));
        assertEquals("CONNECTING", status(created, "carol"));
        assertEquals("CONNECTING", status(created, "dave"));
        assertEquals(3, ((List<Object>) created.get("terminals")).size());
        assertEquals(created.get("number"), ConferenceLiveData.getInstance().getCurConferenceData().getNumber());
    }

    /** A typed capacity above 32 is refused; creating then asks for a number instead of closing the app. */
    @Test
    public void quickMeetingWithARefusedCapacityIsNotCreated() {
        run.org("ops", "Operations", null);
        run.user("carol", "Carol", "13800000003", "ops");
        FastMeetingActivity fast = run.open("/xmessage/meeting/fast", FastMeetingActivity.class, null);
        fast.findViewById(R.id.rb_hold_more).performClick();
        com.selnedex.common.databinding.DialogBottomInputBinding hold = DataBindingUtil.getBinding(
                ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0));
        hold.edtInput.setText("40");
        hold.tvPositive.performClick();
        hold.tvNegative.performClick();
        Department ops = new Department();
        ops.setCode("ops");
        ops.setName("Operations");
        ops.setUserTotalNum(1);
        SelectGroupChatLiveData.getInstance().addDept(ops);
        ModuleRun.idle();
        ShadowToast.reset();
        fast.findViewById(R.id.tvJoinMeeting).performClick();
        ModuleRun.await(() -> toastText() != null);

        assertEquals("请输入数字", toastText());
        assertFalse(fast.isFinishing());
        assertEquals(0, run.server.table("xmsg_conferences").size());
    }

    private static String title(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.title_text)).getText().toString();
    }

    /** The conference home's "book" button opens the booking screen by its route. */
    @Test
    public void bookMeetingOpensFromTheHome() {
        MeetingActivity home = run.open("/xmessage/meeting/home", MeetingActivity.class, null);
        home.findViewById(R.id.tv_book_meeting).performClick();
        BookMeetingActivity book = run.next(home, BookMeetingActivity.class);
        assertEquals(book.getString(R.string.book_meeting), title(book));
    }

    /** The meeting details screen. */
    @Test
    public void meetingDetailsShow() {
        MeetingDetailActivity detail = Robolectric.buildActivity(MeetingDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeetingDetailActivity.class)).setup().get();
        assertEquals(detail.getString(R.string.meeting_detail), title(detail));
    }

    /** The minutes are uploaded to the conference; an empty note is refused before anything is sent. */
    @Test
    public void minutesAreWrittenAndUploaded() {
        Map<String, Object> weekly = bobsConference("800123", "Weekly review");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConferenceNoteActivity.class).putExtra("conferenceId", "conf-800123");
        ConferenceNoteActivity note = Robolectric.buildActivity(ConferenceNoteActivity.class, intent).setup().get();
        View finish = ((ViewGroup) note.findViewById(R.id.container_right)).getChildAt(0);
        ShadowToast.reset();
        finish.performClick();
        ModuleRun.idle();
        assertEquals(note.getString(R.string.please_input_conference_note), toastText());

        ((EditText) note.findViewById(R.id.edtNote)).setText("Ship on Friday; Bob writes the notes");
        finish.performClick();
        ModuleRun.await(note::isFinishing);
        assertEquals("Ship on Friday; Bob writes the notes", weekly.get("meetingContent"));
    }

    /** The system starts the chat service the module's login asked for: it registers with the SDK and signs in to the push. */
    private static void startChatService() {
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(AvChatService.class, service).create().startCommand(0, 1);
    }

    /** A request to the platform from its console (Bob's side of the conference). */
    private void platform(String path, String json) throws java.io.IOException {
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(run.server.base() + "/xmessage-cms/api/v1" + path)
                .post(okhttp3.RequestBody.create(json, okhttp3.MediaType.get("application/json"))).build()).execute()) {
            assertTrue(r.isSuccessful());
        }
    }

    /** Bob invites Alice: the platform rings her, the invitation names the conference, and answering connects her and opens it. */
    @Test
    @SuppressWarnings("unchecked")
    public void incomingInviteIsAnswered() throws Exception {
        Map<String, Object> weekly = bobsConference("800123", "Weekly review");
        ((List<Object>) weekly.get("terminals")).remove(1);
        startChatService();
        platform("/conference/control/invite", "{\"conferenceId\":\"conf-800123\",\"operatorId\":\"bob\",\"terminalIdList\":[\"alice\"]}");
        ModuleRun.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent ringing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InviteConferenceActivity.class.getName(), ringing.getComponent().getClassName());
        InviteConferenceActivity invite = Robolectric.buildActivity(InviteConferenceActivity.class, ringing).setup().get();
        assertEquals("Weekly review", ((TextView) invite.findViewById(R.id.tvInviteMsg)).getText().toString());
        assertEquals("CONNECTING", status(weekly, "alice"));

        invite.findViewById(R.id.ivAccept).performClick();
        ModuleRun.await(() -> "CONNECTED".equals(status(weekly, "alice")));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConferenceActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(invite.isFinishing());
    }

    /**
     * The chat service runs (the system started it at login); Alice joins Bob's conference from the conference home and
     * the platform's media server calls her terminal: the module answers and opens the conference screen.
     */
    private ActivityConferenceBinding joinAndOpen(Map<String, Object> conference) {
        startChatService();
        MeetingActivity home = run.open("/xmessage/meeting/home", MeetingActivity.class, null);
        RecyclerView list = home.findViewById(R.id.meeting_list);
        ModuleRun.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        ModuleRun.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && ConferenceActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("CONNECTED", status(conference, "alice"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ConferenceActivity screen = Robolectric.buildActivity(ConferenceActivity.class, started).setup().get();
        ModuleRun.await(() -> ConferenceLiveData.getInstance().getTerminals().size() == 2);
        return DataBindingUtil.findBinding(screen.findViewById(R.id.tvNumber));
    }

    /**
     * The conference screen shows the conference and loads its terminals from the platform; Alice mutes
     * her microphone and camera, and leaving disconnects her terminal on the platform.
     */
    @Test
    public void conferenceRunsAndAliceLeaves() {
        Map<String, Object> weekly = bobsConference("800123", "Weekly review");
        ActivityConferenceBinding screen = joinAndOpen(weekly);
        ConferenceActivity conference = (ConferenceActivity) screen.getRoot().getContext();
        assertEquals("Weekly review", screen.tvTitle.getText().toString());
        assertEquals("800123", screen.tvNumber.getText().toString());

        screen.layAudio.performClick();
        screen.layVideo.performClick();
        assertFalse(ConferenceLiveData.getInstance().isVoiceInput());
        assertFalse(XmsgSdk.getInstance().isEnableMic());
        assertFalse(ConferenceLiveData.getInstance().isVideoInput());

        screen.tvEnd.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ModuleRun.await(conference::isFinishing);
        assertEquals("DISCONNECTED", status(weekly, "alice"));
        assertEquals("CONNECTED", status(weekly, "bob"));
    }

    /** The platform hands Alice the chair: its push makes her the chairman, and she ends the conference for everyone. */
    @Test
    public void chairmanIsSetOnPush() throws Exception {
        Map<String, Object> weekly = bobsConference("800123", "Weekly review");
        ActivityConferenceBinding screen = joinAndOpen(weekly);
        ConferenceActivity conference = (ConferenceActivity) screen.getRoot().getContext();
        ModuleRun.await(() -> run.server.table("xmsg_push_clients").stream().anyMatch(c -> "alice".equals(c.get("user"))));
        ShadowToast.reset();
        platform("/conference/chairman", "{\"conferenceId\":\"conf-800123\",\"chairman\":\"alice\"}");
        ModuleRun.await(() -> toastText() != null);
        assertEquals("您已变更为当前会议主持人", toastText());
        assertEquals("alice", ConferenceLiveData.getInstance().getCurConferenceData().getChairman());
        assertEquals(conference.getString(R.string.end), screen.tvEnd.getText().toString());

        screen.tvEnd.performClick();
        android.app.Dialog exit = ShadowDialog.getLatestDialog();
        DialogBottomActionBinding actions = DataBindingUtil.findBinding(exit.findViewById(R.id.cancel_btn));
        actions.tvNegative.performClick();
        ModuleRun.await(conference::isFinishing);
        assertEquals("ENDED", weekly.get("status"));
    }

    /** The conference a map of the platform's holds, as the module keeps it for its screens. */
    private static ConferenceListRsp.ConferenceData data(Map<String, Object> conference) {
        return new Gson().fromJson(new Gson().toJson(conference), ConferenceListRsp.ConferenceData.class);
    }

    /** The conference screen opened while no conference is current closes instead of crashing. */
    @Test
    public void conferenceScreenWithoutAConferenceCloses() {
        try (ActivityController<ConferenceActivity> screen = Robolectric.buildActivity(ConferenceActivity.class).setup()) {
            assertTrue(screen.get().isFinishing());
        }
    }

    /** Camera and microphone denied for good on an invitation: the screen stays under the dialog that leads to the settings. */
    @Test
    @SuppressWarnings("unchecked")
    public void inviteDeniedForGoodKeepsTheScreenForTheSettingsDialog() throws Exception {
        ConferenceLiveData.getInstance().setCurConferenceData(data(bobsConference("800123", "Weekly review")));
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        try (ActivityController<InviteConferenceActivity> invite = Robolectric.buildActivity(InviteConferenceActivity.class).setup()) {
            invite.get().findViewById(R.id.ivAccept).performClick();
            Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity asking = Robolectric.buildActivity((Class<Activity>) Class.forName(ask.getComponent().getClassName()), ask).setup().get();
            asking.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new int[] {-1, -1});
            ModuleRun.idle();
            assertFalse(invite.get().isFinishing());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /** Camera and microphone denied (not for good) on an invitation: the invitation is refused, so the platform no longer rings Alice. */
    @Test
    @SuppressWarnings("unchecked")
    public void inviteDeniedIsRefused() throws Exception {
        Map<String, Object> weekly = bobsConference("800123", "Weekly review");
        ConferenceLiveData.getInstance().setCurConferenceData(data(weekly));
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // not for good: the system would still explain and ask again
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        try (ActivityController<InviteConferenceActivity> invite = Robolectric.buildActivity(InviteConferenceActivity.class).setup()) {
            invite.get().findViewById(R.id.ivAccept).performClick();
            Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity asking = Robolectric.buildActivity((Class<Activity>) Class.forName(ask.getComponent().getClassName()), ask).setup().get();
            asking.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new int[] {-1, -1});
            ModuleRun.await(() -> "DISCONNECTED".equals(status(weekly, "alice")));
            assertTrue(invite.get().isFinishing());
        }
    }

    /** The conference's member list, recreated with its screen (a rotation), is built again by the fragment manager. */
    @Test
    public void memberListComesBackAfterRecreation() {
        try (ActivityController<androidx.fragment.app.FragmentActivity> host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup()) {
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MemberManageFragment("")).commitNow();
            host.recreate();
            assertTrue(host.get().getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof MemberManageFragment);
        }
    }

    /** Bob hangs up an invitation before Alice answers: once its screen is gone she is free for other calls. */
    @Test
    public void hungUpInviteLeavesAliceFreeForCalls() {
        ConferenceLiveData.getInstance().setCurConferenceData(data(bobsConference("800123", "Weekly review")));
        ActivityController<InviteConferenceActivity> invite = Robolectric.buildActivity(InviteConferenceActivity.class).setup();
        EventBus.getDefault().post(new OnCallingEvent("call-1", "800123", 5, "0"));
        assertTrue(invite.get().isFinishing());
        invite.pause().stop().destroy();
        assertFalse(AvChatService.Companion.isOnConversion());
    }

    /** The chairman switches Bob's microphone off and the platform refuses: the switch works again and shows it on. */
    @Test
    @SuppressWarnings("unchecked")
    public void refusedMicrophoneSwitchWorksAgain() {
        Map<String, Object> gone = bobsConference("800125", "Gone");
        gone.put("chairman", ""); // the id the module reads as its own user's
        run.server.table("xmsg_conferences").clear();
        ConferenceLiveData.getInstance().setCurConferenceData(data(gone));
        ConferenceTerminalAdapter adapter = new ConferenceTerminalAdapter();
        Gson gson = new Gson();
        adapter.setList(Collections.singletonList(gson.fromJson(gson.toJson(((List<Object>) gone.get("terminals")).get(0)), ConferenceTerminalBean.class)));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        ItemConferenceTerminalBinding row = DataBindingUtil.getBinding(list.getChildAt(0));
        row.ivVoice.performClick();
        assertFalse(row.ivVoice.isEnabled());
        ModuleRun.await(row.ivVoice::isEnabled);
        assertTrue(row.ivVoice.isChecked());
    }

    /** Joining by number with the speaker switched off: the conference's sound goes to the earpiece. */
    @Test
    public void joinWithTheSpeakerOffUsesTheEarpiece() {
        Map<String, Object> weekly = bobsConference("800123", "Weekly review");
        JoinMeetingActivity join = run.open("/xmessage/meeting/join", JoinMeetingActivity.class, null);
        ActivityJoinMeetingBinding form = DataBindingUtil.findBinding(join.findViewById(R.id.tvJoinMeeting));
        form.edtConferenceNumber.setText("800123");
        form.switchSpeaker.setChecked(false);
        form.tvJoinMeeting.performClick();
        ModuleRun.await(() -> "CONNECTED".equals(status(weekly, "alice")));
        ModuleRun.await(() -> !ConversationHelper.INSTANCE.isSpeaker());
        assertFalse(RuntimeEnvironment.getApplication().getSystemService(AudioManager.class).isSpeakerphoneOn());
    }
}
