/*
 * Callbacks a detector invokes with drag positions, fling velocities and scale factors.
 */
package app.gesture;

public interface GestureListener {

    void onDrag(float x, float y);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
