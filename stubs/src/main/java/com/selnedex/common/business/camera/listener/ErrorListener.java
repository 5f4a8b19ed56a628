// Stand-in for the capture widget's error callback (JCameraView's listener package), written from the camera screens' calls.
package com.selnedex.common.business.camera.listener;

public interface ErrorListener {
    /** The camera could not be opened. */
    void onError();

    /** A recording was asked for without the microphone permission. */
    void AudioPermissionError();
}
