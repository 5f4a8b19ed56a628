// Stand-in for XUI (com.xuexiang.xui.widget.imageview.RadiusImageView), written from its callers in this tree.
package com.xuexiang.xui.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view drawn with rounded corners, or as a circle, with an optional border.
 */
public class RadiusImageView extends AppCompatImageView {

    private int mCornerRadius;
    private boolean mIsCircle;
    private int mBorderWidth;
    private int mBorderColor = 0x1A000000;
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setCornerRadius(int radius) {
        mCornerRadius = radius;
        invalidate();
    }

    public void setCircle(boolean isCircle) {
        mIsCircle = isCircle;
        invalidate();
    }

    public void setBorderWidth(int width) {
        mBorderWidth = width;
        invalidate();
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
        invalidate();
    }

    private int mSelectedMaskColor;

    /** A color laid over the picture while it is pressed or selected. */
    public void setSelectedMaskColor(int color) {
        mSelectedMaskColor = color;
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        mRect.set(0, 0, w, h);
        float radius = mIsCircle ? Math.min(w, h) / 2f : mCornerRadius;
        mClipPath.reset();
        if (mIsCircle) {
            mClipPath.addCircle(w / 2f, h / 2f, radius, Path.Direction.CW);
        } else {
            mClipPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        }
        int save = canvas.save();
        if (radius > 0) {
            canvas.clipPath(mClipPath);
        }
        super.onDraw(canvas);
        if (mSelectedMaskColor != 0 && (isPressed() || isSelected())) {
            canvas.drawColor(mSelectedMaskColor);
        }
        canvas.restoreToCount(save);
        if (mBorderWidth > 0) {
            mBorderPaint.setColor(mBorderColor);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            float half = mBorderWidth / 2f;
            if (mIsCircle) {
                canvas.drawCircle(w / 2f, h / 2f, radius - half, mBorderPaint);
            } else {
                mRect.inset(half, half);
                canvas.drawRoundRect(mRect, radius, radius, mBorderPaint);
            }
        }
    }
}
