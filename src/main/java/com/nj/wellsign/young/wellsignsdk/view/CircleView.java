/*
 * Draws one circle, optionally with a small filled dot in the middle, into a fixed 40dp square
 * bitmap and copies it to the view's top-left corner. configure sets a circle in a caller-chosen
 * colour and style; setWhiteBitmap sets a grey outline of radius 40 and, for STROKE, adds the
 * inner dot. Until one of them is called, buffer is null and only the base View draws.
 */
package com.nj.wellsign.young.wellsignsdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.nj.wellsign.young.wellsignsdk.util.SystemUtil;

public class CircleView extends View {
    public Paint strokePaint = new Paint();
    public Paint innerPaint = new Paint();
    private Bitmap buffer;
    private int radius;
    private boolean hollow;
    private Context context;

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void configure(int color, Paint.Style style, int radius) {
        // Each call allocates a fresh, transparent buffer, so the previous circle is discarded;
        // the 35 px stroke width is in raw pixels.
        buffer = Bitmap.createBitmap(SystemUtil.dpToPx(context,40.0F), SystemUtil.dpToPx(context,40.0F), Bitmap.Config.ARGB_8888);
        strokePaint.setColor(color);
        strokePaint.setStyle(style);
        strokePaint.setStrokeWidth(35);
        this.radius = radius;
        hollow = false;
    }

    public void setWhiteBitmap(Paint.Style style){
        buffer = Bitmap.createBitmap(SystemUtil.dpToPx(context,40.0F), SystemUtil.dpToPx(context,40.0F), Bitmap.Config.ARGB_8888);
        strokePaint.setColor(Color.parseColor("#999999"));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(5);
        if (style == Paint.Style.STROKE) {
            innerPaint.setColor(Color.parseColor("#999999"));
            innerPaint.setStyle(Paint.Style.FILL);
            innerPaint.setStrokeWidth(20);
            hollow = true;
        } else {
            hollow = false;
        }
        // The radius is in pixels, and the inner dot uses radius / 3, which is 13 through integer
        // division.
        this.radius = 40;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        if (buffer != null) {
            Canvas bfcanvas = new Canvas(buffer);
            // The centre is half the 40dp size in pixels, for example 40 at density 2; the buffer
            // is not cleared between draws, so each draw paints over the same circle.
            bfcanvas.drawCircle(SystemUtil.dpToPx(context,40.0F) / 2, SystemUtil.dpToPx(context,40.0F) / 2, radius, strokePaint);
            if (hollow) {
                bfcanvas.drawCircle(SystemUtil.dpToPx(context,40.0F) / 2, SystemUtil.dpToPx(context,40.0F) / 2, radius / 3, innerPaint);
            }
            canvas.drawBitmap(buffer, 0, 0, null);
        }
    }
}
