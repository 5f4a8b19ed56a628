/*
 * The camera screens' capture widget: the camera's preview in a SurfaceView, a shutter (tap: picture;
 * hold: video until tapped or released), back (left) and spare (right) buttons, then cancel/confirm for
 * what was taken. Every action goes through the CameraMachine, which drives CameraInterface.
 */
package com.selnedex.common.business.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import com.selnedex.common.business.camera.listener.ClickListener;
import com.selnedex.common.business.camera.listener.ErrorListener;
import com.selnedex.common.business.camera.listener.JCameraListener;
import com.selnedex.common.business.camera.state.CameraMachine;
import com.selnedex.common.business.camera.state.PreviewState;
import com.selnedex.common.business.camera.view.CameraView;

import java.io.File;

public class JCameraView extends FrameLayout implements CameraView, SurfaceHolder.Callback {
    /** Shutter white idle, red while recording; confirm green, cancel orange, side buttons grey. */
    private static final int SHUTTER_COLOR = Color.WHITE;
    private static final int RECORDING_COLOR = 0xFFE53935;
    private static final int CONFIRM_COLOR = 0xFF43A047;
    private static final int CANCEL_COLOR = 0xFFFB8C00;
    private static final int SIDE_COLOR = 0xFF9E9E9E;
    /** A recording shorter than this is dropped. */
    private static final long SHORT_RECORD_MILLIS = 1500;

    private final SurfaceView surfaceView;
    private final VideoView videoView;
    private final ImageView photo;
    private final TextView tip;
    private final View shutter;
    private final View confirm;
    private final View cancel;
    private final View left;
    private final View right;
    private final CameraMachine machine;

    private ErrorListener errorListener;
    private JCameraListener cameraListener;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;

