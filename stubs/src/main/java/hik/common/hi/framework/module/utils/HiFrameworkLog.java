// Host framework stand-in: the framework's own debug log (d = debug line to logcat).
package hik.common.hi.framework.module.utils;

import android.util.Log;

public final class HiFrameworkLog {
    private HiFrameworkLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
