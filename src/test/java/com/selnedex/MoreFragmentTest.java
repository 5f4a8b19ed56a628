package com.selnedex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.mellera.router.HRouter;
import com.selnedex.broadcast.view.BroadcastListActivity;
import com.selnedex.event.view.EventActivity;
import com.selnedex.meeting.entrance.MeetingActivity;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The "more" tab (/xmessage/function/home): its meeting, event and broadcast rows follow the platform licence. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class MoreFragmentTest {
    private ModuleSession session;

    @After
    public void tearDown() throws Exception {
        session.stop();
    }

    @Test
    public void refusedLicenceShowsNoGatedRow() throws Exception {
        session = ModuleSession.login();
        // the licence service's refusal comes after the sign-in and switches the module's features off
        assertTrue(ModuleSession.waitFor(() -> SPUtils.getInstance().contains("event_report"), 10000));
        assertFalse(SPUtils.getInstance().getBoolean("event_report", true));
        Fragment more = (Fragment) HRouter.callMethod("/xmessage/function/home", (Object) null);
        assertNotNull(more);
        AppCompatActivity activity = ModuleSession.host(more);
        // only the bundled web apps' rows are left; none of them opens a gated screen
        LinearLayout rows = more.requireView().findViewById(R.id.layout_more_func);
        List<String> gated = Arrays.asList(MeetingActivity.class.getName(), EventActivity.class.getName(),
                BroadcastListActivity.class.getName());
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((ViewGroup) rows.getChildAt(i)).getChildAt(0).performClick();
            ModuleSession.waitFor(() -> true, 0);
            Intent started = shadowOf(activity).getNextStartedActivity();
            String target = started == null ? null : started.getComponent().getClassName();
            assertFalse(target, gated.contains(target));
        }
    }
}
