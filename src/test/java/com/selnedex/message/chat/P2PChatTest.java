package com.selnedex.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.chat.R;
import com.selnedex.common.business.message.entry.MessageEntry;
import com.selnedex.message.ModuleWorld;
import com.selnedex.message.SdkPeer;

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
import java.util.List;
import java.util.Map;

/** Opening a one-to-one chat and sending text from the module's start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class P2PChatTest {
    private ModuleWorld world;

    @Before
    public void setUp() throws Exception {
        world = new ModuleWorld();
        world.loginAlice();
    }

    @After
    public void tearDown() throws Exception {
        world.close();
    }

    public static List<String> texts(View v, List<String> out) {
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

    public static List<String> rows(Activity activity) {
        return texts(activity.findViewById(R.id.rvChatList), new ArrayList<>());
    }

    private Activity openChatWithBob() {
        MessageEntry.gotoP2PChatActivity(RuntimeEnvironment.getApplication(), "u-bob");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(P2PChatActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(P2PChatActivity.class, intent).setup().get();
    }

    @Test
    public void openingAChatShowsTheConversationsHistory() {
        world.storedText("u-bob", "u-alice", false, "hello alice");
        Activity chat = openChatWithBob();
        ModuleWorld.waitFor(() -> chat.findViewById(R.id.rvChatList) != null && rows(chat).contains("hello alice"));
        assertTrue(texts(chat.findViewById(R.id.titleBar), new ArrayList<>()).contains("Bob"));
    }

    @Test
    public void rowsRecycledWhileScrollingShowNoStaleTime() {
        for (int i = 0; i < 20; i++) {
            world.storedText("u-bob", "u-alice", false, "line " + i);
        }
        Activity chat = openChatWithBob();
        ModuleWorld.waitFor(() -> chat.findViewById(R.id.rvChatList) != null && rows(chat).contains("line 19"));
        RecyclerView list = chat.findViewById(R.id.rvChatList);
        list.scrollToPosition(0);
        ModuleWorld.waitFor(() -> rows(chat).contains("line 0"));
        // the messages are minutes apart at most: only the first row shows the time, also while scrolling down
        List<String> timed = new ArrayList<>();
        ModuleWorld.waitFor(() -> {
            list.scrollBy(0, 100);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (list.getChildAdapterPosition(row) > 0 && row.findViewById(R.id.item_tv_time).getVisibility() == View.VISIBLE) {
                    timed.add(texts(row, new ArrayList<>()).toString());
                }
            }
            return rows(chat).contains("line 19");
        });
        assertEquals(new ArrayList<String>(), timed);
    }

    @Test
    public void aMessageArrivingWhileTheChatIsOpenShowsInIt() throws Exception {
        Activity chat = openChatWithBob();
        SdkPeer bob = new SdkPeer(world.server.base(), "bob");
        bob.send("u-alice", "{\"msgType\":\"txt\",\"msgData\":{\"msgType\":\"txt\",\"content\":\"are you there\"}}");
        ModuleWorld.waitFor(() -> rows(chat).contains("are you there"));
        bob.close();
    }

    @Test
    public void sentTextReachesTheServerAndShowsInTheChat() {
        Activity chat = openChatWithBob();
        ModuleWorld.waitFor(() -> chat.findViewById(R.id.etContent) != null);
        ((EditText) chat.findViewById(R.id.etContent)).setText("hi bob");
        chat.findViewById(R.id.btnSend).performClick();
        ModuleWorld.waitFor(() -> world.sentText("u-alice") != null);
        Map<String, Object> sent = world.sentText("u-alice");
        assertEquals("u-bob", sent.get("to"));
        assertEquals("hi bob", ((Map<?, ?>) sent.get("msgData")).get("content"));
        ModuleWorld.waitFor(() -> rows(chat).contains("hi bob"));
        assertEquals("", ((EditText) chat.findViewById(R.id.etContent)).getText().toString());
        // once the server has kept it the row is sent: no spinner, no failure mark, and a long press opens its menu
        ModuleWorld.waitFor(() -> sentRow(chat, "hi bob").findViewById(R.id.chat_item_progress).getVisibility() != View.VISIBLE);
        assertTrue(sentRow(chat, "hi bob").findViewById(R.id.chat_item_fail).getVisibility() != View.VISIBLE);
        sentRow(chat, "hi bob").findViewById(R.id.chat_item_layout_content).performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu != null && menu.isShowing());
    }

    private static View sentRow(Activity chat, String text) {
        RecyclerView list = chat.findViewById(R.id.rvChatList);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), new ArrayList<>()).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }
}
