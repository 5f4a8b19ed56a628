package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.blankj.utilcode.util.ActivityUtils;
import com.os.soft.lztapp.core.app.BaseApplication;

import java.io.Serializable;
import java.util.Map;

/**
 * 打开页面：参数表里的每一项成为 Intent 的同名 extra
 */
public final class ActivityNavigator {

    private ActivityNavigator() {
    }

    public static void startActivity(Class<? extends Activity> target, Map<String, ?> params) {
        Activity top = ActivityUtils.getTopActivity();
        Context context = top != null ? top : BaseApplication.app;
        Intent intent = new Intent(context, target);
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (params != null) {
            Bundle extras = new Bundle();
            for (Map.Entry<String, ?> e : params.entrySet()) {
                put(extras, e.getKey(), e.getValue());
            }
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    private static void put(Bundle b, String key, Object v) {
        if (v == null) {
            b.putString(key, null);
        } else if (v instanceof String) {
            b.putString(key, (String) v);
        } else if (v instanceof Integer) {
            b.putInt(key, (Integer) v);
        } else if (v instanceof Long) {
            b.putLong(key, (Long) v);
        } else if (v instanceof Boolean) {
            b.putBoolean(key, (Boolean) v);
        } else if (v instanceof Double) {
            b.putDouble(key, (Double) v);
        } else if (v instanceof Float) {
            b.putFloat(key, (Float) v);
        } else if (v instanceof Parcelable) {
            b.putParcelable(key, (Parcelable) v);
        } else if (v instanceof Serializable) {
            b.putSerializable(key, (Serializable) v);
        } else {
            b.putString(key, v.toString());
        }
    }
}
