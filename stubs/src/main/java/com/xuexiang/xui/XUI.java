// Stand-in for XUI (com.xuexiang.xui.XUI), written from its callers in this tree.
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context the XUI stand-ins read resources from, and the debug switch.
 */
public final class XUI {

    private static Application sContext;
    private static boolean sDebug;

    private XUI() {
    }

    public static void init(Application context) {
        sContext = context;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("XUI.init(Application) was not called");
        }
        return sContext;
    }

    public static void debug(boolean isDebug) {
        sDebug = isDebug;
    }

    public static boolean isDebug() {
        return sDebug;
    }
}
