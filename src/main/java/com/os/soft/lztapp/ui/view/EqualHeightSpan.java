package com.os.soft.lztapp.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * 把图片（表情、二维码小图标）按当前文字的行高等比缩放后嵌进文字
 */
public class EqualHeightSpan extends ReplacementSpan {
    private final Drawable drawable;

    public EqualHeightSpan(Drawable drawable) {
        this.drawable = drawable;
    }

    private int width(int height) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        return w <= 0 || h <= 0 ? height : w * height / h;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        if (fm != null) {
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.top = metrics.top;
            fm.bottom = metrics.bottom;
        }
        return width(metrics.descent - metrics.ascent);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        int height = metrics.descent - metrics.ascent;
        int left = (int) x;
        int imgTop = y + metrics.ascent;
        drawable.setBounds(left, imgTop, left + width(height), imgTop + height);
        drawable.draw(canvas);
    }
}
