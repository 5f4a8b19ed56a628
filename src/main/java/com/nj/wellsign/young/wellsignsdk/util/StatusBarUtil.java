package com.nj.wellsign.young.wellsignsdk.util;

import android.app.Activity;

import com.common.hatom.statusbar.StatusBarCompat;

/**
 * Status bar colour of the signing screens.
 */
public class StatusBarUtil {
    /** Colours the status bar; dark icons and text on it when darkText is true. */
    public static void setStatusBarColor(Activity activity, int color, boolean darkText) {
        activity.getWindow().setStatusBarColor(color);
        StatusBarCompat.setIconMode(activity, darkText);
    }
}
