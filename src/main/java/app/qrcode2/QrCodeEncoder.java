/*
 * Renders text as a QR code bitmap with ZXing, optionally with a logo in the center. encodeQrCode
 * scales the logo through scaleLogo to at most a fifth of each side and encodes the content at the
 * requested size. It then fills a row-major ARGB pixel array where logo pixels cover the modules
 * except where the logo is fully transparent. Empty content or a WriterException yields null.
 */
package app.qrcode2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;
import java.util.Map;

public final class QrCodeEncoder {

    public static Bitmap encodeQrCode(String content, int widthPix, int heightPix, Bitmap logoBitmap) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        try {
            Bitmap newLogo = scaleLogo(logoBitmap, widthPix, heightPix);

            int logoWidth = 0;
            int logoHeight = 0;
            // With no logo, both logo sizes stay 0, so the logo-area test below never matches and
            // these start values go unused.
            int startX = widthPix / 2;
            int startY = heightPix / 2;
            if (newLogo != null) {
                logoWidth = newLogo.getWidth();
                logoHeight = newLogo.getHeight();
                // Centers the logo; a 100x50 logo on a 500x500 code starts at x 200 and y 225.
                startX = (widthPix - logoWidth) / 2;
                startY = (heightPix - logoHeight) / 2;
            }

            Map<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 内容所使用字符集编码
            // Level H is QR's highest error correction, which lets the code stay readable with
            // part of its center hidden by the logo.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);// 容错级别
            // No quiet-zone border, so modules span the whole requested size.
            hints.put(EncodeHintType.MARGIN, 0);
            // 生成二维矩阵,编码时指定大小
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

            int[] pixels = new int[widthPix * heightPix];
            // 数据转换为bitmap
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (x >= startX && x < startX + logoWidth && y >= startY && y < startY + logoHeight) {
                        int pixel = newLogo.getPixel(x - startX, y - startY);
                        // Only pixels exactly equal to Color.TRANSPARENT let the QR module show
                        // through; semi-transparent logo pixels are copied as they are.
                        if (pixel == Color.TRANSPARENT) {
                            if (matrix.get(x, y)) {
                                pixel = Color.BLACK;
                            } else {
                                pixel = Color.WHITE;
                            }
                        }

                        // Row-major index: row y starts at y * widthPix, matching the stride
                        // passed to setPixels.
                        pixels[y * widthPix + x] = pixel;
                    } else {
                        if (matrix.get(x, y)) {
                            pixels[y * widthPix + x] = Color.BLACK;
                        } else {
                            pixels[y * widthPix + x] = Color.WHITE;
                        }
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap scaleLogo(Bitmap logo, int widthPix, int heightPix) {
        if (logo == null) {
            return null;
        }

        Matrix m = new Matrix();
        // widthPix / 5约20%
        float sx = 1.0f * widthPix / 5 / logo.getWidth();
        float sy = 1.0f * heightPix / 5 / logo.getHeight();
        // 取较小的比例等比缩放
        float min = Math.min(sx, sy);
        m.postScale(min, min);
        return Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), m, true);
    }
}
