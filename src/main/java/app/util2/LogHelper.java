package app.util2;

import android.content.Context;

import com.blankj.utilcode.util.f_2;
import com.blankj.utilcode.util.o_2;

import java.io.File;

public class LogHelper {
    /**
     * Both folders are built from getFilesDir(), so log and crash files stay in app-private
     * storage.
     */
    public static void initLogger(Context context) {
        o_2.p()
                .E(true)
                .y(false)
                .C(true)
                .x(false)
                .D(false)
                .G(2)
                .z(context.getFilesDir() + File.separator + "LztLog")
                .A("txt")
                .B("LZT")
                .F(7);
        f_2.c(context.getFilesDir() + File.separator + "crash");
    }

    public static void logVerbose(String tag, Object... objects) {
        o_2.t(tag, objects);
    }

    public static void logInfo(String tag, Object... objects) {
        o_2.i(tag, objects);
    }

    public static void logWarn(String tag, Object... objects) {
        o_2.k(tag, objects);
    }

    /**
     * Forwards to the same call as logVerbose, so trace and verbose output cannot be told apart.
     */
    public static void logTrace(String tag, Object... objects) {
        o_2.t(tag, objects);
    }
}
