/*
 * One state of the camera screen (previewing, showing a taken picture, showing a recorded video):
 * what each user action does in it.
 */
package com.selnedex.common.business.camera.state;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.selnedex.common.business.camera.CameraInterface;

public interface State {
    void start(SurfaceHolder holder, float screenProp);

    void stop();

    void foucs(float x, float y, CameraInterface.FocusCallback callback);

    void swtich(SurfaceHolder holder, float screenProp);

    void restart();

    void capture();

    void record(Surface surface, float screenProp);

    void stopRecord(boolean isShort, long time);

    void cancle(SurfaceHolder holder, float screenProp);

    void confirm();

    void zoom(float zoom, int type);

    void flash(String mode);
}
