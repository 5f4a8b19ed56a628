// Device stand-in for the native streaming client's video data callback.
package com.hikvision.hpsclient;

public interface HPSDataCallback {
    void onHPSException(int sessionId, int flag, int errorCode);

    void onHPSStreamData(int sessionId, int dataType, byte[] data, int size);
}
