package com.os.soft.lztapp.core.util;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;

import app.presenter.LoginPresenter;
import app.util2.AppState;
import app.util2.LogHelper;
import app.util2.ResultCallback;
import app.util2.VpnManager;
import app.util2.WebSocketManager;
import callback.UploadLogCallback;
import cn.jpush.android.api.JPushInterface;

import com.os.soft.lztapp.api.DsApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * App-wide helpers: chat ids, server time, session end, notification channel, push alias, log
 * upload and the policy pages.
 */
public class AppUtil {
    private static final String TAG = "AppUtil";
    /** Server time minus device uptime, set when the server's time is known (0 = device clock). */
    public static volatile long mobileStartTime = 0L;
    /** Uids of the system helper accounts whose messages are notices, not chats. */
    private static final List<String> SYSTEM_HELPERS = Arrays.asList("SYSTEM-99999999", "SYSTEM-99999996");
    public static final String CHANNEL_ID = "lzt_message";

    /**
     * A group chat (type 1) is named by the group's id; a chat between two people by both uids,
     * sorted and joined with "_", so both sides get the same id.
     */
    public static String getChatID(String myUid, String targetId, int type) {
        if (type == 1) {
            return targetId;
        }
        String a = myUid == null ? "" : myUid;
        String b = targetId == null ? "" : targetId;
        return a.compareTo(b) <= 0 ? a + "_" + b : b + "_" + a;
    }

    public static long getCurrentServerTime() {
        if (mobileStartTime == 0L) {
            return System.currentTimeMillis();
        }
        return mobileStartTime + SystemClock.elapsedRealtime();
    }

    public static void setServerTime(long serverTime) {
        mobileStartTime = serverTime - SystemClock.elapsedRealtime();
    }

    public static List<String> getSystemHelperList() {
        return new ArrayList<>(SYSTEM_HELPERS);
    }

    public static boolean isSystemHelper(String uid) {
        return uid != null && SYSTEM_HELPERS.contains(uid);
    }

    /**
     * The distribution channel from the manifest's meta-data "CHANNEL"; "" when none is set.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("CHANNEL");
                return channel == null ? "" : channel.toString();
            }
        } catch (Exception e) {
            LogHelper.logWarn(TAG, "getChannel", e);
        }
        return "";
    }

    /** 隐私政策 */
    public static String getYssmUrl(Context context) {
        return "file:///android_asset/policy/yssm.html";
    }

    /** 用户协议 */
    public static String getYhxyUrll(Context context) {
        return "file:///android_asset/policy/yhxy.html";
    }

    /**
     * Ends the session: the stored and in-memory tokens and user go, the message socket closes and
     * the VPN logs out.
     */
    public static void doLogout() {
        LogHelper.logInfo(TAG, "doLogout");
        LoginPresenter.clearSession();
        WebSocketManager.getInstance().destroy();
        VpnManager.getInstance().logout();
    }

    /**
     * Clears the session when the stored one no longer fits (e.g. after the VPN logged in again
     * with an empty token) and reports success so the caller can start over.
     */
    public static void resetAppData(Activity activity, ResultCallback callback) {
        try {
            doLogout();
            callback.onSuccess();
        } catch (Exception e) {
            LogHelper.logWarn(TAG, "resetAppData", e);
            callback.onFailed();
        }
    }

    public static void createAppNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            manager.createNotificationChannel(channel);
        }
    }

    public static void clearAllNotifications(Context context) {
        JPushInterface.clearAllNotifications(context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    /**
     * Binds the push alias to the signed-in user's id so pushes reach this device.
     */
    public static void bindAlias(Context context) {
        if (AppState.getInstance().user == null) {
            return;
        }
        JPushInterface.setAlias(context, 1, AppState.getInstance().user.getPersonUuid());
    }

    /**
     * Zips the log folder (files/LztLog) and uploads it.
     */
    public static void uploadLog(Context context, UploadLogCallback callback) {
        File dir = new File(context.getFilesDir(), "LztLog");
        File zip = new File(context.getCacheDir(), "log_" + System.currentTimeMillis() + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    out.putNextEntry(new ZipEntry(f.getName()));
                    try (FileInputStream in = new FileInputStream(f)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                    }
                    out.closeEntry();
                }
            }
        } catch (Exception e) {
            LogHelper.logWarn(TAG, "uploadLog zip", e);
            callback.onFailed();
            return;
        }
        DsApi api = HttpUtil.initUploadService("https://10.203.203.1:7080", DsApi.class);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", zip.getName(),
                RequestBody.create(MediaType.parse("application/zip"), zip));
        api.uploadLog(part)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(map -> {
                    zip.delete();
                    callback.onSuccess();
                }, e -> {
                    zip.delete();
                    callback.onFailed();
                });
    }
}
