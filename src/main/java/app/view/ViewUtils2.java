/*
 * Static helpers for touch and animation code: one pulls the pointer index out of a MotionEvent
 * action value, the other queues a Runnable for the view's next animation frame.
 */
package app.view;

import android.annotation.TargetApi;
import android.view.MotionEvent;
import android.view.View;

public class ViewUtils2 {

    /**
     * Delegates to extractPointerIndex.
     */
    public static int getPointerIndex(int action) {
        return extractPointerIndex(action);
    }

    public static void postOnAnimationCompat(View view, Runnable action) {
        ViewUtils2.postOnAnimation(view, action);
    }

    @TargetApi(16)
    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }

    @TargetApi(11)
    public static int extractPointerIndex(int action) {
        // The mask keeps the index bits and the shift moves them down, so ACTION_POINTER_DOWN for
        // the second pointer (0x0105) yields 1.
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }

}
