/*
 * Callback reporting the two outcomes of a VPN status check: failure or success.
 */
package com.os.soft.lztapp.util;

public interface CheckVpnStatusCallback {
    void onFailed();
    void onSuccess();
}
