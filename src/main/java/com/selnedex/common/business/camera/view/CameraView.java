/*
 * Declares what a camera screen provides: showing a captured bitmap, playing or stopping a video,
 * setting state by int type, tips, focusing at x,y, and its SurfaceView.
 */
package com.selnedex.common.business.camera.view;

import android.graphics.Bitmap;
import android.view.SurfaceView;

public interface CameraView {

    void showPicture(Bitmap bitmap, boolean showLeft);

    void confirmState(int type);

    void playVideo(Bitmap firstFrame, String url);

    void stopVideo();

    void resetState(int type);

    void setTip(String tip);

    void startPreviewCallback();

    boolean handlerFoucs(float x, float y);

    SurfaceView getSurfaceView();
}
