// Stand-in for the VPN SDK's tunnelled-request listener.
package com.garsadex.sdk.base;

public interface SFCommonHttpsRequestListener {
    void onRequestResult(SFBaseMessage result);
}
