package com.nj.wellsign.young.wellsignsdk.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns a picked image into a seal PNG.
 */
public class ImageConverter {
    /** Saves the image at src as PNG at dst; false when it can't be read or written. */
    public static boolean convert(String src, String dst) {
        Bitmap bitmap = BitmapFactory.decodeFile(src);
        if (bitmap == null) {
            return false;
        }
        File parent = new File(dst).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(dst)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException ex) {
            return false;
        }
    }
}
