/*
 * The player's file locations, under the app's external files folder (its own files folder when
 * there is no external storage).
 */
package com.hikvision.hatomplayer.util;

import android.app.Application;

import java.io.File;

public final class FileUtil {
    private static Application app;

    private FileUtil() {
    }

    public static void init(Application application) {
        app = application;
    }

    public static String getExternalAppFilesPath() {
        if (app == null) {
            return "";
        }
        File dir = app.getExternalFilesDir(null);
        return (dir != null ? dir : app.getFilesDir()).getAbsolutePath();
    }
}
