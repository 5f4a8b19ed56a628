// Stand-in for the capture widget's button callback (JCameraView's listener package), written from the camera screens' calls.
package com.selnedex.common.business.camera.listener;

public interface ClickListener {
    void onClick();
}
