package com.nj.wellsign.young.verticalScreen.hq.manager.util;

import android.content.Context;

import com.nj.wellsign.young.verticalScreen.hq.manager.App;

/**
 * Looks resources up by name, so a host app may replace the SDK's ones.
 */
public class AppResource {
    /** Resource type names. */
    public static final class R2 {
        public static final String id = "id";
    }

    /** The id of the named resource in the host app, or the SDK's own id when there is none. */
    public static int getId(String type, String name, int defaultId) {
        Context context = App.instance().getApplicationContext();
        if (context == null) return defaultId;
        int id = context.getResources().getIdentifier(name, type, context.getPackageName());
        return id != 0 ? id : defaultId;
    }
}
