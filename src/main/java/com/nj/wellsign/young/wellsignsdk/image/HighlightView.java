package com.nj.wellsign.young.wellsignsdk.image;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The crop frame of a {@link CropImageView}: a rectangle in the picture's pixels, drawn over it
 * with the outside dimmed. Dragging inside moves it, dragging near an edge or corner resizes it;
 * it never leaves the picture.
 */
public class HighlightView {
    static final int GROW_NONE = 0;
    static final int GROW_LEFT = 1;
    static final int GROW_RIGHT = 2;
    static final int GROW_TOP = 4;
    static final int GROW_BOTTOM = 8;
    static final int MOVE = 32;
    private static final float HYSTERESIS = 24f;
    private static final float MIN_SIZE = 10f;

    private final CropImageView view;
    Matrix matrix;
    private RectF imageRect;
    RectF cropRect;
    private boolean circle;
    private boolean maintainAspect;
    private float aspect;
    private boolean focused;

    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HighlightView(CropImageView view) {
        this.view = view;
        dimPaint.setColor(Color.argb(136, 0, 0, 0));
        framePaint.setColor(Color.parseColor("#dd444b"));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
    }

    /**
     * @param imageMatrix picture pixels to view coordinates
     * @param imageRect   the picture's bounds, in its pixels
     * @param cropRect    the frame to start with, in the picture's pixels
     */
    public void setup(Matrix imageMatrix, Rect imageRect, RectF cropRect, boolean circle, boolean maintainAspect) {
        this.matrix = new Matrix(imageMatrix);
        this.imageRect = new RectF(imageRect);
        this.cropRect = new RectF(cropRect);
        this.circle = circle;
        this.maintainAspect = maintainAspect;
        this.aspect = cropRect.height() == 0 ? 1 : cropRect.width() / cropRect.height();
    }

    public void setFocus(boolean focus) {
        this.focused = focus;
    }

    public boolean hasFocus() {
        return focused;
    }

    /** The frame in the picture's whole pixels. */
    public Rect getCropRect() {
        return new Rect(Math.round(cropRect.left), Math.round(cropRect.top),
                Math.round(cropRect.right), Math.round(cropRect.bottom));
    }

    /** The frame in view coordinates. */
    RectF getDrawRect() {
        RectF r = new RectF(cropRect);
        matrix.mapRect(r);
        return r;
    }

    void draw(Canvas canvas) {
        RectF r = getDrawRect();
        Path outside = new Path();
        outside.addRect(0, 0, canvas.getWidth(), canvas.getHeight(), Path.Direction.CW);
        if (circle) {
            outside.addOval(r, Path.Direction.CCW);
        } else {
            outside.addRect(r, Path.Direction.CCW);
        }
        if (focused) {
            canvas.drawPath(outside, dimPaint);
        }
        if (circle) {
            canvas.drawOval(r, framePaint);
        } else {
            canvas.drawRect(r, framePaint);
        }
    }

    /** Which edges (or the whole frame) a touch at view point x,y takes hold of. */
    int getHit(float x, float y) {
        RectF r = getDrawRect();
        boolean vertical = y >= r.top - HYSTERESIS && y < r.bottom + HYSTERESIS;
        boolean horizontal = x >= r.left - HYSTERESIS && x < r.right + HYSTERESIS;
        int edges = GROW_NONE;
        if (Math.abs(r.left - x) < HYSTERESIS && vertical) edges |= GROW_LEFT;
        if (Math.abs(r.right - x) < HYSTERESIS && vertical) edges |= GROW_RIGHT;
        if (Math.abs(r.top - y) < HYSTERESIS && horizontal) edges |= GROW_TOP;
        if (Math.abs(r.bottom - y) < HYSTERESIS && horizontal) edges |= GROW_BOTTOM;
        if (edges == GROW_NONE && r.contains(x, y)) edges = MOVE;
        return edges;
    }

    /** Moves or resizes the frame by a drag of dx,dy view pixels. */
    void handleMotion(int edge, float dx, float dy) {
        float scale = matrix.mapRadius(1f);
        if (scale == 0) scale = 1;
        dx /= scale;
        dy /= scale;
        if (edge == MOVE) {
            dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
            dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
            cropRect.offset(dx, dy);
        } else {
            RectF r = new RectF(cropRect);
            if ((edge & GROW_LEFT) != 0) r.left = Math.min(r.left + dx, r.right - MIN_SIZE);
            if ((edge & GROW_RIGHT) != 0) r.right = Math.max(r.right + dx, r.left + MIN_SIZE);
            if ((edge & GROW_TOP) != 0) r.top = Math.min(r.top + dy, r.bottom - MIN_SIZE);
            if ((edge & GROW_BOTTOM) != 0) r.bottom = Math.max(r.bottom + dy, r.top + MIN_SIZE);
            if (maintainAspect) {
                if ((edge & (GROW_LEFT | GROW_RIGHT)) != 0) {
                    float h = r.width() / aspect;
                    if ((edge & GROW_TOP) != 0) r.top = r.bottom - h; else r.bottom = r.top + h;
                } else {
                    r.right = r.left + r.height() * aspect;
                }
                if (!imageRect.contains(r)) {
                    return;
                }
            }
            if (!r.intersect(imageRect)) {
                return;
            }
            cropRect.set(r);
        }
        view.invalidate();
    }
}
