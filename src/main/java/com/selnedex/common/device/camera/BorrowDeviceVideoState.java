/*
 * On a terminal with its own camera: the video the device recorded plays; confirm hands it on,
 * cancel stops it and goes back to the device preview.
 */
package com.selnedex.common.device.camera;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.selnedex.common.business.camera.CameraInterface;
import com.selnedex.common.business.camera.state.CameraMachine;
import com.selnedex.common.business.camera.state.PreviewState;
import com.selnedex.common.business.camera.state.State;
import com.selnedex.common.business.camera.view.CameraView;

public class BorrowDeviceVideoState implements State {
    private final Context context;
    private final CameraMachine machine;
    private final CameraView view;

    public BorrowDeviceVideoState(Context context, CameraMachine machine, CameraView view) {
        this.context = context;
        this.machine = machine;
        this.view = view;
    }

    @Override
    public void start(SurfaceHolder holder, float screenProp) {
        machine.setState(machine.getPreviewState());
        machine.start(holder, screenProp);
    }

    @Override
    public void stop() {
    }

    @Override
    public void foucs(float x, float y, CameraInterface.FocusCallback callback) {
    }

    @Override
    public void swtich(SurfaceHolder holder, float screenProp) {
    }

    @Override
    public void restart() {
    }

    @Override
    public void capture() {
    }

    @Override
    public void record(Surface surface, float screenProp) {
    }

    @Override
    public void stopRecord(boolean isShort, long time) {
    }

    @Override
    public void cancle(SurfaceHolder holder, float screenProp) {
        view.stopVideo();
        view.resetState(PreviewState.TYPE_VIDEO);
        machine.setState(machine.getPreviewState());
        machine.start(holder, screenProp);
    }

    @Override
    public void confirm() {
        view.confirmState(PreviewState.TYPE_VIDEO);
        machine.setState(machine.getPreviewState());
    }

    @Override
    public void zoom(float zoom, int type) {
    }

    @Override
    public void flash(String mode) {
    }
}
