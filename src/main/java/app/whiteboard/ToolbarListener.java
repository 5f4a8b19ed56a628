/*
 * PaletteViewHelper reports clear and draw start/end here, never onVisibilityChanged.
 */
package app.whiteboard;

public interface ToolbarListener {
    //清屏
    void onClear();

    void onDrawEnd();

    void onVisibilityChanged(boolean visible);

    void onDrawStart();
}
