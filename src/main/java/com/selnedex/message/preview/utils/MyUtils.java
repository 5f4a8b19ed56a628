/*
 * Where the preview screens keep their captures and recordings: the app's external files folder
 * (its own files folder without external storage), one new file name per call.
 */
package com.selnedex.message.preview.utils;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class MyUtils {
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    private MyUtils() {
    }

    public static String getCaptureImagePath(Context context) {
        return newPath(context, "capture", ".jpg");
    }

    public static String getLocalRecordPath(Context context) {
        return newPath(context, "record", ".mp4");
    }

    private static String newPath(Context context, String folder, String suffix) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), folder);
        dir.mkdirs();
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date())
                + "_" + SEQUENCE.incrementAndGet() + suffix;
        return new File(dir, name).getAbsolutePath();
    }
}
