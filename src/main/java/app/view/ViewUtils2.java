package app.view;

import android.annotation.TargetApi;
import android.view.View;

public class ViewUtils2 {

    /**
     * Delegates to extractGreen.
     */
    public static int getGreen(int color) {
        return extractGreen(color);
    }

    public static void postOnAnimationCompat(View view, Runnable action) {
        ViewUtils2.postOnAnimation(view, action);
    }

    /**
     * View.postOnAnimation exists only from API level 16.
     */
    @TargetApi(16)
    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }

    @TargetApi(11)
    public static int extractGreen(int color) {
        return (color & 0x0000ff00) >> 8;
    }

}
