/*
 * Drag handler built with the view's getOnlyPenInput() value as its pen-only flag.
 */
package com.nj.wellsign.young.quill;

public class FingerDragTouchHandler extends DragTouchHandler {

	public FingerDragTouchHandler(HandWriterView view) {
		super(view, view.getOnlyPenInput());
	}



	@Override
	public void onReset() {

	}

}
