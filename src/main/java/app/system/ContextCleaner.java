package app.system;

import android.app.NotificationManager;
import android.content.Context;

import java.io.File;

/**
 * Leaves nothing of the running app behind on exit: its notifications and its cache files.
 */
public class ContextCleaner {
    public static void clean(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
        delete(context.getCacheDir());
    }

    private static void delete(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                delete(f);
            }
            f.delete();
        }
    }
}
