package com.common.hatom.jsbridge;

/**
 * Answer to one bridge call: the text handed to onCallBack goes back to the caller on the other
 * side of the bridge (the page's callback, or native code waiting for the page's reply).
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
