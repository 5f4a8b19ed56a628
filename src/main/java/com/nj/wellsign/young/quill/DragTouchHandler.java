/*
 * Base for the drag tools: it turns one touch gesture into move, resize or rotate calls on the
 * shared tool shape, picked by the inherited mode field. DOWN starts a drag only when mode is
 * nonzero. Each MOVE passes tool the previous and current points, and when the tool reports work
 * done it reruns view.pageContainer and makes the current point the new start, so each step is
 * incremental. UP ends the drag and reruns pageContainer once more.
 */
package com.nj.wellsign.young.quill;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;

public abstract class DragTouchHandler extends TouchHandler {


	public DragTouchHandler(HandWriterView view, boolean onlyPenInput) {
		super(view);
		this.penOnly = onlyPenInput;
		view.invalidate();
	}

	private boolean dragging;
	private TransformableShape.ControlPoint2 hitShape = null;
	private TransformableShape target = null;
	private float startX, startY;
	private final boolean penOnly;

	@Override
	public void drawContent(Canvas canvas, Bitmap background) {
		canvas.drawBitmap(background, 0, 0, null);
	}


	private boolean dispatchDrag(MotionEvent event) {
		return handleDrag(event);
	}

	private boolean handleDrag(MotionEvent event) {

		int action = event.getActionMasked();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				// With mode 0, dragging stays false, so MOVE events do nothing until a DOWN
				// arrives while a mode is set.
				if (mode != 0) {
					dragging = true;
					 startX = event.getX();
					 startY = event.getY();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (dragging) {
					float currentX = event.getX();
					float currentY = event.getY();
					boolean workDone = true;
					switch (mode) {
						case 1:
							// move
							workDone = tool.moveBy(new PointF(startX, startY), new PointF(currentX, currentY));

							break;
						case 2:
							// resize
							workDone  = tool.resizeTo(new PointF(currentX, currentY));
							break;

						case 3:
							// rotate
							workDone = tool.rotateTo(new PointF(startX, startY), new PointF(currentX, currentY));
						// The rotate case has no break and falls into this default, which only
						// breaks.
						default:
							break;
					}
					if (workDone) {
						view.pageContainer.run();
						startX = currentX;
						startY = currentY;
					}

				}
				break;
			case MotionEvent.ACTION_UP:
				dragging = false;
				view.pageContainer.run();
				break;
			default:
				return false;
		}
		return true;
	}

	@Override
	public void onReset() {

	}

	@Override
	public boolean onTouch(MotionEvent event) {
		if (penOnly) {
			return handleDrag(event);
		} else {
			return dispatchDrag(event);
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}
}
