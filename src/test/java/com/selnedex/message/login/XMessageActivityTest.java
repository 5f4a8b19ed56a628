package com.selnedex.message.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.TimeUtils;
import com.mellera.router.HRouter;
import com.selnedex.ModuleSession;
import com.selnedex.chat.R;
import com.selnedex.common.constants.XMsgConstants;
import com.selnedex.message.ModuleWorld;
import com.selnedex.message.SdkPeer;
import com.selnedex.message.chat.P2PChatActivity;
import com.selnedex.message.chat.P2PChatTest;
import com.selnedex.message.view.MessageListFragment;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Opening X-Message from the host menu (messages and address-book pager) and its recent conversations (a new one, open one, delete one). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class XMessageActivityTest {
    private ModuleWorld world;
    private Map<String, Object> fromBob;

    @Before
    public void setUp() throws Exception {
        world = new ModuleWorld();
        // a message waiting for alice when she logs in
        fromBob = world.storedText("u-bob", "u-alice", false, "hello alice");
        world.loginAlice();
    }

    @After
    public void tearDown() throws Exception {
        world.close();
    }

    private XMessageActivity openFromHostMenu() {
        assertTrue(HiFrameworkApplication.getInstance().openMenu(RuntimeEnvironment.getApplication(), "xmsgphone_xmsg_menu_chat"));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(XMessageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(XMessageActivity.class, intent).setup().get();
    }

    @Test
    public void hostMenuOpensThePagerOfMessagesAndAddressBook() {
        XMessageActivity activity = openFromHostMenu();
        ViewPager pager = activity.findViewById(R.id.fragment_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        Fragment first = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageListFragment).findFirst().orElse(null);
        assertNotNull(first);

        activity.findViewById(R.id.tv_address_book_tab).performClick();
        ModuleWorld.waitFor(() -> pager.getCurrentItem() == 1);
        activity.findViewById(R.id.tv_message_tab).performClick();
        ModuleWorld.waitFor(() -> pager.getCurrentItem() == 0);
    }

    /**
     * Recent conversations with someone new: two messages from carol, who has no chat with alice yet, make one row in the open list; the
     * row opens the chat with her (not the device screen), and a reply from it still reaches the server (each message
     * rang the notification sound on the messaging connection, which stays up).
     */
    @Test
    public void aNewPersonsMessagesMakeOneRowThatOpensTheChat() throws Exception {
        XMessageActivity activity = openFromHostMenu();
        ModuleWorld.waitFor(() -> activity.findViewById(R.id.rv_msg_list) != null
                && P2PChatTest.texts(activity.findViewById(R.id.rv_msg_list), new ArrayList<>()).contains("hello alice"));
        RecyclerView list = activity.findViewById(R.id.rv_msg_list);
        SdkPeer carol = new SdkPeer(world.server.base(), "carol");
        carol.send("u-alice", "{\"msgType\":\"txt\",\"msgData\":{\"msgType\":\"txt\",\"content\":\"hi alice\"}}");
        carol.send("u-alice", "{\"msgType\":\"txt\",\"msgData\":{\"msgType\":\"txt\",\"content\":\"are you there\"}}");
        ModuleWorld.waitFor(() -> P2PChatTest.texts(list, new ArrayList<>()).contains("are you there"));
        assertEquals(2, list.getAdapter().getItemCount());

        View row = P2PChatTest.texts(list.getChildAt(0), new ArrayList<>()).contains("are you there") ? list.getChildAt(0) : list.getChildAt(1);
        row.findViewById(R.id.itemView).performClick();
        Intent[] started = new Intent[1];
        ModuleWorld.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(P2PChatActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("u-carol", started[0].getStringExtra("sessionId"));
        P2PChatActivity chat = Robolectric.buildActivity(P2PChatActivity.class, started[0]).setup().get();
        ModuleWorld.waitFor(() -> chat.findViewById(R.id.etContent) != null);
        ((EditText) chat.findViewById(R.id.etContent)).setText("yes");
        chat.findViewById(R.id.btnSend).performClick();
        ModuleWorld.waitFor(() -> world.sentText("u-alice") != null);
        assertEquals("yes", ((Map<?, ?>) world.sentText("u-alice").get("msgData")).get("content"));
        carol.close();
    }

    /** X-Message in a host portal that shows X-Message as its tab: the tab's view, taken down and built again, shows again. */
    @Test
    public void hostTabBuildsItsViewAgain() {
        Fragment tab = (Fragment) HRouter.callMethod("/getxmessage/fragment", (Object) null);
        AppCompatActivity host = ModuleSession.host(tab);
        host.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        assertNotNull(tab.getView().findViewById(R.id.fragment_pager));
    }

    @Test
    public void recentConversationShowsAndCanBeDeleted() {
        XMessageActivity activity = openFromHostMenu();
        ModuleWorld.waitFor(() -> activity.findViewById(R.id.rv_msg_list) != null
                && P2PChatTest.texts(activity.findViewById(R.id.rv_msg_list), new ArrayList<>()).contains("hello alice"));
        RecyclerView list = activity.findViewById(R.id.rv_msg_list);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        // a one-to-one row shows its time as today's "HH:mm" (its chat type is a person's, "", which the list
        // reads as a group's: the row looks the group up and is titled 未知群组)
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(
                TimeUtils.string2Date((String) fromBob.get("time"), XMsgConstants.TIME_STANDER_FORMAT));
        ModuleWorld.waitFor(() -> P2PChatTest.texts(row, new ArrayList<>()).contains(time));

        row.findViewById(R.id.tv_delete).performClick();
        ModuleWorld.waitFor(() -> ((List<?>) fromBob.get("deletedFor")).contains("u-alice"));
        ModuleWorld.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(!P2PChatTest.texts(list, new ArrayList<>()).contains("hello alice"));
    }
}
