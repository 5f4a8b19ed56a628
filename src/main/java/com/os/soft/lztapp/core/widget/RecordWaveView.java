package com.os.soft.lztapp.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音时的声波条：按最近的音量画一排竖条
 */
public class RecordWaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] levels = new float[16];
    private int next;

    public RecordWaveView(Context context) {
        this(context, null);
    }

    public RecordWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF4CAF50);
    }

    /** level from 0 (silence) to 1 (loudest). */
    public void addLevel(float level) {
        levels[next] = Math.max(0f, Math.min(1f, level));
        next = (next + 1) % levels.length;
        postInvalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bar = getWidth() / (levels.length * 2f);
        float mid = getHeight() / 2f;
        for (int i = 0; i < levels.length; i++) {
            float h = Math.max(2f, levels[(next + i) % levels.length] * getHeight() / 2f);
            float x = i * bar * 2 + bar / 2;
            canvas.drawRect(x, mid - h, x + bar, mid + h, paint);
        }
    }
}
