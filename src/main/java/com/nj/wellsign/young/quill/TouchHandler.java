/*
 * Base for the touch tools: it holds the view plus the mode and tool fields that the drag handlers
 * read, and leaves onReset, drawContent and onTouch to subclasses. drawTransformed redraws the
 * page background as moved and scaled by a two-finger gesture, taking its zoom factor from
 * computeScale.
 */
package com.nj.wellsign.young.quill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.nj.wellsign.young.quill.input.PenEventUtil;

abstract public class TouchHandler {


	/**
	 * Read by DragTouchHandler: 0 starts no drag, 1 moves, 2 resizes and 3 rotates tool.
	 */
	public int mode;
	public TransformableShape tool;
	public HandWriterView view;


	public TouchHandler(HandWriterView view) {
		this.view = view;
	}

	public Context getContext() {
		return view.getContext();
	}

   abstract public void onReset();

	 abstract public void drawContent(Canvas canvas, Bitmap background);

	public void drawTransformed(
			Canvas canvas, Bitmap background,
			float ax1, float ay1, float ax2, float ay2,
			float bx1, float by1, float bx2, float by2)
	{
		// 设置画布背景色
		canvas.drawARGB(0xff, 170, 170, 170);

		// The parameters pair up as x before (ax1, ax2), x after (ay1, ay2), y before (bx1, bx2)
		// and y after (by1, by2) for the two pointers.
		int canvasWidth = canvas.getWidth();
		int canvasHeight = canvas.getHeight();

		// 计算缩放和平移：
		float scale = computeScale(ax1, ay1, ax2, ay2, bx1, by1, bx2, by2);

		// dx 和 dy 为两点移动后的中点坐标
		float dx = (ay1 + ay2) / 2;
		float dy = (by1 + by2) / 2;
		// 两点移动前的中点坐标（取反）
		float startX = -((ax1 + ax2) / 2);
		float startY = -((bx1 + bx2) / 2);

		// The midpoint before the move lands on the midpoint after it: with equal y values, x
		// points 100 and 300 moving to 50 and 450 give scale 2 and left -200*2+250 = -150, so x
		// 200 draws at 250.
		float left = startX * scale + dx;
		float top = startY * scale + dy;
		float right = (startX + canvasWidth) * scale + dx;
		float bottom = (startY + canvasHeight) * scale + dy;
		// 设置最终的变换区域（即最终的显示区域）：
		displayRect.set(left, top, right, bottom);

		// 设置从资源图像（源图像）中要获取的部分：
		bitmapRect.set(0, 0, canvas.getWidth(), canvas.getHeight());
		canvas.drawBitmap(background, bitmapRect, displayRect, null);

	}
	// 为了避免在 onDraw 方法中频繁创建大量临时对象（比如 RectF、Rect、Matrix 等）的方法：
	// 使用类成员变量代替局部变量来避免重复创建对象：
	private RectF displayRect = new RectF();
	private Rect bitmapRect = new Rect();

	/**
	 * 传入两个触摸点移动前后的坐标，得到两点距离的放大倍数
	 */
	public float computeScale(
			float ax1, float ay1, float ax2, float ay2,
			float bx1, float by1, float bx2, float by2)
	{
		float dx = ax1 - ax2;
		float dy = bx1 - bx2;
		float d1 = (float) Math.sqrt(dx * dx + dy * dy);
		// A start distance under 10, or a ratio outside 0.1 to 10, yields 1; for example,
		// distances 200 then 400 give 2.
		if (d1 < 10f) {
			return 1.0f;
		}

		dx = ay1 - ay2;
		dy = by1 - by2;
		float d2 = (float) Math.sqrt(dx * dx + dy * dy);
		float scale = d2 / d1;

		if (scale < 0.1f || scale > 10f) {
			return 1.0f;
		}
		return scale;
	}

	/**
	 * Returns whether the event was handled.
	 */
	abstract public boolean onTouch(MotionEvent event);

	public boolean acceptsEvent(MotionEvent event) {
		// With pen-only input off, every event is accepted.
		return !view.onlyPenInput || PenEventUtil.isPenEvent(event);
	}

	public SignPage getPage() {
		return view.getPage();
	}

	/** Pen thickness adjusted by the page's view state. */
	public float getScaledThickness() {
		return StrokeItem.scaleThickness(view.getPage().viewState,view.getPenThickness());
	}

	public void onFinish() {}

	public boolean isZoom() {
		return view.isZoom();
	}
}
