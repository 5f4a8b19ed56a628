package com.common.mellera.utils;

import android.util.Log;

/**
 * Container log lines; debug and info lines only while MelleraConfig.DEBUG is on.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        if (MelleraConfig.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (MelleraConfig.DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
