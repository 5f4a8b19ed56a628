// Stand-in for the VPN SDK's log (com.garsadex.sdk.utils.SFLogN): info lines go to logcat.
package com.garsadex.sdk.utils;

import android.util.Log;

public final class SFLogN {
    private SFLogN() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
