package hik.xmessage.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;
import com.common.hatom.core.MelleraFragment;
import com.common.hatom.core.MelleraWebView;
import com.common.mellera.core.MelleraRouter;
import com.common.mellera.utils.MelleraConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.xmessage.web.main.WebAppContainerActivity;

/**
 * The web app module as the host starts it: its delegate unpacks the bundled web app and
 * registers its pages; the container then shows the page, which reaches the plugins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebAppStartTest {

    @Test
    public void bundledWebAppIsUnpackedAndShownInTheContainer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        new HiFrameworkApplication().startModule("hik.xmessage.web");

        File root = new File(MelleraConfig.getCachePath(app), "webapp_demo");
        String page = root.getAbsolutePath() + "/index.html";
        for (int i = 0; i < 100 && MelleraRouter.getInstance().getRouteDataForPageUrl(page) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(new File(root, "webApp.json").isFile());
        assertNotNull("the page route of pageRouter.json is registered", MelleraRouter.getInstance().getRouteDataForPageUrl(page));

        Intent intent = new Intent(app, WebAppContainerActivity.class)
                .putExtra(WebAppContainerActivity.WEB_APPNAME, "demo")
                .putExtra(WebAppContainerActivity.SOURCE_PATH, page)
                .putExtra("routeType", 0);
        WebAppContainerActivity activity = Robolectric.buildActivity(WebAppContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MelleraFragment fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MelleraFragment) {
                fragment = (MelleraFragment) f;
            }
        }
        assertNotNull(fragment);
        MelleraWebView webView = fragment.getWebView();
        assertEquals("file://" + page, shadowOf(webView).getLastLoadedUrl());

        JSONObject message = new JSONObject().put("handlerName", "melleraWebPlugin")
                .put("data", new JSONObject().put("method", "getWebAppInfo").put("params", new JSONObject()).toString())
                .put("callbackId", "cb_7");
        ((MelleraWebView.JsInterface) shadowOf(webView).getJavascriptInterface(MelleraWebView.JS_INTERFACE))
                .send(message.toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("cb_7"));
    }
}
