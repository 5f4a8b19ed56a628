// Device stand-in for the native streaming client's broadcast callback.
package com.hikvision.hpsclient;

public interface HPSBroadcastDataCallBack {
    void onHPSBroadcastException(int sessionId, int dataType, int errorCode, String address);

    void onHPSBroadcastData(int sessionId, int channelId, byte[] data, int size);
}
