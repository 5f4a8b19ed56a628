/*
 * Turns byte data into hex text, and every method is independent with no shared state.
 * bytesToHexString writes each byte as two lowercase hex digits. getFileSignValue buffers a whole
 * stream in memory and hands the bytes to EncryptUtils.encryptMD5ToString, while getMd5ByFile hands a file to EncryptUtils.encryptMD5File and
 * renders the returned bytes as hex. Failures are printed rather than thrown, so callers receive
 * null instead of an exception.
 */
package com.common.mellera.utils;

import com.blankj.utilcode.util.EncryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

/**
 * @Description : 文件MD5计算
 */
public class FileMD5Util {

    /**
     * 字节数组转换为16进制
     */
    public static String bytesToHexString(byte[] bArray) {
        StringBuilder sb = new StringBuilder("");
        // Null or empty input yields null, not an empty string.
        if (bArray == null || bArray.length <= 0) {
            return null;
        }
        for (int i = 0; i < bArray.length; i++) {
            // Masking with 0xFF drops sign extension, so byte -1 becomes "ff" rather than
            // "ffffffff". Byte 0x0A gives "a", which the padding below turns into "0a".
            String sTemp = Integer.toHexString(0xFF & bArray[i]);
            if (sTemp.length() < 2) {
                sb.append(0);
            }
            sb.append(sTemp);
        }
        return sb.toString();
    }

    /**
     * 获取文件签名信息
     */
    public static String getFileSignValue(InputStream inputStream) {
        String result = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream =
                    new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int read;
            // The whole stream is held in memory, and it is never closed here, so the caller keeps
            // ownership of it.
            while ((read = inputStream.read(buf)) != -1) {
                byteArrayOutputStream.write(buf, 0, read);
            }
            byteArrayOutputStream.flush();
            result = EncryptUtils.encryptMD5ToString(
                    byteArrayOutputStream.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    public static String getMd5ByFile(File file) {
        // A missing file yields "", while a failure inside the try yields null.
        if (!file.exists()) {
            return "";
        }
        String value = null;
        try {
            byte[] bytes = EncryptUtils.encryptMD5File(file);
            BigInteger bi = new BigInteger(1, bytes);
            value = bi.toString(16);
            // BigInteger drops leading zero digits, and this restores all of them: 16 bytes
            // starting with 0x0A render as 31 digits and become 32.
            while (value.length() < 32) {
                value = "0" + value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

}
