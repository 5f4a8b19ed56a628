package com.nj.wellsign.young.quill;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.UUID;


public class BitmapUtils {
    /**
     * Returns a power of two chosen by rounding on a log scale, so it can stay 1 above 2048: 2500
     * gives 1, while 3000 and 5000 give 2.
     */
    public static int calculateSampleSize(int backImageHeight, int backImageWidth) {
        int sampleSize = 1;

        // if the biggest dimension of the original is greater than our limit
        int maxSize = Math.max(backImageHeight, backImageWidth); //use the big dimension
        boolean needReduce = maxSize > 2048;
        if (needReduce) {
            double factor = 2048.0 / maxSize;
            // round to 1, 1/2, 1/4, 1/8 etc.
            sampleSize = (int) Math.pow(2, (int) Math.round(Math.log(factor) / Math.log(0.5f)));
        }
        return sampleSize;
    }


    public static Bitmap rotate(final Bitmap bitmap, int rotation) {
        return rotateAndCrop(bitmap, rotation, null);
    }

    public static Bitmap rotateAndCrop(final Bitmap bitmap, int rotation, Rect crop) {
        if (null == bitmap) {
            return bitmap;
        }

        // the rect has coords relative to a sampled version of the image
        // we need to scale up our crop rect to fit the original image (bitmap)
        int sampleSize = calculateSampleSize(bitmap.getHeight(), bitmap.getWidth());
        // Scales the caller's crop rect in place, so the caller sees the enlarged coordinates
        // afterwards.
        if (sampleSize != 1 && null != crop) {
            crop.left *= sampleSize;
            crop.right *= sampleSize;
            crop.bottom *= sampleSize;
            crop.top *= sampleSize;
        }

        Bitmap newBitmap = null;

        try {
            if (rotation != 0) {
                // if there is a rotation, use matrix
                Matrix matrix = new Matrix();
                matrix.setRotate(rotation, 0f, 0f);

                RectF destRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
                matrix.mapRect(destRect);
                // Rotating about the origin can push the rect into negative coordinates; this
                // moves it back to start at 0,0.
                matrix.postTranslate(-destRect.left, -destRect.top);

                // if there is a crop, use it on the inverse rotated rect
                int left = 0;
                int top = 0;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                if (null != crop) { // means we will rotate and we want a crop
                    Matrix inverseRotate = new Matrix();
                    // createBitmap takes the source region before applying the matrix, so the crop
                    // is mapped back into unrotated source coordinates.
                    matrix.invert(inverseRotate);

                    RectF newRect = new RectF();
                    newRect.set(crop);
                    inverseRotate.mapRect(newRect);

                    // Overwrites the caller's crop with the rounded source-space rect.
                    newRect.round(crop);

                    left = crop.left;
                    top = crop.top;
                    width = crop.width();
                    height = crop.height();
                }

                newBitmap = Bitmap.createBitmap(bitmap, left, top, width, height, matrix, true);
            } else if (null != crop) {
                // we have a crop, but don't rotate
                newBitmap = Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
            } else {
                // no rotation, no crop
                newBitmap = bitmap;
            }
        } catch (OutOfMemoryError e) {
            // When memory runs out, the original bitmap is returned without rotation or crop.
            newBitmap = bitmap;
        }

        PageFlags.apply(newBitmap);

        return newBitmap;
    }

    public static String createImageFileName(UUID uuid) {
        // create filename
        String filename = ImageItem.buildFileName(uuid, ImageItem.FileType.FILETYPE_JPG);
        return filename;
    }
}
