/*
 * Tracks which pointer drives a drag in multi-touch events, so coordinate reads follow that
 * pointer when fingers are added or lifted. Each event updates the active pointer id, recomputes
 * its index, then delegates to the base detector.
 */
package app.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

import app.view.ViewUtils2;

@TargetApi(5)
public class MultiTouchGestureDetector extends BaseGestureDetector {

    public int activePointerId = -1;
    public int activePointerIndex = 0;

    public MultiTouchGestureDetector(Context context) {
        super(context);
    }

    @Override
    public float getPointerX(MotionEvent motionEvent) {
        // An index of -1 from findPointerIndex makes getX(index) throw, so the primary pointer is
        // read instead.
        try {
            return motionEvent.getX(activePointerIndex);
        } catch (Exception e) {
            return motionEvent.getX();
        }
    }

    @Override
    public float getPointerY(MotionEvent motionEvent) {
        try {
            return motionEvent.getY(activePointerIndex);
        } catch (Exception e) {
            return motionEvent.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = motionEvent.getPointerId(0);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activePointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int pointerIndex = ViewUtils2.getPointerIndex(motionEvent.getAction());
                int pointerId = motionEvent.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // Lifting index 0 hands control to index 1, and lifting any other index hands
                    // it to index 0.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = motionEvent.getPointerId(newPointerIndex);
                    // Resetting the last touch point to the new pointer keeps the next drag delta
                    // from jumping by the distance between fingers.
                    lastTouchX = motionEvent.getX(newPointerIndex);
                    lastTouchY = motionEvent.getY(newPointerIndex);
                }
                break;
        }
        // Recomputed on every event because a pointer's index can shift as others go down or up.
        // With no active pointer (-1), id 0 is looked up instead.
        activePointerIndex = motionEvent.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
        try {
            return super.onTouchEvent(motionEvent);
        } catch (IllegalArgumentException e) {
            // treat an invalid pointer index as a handled event
            return true;
        }
    }

}
