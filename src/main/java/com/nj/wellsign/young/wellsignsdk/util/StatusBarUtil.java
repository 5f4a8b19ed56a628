package com.nj.wellsign.young.wellsignsdk.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/**
 * Status bar colour of the signing screens.
 */
public class StatusBarUtil {
    /** Colours the status bar; dark icons and text on it when darkText is true. */
    public static void setStatusBarColor(Activity activity, int color, boolean darkText) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
