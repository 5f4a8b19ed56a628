/*
 * Provides a notify bridge method, registered as NotifyPlugin, that posts a stacked system
 * notification from a JSON request. It first ensures the default channel exists, then checks that
 * notifications are allowed for the app and, on Android O and later, for that channel. If they are
 * not allowed, the user is sent to the settings screen. When allowed, it reads title, content,
 * className and data from the JSON, passes them to NotificationUtils with the next id, and reports
 * success through the callback.
 */
package com.common.hatom.plugin.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.common.hatom.bean.SuccessResult;
import com.common.hatom.core.MelleraFragment;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.plugin.MelleraPlugin;

import org.json.JSONObject;

import com.common.hatom.annotation.PluginName;

@PluginName(name = "NotifyPlugin")
public class NotifyPlugin extends MelleraPlugin {

    /**
     * Static, so ids keep rising across plugin instances; starting at 1 keeps every notification
     * off the summary id 0.
     */
    public static int mNotificationId = 1;
    public boolean isEnabled;
    /**
     * Hold the values of the most recent request only.
     */
    public String mTitle, mContent, mClassName, mData;

    @RequiresApi (api = Build.VERSION_CODES.O)
    private boolean checkNotificationsChannelEnabled(Context context, String channelId) {

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (manager == null) {
            return false;
        }

        NotificationChannel channel = manager.getNotificationChannel(channelId);

        // Requires both the app-wide switch and a channel importance other than NONE; the channel
        // lookup relies on notify having created CHANNEL_ID just before.
        return manager.areNotificationsEnabled() && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    public void notify(MelleraFragment fragment, String json, CallBackFunction callback) {

        NotificationManager mNotificationManager = (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // NotificationUtils creates this same CHANNEL_ID with a different vibration pattern;
            // whichever call creates it first fixes its behaviour.
            NotificationChannel notificationChannel = new NotificationChannel(NotificationUtils.CHANNEL_ID, NotificationUtils.CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setShowBadge(false);
            notificationChannel.setVibrationPattern(new long[]{0, 1000});
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            isEnabled = (NotificationManagerCompat.from(fragment.requireContext()).areNotificationsEnabled()) && checkNotificationsChannelEnabled(fragment.requireContext(), NotificationUtils.CHANNEL_ID);

        } else {

            isEnabled = NotificationManagerCompat.from(fragment.requireContext()).areNotificationsEnabled();
        }

        // When notifications are blocked, the callback is never invoked; the user sees a toast and
        // the settings screen for CHANNEL_ID.
        if (!isEnabled) {

            ToastUtils.showLong("请开启系统通知权限启");
            NotificationUtils.gotoNotificationSettings(NotificationUtils.CHANNEL_ID, fragment.requireContext());

        } else {

            try {

                JSONObject jsonObject = new JSONObject(json);

                // optString returns an empty string for a missing key, so an absent className
                // produces a notification without a tap target.
                mTitle = jsonObject.optString("title");
                mContent = jsonObject.optString("content");
                mClassName = jsonObject.optString("className");
                mData = jsonObject.optString("data");

                NotificationUtils.createOrUpdateStackNotification(fragment.requireContext(), mNotificationId, mTitle, mContent, mClassName, mData);

                callback.onCallBack(GsonUtils.toJson(new SuccessResult("通知已发送")));

                // Incremented only after posting and the callback both succeed, so each success
                // gets a new id and stacks rather than replacing the previous notification.
                mNotificationId++;

            } catch (Exception e) {

                // Malformed JSON or a failing callback is only printed; the caller gets no reply.
                e.printStackTrace();
            }
        }
    }
}
