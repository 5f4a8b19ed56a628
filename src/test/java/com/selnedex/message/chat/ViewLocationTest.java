package com.selnedex.message.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.chat.R;
import com.selnedex.databinding.ActivityGpsShareBinding;
import com.selnedex.gps.GpsShareActivity;
import com.selnedex.message.ModuleWorld;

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

/** Tapping a received location opens the location page with its place name, address and coordinates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class ViewLocationTest {
    private ModuleWorld world;

    @Before
    public void setUp() throws Exception {
        world = new ModuleWorld();
        Map<String, Object> location = world.storedText("u-bob", "u-alice", false, "");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msgType", "gps");
        data.put("content", "{\"name\":\"City Hall\",\"address\":\"1 Main Street\"}");
        data.put("thumbnail", "");
        data.put("longitude", "118.78");
        data.put("latitude", "32.04");
        location.put("msgType", "gps");
        location.put("msgData", data);
        world.loginAlice();
    }

    @After
    public void tearDown() throws Exception {
        world.close();
    }

    @Test
    public void tappedLocationOpensItsPage() {
        Activity chat = world.openChatWithBob();
        ModuleWorld.waitFor(() -> chat.findViewById(R.id.rvChatList) != null
                && P2PChatTest.rows(chat).contains("City Hall"));
        RecyclerView list = chat.findViewById(R.id.rvChatList);
        View bubble = list.getChildAt(0).findViewById(R.id.chat_item_layout_content);
        bubble.performClick();

        // the platform says whether an offline map is needed first (it is not), then the page opens
        Intent[] page = new Intent[1];
        ModuleWorld.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && GpsShareActivity.class.getName().equals(next.getComponent().getClassName())) {
                page[0] = next;
            }
            return page[0] != null;
        });
        assertEquals("32.04", page[0].getStringExtra("latitude"));
        assertEquals("118.78", page[0].getStringExtra("longitude"));
        GpsShareActivity shown = Robolectric.buildActivity(GpsShareActivity.class, page[0]).setup().get();
        ActivityGpsShareBinding binding = DataBindingUtil.findBinding(shown.findViewById(R.id.titleBar));
        assertEquals("City Hall", binding.tvGpsName.getText().toString());
        assertEquals("1 Main Street", binding.tvGpsAddress.getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tappedLocationWithAPlainTextPlaceOpensItsPage() {
        // the location names its place as plain text, which the bubble shows as the name
        world.server.table("xmsg_messages").forEach(m -> ((Map<String, Object>) m.get("msgData")).put("content", "City Hall"));
        Activity chat = world.openChatWithBob();
        ModuleWorld.waitFor(() -> chat.findViewById(R.id.rvChatList) != null
                && P2PChatTest.rows(chat).contains("City Hall"));
        ((RecyclerView) chat.findViewById(R.id.rvChatList)).getChildAt(0).findViewById(R.id.chat_item_layout_content).performClick();
        ModuleWorld.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && GpsShareActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
