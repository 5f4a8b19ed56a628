package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;

import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.core.util.ServerHost;
import com.os.soft.lztapp.ui.fragment.WebViewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util2.AppState;
import stubs.server.StandInServer;

/** An office file opens in the preview page of the web gateway, in a WebView that carries the sign-in cookies. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        SplashActivityTest.freshProcess();
        server = new StandInServer().start(0);
        System.setProperty(ServerHost.PROPERTY, server.base());
        SplashActivityTest.storeSession(server, "acc-1", "ref-1", System.currentTimeMillis() / 1000, 7200);
        new app.presenter.LoginPresenter().restoreSession();
        AppState.getInstance().remark = "SESSION=sso-9; Path=/; HttpOnly";
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void officeFilePreviewCarriesTheSignInCookies() throws Exception {
        String file = server.base() + "/dsapi/v1.0/files/f1";
        WebViewActivity.openPrePage(file, "ntkoIM", "id-1", "报表.xlsx", "8224");
        Intent preview = shadowOf(BaseApplication.app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("报表.xlsx", preview.getStringExtra("Url_title"));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, preview).setup().get();
        WebViewFragment web = (WebViewFragment) page.getSupportFragmentManager().getFragments().get(0);
        String url = shadowOf(web.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.base() + "/#/preview-page?"));
        assertEquals(file, Uri.parse(url.replace("/#/", "/")).getQueryParameter("accessFilePath"));
        String cookies = CookieManager.getInstance().getCookie(url);
        assertTrue(cookies, cookies.contains("dlywxt-token=acc-1"));
        assertTrue(cookies, cookies.contains("SESSION=sso-9"));
    }
}
