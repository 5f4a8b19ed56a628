/*
 * The player's log: lines at or above the set priority go to logcat while debugging is on.
 */
package com.hikvision.hatomplayer.logs;

import android.util.Log;

public final class PlayerLog {
    private static boolean debug;
    private static int priority;

    private PlayerLog() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void setPriority(int minPriority) {
        priority = minPriority;
    }

    public static void d(String tag, String msg) {
        if (debug && priority <= Log.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (debug && priority <= Log.INFO) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (priority <= Log.ERROR) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
