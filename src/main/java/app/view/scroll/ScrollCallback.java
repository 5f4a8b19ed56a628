/*
 * Seven-method contract: a per-pointer touch check, cell binding by index, detach and release
 * notices, and three state queries.
 */
package app.view.scroll;

import android.view.View;

public interface ScrollCallback {
    boolean isTouchAllowed(int pointerId);
    void onBindView(View cell, int index);
    void onDetach();
    void onRelease();
    boolean isScrolling();
    int getScrollDirection();
    int getCurrentState();
}
