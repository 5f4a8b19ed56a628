package hik.xmessage.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.mellera.mhttp.HttpError;
import com.mellera.mhttp.MelleraHttp;
import com.mellera.mhttp.Msg;
import com.mellera.router.HRouter;
import com.mellera.router.service.CallArgs;
import com.mellera.router.service.MelleraEntry;
import com.os.soft.lztapp.core.util.ServerHost;
import com.selnedex.common.hatom.plugin.XMPushMessagePlugin;
import com.selnedex.common.network.ApiService;
import com.selnedex.common.network.bean.LoginBean;
import com.selnedex.common.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.xmessage.web.plugin.LocationCheckInPlugin;
import hik.xmessage.web.plugin.imageuploader.ImageUpLoadRequestInfo;
import hik.xmessage.web.plugin.netrequestproxy.RequestManager;
import stubs.server.StandInServer;

/**
 * The module's own plugins as a page of the bundled web app calls them, with the host started and
 * the module logged in to the stand-in server: root info and re-login, location,
 * location map, plate recognition, vehicle image upload, video routes,
 * message push, and the network calls made for the page: the upload proxy and the module's
 * HTTP client.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class WebAppModulePluginsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start(0);
        System.setProperty(ServerHost.PROPERTY, server.base());
        Map<String, Object> alice = new LinkedHashMap<>();
        alice.put("id", "u-alice");
        alice.put("username", "alice");
        alice.put("password", "secret1");
        alice.put("name", "Alice");
        alice.put("phone", "13800000001");
        server.table("users").add(alice);
        HiFrameworkApplication.getInstance().signIn("alice", "10.203.203.1:443");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ServerHost.PROPERTY);
        server.stop();
    }

    /** The module's login, as the host asks for it. */
    private void logIn() throws InterruptedException {
        String[] result = new String[1];
        CallArgs args = new CallArgs(RuntimeEnvironment.getApplication());
        args.username = "alice";
        args.password = "";
        args.type = 1;
        HRouter.getService(MelleraEntry.class, "/service/xmessage").callMethod("login_by_account", args,
                new MelleraEntry.CallObserver() {
                    @Override
                    public void onSuccess(String code, String message) {
                        result[0] = "ok";
                    }

                    @Override
                    public void onError(String code, String message) {
                        result[0] = message;
                    }
                });
        WebAppPage.waitFor(() -> result[0] != null);
        assertEquals("ok", result[0]);
    }

    private static void placeDeviceAt(double latitude, double longitude) throws Exception {
        // the GPS helper is a process-wide singleton holding the location service of the application it first saw
        java.lang.reflect.Field single = hik.xmessage.web.utils.GPSManager.class.getDeclaredField("instance");
        single.setAccessible(true);
        single.set(null, null);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.PASSIVE_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, fix);
    }

    @Test
    public void rootInfoCarriesTheLoggedInUserAndRedirectLoginLogsOut() throws Exception {
        logIn();
        WebAppPage page = WebAppPage.open("index.html");
        JSONObject answer = page.call("GetRootInfoPlugin", "getRootInfo", new JSONObject());
        assertEquals(0, answer.getInt("code"));
        JSONObject info = new JSONObject(answer.getString("data"));
        assertEquals("alice", info.getString("username"));
        assertEquals("Alice", info.getString("realName"));
        assertEquals("u-alice", info.getString("userIndexCode"));
        assertEquals(0, info.getInt("routeType"));
        // the platform the module logged in to, as the lzt.server setting points it at the stand-in server
        assertEquals(server.base(), info.getString("address"));

        int sessions = server.table("xmsg_tokens").size();
        assertEquals(0, page.call("GetRootInfoPlugin", "redirectLogin", new JSONObject()).getInt("code"));
        WebAppPage.waitFor(() -> server.table("xmsg_tokens").size() < sessions);
        assertEquals("the module's session is ended at the server", sessions - 1, server.table("xmsg_tokens").size());
    }

    @Test
    public void pageGetsTheDevicesLocationAndLaterFixes() throws Exception {
        placeDeviceAt(30.27, 120.15);
        WebAppPage page = WebAppPage.open("index.html");
        JSONObject answer = page.call("GetLocationPlugin", "getLocation", new JSONObject());
        assertEquals(0, answer.getInt("code"));
        JSONObject location = new JSONObject(answer.getString("data"));
        assertEquals(30.27, Double.parseDouble(location.getString("latitude")), 1e-9);
        assertEquals(120.15, Double.parseDouble(location.getString("longitude")), 1e-9);

        JSONObject register = new JSONObject().put("message", "window.onNewLocation");
        assertEquals(0, page.call("LocationCheckInPlugin", "registerReturnNewLocation", register).getInt("code"));
        assertEquals(-1, page.call("LocationCheckInPlugin", "registerReturnNewLocation", register).getInt("code"));
        LocationCheckInPlugin.returnNewLocation("{\"latitude\":\"30.28\"}");
        JSONObject pushed = page.lastMessage();
        assertEquals("onNewLocation", pushed.getString("handlerName"));
        assertEquals("{\"latitude\":\"30.28\"}", pushed.getString("data"));
    }

    @Test
    public void pageGetsAFullPrecisionFix() throws Exception {
        placeDeviceAt(30.274084123456789, 120.15);
        JSONObject answer = WebAppPage.open("index.html").call("GetLocationPlugin", "getLocation", new JSONObject());
        assertNotNull("the page gets an answer", answer);
        assertEquals(30.274084123456789, Double.parseDouble(new JSONObject(answer.getString("data")).getString("latitude")), 1e-9);
    }

    @Test
    public void locationCheckInAnswersThePage() throws Exception {
        JSONObject answer = WebAppPage.open("index.html").call("LocationCheckInPlugin", "locationCheckIn", "300");
        assertNotNull("the page gets an answer", answer);
        assertEquals(0, answer.getInt("code"));
    }

    @Test
    public void mapPlateAndVideoCallsRefuseMissingArguments() throws Exception {
        WebAppPage page = WebAppPage.open("index.html");
        assertEquals(-1, page.call("MapPlugin", "openLocationMap", "").getInt("code"));
        assertEquals(-1, page.call("PlateRecognitionPlugin", "plateRecognition", "").getInt("code"));
        JSONObject noCamera = new JSONObject().put("cameraId", "").put("cameraName", "gate");
        assertEquals(-1, page.call("SingleRealPlay", "realPlay", noCamera).getInt("code"));
        assertEquals(-1, page.call("SingleRealPlay", "playBack", noCamera).getInt("code"));
        assertEquals(-1, page.call("SingleRealPlay", "playBack", "").getInt("code"));
    }

    private JSONObject vehicleUpload(File picture, String address) throws Exception {
        JSONObject file = new JSONObject().put("uploadFileUrl", picture.getAbsolutePath()).put("uploadFileKey", "image")
                .put("uploadMediaType", "image/jpeg").put("isUploadBase64", false)
                .put("uploadRect", new JSONObject().put("x", 0).put("y", 0).put("width", 0.5).put("height", 0.5));
        return new JSONObject()
                .put("netRequestInfo", new JSONObject().put("url", address + "/webapp/vehicle/upload")
                        .put("token", "t-car").put("timeOut", 5000))
                .put("uploadFileInfoList", new JSONArray().put(file));
    }

    private File picture() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "car.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    @Test
    public void vehicleImageUploadRefusesAMissingPicture() throws Exception {
        WebAppPage page = WebAppPage.open("index.html");
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "none.jpg");
        JSONObject answer = page.call("VehicleImageUploader", "imageUpload", vehicleUpload(missing, server.base()));
        assertEquals(-1, answer.getInt("code"));
        assertEquals("文件不存在", answer.getString("data"));
        assertTrue(server.table("webapp_files").isEmpty());
    }

    /**
     * The proxied upload the vehicle image plugin hands its (cropped) picture to, called here with
     * the request as the plugin passes it on.
     */
    @Test
    public void proxiedUploadReachesTheServerAndAnswersThePage() throws Exception {
        // the page sends its upload to the server address its root info names
        logIn();
        JSONObject root = WebAppPage.open("index.html").call("GetRootInfoPlugin", "getRootInfo", new JSONObject());
        String address = new JSONObject(root.getString("data")).getString("address");
        ImageUpLoadRequestInfo request = JsonUtils.deserialize(vehicleUpload(picture(), address).toString(), ImageUpLoadRequestInfo.class);
        String[] answer = new String[1];
        RequestManager.getInstance().netRequest(request, RuntimeEnvironment.getApplication(), data -> answer[0] = data);
        WebAppPage.waitFor(() -> answer[0] != null);
        JSONObject result = new JSONObject(answer[0]);
        assertEquals(answer[0], 0, result.getInt("code"));
        assertEquals("0", new JSONObject(result.getString("data")).getString("code"));
        assertEquals(1, server.table("webapp_files").size());
        Map<String, Object> stored = server.table("webapp_files").get(0);
        assertEquals("t-car", stored.get("token"));
        assertEquals("image", stored.get("field"));
        assertEquals("car.jpg", stored.get("name"));
        // the stored picture, opened from that address as the page opens the file its answer names
        String url = new JSONObject(result.getString("data")).getJSONArray("data").getJSONObject(0).getString("url");
        try (okhttp3.Response shown = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(address + url).build()).execute()) {
            assertTrue(java.util.Arrays.equals((byte[]) stored.get("bytes"), shown.body().bytes()));
        }

        request.uploadFileInfoList.clear();
        answer[0] = null;
        RequestManager.getInstance().netRequest(request, RuntimeEnvironment.getApplication(), data -> answer[0] = data);
        WebAppPage.waitFor(() -> answer[0] != null);
        assertEquals(-1, new JSONObject(answer[0]).getInt("code"));
    }

    @Test
    public void pushMessagesReachTheRegisteredPageUntilItStops() throws Exception {
        WebAppPage page = WebAppPage.open("index.html");
        JSONObject register = new JSONObject().put("message", "window.onPushMessage");
        assertEquals(0, page.call("XMPushMessagePlugin", "startMessagePush", register).getInt("code"));
        assertEquals(-1, page.call("XMPushMessagePlugin", "startMessagePush", register).getInt("code"));
        XMPushMessagePlugin.handleMessagePush("{\"title\":\"alarm\"}");
        JSONObject pushed = page.lastMessage();
        assertEquals("onPushMessage", pushed.getString("handlerName"));
        assertEquals("{\"title\":\"alarm\"}", pushed.getString("data"));

        assertEquals(0, page.call("XMPushMessagePlugin", "stopMessagePush", register).getInt("code"));
        String stopAnswer = shadowOf(page.fragment.getWebView()).getLastEvaluatedJavascript();
        XMPushMessagePlugin.handleMessagePush("{\"title\":\"late\"}");
        assertEquals(stopAnswer, shadowOf(page.fragment.getWebView()).getLastEvaluatedJavascript());
        assertEquals(-1, page.call("XMPushMessagePlugin", "startMessagePush", new JSONObject()).getInt("code"));
    }

    @Test
    public void moduleHttpClientUnwrapsThePlatformsAnswers() throws Exception {
        logIn();
        ApiService api = MelleraHttp.getInstance().create(ApiService.class);
        LoginBean bean = api.loginByAccount(MelleraHttp.getRequestBody(
                Collections.singletonMap("userName", (Object) "alice"))).blockingFirst();
        assertEquals("Alice", bean.getName());
        try {
            api.loginByAccount(MelleraHttp.getRequestBody(
                    Collections.singletonMap("userName", (Object) "nobody"))).blockingFirst();
            fail("an unknown user is refused");
        } catch (HttpError e) {
            assertEquals("用户不存在", e.getMessage());
            assertEquals("0x01900013", ((Msg) e.body).code);
        }
    }
}
