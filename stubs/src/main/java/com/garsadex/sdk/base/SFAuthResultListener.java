// Stand-in for the VPN SDK's authentication listener.
package com.garsadex.sdk.base;

public interface SFAuthResultListener {
    void onAuthFailed(SFBaseMessage message);

    void onAuthProgress(SFAuthType type, SFBaseMessage message);

    void onAuthSuccess(SFBaseMessage message);
}
