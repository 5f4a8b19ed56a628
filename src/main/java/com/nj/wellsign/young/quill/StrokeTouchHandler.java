/*
 * Base for handlers that collect a stroke as three parallel lists of x, y and pressure, one entry
 * per sample, and paint it with an anti-aliased, round-capped Paint that starts as opaque black.
 */
package com.nj.wellsign.young.quill;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public abstract class StrokeTouchHandler extends TouchHandler {

    public final Paint strokePaint;
    public List<Float> xPoints;
    public List<Float> yPoints;
    public List<Float> pressures;

    public StrokeTouchHandler(HandWriterView view) {
        super(view);
        this.xPoints = new ArrayList<>();
        this.yPoints = new ArrayList<>();
        this.pressures = new ArrayList<>();
        new Rect();
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setARGB(255, 0, 0, 0);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    /**
     * All three lists are emptied together so they stay the same length.
     */
    public void clearPoints() {
        this.xPoints.clear();
        this.yPoints.clear();
        this.pressures.clear();
    }

    /**
     * Copies the view's pen colour channel by channel and sets the width from the scaled
     * thickness; it must run before a stroke is created.
     */
    public void applyPenPaint() {
        int penColor = this.view.getPenColor();
        this.strokePaint.setARGB(Color.alpha(penColor), Color.red(penColor), Color.green(penColor), Color.blue(penColor));
        float thickness = this.getScaledThickness();
        this.strokePaint.setStrokeWidth(thickness);
    }

    /**
     * Passes the handler's own buffer lists and the page's current view state, and hands each new
     * stroke to view.saveStroke before returning it, so every call registers one more stroke.
     */
    public StrokeItem createStroke() {
        StrokeItem stroke = new StrokeItem(this.view.getToolType(), this.view.getPenThickness(), this.view.getPenColor(), this.getPage().getViewState(), this.xPoints, this.yPoints, this.pressures, this.view.getPenSmoothFilter());
        this.view.saveStroke(stroke);
        return stroke;
    }
}
