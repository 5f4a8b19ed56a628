/*
 * Contract for feeding touch events and querying scale or drag state.
 */
package app.gesture;

import android.view.MotionEvent;

public interface GestureHandler {

    void setOnGestureListener(GestureListener listener);

    boolean onTouchEvent(MotionEvent event);

    boolean isScaling();

    boolean isDragging();

}