    private boolean surfaceReady;
    private long recordingSince = -1;
    private Bitmap picture;
    private String videoUrl;
    private Bitmap firstFrame;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView = new VideoView(context);
        videoView.setVisibility(GONE);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        photo = new ImageView(context);
        photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photo.setBackgroundColor(Color.BLACK);
        photo.setVisibility(GONE);
        addView(photo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tip = new TextView(context);
        tip.setTextColor(Color.WHITE);
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        int unit = (int) (56 * getResources().getDisplayMetrics().density);
        shutter = button("shutter", SHUTTER_COLOR, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, unit + unit / 2, unit / 2);
        left = button("back", SIDE_COLOR, Gravity.BOTTOM | Gravity.START, unit, unit);
        right = button("right", SIDE_COLOR, Gravity.BOTTOM | Gravity.END, unit, unit);
        cancel = button("cancel", CANCEL_COLOR, Gravity.BOTTOM | Gravity.START, unit, unit * 2);
        confirm = button("confirm", CONFIRM_COLOR, Gravity.BOTTOM | Gravity.END, unit, unit * 2);
        machine = new CameraMachine(context, this);

        shutter.setOnClickListener(v -> {
            if (recordingSince >= 0) {
                stopRecording();
            } else {
                machine.capture();
            }
        });
        shutter.setOnLongClickListener(v -> startRecording());
        shutter.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && recordingSince >= 0) {
                stopRecording();
                return true;
            }
            return false;
        });
        left.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            }
        });
        right.setOnClickListener(v -> {
            if (rightClickListener != null) {
                rightClickListener.onClick();
            }
        });
        cancel.setOnClickListener(v -> machine.cancle(surfaceView.getHolder(), screenProp()));
        confirm.setOnClickListener(v -> machine.confirm());
        showControls(false);
    }

    private View button(String description, int color, int gravity, int size, int margin) {
        View view = new View(getContext());
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(color);
        view.setBackground(shape);
        view.setContentDescription(description);
        LayoutParams params = new LayoutParams(size, size, gravity);
        params.bottomMargin = size / 2;
        params.leftMargin = margin;
        params.rightMargin = margin;
        addView(view, params);
        return view;
    }

    /** The folder the machine's preview state records into. */
    public void setSaveVideoPath(String path) {
        CameraInterface.getInstance().setSaveVideoPath(path);
    }

    /** Accepted; the shutter offers both picture (tap) and video (hold). */
    public void setFeatures(int features) {
    }

    /** Accepted; CameraInterface records at the recorder's own bit rate. */
    public void setMediaQuality(int quality) {
    }

    public void setErrorLisenter(ErrorListener listener) {
        errorListener = listener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        cameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        leftClickListener = listener;
    }

    public void setRightClickListener(ClickListener listener) {
        rightClickListener = listener;
    }

    /** Height over width of the view (the screen's before layout). */
    private float screenProp() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        return (float) height / Math.max(1, width);
    }

    private void error() {
        if (errorListener != null) {
            errorListener.onError();
        }
    }

    /** Opens the camera; without the camera permission, or when it will not open, the error listener hears it. */
    public void onResume() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            error();
            return;
        }
        boolean[] opened = {false};
        CameraInterface.getInstance().doOpenCamera(() -> {
            opened[0] = true;
            if (surfaceReady) {
                machine.start(surfaceView.getHolder(), screenProp());
            }
        });
        if (!opened[0]) {
            error();
        }
    }

    /** Closes the camera; a recording still running is dropped. */
    public void onPause() {
        if (recordingSince >= 0) {
            recordingSince = -1;
            machine.stopRecord(true, 0);
        }
        stopVideo();
        CameraInterface.getInstance().doDestroyCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        machine.start(holder, screenProp());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        CameraInterface.getInstance().doStopPreview();
    }

    private boolean startRecording() {
        if (picture != null || videoUrl != null) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (errorListener != null) {
                errorListener.AudioPermissionError();
            }
            return true;
        }
        recordingSince = System.currentTimeMillis();
        ((GradientDrawable) shutter.getBackground()).setColor(RECORDING_COLOR);
        machine.record(surfaceView.getHolder().getSurface(), screenProp());
        return true;
    }

    private void stopRecording() {
        long time = System.currentTimeMillis() - recordingSince;
        recordingSince = -1;
        ((GradientDrawable) shutter.getBackground()).setColor(SHUTTER_COLOR);
        machine.stopRecord(time < SHORT_RECORD_MILLIS, time);
    }

    /** Shutter and side buttons while previewing; cancel and confirm while something taken is shown. */
    private void showControls(boolean taken) {
        shutter.setVisibility(taken ? GONE : VISIBLE);
        left.setVisibility(taken ? GONE : VISIBLE);
        right.setVisibility(taken ? GONE : VISIBLE);
        cancel.setVisibility(taken ? VISIBLE : GONE);
        confirm.setVisibility(taken ? VISIBLE : GONE);
    }

    @Override
    public void showPicture(Bitmap bitmap, boolean showLeft) {
        if (bitmap == null) {
            machine.cancle(surfaceView.getHolder(), screenProp());
            return;
        }
        picture = bitmap;
        photo.setImageBitmap(bitmap);
        photo.setVisibility(VISIBLE);
        showControls(true);
    }

    @Override
    public void confirmState(int type) {
        if (type == PreviewState.TYPE_PICTURE && picture != null) {
            Bitmap taken = picture;
            resetState(0);
            if (cameraListener != null) {
                cameraListener.captureSuccess(taken);
            }
        } else if (type == PreviewState.TYPE_VIDEO && videoUrl != null) {
            String url = videoUrl;
            Bitmap frame = firstFrame;
            stopVideo();
            videoUrl = null;
            firstFrame = null;
            resetState(0);
            if (cameraListener != null) {
                cameraListener.recordSuccess(url, frame);
            }
        }
    }

    @Override
    public void playVideo(Bitmap firstFrame, String url) {
        if (firstFrame == null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(url);
                firstFrame = retriever.getFrameAtTime();
            } catch (RuntimeException e) {
                firstFrame = null;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        this.firstFrame = firstFrame;
        videoUrl = url;
        videoView.setVisibility(VISIBLE);
        videoView.setVideoPath(url);
        videoView.setOnPreparedListener(player -> player.setLooping(true));
        videoView.start();
        showControls(true);
    }

    @Override
    public void stopVideo() {
        videoView.stopPlayback();
        videoView.setVisibility(GONE);
    }

    /** Back to the preview: a picture is dropped, a video's file deleted, a too-short recording told. */
    @Override
    public void resetState(int type) {
        if (type == PreviewState.TYPE_VIDEO && videoUrl != null) {
            new File(videoUrl).delete();
        }
        if (type == PreviewState.TYPE_SHORT) {
            setTip("录制时间过短");
        }
        if (type == PreviewState.TYPE_VIDEO || type == PreviewState.TYPE_PICTURE) {
            videoUrl = null;
            firstFrame = null;
        }
        picture = null;
        photo.setImageBitmap(null);
        photo.setVisibility(GONE);
        showControls(false);
    }

    @Override
    public void setTip(String text) {
        tip.setText(text);
    }

    @Override
    public void startPreviewCallback() {
        machine.start(surfaceView.getHolder(), screenProp());
    }

    /** Focusing is asked only on the preview, above the controls. */
    @Override
    public boolean handlerFoucs(float x, float y) {
        return picture == null && videoUrl == null && y < shutter.getTop();
    }

    @Override
    public SurfaceView getSurfaceView() {
        return surfaceView;
    }
}
