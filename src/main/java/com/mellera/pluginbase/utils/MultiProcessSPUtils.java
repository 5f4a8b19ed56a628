/*
 * Stores and reads int and string values through a new SharedPrefStore on each call. Some
 * overloads take a Context; the others fall back to the framework application from AppUtil.
 * Missing ints read as 0 and missing strings as an empty string unless a default is passed.
 * currentProcessCheck tells whether the running process is the one named after the package.
 */
package com.mellera.pluginbase.utils;

import android.app.ActivityManager;
import android.content.Context;


public class MultiProcessSPUtils {

    public static void putIntValue(Context context, String KEY, int value) {
        new SharedPrefStore(context).putInt(KEY, value);
    }

    public static int getIntValue(Context context, String KEY) {
        // Creates a new store on every call, so nothing is cached between reads.
        return new SharedPrefStore(context).getInt(KEY, 0);
    }

    public static void putIntValue(String KEY, int value) {
        new SharedPrefStore(AppUtil.getContext()).putInt(KEY, value);
    }

    public static int getIntValue(String KEY) {
        return new SharedPrefStore(AppUtil.getContext()).getInt(KEY, 0);
    }

    public static void putString(Context context, String Key, String value) {
        new SharedPrefStore(context).putString(Key, value);
    }

    public static String getString(Context context, String Key) {
        return new SharedPrefStore(context).getString(Key, "");
    }

    public static void putString(String Key, String value) {
        new SharedPrefStore(AppUtil.getContext()).putString(Key, value);
    }

    public static String getString(String Key) {
        return new SharedPrefStore(AppUtil.getContext()).getString(Key, "");
    }

    public static String getString(String Key, String def) {
        return new SharedPrefStore(AppUtil.getContext()).getString(Key, def);
    }

    public static String getString(Context context, String Key, String def) {
        return new SharedPrefStore(context).getString(Key, def);
    }

    /**
     * True only when the current process name equals the package name; a null name from
     * getProcessName gives false.
     */
    public static boolean currentProcessCheck() {
        boolean isMainProcess = false;
        String processName = getProcessName(AppUtil.getContext());
        if (AppUtil.getPackageName(AppUtil.getContext()).equals(processName))
            isMainProcess = true;
        return isMainProcess;
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param context context
     * @return 进程名
     */
    private static String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running processes for the entry with this process's pid and returns its name;
        // the result is null when none matches or when the context is null.
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }
}
