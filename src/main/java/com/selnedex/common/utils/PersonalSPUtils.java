/*
 * Stores and reads string, int and boolean values by key. Every call first reads "xmsg_user_id"
 * through SPUtils.getInstance().getString and hands that value to SPUtils.getInstance(name), so which entries a call sees depends on the
 * id stored at the moment of the call.
 */
package com.selnedex.common.utils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;

public class PersonalSPUtils {

    public static void put(@NonNull final String key, final String value) {
        SPUtils.getInstance(SPUtils.getInstance().getString("xmsg_user_id")).put(key, value, false);
    }

    public static String getString(@NonNull final String key) {
        return SPUtils.getInstance(SPUtils.getInstance().getString("xmsg_user_id")).getString(key);
    }

    public static void put(@NonNull final String key, final int value) {
        SPUtils.getInstance(SPUtils.getInstance().getString("xmsg_user_id")).put(key, value, false);
    }

    public static int getInt(@NonNull final String key) {
        // A missing key reads as -1 here, so a stored -1 looks the same as no value; the
        // two-argument overload lets the caller choose the fallback.
        return SPUtils.getInstance(SPUtils.getInstance().getString("xmsg_user_id")).getInt(key, -1);
    }

    public static int getInt(@NonNull final String key, final int defaultValue) {
        return SPUtils.getInstance(SPUtils.getInstance().getString("xmsg_user_id")).getInt(key, defaultValue);
    }

    public static void put(@NonNull final String key, final boolean value) {
        SPUtils.getInstance(SPUtils.getInstance().getString("xmsg_user_id")).put(key, value, false);
    }

    public static boolean getBoolean(@NonNull final String key, final boolean defaultValue) {
        return SPUtils.getInstance(SPUtils.getInstance().getString("xmsg_user_id")).getBoolean(key, defaultValue);
    }
}
