package com.common.mellera.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Whether the app's version changed since the plugin registry was last scanned.
 */
public class PackageUtils {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(Constants.MELLERA_SP_CACHE_KEY, Context.MODE_PRIVATE);
    }

    public static boolean isNewVersion(Context context) {
        PackageInfo info = packageInfo(context);
        if (info == null) {
            return true;
        }
        SharedPreferences sp = sp(context);
        return !String.valueOf(info.versionName).equals(sp.getString(Constants.LAST_VERSION_NAME, null))
                || info.getLongVersionCode() != sp.getLong(Constants.LAST_VERSION_CODE, -1);
    }

    public static void updateVersion(Context context) {
        PackageInfo info = packageInfo(context);
        if (info != null) {
            sp(context).edit().putString(Constants.LAST_VERSION_NAME, String.valueOf(info.versionName))
                    .putLong(Constants.LAST_VERSION_CODE, info.getLongVersionCode()).apply();
        }
    }

    /**
     * Height of the system navigation bar, 0 where the platform names none.
     */
    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Full height of the display, system bars included.
     */
    public static int getRealHeight(android.app.Activity activity) {
        android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }
}
