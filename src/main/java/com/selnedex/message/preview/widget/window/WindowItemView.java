/*
 * One window of a WindowGroup. A tap selects it in the group and tells the single-click listener
 * which window was tapped and which one was selected before. userVisibleHint says whether the
 * window is on the page the group shows.
 */
package com.selnedex.message.preview.widget.window;

import android.content.Context;
import android.widget.FrameLayout;

public class WindowItemView extends FrameLayout {

    public interface OnSingleClickListener {
        void onSingleClick(WindowItemView current, WindowItemView last);
    }

    private final int windowIndex;
    private WindowGroupAdapter adapter;
    private OnSingleClickListener onSingleClickListener;
    private boolean userVisibleHint;

    public WindowItemView(Context context, int windowIndex) {
        super(context);
        this.windowIndex = windowIndex;
        setOnClickListener(v -> {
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
