package com.nj.wellsign.young.wellsignsdk.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The seal editor's picture: drawn through its image matrix, with an optional crop frame
 * ({@link HighlightView}) that the finger moves and resizes.
 */
public class CropImageView extends AppCompatImageView {
    private Context context;
    private HighlightView highlight;
    private int motionEdge = HighlightView.GROW_NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setScaleType(ScaleType.MATRIX);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** Shows a new picture; with resetMatrix its matrix starts from the identity. */
    public void setImageBitmapResetBase(Bitmap bitmap, boolean resetMatrix) {
        setImageBitmap(bitmap);
        if (resetMatrix) {
            setImageMatrix(new Matrix());
        }
    }

    /** The crop frame to show, or null for none. */
    public void setHighlight(HighlightView highlight) {
        this.highlight = highlight;
        invalidate();
    }

    /** Moves the picture so that it is centred in the view along the axes asked for. */
    public void center(boolean horizontal, boolean vertical) {
        if (getDrawable() == null) {
            return;
        }
        Matrix m = new Matrix(getImageMatrix());
        RectF rect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        m.mapRect(rect);
        float dx = horizontal ? (getWidth() - rect.width()) / 2 - rect.left : 0;
        float dy = vertical ? (getHeight() - rect.height()) / 2 - rect.top : 0;
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        m.postTranslate(dx, dy);
        setImageMatrix(m);
        if (highlight != null) {
            highlight.matrix.postTranslate(dx, dy);
        }
    }

    /** The crop frame in the picture's pixels (the whole picture without a frame). */
    public Rect getCropRect() {
        if (highlight != null) {
            return highlight.getCropRect();
        }
        return getDrawable() == null ? new Rect()
                : new Rect(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (highlight != null) {
            highlight.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (highlight == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                motionEdge = highlight.getHit(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                highlight.setFocus(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (motionEdge != HighlightView.GROW_NONE) {
                    highlight.handleMotion(motionEdge, event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            default:
                motionEdge = HighlightView.GROW_NONE;
                invalidate();
                return true;
        }
    }
}
