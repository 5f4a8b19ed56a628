// Stand-in for XUI (com.xuexiang.xui.widget.button.shadowbutton.ShadowButton), written from its callers in this tree.
package com.xuexiang.xui.widget.button.shadowbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image button that darkens while pressed, in its shape: {@link #SHAPE_ROUND} (a circle)
 * or {@link #SHAPE_RECTANGLE}.
 */
public class ShadowButton extends AppCompatImageView {

    public static final int SHAPE_ROUND = 0;
    public static final int SHAPE_RECTANGLE = 1;

    private int mShapeType = SHAPE_ROUND;
    private final Paint mPressedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShadowButton(Context context) {
        this(context, null);
    }

    public ShadowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPressedPaint.setColor(0x33000000);
        setClickable(true);
    }

    public void setShapeType(int shapeType) {
        mShapeType = shapeType;
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isPressed()) {
            int w = getWidth();
            int h = getHeight();
            if (mShapeType == SHAPE_ROUND) {
                canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, mPressedPaint);
            } else {
                canvas.drawRect(0, 0, w, h, mPressedPaint);
            }
        }
    }
}
