// Stand-in for the VPN SDK's option keys.
package com.garsadex.sdk.base;

public enum SFSDKOptions {
    OPTIONS_KEY_AUTH_TIMEOUT
}
