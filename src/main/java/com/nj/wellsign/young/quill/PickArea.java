package com.nj.wellsign.young.quill;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import java.io.DataOutputStream;

/**
 * A picked area of a page (the signature-area tool): a box drawn as a dashed frame, selectable and
 * movable like the other shapes. It is not written into the PDF.
 */
public class PickArea extends TransformableShape {

    private final Paint paint = new Paint();

    public PickArea() {
        super(ItemType.SIGNAREA);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(Color.rgb(229, 57, 53));
        paint.setPathEffect(new DashPathEffect(new float[]{10f, 6f}, 0f));
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas, RectF dirty) {
        if (points.isEmpty()) {
            return;
        }
        canvas.drawRect(getBoundingBox(), paint);
    }

    @Override
    public void write(DataOutputStream os) {
        // a picked area only lives while the page is open
    }
}
