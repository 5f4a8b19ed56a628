/*
 * Draws one faint text label in the middle of a transparent view, tilted 30 degrees
 * counterclockwise, as a watermark. init sets up the shared paint and caches the text width, line
 * height and descent that onDraw uses for centering. setDrawText changes the label and re-measures
 * only its width, since the paint's text size never changes after init.
 */
package com.os.soft.lztapp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.xuexiang.xui.utils.DensityUtils;

public class WaterMarkView extends View {

    private String drawText = "一网协同";
    private float drawTextWidth;
    private float drawTextHeight;
    private float drawTextDescent;
    private TextPaint mTextPaint;

    public WaterMarkView(Context context) {
        super(context);
        // The paint must exist before init runs, because init configures it and measures with it.
        mTextPaint = new TextPaint();
        init();
    }

    public WaterMarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTextPaint = new TextPaint();
        init();
    }

    public WaterMarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint = new TextPaint();
        init();
    }


    private void init() {
        setBackgroundColor(Color.TRANSPARENT);

        mTextPaint.setAntiAlias(true);
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // In ARGB form this is black with an alpha of 0x10, so the label shows only faintly.
        mTextPaint.setColor(Color.parseColor("#10000000"));
        mTextPaint.setTextSize(DensityUtils.dp2px(20.0f));

        mTextPaint.setTypeface(Typeface.DEFAULT);
        mTextPaint.setTextAlign(Paint.Align.LEFT);

        // Width and metrics are taken here, from the initial text and paint settings.
        drawTextWidth = mTextPaint.measureText(drawText);
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        drawTextDescent = fontMetrics.descent;
        // Ascent is negative, so this is the full line extent from the top of the tallest glyphs
        // to the bottom of the descenders.
        drawTextHeight = fontMetrics.descent - fontMetrics.ascent;
    }

    public void setDrawText(String drawText) {
        this.drawText = drawText;
        // Re-measures the width for the new text and requests a redraw.
        drawTextWidth = mTextPaint.measureText(drawText);
        invalidate();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // center the text, then rotate the canvas around the view center
        float x = (width - drawTextWidth) / 2f;
        // This turns the vertical centre into a baseline: with a view height of 100, a text height
        // of 30 and a descent of 7, the baseline is 35 + 30 - 7 = 58, so the text spans 35 to 65.
        float y = (height - drawTextHeight) / 2f + drawTextHeight - drawTextDescent;
        canvas.save();
        // The canvas rotates about the view centre, so the centred text stays centred; integer
        // division drops half a pixel on odd sizes.
        canvas.rotate(-30, width / 2, height / 2);
        canvas.drawText(drawText, x, y, mTextPaint);
        canvas.restore();
    }
}
