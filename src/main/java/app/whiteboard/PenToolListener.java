/*
 * Toolbar events that PaletteViewHelper maps onto pen style, drawing toggles and clearing.
 */
package app.whiteboard;

import com.jalrovik.uisdk.share.whiteboard.message.PenType;

public interface PenToolListener {
    //清屏
    void onClearRequested();

    void onPenChanged(PenType penType, int color);

    void onDrawStarted();

    void onPenConfirmed(PenType penType, int color);
}
