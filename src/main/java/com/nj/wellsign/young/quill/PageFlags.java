package com.nj.wellsign.young.quill;

import android.graphics.Bitmap;
import android.util.Log;

/**
 * The ink side's checks: a state or argument that must hold, an error worth logging, and the page
 * flag read back from a saved page.
 */
public final class PageFlags {
    private static final String TAG = "PageFlags";
    private static volatile boolean flag;

    private PageFlags() {
    }

    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }

    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void setFlag(boolean value) {
        flag = value;
    }

    /** A bitmap handed on to drawing must exist and still hold its pixels. */
    public static void apply(Bitmap bitmap) {
        checkState(bitmap != null && !bitmap.isRecycled());
    }
}
