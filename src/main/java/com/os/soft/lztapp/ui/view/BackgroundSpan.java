/*
 * Draws a span's text over a filled pill-shaped background of one fixed colour, widening the span
 * so the rounded ends fit. getSize measures the width and stores it in size, and draw reads that
 * field, so the pill width stays current only because getSize runs before draw.
 */
package com.os.soft.lztapp.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BackgroundSpan extends ReplacementSpan {
    private int size = 0;
    private int bgColor = 0;
    private RectF bgRect = new RectF();

    public BackgroundSpan(int bgColor) {
        this.bgColor = bgColor;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // Null or empty text draws nothing, matching the zero width that getSize returns.
        if (charSequence == null || charSequence.toString().isEmpty()) return;
        int pColor = paint.getColor();
        paint.setColor(bgColor);
        paint.setAntiAlias(true);
        // The division is on ints, so an odd height rounds down: top 0 and bottom 41 give 20.
        float halfHeight = (bottom - top) / 2;//背景的半径
        bgRect = new RectF(x, top, x + size, bottom);
        canvas.drawRoundRect(bgRect, halfHeight, halfHeight, paint);
        // 画笔再重新设置颜色
        paint.setColor(pColor);
        // The text starts half a line height in from the pill's left edge.
        float offset = x + halfHeight;
        canvas.drawText(charSequence, start, end, offset, y, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence charSequence, int start, int end, @Nullable Paint.FontMetricsInt fontMetricsInt) {
        if (charSequence == null || charSequence.toString().isEmpty()) return 0;
        // Each side gets half the font height. Example: text 100 px wide in a 40 px font gives 100
        // + 40 = 140, and intValue drops any fraction.
        float margin = (paint.getFontMetrics().bottom - paint.getFontMetrics().top) / 2;// 左右余出来的空间
        float leftValue = paint.measureText(charSequence, start, end);
        float textWith = margin * 2 + leftValue;
        size = Float.valueOf(textWith).intValue();
        return size;
    }
}
