/*
 * The player's log: lines at or above the set priority go to logcat while debugging is on.
 */
package com.hikvision.hatomplayer.logs;

import android.util.Log;

public final class PlayerLog {
    private static final String TAG = "HatomPlayer";
    private static final ILogger LOGGER = new LogcatLogger();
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
            LOGGER.log(Log.DEBUG, tag, String.valueOf(msg), null);
        }
    }

    public static void i(String tag, String msg) {
        if (debug && priority <= Log.INFO) {
            LOGGER.log(Log.INFO, tag, String.valueOf(msg), null);
        }
    }

    public static void e(String tag, String msg) {
        if (priority <= Log.ERROR) {
            LOGGER.log(Log.ERROR, tag, String.valueOf(msg), null);
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }
}
