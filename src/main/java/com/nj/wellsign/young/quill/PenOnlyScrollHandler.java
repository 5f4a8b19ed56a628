/*
 * A DragTouchHandler built with the view's pen-only input flag and a reset that does nothing.
 */
package com.nj.wellsign.young.quill;

public class PenOnlyScrollHandler extends DragTouchHandler {
    public PenOnlyScrollHandler(HandWriterView view) {
        super(view, view.getOnlyPenInput());
    }

    @Override
    public void onReset() {
    }
}
