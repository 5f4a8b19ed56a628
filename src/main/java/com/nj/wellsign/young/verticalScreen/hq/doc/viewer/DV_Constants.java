/*
 * Holds the viewer's shared layout, zoom, paging and color settings as static fields. The final
 * ones are fixed, while BACKIMAGE_SIZE, the autoscroll flag, the overlay flag and both colors are
 * mutable globals shared by every user of the class.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;

class DV_Constants {

    public static final int CONTINUOUS_PAGEGAP = 10;
    public static final int REFLOW_PAGEGAP = 5;
    public static final int REFLOW_LEFTEDGE = 10;
    public static final int REFLOW_TOPEDGE = 20;
    public static final int SINGLE_PAGEGAP = 20;
    public static final int PATCH_SIZE = 512;

    public static final float MIN_SCALE = 1.0f;
    public static final float MAX_SCALE = 8.0f;

    public static final int HORIZONTAL_TURN_PAGE_VOLICITY_THRESHOLD = 2000;
    /**
     * Parsed once when the class loads, from the API level that Build.VERSION.SDK gives as a
     * string.
     */
    public static final int SYSTEM_VERSION = Integer.parseInt(Build.VERSION.SDK);

    public static Point BACKIMAGE_SIZE;

    public static boolean ST_FOR_AUTOSCROLL = false;

    public static void LogOut(int lvl, String tag, String info) {
    }
    public static boolean USE_OVERLAY_VIEW = true;
    public static int BACK_COLOR = Color.WHITE;
    public static int TEXT_COLOR = Color.BLACK;

    public static final int TURN_PAGE_ANIMATE_DURATION = 400;

    public DV_Constants() {}
}
