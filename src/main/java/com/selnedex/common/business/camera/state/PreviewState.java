/*
 * The camera previewing: capture shows the picture taken, a finished recording plays back, and
 * each moves the machine to the state that shows it.
 */
package com.selnedex.common.business.camera.state;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.selnedex.common.business.camera.CameraInterface;

import java.io.File;

public class PreviewState implements State {
    /** Types the camera view's confirmState/resetState take. */
    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_SHORT = 3;

    private final CameraMachine machine;

    public PreviewState(CameraMachine machine) {
        this.machine = machine;
    }

    @Override
    public void start(SurfaceHolder holder, float screenProp) {
        CameraInterface.getInstance().doStartPreview(holder, screenProp);
    }

    @Override
    public void stop() {
        CameraInterface.getInstance().doStopPreview();
    }

    @Override
    public void foucs(float x, float y, CameraInterface.FocusCallback callback) {
        if (machine.getView().handlerFoucs(x, y)) {
            CameraInterface.getInstance().handleFocus(x, y, callback);
        }
    }

    @Override
    public void swtich(SurfaceHolder holder, float screenProp) {
        CameraInterface.getInstance().switchCamera(holder, screenProp);
    }

    @Override
    public void restart() {
    }

    @Override
    public void capture() {
        CameraInterface.getInstance().takePicture((bitmap, isVertical) -> {
            machine.getView().showPicture(bitmap, isVertical);
            machine.setState(machine.getBorrowPictureState());
        });
    }

    @Override
    public void record(Surface surface, float screenProp) {
        String dir = CameraInterface.getInstance().getSaveVideoPath();
        new File(dir).mkdirs();
        CameraInterface.getInstance().startRecord(surface, dir + File.separator + "video_" + System.currentTimeMillis() + ".mp4");
    }

    @Override
    public void stopRecord(boolean isShort, long time) {
        String path = CameraInterface.getInstance().stopRecord();
        if (isShort || path == null) {
            if (path != null) {
                new File(path).delete();
            }
            machine.getView().resetState(TYPE_SHORT);
            return;
        }
        machine.getView().playVideo(null, path);
        machine.setState(machine.getBorrowVideoState());
    }

    @Override
    public void cancle(SurfaceHolder holder, float screenProp) {
    }

    @Override
    public void confirm() {
    }

    @Override
    public void zoom(float zoom, int type) {
        CameraInterface.getInstance().setZoom(zoom, type);
    }

    @Override
    public void flash(String mode) {
        CameraInterface.getInstance().setFlashMode(mode);
    }
}
