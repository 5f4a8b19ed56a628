// Host framework stand-in: the host's settings store (message push, hard decoding, time-difference switch, custom info) in one SharedPreferences file.
package hik.common.hi.core.function.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public class CoreSharePreference {
    private static final CoreSharePreference INSTANCE = new CoreSharePreference();

    public static CoreSharePreference getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("hi_core_config", Context.MODE_PRIVATE);
    }

    public boolean getMessagePushStatus() {
        return prefs().getBoolean("message_push", true);
    }

    public void saveMessagePushStatus(boolean on) {
        prefs().edit().putBoolean("message_push", on).apply();
    }

    public boolean getHardDecodeStatus() {
        return prefs().getBoolean("hard_decode", false);
    }

    public void saveHardDecodeStatus(boolean on) {
        prefs().edit().putBoolean("hard_decode", on).apply();
    }

    public boolean getTimeDiffSwitch() {
        return prefs().getBoolean("time_diff", false);
    }

    public void saveTimeDiffSwitch(boolean on) {
        prefs().edit().putBoolean("time_diff", on).apply();
    }

    public String getCustomInfo(String key) {
        return prefs().getString("custom" + key, null);
    }

    public void setCustomInfo(String key, String value) {
        prefs().edit().putString("custom" + key, value).apply();
    }
}
