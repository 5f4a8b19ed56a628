package com.nj.wellsign.young.wellsignsdk.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image file helpers.
 */
public class d {
    /** The image file scaled to at most maxPixels pixels, also saved as JPEG to savePath. */
    public static Bitmap a(String srcPath, int maxPixels, String savePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        return bitmap == null ? null : a(bitmap, maxPixels, savePath);
    }

    /** The image scaled to at most maxPixels pixels, also saved as JPEG to savePath. */
    public static Bitmap a(Bitmap bitmap, int maxPixels, String savePath) {
        long pixels = (long) bitmap.getWidth() * bitmap.getHeight();
        if (pixels > maxPixels) {
            double scale = Math.sqrt((double) maxPixels / pixels);
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        }
        try (FileOutputStream out = new FileOutputStream(savePath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException ex) {
            return null;
        }
        return bitmap;
    }

    /** The image of a saved signature. */
    public static Bitmap b(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** The image of a picked or photographed file. */
    public static Bitmap c(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
