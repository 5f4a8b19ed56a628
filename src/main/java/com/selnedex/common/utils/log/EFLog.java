/*
 * The module's log: every line goes to logcat and, while log2File is on, is also appended to a
 * daily file in the given directory (the client log the settings screen uploads).
 */
package com.selnedex.common.utils.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class EFLog {
    private static boolean toFile;
    private static String logDir = "";

    private EFLog() {
    }

    public static synchronized void log2File(boolean enable, String dir) {
        toFile = enable;
        logDir = dir == null ? "" : dir;
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        write("E", tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
        write("W", tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        write("I", tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        write("D", tag, msg);
    }

    private static synchronized void write(String level, String tag, String msg) {
        if (!toFile || logDir.isEmpty()) {
            return;
        }
        File dir = new File(logDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now);
        try (FileWriter writer = new FileWriter(new File(dir, "xmsg_" + day + ".log"), true)) {
            writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.w("EFLog", "cannot write log file: " + e.getMessage());
        }
    }
}
