package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.util2.AppState;

/** The org tree of my organisation and the city tree. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class OrgTest {
    private ContactWorld world;

    @Before
    public void setUp() throws Exception {
        world = new ContactWorld();
        world.login("u1");
    }

    @After
    public void tearDown() throws Exception {
        world.stop();
    }

    /** After signing in, the Contacts tab's "my organisation" shows my org's units, then one unit's people; the city tree shows when the user may see it. */
    @Test
    public void browsesMyOrgDownToItsPeople() throws Exception {
        MainActivity main = world.signIn("u1");
        ContactWorld.clickText(main.getWindow().getDecorView(), "通讯录");
        main.findViewById(uni.UNI0A9200E.R.id.myOrgBtn).performClick();
        MyOrgActivity activity = Robolectric.buildActivity(MyOrgActivity.class, ContactWorld.next(main)).setup().get();
        ContactWorld.watch = activity;
        ContactWorld.await(() -> activity.binding.recyclerView.getAdapter().getItemCount() > 0
                && activity.binding.selectOrgLayout.getVisibility() == View.VISIBLE);
        assertTrue(ContactWorld.shows(activity, "市政府", "办公室", "信息中心", "区政府"));
        assertEquals("o1", AppState.getInstance().orgTree.getUuid());
        ContactWorld.clickText(activity.binding.recyclerView, "办公室");
        Intent intent = ContactWorld.next(activity);
        assertEquals(OrgDetailActivity.class.getName(), intent.getComponent().getClassName());
        OrgDetailActivity detail = Robolectric.buildActivity(OrgDetailActivity.class, intent).setup().get();
        ContactWorld.await(() -> ContactWorld.shows(detail, "李四"));
        assertTrue(!ContactWorld.shows(detail, "王五"));
    }

    /** A user without the right to see other cities gets no city tab. */
    @Test
    public void cityTreeHiddenWithoutRight() {
        world.server.table("users").get(0).put("viewOutOrg", "0");
        MyOrgActivity activity = Robolectric.buildActivity(MyOrgActivity.class,
                new Intent().setClassName("com.os.soft.lztapp", MyOrgActivity.class.getName())).setup().get();
        ContactWorld.await(() -> activity.binding.recyclerView.getAdapter().getItemCount() > 0);
        ContactWorld.await(() -> activity.binding.selectOrgLayout.getVisibility() == View.INVISIBLE);
    }

    /** The city org one level per screen: an org's units and leaders, then a unit's own screen. */
    @Test
    public void drillsDownCityOrgLevelPerScreen() {
        Intent intent = new Intent().setClassName("com.os.soft.lztapp", CityOrgDetailActivity.class.getName())
                .putExtra("orgUuId", "o1").putExtra("nodeType", "ORG").putExtra("nodeName", "市政府");
        CityOrgDetailActivity city = Robolectric.buildActivity(CityOrgDetailActivity.class, intent).setup().get();
        ContactWorld.watch = city;
        ContactWorld.await(() -> ContactWorld.shows(city, "办公室", "区政府"));
        ContactWorld.clickText(city.binding.getRoot(), "区政府");
        Intent next = ContactWorld.next(city);
        assertEquals("o2", next.getStringExtra("orgUuId"));
        CityOrgDetailActivity district = Robolectric.buildActivity(CityOrgDetailActivity.class, next).setup().get();
        ContactWorld.await(() -> ContactWorld.shows(district, "赵六"));
    }

    /** An org whose sub-units fail to load (server error) does not stay behind the loading indicator. */
    @Test
    public void cityOrgLoadFailureHidesLoading() {
        world.server.on("GET", "/dlxt/cem/bn/mailGroup/findNodeCity", r -> new okhttp3.mockwebserver.MockResponse().setResponseCode(500));
        try {
            Intent intent = new Intent().setClassName("com.os.soft.lztapp", CityOrgDetailActivity.class.getName())
                    .putExtra("orgUuId", "o1").putExtra("nodeType", "ORG").putExtra("nodeName", "市政府");
            CityOrgDetailActivity city = Robolectric.buildActivity(CityOrgDetailActivity.class, intent).setup().get();
            ContactWorld.watch = city;
            ContactWorld.await(() -> !city.loading.isShowing());
        } finally {
            // the server is shared by the tests of this JVM: its own org routes again
            new stubs.server.OrgPart().register(world.server);
        }
    }

    /** A city org whose sub-unit request answers with no data still lists its own people. */
    @Test
    public void cityOrgWithNoSubUnitDataListsItsPeople() {
        world.server.on("GET", "/dlxt/cem/bn/mailGroup/findNodeCity", r -> ContactWorld.row("errorCode", 200, "errorMsg", "ok", "data", null));
        try {
            Intent intent = new Intent().setClassName("com.os.soft.lztapp", CityOrgDetailActivity.class.getName())
                    .putExtra("orgUuId", "o2").putExtra("nodeType", "ORG").putExtra("nodeName", "区政府");
            CityOrgDetailActivity district = Robolectric.buildActivity(CityOrgDetailActivity.class, intent).setup().get();
            ContactWorld.watch = district;
            ContactWorld.await(() -> ContactWorld.shows(district, "赵六"));
        } finally {
            new stubs.server.OrgPart().register(world.server);
        }
    }

    /** A unit whose people request answers with no data shows no load error. */
    @Test
    public void cityUnitWithNoPeopleDataShowsNoError() {
        world.server.on("GET", "/dlxt/cem/bn/mailGroup/findPersonCity", r -> ContactWorld.row("errorCode", 200, "errorMsg", "ok", "data", null));
        try {
            Intent intent = new Intent().setClassName("com.os.soft.lztapp", CityOrgDetailActivity.class.getName())
                    .putExtra("orgUuId", "d1").putExtra("nodeType", "DEP").putExtra("nodeName", "办公室");
            CityOrgDetailActivity unit = Robolectric.buildActivity(CityOrgDetailActivity.class, intent).setup().get();
            ContactWorld.watch = unit;
            ContactWorld.await(() -> !unit.loading.isShowing());
            assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            new stubs.server.OrgPart().register(world.server);
        }
    }

    /** A city org with one sub-unit and no people of its own lists that sub-unit. */
    @Test
    public void cityOrgWithOneSubUnitListsIt() {
        world.org("o3", "街道办", "ORG", "o2");
        world.server.table("users").removeIf(u -> "u4".equals(u.get("id")));
        Intent intent = new Intent().setClassName("com.os.soft.lztapp", CityOrgDetailActivity.class.getName())
                .putExtra("orgUuId", "o2").putExtra("nodeType", "ORG").putExtra("nodeName", "区政府");
        CityOrgDetailActivity district = Robolectric.buildActivity(CityOrgDetailActivity.class, intent).setup().get();
        ContactWorld.watch = district;
        ContactWorld.await(() -> ContactWorld.shows(district, "街道办"));
    }

    /** Two org levels down and back, a rotated screen still lists its own org's units. */
    @Test
    public void rotatedOrgScreenKeepsItsOwnUnits() throws Exception {
        world.signIn("u1");
        world.org("d3", "科室", "DEP", "d1");
        world.org("d4", "小组", "DEP", "d3");
        world.person("u5", "孙七", "13800000005", "o1", "d4", "科员");
        MyOrgActivity org = Robolectric.buildActivity(MyOrgActivity.class,
                new Intent().setClassName("com.os.soft.lztapp", MyOrgActivity.class.getName())).setup().get();
        ContactWorld.watch = org;
        ContactWorld.await(() -> ContactWorld.shows(org, "办公室"));
        ContactWorld.clickText(org.binding.recyclerView, "办公室");
        OrgDetailActivity office = Robolectric.buildActivity(OrgDetailActivity.class, ContactWorld.next(org)).setup().get();
        ContactWorld.clickText(office.binding.groupListView, "科室");
        ActivityController<OrgDetailActivity> section = Robolectric.buildActivity(OrgDetailActivity.class, ContactWorld.next(office)).setup();
        ContactWorld.clickText(section.get().binding.groupListView, "小组");
        section.recreate();
        assertTrue(ContactWorld.shows(section.get(), "小组"));
        assertTrue(!ContactWorld.shows(section.get(), "孙七"));
    }
}
