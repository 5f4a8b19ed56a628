/*
 * Replaces a span of text with a fixed label followed by one space, drawn at the span's baseline
 * with the span's own paint; the reported width is that of the label string alone.
 */
package com.os.soft.lztapp.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class TextReplaceSpan extends ReplacementSpan {

    private String replaceText = "";
    private Paint.FontMetricsInt fontMetrics;

    public TextReplaceSpan(String replaceText) {
        this.replaceText = replaceText + " ";
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // The covered characters and the font metrics argument are ignored, so line height stays
        // with the surrounding text and only the width is set.
        return (int) paint.measureText(this.replaceText);
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.save();
        canvas.drawText(this.replaceText, x, y, paint);
        canvas.restore();
    }

}
