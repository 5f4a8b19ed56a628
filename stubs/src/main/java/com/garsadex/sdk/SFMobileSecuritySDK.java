// Stand-in for the VPN SDK's entry: keeps the context and the options the app sets.
package com.garsadex.sdk;

import android.content.Context;

import com.garsadex.sdk.base.SFSDKMode;
import com.garsadex.sdk.base.SFSDKOptions;

import java.util.EnumMap;
import java.util.Map;

public class SFMobileSecuritySDK {
    private static final SFMobileSecuritySDK INSTANCE = new SFMobileSecuritySDK();
    Context context;
    private final Map<SFSDKOptions, String> options = new EnumMap<>(SFSDKOptions.class);

    public static SFMobileSecuritySDK getInstance() {
        return INSTANCE;
    }

    public boolean initSDK(Context context, SFSDKMode mode, int flags, Object extra) {
        this.context = context.getApplicationContext();
        return true;
    }

    public void setSDKOptions(SFSDKOptions key, String value) {
        options.put(key, value);
    }

    public String getSDKOption(SFSDKOptions key) {
        return options.get(key);
    }
}
