// Stand-in for XUI (com.xuexiang.xui.utils.ResUtils), written from its callers in this tree.
package com.xuexiang.xui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.xuexiang.xui.XUI;

/**
 * Reads resources through the context given to {@link XUI#init}.
 */
public final class ResUtils {

    private ResUtils() {
    }

    public static Drawable getDrawable(int resId) {
        return getDrawable(XUI.getContext(), resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(XUI.getContext(), resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return XUI.getContext().getResources().getDimensionPixelSize(resId);
    }
}
