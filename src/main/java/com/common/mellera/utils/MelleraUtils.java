/*
 * Queries Android system services. checkNetwork reports whether the active network is connected,
 * and getProcessName finds the current process's name by matching its pid in the running-process
 * list. Both fall back to false or "" when the service gives nothing usable.
 */
package com.common.mellera.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

/**
 * @Description : Hatom工具类
 */
public class MelleraUtils {

    /**
     * @Description 检查网络连接是否网络通畅
     */
    public static boolean checkNetwork(Context context) {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        final NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // A missing active network yields false, and so does a network that exists but is not yet
        // connected.
        return activeNetInfo != null && activeNetInfo.isConnected();
    }

    public static String getProcessName(Context context) {
        final int pid = android.os.Process.myPid();
        final ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = manager
                .getRunningAppProcesses();
        // getRunningAppProcesses can return null, and the pid search also returns "" when no entry
        // matches.
        if (runningApps == null) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return "";
    }

}
