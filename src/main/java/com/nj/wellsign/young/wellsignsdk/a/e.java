package com.nj.wellsign.young.wellsignsdk.a;

import com.nj.wellsign.young.wellsignsdk.util.SignConfig;

import com.nj.wellsign.young.wellsignsdk.bean.TextDefaultShowInfo;
import com.nj.wellsign.young.wellsignsdk.entrance.SignObjectPositionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's settings, set through WellSign's static setters and read by the viewer.
 */
public class e {
    /** Render pages down-sampled. */
    public static boolean c;
    /** Open password of the documents. */
    public static String d;
    /** Pen thickness per type: 0-4 bold types, 5-9 plain colour types. */
    public static float[] e = {2f, 3f, 4f, 5f, 6f, 2f, 3f, 4f, 5f, 6f};
    /** Pen thickness offset. */
    public static float f;
    /** FileProvider authority for the camera output. */
    public static String i;
    /** Working folder of the SDK (seals live under it). */
    public static String k = SignConfig.WORK_DIR;
    /** Path of the character style file. */
    public static String u;
    /** Draw with the pen only. */
    public static boolean v;
    public static int w;
    /** Sign rotation disabled. */
    public static boolean x;
    /** Text rotation disabled. */
    public static boolean y;
    /** Timestamp disabled. */
    public static boolean z;
    /** Default show ratio of a sign object. */
    public static float A;
    /** Default place and size of a text object. */
    public static TextDefaultShowInfo B;
    /** Default pen size when adding a signature. */
    public static int C;
    public static SignObjectPositionCallback D;
    /** Timestamp formats. */
    public static final List<String> F = new ArrayList<>();
}
