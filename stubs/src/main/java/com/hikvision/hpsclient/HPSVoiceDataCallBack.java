// Device stand-in for the native streaming client's voice-talk data callback.
package com.hikvision.hpsclient;

public interface HPSVoiceDataCallBack {
    void onHPSVoiceData(int sessionId, int dataType, byte[] data, int size);

    void onHPSVoiceException(int sessionId, int flag, int errorCode);
}
