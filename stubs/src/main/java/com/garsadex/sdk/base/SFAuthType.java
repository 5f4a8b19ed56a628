// Stand-in for the VPN SDK's authentication step types.
package com.garsadex.sdk.base;

public enum SFAuthType {
    AUTH_TYPE_PASSWORD, AUTH_TYPE_SMS, AUTH_TYPE_TICKET
}
