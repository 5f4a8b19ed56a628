/*
 * Records that the user agreed to and was shown the map privacy terms (the login does both for
 * the user), so the map and location screens know they may start.
 */
package com.selnedex.common.utils;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

public final class PrivacyHelper {
    private PrivacyHelper() {
    }

    public static void setPrivacyAgreed(Context context, boolean contains, boolean agreed) {
        SPUtils.getInstance().put("map_privacy_contains", contains);
        SPUtils.getInstance().put("map_privacy_agreed", agreed);
    }

    public static void setPrivacyShown(Context context, boolean shown) {
        SPUtils.getInstance().put("map_privacy_shown", shown);
    }
}
