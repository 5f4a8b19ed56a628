/*
 * Notified when the VPN session ends; no details are passed.
 */
package com.os.soft.lztapp.util;

public interface VpnLogoutListener {
    void onLogout();
}
