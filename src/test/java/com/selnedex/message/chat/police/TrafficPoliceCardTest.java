package com.selnedex.message.chat.police;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.chat.R;
import com.selnedex.chat.databinding.ActivityTrafficPoliceDetailBinding;
import com.selnedex.message.ModuleWorld;
import com.selnedex.message.chat.P2PChatTest;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

/** Tapping a received traffic-police record card opens its detail page with the record's fields. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class TrafficPoliceCardTest {
    private ModuleWorld world;

    @Before
    public void setUp() throws Exception {
        world = new ModuleWorld();
        Map<String, Object> record = world.storedText("u-bob", "u-alice", false, "");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msgType", "TrafficPolice");
        data.put("content", "two cars, lane blocked");
        data.put("thumbnail", "");
        data.put("longitude", "118.78");
        data.put("latitude", "32.04");
        data.put("jqwz", "Ring Road km 12");
        data.put("bjsj", "2026-12-17 08:15");
        data.put("bjxl", "collision");
        data.put("lxr", "Officer Wang");
        data.put("lxdh", "110");
        data.put("shlx", "one injured");
        record.put("msgType", "TrafficPolice");
        record.put("msgData", data);
        world.loginAlice();
    }

    @After
    public void tearDown() throws Exception {
        world.close();
    }

    @Test
    public void tappedRecordCardOpensItsDetails() {
        Activity chat = world.openChatWithBob();
        ModuleWorld.waitFor(() -> chat.findViewById(R.id.rvChatList) != null
                && P2PChatTest.rows(chat).contains("Ring Road km 12"));
        RecyclerView list = chat.findViewById(R.id.rvChatList);
        View card = list.getChildAt(0).findViewById(R.id.chat_item_layout_content);
        card.performClick();

        // the platform's offline-map check passes (no offline map needed), then the record page opens
        Intent[] page = new Intent[1];
        ModuleWorld.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && TrafficPoliceDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
                page[0] = next;
            }
            return page[0] != null;
        });
        TrafficPoliceDetailActivity shown = Robolectric.buildActivity(TrafficPoliceDetailActivity.class, page[0]).setup().get();
        ActivityTrafficPoliceDetailBinding binding = DataBindingUtil.findBinding(shown.findViewById(R.id.titleBar));
        assertEquals("one injured", binding.getCasualties());
        assertEquals("Ring Road km 12", binding.getLocation());
        assertEquals("Officer Wang 联系电话 110", binding.getPerson());
        assertEquals("2026-12-17 08:15", binding.getTime());
        assertEquals("collision", binding.getOther());
        assertEquals("two cars, lane blocked", binding.getNote());
        // the page shows them
        assertTrue(P2PChatTest.texts(shown.findViewById(R.id.titleBar).getRootView(), new java.util.ArrayList<>())
                .contains("Officer Wang 联系电话 110"));
    }
}
