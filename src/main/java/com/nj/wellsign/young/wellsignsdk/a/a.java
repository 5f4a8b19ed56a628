package com.nj.wellsign.young.wellsignsdk.a;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Licence key coding (AES, Base64 text). The SDK's own licence key and its OEM key format are
 * not in this tree: this copy holds no key, so no licence text decodes and the check refuses.
 */
public class a {
    /** The SDK's built-in licence key: none here. */
    public static String a() {
        return null;
    }

    /** The cipher text of a licence from its serial number and key. */
    public static StringBuilder c(String sn, String key) {
        return new StringBuilder(key.trim());
    }

    /** Decrypts Base64 AES text with the key; throws when the key is missing or wrong. */
    public static String a(String text, String key) throws Exception {
        if (key == null) {
            throw new IllegalStateException("no licence key");
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] plain = cipher.doFinal(Base64.decode(text, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }

    /** Encrypts the text with the key as Base64 AES text, or null when it can't. */
    public static String b(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception ex) {
            return null;
        }
    }

    /** The key part of an OEM key of the given type: the format is not in this tree, so none. */
    public static String a(String keyString, int keyType) {
        return null;
    }

    /** The text part of an OEM key: the format is not in this tree, so none. */
    public static String a(String keyString) {
        return null;
    }
}
