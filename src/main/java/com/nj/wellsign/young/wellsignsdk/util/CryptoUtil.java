/*
 * String helpers built around AES/CBC with PKCS5 padding, where one string serves as both the key
 * and the IV. aesEncrypt turns plaintext into uppercase hex through toHexString, and aesDecrypt
 * reverses that through hexToBytes. stripInterleaved, reverseWithSuffix and prepareKey each remove
 * characters at fixed positions. prepareKey also stores a derived string in the static key field,
 * so getKey returns null until prepareKey has run.
 */
package com.nj.wellsign.young.wellsignsdk.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    /**
     * Shared by all callers; set only by prepareKey.
     */
    private static String key;

    public static String getKey() {
        return key;
    }

    /**
     * Deletions run one after another on a shrinking buffer, so each index refers to the already
     * shortened string. Traced through, the removed characters sit at original positions 0, 4, 6,
     * 10, 12, 16, 18 and 22. Input shorter than 22 characters throws on the last delete and the
     * method returns null.
     */
    public static String stripInterleaved(String msg) {
        try {
            int[] interleaving = {0, 3, 4, 7, 8, 11, 12, 15};
            StringBuilder msgBuffer = new StringBuilder(msg);
            for (int i = 0; i < interleaving.length; i++) {
                msgBuffer.delete(interleaving[i], interleaving[i] + 1);
            }
            return msgBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same shrinking-buffer index walk as stripInterleaved, but collects the removed
     * characters at original positions 0, 4, 6, 10, 12, 16, 18 and 22. Those characters are then
     * reversed, and a suffix chosen by number is appended: 1 picks one suffix, any other value
     * picks the other. Input shorter than 23 characters makes substring throw, and the method
     * returns null.
     */
    public static String reverseWithSuffix(String salt, int number) {
        try {
            int[] interleaving = {0, 3, 4, 7, 8, 11, 12, 15};
            StringBuilder encryptedBuffer = new StringBuilder(salt);
            String reverseTemp = "";
            for (int i = 0; i < interleaving.length; i++) {
                reverseTemp += encryptedBuffer.substring(interleaving[i], interleaving[i] + 1);
                encryptedBuffer.deleteCharAt(interleaving[i]);
            }
            if (number == 1) {
                reverseTemp = new StringBuilder(reverseTemp).reverse().toString() + "KEYPART2";
            } else {
                reverseTemp = new StringBuilder(reverseTemp).reverse().toString() + "KEYPART1";
            }
            return reverseTemp;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String aesDecrypt(String data, String key) {
        try {
            byte[] dataBytes = hexToBytes(data);
            // The key's bytes serve as both the AES key and the CBC IV, so the key must encode to
            // exactly 16 bytes in the platform charset. Any failure, including a bad length or bad
            // padding, returns null.
            IvParameterSpec iv = new IvParameterSpec(key.getBytes());
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] result = cipher.doFinal(dataBytes);
            return new String(result);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toHexString(byte[] array) {
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < array.length; i++) {
            // Masking with 0xFF keeps negative bytes from sign-extending: byte -1 gives "ff", then
            // "FF", and byte 10 gives "a", padded to "0A".
            String str = Integer.toHexString(0xFF & array[i]);
            if (str.length() == 1) {
                str = "0" + str;
            }
            hexString.append(str.toUpperCase());
        }
        return hexString.toString();
    }

    public static String aesEncrypt(String data, String key) {
        try {
            IvParameterSpec iv = new IvParameterSpec(key.getBytes());
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(data.getBytes());
            return toHexString(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * An empty string returns null, and an odd trailing character is dropped: "0A1" gives {10}. A
     * non-hex character throws NumberFormatException to the caller, and null input throws
     * NullPointerException.
     */
    public static byte[] hexToBytes(String str) {
        if (str.length() < 1)
            return null;
        else {
            byte[] result = new byte[str.length() / 2];
            for (int i = 0; i < str.length() / 2; i++) {
                int high = Integer.parseInt(str.substring(i * 2, i * 2 + 1), 16);
                int low = Integer.parseInt(str.substring(i * 2 + 1, i * 2 + 2), 16);
                result[i] = (byte) (high * 16 + low);
            }
            return result;
        }
    }

    public static StringBuilder prepareKey( String htmlStr, String cipherStr) {
        // After the dashes are removed, the substrings take characters 0, 3, 4, 7, 8, 11, 12 and
        // 15 of the serial. At least 16 characters are needed, or an uncaught exception leaves the
        // method.
        String clearSerialStr = htmlStr.replaceAll("-", "");
        String lockFirstPart = clearSerialStr.substring(0, 1) + clearSerialStr.substring(3, 5) + clearSerialStr.substring(7, 9) + clearSerialStr.substring(11, 13) + clearSerialStr.substring(15, 16);
        key = lockFirstPart + "KEYPART1";
        StringBuilder cipher = new StringBuilder(cipherStr);
        // Deleting from the highest index down keeps each index pointing at the original string.
        // The removed positions are 22, 18, 16, 12, 10, 6, 4 and 0, the same set stripInterleaved
        // removes. cipherStr must have at least 22 characters or the first delete throws.
        cipher.delete(22, 23);
        cipher.delete(18, 19);
        cipher.delete(16, 17);
        cipher.delete(12, 13);
        cipher.delete(10, 11);
        cipher.delete(6, 7);
        cipher.delete(4, 5);
        cipher.delete(0, 1);
        return cipher;
    }
}
