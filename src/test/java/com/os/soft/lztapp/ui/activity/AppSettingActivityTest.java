package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.king.app.updater.service.DownloadService;
import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.core.util.ServerHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.zip.ZipInputStream;

import app.util2.AppState;
import app.util2.PreferenceHelper;
import stubs.server.StandInServer;

/** The app settings reached from the Me tab, on a signed-in session against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingActivityTest {
    private StandInServer server;
    private Map<String, Object> me;

    @Before
    public void setUp() throws Exception {
        SplashActivityTest.freshProcess();
        server = new StandInServer().start(0);
        System.setProperty(ServerHost.PROPERTY, server.base());
        SplashActivityTest.storeSession(server, "acc-1", "ref-1", System.currentTimeMillis() / 1000, 7200);
        me = server.table("users").get(0);
        new app.presenter.LoginPresenter().restoreSession();
        com.os.soft.lztapp.bean.UserBean user = new com.os.soft.lztapp.bean.UserBean();
        user.setPersonUuid("u1");
        user.setPersonName("张三");
        user.setAccountName("zhangsan");
        user.setPhoneNumber("13800000001");
        AppState.getInstance().user = user;
    }

    @After
    public void tearDown() throws Exception {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        server.stop();
    }

    private static AppSettingActivity settings() {
        return Robolectric.buildActivity(AppSettingActivity.class).setup().get();
    }

    private static Intent next(android.app.Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("a screen was started", next);
        return next;
    }

    /** Presses the dialog button that shows text. */
    private static void press(Dialog dialog, String text) {
        Button b = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("button " + text, b);
        b.performClick();
    }

    private static java.util.List<View> rows(View v, java.util.List<View> into) {
        if (v instanceof com.xuexiang.xui.widget.grouplist.XUICommonListItemView) {
            into.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                rows(((ViewGroup) v).getChildAt(i), into);
            }
        }
        return into;
    }

    private static Button find(View v, String text) {
        if (v instanceof Button && text.contentEquals(((TextView) v).getText())) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = find(((ViewGroup) v).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void privacySwitchesShowTheServersAndSaveAChange() throws Exception {
        me.put("searchAuth", "0");
        AppSettingActivity s = settings();
        s.binding.userAutoSettingBtn.performClick();
        assertEquals(CustomSettingActivity.class.getName(), next(s).getComponent().getClassName());

        CustomSettingActivity custom = Robolectric.buildActivity(CustomSettingActivity.class).setup().get();
        android.widget.CompoundButton search = custom.findViewById(com.os.soft.lztapp.R.id.saveSearchSwitch);
        android.widget.CompoundButton add = custom.findViewById(com.os.soft.lztapp.R.id.saveTelSwitch);
        SplashActivityTest.waitFor(add::isChecked);
        assertFalse(search.isChecked());

        custom.findViewById(com.os.soft.lztapp.R.id.saveSearchBtn).performClick();
        SplashActivityTest.waitFor(() -> "1".equals(me.get("searchAuth")));
        assertTrue(search.isChecked());
        assertEquals("1", me.get("addAuth"));
    }

    /**
     * A night-mode change recreates every live AppCompat screen; screens that earlier tests in this JVM left
     * behind (of applications that are gone) are forgotten first, as a new process would not have them.
     */
    private static void onlyThisScreenIsLive(androidx.appcompat.app.AppCompatActivity screen) throws Exception {
        java.lang.reflect.Field f = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        f.setAccessible(true);
        @SuppressWarnings("unchecked")
        java.util.Collection<java.lang.ref.WeakReference<AppCompatDelegate>> live =
                (java.util.Collection<java.lang.ref.WeakReference<AppCompatDelegate>>) f.get(null);
        live.removeIf(ref -> ref.get() != screen.getDelegate());
    }

    @Test
    public void darkModeCanBeChosenByHand() throws Exception {
        AppSettingActivity s = settings();
        assertEquals("跟随系统", s.binding.darkModeSettingStatus.getText().toString());
        s.binding.darkModeSettingBtn.performClick();
        assertEquals(DarkModeSettingActivity.class.getName(), next(s).getComponent().getClassName());

        DarkModeSettingActivity dark = Robolectric.buildActivity(DarkModeSettingActivity.class).setup().get();
        onlyThisScreenIsLive(dark);
        assertEquals(View.GONE, dark.binding.groupListLayout.getVisibility());
        dark.binding.darkModeButton.performClick();
        assertEquals(View.VISIBLE, dark.binding.groupListLayout.getVisibility());
        assertEquals(1, (int) PreferenceHelper.getInstance().get("darkMode", 0));
        dark.binding.darkModeSelectButton.performClick();
        assertEquals(2, (int) PreferenceHelper.getInstance().get("darkMode", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("深色模式", settings().binding.darkModeSettingStatus.getText().toString());
    }

    @Test
    public void workbenchStyleSwitchesToTheTabletPage() {
        AppState.getInstance().unreadCount = 1;
        AppSettingActivity s = settings();
        s.binding.workBenchSettingBtn.performClick();
        assertEquals(WorkBenchSettingActivity.class.getName(), next(s).getComponent().getClassName());

        WorkBenchSettingActivity w = Robolectric.buildActivity(WorkBenchSettingActivity.class).setup().get();
        rows(w.binding.groupListView, new java.util.ArrayList<>()).get(1).performClick();
        w.binding.changeWorkbenchBtn.performClick();

        assertEquals(2, (int) PreferenceHelper.getInstance().get("work_bench", 0));
        Intent main = next(w);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("work_bench", main.getStringExtra("action"));
        assertTrue(w.isFinishing());
        assertEquals("桌面版", settings().binding.workBenchSettingStatus.getText().toString());
    }

    @Test
    public void largeChatTextIsStored() {
        AppSettingActivity s = settings();
        assertEquals("未开启", s.binding.sizeModeSettingStatus.getText().toString());
        s.binding.sizeModeSettingBtn.performClick();
        assertEquals(TextSizeSettingActivity.class.getName(), next(s).getComponent().getClassName());

        TextSizeSettingActivity t = Robolectric.buildActivity(TextSizeSettingActivity.class).setup().get();
        t.binding.openLargeButton.performClick();
        assertEquals(1, (int) PreferenceHelper.getInstance().get("chatMsgSize", 0));
        assertEquals("已开启", settings().binding.sizeModeSettingStatus.getText().toString());
    }

    @Test
    public void privacyPolicyAndTermsOpenInTheWebView() {
        AppSettingActivity s = settings();
        s.binding.privacyBtn.performClick();
        Intent privacy = next(s);
        s.binding.termsBtn.performClick();
        Intent terms = next(s);
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私政策", privacy.getStringExtra("Url_title"));
        assertEquals("服务条款", terms.getStringExtra("Url_title"));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, privacy).setup().get();
        android.webkit.WebView web = ((com.os.soft.lztapp.ui.fragment.WebViewFragment)
                page.getSupportFragmentManager().getFragments().get(0)).webView;
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/policy/"));
        String asset = url.substring("file:///android_asset/".length());
        assertTrue("the policy page ships with the app", assetExists(asset));
    }

    private static boolean assetExists(String path) {
        try (java.io.InputStream in = BaseApplication.app.getAssets().open(path)) {
            return in.read() >= 0;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    @Test
    public void notificationSettingsOpenTheSystemPage() {
        AppSettingActivity s = settings();
        s.binding.notificationSettingBtn.performClick();
        Intent manual = next(s);
        assertEquals(ManufacturerBackgroundSettingActivity.class.getName(), manual.getComponent().getClassName());

        ManufacturerBackgroundSettingActivity m = Robolectric.buildActivity(ManufacturerBackgroundSettingActivity.class, manual).setup().get();
        m.binding.setNotificationBtn.performClick();
        Intent system = next(m);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.getAction());
        assertEquals(m.getPackageName(), system.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void diagnosticLogsAreZippedAndUploaded() throws Exception {
        File logs = new File(BaseApplication.app.getFilesDir(), "LztLog");
        logs.mkdirs();
        Files.write(new File(logs, "app.log").toPath(), "socket closed 1006".getBytes(StandardCharsets.UTF_8));

        AppSettingActivity s = settings();
        s.binding.uploadLogBtn.performClick();
        press(ShadowDialog.getLatestDialog(), "上传");
        SplashActivityTest.waitFor(() -> "上传成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(1, server.table("log_uploads").size());
        Map<String, Object> upload = server.table("log_uploads").get(0);
        assertEquals("u1", upload.get("userId"));
        // the app's own log of the day (LZT_<date>_...txt) may stand beside it, before or after it
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream((byte[]) upload.get("bytes")))) {
            while (!"app.log".equals(zip.getNextEntry().getName())) {
            }
            assertEquals("socket closed 1006", new String(zip.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void versionCheckOffersANewerReleaseAndDownloadsIt() throws Exception {
        byte[] apk = "PK-new-release".getBytes(StandardCharsets.UTF_8);
        server.table("oss_files").add(SplashActivityTest.row("id", "rel9", "name", "lzt-9.0.0.apk", "bytes", apk));
        server.table("app_versions").add(SplashActivityTest.row("clientType", "12", "version", "9.0.0",
                "forceVersion", "1.0.0", "downUrl", server.base() + "/dlxt/oss/files/rel9"));
        AppSettingActivity s = settings();
        s.binding.checkVersionBtn.performClick();
        SplashActivityTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        press(ShadowDialog.getLatestDialog(), s.getString(com.os.soft.lztapp.R.string.sure));

        Intent service = shadowOf(BaseApplication.app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        DownloadService download = Robolectric.buildService(DownloadService.class, service).create().get();
        download.onStartCommand(service, 0, 1);
        File file = new File(download.getCacheDir(), "rel9");
        SplashActivityTest.waitFor(() -> file.length() == apk.length);
        assertEquals("PK-new-release", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void versionCheckOnTheLatestReleaseSaysSo() throws Exception {
        server.table("app_versions").add(SplashActivityTest.row("clientType", "12", "version", "1.2.14",
                "forceVersion", "1.0.0", "downUrl", server.base() + "/x.apk"));
        AppSettingActivity s = settings();
        s.binding.checkVersionBtn.performClick();
        SplashActivityTest.waitFor(() -> "当前版本已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
