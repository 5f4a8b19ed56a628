/*
 * Decodes barcodes and QR codes from bitmaps or image files with ZXing. A file path goes through
 * loadBitmap, which requires a non-blank, existing path and reads the image downsampled toward
 * 400x400. decode then scans the bitmap with a MultiFormatReader. Failure comes back as null from
 * decode and decodeFromPath, as an empty string from decodeTextFromPath, or as onAnalyzeFailed
 * from decodeWithCallback. All members are static and hold no state.
 */
package app.qrcode2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import com.xuexiang.xqrcode.luminance.BitmapLuminanceSource;
import com.xuexiang.xqrcode.decoding.DecodeFormats;

public final class QrCodeDecoder {

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Nullable
    public static Result decode(Bitmap bitmap) {
        MultiFormatReader reader = new MultiFormatReader();

        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>(2);
        Vector<BarcodeFormat> decodeFormats = new Vector<BarcodeFormat>();
        if (decodeFormats.isEmpty()) {
            decodeFormats = new Vector<BarcodeFormat>();

            decodeFormats.addAll(DecodeFormats.PRODUCT_FORMATS);
            decodeFormats.addAll(DecodeFormats.INDUSTRIAL_FORMATS);
            decodeFormats.addAll(DecodeFormats.QR_CODE_FORMATS);
        }
        // POSSIBLE_FORMATS limits the reader to the product, industrial and QR format groups, so
        // other symbologies are not tried.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

        reader.setHints(hints);
        Result rawResult = null;
        // Any exception here, including ZXing's not-found case when no code is present, is printed
        // and swallowed, so the method returns null.
        try {
            BitmapLuminanceSource source = new BitmapLuminanceSource(bitmap);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            // decodeWithState reuses the hints already given to setHints rather than taking new
            // ones, so setHints must run first.
            rawResult = reader.decodeWithState(binaryBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rawResult;
    }

    @SuppressWarnings("unused")
    public static String decodeTextFromPath(String picturePath) {
        final Result result = decodeFromPath(picturePath);
        // A missing file and an unreadable image both end up as an empty string, with no way to
        // tell them apart.
        return result != null ? result.getText() : "";
    }

    /**
     * Decoding runs synchronously on the calling thread before either callback fires; a null
     * listener just drops the outcome.
     */
    public static void decodeWithCallback(final Bitmap bitmap, @Nullable final AnalyzeListener listener) {

        Result result  = decode(bitmap);
        if (result != null) {
            if (listener != null) {
                listener.onAnalyzeSuccess(bitmap, result.getText());
            }
        } else {
            if (listener != null) {
                listener.onAnalyzeFailed();
            }
        }
    }

    public static Result decodeFromPath(String picturePath) {
        return decode(loadBitmap(picturePath));
    }

    /**
     * Returns the largest power of two that keeps both sides at or above the requested size. For
     * example, 1600x1200 with a 400x400 target halves to 800x600 (sample 2), then to 400x300; 300
     * is below 400, so the result stays 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        // The halving happens inside the condition, so the loop stops at the first halving where
        // either side falls below its target; an image already smaller than the target gives 1.
        while ((width >>= 1) >= reqWidth && (height >>= 1) >= reqHeight) {
            inSampleSize <<= 1;
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(String picturePath, int reqWidth, int reqHeight) {
        if (!isExistingFile(picturePath)) {
            return null;
        }

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the image bounds into outWidth and outHeight, which
        // calculateInSampleSize needs before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be reset, or the second decodeFile would again return no pixels.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(picturePath, options);
    }

    public static File toValidFile(String path) {
        return isBlankString(path) ? null : new File(path);
    }

    public static Bitmap loadBitmap(String picturePath) {
        // A 400x400 target means large photos are subsampled before scanning, which keeps memory
        // use down.
        return decodeSampledBitmap(picturePath, 400, 400);
    }

    public static boolean isExistingFile(String path) {
        return fileExists(toValidFile(path));
    }

    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * An empty string counts as blank too, because the loop never runs and true is returned.
     */
    public static boolean isBlankString(String str) {
        if (str == null) {
            return true;
        } else {
            int length = str.length();

            for(int i = 0; i < length; ++i) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    return false;
                }
            }

            return true;
        }
    }

    public interface AnalyzeListener {
        void onAnalyzeSuccess(Bitmap mBitmap, @NonNull String result);

        void onAnalyzeFailed();
    }
}
