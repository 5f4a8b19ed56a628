// Stand-in for XUI (com.xuexiang.xui.widget.button.SmoothCheckBox), written from its callers in this tree.
package com.xuexiang.xui.widget.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A round check box. A tap toggles it (unless touches or switching are turned off); every
 * change other than {@link #setCheckedSilent} reaches the {@link OnCheckedChangeListener}.
 */
public class SmoothCheckBox extends View implements Checkable {

    /** Told when the box is checked or unchecked. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    private boolean mChecked;
    private boolean mTouchable = true;
    private boolean mSwitchEnable = true;
    private OnCheckedChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTick = new Path();
    private int mCheckedColor = 0xFF299EE3;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (mTouchable) {
                toggle();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (22 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    /** Whether a tap on the box itself toggles it. */
    public void setTouchable(boolean touchable) {
        mTouchable = touchable;
    }

    /** Whether the box can be switched at all; a disabled box is drawn faded. */
    public void setSwitchEnable(boolean enable) {
        mSwitchEnable = enable;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, mChecked);
        }
    }

    /** Same as {@link #setChecked(boolean)}; the change is drawn at once either way. */
    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked);
    }

    /** Changes the state without telling the listener. */
    public void setCheckedSilent(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    @Override
    public void toggle() {
        if (mSwitchEnable) {
            setChecked(!mChecked);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = Math.min(w, h) / 2f;
        float stroke = r / 8f;
        mPaint.setAlpha(255);
        if (mChecked) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mCheckedColor);
            canvas.drawCircle(w / 2f, h / 2f, r, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke * 1.5f);
            mPaint.setColor(Color.WHITE);
            mTick.reset();
            mTick.moveTo(w / 2f - r * 0.45f, h / 2f);
            mTick.lineTo(w / 2f - r * 0.1f, h / 2f + r * 0.35f);
            mTick.lineTo(w / 2f + r * 0.45f, h / 2f - r * 0.3f);
            canvas.drawPath(mTick, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(mSwitchEnable ? Color.GRAY : Color.LTGRAY);
            canvas.drawCircle(w / 2f, h / 2f, r - stroke, mPaint);
        }
        if (!mSwitchEnable && mChecked) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0x88FFFFFF);
            canvas.drawCircle(w / 2f, h / 2f, r, mPaint);
        }
    }
}
