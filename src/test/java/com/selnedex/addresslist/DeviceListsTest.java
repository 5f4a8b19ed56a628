package com.selnedex.addresslist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.ModuleRun;
import com.selnedex.addresslist.camera.CameraOrgActivity;
import com.selnedex.addresslist.detailinfo.device.DeviceDetailInfoActivity;
import com.selnedex.addresslist.devlist.view.CameraDeviceListActivity;
import com.selnedex.addresslist.devlist.view.TalkDeviceOrgActivity;
import com.selnedex.addresslist.favourite.device.FavouriteDeviceListActivity;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Cameras by region, talk devices by department, favourite devices (and a device's details: favourite). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class DeviceListsTest {
    private ModuleRun run;

    @Before
    public void setUp() throws Exception {
        run = new ModuleRun();
        run.user("alice", "Alice", "13800000001", null);
        run.user("bob", "Bob", "13800000002", null);
        run.login("alice");
    }

    @After
    public void tearDown() throws Exception {
        run.stop();
    }

    private void row(String table, Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            r.put((String) kv[i], kv[i + 1]);
        }
        run.server.table(table).add(r);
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

    private <T extends Activity> ActivityController<T> openFromBook(int entry, Class<T> type) {
        AddressListActivity book = run.open("/xmessage/address/list/activity", AddressListActivity.class, null);
        ((ViewGroup) book.findViewById(entry)).getChildAt(0).performClick();
        return run.nextController(book, type);
    }

    /**
     * Opens the first sub-department, waits for three crumbs and {@code below} (each list the screen asks for there, so
     * that none lands after the upper department's), then taps the middle crumb and waits for two and {@code back}.
     */
    private void downAndBackByMiddleCrumb(ActivityController<? extends Activity> controller, BooleanSupplier below, BooleanSupplier back) {
        list(controller.get(), R.id.rv_dept).findViewHolderForAdapterPosition(0).itemView.performClick();
        run.toItself(controller);
        RecyclerView crumbs = list(controller.get(), R.id.rv_select_dept);
        ModuleRun.await(() -> crumbs.getAdapter().getItemCount() == 3 && below.getAsBoolean());
        list(controller.get(), R.id.rv_select_dept).findViewHolderForAdapterPosition(1).itemView.performClick();
        run.toItself(controller);
        ModuleRun.await(() -> crumbs.getAdapter().getItemCount() == 2 && back.getAsBoolean());
    }

    /** The camera tree opens at its root regions (with their camera counts); a region shows its sub-regions and its own cameras; an upper crumb goes back. */
    @Test
    public void camerasAreBrowsedByRegion() {
        row("xmsg_regions", "indexCode", "r-city", "name", "City");
        row("xmsg_regions", "indexCode", "r-east", "name", "East District", "parentIndexCode", "r-city");
        row("xmsg_regions", "indexCode", "r-pier", "name", "Pier", "parentIndexCode", "r-east");
        run.device("cam-gate", "Gate Camera", "4040").put("regionIndexCode", "r-city");
        run.device("cam-park", "Park Camera", "4040").put("regionIndexCode", "r-east");

        ActivityController<CameraOrgActivity> controller = openFromBook(R.id.lay_camera, CameraOrgActivity.class);
        RecyclerView regions = list(controller.get(), R.id.rv_dept);
        ModuleRun.await(() -> regions.getAdapter().getItemCount() == 1);
        assertEquals("City(2)", rowText(regions, 0, R.id.tv_content));

        list(controller.get(), R.id.rv_dept).findViewHolderForAdapterPosition(0).itemView.performClick();
        run.toItself(controller);
        RecyclerView cameras = list(controller.get(), R.id.rv_user);
        ModuleRun.await(() -> regions.getAdapter().getItemCount() == 1 && cameras.getAdapter().getItemCount() == 1);
        assertEquals("East District(1)", rowText(regions, 0, R.id.tv_content));
        assertEquals("Gate Camera", rowText(cameras, 0, R.id.tv_content));

        // down to East District, then its crumb row's City goes back up
        downAndBackByMiddleCrumb(controller, () -> "Park Camera".equals(rowText(cameras, 0, R.id.tv_content))
                        && regions.getAdapter().getItemCount() == 1 && rowText(regions, 0, R.id.tv_content).startsWith("Pier"),
                () -> "East District(1)".equals(rowText(regions, 0, R.id.tv_content)) && "Gate Camera".equals(rowText(cameras, 0, R.id.tv_content)));
    }

    /** Talk and AV devices: root departments, then a department's sub-departments and devices; an upper crumb goes back. */
    @Test
    public void talkDevicesAreBrowsedByDepartment() {
        row("xmsg_talk_orgs", "code", "t-hq", "name", "Headquarters");
        row("xmsg_talk_orgs", "code", "t-north", "name", "North Team", "parentCode", "t-hq");
        row("xmsg_talk_orgs", "code", "t-dock", "name", "Dock", "parentCode", "t-north");
        run.device("radio-1", "Radio One", "5061").put("twOrgCode", "t-hq");
        run.device("radio-2", "Radio Two", "5061").put("twOrgCode", "t-north");

        ActivityController<TalkDeviceOrgActivity> controller = openFromBook(R.id.lay_talk_dev, TalkDeviceOrgActivity.class);
        RecyclerView depts = list(controller.get(), R.id.rv_dept);
        ModuleRun.await(() -> depts.getAdapter().getItemCount() == 1);
        assertEquals("Headquarters", rowText(depts, 0, R.id.tv_content));

        list(controller.get(), R.id.rv_dept).findViewHolderForAdapterPosition(0).itemView.performClick();
        run.toItself(controller);
        RecyclerView devices = list(controller.get(), R.id.rv_user);
        ModuleRun.await(() -> devices.getAdapter().getItemCount() == 1
                && "North Team".equals(rowText(list(controller.get(), R.id.rv_dept), 0, R.id.tv_content)));
        assertEquals("Radio One", rowText(devices, 0, R.id.tv_content));

        // down to North Team, then its crumb row's Headquarters goes back up
        downAndBackByMiddleCrumb(controller, () -> "Radio Two".equals(rowText(devices, 0, R.id.tv_content))
                        && depts.getAdapter().getItemCount() == 1 && "Dock".equals(rowText(depts, 0, R.id.tv_content)),
                () -> "North Team".equals(rowText(depts, 0, R.id.tv_content)) && "Radio One".equals(rowText(devices, 0, R.id.tv_content)));
    }

    /**
     * The favourite devices the platform keeps for the user are listed (people left out);
     * a device opens its details, whose switch takes it out of the favourites.
     */
    @Test
    public void favouriteDevicesOpenTheirDetails() {
        run.device("phone-1", "Lobby Phone", "1000");
        run.device("radio-1", "Radio One", "5061");
        for (String resId : new String[] {"phone-1", "bob", "radio-1"}) {
            row("xmsg_favourites", "id", "f-" + resId, "ownerId", "alice", "resId", resId, "createTime", "1");
        }
        ActivityController<FavouriteDeviceListActivity> controller = openFromBook(R.id.lay_device, FavouriteDeviceListActivity.class);
        RecyclerView devices = list(controller.get(), R.id.rv_favourite_list);
        ModuleRun.await(() -> devices.getAdapter().getItemCount() == 2);
        assertEquals("Lobby Phone", rowText(devices, 0, R.id.tv_content));
        assertEquals("Radio One", rowText(devices, 1, R.id.tv_content));

        list(controller.get(), R.id.rv_favourite_list).findViewHolderForAdapterPosition(0).itemView.performClick();
        ModuleRun.await(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        DeviceDetailInfoActivity details = run.next(controller.get(), DeviceDetailInfoActivity.class);
        assertEquals("Lobby Phone", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        SwitchCompat favourite = details.findViewById(R.id.switch_contact);
        ModuleRun.await(favourite::isChecked);
        favourite.setPressed(true);
        favourite.setChecked(false);
        ModuleRun.await(() -> run.server.table("xmsg_favourites").stream().noneMatch(f -> "phone-1".equals(f.get("resId"))));
        assertEquals(2, run.server.table("xmsg_favourites").size());
    }

    /** A search narrows the favourite devices, and an empty search shows them all again. */
    @Test
    public void emptySearchShowsAllFavouriteDevicesAgain() {
        run.device("phone-1", "Lobby Phone", "1000");
        run.device("radio-1", "Radio One", "5061");
        for (String resId : new String[] {"phone-1", "radio-1"}) {
            row("xmsg_favourites", "id", "f-" + resId, "ownerId", "alice", "resId", resId, "createTime", "1");
        }
        ActivityController<FavouriteDeviceListActivity> controller = openFromBook(R.id.lay_device, FavouriteDeviceListActivity.class);
        RecyclerView devices = list(controller.get(), R.id.rv_favourite_list);
        ModuleRun.await(() -> devices.getAdapter().getItemCount() == 2);
        EditText search = controller.get().findViewById(R.id.et_search);
        search.setText("Radio");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ModuleRun.await(() -> devices.getAdapter().getItemCount() == 1);
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ModuleRun.await(() -> devices.getAdapter().getItemCount() == 2);
    }

    /** The camera list, recreated (a rotation) after it loaded, lists each camera once. */
    @Test
    public void recreatedCameraListListsEachCameraOnce() {
        run.device("cam-gate", "Gate Camera", "4040");
        run.device("cam-park", "Park Camera", "4040");
        ActivityController<CameraDeviceListActivity> controller = Robolectric.buildActivity(CameraDeviceListActivity.class).setup();
        ModuleRun.await(() -> list(controller.get(), R.id.rv_favourite_list).getAdapter().getItemCount() == 2);
        controller.recreate();
        ModuleRun.await(() -> !controller.get().getLoadingDialog().isShowing());
        assertEquals(2, list(controller.get(), R.id.rv_favourite_list).getAdapter().getItemCount());
        controller.close();
    }
}
