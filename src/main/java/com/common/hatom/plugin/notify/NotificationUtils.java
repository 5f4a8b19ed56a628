/*
 * Posts app notifications that stack into one group, and opens the system notification settings
 * when notifications are blocked. The nine-argument createOrUpdateStackNotification builds a
 * notification with an optional tap target and registers its channel on Android O and later. It
 * then posts the notification, counts the app's active notifications, and posts or cancels a group
 * summary under a fixed id. getNotificationNum supplies that count, and the static notificationNum
 * keeps the last result. gotoNotificationSettings picks a settings screen based on platform level
 * and device maker.
 */
package com.common.hatom.plugin.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

import java.util.List;

public class NotificationUtils {

    /**
     * Holds the count computed after the last post on Android N and later; each such call
     * overwrites it, and nothing here resets it.
     */
    public static int notificationNum;
    /**
     * Id reserved for the group summary, so caller ids must differ from it, or a posted
     * notification would be replaced or cancelled as if it were the summary.
     */
    public static final int GROUP_SUMMARY_ID = 0;

    public static final String GROUP_KEY = "the unique key for a group";
    /**
     * Format for the summary line; the %s receives the count from getNotificationNum.
     */
    public static final String GROUP_SUMMARY_TEXT = "您有%s条通知";
    /**
     * Extra key under which the caller's data string reaches the target Activity.
     */
    public static String PENDING_INTENT_KEY_DATA = "pending_intent_key_data";

    public static final String CHANNEL_DESCRIPTION = "the description of the channel"; // 渠道描述
    public static final String CHANNEL_ID = "channel_01"; // 渠道id
    public static final String CHANNEL_NAME = "notification"; // 渠道名称

    /**
     * @param context
     * @param notificationId
     * @param title
     * @param content
     * @param className      目标页面Activity类名
     */
    public static void createOrUpdateStackNotification(Context context, int notificationId, String title, String content, String className, String data) {

        // Fills in the default channel id, name and description, so every notification posted
        // through this overload shares one channel.
        createOrUpdateStackNotification(context, notificationId, title, content, className, CHANNEL_ID, CHANNEL_NAME, CHANNEL_DESCRIPTION, data);

    }

    public static String getLaunchActivityForPackage(String packageName) {

        PackageManager pManager = Utils.getApp().getPackageManager();
        // Looks for an ACTION_MAIN activity of the package in CATEGORY_INFO first; if none
        // resolves, the query is repeated with CATEGORY_LAUNCHER in its place.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // 设置为信息获取资源
        intent.addCategory(Intent.CATEGORY_INFO);

        intent.setPackage(packageName);
        List<ResolveInfo> list = pManager.queryIntentActivities(intent, 0);

        if (list == null || list.size() <= 0) {
            // 如果查询不到，再次执行这里
            intent.removeCategory(Intent.CATEGORY_INFO);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(packageName);
            list = pManager.queryIntentActivities(intent, 0);
        }
        // Returns the class name of the first match, or null when neither query found an activity.
        if (list != null && list.size() > 0) {
            ActivityInfo info = list.get(0).activityInfo;
            return info.name;
        }
        return null;
    }

