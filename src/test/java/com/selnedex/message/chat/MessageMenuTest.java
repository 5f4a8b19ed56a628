package com.selnedex.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.addresslist.AddressListActivity;
import com.selnedex.addresslist.organization.OrganizationActivity;
import com.selnedex.chat.R;
import com.selnedex.message.ModuleWorld;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Withdrawing or deleting a message and forwarding it through the chat's message menu (long press on a bubble). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class MessageMenuTest {
    private ModuleWorld world;
    private Map<String, Object> mine;
    private Activity chat;

    @Before
    public void setUp() throws Exception {
        world = new ModuleWorld();
        world.loginAlice();
        mine = world.storedText("u-alice", "u-bob", false, "oops");
        chat = world.openChatWithBob();
        ModuleWorld.waitFor(() -> chat.findViewById(R.id.rvChatList) != null && P2PChatTest.rows(chat).contains("oops"));
    }

    @After
    public void tearDown() throws Exception {
        world.close();
    }

    /** Long-presses the bubble of the "oops" row and returns the menu that opens. */
    private View openMenu() {
        RecyclerView list = chat.findViewById(R.id.rvChatList);
        View bubble = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (P2PChatTest.texts(list.getChildAt(i), new ArrayList<>()).contains("oops")) {
                bubble = list.getChildAt(i).findViewById(R.id.chat_item_layout_content);
            }
        }
        assertNotNull(bubble);
        bubble.performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(menu);
        assertTrue(menu.isShowing());
        return menu.getContentView();
    }

    @Test
    public void withdrawnMessageIsMarkedOnTheServerAndShowsAsWithdrawn() {
        View menu = openMenu();
        View retract = menu.findViewById(R.id.tvRetract);
        assertEquals(View.VISIBLE, retract.getVisibility());
        retract.performClick();
        ModuleWorld.waitFor(() -> Integer.valueOf(1).equals(mine.get("withdraw")));
        ModuleWorld.waitFor(() -> P2PChatTest.rows(chat).stream().anyMatch(t -> t.contains("撤回了一条消息")));
        assertFalse(P2PChatTest.rows(chat).contains("oops"));
    }

    @Test
    public void deletedMessageLeavesTheChatAndTheServerHidesItFromMe() {
        View menu = openMenu();
        menu.findViewById(R.id.tvDelete).performClick();
        ModuleWorld.waitFor(() -> ((List<?>) mine.get("deletedFor")).contains("u-alice"));
        ModuleWorld.waitFor(() -> !P2PChatTest.rows(chat).contains("oops"));
    }

    /** Forward, "从通讯录选择", 组织架构, a tapped contact and the dialog's confirm send the message to that contact. */
    @Test
    public void forwardedMessageReachesTheContactPickedFromTheList() {
        world.putInOffice("u-carol");
        openMenu().findViewById(R.id.tvForward).performClick();
        Activity forward = Robolectric.buildActivity(ForwardListActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        ModuleWorld.withText(forward.getWindow().getDecorView(), "从通讯录选择").performClick();
        Activity book = Robolectric.buildActivity(AddressListActivity.class, shadowOf(forward).getNextStartedActivity()).setup().get();
        ActivityController<OrganizationActivity> org = ModuleWorld.openOffice(book, 1); // 组织架构, its department
        RecyclerView people = org.get().findViewById(com.selnedex.addresslist.R.id.rv_user);
        people.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.selnedex.common.R.id.tv_sure).performClick();
        ModuleWorld.waitFor(() -> world.server.table("xmsg_messages").stream().anyMatch(m -> "u-carol".equals(m.get("to"))
                && "oops".equals(((Map<?, ?>) m.get("msgData")).get("content"))));
    }
}
