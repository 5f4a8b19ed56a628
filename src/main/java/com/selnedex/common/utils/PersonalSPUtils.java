/*
 * Stores and reads string, int and boolean values by key. Every call first reads "xmsg_user_id"
 * through f0_2.b().g and hands that value to f0_2.c, so which entries a call sees depends on the
 * id stored at the moment of the call.
 */
package com.selnedex.common.utils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.f0_2;

public class PersonalSPUtils {

    public static void put(@NonNull final String key, final String value) {
        f0_2.c(f0_2.b().g("xmsg_user_id")).m(key, value, false);
    }

    public static String getString(@NonNull final String key) {
        return f0_2.c(f0_2.b().g("xmsg_user_id")).g(key);
    }

    public static void put(@NonNull final String key, final int value) {
        f0_2.c(f0_2.b().g("xmsg_user_id")).k(key, value, false);
    }

    public static int getInt(@NonNull final String key) {
        // A missing key reads as -1 here, so a stored -1 looks the same as no value; the
        // two-argument overload lets the caller choose the fallback.
        return f0_2.c(f0_2.b().g("xmsg_user_id")).f(key, -1);
    }

    public static int getInt(@NonNull final String key, final int defaultValue) {
        return f0_2.c(f0_2.b().g("xmsg_user_id")).f(key, defaultValue);
    }

    public static void put(@NonNull final String key, final boolean value) {
        f0_2.c(f0_2.b().g("xmsg_user_id")).o(key, value, false);
    }

    public static boolean getBoolean(@NonNull final String key, final boolean defaultValue) {
        return f0_2.c(f0_2.b().g("xmsg_user_id")).a(key, defaultValue);
    }
}
