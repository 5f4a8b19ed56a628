package com.common.hatom.jsbridge;

/**
 * Native handler registered under a name on MelleraWebView; the page calls it by that name.
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
