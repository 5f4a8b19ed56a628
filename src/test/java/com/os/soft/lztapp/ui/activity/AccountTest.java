package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.os.soft.lztapp.core.util.ServerHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.server.StandInServer;

/**
 * Bind a phone, change the password (SMS code, then the new password), a forgotten password, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StandInServer server;
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        SplashActivityTest.freshProcess();
        // the user accepted the privacy terms on an earlier start, so the app's start set up the VPN
        // client (BaseApplication.initThirdPartSDK); a new password logs out of it
        app.util2.VpnManager.getInstance().init(com.os.soft.lztapp.core.app.BaseApplication.app);
        server = new StandInServer().start(0);
        System.setProperty(ServerHost.PROPERTY, server.base());
        user = SplashActivityTest.row("id", "u1", "username", "zhangsan", "password", "Secret123",
                "name", "张三", "phone", "13800000001");
        server.table("users").add(user);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private String lastCode(String phone) {
        String code = null;
        for (Map<String, Object> c : server.table("sms_codes")) {
            if (phone.equals(c.get("phone"))) {
                code = (String) c.get("code");
            }
        }
        return code;
    }

    private PhoneCodeActivity codeScreen(String source) {
        Intent intent = new Intent().putExtra("source", source).putExtra("userName", "zhangsan")
                .putExtra("account", "zhangsan").putExtra("phoneNumber", "13800000001");
        return Robolectric.buildActivity(PhoneCodeActivity.class, intent).setup().get();
    }

    @Test
    public void bindsANewPhoneWithTheSmsCode() throws Exception {
        PhoneCodeActivity screen = codeScreen("phone");
        screen.activityCodeBinding.etPhonel.setText("13900000009");
        screen.activityCodeBinding.btnSendCode.performClick();
        SplashActivityTest.waitFor(() -> lastCode("13900000009") != null);

        screen.activityCodeBinding.etCode.setText(lastCode("13900000009"));
        screen.activityCodeBinding.btnNext.performClick();
        SplashActivityTest.waitFor(() -> screen.isFinishing());

        assertEquals("13900000009", user.get("phone"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongSmsCodeLeavesThePhoneAsItWas() throws Exception {
        PhoneCodeActivity screen = codeScreen("phone");
        screen.activityCodeBinding.etPhonel.setText("13900000009");
        screen.activityCodeBinding.btnSendCode.performClick();
        SplashActivityTest.waitFor(() -> lastCode("13900000009") != null);

        screen.activityCodeBinding.etCode.setText("000000".equals(lastCode("13900000009")) ? "111111" : "000000");
        screen.activityCodeBinding.btnNext.performClick();
        SplashActivityTest.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13800000001", user.get("phone"));
    }

    @Test
    public void changesThePasswordAfterTheSmsCode() throws Exception {
        PhoneCodeActivity screen = codeScreen("updatePSw");
        screen.activityCodeBinding.etPhonel.setText("13800000001");
        screen.activityCodeBinding.btnSendCode.performClick();
        SplashActivityTest.waitFor(() -> lastCode("13800000001") != null);
        screen.activityCodeBinding.etCode.setText(lastCode("13800000001"));
        screen.activityCodeBinding.btnNext.performClick();

        Intent toNew = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), toNew.getComponent().getClassName());
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, toNew).setup().get();
        change.binding.passwordInput.setText("NewSecret456");
        change.binding.confirmPasswordInput.setText("NewSecret456");
        change.binding.nextButton.performClick();
        SplashActivityTest.waitFor(() -> change.isFinishing());

        assertEquals(1, server.table("password_changes").size());
        assertEquals("u1", server.table("password_changes").get(0).get("userId"));
        Intent next = shadowOf(change).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void weakNewPasswordIsRefusedBeforeAnyRequest() throws Exception {
        Intent intent = new Intent().putExtra("userName", "zhangsan").putExtra("code", "123456").putExtra("from", "updatePsw");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        change.binding.passwordInput.setText("short");
        change.binding.confirmPasswordInput.setText("short");
        change.binding.nextButton.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("8至30"));
        assertEquals(0, server.table("password_changes").size());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        PhoneCodeForgetPswActivity screen = Robolectric.buildActivity(PhoneCodeForgetPswActivity.class).setup().get();
        screen.activityCodeBinding.etPhonel.setText("13800000001");
        screen.activityCodeBinding.edtUsername.setText("zhangsan");
        screen.activityCodeBinding.btnSendCode.performClick();
        SplashActivityTest.waitFor(() -> lastCode("13800000001") != null);
        screen.activityCodeBinding.codeEt.setText(lastCode("13800000001"));
        screen.activityCodeBinding.btnNext.performClick();

        Intent toNew = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), toNew.getComponent().getClassName());
        assertEquals("forgetPsw", toNew.getStringExtra("from"));
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, toNew).setup().get();
        change.binding.passwordInput.setText("Forgot789ok");
        change.binding.confirmPasswordInput.setText("Forgot789ok");
        change.binding.nextButton.performClick();
        SplashActivityTest.waitFor(() -> change.isFinishing());

        assertEquals(1, server.table("password_changes").size());
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordCodeNeedsTheAccountsOwnPhone() throws Exception {
        PhoneCodeForgetPswActivity screen = Robolectric.buildActivity(PhoneCodeForgetPswActivity.class).setup().get();
        screen.activityCodeBinding.etPhonel.setText("13900000000");
        screen.activityCodeBinding.edtUsername.setText("zhangsan");
        screen.activityCodeBinding.btnSendCode.performClick();
        SplashActivityTest.waitFor(() -> "用户名与手机号不匹配".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.table("sms_codes").size());
    }
}
