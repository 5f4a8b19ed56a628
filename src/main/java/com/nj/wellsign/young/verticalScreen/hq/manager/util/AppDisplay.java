package com.nj.wellsign.young.verticalScreen.hq.manager.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Measures of the device screen.
 */
public class AppDisplay {
    private final DisplayMetrics metrics;

    public AppDisplay(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public int getRawScreenWidth() {
        return metrics.widthPixels;
    }

    public int getRawScreenHeight() {
        return metrics.heightPixels;
    }

    /** A tablet: the shorter screen side is at least 600dp. */
    public boolean isPad() {
        return Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density >= 600;
    }
}
