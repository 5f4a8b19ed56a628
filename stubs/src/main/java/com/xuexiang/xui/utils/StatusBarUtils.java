// Stand-in for XUI (com.xuexiang.xui.utils.StatusBarUtils), written from its callers in this tree.
package com.xuexiang.xui.utils;

import android.app.Activity;
import android.view.View;

/**
 * Switches the colour of the status bar's icons: light icons for a dark bar, dark icons for a
 * light bar.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** Dark status bar: white icons. */
    public static void setStatusBarDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Light status bar: dark icons. */
    public static void setStatusBarLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
