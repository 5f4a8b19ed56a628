/*
 * Opens the system notification settings for this app and sets the launcher icon badge count. The
 * settings intent's action and extras depend on the API level, on three checks in d0_2 and on
 * whether a channel id was given. The badge call builds an empty notification on
 * NOTIFICATION_CHANNEL and passes it, with the count, to IconBadgeNumManager.
 */
package com.mellera.pluginbase.utils;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.mellera.pluginbase.badges.IconBadgeNumManager;

import java.security.SecureRandom;

public class NotifyUtil {
    /**
     * Channel id used when building the badge notification.
     */
    public static final String NOTIFICATION_CHANNEL = "event_linkage";
    private static final int iconId = AppUtils.getAppIconId();
    private static final SecureRandom random = new SecureRandom();
    private static int msgCount = 0;

    public static void gotoNotificationSettings(String channel, Context context) {
        Intent intent = new Intent();
        // Only this branch adds FLAG_ACTIVITY_NEW_TASK. On older releases the caller's context
        // must be able to start an activity on its own, such as an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // When any of RomUtils.isXiaomi(), k() or m() is true, the app-level screen opens even if a
            // channel was given. Otherwise a non-null channel opens that channel's own page.
            if (RomUtils.isXiaomi() || RomUtils.isOppo() || RomUtils.isVivo()) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            } else if (channel != null) {
                intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel);
            } else {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            }
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (RomUtils.isXiaomi() || RomUtils.isOppo() || RomUtils.isVivo()) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            } else if (channel != null) {
                intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel);
            } else {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            }
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            // Before N_MR1 the package name and uid go under the plain keys app_package and
            // app_uid.
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        context.startActivity(intent);
    }

    /**
     * The value of Utils.getApp() serves as the Context. Any exception while building or applying the
     * badge is printed and dropped, so a failed update never reaches the caller.
     */
    public static void setIconBadgeNum(int num) {
        try {
            Notification notification = new NotificationCompat.Builder(Utils.getApp(),
                    NOTIFICATION_CHANNEL).build();
            new IconBadgeNumManager().setIconBadgeNum(Utils.getApp(), notification, num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
