// Host framework stand-in: the host's log (d = debug line, e = error line, flush = write pending lines before the log folder is zipped).
package hik.common.hi.framework.log;

import android.util.Log;

public final class HiLog {
    private static final HiLog INSTANCE = new HiLog();

    private HiLog() {
    }

    public static HiLog getInstance() {
        return INSTANCE;
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** Lines go straight to logcat, so nothing is pending. */
    public void flush() {
    }
}
