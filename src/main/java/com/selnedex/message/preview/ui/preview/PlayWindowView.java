/*
 * A play window of the preview screens: plays one camera stream through its own PlayViewModel and
 * shows the loading, failure and talk states over the picture. It plays live streams and
 * recordings (seek, speed); capture, recording, sound and voice talk act on this window's stream.
 */
package com.selnedex.message.preview.ui.preview;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.hikvision.hatomplayer.PlayCallback;
import com.hikvision.hatomplayer.core.PlaybackSpeed;
import com.hikvision.hatomplayer.core.Quality;
import com.selnedex.chat.databinding.ViewPlayWindowBinding;
import com.selnedex.message.preview.model.PlayResult;
import com.selnedex.message.preview.model.PlayStatus;
import com.selnedex.message.preview.widget.window.WindowItemView;

public class PlayWindowView extends WindowItemView {
    private static final int SELECTED_COLOR = Color.parseColor("#FF2E7CF6");
    private static final int UNSELECTED_COLOR = Color.parseColor("#FF303030");

    private final ViewPlayWindowBinding binding;
    private final PlayViewModel viewModel;
    private boolean openAudio;
    private boolean recording;
    private boolean voiceTalking;
    private boolean pause;
    private String lastCapturePath = "";

    public PlayWindowView(Context context, int windowIndex) {
        super(context, windowIndex);
        binding = ViewPlayWindowBinding.inflate(LayoutInflater.from(context), this);
        Object owner = owner(context);
        viewModel = new ViewModelProvider((ViewModelStoreOwner) owner)
                .get(PlayWindowView.class.getName() + windowIndex, PlayViewModel.class);
        viewModel.getPlayResult().observe((LifecycleOwner) owner, this::showPlayResult);
        viewModel.getTalkResult().observe((LifecycleOwner) owner, this::showTalkResult);
        binding.windowBg.setBackgroundColor(UNSELECTED_COLOR);
        showPlayIdle();
    }

    public PlayStatus getPlayStatus() {
        return viewModel.getPlayStatus();
    }

    public void startPlay(String url) {
        showLoading();
        viewModel.setSurfaceTexture(binding.textureView.getPlaySurface());
        viewModel.startPreview(url);
    }

    public void changeStream(String url) {
        showLoading();
        viewModel.setSurfaceTexture(binding.textureView.getPlaySurface());
        viewModel.changeStream(Quality.MAIN_STREAM, url);
    }

    /** Plays the recordings of {@code url} from {@code startTime} to {@code endTime} (epoch milliseconds). */
    public void startPlayback(String url, long startTime, long endTime) {
        showLoading();
        viewModel.setSurfaceTexture(binding.textureView.getPlaySurface());
        viewModel.startPlayback(url, startTime, endTime);
    }

    /** Moves a playback to {@code time} (epoch milliseconds). */
    public void seekPlayback(long time) {
        viewModel.seekPlayback(time);
    }

    /** The time of the picture shown (epoch milliseconds), -1 when nothing plays. */
    public long getOSDTime() {
        return viewModel.getOSDTime();
    }

    public void setPlaybackSpeed(PlaybackSpeed speed) {
        viewModel.setPlaybackSpeed(speed);
    }

    public PlaybackSpeed getPlaybackSpeed() {
        return viewModel.getPlaybackSpeed();
    }

    /** Hardware decoding for the next start. */
    public void setHardDecode(boolean hardDecode) {
        viewModel.setHardDecode(hardDecode);
    }

    /** Smart (private) data drawn over the picture, for the next start. */
    public void setSmartDetect(boolean smartDetect) {
        viewModel.setSmartDetect(smartDetect);
    }

    /** Ends recording and talk with the stream. */
    public void stopPlay() {
        if (recording) {
            executeRecord();
        }
        if (voiceTalking) {
            closeVoiceTalk();
        }
        openAudio = false;
        pause = false;
        viewModel.stopPlay();
    }

