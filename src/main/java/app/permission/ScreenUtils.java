package app.permission;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.WindowManager;

/** Screen measures of the call's floating toolbars: the whole screen's size, system bars, the display cutout (notch). */
public class ScreenUtils {

    public static int getRealWidth(Context context) {
        return realMetrics(context).widthPixels;
    }

    public static int getRealHeight(Context context) {
        return realMetrics(context).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimen(context, "navigation_bar_height");
    }

    /** Whether the display has a cutout at its top edge. */
    public static boolean hasNotch(Context context) {
        return getNotchHeight(context) > 0;
    }

    /** The height the display cutout takes from the top edge, 0 without one. */
    public static int getNotchHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayCutout cutout = wm.getDefaultDisplay().getCutout();
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    /** Whether a navigation bar takes part of the display: the activity's area is smaller than the whole display. */
    public static boolean hasNavigationBar(Activity activity) {
        DisplayMetrics shown = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(shown);
        DisplayMetrics real = realMetrics(activity);
        return real.heightPixels > shown.heightPixels || real.widthPixels > shown.widthPixels;
    }

    private static int systemDimen(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }

    private static DisplayMetrics realMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
