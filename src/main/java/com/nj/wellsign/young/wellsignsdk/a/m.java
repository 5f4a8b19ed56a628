package com.nj.wellsign.young.wellsignsdk.a;

/**
 * Text checks.
 */
public class m {
    /** Whether the text is null or empty. */
    public static boolean a(String s) {
        return s == null || s.length() == 0;
    }
}
