package com.selnedex.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellera.router.HRouter;
import com.selnedex.ModuleSession;
import com.selnedex.R;
import com.selnedex.broadcast.view.BroadcastDetailActivity;
import com.selnedex.broadcast.view.BroadcastListActivity;
import com.selnedex.common.pulltorefreshweight.PullToRefreshRecyclerView;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The broadcast centre, opened by its route as the "more" tab's row does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class BroadcastTest {
    private ModuleSession session;
    private Map<String, Object> aliceOnTyphoon;

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    @Before
    public void setUp() throws Exception {
        session = ModuleSession.login();
        aliceOnTyphoon = row("receiverId", "u-alice", "receiverName", "Alice", "type", 1, "status", 0);
        session.server.table("xmsg_broadcasts").add(row("broadcastId", "b-1", "number", "1", "title", "台风预警",
                "msgType", "TEXT_ATTACHMENT", "msgData", "今晚有台风，请关好门窗", "createTime", "2026-12-16T20:00:00.000+08:00",
                "publisherId", "u-bob", "publisherName", "Bob", "publisherType", "1",
                "fileList", new ArrayList<>(Arrays.asList(row("indexCode", "f-1", "name", "撤离路线.pdf", "size", "2048"))),
                "receiverList", new ArrayList<>(Arrays.asList(aliceOnTyphoon))));
        session.server.table("xmsg_broadcasts").add(row("broadcastId", "b-2", "number", "2", "title", "防汛通知",
                "msgType", "TEXT", "msgData", "明日防汛演练", "createTime", "2026-12-15T09:00:00.000+08:00",
                "publisherId", "u-bob", "publisherName", "Bob", "publisherType", "1", "fileList", new ArrayList<>(),
                "receiverList", new ArrayList<>(Arrays.asList(row("receiverId", "u-alice", "status", 1)))));
        session.server.table("xmsg_broadcasts").add(row("broadcastId", "b-3", "number", "3", "title", "台风值班表",
                "msgType", "TEXT", "msgData", "值班安排", "createTime", "2026-12-16T10:00:00.000+08:00",
                "publisherId", "u-bob", "publisherName", "Bob", "publisherType", "1", "fileList", new ArrayList<>(),
                "receiverList", new ArrayList<>(Arrays.asList(row("receiverId", "u-carol", "status", 0)))));
    }

    @After
    public void tearDown() throws Exception {
        session.stop();
    }

    private BroadcastListActivity openList() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HRouter.startUri(host, "/xmessage/broadcast/list");
        ModuleSession.waitFor(() -> true, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(BroadcastListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BroadcastListActivity.class, intent).setup().get();
    }

    private static RecyclerView list(Activity activity) {
        return ((PullToRefreshRecyclerView) activity.findViewById(R.id.ptrrv_broadcast)).rvList;
    }

    private static List<String> titles(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_broadcast_title)).getText().toString());
        }
        return titles;
    }

    /** My broadcasts are listed newest first; the search keeps those whose title matches. */
    @Test
    public void listsAndSearchesMyBroadcasts() {
        BroadcastListActivity activity = openList();
        RecyclerView rv = list(activity);
        assertTrue(ModuleSession.waitFor(() -> rv.getAdapter().getItemCount() == 2, 10000));
        assertEquals(Arrays.asList("台风预警", "防汛通知"), titles(rv));

        activity.findViewById(R.id.iv_search).performClick();
        EditText search = activity.findViewById(R.id.et_search);
        search.setText("防汛");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(ModuleSession.waitFor(() -> rv.getAdapter().getItemCount() == 1, 10000));
        assertEquals(Arrays.asList("防汛通知"), titles(rv));
    }

    /** Tapping an unread text broadcast marks it read on the platform and opens it with its attachment. */
    @Test
    public void readingABroadcastMarksItReadAndShowsItsAttachments() {
        BroadcastListActivity activity = openList();
        RecyclerView rv = list(activity);
        assertTrue(ModuleSession.waitFor(() -> rv.getAdapter().getItemCount() == 2, 10000));
        titles(rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(ModuleSession.waitFor(() -> Integer.valueOf(1).equals(aliceOnTyphoon.get("status")), 10000));

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BroadcastDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("b-1", detail.getStringExtra("BROADCAST_ID"));
        BroadcastDetailActivity screen = Robolectric.buildActivity(BroadcastDetailActivity.class, detail).setup().get();
        TextView content = screen.findViewById(R.id.tv_broadcast_content);
        assertTrue(ModuleSession.waitFor(() -> content.getText().length() > 0, 10000));
        assertEquals("今晚有台风，请关好门窗", content.getText().toString());
        assertEquals("Bob", ((TextView) screen.findViewById(R.id.tv_send_person_name)).getText().toString());
        RecyclerView attachments = screen.findViewById(R.id.rv_attachment);
        assertEquals(1, attachments.getAdapter().getItemCount());
    }
}
