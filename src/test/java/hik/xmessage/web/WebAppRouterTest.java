package hik.xmessage.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.common.hatom.Mellera;
import com.common.hatom.bean.Route;
import com.common.hatom.core.MelleraFragment;
import com.common.hatom.templete.StandardActivity;
import com.common.hatom.templete.bottomnavigation.BottomNavigationActivity;
import com.common.hatom.templete.topbar.TopBarActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;

import com.common.hatom.R;

/**
 * Page navigation the bundled web app asks for through the Router plugin, and the template
 * pages it opens: top bar, bottom navigation, standard page lifecycle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebAppRouterTest {

    private static JSONObject target(String page) throws Exception {
        return new JSONObject().put("target", "html:demo://" + page);
    }

    /** The template activity the container started for a pushed page. */
    private static <T extends Activity> T started(WebAppPage page, Class<T> type) {
        Intent intent = shadowOf(page.activity).getNextStartedActivity();
        assertNotNull("a page was opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void routerPushesPopsPreloadsAndExits() throws Exception {
        WebAppPage page = WebAppPage.open("index.html");
        MelleraFragment first = page.fragment;

        assertEquals(0, page.call("Router", "pushPage", target("index.html")).getInt("code"));
        MelleraFragment pushed = WebAppPage.shownFragment(page.activity);
        assertNotSame(first, pushed);
        assertTrue(pushed.getUrl().endsWith("webapp_demo/index.html"));
        page.fragment = pushed;

        // popping goes back to the first page, which is told it shows again
        page.send("Router", "popPage", new JSONObject());
        assertSame(first, WebAppPage.shownFragment(page.activity));
        page.fragment = first;
        assertEquals("onStart", page.lastMessage().getString("handlerName"));

        assertEquals(0, page.call("Router", "preload", target("index.html")).getInt("code"));
        assertEquals(-1, page.call("Router", "preload", new JSONObject().put("target", "ftp://x")).getInt("code"));
        assertEquals(0, page.call("Router", "clearCache", new JSONObject()).getInt("code"));
        assertEquals(0, page.call("Router", "showPage", target("index.html")).getInt("code"));

        assertEquals(0, page.call("Router", "exitWebApp", new JSONObject().put("result", "done")).getInt("code"));
        assertTrue(page.activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page.activity).getResultCode());
        assertEquals("{\"result\":\"done\"}", shadowOf(page.activity).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void pushToAPageWithNoRouteIsRefused() throws Exception {
        WebAppPage page = WebAppPage.open("index.html");
        // the router itself answers an unknown page type, not the bridge's catch of a failed route lookup
        JSONObject answer = page.call("Router", "pushPage", target("nowhere.html"));
        assertEquals(-1, answer.getInt("code"));
        assertEquals("未知的页面类型，", answer.getString("data"));
    }

    @Test
    public void topBarPageTakesItsTitleFromTheRouteAndThePage() throws Exception {
        WebAppPage page = WebAppPage.open("index.html");
        assertEquals(0, page.call("Router", "pushPage", target("bar.html")).getInt("code"));
        TopBarActivity bar = started(page, TopBarActivity.class);
        assertEquals("Top bar page", bar.titleView.getText().toString());
        assertEquals(View.VISIBLE, bar.leftTextButton.getVisibility());

        WebAppPage barPage = WebAppPage.in(bar);
        JSONObject title = new JSONObject().put("type", "text").put("text", "Title from the page");
        assertEquals(0, barPage.call("topbar", "setTopBarTitle", title).getInt("code"));
        assertEquals("Title from the page", bar.titleView.getText().toString());
        JSONObject right = new JSONObject().put("type", "text").put("text", "Save");
        assertEquals(0, barPage.call("topbar", "setTopBarRightButton", right).getInt("code"));
        assertEquals("Save", bar.rightTextButton.getText().toString());
    }

    @Test
    public void bottomNavigationSelectsTabsAndShowsBadges() throws Exception {
        WebAppPage page = WebAppPage.open("index.html");
        assertEquals(0, page.call("Router", "pushPage", target("tab1.html")).getInt("code"));
        BottomNavigationActivity tabs = started(page, BottomNavigationActivity.class);
        assertEquals(2, tabs.tabContainer.getChildCount());
        assertEquals(0, tabs.currentIndex);

        WebAppPage tabPage = WebAppPage.in(tabs);
        assertEquals(0, tabPage.call("bottomNavigation", "selectItem", new JSONObject().put("position", 1)).getInt("code"));
        assertEquals(1, tabs.currentIndex);
        JSONObject badge = new JSONObject().put("position", 1).put("number", 3);
        assertEquals(0, tabPage.call("bottomNavigation", "setBadge", badge).getInt("code"));
        TextView shown = tabs.tabContainer.getChildAt(1).findViewById(R.id.tv_badge);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals("3", shown.getText().toString());
    }

    @Test
    public void tabRouteWithoutItsBottomNavigationEntryStillGetsItsTab() throws Exception {
        WebAppPage page = WebAppPage.open("index.html");
        Route second = Mellera.getRouteDataForPageUrl(new File(WebAppPage.unpack(), "tab2.html").getAbsolutePath());
        JSONObject kept = second.getData();
        second.setData(new JSONObject());
        try {
            assertEquals(0, page.call("Router", "pushPage", target("tab1.html")).getInt("code"));
            BottomNavigationActivity tabs = started(page, BottomNavigationActivity.class);
            assertEquals(2, tabs.tabContainer.getChildCount());
            assertEquals(0, tabs.currentIndex);
        } finally {
            second.setData(kept);
        }
    }

    @Test
    public void standardPageReportsItsFirstPageFinished() throws Exception {
        WebAppPage page = WebAppPage.open("index.html");
        assertEquals(0, page.call("Router", "pushPage", target("bar.html")).getInt("code"));
        TopBarActivity bar = started(page, TopBarActivity.class);
        WebAppPage barPage = WebAppPage.in(bar);
        // a standard page pushed from a top bar page opens in the standard template
        barPage.call("Router", "pushPage", target("index.html"));
        ActivityController<StandardActivity> controller = Robolectric.buildActivity(StandardActivity.class,
                shadowOf(bar).getNextStartedActivity()).create();
        StandardActivity standard = controller.get();
        // its keyboard listener asks for a new layout pass on every pass, which a device spreads over
        // frames but the test's looper would run without end
        standard.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(standard.keyboardLayoutListener);
        controller.start().postCreate(null).resume().visible();
        WebAppPage standardPage = WebAppPage.in(standard);
        View loading = standard.findViewById(R.id.ll_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());

        JSONObject answer = standardPage.call("PageLifecyclePlugin", "onCall", new JSONObject().put("message", "firstPageFinished"));
        assertEquals(0, answer.getInt("code"));
        assertEquals(View.GONE, loading.getVisibility());
    }
}
