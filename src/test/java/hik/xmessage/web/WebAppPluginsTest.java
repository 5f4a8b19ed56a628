package hik.xmessage.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.common.hatom.plugin.barcodescanner.google.zxing.activity.CaptureActivity;
import com.common.hatom.plugin.map.GetMapAppPlugin;
import com.common.mellera.core.MelleraPluginManager;
import com.mellera.pluginbase.cache.WebAppCache;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/**
 * The container's common plugins as a page of the bundled web app calls them: device info,
 * local notification, location, map apps, file choice, toast, dialog,
 * web-app info and the app licence, UI settings, stored messages, voice tip,
 * and the plugins written from their registrations.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebAppPluginsTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void deviceNetworkAndScreenInfo() throws Exception {
        grant("android.permission.READ_PHONE_STATE");
        WebAppPage page = WebAppPage.open("index.html");
        JSONObject device = page.call("Device", "getDeviceInfo", new JSONObject());
        assertEquals(0, device.getInt("code"));
        assertTrue(device.getString("data").contains(android.os.Build.MODEL));
        JSONObject screen = page.call("Device", "getScreenInfo", new JSONObject());
        assertEquals(0, screen.getInt("code"));
        int width = app().getResources().getDisplayMetrics().widthPixels;
        assertTrue(screen.getString("data"), screen.getString("data").contains(String.valueOf(width)));
        assertEquals(0, page.call("Device", "getNetInfo", new JSONObject()).getInt("code"));
    }

    @Test
    public void localNotificationIsPosted() throws Exception {
        WebAppPage page = WebAppPage.open("index.html");
        JSONObject note = new JSONObject().put("title", "Web app").put("content", "a local notification");
        assertEquals(0, page.call("NotifyPlugin", "notify", note).getInt("code"));
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Web app", posted.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void locationIsAnsweredOnlyWithTheLocationServiceOn() throws Exception {
        grant("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        WebAppPage page = WebAppPage.open("index.html");
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertEquals(-1, page.call("GetLocationInfoPlugin", "getLocation", new JSONObject()).getInt("code"));

        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.PASSIVE_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, fix);
        JSONObject answer = page.call("GetLocationInfoPlugin", "getLocation", new JSONObject());
        assertEquals(answer.toString(), 0, answer.getInt("code"));
        JSONObject location = new JSONObject(answer.getString("data"));
        assertEquals(31.23, location.getDouble("latitude"), 1e-9);

        page.send("GetLocationInfoPlugin", "getLocationPermission", new JSONObject());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void locationUpdatesStopWhenThePageCloses() throws Exception {
        grant("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        WebAppPage page = WebAppPage.open("index.html");
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        page.call("GetLocationInfoPlugin", "getLocation", new JSONObject());
        assertEquals(1, shadowOf(manager).getLocationUpdateListeners().size());
        page.activity.getSupportFragmentManager().beginTransaction().remove(page.fragment).commitNow();
        assertEquals(0, shadowOf(manager).getLocationUpdateListeners().size());
    }

    @Test
    public void mapRequestWithoutCoordinatesStillLooksForMapApps() throws Exception {
        WebAppPage page = WebAppPage.open("index.html");
        page.send("GetMapAppPlugin", "getMapApp", new JSONObject());
        assertEquals("该手机没有安装导航软件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installedMapAppsAreOffered() throws Exception {
        PackageInfo map = new PackageInfo();
        map.packageName = GetMapAppPlugin.MAP_GAO_DE;
        map.applicationInfo = new android.content.pm.ApplicationInfo();
        map.applicationInfo.packageName = GetMapAppPlugin.MAP_GAO_DE;
        map.applicationInfo.nonLocalizedLabel = "Amap";
        shadowOf(app().getPackageManager()).installPackage(map);
        WebAppPage page = WebAppPage.open("index.html");
        page.send("GetMapAppPlugin", "getMapApp", new JSONObject().put("latitude", "30.27").put("longitude", "120.15").put("coordType", "GCJ-02"));
        GetMapAppPlugin plugin = (GetMapAppPlugin) MelleraPluginManager.plugins.get("GetMapAppPlugin");
        assertNotNull(plugin.mBottomSheetDialog);
        assertTrue(plugin.mBottomSheetDialog.isShowing());
        assertEquals(1, plugin.listMapAppInfos.size());
        assertEquals("Amap", plugin.listMapAppInfos.get(0).getAppName());
    }

    @Test
    public void baiduCoordinatesAreTurnedBackIntoTheirPlace() throws Exception {
        WebAppPage page = WebAppPage.open("index.html");
        page.send("GetMapAppPlugin", "getMapApp", new JSONObject().put("latitude", "30.276005").put("longitude", "120.156519").put("coordType", "BD-09"));
        GetMapAppPlugin plugin = (GetMapAppPlugin) MelleraPluginManager.plugins.get("GetMapAppPlugin");
        assertEquals(30.27, Double.parseDouble(plugin.latitude), 0.00001);
        assertEquals(120.15, Double.parseDouble(plugin.longitude), 0.00001);
    }

    @Test
    public void chosenFileIsAnsweredWithItsPath() throws Exception {
        grant("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        WebAppPage page = WebAppPage.open("index.html");
        String id = page.send("FilePicker", "chooseFile", new JSONObject().put("type", 0).put("maxCount", 1));
        Intent pick = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File chosen = new File(app().getCacheDir(), "photo.jpg");
        assertTrue(chosen.createNewFile());
        shadowOf(page.activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        WebAppPage.idle();
        JSONObject answer = page.answer(id);
        assertEquals(0, answer.getInt("code"));
        assertEquals(chosen.getAbsolutePath(), answer.getString("data"));
    }

    @Test
    public void fileChoiceWithNoParamsOpensOnceStorageIsGranted() throws Exception {
        WebAppPage page = WebAppPage.open("index.html");
        page.send("FilePicker", "chooseFile", "");
        String[] asked = shadowOf(page.activity).getLastRequestedPermission().requestedPermissions;
        grant(asked);
        page.fragment.onRequestPermissionsResult(1, asked, new int[asked.length]);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(page.activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void toastDialogWebAppInfoAndNoLicenceWithoutTheAccountService() throws Exception {
        WebAppPage page = WebAppPage.open("index.html");
        page.send("melleraWebPlugin", "showToast", new JSONObject().put("text", "hello").put("gravity", "center"));
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        String dialogCall = page.send("melleraWebPlugin", "showDialog", new JSONObject()
                .put("title", "Web app").put("text", "Go on?").put("positive", "Yes").put("negative", "No"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Button yes = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Yes", yes.getText().toString());
        yes.performClick();
        WebAppPage.idle();
        assertEquals("positive", page.answer(dialogCall).getString("data"));

        JSONObject info = page.call("melleraWebPlugin", "getWebAppInfo", new JSONObject());
        assertEquals(0, info.getInt("code"));
        assertTrue(info.getString("data"), new JSONObject(info.getString("data")).has("demo"));

        // the licence comes from the host's account service only; without it the page gets none
        JSONObject licence = page.call("melleraWebPlugin", "getAppLicense", new JSONObject().put("appId", "demo"));
        assertEquals(-1, licence.getInt("code"));
    }

    @Test
    public void uiSettingsFromThePageAreKept() throws Exception {
        WebAppPage page = WebAppPage.open("index.html");
        JSONObject settings = new JSONObject()
                .put("appSettingList", new JSONArray().put(new JSONObject().put("key", "fontSize").put("value", "large")))
                .put("appSettingPointList", new JSONArray().put(new JSONObject().put("key", "theme").put("value", "dark")));
        page.send("UISettingPlugin", "putUIData", settings);
        assertEquals("large", WebAppCache.getInstance().get("fontSize"));
        assertEquals("dark", WebAppCache.getInstance().get("theme"));
        assertEquals(-1, page.call("UISettingPlugin", "putUIData", "").getInt("code"));
    }

    @Test
    public void storedMessageAndManifestValueAreRead() throws Exception {
        WebAppPage page = WebAppPage.open("index.html");
        assertEquals(-1, page.call("IFARSPPlugin", "GetMessage", new JSONObject().put("sp", "SP_GPS_ON_OFF_TEXT")).getInt("code"));
        com.mellera.pluginbase.utils.SharePrefenceUtil.putValue(app(), "SP_GPS_ON_OFF_TEXT", "on");
        JSONObject stored = page.call("IFARSPPlugin", "GetMessage", new JSONObject().put("sp", "SP_GPS_ON_OFF_TEXT"));
        assertEquals(0, stored.getInt("code"));
        assertEquals("on", stored.getString("data"));

        String pkg = app().getPackageName();
        Bundle meta = new Bundle();
        meta.putString("white_list", "127.0.0.1");
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(pkg).applicationInfo.metaData = meta;
        JSONObject value = page.call("IFARSPPlugin", "GetBaseMessage", new JSONObject().put("metadata", "white_list"));
        assertEquals("127.0.0.1", value.getString("data"));
    }

    @Test
    public void storedMessageCallWithNoParamsIsAnswered() throws Exception {
        WebAppPage page = WebAppPage.open("index.html");
        assertEquals(-1, page.call("IFARSPPlugin", "GetMessage", "").getInt("code"));
    }

    @Test
    public void voiceTipPlaysTheBeep() throws Exception {
        String beep = "android.resource://" + app().getPackageName() + "/" + com.mellera.pluginbase.R.raw.beep;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(beep), new ShadowMediaPlayer.MediaInfo(300, 0));
        WebAppPage page = WebAppPage.open("index.html");
        JSONObject answer = page.call("DsBasePlugin", "voiceTip", new JSONObject());
        assertEquals(0, answer.getInt("code"));
        assertEquals("play", answer.getString("data"));
    }

    @Test
    public void scannerCameraNetworkAndChannelPlugins() throws Exception {
        grant("android.permission.CAMERA");
        WebAppPage page = WebAppPage.open("index.html");

        String scan = page.send("BarcodeScannerPlugin", "scan", new JSONObject());
        Intent scanIntent = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scanIntent.getComponent().getClassName());
        shadowOf(page.activity).receiveResult(scanIntent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "LZT-42"));
        WebAppPage.idle();
        assertEquals("LZT-42", page.answer(scan).getString("data"));

        String photo = page.send("CameraLauncher", "takePicture", new JSONObject());
        Intent capture = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(page.activity).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        WebAppPage.idle();
        JSONObject taken = page.answer(photo);
        assertEquals(0, taken.getInt("code"));
        assertTrue(new File(taken.getString("data")).length() > 0);

        JSONObject network = page.call("NetworkManagerPlugin", "getNetworkStatus", new JSONObject());
        assertEquals(0, network.getInt("code"));
        assertTrue(new JSONObject(network.getString("data")).has("connected"));

        assertEquals(-1, page.call("appChannelPlugin", "getAppChannel", new JSONObject()).getInt("code"));
        Bundle meta = new Bundle();
        meta.putString("CHANNEL", "internal");
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).applicationInfo.metaData = meta;
        assertEquals("internal", page.call("appChannelPlugin", "getAppChannel", new JSONObject()).getString("data"));
    }
}
