package com.nj.wellsign.young.wellsignsdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted into the view. In crop mode four corner handles frame a part of it
 * (dragged with a finger); getCroppedBitmap straightens that quadrilateral into a rectangle.
 */
public class SmartCropView extends View {
    private static final float HANDLE_RADIUS = 24f;

    private Bitmap bitmap;
    private boolean cropMode;
    private boolean dragLimit = true;
    private boolean showGuideLine = true;
    /** Corners in bitmap pixels: top-left, top-right, bottom-right, bottom-left. */
    private final PointF[] corners = {new PointF(), new PointF(), new PointF(), new PointF()};
    private int dragging = -1;

    private final Matrix drawMatrix = new Matrix();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SmartCropView(Context context) {
        this(context, null);
    }

    public SmartCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#dd444b"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3f);
        handlePaint.setColor(Color.parseColor("#dd444b"));
        guidePaint.setColor(Color.argb(128, 255, 255, 255));
        guidePaint.setStrokeWidth(1f);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCorners();
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setDragLimit(boolean dragLimit) {
        this.dragLimit = dragLimit;
    }

    public void setShowGuideLine(boolean showGuideLine) {
        this.showGuideLine = showGuideLine;
        invalidate();
    }

    /**
     * Enters or leaves crop mode. A bitmap given is shown (with a fresh frame around all of it);
     * null keeps the picture shown.
     */
    public void setCropMode(boolean cropMode, Bitmap bitmap) {
        this.cropMode = cropMode;
        if (bitmap != null) {
            this.bitmap = bitmap;
        }
        resetCorners();
        invalidate();
    }

    /**
     * The framed part straightened into a rectangle (the mean of the frame's opposite sides), or
     * the whole picture outside crop mode.
     */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null || !cropMode) {
            return bitmap;
        }
        int width = Math.round((distance(corners[0], corners[1]) + distance(corners[3], corners[2])) / 2);
        int height = Math.round((distance(corners[0], corners[3]) + distance(corners[1], corners[2])) / 2);
        if (width <= 0 || height <= 0) {
            return bitmap;
        }
        float[] src = {corners[0].x, corners[0].y, corners[1].x, corners[1].y,
                corners[2].x, corners[2].y, corners[3].x, corners[3].y};
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    private static float distance(PointF a, PointF b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    private void resetCorners() {
        float w = bitmap == null ? 0 : bitmap.getWidth();
        float h = bitmap == null ? 0 : bitmap.getHeight();
        corners[0].set(0, 0);
        corners[1].set(w, 0);
        corners[2].set(w, h);
        corners[3].set(0, h);
    }

    private void updateDrawMatrix() {
        drawMatrix.reset();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        drawMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        updateDrawMatrix();
        canvas.drawBitmap(bitmap, drawMatrix, null);
        if (!cropMode) {
            return;
        }
        float[] pts = new float[8];
        for (int i = 0; i < 4; i++) {
            pts[2 * i] = corners[i].x;
            pts[2 * i + 1] = corners[i].y;
        }
        drawMatrix.mapPoints(pts);
        Path frame = new Path();
        frame.moveTo(pts[0], pts[1]);
        for (int i = 1; i < 4; i++) {
            frame.lineTo(pts[2 * i], pts[2 * i + 1]);
        }
        frame.close();
        canvas.drawPath(frame, linePaint);
        if (showGuideLine) {
            for (int k = 1; k < 3; k++) {
                float t = k / 3f;
                canvas.drawLine(lerp(pts[0], pts[2], t), lerp(pts[1], pts[3], t), lerp(pts[6], pts[4], t), lerp(pts[7], pts[5], t), guidePaint);
                canvas.drawLine(lerp(pts[0], pts[6], t), lerp(pts[1], pts[7], t), lerp(pts[2], pts[4], t), lerp(pts[3], pts[5], t), guidePaint);
            }
        }
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(pts[2 * i], pts[2 * i + 1], HANDLE_RADIUS / 2, handlePaint);
        }
    }

    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!cropMode || bitmap == null) {
            return super.onTouchEvent(event);
        }
        Matrix inverse = new Matrix();
        drawMatrix.invert(inverse);
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = -1;
                float scale = drawMatrix.mapRadius(1f);
                float best = HANDLE_RADIUS * 2 / (scale == 0 ? 1 : scale);
                for (int i = 0; i < 4; i++) {
                    float d = (float) Math.hypot(corners[i].x - p[0], corners[i].y - p[1]);
                    if (d <= best) {
                        best = d;
                        dragging = i;
                    }
                }
                return dragging >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragging >= 0) {
                    if (dragLimit) {
                        p[0] = Math.max(0, Math.min(bitmap.getWidth(), p[0]));
                        p[1] = Math.max(0, Math.min(bitmap.getHeight(), p[1]));
                    }
                    corners[dragging].set(p[0], p[1]);
                    invalidate();
                }
                return true;
            default:
                dragging = -1;
                return true;
        }
    }
}
