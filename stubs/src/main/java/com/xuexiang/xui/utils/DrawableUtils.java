// Stand-in for XUI (com.xuexiang.xui.utils.DrawableUtils), written from its callers in this tree.
package com.xuexiang.xui.utils;

import android.graphics.drawable.Drawable;

public final class DrawableUtils {

    private DrawableUtils() {
    }

    /** A copy of the drawable whose state is its own, so changing it leaves other users alone. */
    public static Drawable mutate(Drawable drawable) {
        return drawable == null ? null : drawable.mutate();
    }
}
