package com.selnedex.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellera.router.HRouter;
import com.selnedex.ModuleSession;
import com.selnedex.R;
import com.selnedex.common.pulltorefreshweight.PullToRefreshRecyclerView;
import com.selnedex.event.view.EventActivity;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** My reported events, opened by the route the "more" tab's event row starts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class EventListTest {
    private ModuleSession session;

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> event(String id, String creator, int type, String addr, String time) {
        return row("id", id, "creator", creator, "userName", creator, "emergencyName", "event " + id, "emergencyAddr", addr,
                "emergencyTime", time, "emergencyInfo", "info", "emergencyType", type, "emergencyLevel", 1,
                "longitude", "120.1", "latitude", "30.2", "emergencyFiles", new ArrayList<>());
    }

    @Before
    public void setUp() throws Exception {
        session = ModuleSession.login();
        session.server.table("xmsg_event_types").add(row("type", 1, "value", "火灾"));
        session.server.table("xmsg_event_types").add(row("type", 2, "value", "交通事故"));
        session.server.table("xmsg_event_levels").add(row("level", 1, "value", "一般"));
        session.server.table("xmsg_events").add(event("e-1", "u-alice", 1, "西湖区文三路", "2026-12-15T08:30:00.000+08:00"));
        session.server.table("xmsg_events").add(event("e-2", "u-alice", 2, "滨江区江南大道", "2026-12-16T09:00:00.000+08:00"));
        session.server.table("xmsg_events").add(event("e-3", "u-bob", 1, "上城区解放路", "2026-12-16T10:00:00.000+08:00"));
    }

    @After
    public void tearDown() throws Exception {
        session.stop();
    }

    private static List<String> places(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_event_location)).getText().toString());
        }
        return out;
    }

    @Test
    public void listsMyEventsAndFiltersByType() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HRouter.startUri(host, "/xmessage/event/list");
        ModuleSession.waitFor(() -> true, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(EventActivity.class.getName(), intent.getComponent().getClassName());
        EventActivity activity = Robolectric.buildActivity(EventActivity.class, intent).setup().get();
        RecyclerView rv = ((PullToRefreshRecyclerView) activity.findViewById(R.id.ptrrv_event)).rvList;
        assertTrue(ModuleSession.waitFor(() -> rv.getAdapter().getItemCount() == 2, 10000));
        List<String> mine = places(rv);
        assertTrue(mine.toString(), mine.contains("西湖区文三路") && mine.contains("滨江区江南大道"));

        // filter by type: the type sheet lists the platform's types; picking "火灾" keeps that event only
        activity.findViewById(R.id.tv_type_selection).performClick();
        assertTrue(ModuleSession.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_event_type) != null, 10000));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView types = sheet.findViewById(R.id.rv_event_type);
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 1080, 1920);
        assertEquals(3, types.getAdapter().getItemCount());
        View fire = types.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("火灾", ((TextView) fire.findViewById(R.id.tv_event_name)).getText().toString());
        fire.performClick();
        sheet.findViewById(R.id.tv_sure).performClick();
        assertTrue(ModuleSession.waitFor(() -> rv.getAdapter().getItemCount() == 1, 10000));
        assertEquals("西湖区文三路", places(rv).get(0));
    }
}
