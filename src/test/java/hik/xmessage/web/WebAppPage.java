package hik.xmessage.web;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.Utils;
import com.common.hatom.core.MelleraFragment;
import com.common.hatom.core.MelleraWebView;
import com.common.mellera.core.MelleraRouter;
import com.common.mellera.utils.MelleraConfig;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.xmessage.web.main.WebAppContainerActivity;

/**
 * Test helper: the bundled web app as the host opens it (module start, unpack, container), and
 * the page's side of the JS bridge (a message sent as MelleraJsBridge.js sends it, the answer as
 * the page receives it).
 */
final class WebAppPage {
    final FragmentActivity activity;
    MelleraFragment fragment;
    private int nextId;

    private WebAppPage(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = shownFragment(activity);
        assertNotNull("the page is shown", fragment);
    }

    /** Starts the web app module as the host does and waits until the bundled app is unpacked; the unpacked folder. */
    static File unpack() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        if (!(app instanceof HiFrameworkApplication)) {
            new HiFrameworkApplication().startModule("hik.xmessage.web");
        }
        File root = new File(MelleraConfig.getCachePath(app), "webapp_demo");
        String page = new File(root, "index.html").getAbsolutePath();
        waitFor(() -> MelleraRouter.getInstance().getRouteDataForPageUrl(page) != null);
        return root;
    }

    /** Opens a page of the bundled web app in the container, as a menu entry opens it. */
    static WebAppPage open(String page) throws InterruptedException {
        File root = unpack();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebAppContainerActivity.class)
                .putExtra(WebAppContainerActivity.WEB_APPNAME, "demo")
                .putExtra(WebAppContainerActivity.SOURCE_PATH, new File(root, page).getAbsolutePath())
                .putExtra("routeType", 0);
        WebAppContainerActivity activity = Robolectric.buildActivity(WebAppContainerActivity.class, intent).setup().get();
        idle();
        return new WebAppPage(activity);
    }

    /** A page shown in another activity (a template the Router opened). */
    static WebAppPage in(FragmentActivity activity) {
        idle();
        return new WebAppPage(activity);
    }

    static MelleraFragment shownFragment(FragmentActivity activity) {
        MelleraFragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MelleraFragment && !f.isHidden()) {
                shown = (MelleraFragment) f;
            }
        }
        return shown;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (background work posts back to it), at most 10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** Sends a plugin call as the page's bridge script does; the callback id the answer will carry. */
    String send(String plugin, String method, Object params) throws Exception {
        String callbackId = "cb_" + (++nextId);
        JSONObject message = new JSONObject()
                .put("handlerName", plugin)
                .put("data", new JSONObject().put("method", method).put("params", params).toString())
                .put("callbackId", callbackId);
        ((MelleraWebView.JsInterface) shadowOf(fragment.getWebView()).getJavascriptInterface(MelleraWebView.JS_INTERFACE))
                .send(message.toString());
        idle();
        return callbackId;
    }

    /** The last message the native side handed to the page, or null. */
    JSONObject lastMessage() throws Exception {
        String js = shadowOf(fragment.getWebView()).getLastEvaluatedJavascript();
        if (js == null || !js.contains("_handleMessageFromNative(")) {
            return null;
        }
        String quoted = js.substring(js.indexOf("_handleMessageFromNative(") + "_handleMessageFromNative(".length(), js.lastIndexOf(");"));
        return new JSONObject(new JSONObject("{\"m\":" + quoted + "}").getString("m"));
    }

    /** The answer the page got for the call, or null when none came. */
    JSONObject answer(String callbackId) throws Exception {
        JSONObject message = lastMessage();
        if (message == null || !callbackId.equals(message.optString("responseId"))) {
            return null;
        }
        return new JSONObject(message.getString("responseData"));
    }

    /** Calls a plugin as the page does and returns the answer (waiting for one that comes from a background thread). */
    JSONObject call(String plugin, String method, Object params) throws Exception {
        String id = send(plugin, method, params);
        JSONObject[] answer = new JSONObject[1];
        waitFor(() -> {
            try {
                answer[0] = answer(id);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return answer[0] != null;
        });
        return answer[0];
    }
}
