/*
 * Connects a MarkToolbar's pen events to a WhiteBoardCell. bindToolbar registers one
 * PenToolListener whose callbacks forward clear, pen-change, draw-start and pen-confirm events to
 * the board, and also tell an optional ToolbarListener when drawing starts and when a pen is
 * confirmed. The board is read through getWhiteBoard on every callback, so reassigning the public
 * field later redirects events, and a null board drops them.
 */
package app.whiteboard2;

import app.whiteboard.PenToolListener;
import app.whiteboard.ToolbarListener;

import com.jalrovik.uisdk.annotation.MarkToolbar;
import com.jalrovik.uisdk.share.whiteboard.message.PenType;
import com.jalrovik.uisdk.share.whiteboard.view.WhiteBoardCell;

public class WhiteBoardToolbarBinder{
    public WhiteBoardCell  whiteBoard;

    public WhiteBoardToolbarBinder(WhiteBoardCell whiteBoard) {
        this.whiteBoard = whiteBoard;
    }

    /**
     * Static accessor used by the anonymous listener; a null binder throws NullPointerException.
     */
    public static WhiteBoardCell getWhiteBoard(WhiteBoardToolbarBinder binder) {
        return binder.whiteBoard;
    }

    public void bindToolbar(MarkToolbar toolbar, final ToolbarListener listener) {

        toolbar.a(new PenToolListener() {

            @Override
            public void onClearRequested() {
                if (getWhiteBoard(WhiteBoardToolbarBinder.this) != null) {
                    getWhiteBoard(WhiteBoardToolbarBinder.this).n();
                }

            }

            @Override
            public void onPenChanged(PenType pen, int color) {
                if (getWhiteBoard(WhiteBoardToolbarBinder.this) != null) {
                    getWhiteBoard(WhiteBoardToolbarBinder.this).q(pen, color);
                }

            }

            @Override
            public void onDrawStarted() {

                // The listener hears about drawing before the board is told, so onDrawStart runs
                // ahead of o().
                if (listener != null) {
                    listener.onDrawStart();
                }
                if (getWhiteBoard(WhiteBoardToolbarBinder.this) != null) {
                    getWhiteBoard(WhiteBoardToolbarBinder.this).o();
                }
            }

            @Override
            public void onPenConfirmed(PenType penType, int color) {

                // Confirming a pen ends drawing for the listener: onDrawEnd fires here, before the
                // board receives the confirmed pen and color.
                if (listener != null) {
                    listener.onDrawEnd();
                }
                if (getWhiteBoard(WhiteBoardToolbarBinder.this)!= null) {
                    getWhiteBoard(WhiteBoardToolbarBinder.this).p(penType, color);
                }
            }
        });
    }


}
