// Stand-in for the VPN SDK's operating modes.
package com.garsadex.sdk.base;

public enum SFSDKMode {
    MODE_VPN, MODE_SUPPORT_MUTIPLE
}
