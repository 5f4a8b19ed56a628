/*
 * Decodes, resizes, recolours, rotates, compresses and saves Android bitmaps, and formats colours
 * as hex text. The decoders probe image bounds first and then decode with a sample size picked by
 * one of two helpers, mostly into RGB_565. Many methods recycle the bitmap they are given, so a
 * caller must use only the returned bitmap afterwards. compressAndSave chains extractThumbnail,
 * withBackground and a JPEG quality loop, and returns a bitmap decoded back from the written
 * bytes. rotateAndSave pairs readExifRotation with rotate.
 */
package com.nj.wellsign.young.wellsignsdk.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    /**
     * Sample size is the longer side divided by 1000, minus one, and never below 1. For a
     * 2000x3500 image, 3500/1000 = 3, then 3-1 = 2. For 1500x1500, 1-1 = 0, which is clamped to 1.
     * Images up to 1000 on both sides also end at 1.
     */
    private static int calculateSampleSize(BitmapFactory.Options options) {
        int h = options.outHeight;
        int w = options.outWidth;
        int be = 1;//be=1表示不缩放
        if (h > 1000 || w > 1000) {
            if (h > w) {
                be = h / 1000;//设置缩放比例
            } else {
                be = w / 1000;//设置缩放比例
            }
        }
        be--;
        if (be < 1) {
            be = 1;
        }
        return be;
    }

    /**
     * Takes the larger of the rounded height and width ratios, so both sides fit near the
     * requested size. For 3000x4000 with 1000x1000 requested, hr = 3 and wr = 4, giving 4. When
     * neither side is over the request, the result stays 1.
     */
    private static int calculateSampleSizeFor(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int h = options.outHeight;
        final int w = options.outWidth;
        int inSampleSize = 1;
        if (h > reqHeight || w > reqWidth) {
            final int hr = Math.round((float) h / (float) reqHeight);
            final int wr = Math.round((float) w / (float) reqWidth);
            inSampleSize = hr >= wr ? hr : wr;
        }
        return inSampleSize;
    }

    /**
     * Fills a new bitmap of the same size and config with the colour, then draws the source on
     * top, so transparent areas take the colour.
     */
    public static Bitmap withBackground(int color, Bitmap bm) {
        Paint paint = new Paint();
        paint.setColor(color);
        Bitmap bitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bm.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0, 0, bm.getWidth(), bm.getHeight(), paint);
        canvas.drawBitmap(bm, 0, 0, paint);
        // The source is recycled here, and the caller must switch to the returned bitmap.
        bm.recycle();
        return bitmap;
    }

    /**
     * Copies every pixel into a new ARGB_8888 bitmap. Pixels light in all three channels become
     * fully transparent, and the others keep their alpha. The source is not recycled.
     */
    public static Bitmap removeWhiteBackground(Bitmap bm) {
        Bitmap bitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        int picw = bm.getWidth();
        int pich = bm.getHeight();
        //逐个像素
        for (int i = 0; i < pich; i++) {
            for (int j = 0; j < picw; j++) {
                int now = bm.getPixel(j, i);
                //获取像素点的各通道颜色
                int green = Color.green(now);
                int red = Color.red(now);
                int blue = Color.blue(now);
                int alpha = Color.alpha(now);
                //浅色像素设为透明
                if (red >= 135 && green >= 135 && blue >= 135) {
                    alpha = 0;
                }
                bitmap.setPixel(j, i, Color.argb(alpha, red, green, blue));
            }
        }
        return bitmap;
    }

    /**
     * Scales each axis on its own, so the aspect ratio is not kept. 200x100 to 100x100 gives
     * factors 0.5 and 1.0. Filtering is on, and the source is not recycled.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //结果宽度/原始宽度
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        //缩放矩阵
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return bitmap;
    }

    //图片最大的允许分辨率 2600*2600
    @SuppressLint("NewApi")
    public static Bitmap compressAndSave(Bitmap bm, int maxSize, String file) {
        // Caps the width first, then the height, at 2600 while keeping the aspect ratio. A
        // 5200x3000 image becomes 2600x1500. A very thin image can give a zero side, as with
        // 5200x1 giving nh = 0, and then extractThumbnail returns null.
        if (bm.getWidth() > 2600) {//图片规格超过  2600*宽
            int nh = (int) (2600.0F / bm.getWidth() * bm.getHeight());
            bm = BitmapUtils.extractThumbnail(bm, 2600, nh);
        } else if (bm.getHeight() > 2600) {//图片规格超过 长*2600
            int nw = (int) (2600.0F / bm.getHeight() * bm.getWidth());
            bm = BitmapUtils.extractThumbnail(bm, nw, 2600);
        }

        // Only the null from extractThumbnail on a zero side reaches this check.
        if (bm == null) {
            return null;
        }
        // JPEG has no alpha, so transparent pixels are flattened onto white before encoding.
        if (bm.hasAlpha()) {
            bm = withBackground(Color.WHITE, bm);
        }
        byte[] buff = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int quality = 99;
            // Encodes at quality 99, 94, 89 and so on down to 4, at most 20 tries, and stops at
            // the first result within maxSize. If even quality 4 is too large, that last result is
            // still written.
            do {
                bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                buff = baos.toByteArray();
                // The stream is cleared so each try measures only its own output.
                baos.reset();
                quality -= 5;
            } while (buff.length > maxSize && quality > 0);
            FileOutputStream out = new FileOutputStream(new File(file));
            try {
                out.write(buff);
                out.flush();
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            buff = null;
        } finally {
            // The input is recycled whether or not the write works. The result is a fresh decode
            // of the saved bytes, or null when buff was cleared by an exception.
            bm.recycle();
        }
        return decodeBytes(buff);
    }

    /**
     * Does a bounds-only pass, then a real decode with calculateSampleSize in RGB_565, which has
     * no alpha. An unreadable path ends with decodeFile returning null.
     */
    public static Bitmap decodeFileSampled(final String pathName) {
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, opts);
        opts.inSampleSize = calculateSampleSize(opts);
        opts.inJustDecodeBounds = false;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(pathName, opts);
    }

    /**
     * Same two-pass decode as decodeFileSampled, but the sample size comes from the requested
     * width and height.
     */
    public static Bitmap decodeFileScaled(final String pathName, final int reqWidth, final int reqHeight) {
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, opts);
        opts.inSampleSize = calculateSampleSizeFor(opts, reqWidth, reqHeight);
        opts.inJustDecodeBounds = false;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(pathName, opts);
    }

    /**
     * Only a 90-degree EXIF orientation is applied to the pixels. Output is always written at JPEG
     * quality 100. Returns null when the file can't be decoded or the output can't be written.
     */
    @SuppressLint("NewApi")
    public static Bitmap rotateAndSave(String file, int quilty, String output) {
        // The EXIF rotation is read from the original file before decoding, because the decoded
        // bitmap carries no orientation. The returned bitmap is the sampled and possibly rotated
        // one that was saved.
        int r = readExifRotation(file);
        Bitmap bm = BitmapUtils.decodeFileSampled(file);
        if (bm == null) {
            return null;
        }
        if (r == 90) {
            bm = rotate(r, bm);
        }
        try {
            FileOutputStream out = new FileOutputStream(output);
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return bm;
    }

    /**
     * Returns null for a null or empty array, without calling the decoder.
     */
    public static Bitmap decodeBytes(byte[] buff) {
        Bitmap bm = null;
        if (buff != null && buff.length > 0) {
            bm = BitmapFactory.decodeByteArray(buff, 0, buff.length);
        }
        return bm;
    }

    /*
     * 将一个byte转化为String类型的16进制
     */
    public static String toHexByte(int b) {
        // Masks to the low byte and pads to two upper-case digits, so 10 gives "a", then "0a",
        // then "0A". Negative values keep only their low 8 bits.
        String hs = Integer.toHexString(b & 0xff);/*255*/
        if (hs.length() == 1) {
            hs = 0 + hs;
        }
        return hs.toUpperCase() + "";
    }

    /**
     * 保存为jpeg
     */
    public static final void saveAsJpeg(Bitmap bmp, String filePath) {
        // Encodes fully into memory at quality 100 before opening the file, so an encoding failure
        // never leaves a half-written file.
        File file = new File(filePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] byteArray = baos.toByteArray();
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(byteArray);
            } finally {
                out.close();
            }
            // The bitmap is recycled only after a successful write. On an I/O failure it stays
            // usable and the error is only printed.
            bmp.recycle();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes to lossless PNG, where the quality argument has no effect, and hands the bytes, path
     * and kk to SystemUtil.saveBytesToFile. data stays null if closing the stream throws. A null
     * bitmap returns before anything is written.
     */
    public static void saveAsPng(final Bitmap file, String path, String kk) {
        if (file == null) return;
        byte[] data = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            file.compress(Bitmap.CompressFormat.PNG, 100, baos);
            data = baos.toByteArray();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        SystemUtil.saveBytesToFile(data, path, kk);
    }

    /**
     * Only 90 rotates, into a new bitmap, and the source is recycled. Any other value, including
     * 180 and 270, returns the input unchanged.
     */
    public static Bitmap rotate(int rotate, Bitmap bm) {
        if (bm == null) {
            return null;
        }
        switch (rotate) {
            case 90: {
                Matrix m = new Matrix();
                m.postRotate(rotate);
                final Bitmap r = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
                bm.recycle();
                return r;
            }
            default:
                break;
        }
        return bm;
    }

    /**
     * A zero width or height returns null and leaves bm untouched. Otherwise ThumbnailUtils
     * centre-crops and scales bm to exactly w x h, and the input is recycled.
     */
    @SuppressLint("NewApi")
    public static Bitmap extractThumbnail(Bitmap bm, int w, int h) {
        if (w == 0 || h == 0) {
            return null;
        }
        final Bitmap r = ThumbnailUtils.extractThumbnail(bm, w, h, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        bm.recycle();
        return r;
    }

    /**
     * A null, empty or missing path returns null. Otherwise the file is decoded at full
     * resolution, with no sampling, in RGB_565.
     */
    public static Bitmap decodeFileIfExists(String path) {
        if (TextUtils.isEmpty(path)) return null;
        final File file = new File(path);
        if (file.exists()) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;
            opts.inJustDecodeBounds = false;
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeFile(path, opts);
        }
        return null;
    }

    /**
     * Drops alpha and joins the red, green and blue bytes, so 0xFF336699 gives "0x336699". Each
     * channel is also printed to standard output.
     */
    public static String toHexColor(int intColor) {
        StringBuffer sb = new StringBuffer();
        /*
         * &和>>是位运算符----与   右移位
         * 颜色(8+8+8)分别是 0xFF0000 0xFF00 0xFF
         * */
        //不要透明度，取红色后右移位恢复
        String R = toHexByte((0xFF0000 & intColor) >> 16);
        System.out.println("R:" + R);
        //取绿色后右移位恢复
        String G = toHexByte((0xFF00 & intColor) >> 8);
        System.out.println("G:" + G);
        //取蓝色，不用移位
        String B = toHexByte((0xFF & intColor));
        System.out.println("B:" + B);
        return sb.append("0x").append(R).append(G).append(B).toString();
    }

    /*
    读取图片，按2的幂降低采样，使分辨率接近1024*1024
     */
    public static Bitmap decodeScaledToLimit(String file) {
        if (file == null)
            return null;
        Bitmap bm = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            InputStream input = new FileInputStream(file);
            BitmapFactory.decodeStream(input, null, opts);
            input.close();
            int h = opts.outHeight;
            int w = opts.outWidth;
            int ss = 1;
            final int sl = 1024;
            // Picks the power of two that brings the longer side closest to 1024, in log scale.
            // For a 4000-pixel side, 1024/4000 = 0.256, and log base 0.5 is about 1.97. That
            // rounds to 2, so ss = 4 and the side becomes 1000. For 3000, it is about 1.55,
            // rounded to 2, giving 750. A failed bounds pass leaves outHeight at -1, and ss stays
            // 1.
            if (h > sl || w > sl) {
                ss = (int) Math.pow(2, (int) Math.round(Math.log(sl / (double) Math.max(h, w)) / Math.log(0.5)));
            }
            // A fresh Options clears inJustDecodeBounds and restores the default config before the
            // real decode.
            opts = new BitmapFactory.Options();
            opts.inSampleSize = ss;
            input = new java.io.FileInputStream(file);
            try {
                bm = BitmapFactory.decodeStream(input, null, opts);
            } catch (OutOfMemoryError e) {
                // After an out-of-memory error, the decode is retried from a reopened stream at
                // eight times the sample size. If that also fails, the method returns null.
                opts.inSampleSize = ss * 8;
                input.close();
                input = new FileInputStream(file);
                try {
                    bm = BitmapFactory.decodeStream(input, null, opts);
                } catch (OutOfMemoryError e1) {
                    // ignore
                }
            } finally {
                input.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * Maps EXIF orientation to 90, 180 or 270 degrees. Normal, missing and mirrored orientations,
     * and any read failure, all give 0.
     */
    public static int readExifRotation(String file) {
        try {
            ExifInterface ef = new ExifInterface(file);
            switch (ef.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    return 90;
                }
                case ExifInterface.ORIENTATION_ROTATE_270: {
                    return 270;
                }
                case ExifInterface.ORIENTATION_ROTATE_180: {
                    return 180;
                }
                default:

                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
