/*
 * Configures utilcode LogUtils to write only to files, not to the console: txt files prefixed LZT,
 * stored in LztLog under the app files directory and kept seven days. Crash reports go to a crash
 * folder in the same place. The wrappers forward tagged messages, and logTrace writes at verbose
 * level just like logVerbose.
 */
package app.util2;

import android.content.Context;

import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.LogUtils;

import java.io.File;

public class LogHelper {
    /**
     * Call this once, before the wrappers are used, so the file settings apply to every entry.
     */
    public static void initLogger(Context context) {
        LogUtils.getConfig()
                .setLogSwitch(true)
                .setConsoleSwitch(false)
                .setLog2FileSwitch(true)
                .setLogHeadSwitch(false)
                .setBorderSwitch(false)
                .setConsoleFilter(2)
                .setDir(context.getFilesDir() + File.separator + "LztLog")
                .setFileExtension("txt")
                .setFilePrefix("LZT")
                .setSaveDays(7);
        CrashUtils.init(context.getFilesDir() + File.separator + "crash");
    }

    public static void logVerbose(String tag, Object... objects) {
        LogUtils.vTag(tag, objects);
    }

    public static void logInfo(String tag, Object... objects) {
        LogUtils.iTag(tag, objects);
    }

    public static void logWarn(String tag, Object... objects) {
        LogUtils.wTag(tag, objects);
    }

    public static void logTrace(String tag, Object... objects) {
        LogUtils.vTag(tag, objects);
    }
}
