package com.selnedex.addresslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellera.router.common.DefaultUriRequest;
import com.selnedex.addresslist.detailinfo.talk.GroupMembersDetailActivity;
import com.selnedex.addresslist.detailinfo.talk.GroupTalkDetailActivity;
import com.selnedex.addresslist.favourite.group.FavouriteGroupListActivity;
import com.selnedex.addresslist.favourite.group.PublicGroupListActivity;
import com.selnedex.addresslist.organization.OrganizationActivity;
import com.selnedex.common.database.AppDatabase;
import com.selnedex.common.database.table.Chat;
import com.selnedex.common.database.table.TopContacts;
import com.selnedex.common.network.bean.FavouriteBean;
import com.selnedex.message.ModuleWorld;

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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The groups of the address book, a talk group's details and creating a talk group. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class GroupListsTest {
    private ModuleWorld world;

    @Before
    public void setUp() throws Exception {
        world = new ModuleWorld();
    }

    @After
    public void tearDown() throws Exception {
        world.close();
    }

    private void group(String resId, String name, String type, String owner, String... members) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("resId", resId);
        g.put("name", name);
        g.put("number", String.valueOf(61000100 + world.server.table("xmsg_groups").size()));
        g.put("type", type);
        g.put("ownerId", owner);
        g.put("members", new ArrayList<>(List.of(members)));
        world.server.table("xmsg_groups").add(g);
    }

    private static <T extends Activity> T start(Class<T> type) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", started);
        assertEquals(type.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, started).setup().get();
        ModuleWorld.waitFor(() -> true);
        return activity;
    }

    private static <T extends Activity> T open(String path, Class<T> type, Map<String, Object> extras) {
        DefaultUriRequest request = new DefaultUriRequest(RuntimeEnvironment.getApplication(), path);
        extras.forEach((k, v) -> {
            if (v instanceof Integer) {
                request.putExtra(k, (Integer) v);
            } else {
                request.putExtra(k, (String) v);
            }
        });
        request.start();
        return start(type);
    }

    private static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static String rowText(RecyclerView rv, int position, int id) {
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(position));
        rv.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private AddressListActivity book() {
        return open("/xmessage/address/list/activity", AddressListActivity.class, Map.of());
    }

    /** The user's groups, talk groups first, with their members; groups the user is not in stay out. */
    @Test
    public void favouriteGroupsListTheUsersGroups() {
        group("g-proj", "Project Team", "6100", "u-alice", "u-alice", "u-bob");
        group("g-patrol", "Patrol", "5300", "u-carol", "u-carol", "u-alice");
        group("g-other", "Other", "6100", "u-bob", "u-bob", "u-carol");
        world.loginAlice();
        ((ViewGroup) book().findViewById(R.id.lay_common)).getChildAt(0).performClick();
        FavouriteGroupListActivity groups = start(FavouriteGroupListActivity.class);
        RecyclerView rows = list(groups, R.id.rv_favourite_list);
        ModuleWorld.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("Patrol", rowText(rows, 0, R.id.tv_name));
        assertEquals("成员：Carol, Alice", rowText(rows, 0, R.id.tv_num));
        assertEquals("Project Team", rowText(rows, 1, R.id.tv_name));
    }

    /** Public groups are listed for everyone; tapping one opens its group chat. */
    @Test
    public void publicGroupOpensItsChat() {
        group("g-pub", "City Notices", "6061", "u-bob", "u-bob", "u-carol");
        group("g-proj", "Project Team", "6100", "u-alice", "u-alice", "u-bob");
        world.loginAlice();
        ((ViewGroup) book().findViewById(R.id.lay_public)).getChildAt(0).performClick();
        PublicGroupListActivity groups = start(PublicGroupListActivity.class);
        RecyclerView rows = list(groups, R.id.rv_favourite_list);
        ModuleWorld.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("City Notices", rowText(rows, 0, R.id.tv_name));

        list(groups, R.id.rv_favourite_list).findViewHolderForAdapterPosition(0).itemView.performClick();
        ModuleWorld.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.selnedex.message.group.GroupChatActivity", chat.getComponent().getClassName());
        Chat row = AppDatabase.Companion.getInstance(groups).chatDao().queryChatBySessionId("g-pub");
        assertEquals("City Notices", row.getTargetName());
    }

    /** A talk group's details show its name and members; "more" lists every member; the user leaves the group. */
    @Test
    public void talkGroupDetailsShowItsMembersAndTheUserLeaves() {
        world.addUser("u-dave", "dave", "Dave", "13800000004");
        world.addUser("u-erin", "erin", "Erin", "13800000005");
        group("g-patrol", "Patrol", "5300", "u-carol", "u-carol", "u-alice", "u-bob", "u-dave", "u-erin");
        world.loginAlice();
        // the talk group is one of the user's conversations (the message list opens its details)
        Chat chat = new Chat();
        chat.setSessionId("g-patrol");
        chat.setOwnerId("u-alice");
        chat.setChatType("5300");
        chat.setTargetName("Patrol");
        AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).chatDao().insert(chat);

        GroupTalkDetailActivity details = open("/xmessage/talk/group_detail_info", GroupTalkDetailActivity.class,
                Map.of("session_id", "g-patrol"));
        TextView name = details.findViewById(R.id.tvGroupName);
        ModuleWorld.waitFor(() -> "Patrol".equals(name.getText().toString()));
        RecyclerView members = list(details, R.id.userListView);
        // four members and the "add" tile; the rest behind "more"
        assertEquals(5, members.getAdapter().getItemCount());
        assertTrue(details.findViewById(R.id.lyShowMore).isShown());

        details.findViewById(R.id.lyShowMore).performClick();
        GroupMembersDetailActivity all = start(GroupMembersDetailActivity.class);
        RecyclerView everyone = list(all, R.id.userListView);
        ModuleWorld.waitFor(() -> everyone.getAdapter().getItemCount() == 6);

        // the user is not the creator: the details' button leaves the group
        details.findViewById(R.id.tvDeleteOrLeave).performClick();
        ModuleWorld.waitFor(details::isFinishing);
        assertEquals(List.of("u-carol", "u-bob", "u-dave", "u-erin"), world.server.table("xmsg_groups").get(0).get("members"));
    }

    /** Back on the members screen after a member left, a tap on a member opens that member's details. */
    @Test
    public void reloadedMembersScreenOpensTheTappedMember() {
        world.addUser("u-dave", "dave", "Dave", "13800000004");
        group("g-patrol", "Patrol", "5300", "u-carol", "u-carol", "u-bob", "u-dave", "u-alice");
        world.loginAlice();
        ModuleWorld.waitFor(() -> AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).getUserDao().queryUserById("u-dave") != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMembersDetailActivity.class)
                .putExtra("group_id", "g-patrol").putExtra("group_name", "Patrol");
        ActivityController<GroupMembersDetailActivity> screen = Robolectric.buildActivity(GroupMembersDetailActivity.class, intent).setup();
        RecyclerView rows = list(screen.get(), R.id.userListView);
        ModuleWorld.waitFor(() -> rows.getAdapter().getItemCount() == 5);
        ((List<?>) world.server.table("xmsg_groups").get(0).get("members")).remove("u-bob");
        screen.pause().resume();
        ModuleWorld.waitFor(() -> rows.getAdapter().getItemCount() == 4);
        list(screen.get(), R.id.userListView).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("u-dave", ((TopContacts) details.getSerializableExtra("contact")).getResId());
        screen.pause().stop().destroy();
    }

    /** Two favourites of the same resource are one in a hash set, as they are equal. */
    @Test
    public void equalFavouritesHashAlike() {
        FavouriteBean a = new FavouriteBean();
        FavouriteBean b = new FavouriteBean();
        a.setResId("g-proj");
        b.setResId("g-proj");
        assertEquals(1, new HashSet<>(List.of(a, b)).size());
    }

    /** Picking two people of a department (组织架构) in "talk" mode creates a talk group of them and the user on the platform and starts the talk. */
    @Test
    public void pickedPeopleBecomeATalkGroup() {
        world.putInOffice("u-bob", "u-carol");
        world.loginAlice();
        // as the message list's "talk" menu opens it
        AddressListActivity book = open("/xmessage/address/list/activity", AddressListActivity.class,
                Map.of("type", 3, "maxMemberCount", 8));
        ActivityController<OrganizationActivity> org = ModuleWorld.openOffice(book, 2); // 组织架构, its department
        RecyclerView contacts = org.get().findViewById(R.id.rv_user);
        for (int i = 0; i < 2; i++) {
            CheckBox check = contacts.getChildAt(i).findViewById(R.id.cb_check);
            check.setPressed(true);
            check.setChecked(true);
        }
        ModuleWorld.waitFor(() -> true);
        org.get().findViewById(R.id.tv_sure).performClick();

        ModuleWorld.waitFor(() -> !world.server.table("xmsg_groups").isEmpty());
        Map<String, Object> talk = world.server.table("xmsg_groups").get(0);
        assertEquals("5300", talk.get("type"));
        assertEquals(List.of("u-alice", "u-bob", "u-carol"), talk.get("members"));
        assertEquals("Alice、Bob、...", talk.get("name"));
        ModuleWorld.waitFor(org.get()::isFinishing);
        Chat row = AppDatabase.Companion.getInstance(book).chatDao().queryChatBySessionId(String.valueOf(talk.get("resId")));
        assertEquals("5300", row.getChatType());
    }

    /** Find 29: a department and two groups picked read "1 个部门,2 个群组" in the bar, not the counts run together ("12"). */
    @Test
    public void pickedDepartmentAndGroupsAreNamedInTheBar() {
        world.putInOffice("u-bob");
        group("g-proj", "Project Team", "6100", "u-alice", "u-alice", "u-bob");
        group("g-crew", "Crew", "6100", "u-carol", "u-carol", "u-alice");
        world.loginAlice();
        AddressListActivity book = open("/xmessage/address/list/activity", AddressListActivity.class,
                Map.of("type", 1, "maxMemberCount", 8));
        ((ViewGroup) book.findViewById(R.id.lay_org)).getChildAt(0).performClick();
        OrganizationActivity org = start(OrganizationActivity.class);
        ModuleWorld.waitFor(() -> list(org, R.id.rv_dept).getChildCount() == 1);
        ((ViewGroup) book.findViewById(R.id.lay_common)).getChildAt(0).performClick();
        FavouriteGroupListActivity groups = start(FavouriteGroupListActivity.class);
        ModuleWorld.waitFor(() -> list(groups, R.id.rv_favourite_list).getChildCount() == 2);
        for (ViewGroup row : List.of((ViewGroup) list(org, R.id.rv_dept).getChildAt(0),
                (ViewGroup) list(groups, R.id.rv_favourite_list).getChildAt(0), (ViewGroup) list(groups, R.id.rv_favourite_list).getChildAt(1))) {
            CheckBox check = row.findViewById(R.id.cb_check);
            check.setPressed(true);
            check.setChecked(true);
        }
        ModuleWorld.waitFor(() -> true);
        String bar = ((TextView) groups.findViewById(R.id.tv_check)).getText().toString();
        com.selnedex.common.livedata.SelectGroupChatLiveData.getInstance().clear();
        assertEquals("1 个部门,2 个群组", bar);
    }

    /** In "talk" mode the review dialog's 确定 makes a talk group of the picked people, as the bar's 确定 does. */
    @Test
    public void reviewDialogInTalkModeMakesATalkGroup() {
        world.putInOffice("u-bob", "u-carol");
        world.loginAlice();
        AddressListActivity book = open("/xmessage/address/list/activity", AddressListActivity.class,
                Map.of("type", 3, "maxMemberCount", 8));
        ActivityController<OrganizationActivity> org = ModuleWorld.openOffice(book, 2); // 组织架构, its department
        RecyclerView contacts = org.get().findViewById(R.id.rv_user);
        for (int i = 0; i < 2; i++) {
            CheckBox check = contacts.getChildAt(i).findViewById(R.id.cb_check);
            check.setPressed(true);
            check.setChecked(true);
        }
        ModuleWorld.waitFor(() -> true);
        org.get().findViewById(R.id.tv_check).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ModuleWorld.waitFor(() -> !world.server.table("xmsg_groups").isEmpty());
        assertEquals("5300", world.server.table("xmsg_groups").get(0).get("type"));
    }
}
