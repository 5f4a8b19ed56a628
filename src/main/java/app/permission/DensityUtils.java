package app.permission;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversions: with a context its screen density, without one the system's.
 */
public class DensityUtils {

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPxContext(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** A frame size that can be sent: both sides positive. */
    public static boolean isValidSize(int width, int height) {
        return width > 0 && height > 0;
    }
}
