// Stand-in for XUI (com.xuexiang.xui.utils.ThemeUtils), written from its callers in this tree.
package com.xuexiang.xui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Resolves theme attributes of a context.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /** The drawable the theme sets for the attribute, or null. */
    public static Drawable resolveDrawable(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return null;
        }
        if (value.resourceId != 0) {
            return ContextCompat.getDrawable(context, value.resourceId);
        }
        return null;
    }

    /** The colour the theme sets for the attribute, or 0. */
    public static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }

    /** The theme's main (primary) colour. */
    public static int getMainThemeColor(Context context) {
        return resolveColor(context, androidx.appcompat.R.attr.colorPrimary);
    }
}
