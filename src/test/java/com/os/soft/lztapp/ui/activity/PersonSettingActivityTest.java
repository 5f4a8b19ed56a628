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

/** The personal settings: change my avatar, log out, deregister. */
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

    @Test
    public void deregisteringForgetsTheSessionAndOpensLogin() throws Exception {
        PersonSettingActivity screen = Robolectric.buildActivity(PersonSettingActivity.class).setup().get();
        screen.binding.logoffBtn.performClick();
        SplashActivityTest.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", PreferenceHelper.getInstance().get("App.one.token", ""));
        assertNull(AppState.getInstance().user);
    }

    @Test
    public void croppedPictureBecomesMyAvatar() throws Exception {
        java.io.File picture = new java.io.File(com.os.soft.lztapp.core.app.BaseApplication.app.getCacheDir(), "crop.jpg");
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        java.nio.file.Files.write(picture.toPath(), jpeg);
        PersonSettingActivity screen = Robolectric.buildActivity(PersonSettingActivity.class).setup().get();
        // the crop screen hands back the cropped picture
        screen.onActivityResult(PictureCropActivity.REQUEST, android.app.Activity.RESULT_OK, new Intent().putExtra("key_picture_path", picture.getPath()));

        java.util.Map<String, Object> me = server.table("users").get(0);
        SplashActivityTest.waitFor(() -> me.get("profilePicture") != null);
        java.util.Map<String, Object> stored = server.table("oss_files").get(0);
        assertEquals("https://203.0.113.1:9010/dlxt/oss/files/" + stored.get("id"), me.get("profilePicture"));
        org.junit.Assert.assertArrayEquals(jpeg, (byte[]) stored.get("bytes"));
        assertEquals(me.get("profilePicture"), AppState.getInstance().user.getProfilePicture());
        SplashActivityTest.waitFor(() -> shadowOf(com.os.soft.lztapp.core.app.BaseApplication.app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.lzt.updateavatar.action".equals(i.getAction())));
    }
}
