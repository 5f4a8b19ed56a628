package com.jalrovik.uisdk.utils;

import android.app.Activity;
import android.graphics.Rect;

/** Measures of an activity's window: the height left visible to its content (above a shown soft keyboard). */
public class ScreenHelper {
    private final Activity activity;

    public ScreenHelper(Activity activity) {
        this.activity = activity;
    }

    public int getAvailableHeight() {
        Rect visible = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visible);
        return visible.height();
    }
}
