package com.selnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.mellera.router.HRouter;
import com.selnedex.broadcast.view.BroadcastListActivity;
import com.selnedex.event.view.EventActivity;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The "more" tab (/xmessage/function/home): its rows follow the platform licence and open the event list and broadcasts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class MoreFragmentTest {
    private ModuleSession session;

    private static Map<String, Object> feature(String code, boolean authorized) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("code", code);
        f.put("authorized", authorized);
        return f;
    }

    @After
    public void tearDown() throws Exception {
        session.stop();
    }

    private Fragment open(boolean broadcasts) throws Exception {
        session = ModuleSession.login(server -> {
            Map<String, Object> licence = new LinkedHashMap<>();
            licence.put("componentId", "xmsgphone");
            licence.put("expireDate", "2099-12-31");
            licence.put("features", new ArrayList<>(Arrays.asList(feature("event_report", true),
                    feature("broadcast_control", broadcasts), feature("meeting_control", false))));
            server.table("xmsg_licenses").add(licence);
        });
        // the licence comes after the sign-in, into the module's preferences, which the tab reads when it is made
        assertTrue(ModuleSession.waitFor(() -> com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("event_report", false)
                && com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("broadcast_control", false) == broadcasts, 10000));
        Fragment more = (Fragment) HRouter.callMethod("/xmessage/function/home", (Object) null);
        assertNotNull(more);
        ModuleSession.host(more);
        return more;
    }

    private static List<String> rowTargets(Fragment more) {
        LinearLayout rows = more.requireView().findViewById(R.id.layout_more_func);
        AppCompatActivity activity = (AppCompatActivity) more.requireActivity();
        List<String> targets = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((ViewGroup) rows.getChildAt(i)).getChildAt(0).performClick();
            ModuleSession.waitFor(() -> true, 0);
            Intent started = shadowOf(activity).getNextStartedActivity();
            targets.add(started == null ? null : started.getComponent().getClassName());
        }
        return targets;
    }

    @Test
    public void licensedRowsOpenEventsAndBroadcasts() throws Exception {
        Fragment more = open(true);
        // the fixed rows come first; the bundled web apps' rows follow them
        List<String> targets = rowTargets(more);
        assertEquals(Arrays.asList(EventActivity.class.getName(), BroadcastListActivity.class.getName()), targets.subList(0, 2));
    }

    @Test
    public void unlicensedBroadcastsHaveNoRow() throws Exception {
        Fragment more = open(false);
        List<String> targets = rowTargets(more);
        assertEquals(EventActivity.class.getName(), targets.get(0));
        assertFalse(targets.contains(BroadcastListActivity.class.getName()));
    }
}
