package com.selnedex.addresslist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellera.router.common.DefaultUriRequest;
import com.selnedex.addresslist.favourite.external.ExternalContactListActivity;
import com.selnedex.addresslist.favourite.external.ExternalContactUserActivity;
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

import java.util.LinkedHashMap;
import java.util.Map;

/** The external contacts the platform keeps, in alphabetical order; one opens its details with its number (its call row is licence-gated). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class ExternalContactsTest {
    private ModuleWorld world;

    @Before
    public void setUp() throws Exception {
        world = new ModuleWorld();
        external("ext-1", "Zhang Wei", "13900000001");
        external("ext-2", "Li Na", "13900000002");
        world.loginAlice();
    }

    @After
    public void tearDown() throws Exception {
        world.close();
    }

    private void external(String resId, String name, String phone) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("resId", resId);
        u.put("name", name);
        u.put("phoneNumber", phone);
        u.put("gatewayName", "City Gateway");
        world.server.table("xmsg_external_users").add(u);
    }

    private static <T extends Activity> T start(Class<T> type) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, started).setup().get();
        ModuleWorld.waitFor(() -> true);
        return activity;
    }

    @Test
    public void externalContactOpensItsDetails() {
        new DefaultUriRequest(RuntimeEnvironment.getApplication(), "/xmessage/address/list/activity").start();
        AddressListActivity book = start(AddressListActivity.class);
        ((ViewGroup) book.findViewById(R.id.external_contacts)).getChildAt(0).performClick();
        ExternalContactListActivity contacts = start(ExternalContactListActivity.class);
        RecyclerView rows = contacts.findViewById(R.id.rvList);
        ModuleWorld.waitFor(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            return rows.getChildCount() == 2;
        });
        assertEquals("Li Na", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("Zhang Wei", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());

        rows.getChildAt(1).performClick();
        ExternalContactUserActivity user = start(ExternalContactUserActivity.class);
        assertEquals("13900000001", ((TextView) user.findViewById(R.id.tvMobileNumber)).getText().toString());
        assertEquals("Zhang Wei", ((TextView) user.findViewById(R.id.tvName)).getText().toString());
        // the platform's licence service refuses calls to outside numbers: the call row is hidden (its call: SingleVoiceCallTest)
        assertEquals(View.GONE, user.findViewById(R.id.tvPhone).getVisibility());
    }

    @Test
    public void turnedListShowsEachContactOnce() {
        new DefaultUriRequest(RuntimeEnvironment.getApplication(), "/xmessage/address/list/activity").start();
        AddressListActivity book = start(AddressListActivity.class);
        ((ViewGroup) book.findViewById(R.id.external_contacts)).getChildAt(0).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ExternalContactListActivity> screen =
                Robolectric.buildActivity(ExternalContactListActivity.class, started).setup();
        RecyclerView first = screen.get().findViewById(R.id.rvList);
        ModuleWorld.waitFor(() -> first.getAdapter().getItemCount() == 2);
        // turning the phone makes the screen again with the same view model, which loads the list again
        screen.recreate();
        ModuleWorld.waitFor(() -> world.server.received.stream().filter(r -> r.path.endsWith("/external/user/search")).count() == 2);
        long asked = System.currentTimeMillis();
        ModuleWorld.waitFor(() -> System.currentTimeMillis() - asked > 1500);
        RecyclerView rows = screen.get().findViewById(R.id.rvList);
        assertEquals(2, rows.getAdapter().getItemCount());
        screen.close();
    }
}
