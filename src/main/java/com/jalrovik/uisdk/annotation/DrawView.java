/*
 * Draws annotation strokes into an offscreen bitmap and paints that bitmap in onDraw, so the
 * strokes persist between redraws. drawPath adds one path and drawLines replays a map of recorded
 * LineStroke objects; both create the bitmap on first use. clearCanvas erases its pixels, and
 * recycleBitmap frees it. onDraw and recycleBitmap lock on the view while touching the bitmap.
 */
package com.jalrovik.uisdk.annotation;

import app.permission.ScreenUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.log.L;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.whiteboard.LineStroke;

import java.util.Collection;
import java.util.Map;

public class DrawView extends View {

    public Bitmap bitmap;
    public Canvas canvas;
    public PorterDuffXfermode srcXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
    public PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    public DrawView(Context context) {
        super(context);
    }

    public DrawView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Synchronized with the block in onDraw, so the bitmap is not drawn while it is being
     * recycled. postInvalidate lets this run off the UI thread. The next draw call creates a new
     * bitmap.
     */
    public synchronized void recycleBitmap() {
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = null;
        }
        postInvalidate();
    }

    public void clearCanvas() {
        if (bitmap != null) {
            bitmap.eraseColor(Color.TRANSPARENT);
            invalidate();
        }
    }


    public void drawPath(Paint mPaint, Path mPath) {
        if (bitmap == null) {
            int realWidth = ScreenUtils.getRealWidth(getContext());
            // The bitmap is a square whose side is the larger real screen dimension, so it covers
            // the screen in either orientation. For a 1080x2340 screen it is 2340x2340 ARGB_8888.
            int length = Math.max(ScreenUtils.getRealHeight(getContext()), realWidth);
            bitmap = Bitmap.createBitmap(length, length, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        }
        canvas.drawPath(mPath, mPaint);
        invalidate();
    }

    /**
     * The caller's paint is changed in place and keeps the last stroke's xfermode, alpha and width
     * after this returns.
     */
    public void drawLines(Paint paint, float scale, Map<String, LineStroke> lineStrokeMap) {
        L.i("DrawView", "drawLine for config, width:" + getWidth() + ",height:" + getHeight());
        if (bitmap == null) {
            int realWidth = ScreenUtils.getRealWidth(getContext());
            int length = Math.max(ScreenUtils.getRealHeight(getContext()), realWidth);
            bitmap = Bitmap.createBitmap(length, length, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        }
        Collection<LineStroke> linePoints = lineStrokeMap.values();
        for (LineStroke strok : linePoints) {
            Path path = new Path();
            paint.setColor(strok.color);
            // Color 0 switches to CLEAR, which erases the pixels under the path. Other colors use
            // SRC, which replaces pixels, alpha included, instead of blending. Width 3 forces
            // alpha 255 and width 18 forces 127; any other width keeps the alpha that setColor
            // took from the color.
            if (strok.color == 0) {
                paint.setXfermode(clearXfermode);
                paint.setAlpha(0);
            } else {
                paint.setXfermode(srcXfermode);
                if (strok.width == 3) {
                    paint.setAlpha(255);
                }
                if (strok.width == 18) {
                    paint.setAlpha(127);
                }
            }
            paint.setStrokeWidth(strok.width * scale);

            // The first point starts the path and each later point adds a straight segment. A
            // stroke with no points gives an empty path that draws nothing.
            for (int i = 0; i < strok.points.size(); i++) {
                Point point = strok.points.get(i);
                if (i == 0) {
                    path.moveTo(point.x, point.y);
                } else {
                    path.lineTo(point.x, point.y);
                }
            }
            L.i("DrawView", "draw line, color:" + strok.color + ", width:" + strok.width + ", points:" + strok.points.size() + ", cid:" + strok.cid);
            canvas.drawPath(path, paint);
            path.reset();
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (this) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, null);
            }
        }
    }
}
