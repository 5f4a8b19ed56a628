/*
 * Reads an installed package's signing certificates through PackageManager and turns the first one
 * into a string via EncryptUtils.encryptMD5ToString, with a separate helper that renders bytes as lowercase hex.
 */
package com.common.mellera.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.blankj.utilcode.util.EncryptUtils;

import java.security.NoSuchAlgorithmException;

public class ApplySigningUtils {

    /**
     * Returns null for a null or empty package name or when the package is not installed;
     * otherwise the signatures array requested with GET_SIGNATURES.
     */
    public static Signature[] getRawSignature(Context context, String packageName) {
        if ((packageName == null) || (packageName.length() == 0)) {
            return null;
        }

        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;

        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        if (packageInfo == null) {
            return null;
        }

        return packageInfo.signatures;
    }

    public static String getRawSignatureStr(Context context, String packageName) {
        String signValidString = null;

        try {
            // A null or empty signature array throws inside the try and is caught, so every
            // failure comes back as null.
            Signature[] signatureArr = getRawSignature(context, packageName);
            signValidString = getSignValidString(signatureArr[0].toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return signValidString;
    }

    public static String getSignValidString(byte[] bytes) throws NoSuchAlgorithmException {
        return EncryptUtils.encryptMD5ToString(bytes);
    }

    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder hexBuilder = new StringBuilder(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns a signed byte into 0 to 255, and a single digit is
            // zero-padded, so -1 becomes ff and 10 becomes 0a, giving two characters per byte.
            String str = Integer.toString(0xFF & bytes[i], 16);
            if (str.length() == 1) {
                str = "0" + str;
            }
            hexBuilder.append(str);
        }
        return hexBuilder.toString();
    }
}
