/*
 * Reads and writes string, boolean and int values in the private preferences file named by
 * SETTING. The string methods send the SP_TOKEN key to MultiProcessSPUtils instead, so the token
 * lives in a different store from every other key. Writes use commit, which blocks until the data
 * is saved.
 */
package com.mellera.pluginbase.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharePrefenceUtil {

    public static final String SP_TOKEN = "SP_TOKEN";

    public static final String SETTING = "Hermes-3.0";


    public static String getValue(final Context context, final String key,
                                  final String defValue) {
        // For the token, defValue is ignored and a missing token reads as an empty string.
        if (SP_TOKEN.equals(key)) {
            return MultiProcessSPUtils.getString(context, key);
        }
        SharedPreferences preferences = context.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE);
        return preferences.getString(key, defValue);
    }

    public static void putValue(final Context context, final String key,
                                final String value) {
        if (SP_TOKEN.equals(key)) {
            MultiProcessSPUtils.putString(context, key, value);
        } else {
            SharedPreferences prefs = context.getSharedPreferences(SETTING,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            // commit writes synchronously on the calling thread, and its boolean result is not
            // checked.
            editor.commit();
        }
    }

    /**
     * The boolean and int overloads never reroute SP_TOKEN; they always use the SETTING file.
     */
    public static void putValue(final Context context, final String key,
                                final boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getValue(final Context context, final String key,
                                   final boolean defValue) {
        SharedPreferences preferences = context.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defValue);
    }


    /**
     * A key stored under another type makes getInt, like getBoolean, throw ClassCastException.
     */
    public static int getValue(final Context context, final String key,
                               final int defValue) {
        SharedPreferences preferences = context.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE);
        return preferences.getInt(key, defValue);
    }

    public static void putValue(final Context context, final String key,
                                final int value) {
        SharedPreferences prefs = context.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Checks only the SETTING file, so a token saved through MultiProcessSPUtils is not seen here.
     */
    public static boolean contain(final Context context, final String key) {
        SharedPreferences preferences = context.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE);
        return preferences.contains(key);
    }

    /**
     * Edits the SETTING file, and apply
     * saves asynchronously; note that the key comes before the context here.
     */
    public static void remove(final String key, final Context context) {
        context.getSharedPreferences(SETTING, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
