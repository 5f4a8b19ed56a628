// Stand-in for the VPN SDK's logout reasons.
package com.garsadex.sdk.base;

public enum SFLogoutType {
    LOGOUT_TYPE_USER, LOGOUT_TYPE_KICKED
}