    /**
     * 获取notificationManager已显示的通知数量
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static int getNotificationNum(NotificationManager notificationManager) {

        // These are this app's notifications still shown in the shade, including the summary if
        // one is posted.
        StatusBarNotification[] notifications = notificationManager.getActiveNotifications();

        for (StatusBarNotification notification : notifications) {

            // Once the summary is found, it is left out of the count; for example, three posted
            // notifications plus the summary give four active entries and a result of 3.
            if (notification.getId() == GROUP_SUMMARY_ID) {// 减去summary通知栏
                return notifications.length - 1;
            }
        }

        return notifications.length;
    }

    /**
     * 跳转到通知栏权限设置页面的方法
     */
    public static void gotoNotificationSettings(String channel_name, Context context) {

        Intent intent = new Intent();
        // On Android P and later, Xiaomi, Huawei and Oppo devices get the app-level screen; other
        // devices get the per-channel screen when a channel is given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (RomUtils.isXiaomi() || RomUtils.isHuawei() || RomUtils.isOppo()) {

                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");

            } else {
                if (channel_name != null) {

                    intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                    // The channel_name argument is passed as the channel id; NotifyPlugin passes
                    // CHANNEL_ID here.
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel_name);

                } else {

                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                }
            }

            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            if (RomUtils.isXiaomi() || RomUtils.isHuawei() || RomUtils.isOppo()) {

                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");

            } else {

                // 8.0及以上
                if (channel_name != null) {

                    intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel_name);

                } else {

                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                }
            }

            if (intent.getAction() == null) intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {

            // From N MR1 up to O there are no channels, so only the app-level screen is used.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());

        } else {

            // EXTRA_APP_PACKAGE only exists from Android O, so older levels pass the package name
            // and uid under plain string keys.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }

        // If no settings screen handles the intent, this throws ActivityNotFoundException, and
        // nothing in this method catches it.
        context.startActivity(intent);
    }

    /**
     * 创建渠道及推送同一渠道下的通知，支持通知栏合并
     *
     * @param context
     * @param notificationId
     * @param title
     * @param content
     * @param className
     * @param channelName
     * @param channelDesc
     * @param data
     */
    public static void createOrUpdateStackNotification(Context context, int notificationId,
                                                       String title, String content,
                                                       String className, String channelId,
                                                       String channelName, String channelDesc, String data) {

        try {
            Intent intent = new Intent();
            NotificationCompat.Builder builder;
            // With a class name, tapping opens that Activity; a null or empty name gives a
            // notification with no tap action.
            if (!TextUtils.isEmpty(className)) {

                // A per-call unique data URI makes each Intent distinct under Intent.filterEquals.
                // Because of this, request code 0 with FLAG_UPDATE_CURRENT yields a new
                // PendingIntent rather than overwriting the data extra of earlier notifications.
                intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));

                // The class is resolved in the application's own package.
                intent.setClassName(Utils.getApp(), className);
                intent.putExtra(PENDING_INTENT_KEY_DATA, data);
                // 设置PendingIntent
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                        intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                                : PendingIntent.FLAG_UPDATE_CURRENT);

                // 创建NotificationCompat.Builder对象
                builder = new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(AppUtils.getAppIconId())
                        .setLargeIcon(BitmapFactory.decodeResource(Utils.getApp().getResources(), AppUtils.getAppIconId()))
                        .setContentTitle(title)  // 标题
                        .setContentText(content) // 内容
                        .setContentIntent(pendingIntent) // 设置PendingIntent
                        .setAutoCancel(true) // 点击后是否消除通知栏
                        .setWhen(System.currentTimeMillis())// 设置来通知的时间
                        .setVibrate(new long[]{0, 1000, 1000, 1000});//震动（如需要权限）

            } else {

                builder = new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(AppUtils.getAppIconId())
                        .setLargeIcon(BitmapFactory.decodeResource(Utils.getApp().getResources(), AppUtils.getAppIconId()))
                        .setContentTitle(title)  // 标题
                        .setContentText(content) // 内容
                        .setAutoCancel(true) // 点击后是否消除通知栏
                        .setWhen(System.currentTimeMillis())// 设置来通知的时间
                        .setVibrate(new long[]{0, 1000, 1000, 1000});
            }

            // 获取Notification Manager
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            int sdkVersion = Build.VERSION.SDK_INT;

            if (sdkVersion >= Build.VERSION_CODES.N) {

                // Every notification shares GROUP_KEY so the system can bundle them under the
                // summary posted below.
                builder.setGroup(GROUP_KEY);
            }

            if (sdkVersion >= Build.VERSION_CODES.O) {

                // Runs on every call, but for an existing id the platform keeps the importance and
                // vibration already set, so edits here do not reach a channel that already exists.
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);//设置通知行为
                channel.setDescription(channelDesc);
                channel.enableVibration(true);// 开启震动
                channel.setVibrationPattern(new long[]{0, 1000, 1000, 1000}); //设置震动频率：停止 0 毫秒，震动 1000 毫秒，停止 1000 毫秒，震动 1000 毫秒
                notificationManager.createNotificationChannel(channel);

            } else {

                // Before O there are no channels, so high priority is set on the notification
                // itself.
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            }

            Notification notification = builder.build();
            // Assigned after build, replacing any defaults flags the builder set, so only the
            // default sound is requested.
            notification.defaults = Notification.DEFAULT_SOUND;

            // 构建通知并显示通知
            notificationManager.notify(notificationId, notification);

            /**
             * 通知栏编组处理
             */
            if (sdkVersion >= Build.VERSION_CODES.N) {

                // Counted after notify, so the notification just posted is included.
                notificationNum = getNotificationNum(notificationManager);

                // The summary shows only while two or more notifications are active; with one or
                // none it is cancelled.
                if (notificationNum > 1) {

                    notificationManager.notify(GROUP_SUMMARY_ID,
                            new NotificationCompat.Builder(context, channelId)
                                    .setSmallIcon(AppUtils.getAppIconId())
                                    .setLargeIcon(BitmapFactory.decodeResource(Utils.getApp().getResources(), AppUtils.getAppIconId()))
                                    .setStyle(new NotificationCompat.BigTextStyle().setSummaryText(String.format(GROUP_SUMMARY_TEXT, notificationNum)))
                                    .setGroup(GROUP_KEY)
                                    .setGroupSummary(true)
                                    .build());
                } else {

                    notificationManager.cancel(GROUP_SUMMARY_ID);
                }
            }

        } catch (Exception e) {

            // Any exception while building or posting is shown as a long toast with its message
            // and is not rethrown.
            ToastUtils.showLong(e.getMessage());
            e.printStackTrace();
        }
    }
}
