/*
 * Small stateless helpers for null-safe conversion, guessing an image MIME type from a path,
 * cutting the text after a separator, stripping a file-URL prefix and capitalising the first
 * character.
 */
package com.common.mellera.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * @Description : 字符串工具类
 */
public class MelleraStringUtil {

    public static final String JPG = ".jpg";
    public static final String JPEG = ".jpeg";
    public static final String PNG = ".png";
    public static final String BMP = ".bmp";

    public static String toString(Object object) {
        StringBuffer res = new StringBuffer();
        // A null object becomes "" rather than the text "null".
        if (object != null) {
            res.append(object);
        }
        return res.toString();
    }

    public static String getImageType(String src) {
        String type = "image/jpeg";
        // The checks run in order and the last match wins, so "a.jpg.png" gives image/png. A match
        // at index 0 is ignored, and anything unmatched falls back to image/jpeg.
        if (src.indexOf(JPG) > 0 || src.indexOf(JPEG) > 0) {
            type = "image/jpeg";
        }
        if (src.indexOf(PNG) > 0) {
            type = "image/png";
        }
        if (src.indexOf(BMP) > 0) {
            type = "image/bmp";
        }
        return type;
    }

    public static String getSuffix(String filename, String pre) {
        if (TextUtils.isEmpty(filename)) {
            return filename;
        }
        if (pre == null || TextUtils.isEmpty(pre)) {
            return filename;
        }
        int splitIndex = filename.lastIndexOf(pre);
        // If the separator is absent or sits at index 0, the whole name is returned. Otherwise
        // exactly one character past its last occurrence is skipped, so "a.tar.gz" with "." gives
        // "gz".
        if (splitIndex <= 0) {
            return filename;
        }
        return filename.substring(splitIndex + 1);
    }

    public static String getFilterFileStr(String path) {
        String f = "file://";
        String android_assets = "file:///android_asset/";
        if (path.startsWith(f) && !path.startsWith(android_assets)) {
            int index = path.indexOf("?");
            if (index > -1) {
                path = path.substring(0, index);
            }
            path = path.substring(f.length());
        } else if (path.startsWith(android_assets)) {
            Uri uri = Uri.parse(path);
            path = uri.getPath().substring(15);
        }
        return path;
    }


    /**
     * 首字母大写
     */
    public static String firstCharUpperCase(String name) {
        // The name must not be null, and an empty string comes back unchanged.
        StringBuffer sb = new StringBuffer(name);
        if (sb.length() > 0) {
            sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
        }
        return sb.toString();
    }
}
