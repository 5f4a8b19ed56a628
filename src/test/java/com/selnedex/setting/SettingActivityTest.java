package com.selnedex.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.selnedex.ModuleSession;
import com.selnedex.common.utils.PersonalSPUtils;
import com.selnedex.setting.view.MessageSettingActivity;
import com.selnedex.setting.view.PermissionSettingActivity;
import com.selnedex.setting.view.SettingActivity;
import com.selnedex.setting.view.VideoSettingActivity;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The settings screen the "Me" tab opens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class SettingActivityTest {
    private ModuleSession session;
    private SettingActivity settings;

    @Before
    public void setUp() throws Exception {
        session = ModuleSession.login();
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        session.stop();
    }

    private Intent clickRow(int row) {
        android.view.ViewGroup group = settings.findViewById(row);
        group.getChildAt(0).performClick();
        ModuleSession.waitFor(() -> true, 0);
        return shadowOf(settings).getNextStartedActivity();
    }

    /** "upload logs" zips the module's log folder and the platform receives it as my log. */
    @Test
    public void uploadsTheClientLog() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        settings.findViewById(R.id.next_log_upload).performClick();
        assertTrue(ModuleSession.waitFor(() -> !session.server.table("xmsg_client_logs").isEmpty(), 15000));
        Map<String, Object> log = session.server.table("xmsg_client_logs").get(0);
        assertEquals("u-alice", log.get("userId"));
        assertTrue(((byte[]) log.get("bytes")).length > 0);
        // the upload task ends by telling the user: it finishes here, not in a later test
        assertTrue(ModuleSession.waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null, 15000));
    }

    /** The GPS upload interval picked is stored and shown on the row. */
    @Test
    public void gpsIntervalIsStored() {
        clickRow(R.id.next_gps);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker picker = (NumberPicker) shadowOf(dialog).getView();
        picker.setValue(29);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ModuleSession.waitFor(() -> true, 0);
        assertEquals(30, com.blankj.utilcode.util.SPUtils.getInstance().getInt("gps_upload_time_interval"));
    }

    /** Battery optimisation: the row asks the system to exempt the package, and is gone once it is exempt. */
    @Test
    public void asksToIgnoreBatteryOptimisation() {
        assertEquals(android.view.View.VISIBLE, settings.findViewById(R.id.next_battery).getVisibility());
        Intent asked = clickRow(R.id.next_battery);
        assertEquals(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, asked.getAction());
        assertEquals("package:" + settings.getPackageName(), asked.getDataString());

        android.os.PowerManager power = (android.os.PowerManager) settings.getSystemService(android.content.Context.POWER_SERVICE);
        shadowOf(power).setIgnoringBatteryOptimizations(settings.getPackageName(), true);
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(android.view.View.GONE, again.findViewById(R.id.next_battery).getVisibility());
    }

    /** A newer package on the platform is offered with its description. */
    @Test
    public void offersANewerVersion() throws Exception {
        Map<String, Object> v = ModuleSession.user("", "", "", "");
        v.clear();
        v.put("type", "android-phone");
        v.put("versionName", "9.9.9");
        v.put("reversion", "999");
        v.put("description", "巡逻事件上报改进");
        v.put("forcedUpdate", "0");
        v.put("filename", "xmsg.apk");
        v.put("filepath", "/client/xmsg.apk");
        session.server.table("xmsg_versions").add(v);
        settings.findViewById(R.id.check_version).performClick();
        assertTrue(ModuleSession.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_content) != null, 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("巡逻事件上报改进", ((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString());
        assertEquals("9.9.9", ((TextView) dialog.findViewById(R.id.tv_version_name)).getText().toString());

        // "update" downloads the package under the progress dialog, then hands it to the installer
        byte[] apk = new byte[50000];
        java.util.Arrays.fill(apk, (byte) 7);
        v.put("bytes", apk);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.tv_update).performClick();
        ModuleSession.waitFor(() -> true, 0);
        Dialog downloading = ShadowDialog.getLatestDialog();
        android.widget.ProgressBar bar = downloading.findViewById(R.id.downProgressBar);
        assertTrue(ModuleSession.waitFor(() -> !downloading.isShowing(), 15000));
        assertEquals(100, bar.getProgress());
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(java.util.Arrays.equals(apk, com.blankj.utilcode.util.ConvertUtils.inputStream2Bytes(
                settings.getContentResolver().openInputStream(install.getData()))));
    }

    /** Version names compare part by part as numbers: 1.10.0 is newer than the installed 1.2.14. */
    @Test
    public void offersAVersionWithATwoDigitPart() {
        Map<String, Object> v = ModuleSession.user("", "", "", "");
        v.clear();
        v.put("type", "android-phone");
        v.put("versionName", "1.10.0");
        v.put("reversion", "1300");
        v.put("description", "新版本");
        v.put("forcedUpdate", "0");
        session.server.table("xmsg_versions").add(v);
        settings.findViewById(R.id.check_version).performClick();
        assertTrue(ModuleSession.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000));
        assertEquals("1.10.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_version_name)).getText().toString());
    }

    /** Turning notifications off turns sound and vibration off with them. */
    @Test
    public void notificationSwitchesAreStored() {
        Intent open = clickRow(R.id.next_msg);
        assertEquals(MessageSettingActivity.class.getName(), open.getComponent().getClassName());
        MessageSettingActivity screen = Robolectric.buildActivity(MessageSettingActivity.class, open).setup().get();
        ((SwitchCompat) screen.findViewById(R.id.sc_notification)).setChecked(false);
        assertFalse(PersonalSPUtils.getBoolean("notification_not_open", true));
        assertFalse(PersonalSPUtils.getBoolean("notification_voice", true));
        assertFalse(((SwitchCompat) screen.findViewById(R.id.sc_vibrate)).isChecked());
        ((SwitchCompat) screen.findViewById(R.id.sc_voice)).setChecked(true);
        assertTrue(PersonalSPUtils.getBoolean("notification_not_open", false));
    }

    /** The video quality chosen is stored for calls. */
    @Test
    public void videoQualityIsStored() {
        Intent open = clickRow(R.id.next_video);
        assertEquals(VideoSettingActivity.class.getName(), open.getComponent().getClassName());
        VideoSettingActivity screen = Robolectric.buildActivity(VideoSettingActivity.class, open).setup().get();
        assertEquals(1, PersonalSPUtils.getInt("video_bps"));
        ((RadioButton) screen.findViewById(R.id.rbHigh)).performClick();
        assertEquals(3, PersonalSPUtils.getInt("video_bps"));
    }

    private static boolean shows(android.view.View view, int drawable) {
        if (view instanceof android.widget.ImageView) {
            android.graphics.drawable.Drawable d = ((android.widget.ImageView) view).getDrawable();
            return d != null && shadowOf(d).getCreatedFromResId() == drawable;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), drawable)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The permission checklist ticks what is granted and crosses what is not. */
    @Test
    public void permissionChecklistShowsTheGrants() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        Intent open = clickRow(R.id.next_permission);
        assertEquals(PermissionSettingActivity.class.getName(), open.getComponent().getClassName());
        PermissionSettingActivity screen = Robolectric.buildActivity(PermissionSettingActivity.class, open).setup().get();
        assertTrue(shows(screen.findViewById(R.id.next_location), R.drawable.ic_permission_gou));
        assertTrue(shows(screen.findViewById(R.id.next_media), R.drawable.ic_permission_cha));
    }
}
