package com.os.soft.lztapp.core.audio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.ui.binding.DialogTouchVoiceBinding;

/**
 * 按住说话：弹出时开始录音（24000Hz 单声道 16 位 PCM），松手结束；上滑超过 100dp 再松手为取消。
 * 结果 type 0 = 发送（path 为 PCM 文件，duration 为秒），type 1 = 取消，type 2 = 太短（不足 1 秒）
 */
public class TouchVoiceDialog {
    public static final int SAMPLE_RATE = 24000;

    public interface OnSelectResultListener {
        void onSelectResult(int type, String path, int duration);
    }

    private final Activity activity;
    private final Dialog dialog;
    private final DialogTouchVoiceBinding binding;
    private OnSelectResultListener listener;
    private volatile boolean recording;
    private volatile boolean failed;
    private Thread recorder;
    private long startTime;
    private float downY = Float.NaN;
    private boolean cancelling;
    private File pcm;

    public TouchVoiceDialog(Activity activity) {
        this.activity = activity;
        binding = DialogTouchVoiceBinding.inflate(activity.getLayoutInflater());
        dialog = new Dialog(activity);
        dialog.setContentView(binding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // the window draws nothing of its own: only the layout's dark panel shows over the chat
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding.cancelWaveView.setColor(0xFFF44336);
        dialog.setCancelable(false);
    }

    public void setOnSelectResultListener(OnSelectResultListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        if (dialog.isShowing()) {
            return;
        }
        cancelling = false;
        downY = Float.NaN;
        showCancelTips(false);
        dialog.show();
        startRecording();
    }

    /** Touches of the pressed "hold to talk" button, handed on by the screen. */
    public void dispatchTouchEvent(MotionEvent ev) {
        if (!dialog.isShowing()) {
            return;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Float.isNaN(downY)) {
                    downY = ev.getRawY();
                }
                boolean cancel = downY - ev.getRawY() > 100 * activity.getResources().getDisplayMetrics().density;
                if (cancel != cancelling) {
                    cancelling = cancel;
                    showCancelTips(cancel);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finish(ev.getActionMasked() == MotionEvent.ACTION_CANCEL || cancelling);
                break;
            default:
                break;
        }
    }

    private void showCancelTips(boolean cancel) {
        binding.cancelTips.setVisibility(cancel ? View.VISIBLE : View.GONE);
        binding.voiceCancel.setVisibility(cancel ? View.VISIBLE : View.GONE);
        binding.cancelWaveView.setVisibility(cancel ? View.VISIBLE : View.GONE);
        binding.recordTips.setVisibility(cancel ? View.GONE : View.VISIBLE);
        binding.recordWaveView.setVisibility(cancel ? View.GONE : View.VISIBLE);
        binding.sendTips.setVisibility(cancel ? View.GONE : View.VISIBLE);
    }

    @SuppressLint("MissingPermission")
    private void startRecording() {
        pcm = new File(activity.getCacheDir(), "record_" + System.currentTimeMillis() + ".pcm");
        startTime = SystemClock.elapsedRealtime();
        failed = false;
        recording = true;
        recorder = new Thread(() -> {
            int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 4096);
            AudioRecord record = null;
            try (FileOutputStream out = new FileOutputStream(pcm)) {
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
                record.startRecording();
                byte[] buffer = new byte[size];
                while (recording) {
                    int n = record.read(buffer, 0, buffer.length);
                    if (n > 0) {
                        out.write(buffer, 0, n);
                        float level = level(buffer, n);
                        binding.recordWaveView.addLevel(level);
                        binding.cancelWaveView.addLevel(level);
                    } else {
                        SystemClock.sleep(20);
                    }
                }
            } catch (IOException | RuntimeException e) {
                failed = true;
                recording = false;
            } finally {
                if (record != null) {
                    try {
                        record.stop();
                    } catch (IllegalStateException notStarted) {
                        // the device refused to record
                    }
                    record.release();
                }
            }
        });
        recorder.start();
    }

    private static float level(byte[] pcm16, int n) {
        long sum = 0;
        for (int i = 0; i + 1 < n; i += 2) {
            sum += Math.abs((short) ((pcm16[i] & 0xff) | (pcm16[i + 1] << 8)));
        }
        return n < 2 ? 0f : sum / (n / 2f) / Short.MAX_VALUE;
    }

    private void finish(boolean cancel) {
        recording = false;
        try {
            if (recorder != null) {
                recorder.join(1000);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        dialog.dismiss();
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        int type = cancel || failed ? 1 : seconds < 1 ? 2 : 0;
        if (type != 0 && pcm != null) {
            pcm.delete();
        }
        if (listener != null) {
            listener.onSelectResult(type, pcm == null ? null : pcm.getAbsolutePath(), seconds);
        }
    }
}
