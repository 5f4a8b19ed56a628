package com.nj.wellsign.young.quill;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.DataOutputStream;

/**
 * An image annotation.
 */
public class BitmapAnnotation extends Annotation {

    private Bitmap bitmap;
    private Rect rect;

    /**
     * Create new image annotation from a bitmap.
     *
     * @param bitmap
     * @param rect     the place this image will be located
     */
    public BitmapAnnotation(Bitmap bitmap, Rect rect) {
        // Every image annotation is typed BEZIER2IMAGE.
        super(ItemType.BEZIER2IMAGE);
        this.bitmap = bitmap;
        this.rect = rect;
    }

    /**
     * No-op, so getBounds returns the inherited bounds unchanged.
     */
    public void updateBounds() {
        return;
    }

    /**
     * Draw this annotation to the canvas.
     */
    public void drawImage(Canvas canvas) {

        // A null source rect draws the whole bitmap, scaled to fill rect.
        canvas.drawBitmap(bitmap, null, rect, null);
    }

    /**
     * Draws nothing; the image is drawn only through drawImage.
     */
    public void draw(Canvas canvas, RectF dirty) {
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    @Override
    public void write(DataOutputStream os) {

    }

    @Override
    public void updateRect() {

    }

    public Bitmap getBitmap() {
        return bitmap;
    }


}
