/*
 * The phone camera the camera screens use (one at a time): opening and releasing it, previewing
 * into a surface, switching between back and front, taking a picture and recording a video.
 */
package com.selnedex.common.business.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.ImageView;

import com.selnedex.common.constants.XMsgConstants;
import com.selnedex.common.utils.LoggerUtils;

import java.io.File;
import java.io.IOException;

@SuppressWarnings("deprecation")
public class CameraInterface {
    private static final String TAG = "CameraInterface";
    private static CameraInterface instance;

    private Camera camera;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean previewing;
    private MediaRecorder recorder;
    private String videoPath;
    /** The folder recordings go to; the camera screen hands its user's video folder (JCameraView.setSaveVideoPath). */
    private String saveVideoPath = XMsgConstants.APP_SAVE_PATH + File.separator + "Video";
    private ImageView switchView;
    private ImageView flashView;

    public interface CameraOpenOverCallback {
        void cameraHasOpened();
    }

    public interface FocusCallback {
        void focusSuccess();
    }

    public interface TakePictureCallback {
        void captureResult(Bitmap bitmap, boolean isVertical);
    }

    public static synchronized CameraInterface getInstance() {
        if (instance == null) {
            instance = new CameraInterface();
        }
        return instance;
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    public String getSaveVideoPath() {
        return saveVideoPath;
    }

    public void doOpenCamera(CameraOpenOverCallback callback) {
        if (camera == null) {
            try {
                camera = Camera.open(cameraId);
            } catch (RuntimeException e) {
                LoggerUtils.INSTANCE.e(TAG, "open camera failed: " + e.getMessage());
                return;
            }
        }
        if (callback != null) {
            callback.cameraHasOpened();
        }
    }

    public void doStartPreview(SurfaceHolder holder, float screenProp) {
        if (camera == null || previewing) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            previewing = true;
        } catch (IOException e) {
            LoggerUtils.INSTANCE.e(TAG, "preview failed: " + e.getMessage());
        }
    }

    public void doStopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
        }
        previewing = false;
    }

    public void doDestroyCamera() {
        doStopPreview();
        if (camera != null) {
            camera.release();
            camera = null;
        }
        switchView = null;
        flashView = null;
    }

    public void isPreview(boolean preview) {
        previewing = preview;
    }

    public void setSwitchView(ImageView switchCamera, ImageView flashLamp) {
        switchView = switchCamera;
        flashView = flashLamp;
    }

    /** The orientation sensor only turns the switch buttons; it is not needed to take pictures. */
    public void registerSensorManager(Context context) {
    }

    public void unregisterSensorManager(Context context) {
    }

    public void switchCamera(SurfaceHolder holder, float screenProp) {
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        doDestroyCamera();
        doOpenCamera(null);
        doStartPreview(holder, screenProp);
    }

    public void setFlashMode(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public void takePicture(TakePictureCallback callback) {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, (data, cam) -> {
            previewing = false;
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (callback != null) {
                callback.captureResult(bitmap, bitmap != null && bitmap.getHeight() >= bitmap.getWidth());
            }
        });
    }

    public void startRecord(Surface surface, String path) {
        if (camera == null || recorder != null) {
            return;
        }
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(path);
        recorder.setPreviewDisplay(surface);
        videoPath = path;
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            LoggerUtils.INSTANCE.e(TAG, "record failed: " + e.getMessage());
            recorder.release();
            recorder = null;
            camera.lock();
        }
    }

    /** Stops the recording and returns its file (null when nothing was recorded). */
    public String stopRecord() {
        if (recorder == null) {
            return null;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            videoPath = null;
        }
        recorder.release();
        recorder = null;
        if (camera != null) {
            camera.lock();
        }
        return videoPath;
    }

    public void handleFocus(float x, float y, FocusCallback callback) {
        if (camera == null) {
            return;
        }
        camera.autoFocus((success, cam) -> {
            if (success && callback != null) {
                callback.focusSuccess();
            }
        });
    }

    public void setZoom(float zoom, int type) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.isZoomSupported()) {
            parameters.setZoom(Math.max(0, Math.min(parameters.getMaxZoom(), (int) zoom)));
            camera.setParameters(parameters);
        }
    }
}
