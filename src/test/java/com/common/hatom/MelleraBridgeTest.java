package com.common.hatom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;


import com.common.hatom.core.MelleraFragment;
import com.common.hatom.core.MelleraWebView;
import com.common.mellera.core.MelleraPluginManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The web container as the page meets it: a page loaded with Mellera.with(..).load(url) calls
 * plugins by the names of the generated registry through the JS bridge, and gets their answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MelleraBridgeTest {

    private MelleraFragment fragment;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Mellera.openLog();
        Mellera.init(app);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = Mellera.with(activity).load("file:///android_asset/webapps/demo/index.html")
                .into(android.R.id.content, false).getFragment();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends a message as the page's bridge script does. */
    private void send(String plugin, String method, String params) throws Exception {
        JSONObject message = new JSONObject()
                .put("handlerName", plugin)
                .put("data", new JSONObject().put("method", method).put("params", new JSONObject(params)).toString())
                .put("callbackId", "cb_1");
        ((MelleraWebView.JsInterface) shadowOf(fragment.getWebView()).getJavascriptInterface(MelleraWebView.JS_INTERFACE))
                .send(message.toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends a message as the page's bridge script does and returns the answer the page gets. */
    private JSONObject call(String plugin, String method, String params) throws Exception {
        MelleraWebView webView = fragment.getWebView();
        send(plugin, method, params);
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        String quoted = js.substring(js.indexOf("_handleMessageFromNative(") + "_handleMessageFromNative(".length(), js.lastIndexOf(");"));
        JSONObject response = new JSONObject(new JSONObject("{\"m\":" + quoted + "}").getString("m"));
        assertEquals("cb_1", response.getString("responseId"));
        return new JSONObject(response.getString("responseData"));
    }

    @Test
    public void registryNamesClassesThatExist() {
        assertTrue(MelleraPluginManager.plugins.get("AppInfo") instanceof com.common.hatom.plugin.AppInfoPlugin);
        assertTrue(MelleraPluginManager.plugins.get("Router") instanceof com.common.hatom.plugin.router.Router);
        assertNotNull(MelleraPluginManager.plugins.get("FileUploadPlugin"));
    }

    @Test
    public void appInfoAnswersThePage() throws Exception {
        JSONObject answer = call("AppInfo", "getAppInfo", "{}");
        assertEquals(0, answer.getInt("code"));
        JSONObject info = new JSONObject(answer.getString("data"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), info.getString("packageName"));
    }

    @Test
    public void sharedDataIsSavedAndReadBack() throws Exception {
        send("DataSharePlugin", "saveData", "{\"greeting\":\"hello\"}");
        JSONObject answer = call("DataSharePlugin", "getData", "{\"greeting\":\"\"}");
        assertEquals("hello", new JSONObject(answer.getString("data")).getString("greeting"));
    }

    @Test
    public void sharedDataOfSeveralKeysIsAnsweredInOneObject() throws Exception {
        send("DataSharePlugin", "saveData", "{\"a\":\"1\",\"b\":\"2\"}");
        JSONObject data = new JSONObject(call("DataSharePlugin", "getData", "{\"a\":\"\",\"b\":\"\"}").getString("data"));
        assertEquals("1", data.getString("a"));
        assertEquals("2", data.getString("b"));
    }

    @Test
    public void unknownMethodFailsWithCodeMinusOne() throws Exception {
        JSONObject answer = call("AppInfo", "noSuchMethod", "{}");
        assertEquals(-1, answer.getInt("code"));
    }

    @Test
    public void shareTextOpensTheSystemShareSheet() throws Exception {
        JSONObject answer = call("System", "shareText", "{\"text\":\"hello from the web app\"}");
        assertEquals(0, answer.getInt("code"));
        android.content.Intent chooser = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        android.content.Intent share = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals("hello from the web app", share.getStringExtra(android.content.Intent.EXTRA_TEXT));
    }

    @Test
    public void statusBarModeDarkGivesDarkIcons() throws Exception {
        call("StatusBar", "setStatusBarMode", "{\"iconMode\":\"dark\"}");
        int flags = fragment.requireActivity().getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((flags & android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
    }

    @Test
    public void topBarAndRouterRefuseAPageWithoutTemplate() throws Exception {
        assertEquals(-1, call("topbar", "setTopBarTitle", "{\"type\":\"text\",\"text\":\"T\"}").getInt("code"));
        assertEquals(-1, call("Router", "popPage", "{}").getInt("code"));
    }

    @Test
    public void fileIsUploadedToTheServer() throws Exception {
        stubs.server.StandInServer server = new stubs.server.StandInServer().start(0);
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.INTERNET");
            java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
            java.nio.file.Files.write(file.toPath(), "web app file".getBytes("UTF-8"));
            JSONObject params = new JSONObject()
                    .put("netRequestInfo", new JSONObject().put("url", server.base() + "/webapp/upload").put("token", "t1"))
                    .put("filePathList", new org.json.JSONArray().put(file.getAbsolutePath()));
            send("FileUploadPlugin", "upLoadFile", params.toString());
            for (int i = 0; i < 50 && server.table("webapp_files").isEmpty(); i++) {
                Thread.sleep(100);
            }
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, server.table("webapp_files").size());
            assertEquals("note.txt", server.table("webapp_files").get(0).get("name"));
            assertEquals("t1", server.table("webapp_files").get(0).get("token"));
            String js = shadowOf(fragment.getWebView()).getLastEvaluatedJavascript();
            assertTrue(js, js.contains("note.txt") && js.contains("success"));
        } finally {
            server.stop();
        }
    }
}
