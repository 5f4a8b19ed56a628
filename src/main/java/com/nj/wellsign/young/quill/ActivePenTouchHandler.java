/*
 * Pen handler that consumes no touches, since onTouch returns false, and draws the background
 * either plainly or, while pointerId is set, through the two-point transform; onFinish clears
 * pointerId after the parent's finish step.
 */
package com.nj.wellsign.young.quill;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.MotionEvent;

public class ActivePenTouchHandler extends StrokeTouchHandler {

    private int pointerId = -1;
    private float x1, y1, x2, y2, x3, y3, x4, y4;

    public ActivePenTouchHandler(HandWriterView view) {
        super(view);
        Log.e("TouchHandlerActivePen", "TouchHandlerActivePen");
    }

    @Override
    public void onReset() {
    }

    @Override
    public void drawContent(Canvas canvas, Bitmap background) {
        if (pointerId != -1) {
            // In drawTransformed's slots, x1 and x3 act as the two points' x before the move and
            // x2 and x4 as their x after it, and the y values follow the same pattern.
            drawTransformed(canvas, background, x1, x2, x3, x4, y1, y2, y3, y4);
        } else {
            canvas.drawBitmap(background, 0, 0, null);
        }
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        return false;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        pointerId = -1;
    }
}
