package com.selnedex.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selnedex.chat.R;
import com.selnedex.message.ModuleWorld;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The chat's location sheet opens the map page; the place picked there is sent to the chat as a location message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class SendLocationTest {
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
    public void pickedPlaceIsSentAsALocationMessage() {
        Activity chat = world.openChatWithBob(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ModuleWorld.waitFor(() -> chat.findViewById(R.id.rlGps) != null);
        chat.findViewById(R.id.rlGps).performClick();
        ModuleWorld.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // the sheet's one action, "发送位置"
        ((View) ModuleWorld.withText(sheet.getWindow().getDecorView(), "发送位置").getParent()).performClick();

        // the platform's map check (online map) lets the map page open
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        ModuleWorld.waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(chat).getNextStartedActivityForResult();
            if (next != null && SendLocationActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                asked[0] = next;
            }
            return asked[0] != null;
        });
        assertEquals(0x111, asked[0].requestCode);
        SendLocationActivity map = Robolectric.buildActivity(SendLocationActivity.class, asked[0].intent).setup().get();

        // the map settles on a centre and AMap answers the nearby search (its servers are not called from tests)
        map.onCameraChangeFinish(new CameraPosition(new LatLng(32.04, 118.78), 18f, 0f, 0f));
        List<PoiItem> pois = new ArrayList<>();
        pois.add(new PoiItem("p-1", new LatLonPoint(32.04, 118.78), "City Hall", "1 Main Street"));
        map.onPoiSearched(PoiResult.createPagedResult(new PoiSearch.Query("", "", ""), null, new ArrayList<>(),
                new ArrayList<>(), 10, 1, new ArrayList<>(pois)), 1000);
        ModuleWorld.withText(map.getWindow().getDecorView(), map.getString(R.string.sure)).performClick();
        assertTrue(map.isFinishing());
        shadowOf(chat).receiveResult(asked[0].intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        ModuleWorld.waitFor(() -> world.server.table("xmsg_messages").stream().anyMatch(m -> "gps".equals(m.get("msgType"))));
        Map<String, Object> sent = world.server.table("xmsg_messages").stream()
                .filter(m -> "gps".equals(m.get("msgType"))).findFirst().get();
        assertEquals("u-alice", sent.get("from"));
        assertEquals("u-bob", sent.get("to"));
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) sent.get("msgData");
        JsonObject place = JsonParser.parseString(String.valueOf(data.get("content"))).getAsJsonObject();
        assertEquals("City Hall", place.get("name").getAsString());
        assertEquals("1 Main Street", place.get("address").getAsString());
        // the map's coordinates go out converted to WGS-84: near the picked point, not equal to it
        double lat = Double.parseDouble(String.valueOf(data.get("latitude")));
        double lng = Double.parseDouble(String.valueOf(data.get("longitude")));
        assertEquals(32.04, lat, 0.01);
        assertEquals(118.78, lng, 0.01);
        assertTrue(lat != 32.04 || lng != 118.78);
    }
}
