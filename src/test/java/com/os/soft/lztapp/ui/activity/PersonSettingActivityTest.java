package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.os.soft.lztapp.core.util.ServerHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util2.AppState;
import app.util2.PreferenceHelper;
import stubs.server.StandInServer;

/** B7 log out from the personal settings: the session is gone and the login screen opens. */
@RunWith(RobolectricTestRunner.class)
public class PersonSettingActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        SplashActivityTest.freshProcess();
        server = new StandInServer().start(0);
        System.setProperty(ServerHost.PROPERTY, server.base());
        SplashActivityTest.storeSession(server, "acc-1", "ref-1", System.currentTimeMillis() / 1000, 7200);
        new app.presenter.LoginPresenter().restoreSession();
        com.os.soft.lztapp.bean.UserBean me = new com.os.soft.lztapp.bean.UserBean();
        me.setPersonUuid("u1");
        me.setPersonName("张三");
        me.setAccountName("zhangsan");
        AppState.getInstance().user = me;
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void logoutForgetsTheSessionAndOpensLogin() throws Exception {
        PersonSettingActivity screen = Robolectric.buildActivity(PersonSettingActivity.class).setup().get();
        screen.binding.btnAction.performClick();
        SplashActivityTest.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", PreferenceHelper.getInstance().get("App.one.token", ""));
        assertEquals("", AppState.getInstance().pushToken);
        assertNull(AppState.getInstance().user);
        assertEquals(null, com.tencent.mmkv.MMKV.defaultMMKV().getString("push_token", null));
    }
}
