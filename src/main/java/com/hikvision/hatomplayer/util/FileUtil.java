/*
 * The player's file locations, under the app's external files folder (its own files folder when
 * there is no external storage).
 */
package com.hikvision.hatomplayer.util;

import android.app.Application;

import com.hikvision.hatomplayer.core.JPEGData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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

    public static boolean isFileExists(String path) {
        return path != null && !path.isEmpty() && new File(path).isFile();
    }

    /** A new empty file at {@code path} (folders made, an old file replaced), or null. */
    public static File createNewFile(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        try {
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                return null;
            }
            if (file.exists() && !file.delete()) {
                return null;
            }
            return file.createNewFile() ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes the captured JPEG to {@code path}. */
    public static boolean createPictureFile(String path, JPEGData data) {
        File file = createNewFile(path);
        if (file == null || data == null || data.mJpegBuffer == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.mJpegBuffer, 0, data.mJpegSize);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The thumbnail is the same JPEG, written to {@code path}. */
    public static boolean createThumbnailFile(String path, JPEGData data) {
        return createPictureFile(path, data);
    }
}
