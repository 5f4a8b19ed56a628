/*
 * Defaults for four methods: touch is refused for every pointer and the other three do nothing,
 * while isScrolling, getScrollDirection and getCurrentState stay abstract.
 */
package app.view.scroll;

import android.view.View;

public abstract class ScrollCallbackAdapter implements ScrollCallback {

    public ScrollCallbackAdapter() {
    }

    @Override
    public boolean isTouchAllowed(int pointerId) {
        return false;
    }

    @Override
    public void onBindView(View cell, int index) {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onRelease() {
    }
}
