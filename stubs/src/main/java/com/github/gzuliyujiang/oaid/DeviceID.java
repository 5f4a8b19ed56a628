// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid.DeviceID), written from its callers in this tree.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

/** Tells whether the device has a vendor OAID service; this machine has none. */
public final class DeviceID {

    private DeviceID() {
    }

    public static boolean supportedOAID(Context context) {
        return false;
    }
}
