/*
 * Reads and writes boolean flags in the app's default SharedPreferences.
 */
package com.nj.wellsign.young.wellsignsdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefUtils {
    public static boolean getBooleanPref(Context context, String key, boolean defaultValue){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(key, defaultValue);
    }

    public static void putBooleanPref(Context context, String key, boolean value){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        // commit writes to disk synchronously on the calling thread, and its success result is not
        // used.
        editor.commit();
    }
}
