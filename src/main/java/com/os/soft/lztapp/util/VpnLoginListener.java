/*
 * Receives a login's outcome: success, coded failure, or an SMS step.
 */
package com.os.soft.lztapp.util;

public interface VpnLoginListener {
     void onLoginSuccess();

     /**
      * @param message 描述信息
      */
    void onLoginFailed(int code, String message);

    void onSecondAuth(String phoneNum);
}
