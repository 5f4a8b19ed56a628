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
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.chat.R;
import com.selnedex.common.business.message.entry.MessageEntry;
import com.selnedex.common.database.AppDatabase;
import com.selnedex.common.database.dao.ChatDao;
import com.selnedex.common.database.table.Chat;
import com.selnedex.message.ModuleWorld;
import com.selnedex.message.chat.ChatRoomDetailActivity;
import com.selnedex.message.chat.adapter.ChatRoomAdapter;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Opening a group chat from the module's start, against the stand-in server's groups. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class GroupChatTest {
    private ModuleWorld world;

    @Before
    public void setUp() throws Exception {
        world = new ModuleWorld();
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("resId", "g-team");
        group.put("name", "Team");
        group.put("number", "61000001");
        group.put("type", "6100");
        group.put("ownerId", "u-bob");
        group.put("members", new ArrayList<>(List.of("u-bob", "u-alice", "u-carol")));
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
    public void groupChatShowsItsNameAndHistoryAndSendsToTheGroup() {
        world.storedText("u-bob", "g-team", true, "hello team");
        MessageEntry.gotoGroupChatActivity(RuntimeEnvironment.getApplication(), "g-team", "Team");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(GroupChatActivity.class.getName(), intent.getComponent().getClassName());
        Activity chat = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();

        ModuleWorld.waitFor(() -> {
            RecyclerView list = chat.findViewById(R.id.rvChatList);
            if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0) {
                return false;
            }
            // the newest rows are at the end of the list
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return texts(list, new ArrayList<>()).contains("hello team");
        });
        assertTrue(texts(chat.findViewById(R.id.titleBar), new ArrayList<>()).contains("Team"));

        ((EditText) chat.findViewById(R.id.etContent)).setText("hi all");
        chat.findViewById(R.id.btnSend).performClick();
        ModuleWorld.waitFor(() -> world.sentText("u-alice") != null);
        Map<String, Object> sent = world.sentText("u-alice");
        assertEquals("g-team", sent.get("to"));
        assertEquals("hi all", ((Map<?, ?>) sent.get("msgData")).get("content"));
    }

    @Test
    public void chatLeftBeforeTheGroupAnswersKeepsItsConversation() {
        ChatDao chats = AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).chatDao();
        Chat conversation = new Chat();
        conversation.setSessionId("g-team");
        chats.insert(conversation);
        MessageEntry.gotoGroupChatActivity(RuntimeEnvironment.getApplication(), "g-team", "Team");
        Robolectric.buildActivity(GroupChatActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).create().start().resume().pause().stop().destroy();
        // the group's details arrive after the user has gone back
        long end = System.currentTimeMillis() + 3000;
        ModuleWorld.waitFor(() -> System.currentTimeMillis() > end);
        assertNotNull(chats.queryChatBySessionId("g-team"));
    }

    @Test
    public void resentLocationKeepsItsCoordinates() {
        MessageEntry.gotoGroupChatActivity(RuntimeEnvironment.getApplication(), "g-team", "Team");
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ModuleWorld.waitFor(() -> chat.findViewById(R.id.rvChatList) != null);
        // the retry of a failed location, as the chat list calls it: thumbnail, longitude, latitude
        ((ChatRoomAdapter.Callback) chat.getSupportFragmentManager().findFragmentById(R.id.chatFragment)).resend("m-failed",
                "gps", "{\"name\":\"City Hall\",\"address\":\"1 Main Street\"}", "", "118.78", "32.04");
        ModuleWorld.waitFor(() -> world.server.table("xmsg_messages").stream().anyMatch(m -> "gps".equals(m.get("msgType"))));
        Map<?, ?> place = (Map<?, ?>) world.server.table("xmsg_messages").stream()
                .filter(m -> "gps".equals(m.get("msgType"))).findFirst().get().get("msgData");
        assertEquals("32.04", String.valueOf(place.get("latitude")));
        assertEquals("118.78", String.valueOf(place.get("longitude")));
    }

    /** A group opened without a conversation of its own (joined by its code): pinning it on its details crashes nothing. */
    @Test
    public void pinningAGroupWithoutAConversationKeepsItsDetailsOpen() {
        MessageEntry.gotoGroupChatActivity(RuntimeEnvironment.getApplication(), "g-team");
        ActivityController<GroupChatActivity> chat = Robolectric.buildActivity(GroupChatActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        ((ViewGroup) chat.get().findViewById(R.id.titleBar).findViewById(R.id.container_right)).getChildAt(0).performClick();
        ActivityController<ChatRoomDetailActivity> details = Robolectric.buildActivity(ChatRoomDetailActivity.class,
                shadowOf(chat.get()).getNextStartedActivity()).setup();
        SwitchCompat pin = details.get().findViewById(R.id.topChatSwitch);
        pin.setPressed(true);
        pin.setChecked(true);
        assertFalse(details.get().isFinishing());
        details.close();
        chat.close();
    }
}
