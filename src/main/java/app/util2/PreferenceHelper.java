/*
 * Wraps one app-wide SharedPreferences file behind a singleton and stores or reads each value
 * according to the runtime type of the value or the default. init must run before getInstance,
 * which otherwise logs and returns null. String, Integer, Boolean, Float and Long map to the
 * matching preference type, and any other object is kept as a Gson JSON string under the same key.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class PreferenceHelper {
    public static PreferenceHelper instance;
    /**
     * Set only by the first successful init. Later init calls with another context keep the same
     * file.
     */
    public static SharedPreferences preferences;

    public static synchronized void init(Context context) {
        if (context == null) {
            LogHelper.logVerbose(PreferenceHelper.class.getSimpleName(), "上下文不能为空");
            return;
        }
        if (preferences == null) {
            preferences = context.getSharedPreferences("_local_shared_name", Context.MODE_PRIVATE);
        }
    }

    public static synchronized PreferenceHelper getInstance() {
        if (preferences == null) {
            LogHelper.logVerbose(PreferenceHelper.class.getSimpleName(), "本地存储尚未初始化，不能获取实例！");
            return null;
        }
        synchronized (preferences) {
            if (instance == null) {
                instance = new PreferenceHelper();
            }
        }
        return instance;
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        // commit writes synchronously on the calling thread, unlike put, which uses apply.
        editor.commit();
    }

    public <T> T get(String key, T defValue) {
        T t = defValue;
        // The type comes from defValue, so a null default throws NullPointerException here,
        // outside the try, and reaches the caller.
        String simpleName = defValue.getClass().getSimpleName();
        try {
            switch (simpleName) {
                case "String":
                    t = (T) preferences.getString(key, (String) defValue);
                    break;
                case "Integer":
                    t = (T) (Integer) preferences.getInt(key, (Integer) defValue);
                    break;
                case "Boolean":
                    t = (T) (Boolean) preferences.getBoolean(key, (Boolean) defValue);
                    break;
                case "Float":
                    t = (T) (Float) preferences.getFloat(key, (Float) defValue);
                    break;
                case "Long":
                    t = (T) (Long) preferences.getLong(key, (Long) defValue);
                    break;
                default:
                    Gson gson = new Gson();
                    // A missing key or empty string returns defValue itself. Otherwise Gson parses
                    // into defValue's runtime class.
                    String json = preferences.getString(key, "");
                    if (!json.equals("") && json.length() > 0) {
                        t = (T) gson.fromJson(json, defValue.getClass());
                    }
                    break;
            }
        } catch (Exception e) {
            // Any failure, such as a key stored under a different type raising ClassCastException,
            // yields null rather than the default.
            t = null;
            e.printStackTrace();
        }
        return t;
    }

    public boolean put(String key, Object value) {
        boolean b = false;
        SharedPreferences.Editor editor = preferences.edit();
        // A null value throws NullPointerException here, before the try.
        String simpleName = value.getClass().getSimpleName();
        try {
            switch (simpleName) {
                case "String":
                    editor.putString(key, (String) value);
                    break;
                case "Integer":
                    editor.putInt(key, (Integer) value);
                    break;
                case "Boolean":
                    editor.putBoolean(key, (Boolean) value);
                    break;
                case "Float":
                    editor.putFloat(key, (Float) value);
                    break;
                case "Long":
                    editor.putLong(key, (Long) value);
                    break;
                default:
                    Gson gson = new Gson();
                    String json = gson.toJson(value);
                    editor.putString(key, json);
                    break;
            }
            // True only when the value was staged without an exception.
            b = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // apply is reached even after a failure and queues the write asynchronously, so the
        // returned flag reflects staging, not the disk write.
        editor.apply();
        return b;
    }
}
