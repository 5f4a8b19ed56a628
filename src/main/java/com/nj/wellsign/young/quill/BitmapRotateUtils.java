package com.nj.wellsign.young.quill;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Turns a bitmap by a multiple of 90 degrees (the seal editor's left/right buttons).
 */
public class BitmapRotateUtils {

    /**
     * A new bitmap turned clockwise by angle degrees; the same bitmap for 0 or null.
     */
    public static Bitmap rotate(Bitmap bitmap, int angle) {
        if (bitmap == null || angle % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
