package com.os.soft.lztapp.core.ws;

/**
 * Told when the device has a working network again.
 */
public interface NetWorkActiveCallback {
    void onActive();
}
