// Stand-in for the capture widget's result callback (JCameraView's listener package), written from the camera screens' calls.
package com.selnedex.common.business.camera.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    /** A picture was taken and confirmed. */
    void captureSuccess(Bitmap bitmap);

    /** A video was recorded and confirmed: its file and its first frame. */
    void recordSuccess(String url, Bitmap firstFrame);
}
