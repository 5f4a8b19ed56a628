package com.common.mellera.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the pages share (DataSharePlugin), kept as text in one preferences file.
 */
public class SharedPreferenceUtil {

    public static final String FILE_NAME = "mellera_share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putValue(Context context, String key, Object value) {
        sp(context).edit().putString(key, value == null ? null : String.valueOf(value)).apply();
    }

    public static String getValue(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }
}
