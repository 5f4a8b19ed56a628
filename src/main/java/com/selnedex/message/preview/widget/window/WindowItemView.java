/*
 * One window of a WindowGroup. A tap selects it in the group and tells the single-click listener
 * which window was tapped and which one was selected before; a double tap (unless turned off)
 * switches the group between one window and four. userVisibleHint says whether the window is on
 * the page the group shows.
 */
package com.selnedex.message.preview.widget.window;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class WindowItemView extends FrameLayout {

    public interface OnSingleClickListener {
        void onSingleClick(WindowItemView current, WindowItemView last);
    }

    private final int windowIndex;
    private WindowGroupAdapter adapter;
    private OnSingleClickListener onSingleClickListener;
    private boolean userVisibleHint;
    private boolean doubleClickEnable = true;
    private long lastClickTime = -1;

    public WindowItemView(Context context, int windowIndex) {
        super(context);
        this.windowIndex = windowIndex;
        setOnClickListener(v -> {
            long now = SystemClock.uptimeMillis();
            if (doubleClickEnable && adapter != null && lastClickTime >= 0 && now - lastClickTime <= ViewConfiguration.getDoubleTapTimeout()) {
                lastClickTime = -1;
                adapter.setCurrentWindowItem(this);
                adapter.setWindowMode(adapter.getWindowMode() == WindowGroupAdapter.MODE_FOUR
                        ? WindowGroupAdapter.MODE_ONE : WindowGroupAdapter.MODE_FOUR);
                return;
            }
            lastClickTime = now;
            WindowItemView last = adapter == null ? null : adapter.getCurrentWindowItem();
            if (adapter != null) {
                adapter.setCurrentWindowItem(this);
            }
            if (onSingleClickListener != null) {
                onSingleClickListener.onSingleClick(this, last);
            }
        });
    }

    void attach(WindowGroupAdapter adapter) {
        this.adapter = adapter;
    }

    public int getWindowIndex() {
        return windowIndex;
    }

    public void setOnSingleClickListener(OnSingleClickListener listener) {
        this.onSingleClickListener = listener;
    }

    /** A second tap soon after the first switches the group between one window and four. */
    public void setDoubleClickEnable(boolean enable) {
        this.doubleClickEnable = enable;
    }

    public boolean getUserVisibleHint() {
        return userVisibleHint;
    }

    public void setUserVisibleHint(boolean userVisibleHint) {
        this.userVisibleHint = userVisibleHint;
    }

    /** Called by the group when this window becomes, or stops being, the selected one. */
    protected void onSelectedChanged(boolean selected) {
    }
}
