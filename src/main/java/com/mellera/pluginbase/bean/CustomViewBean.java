/*
 * Holds a custom view's layout settings and converts its height and width strings to pixels, read
 * either as a plain integer or as a percentage of the screen.
 */
package com.mellera.pluginbase.bean;

import android.text.TextUtils;

import com.selnedex.common.business.camera.util.ScreenUtils;

import hik.common.hi.framework.manager.HiFrameworkApplication;

public class CustomViewBean {

    public String menuCode;
    public String packCode;
    public String margin;

    // 800px 100%
    public String height, width;
    public String bgColor;
    public boolean isOrientation = false;

    /**
     * Null or empty gives 0; "50%" on a 1920-pixel screen gives 1920*50/100 = 960; any other text
     * must parse as a whole integer, or parseInt throws NumberFormatException.
     */
    public int getHeight() {
        if (TextUtils.isEmpty(height) && !"0".equals(height)) {
            return 0;
        } else {
            if (height.contains("%")) {
                return ScreenUtils.getScreenHeight(HiFrameworkApplication.getInstance()) *
                        Integer.parseInt(height.substring(0, height.length() - 1)) / 100;
            } else {
                return Integer.parseInt(height);
            }
        }
    }

    /**
     * Works like getHeight, except that null or empty yields the full screen width instead of 0.
     */
    public int getWidth() {
        if (TextUtils.isEmpty(width) && !"0".equals(width)) {
            return ScreenUtils.getScreenWidth(HiFrameworkApplication.getInstance());
        } else {
            if (width.contains("%")) {
                return ScreenUtils.getScreenWidth(HiFrameworkApplication.getInstance()) *
                        Integer.parseInt(width.substring(0, width.length() - 1)) / 100;
            } else {
                return Integer.parseInt(width);
            }
        }
    }
}
