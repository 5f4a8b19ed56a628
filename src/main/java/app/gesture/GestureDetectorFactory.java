/*
 * Builds a GestureDetectorImpl for a context, attaches the given listener, and returns it as a
 * GestureHandler.
 */
package app.gesture;

import android.content.Context;

public final class GestureDetectorFactory {

    public static GestureHandler createDetector(Context context, GestureListener handler) {
        final GestureHandler gestureDetector = new GestureDetectorImpl(context);
        gestureDetector.setOnGestureListener(handler);
        return gestureDetector;
    }

}
