/*
 * Drag handler that also takes its pen-only flag from view.getOnlyPenInput().
 */
package com.nj.wellsign.young.quill;

public class PenDragTouchHandler extends DragTouchHandler {

	public PenDragTouchHandler(HandWriterView view) {
		super(view, view.getOnlyPenInput());
	}



	@Override
	public void onReset() {

	}
}
