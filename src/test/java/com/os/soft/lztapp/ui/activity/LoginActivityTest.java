package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.core.util.ServerHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.util2.AppState;
import app.util2.PreferenceHelper;
import app.util2.VpnManager;
import stubs.server.StandInServer;

/**
 * Sign in with account and password (VPN stand-in, then the OAuth steps on the stand-in server); the VPN
 * gateway's SMS second step.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        SplashActivityTest.freshProcess();
        server = new StandInServer().start(0);
        System.setProperty(ServerHost.PROPERTY, server.base());
        server.table("users").add(SplashActivityTest.row("id", "u1", "username", "zhangsan", "password", "Secret123",
                "name", "张三", "phone", "13800000001"));
        // the privacy consent of an earlier start, which brings up the VPN client
        PreferenceHelper.getInstance().put("showPrivate", 1);
        VpnManager.getInstance().init(BaseApplication.app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private LoginActivity typeAndLogin(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.etEmail.setText(account);
        login.binding.etPasswd.setText(password);
        login.binding.privacyTipCB.setChecked(true);
        login.binding.btnLogin.performClick();
        return login;
    }

    @Test
    public void rightPasswordSignsInAndOpensTheMainScreen() throws Exception {
        LoginActivity login = typeAndLogin("zhangsan", "Secret123");
        SplashActivityTest.waitFor(() -> login.isFinishing());

        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        String token = PreferenceHelper.getInstance().get("App.one.token", "");
        boolean issued = false;
        for (Map<String, Object> t : server.table("tokens")) {
            issued |= token.equals(t.get("token")) && "u1".equals(t.get("userId"));
        }
        assertTrue("the stored token is one the server issued for u1", issued);
        assertEquals("u1", AppState.getInstance().user.getPersonUuid());
        assertTrue(!AppState.getInstance().channel.isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = typeAndLogin("zhangsan", "wrong");
        SplashActivityTest.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", PreferenceHelper.getInstance().get("App.one.token", ""));
    }

    private String vpnCode() {
        for (Map<String, Object> c : server.table("sms_codes")) {
            if ("vpn".equals(c.get("purpose"))) {
                return (String) c.get("code");
            }
        }
        return null;
    }

    @Test
    public void vpnSmsStepThenSignsIn() throws Exception {
        server.table("users").get(0).put("vpnSms", "true");
        LoginActivity login = typeAndLogin("zhangsan", "Secret123");
        SplashActivityTest.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent sms = shadowOf(login).getNextStartedActivity();
        assertEquals(PhoneCodeVpnSecondaryAuthActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals("13800000001", sms.getStringExtra("phoneNumber"));

        PhoneCodeVpnSecondaryAuthActivity step = Robolectric.buildActivity(PhoneCodeVpnSecondaryAuthActivity.class, sms).setup().get();
        step.binding.etCode.setText("000000".equals(vpnCode()) ? "111111" : "000000");
        step.binding.btnNext.performClick();
        SplashActivityTest.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!step.isFinishing());

        step.binding.etCode.setText(vpnCode());
        step.binding.btnNext.performClick();
        SplashActivityTest.waitFor(step::isFinishing);
        assertEquals("认证成功，请重新登录", ShadowToast.getTextOfLatestToast());

        login.binding.btnLogin.performClick();
        SplashActivityTest.waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
