/*
 * The play windows of the preview screens: four PlayWindowViews, shown one at a time or four to a
 * page in a 2 x 2 grid, 16:9 of the group's width. Its adapter keeps the selection, page and mode.
 */
package com.selnedex.message.preview.widget.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.selnedex.message.preview.ui.preview.PlayWindowView;

import java.util.ArrayList;
import java.util.List;

public class WindowGroup extends ViewGroup {
    private static final int WINDOW_COUNT = 4;

    private final WindowGroupAdapter windowGroupAdapter;

    public WindowGroup(Context context) {
        this(context, null);
    }

    public WindowGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<PlayWindowView> windows = new ArrayList<>();
        for (int i = 0; i < WINDOW_COUNT; i++) {
            PlayWindowView window = new PlayWindowView(context, i);
            windows.add(window);
            addView(window);
        }
        windowGroupAdapter = new WindowGroupAdapter(this, windows);
    }

    public WindowGroupAdapter getWindowGroupAdapter() {
        return windowGroupAdapter;
    }

    /** Selects the first window and shows its page in the current mode. */
    public void selectedCurrFirstWindow() {
        windowGroupAdapter.setCurrentWindowItem(windowGroupAdapter.getWindowItemStructAllList().get(0));
        windowGroupAdapter.setPageChangeEvent(0, windowGroupAdapter.getWindowMode());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width * 9 / 16;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        int columns = windowGroupAdapter.getWindowMode() == WindowGroupAdapter.MODE_FOUR ? 2 : 1;
        for (WindowItemView window : windowGroupAdapter.getWindowItemStructAllList()) {
            if (windowGroupAdapter.isOnPage(window)) {
                window.setVisibility(View.VISIBLE);
                window.measure(MeasureSpec.makeMeasureSpec(width / columns, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height / columns, MeasureSpec.EXACTLY));
            } else {
                window.setVisibility(View.GONE);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = windowGroupAdapter.getWindowMode() == WindowGroupAdapter.MODE_FOUR ? 2 : 1;
        int cellWidth = (r - l) / columns;
        int cellHeight = (b - t) / columns;
        int slot = 0;
        for (WindowItemView window : windowGroupAdapter.getWindowItemStructAllList()) {
            if (window.getVisibility() != View.VISIBLE) {
                continue;
            }
            int left = (slot % columns) * cellWidth;
            int top = (slot / columns) * cellHeight;
            window.layout(left, top, left + cellWidth, top + cellHeight);
            slot++;
        }
    }
}
