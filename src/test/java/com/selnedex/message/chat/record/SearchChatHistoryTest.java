package com.selnedex.message.chat.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.selnedex.chat.R;
import com.selnedex.message.ModuleWorld;
import com.selnedex.message.chat.ChatRoomDetailActivity;
import com.selnedex.message.chat.P2PChatTest;
import com.selnedex.message.chat.record.view.SearchMsgRecordActivity;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Searching one chat's history: chat details, "search records", a keyword finds the matching texts of this chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class SearchChatHistoryTest {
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

    @Test
    public void keywordFindsTheMatchingMessagesOfThisChat() {
        world.storedText("u-bob", "u-alice", false, "see you at lunch");
        world.storedText("u-bob", "u-alice", false, "bye for now");
        world.storedText("u-carol", "u-alice", false, "lunch with carol");
        Activity chat = world.openChatWithBob();
        ModuleWorld.waitFor(() -> chat.findViewById(R.id.rvChatList) != null && P2PChatTest.rows(chat).contains("bye for now"));

        ViewGroup more = chat.findViewById(R.id.titleBar).findViewById(R.id.container_right);
        more.getChildAt(0).performClick();
        Intent details = shadowOf(chat).getNextStartedActivity();
        assertNotNull(details);
        assertEquals(ChatRoomDetailActivity.class.getName(), details.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(ChatRoomDetailActivity.class, details).setup().get();

        detail.findViewById(R.id.rl_search_record).performClick();
        Intent search = shadowOf(detail).getNextStartedActivity();
        assertEquals(SearchMsgRecordActivity.class.getName(), search.getComponent().getClassName());
        Activity records = Robolectric.buildActivity(SearchMsgRecordActivity.class, search).setup().get();
        EditText keyword = records.findViewById(R.id.et_search);
        keyword.setText("lunch");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        ModuleWorld.waitFor(() -> P2PChatTest.texts(records.findViewById(R.id.rv_record), new ArrayList<>()).contains("see you at lunch"));
        List<String> found = P2PChatTest.texts(records.findViewById(R.id.rv_record), new ArrayList<>());
        assertFalse(found.contains("bye for now"));
        assertFalse(found.contains("lunch with carol"));
    }
}
