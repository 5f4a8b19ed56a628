/*
 * String hashing and encoding helpers: MD5 and SHA-256 hex digests, URL encoding, and a byte-wise
 * XOR transform. Algorithm and charset names live in mutable static fields that the test methods
 * overwrite, with null restoring the default. A changed name therefore affects every later call in
 * the process.
 */
package com.selnedex.common.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密解密工具类
 *
 */
public class EnCode {
    private final static String TAG = "EnCode";

    // 可以测试其他加密方式
    private static String MD_5_KEY = "MD5";
    private static String SHA_256_KEY = "SHA-256";
    private static String UTF_8_KEY = "utf-8";


    /**
     * An unknown algorithm name set here makes enCodeByMd5 return null rather than throw.
     */
    public static void testMDKey(String testKey) {
        if (testKey == null) {
            MD_5_KEY = "MD5";
        } else {
            MD_5_KEY = testKey;
        }
    }

    public static void testSHAKey(String testKey) {
        if (testKey == null) {
            SHA_256_KEY = "SHA-256";
        } else {
            SHA_256_KEY = testKey;
        }
    }

    public static void testUtftKey(String testKey) {
        if (testKey == null) {
            UTF_8_KEY = "utf-8";
        } else {
            UTF_8_KEY = testKey;
        }
    }

    /**
     * 加密方法
     *
     * @param str 源字符串
     * @return 加密字符串，16进制表示
     */
    public static String enCodeByMd5(String str) {
        // Null or empty input is returned unchanged.
        if (str == null || str.length() <= 0) {
            return str;
        }
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            // Always encodes as UTF-8 here; UTF_8_KEY is not consulted.
            byte[] strTemp = str.getBytes("UTF-8");
            MessageDigest mdTemp = MessageDigest.getInstance(MD_5_KEY);
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char buf[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // High nibble first, then low; the & 0xf drops sign-extension bits. Example: byte
                // 0xA3 gives 'a' then '3'.
                buf[k++] = hexDigits[byte0 >>> 4 & 0xf];
                buf[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(buf);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * SHA-256 摘要，16进制表示
     *
     */
    public static String enCodeBySHA256(String str) {
        // Null input returns null; so does an empty string, below, since no digest is computed for
        // zero bytes.
        if (str == null) {
            return null;
        }

        byte[] strTemp = null;
        try {
            // Uses the overridable UTF_8_KEY, so testUtftKey with an unknown charset makes this
            // return null.
            strTemp = str.getBytes(UTF_8_KEY);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        MessageDigest mdTemp = null;
        try {
            mdTemp = MessageDigest.getInstance(SHA_256_KEY);
            if (strTemp != null && strTemp.length > 0) {
                mdTemp.update(strTemp);
                StringBuilder hexString = new StringBuilder(strTemp.length * 2);
                for (byte b : mdTemp.digest()) {
                    // For a byte, %02x formats the unsigned value, so -1 becomes "ff", with two
                    // lowercase digits per byte.
                    hexString.append(String.format("%02x", b));
                }
                return hexString.toString();
            } else {
                return null;
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String enCodeByUtf8(String str) {
        // Null or empty input is logged and mapped to "", not null.
        if (TextUtils.isEmpty(str)) {
            Log.e(TAG, "enCodeByUtf8,the param (str) is empty.");
            return "";
        }

        String urlEncodeStr = str;
        try {
            // Form encoding, so a space becomes '+'; on any failure the input is returned
            // unencoded.
            urlEncodeStr = URLEncoder.encode(str, UTF_8_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlEncodeStr;
    }

    /**
     * 简单的加密解密算法
     *
     * @param origin 需要加密解密的目标字符串
     * @return 加密后的字符
     */
    public static String encryptAndDencrypt(String origin) {
        // Uses the platform default charset. XOR with 0x08 is its own inverse, so applying it
        // twice restores text whose bytes survive that charset, such as ASCII: 'A' (0x41) becomes
        // 'I' (0x49) and back. A null origin throws.
        byte[] bytes = origin.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            byte b = (byte) 0x08;
            bytes[i] = (byte) (bytes[i] ^ b);
        }
        return new String(bytes, 0, bytes.length);
    }


}
