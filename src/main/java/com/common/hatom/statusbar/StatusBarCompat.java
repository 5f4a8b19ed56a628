package com.common.hatom.statusbar;

import android.app.Activity;
import android.view.View;

/**
 * Status bar icon colour: dark icons for a light bar, light icons for a dark one.
 */
public class StatusBarCompat {

    public static void setIconMode(Activity activity, boolean darkIcons) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
