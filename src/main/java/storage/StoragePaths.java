package storage;

import android.content.Context;

import java.io.File;

import app.util.AppContext;

/**
 * Where the app keeps its files: its external files folder, or the internal one without it.
 */
public class StoragePaths {
    public static String getBaseDir() {
        Context context = AppContext.getContext();
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
