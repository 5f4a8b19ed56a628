// The capture widget's result callback: a confirmed picture, or a confirmed recording with its first frame.
package com.selnedex.common.business.camera.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    /** A picture was taken and confirmed. */
    void captureSuccess(Bitmap bitmap);

    /** A video was recorded and confirmed: its file and its first frame. */
    void recordSuccess(String url, Bitmap firstFrame);
}
