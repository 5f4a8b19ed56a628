/*
 * Date formats kept per thread and pattern (SimpleDateFormat is not thread-safe), and bitmap
 * compression to a byte budget for message thumbnails.
 */
package com.selnedex.common.business.camera.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class MyBlankJUtils {
    private static final ThreadLocal<Map<String, SimpleDateFormat>> FORMATS = ThreadLocal.withInitial(HashMap::new);

    private MyBlankJUtils() {
    }

    public static SimpleDateFormat getSafeDateFormat(String pattern) {
        Map<String, SimpleDateFormat> formats = FORMATS.get();
        SimpleDateFormat format = formats.get(pattern);
        if (format == null) {
            format = new SimpleDateFormat(pattern, Locale.getDefault());
            formats.put(pattern, format);
        }
        return format;
    }

    /** JPEG bytes of src at the highest quality that fits maxByteSize (quality 0 if none fits). */
    public static byte[] compressByQuality(Bitmap src, long maxByteSize) {
        if (src == null || maxByteSize <= 0) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, 100, out);
        if (out.size() <= maxByteSize) {
            return out.toByteArray();
        }
        int low = 0;
        int high = 100;
        byte[] best = null;
        while (low <= high) {
            int mid = (low + high) / 2;
            out.reset();
            src.compress(Bitmap.CompressFormat.JPEG, mid, out);
            if (out.size() <= maxByteSize) {
                best = out.toByteArray();
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        if (best == null) {
            out.reset();
            src.compress(Bitmap.CompressFormat.JPEG, 0, out);
            best = out.toByteArray();
        }
        return best;
    }
}
