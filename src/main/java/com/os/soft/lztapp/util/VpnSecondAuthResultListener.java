/*
 * Receives the outcome of the SMS second step: success or coded failure.
 */
package com.os.soft.lztapp.util;

public interface VpnSecondAuthResultListener {
    void onLoginSuccess();

    /**
     * @param message 描述信息
     */
    void onLoginFailed(int code, String message);
}
