// Device stand-in for the camera screens' capture widget (JCameraView): no camera on this machine, so the lens gives a solid placeholder frame; written from the screens' calls.
package com.selnedex.common.business.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.selnedex.common.business.camera.listener.ClickListener;
import com.selnedex.common.business.camera.listener.ErrorListener;
import com.selnedex.common.business.camera.listener.JCameraListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A full-screen viewfinder with a shutter at the bottom (tap: picture; hold: video while held),
 * a back button on its left and a spare one on its right. A picture or video taken is shown with
 * cancel and confirm; confirm hands it to the {@link JCameraListener}.
 */
public class JCameraView extends FrameLayout {
    /** The lens's frame (slate); shutter white idle, red while recording; confirm green, cancel orange. */
    private static final int FRAME_COLOR = 0xFF455A64;
    private static final int SHUTTER_COLOR = Color.WHITE;
    private static final int RECORDING_COLOR = 0xFFE53935;
    private static final int CONFIRM_COLOR = 0xFF43A047;
    private static final int CANCEL_COLOR = 0xFFFB8C00;
    private static final int SIDE_COLOR = 0xFF9E9E9E;
    /** A recording keeps one frame per this many milliseconds. */
    private static final long FRAME_MILLIS = 100;

    private final ImageView screen;
    private final View shutter;
    private final View confirm;
    private final View cancel;
    private final View left;
    private final View right;

    private String saveVideoPath;
    private ErrorListener errorListener;
    private JCameraListener cameraListener;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;

    private boolean previewing;
    private long recordingSince = -1;
    private Bitmap picture;
    private String videoPath;
    private Bitmap firstFrame;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        screen = new ImageView(context);
        screen.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int unit = (int) (56 * getResources().getDisplayMetrics().density);
        shutter = button("shutter", SHUTTER_COLOR, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, unit + unit / 2, unit / 2);
        left = button("back", SIDE_COLOR, Gravity.BOTTOM | Gravity.START, unit, unit);
        right = button("right", SIDE_COLOR, Gravity.BOTTOM | Gravity.END, unit, unit);
        cancel = button("cancel", CANCEL_COLOR, Gravity.BOTTOM | Gravity.START, unit, unit * 2);
        confirm = button("confirm", CONFIRM_COLOR, Gravity.BOTTOM | Gravity.END, unit, unit * 2);

        shutter.setOnClickListener(v -> {
            if (recordingSince >= 0) {
                stopRecording();
            } else {
                takePicture();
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
        cancel.setOnClickListener(v -> discard());
        confirm.setOnClickListener(v -> {
            if (cameraListener == null) {
                return;
            }
            if (picture != null) {
                cameraListener.captureSuccess(picture);
            } else if (videoPath != null) {
                cameraListener.recordSuccess(videoPath, firstFrame);
            }
        });
        showPreview();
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

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    /** Which of picture/video the shutter offers: this stand-in offers both whatever is set. */
    public void setFeatures(int features) {
    }

    /** The video bit rate: the stand-in's recording is not encoded, so there is nothing to set. */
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

    /** Opens the lens: without the camera permission it cannot, and the error listener hears it. */
    public void onResume() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            previewing = false;
            if (errorListener != null) {
                errorListener.onError();
            }
            return;
        }
        previewing = true;
    }

    /** Closes the lens; a recording still running is dropped. */
    public void onPause() {
        if (recordingSince >= 0) {
            recordingSince = -1;
            discard();
        }
        previewing = false;
    }

    /** What the lens sees now: the placeholder frame at the view's size. */
    private Bitmap frame() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(FRAME_COLOR);
        return bitmap;
    }

    private void takePicture() {
        if (!previewing || picture != null || videoPath != null) {
            return;
        }
        picture = frame();
        showTaken(picture);
    }

    private boolean startRecording() {
        if (!previewing || picture != null || videoPath != null) {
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
        return true;
    }

    /** Writes the recording (one JPEG frame per 100 ms held) into the save folder and shows it. */
    private void stopRecording() {
        long frames = Math.max(1, (System.currentTimeMillis() - recordingSince) / FRAME_MILLIS);
        recordingSince = -1;
        ((GradientDrawable) shutter.getBackground()).setColor(SHUTTER_COLOR);
        File folder = new File(saveVideoPath != null ? saveVideoPath : getContext().getCacheDir().getPath());
        folder.mkdirs();
        File file = new File(folder, "video_" + System.currentTimeMillis() + ".mjpeg");
        Bitmap first = frame();
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (long i = 0; i < frames; i++) {
                first.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
        } catch (IOException e) {
            file.delete();
            if (errorListener != null) {
                errorListener.onError();
            }
            return;
        }
        videoPath = file.getPath();
        firstFrame = first;
        showTaken(first);
    }

    /** Cancel: the picture or recording is dropped and the lens shows again. */
    private void discard() {
        if (videoPath != null) {
            new File(videoPath).delete();
        }
        picture = null;
        videoPath = null;
        firstFrame = null;
        showPreview();
    }

    private void showPreview() {
        screen.setImageBitmap(null);
        screen.setBackgroundColor(FRAME_COLOR);
        shutter.setVisibility(VISIBLE);
        left.setVisibility(VISIBLE);
        right.setVisibility(VISIBLE);
        cancel.setVisibility(GONE);
        confirm.setVisibility(GONE);
    }

    private void showTaken(Bitmap taken) {
        screen.setImageBitmap(taken);
        shutter.setVisibility(GONE);
        left.setVisibility(GONE);
        right.setVisibility(GONE);
        cancel.setVisibility(VISIBLE);
        confirm.setVisibility(VISIBLE);
    }
}
