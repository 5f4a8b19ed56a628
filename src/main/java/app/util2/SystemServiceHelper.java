/*
 * Wraps Context.getSystemService lookups, casting the results to InputMethodManager and
 * WindowManager so callers need neither the cast nor the service-name constant.
 */
package app.util2;

import android.content.Context;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * 系统服务获取工具类
 */

public class SystemServiceHelper {
    /**
     * 获取输入法管理器
     */
    public static InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 获取窗口管理器
     */
    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

}
