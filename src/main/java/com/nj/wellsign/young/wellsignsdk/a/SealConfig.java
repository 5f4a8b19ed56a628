package com.nj.wellsign.young.wellsignsdk.a;

/**
 * Where seal images are kept.
 */
public class SealConfig {
    public static String sealDir = e.k + "/seal";
}
