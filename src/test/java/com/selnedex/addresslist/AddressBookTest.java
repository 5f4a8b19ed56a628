package com.selnedex.addresslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.ModuleRun;
import com.selnedex.addresslist.detailinfo.contact.ContactDetailInfoActivity;
import com.selnedex.addresslist.organization.OrganizationActivity;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


/** The module's address book, opened by its route after the module's login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class AddressBookTest {
    private ModuleRun run;

    @Before
    public void setUp() throws Exception {
        run = new ModuleRun();
        run.org("o-city", "City Office", null);
        run.org("o-ops", "Operations", "o-city");
        run.org("o-east", "East Team", "o-ops");
        run.user("alice", "Alice", "13800000001", "o-city");
        run.user("bob", "Bob", "13800000002", "o-ops");
        run.user("carol", "Carol", "13800000003", "o-ops");
        run.login("alice");
    }

    @After
    public void tearDown() throws Exception {
        run.stop();
    }

    private static RecyclerView list(android.app.Activity a, int id) {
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

    /** The organisation opens at its root departments; a department shows its sub-departments and people, and an upper crumb goes back to it. A person's details. */
    @Test
    public void organisationShowsDepartmentsAndTheirPeople() {
        AddressListActivity book = run.open("/xmessage/address/list/activity", AddressListActivity.class, null);
        ((android.view.ViewGroup) book.findViewById(R.id.lay_org)).getChildAt(0).performClick();
        ActivityController<OrganizationActivity> controller = run.nextController(book, OrganizationActivity.class);
        OrganizationActivity root = controller.get();
        RecyclerView depts = list(root, R.id.rv_dept);
        ModuleRun.await(() -> depts.getAdapter().getItemCount() == 1);
        assertTrue(rowText(depts, 0, R.id.tv_content).startsWith("City Office"));

        list(root, R.id.rv_dept).findViewHolderForAdapterPosition(0).itemView.performClick();
        // the screen is singleTop: the department opens in the same screen
        run.toItself(controller);
        RecyclerView subDepts = list(root, R.id.rv_dept);
        RecyclerView people = list(root, R.id.rv_user);
        ModuleRun.await(() -> subDepts.getAdapter().getItemCount() == 1 && people.getAdapter().getItemCount() == 1);
        assertEquals("Operations(2)", rowText(subDepts, 0, R.id.tv_content));
        assertEquals("Alice", rowText(people, 0, R.id.tv_content));

        // one more level down, the crumb row reads [root] City Office Operations; a tap on the company's crumb goes back up
        list(root, R.id.rv_dept).findViewHolderForAdapterPosition(0).itemView.performClick();
        run.toItself(controller);
        RecyclerView crumbs = list(root, R.id.rv_select_dept);
        // (both of Operations' lists arrive before the crumb tap, so neither can land after City Office's)
        ModuleRun.await(() -> crumbs.getAdapter().getItemCount() == 3 && people.getAdapter().getItemCount() == 2
                && subDepts.getAdapter().getItemCount() == 1 && rowText(subDepts, 0, R.id.tv_content).startsWith("East Team"));
        list(root, R.id.rv_select_dept).findViewHolderForAdapterPosition(1).itemView.performClick();
        run.toItself(controller);
        ModuleRun.await(() -> people.getAdapter().getItemCount() == 1 && "Operations(2)".equals(rowText(subDepts, 0, R.id.tv_content)));
        assertEquals(2, crumbs.getAdapter().getItemCount());
        assertEquals("Alice", rowText(people, 0, R.id.tv_content));

        // A person opens their details, not the device screen, whose switch adds them to the user's favourites on the platform
        list(root, R.id.rv_user).findViewHolderForAdapterPosition(0).itemView.performClick();
        ContactDetailInfoActivity details = run.next(root, ContactDetailInfoActivity.class);
        androidx.appcompat.widget.SwitchCompat favourite = details.findViewById(R.id.switch_contact);
        favourite.setPressed(true); // a tap: pressed while it flips
        favourite.setChecked(true);
        favourite.setPressed(false);
        // (its owner is the user id the screen reads under a hidden key, kept)
        ModuleRun.await(() -> run.server.table("xmsg_favourites").stream().anyMatch(f -> "alice".equals(f.get("resId"))));
    }
}
