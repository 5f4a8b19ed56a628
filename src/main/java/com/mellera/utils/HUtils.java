/*
 * Holds the application context for the module's helpers; the module's application delegate
 * calls init first thing in onCreate.
 */
package com.mellera.utils;

import android.content.Context;

public final class HUtils {
    private static Context context;

    private HUtils() {
    }

    public static void init(Context app) {
        context = app.getApplicationContext() == null ? app : app.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
