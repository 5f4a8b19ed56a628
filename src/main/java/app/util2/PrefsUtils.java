/*
 * Reads and writes values in one private SharedPreferences file, cached in a static field by the
 * first call that has a non-null context. After that the context argument is ignored, so changing
 * prefsName later has no effect. Every accessor catches exceptions and logs them, and the read
 * methods then return the supplied default.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {
    public static String prefsName = "sharedpreferences";
    public static SharedPreferences prefs;

    /**
     * Returns null when nothing is cached and context is null. The accessors then hit a
     * NullPointerException, which they catch and log.
     */
    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            if (context == null) {
                return null;
            } else {
                prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            }
        }

        return prefs;
    }

    public static void putString(Context context, String key, String value) {
        try {
            // commit writes synchronously on the calling thread, and its boolean result is
            // discarded.
            getPrefs(context).edit().putString(key, value).commit();
        } catch (Exception e) {
            LogHelper.logVerbose("mouee","保存偏好设置时出错！", e);
        }
    }

    public static String getString(Context context, String key, String defValue) {
        try {
            return getPrefs(context).getString(key, defValue);
        } catch (Exception e) {
            LogHelper.logVerbose("mouee","获取偏好设置时出错！", e);
            return defValue;
        }
    }

    /**
     * A null Boolean fails when unboxed and is caught like any other error.
     */
    public static void putBoolean(Context context, String key, Boolean value) {
        try {
            getPrefs(context).edit().putBoolean(key, value).commit();
        } catch (Exception e) {
            LogHelper.logVerbose("mouee","保存偏好设置时出错！", e);
        }
    }

    public static void putLong(Context context, String key, long value) {
        try {
            getPrefs(context).edit().putLong(key, value).commit();
        } catch (Exception e) {
            LogHelper.logVerbose("mouee","保存偏好设置时出错！", e);
        }
    }

    public static long getLong(Context context, String key, long defValue) {
        try {
            return getPrefs(context).getLong(key, defValue);
        } catch (Exception e) {
            LogHelper.logVerbose("mouee","获取偏好设置时出错！", e);
            return defValue;
        }
    }
}
