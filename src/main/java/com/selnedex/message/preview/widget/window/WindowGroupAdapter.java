/*
 * Keeps a WindowGroup's windows, the selected one, the page shown and the window mode (1: one
 * window, 2: four windows a page). Changing page or mode marks the windows of the page shown
 * visible and every other window not visible, and lays the group out again.
 */
package com.selnedex.message.preview.widget.window;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WindowGroupAdapter {
    public static final int MODE_ONE = 1;
    public static final int MODE_FOUR = 2;

    private final WindowGroup group;
    private final List<WindowItemView> windowItemStructAllList = new ArrayList<>();
    private WindowItemView currentWindowItem;
    private int currentPage;
    private int windowMode = MODE_ONE;

    WindowGroupAdapter(WindowGroup group, List<? extends WindowItemView> windows) {
        this.group = group;
        for (WindowItemView window : windows) {
            window.attach(this);
            windowItemStructAllList.add(window);
        }
    }

    public List<WindowItemView> getWindowItemStructAllList() {
        return Collections.unmodifiableList(windowItemStructAllList);
    }

    public WindowItemView getCurrentWindowItem() {
        return currentWindowItem;
    }

    public void setCurrentWindowItem(WindowItemView window) {
        if (window == currentWindowItem) {
            return;
        }
        WindowItemView last = currentWindowItem;
        currentWindowItem = window;
        if (last != null) {
            last.onSelectedChanged(false);
        }
        if (window != null) {
            window.onSelectedChanged(true);
            setPageChangeEvent(windowItemStructAllList.indexOf(window) / windowsPerPage(windowMode), windowMode);
        }
        group.requestLayout();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getWindowMode() {
        return windowMode;
    }

    public void setWindowMode(int mode) {
        int page = currentWindowItem == null ? 0
                : windowItemStructAllList.indexOf(currentWindowItem) / windowsPerPage(mode);
        setPageChangeEvent(page, mode);
    }

    /** Turns the double tap of every window on or off. */
    public void setAllDoubleClickEnable(boolean enable) {
        for (WindowItemView window : windowItemStructAllList) {
            window.setDoubleClickEnable(enable);
        }
    }

    /** Shows page {@code page} in {@code mode}: its windows become visible, the others not. */
    public void setPageChangeEvent(int page, int mode) {
        windowMode = mode == MODE_FOUR ? MODE_FOUR : MODE_ONE;
        int perPage = windowsPerPage(windowMode);
        int pages = (windowItemStructAllList.size() + perPage - 1) / perPage;
        currentPage = Math.max(0, Math.min(page, pages - 1));
        for (WindowItemView window : windowItemStructAllList) {
            window.setUserVisibleHint(isOnPage(window));
        }
        if (currentWindowItem != null && !isOnPage(currentWindowItem)) {
            setCurrentWindowItem(windowItemStructAllList.get(currentPage * perPage));
        }
        group.requestLayout();
    }

    /** In one-window mode page n shows window n, which selecting a window makes the page shown. */
    boolean isOnPage(WindowItemView window) {
        if (windowMode == MODE_ONE) {
            return windowItemStructAllList.indexOf(window) == currentPage;
        }
        return windowItemStructAllList.indexOf(window) / windowsPerPage(windowMode) == currentPage;
    }

    static int windowsPerPage(int mode) {
        return mode == MODE_FOUR ? 4 : 1;
    }
}
