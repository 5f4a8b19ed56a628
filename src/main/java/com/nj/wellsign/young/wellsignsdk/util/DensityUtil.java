package com.nj.wellsign.young.wellsignsdk.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit conversion of the signing screens.
 */
public class DensityUtil {
    /** dp to pixels. */
    public static int dpToPx(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
