package com.nj.wellsign.young.quill.cache.book;

import android.content.Context;

import java.io.File;

/**
 * The SDK's own note store: one folder in the app's files, holding a folder per note book.
 */
public class CacheRoot {
    private final Context context;
    private final File directory;

    public CacheRoot(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.directory = new File(this.context.getFilesDir(), "wellsign_notes");
        if (!directory.isDirectory()) {
            directory.mkdirs();
        }
    }

    public Context getContext() {
        return context;
    }

    public File getDirectory() {
        return directory;
    }
}
