/*
 * Offers external USB camera detection, switching, request, release and lifecycle calls, but each
 * body does nothing and both camera checks return false, so callers always proceed as if no
 * external camera is attached.
 */
package com.jalrovik.uisdk.uvc;

import android.app.Activity;

public class UVCCameraPresenter {
    private static final String TAG = "UVCCameraPresenter";
    private Activity mContext;

    public UVCCameraPresenter(Activity context){}

    /**
     * 判断是否有外接摄像头
     */
    public boolean hasUvcCamera() {
        return false;
    }

    public boolean isUvcCamera() {
        return false;
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {}

    public void onDialogResult(boolean canceled) {}

    public synchronized void releaseCamera(){}

    public void requestCamera(){}

    public void onStart() {

    }

    private synchronized void releaseUsbMonitor() {}

    public void onDestroy(){}

    public void onStop() {}

}
