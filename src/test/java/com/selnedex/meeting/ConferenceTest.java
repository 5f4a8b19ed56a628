package com.selnedex.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.ModuleRun;
import com.selnedex.R;
import com.selnedex.common.livedata.ConferenceLiveData;
import com.selnedex.databinding.ItemConferenceBinding;
import com.selnedex.meeting.entrance.MeetingActivity;
import com.selnedex.meeting.join.JoinMeetingActivity;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Part L: the module's conferences, opened by their routes after the module's login. */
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

    /** L1: the conference home lists the ongoing conferences Alice takes part in; tapping one joins it. */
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

    /** L3: joining by number: an unknown number shows the platform's answer; a known one connects Alice. */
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
}
