package com.mellera.pluginbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values shared by the app's processes (the token, counters): one preferences file re-read on
 * each access.
 */
public class SharedPrefStore {

    public static final String FILE_NAME = "mellera_multi_process";

    private final SharedPreferences sp;

    private final Context context;

    @SuppressWarnings("deprecation")
    public SharedPrefStore(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    private SharedPreferences prefs() {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }
}
