/*
 * The playback screen's controls: each button acts on the window selected in the window group
 * (start the day's playback of the address typed in, stop, pause, resume, speed, capture, record,
 * sound) or sets hard decoding and smart data for the next start, and reports the outcome.
 */
package com.selnedex.message.preview.ui.playback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.hikvision.hatomplayer.core.PlaybackSpeed;
import com.selnedex.chat.databinding.ViewPlaybackControlBinding;
import com.selnedex.message.preview.model.PlayStatus;
import com.selnedex.message.preview.ui.preview.PlayWindowView;
import com.selnedex.message.preview.utils.CalendarUtil;
import com.selnedex.message.preview.widget.window.WindowGroupAdapter;

public class PlaybackControlView extends LinearLayout {
    private final ViewPlaybackControlBinding binding;
    private WindowGroupAdapter windowGroupHelper;

    public PlaybackControlView(Context context) {
        this(context, null);
    }

    public PlaybackControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = ViewPlaybackControlBinding.inflate(LayoutInflater.from(context), this);
        binding.startPlaybackButton.setOnClickListener(v -> startPlayback());
        binding.stopPlaybackButton.setOnClickListener(v -> {
            PlayWindowView window = window();
            if (window != null) {
                window.stopPlay();
                window.showPlayIdle();
            }
        });
        binding.pauseButton.setOnClickListener(v -> {
            PlayWindowView window = playing();
            if (window != null && !window.isPause()) {
                window.executePause();
                ToastUtils.showShort(window.isPause() ? "回放已暂停" : "暂停失败");
            }
        });
        binding.resumeButton.setOnClickListener(v -> {
            PlayWindowView window = playing();
            if (window != null && window.isPause()) {
                window.executePause();
                ToastUtils.showShort(window.isPause() ? "恢复失败" : "回放已恢复");
            }
        });
        binding.speedOneButton.setOnClickListener(v -> setSpeed(PlaybackSpeed.NORMAL));
        binding.speedTwoButton.setOnClickListener(v -> setSpeed(PlaybackSpeed.TWO));
        binding.speedFourButton.setOnClickListener(v -> setSpeed(PlaybackSpeed.FOUR));
        binding.speedEightButton.setOnClickListener(v -> setSpeed(PlaybackSpeed.EIGHT));
        binding.captureButton.setOnClickListener(v -> {
            PlayWindowView window = playing();
            if (window != null) {
                String path = window.executeCapture();
                binding.captureText.setText(path.isEmpty() ? "抓图失败" : path);
            }
        });
        binding.startRecordButton.setOnClickListener(v -> {
            PlayWindowView window = playing();
            if (window != null && !window.isRecording()) {
                window.executeRecord();
                binding.recordPathText.setText(window.isRecording() ? window.getRecordFilePath() : "录像失败");
            }
        });
        binding.stopRecordButton.setOnClickListener(v -> {
            PlayWindowView window = playing();
            if (window != null && window.isRecording()) {
                window.executeRecord();
                ToastUtils.showShort("录像已保存：" + window.getRecordFilePath());
            }
        });
        binding.openSoundButton.setOnClickListener(v -> setSound(true));
        binding.closeSoundButton.setOnClickListener(v -> setSound(false));
        binding.openHardDecodeButton.setOnClickListener(v -> setHardDecode(true));
        binding.closeHardDecodeButton.setOnClickListener(v -> setHardDecode(false));
        binding.openSmartButton.setOnClickListener(v -> setSmartDetect(true));
        binding.closeSmartButton.setOnClickListener(v -> setSmartDetect(false));
    }

    public void setWindowGroupHelper(WindowGroupAdapter windowGroupHelper) {
        this.windowGroupHelper = windowGroupHelper;
    }

    /** Plays the recordings of the address typed in, from the start of today to its end. */
    private void startPlayback() {
        PlayWindowView window = window();
        if (window == null) {
            return;
        }
        String url = binding.playbackUrlEdit.getText().toString().trim();
        if (url.isEmpty()) {
            ToastUtils.showShort("回放url为空");
            return;
        }
        if (window.getPlayStatus() == PlayStatus.PLAYING || window.getPlayStatus() == PlayStatus.LOADING) {
            ToastUtils.showShort("请先停止回放");
            return;
        }
        long startTime = CalendarUtil.getDefaultStartCalendar().getTimeInMillis();
        window.startPlayback(url, startTime, CalendarUtil.getCurDayEndTime(startTime));
    }

    private void setSpeed(PlaybackSpeed speed) {
        PlayWindowView window = playing();
        if (window != null) {
            window.setPlaybackSpeed(speed);
            ToastUtils.showShort(window.getPlaybackSpeed() == speed ? "倍速：x" + (int) speed.rate : "倍速设置失败");
        }
    }

    private void setSound(boolean open) {
        PlayWindowView window = playing();
        if (window != null && window.isOpenAudio() != open) {
            window.executeSound();
            ToastUtils.showShort(window.isOpenAudio() == open ? (open ? "声音已打开" : "声音已关闭") : "声音设置失败");
        }
    }

    private void setHardDecode(boolean open) {
        PlayWindowView window = window();
        if (window != null) {
            window.setHardDecode(open);
            ToastUtils.showShort((open ? "硬解码已打开" : "硬解码已关闭") + "，下次播放生效");
        }
    }

    private void setSmartDetect(boolean open) {
        PlayWindowView window = window();
        if (window != null) {
            window.setSmartDetect(open);
            ToastUtils.showShort((open ? "智能信息已打开" : "智能信息已关闭") + "，下次播放生效");
        }
    }

    /** The selected window, or null (with a hint) when none is selected. */
    private PlayWindowView window() {
        PlayWindowView window = windowGroupHelper == null ? null : (PlayWindowView) windowGroupHelper.getCurrentWindowItem();
        if (window == null) {
            ToastUtils.showShort("请选择窗口");
        }
        return window;
    }

    /** The selected window when it plays, else null (with a hint). */
    private PlayWindowView playing() {
        PlayWindowView window = window();
        if (window != null && window.getPlayStatus() != PlayStatus.PLAYING) {
            ToastUtils.showShort("没有视频在播放");
            return null;
        }
        return window;
    }
}
