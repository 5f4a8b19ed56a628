package com.selnedex.message.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnedex.chat.R;
import com.selnedex.common.business.message.entry.MessageEntry;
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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Seeing who read a group message: the read-status entry of my message opens its readers and non-readers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class GroupReadStatusTest {
    private ModuleWorld world;

    @Before
    public void setUp() throws Exception {
        world = new ModuleWorld();
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("resId", "g-lunch");
        group.put("name", "Lunch");
        group.put("number", "61000002");
        group.put("type", "6100");
        group.put("ownerId", "u-alice");
        group.put("members", new ArrayList<>(List.of("u-alice", "u-bob", "u-carol")));
        world.server.table("xmsg_groups").add(group);
        world.loginAlice();
    }

    @After
    public void tearDown() throws Exception {
        world.close();
    }

    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void readStatusListsWhoReadMyMessageAndWhoDidNot() {
        Map<String, Object> mine = world.storedText("u-alice", "g-lunch", true, "lunch at noon?");
        ((List<Object>) mine.get("readBy")).add("u-bob");
        MessageEntry.gotoGroupChatActivity(RuntimeEnvironment.getApplication(), "g-lunch", "Lunch");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity chat = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
        ModuleWorld.waitFor(() -> chat.findViewById(R.id.rvChatList) != null
                && texts(chat.findViewById(R.id.rvChatList), new ArrayList<>()).contains("lunch at noon?"));

        RecyclerView list = chat.findViewById(R.id.rvChatList);
        View status = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), new ArrayList<>()).contains("lunch at noon?")) {
                status = list.getChildAt(i).findViewById(R.id.tvMsgReadStatus);
            }
        }
        assertNotNull(status);
        status.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(XGroupMsgStatusActivity.class.getName(), open.getComponent().getClassName());
        Activity readers = Robolectric.buildActivity(XGroupMsgStatusActivity.class, open).setup().get();

        ViewPager pager = readers.findViewById(R.id.viewPager);
        ModuleWorld.waitFor(() -> texts(pager.findViewWithTag("已读"), new ArrayList<>()).contains("Bob"));
        List<String> read = texts(pager.findViewWithTag("已读"), new ArrayList<>());
        List<String> unread = texts(pager.findViewWithTag("未读"), new ArrayList<>());
        assertFalse(read.contains("Carol"));
        assertTrue(unread.contains("Carol"));
        assertFalse(unread.contains("Bob"));
        // the tabs over the pages carry their titles; a tap on 未读 turns to the non-readers
        com.google.android.material.tabs.TabLayout tabs = readers.findViewById(R.id.pagerTab);
        assertEquals("未读", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).view.performClick();
        assertEquals(1, pager.getCurrentItem());
    }
}
