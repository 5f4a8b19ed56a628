// The capture widget's error callback: the camera could not be opened, or a recording lacks the microphone permission.
package com.selnedex.common.business.camera.listener;

public interface ErrorListener {
    /** The camera could not be opened. */
    void onError();

    /** A recording was asked for without the microphone permission. */
    void AudioPermissionError();
}
