package app.permission;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/** The whole screen's size in pixels, system bars included (the annotation canvas spans it). */
public class ScreenUtils {

    public static int getRealWidth(Context context) {
        return realMetrics(context).widthPixels;
    }

    public static int getRealHeight(Context context) {
        return realMetrics(context).heightPixels;
    }

    private static DisplayMetrics realMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
