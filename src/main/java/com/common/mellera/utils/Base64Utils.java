/*
 * Converts between bitmaps, raw bytes and Base64 text with android.util.Base64, leaving the
 * bytes-to-bitmap step to ImageUtils.
 */
package com.common.mellera.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import com.blankj.utilcode.util.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class Base64Utils {
    /**
     * 将图片转换成Base64编码的字符串
     *
     * @param bitmap the bitmap
     * @return the string
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            // A null bitmap skips encoding and returns null.
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG at quality 100; closing a ByteArrayOutputStream has no effect, so
                // toByteArray still returns the data afterwards.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // DEFAULT inserts line breaks into long output, unlike encode, which uses NO_WRAP
                // for a single line.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 将Base64编码的字符转换成图片
     */
    public static Bitmap decode2Bitmap(String base64) {
        Bitmap bitmap = null;
        // Null or malformed input throws inside the try and is caught, so failures return null
        // instead of propagating.
        try {
            byte[] bitmapArray = decode2Bytes(base64);
            bitmap = ImageUtils.bytes2Bitmap(bitmapArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public static byte[] decode2Bytes(String base64) {
        // Unlike decode2Bitmap, a null argument throws NullPointerException here.
        return Base64.decode(base64.getBytes(), Base64.DEFAULT);
    }

    /**
     * 对给定的字节数组进行Base64编码
     */
    public static String encode(byte[] bstr) {
        try {
            return new String(Base64.encode(bstr, Base64.NO_WRAP), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

            return null;
        }
    }
}
