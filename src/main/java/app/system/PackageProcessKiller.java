package app.system;

import android.app.ActivityManager;
import android.content.Context;

import app.util.AppContext;

/**
 * Ends the package's background processes (the push and other service processes).
 */
public class PackageProcessKiller {
    public static void kill(String packageName) {
        ActivityManager am = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.killBackgroundProcesses(packageName);
        }
    }
}