    public void showPlayIdle() {
        binding.loadingView.setVisibility(View.GONE);
        binding.hintText.setVisibility(View.GONE);
        binding.talkHintText.setVisibility(View.GONE);
        binding.zoomText.setVisibility(View.GONE);
    }

    public void release() {
        viewModel.release();
    }

    /** Saves the picture shown; the path of the file, or "" when nothing is playing or nothing was saved. */
    public String executeCapture() {
        lastCapturePath = viewModel.capture();
        return lastCapturePath;
    }

    public String getLastCapturePath() {
        return lastCapturePath;
    }

    /** Starts recording, or stops the recording under way. */
    public void executeRecord() {
        if (recording) {
            viewModel.stopRecord();
            recording = false;
        } else {
            recording = viewModel.startRecord();
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public String getRecordFilePath() {
        return viewModel.getRecordFilePath();
    }

    /** Pauses the stream, or resumes it. */
    public void executePause() {
        if (pause) {
            pause = !viewModel.resume();
        } else {
            pause = viewModel.pause();
        }
    }

    public boolean isPause() {
        return pause;
    }

    /** Turns the stream's sound on, or off. */
    public void executeSound() {
        if (viewModel.enableAudio(!openAudio)) {
            openAudio = !openAudio;
        }
    }

    public boolean isOpenAudio() {
        return openAudio;
    }

    public void openVoiceTalk(String url) {
        binding.talkHintText.setText("对讲连接中...");
        binding.talkHintText.setVisibility(View.VISIBLE);
        viewModel.openVoiceTalk(url);
    }

    public void closeVoiceTalk() {
        viewModel.closeVoiceTalk();
        voiceTalking = false;
        hideVoiceTalkHint();
    }

    public boolean isVoiceTalking() {
        return voiceTalking;
    }

    public void hideVoiceTalkHint() {
        binding.talkHintText.setVisibility(View.GONE);
    }

    /** A window that leaves the page shown stops its stream; the screen starts it again on resume. */
    @Override
    public void setUserVisibleHint(boolean userVisibleHint) {
        super.setUserVisibleHint(userVisibleHint);
        if (!userVisibleHint && getPlayStatus() != PlayStatus.IDLE && getPlayStatus() != PlayStatus.STOP) {
            stopPlay();
            showPlayIdle();
        }
    }

    @Override
    protected void onSelectedChanged(boolean selected) {
        binding.windowBg.setBackgroundColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
    }

    private void showLoading() {
        binding.hintText.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    private void showPlayResult(PlayResult result) {
        binding.loadingView.setVisibility(View.GONE);
        if (result.getStatus() == PlayCallback.Status.SUCCESS) {
            binding.hintText.setVisibility(View.GONE);
        } else if (result.getStatus() == PlayCallback.Status.FINISH) {
            recording = false;
            binding.hintText.setText("播放结束");
            binding.hintText.setVisibility(View.VISIBLE);
        } else {
            recording = false;
            binding.hintText.setText("播放失败：" + errorText(result.getErrorCode()));
            binding.hintText.setVisibility(View.VISIBLE);
        }
    }

    private void showTalkResult(PlayResult result) {
        voiceTalking = result.getStatus() == PlayCallback.Status.SUCCESS;
        binding.talkHintText.setText(voiceTalking ? "对讲中" : "对讲失败：" + errorText(result.getErrorCode()));
        binding.talkHintText.setVisibility(View.VISIBLE);
    }

    /** The player's message for a code, else the code itself. */
    private static String errorText(String errorCode) {
        try {
            String message = PlayerErrorCode.Companion.getInstance().getMap().get(Integer.parseInt(errorCode));
            return message != null ? message : errorCode;
        } catch (NumberFormatException notNumber) {
            return String.valueOf(errorCode);
        }
    }

    private static Object owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof ViewModelStoreOwner)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }
}
