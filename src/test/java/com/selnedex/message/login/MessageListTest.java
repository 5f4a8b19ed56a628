package com.selnedex.message.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.chat.R;
import com.selnedex.message.ModuleWorld;
import com.selnedex.message.SdkPeer;
import com.selnedex.message.chat.P2PChatActivity;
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

import java.util.ArrayList;
import java.util.Map;

/** The open message list while messages arrive from someone alice has no chat with yet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class MessageListTest {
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
    public void aNewPersonsMessagesMakeOneRowWhoseChatStillSends() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(HiFrameworkApplication.getInstance().openMenu(app, "xmsgphone_xmsg_menu_chat"));
        Activity home = Robolectric.buildActivity(XMessageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        SdkPeer bob = new SdkPeer(world.server.base(), "bob");
        bob.send("u-alice", "{\"msgType\":\"txt\",\"msgData\":{\"msgType\":\"txt\",\"content\":\"hello alice\"}}");
        bob.send("u-alice", "{\"msgType\":\"txt\",\"msgData\":{\"msgType\":\"txt\",\"content\":\"are you there\"}}");
        RecyclerView list = home.findViewById(R.id.rv_msg_list);
        ModuleWorld.waitFor(() -> P2PChatTest.texts(list, new ArrayList<>()).contains("are you there"));
        assertEquals(1, list.getAdapter().getItemCount());

        // each message rang the notification sound on the messaging connection, which stays up: the reply goes out
        list.getChildAt(0).findViewById(R.id.itemView).performClick();
        ModuleWorld.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity chat = Robolectric.buildActivity(P2PChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ModuleWorld.waitFor(() -> chat.findViewById(R.id.etContent) != null);
        ((EditText) chat.findViewById(R.id.etContent)).setText("yes");
        chat.findViewById(R.id.btnSend).performClick();
        ModuleWorld.waitFor(() -> world.sentText("u-alice") != null);
        assertEquals("yes", ((Map<?, ?>) world.sentText("u-alice").get("msgData")).get("content"));
        bob.close();
    }
}
