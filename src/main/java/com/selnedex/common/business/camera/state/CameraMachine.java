/*
 * The camera screen's state machine: every action goes to the current state, which may move the
 * machine to the next one (preview -> picture or video shown -> preview).
 */
package com.selnedex.common.business.camera.state;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.selnedex.common.business.camera.CameraInterface;
import com.selnedex.common.business.camera.view.CameraView;
import com.selnedex.common.device.Factory;

public class CameraMachine implements State {
    private final Context context;
    private final CameraView view;
    private final State previewState;
    private final State borrowPictureState;
    private final State borrowVideoState;
    private State state;

    public CameraMachine(Context context, CameraView view) {
        this.context = context;
        this.view = view;
        previewState = Factory.getPreviewState(context, this, view);
        borrowPictureState = new BorrowPictureState(this);
        borrowVideoState = Factory.getBorrowDeviceVideo(context, this, view);
        state = previewState;
    }

    public Context getContext() {
        return context;
    }

    public CameraView getView() {
        return view;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public State getPreviewState() {
        return previewState;
    }

    public State getBorrowPictureState() {
        return borrowPictureState;
    }

    public State getBorrowVideoState() {
        return borrowVideoState;
    }

    @Override
    public void start(SurfaceHolder holder, float screenProp) {
        state.start(holder, screenProp);
    }

    @Override
    public void stop() {
        state.stop();
    }

    @Override
    public void foucs(float x, float y, CameraInterface.FocusCallback callback) {
        state.foucs(x, y, callback);
    }

    @Override
    public void swtich(SurfaceHolder holder, float screenProp) {
        state.swtich(holder, screenProp);
    }

    @Override
    public void restart() {
        state.restart();
    }

    @Override
    public void capture() {
        state.capture();
    }

    @Override
    public void record(Surface surface, float screenProp) {
        state.record(surface, screenProp);
    }

    @Override
    public void stopRecord(boolean isShort, long time) {
        state.stopRecord(isShort, time);
    }

    @Override
    public void cancle(SurfaceHolder holder, float screenProp) {
        state.cancle(holder, screenProp);
    }

    @Override
    public void confirm() {
        state.confirm();
    }

    @Override
    public void zoom(float zoom, int type) {
        state.zoom(zoom, type);
    }

    @Override
    public void flash(String mode) {
        state.flash(mode);
    }
}
