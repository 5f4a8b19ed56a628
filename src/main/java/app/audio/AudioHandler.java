/*
 * Drives the call audio path: it owns local microphone capture, playback and mixing, and
 * screen-share audio capture, and turns call-state, stream and device events into calls on them
 * and on AudioManager. Stream events carry a map whose datasourceKey selects the target: 0 for the
 * main people stream, 2 for content, and any other value for an extra source. Headset and focus
 * events come back through the listener interfaces it registers on the shared HeadsetManager and
 * AudioFocusManager. Most paths end in resumeAudioState, which reapplies speakerphone, Bluetooth
 * and mode from the current flags.
 */
package app.audio;

import android.content.Context;
import android.log.L;
import android.media.AudioManager;
import android.media.projection.MediaProjection;
import android.os.Build;

import com.valvirex.sdk.otf.AudioDataListener;
import com.valvirex.sdk.otf.NemoSDK;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 音频模块总控类
 * 对内包含AudioCapture/AudioPlayer/ContentAudioCapture等
 * 对外透出定制化API
 * 完成事件监听注册/构造数据通路等任务
 */
public class AudioHandler implements AudioFocusManager.AudioFocusListener, HeadsetManager.HeadsetListener {
    /**
     * Set only when content audio start received a non-null projection, meaning the projection
     * recorder was actually started. Together with contentAudioStarted it decides whether a stop
     * must stop the recorder.
     */
    public final AtomicBoolean contentAudioCaptured = new AtomicBoolean(false);
    public final AtomicBoolean contentAudioStarted = new AtomicBoolean(false);

    public Context context;
    public AudioState callConfig; // 音频模块配置通知类
    public AudioCapture audioCapture; // 负责采集本地音频数据
    public AudioPlayer audioMixer; // 负责混音操作
    public ContentAudioCapture projectionRecorder; // 共享音频采集
    public AudioManager audioManager;
    public HeadsetManager headsetMonitor;
    public AudioFocusManager audioFocusManager;

    /**
     * True between a connected and a disconnected call state. resumeAudioState uses it to choose
     * communication or normal mode and whether to enable Bluetooth routing.
     */
    public boolean inCall = false;
    public boolean capturePaused = false;
    /**
     * Current output mute state; only switchSpeakerMute changes it, and it also pushes the new
     * state to the mixer.
     */
    public boolean muteOutput = false;
    /**
     * Copy of muteOutput taken at the first focus loss, so regaining focus unmutes only if output
     * was not muted before the loss.
     */
    public boolean wasMutedBeforeLoss = false;
    public boolean focusLoss = false;
    /**
     * Holds the inverse of the wanted speakerphone state: with no headset present,
     * resumeAudioState turns the speakerphone on when this is false.
     */
    public boolean speakerOn = false;

    /**
     * AudioHandler构造器，AudioModule初始化时调用
     * 透传AudioState，完成数据采集/混音准备
     */
    public AudioHandler(Context context, AudioState callConfig) {
        this.context = context;
        this.callConfig = callConfig;

        // The dumper is set up before the capture and playback objects are built, and whether it
        // writes anything follows callConfig.isActive().
        AudioDumper.getInstance().init(context);
        AudioDumper.getInstance().setEnabled(callConfig.isActive());

        audioCapture = new AudioCapture(context);
        audioMixer = new AudioPlayer();
        projectionRecorder = new ContentAudioCapture(context);
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);

        String Manufacturer = Build.MANUFACTURER;// 设备厂商
        String Model = Build.MODEL; // 设备型号
        String Version = Build.VERSION.RELEASE;//系统版本号
        L.i("AudioHandler", "AudioHandler Constructor: manufacture = " + Manufacturer + ", model = " + Model + ", version = " + Version);
        // Both managers are shared across the process and this handler registers itself as their
        // listener; for the focus manager, that replaces any listener set earlier.
        headsetMonitor = HeadsetManager.getInstance(context);
        headsetMonitor.setListener(this);
        audioFocusManager = AudioFocusManager.getInstance(context);
        audioFocusManager.setFocusListener(this);
    }

    /**
     * 处理屏幕共享音频开启事件
     *
     * @param mediaProjection 共享音频的投屏任务
     */
    public void handleContentAudioStart(MediaProjection mediaProjection) {
        L.i("AudioHandler", "handleContentAudioStart");
        contentAudioStarted.set(true);
        if (mediaProjection != null) {
            contentAudioCaptured.set(true);
            projectionRecorder.startCapture(mediaProjection);
        }
    }

    /**
     * 与NEMO内核实现方法绑定，得到采集的本地音频数据
     */
    public void setAudioDataListener(AudioDataListener listener) {
        audioCapture.setDataListener(listener);
    }

    /**
     * 处理不同通话状态事件
     *
     * @param callState 通话状态
     */
    public void handleCallState(String callState) {
        // inCall is set before resumeAudioState so that routing is chosen for a call. Capture is
        // stopped, reconfigured and started again so the new settings take effect; the third
        // config value is the negation of callConfig.isEnabled().
        if ("CALL_STATE_CONNECTED".equals(callState)) {
            inCall = true;
            resumeAudioState();

            audioCapture.stopCapture();
            audioCapture.setConfig(callConfig.getStatus(), callConfig.getPriority(), !callConfig.isEnabled());
            audioCapture.startCapture();

            // This runs after resumeAudioState, so a connected call always ends in communication
            // mode, even when a Bluetooth headset made resumeAudioState pick normal mode.
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            headsetMonitor.register();
            audioFocusManager.requestFocus();
            focusLoss = false;

            // The mixer is likewise stopped and restarted with a freshly configured track, taking
            // callConfig.getCount() as the second argument.
            audioMixer.stopPlay();
            audioMixer.configAudioTrack(0, callConfig.getCount());
            audioMixer.startPlay();
        } else if ("CALL_STATE_DISCONNECTED".equals(callState) && inCall) {
            // 通话断开时做一系列释放动作
            audioMixer.setLoopbackSourceId(null);
            audioMixer.setContentSourceId(null);
            audioMixer.setPeopleSourceId(null);
            audioMixer.stopPlay();
            audioCapture.setSourceId("");
            audioCapture.stopCapture();

            // Teardown runs only when a connect was seen first, so a repeated or stray disconnect
            // is ignored. The flags are reset and inCall is cleared before resumeAudioState, so
            // routing returns to normal mode with speakerOn false; with no headset present, that
            // turns the speakerphone on.
            audioManager.setMode(AudioManager.MODE_NORMAL);
            headsetMonitor.unregister();
            audioFocusManager.releaseFocus();
            focusLoss = true;
            muteOutput = false;
            speakerOn = false;
            capturePaused = false;
            inCall = false;
            resumeAudioState();
        }
    }

    /**
     * handle-audioStream-requested
     * 客户端解析mapData实例，找到不同类型音频采集数据源的id
     */
    public void handleAudioStreamRequested(Map<String, String> mapData) {
        // datasourceKey must parse as an integer; a missing or non-numeric value makes
        // Integer.parseInt throw NumberFormatException. Key 0 binds the id to local capture and
        // the mixer loopback, key 2 to the screen-share recorder and the content loopback, and any
        // other key to both recorders as an extra source.
        String sourceId = mapData.get("sourceId");
        int sourceKey = Integer.parseInt(mapData.get("datasourceKey"));
        L.i("AudioHandler", "handleAudioStreamRequested sourceId=" + sourceId + " sourceKey: " + sourceKey);
        if (sourceKey == 0) {
            audioCapture.setSourceId(sourceId);
            audioCapture.setDefaultSourceKey(sourceKey);
            audioMixer.setLoopbackSourceId(sourceId);
        } else if (sourceKey == 2) {
            projectionRecorder.setSourceId(sourceId);
            projectionRecorder.setDefaultSourceKey(sourceKey);
            audioMixer.setContentLoopbackId(sourceId);
        } else {
            audioCapture.setSourceId(sourceId);
            audioCapture.setExtraSourceKey(sourceKey);
            projectionRecorder.setSourceId(sourceId);
            projectionRecorder.setExtraSourceKey(sourceKey);
            audioMixer.setExtraLoopbackId(sourceId);
        }
    }

    /**
     * Toggles only when the wanted state differs from the current one, so repeated calls with the
     * same value change nothing.
     */
    public void setMuteOutput(boolean mute) {
        if (mute != muteOutput) {
            switchSpeakerMute();
        }
    }

    public boolean isCapturePaused() {
        return capturePaused;
    }

    public void close() {
        L.i("AudioHandler", "AudioHandler close");
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioCapture.stopCapture();
        audioMixer.stopPlay();
        headsetMonitor.unregister();
        // speakerOn becomes the inverse of the SDK speaker-on default. Because the field is
        // inverted, the next resumeAudioState with no headset turns the speakerphone on exactly
        // when the default says so.
        speakerOn = !(NemoSDK.getInstance().isSpeakerOnModeDefault());
        new StringBuilder().append("isSpeakerOnModeDefault==").append(!(NemoSDK.getInstance().isSpeakerOnModeDefault()));
    }

    /**
     * handle-audioStream-released
     * 解析Map实例，得到sourceKey
     * 设置各个音频收发内部所需的sourceKey参数
     */
    public void handleAudioStreamReleased(Map<String, String> mapData) {
        // Mirrors handleAudioStreamRequested: the same key selects which side is cleared, writing
        // -1 where a key is unset and null where an id is unset.
        int sourceKey = Integer.parseInt(mapData.get("datasourceKey"));
        L.i("AudioHandler", "handleAudioStreamReleased sourceKey: " + sourceKey);
        if (sourceKey == 0) {
            audioCapture.setSourceId(null);
            audioCapture.setDefaultSourceKey(-1);
            audioMixer.setLoopbackSourceId(null);
        } else if (sourceKey == 2) {
            projectionRecorder.setSourceId(null);
            projectionRecorder.setDefaultSourceKey(-1);
            audioMixer.setContentLoopbackId(null);
        } else {
            audioCapture.setExtraSourceKey(-1);
            projectionRecorder.setExtraSourceKey(-1);
            audioMixer.setExtraLoopbackId(null);
        }
    }

    /**
     * The flag is kept here for isCapturePaused, and muting is delegated to audioCapture.setMuted;
     * capture itself is not stopped here.
     */
    public void setCapturePausedFlag(boolean paused) {
        capturePaused = paused;
        audioCapture.setMuted(paused);
    }

    /**
     * Uses the same config values as a connected call, so a capture restarted at UI request
     * matches the one set up at connect.
     */
    public void restartCaptureIfStopped() {
        if (!audioCapture.hasRecorder()) {
            L.i("AudioHandler", "ui request audio, start audio capture again");
            audioCapture.setConfig(callConfig.getStatus(), callConfig.getPriority(), !callConfig.isEnabled());
            audioCapture.startCapture();
        }
    }

    /**
     * handle-audioStream-received
     * 客户端解析mapData实例，找到不同类型音频渲染数据源的id
     * 设置混音模块对应数据源的sourceId
     */
    public void handleAudioStreamReceived(Map<String, String> mapData) {
        // The receive side feeds only the mixer: key 0 is the people stream, key 2 is content, and
        // any other key is an extra stream whose key is stored as well.
        String streamId = mapData.get("sourceId");
        int streamKey = Integer.parseInt(mapData.get("datasourceKey"));
        L.i("AudioHandler", "AudioHandler handleAudioStreamReceived sourceId = " + streamId + ", sourceKey = " + streamKey);
        if (streamKey == 0) {
            audioMixer.setPeopleSourceId(streamId);
        } else if (streamKey == 2) {
            audioMixer.setContentSourceId(streamId);
        } else {
            audioMixer.setExtraSourceId(streamId);
            audioMixer.setExtraSourceKey(streamKey);
        }
    }

    /**
     * The argument is the wanted speakerphone state despite its name. Trace with true: speakerOn
     * becomes false, the speakerphone is switched on if it was off, and resumeAudioState then
     * applies !speakerOn, which is true, when no headset is present. A wired or Bluetooth headset
     * forces it back off.
     */
    public void switchSpeakerOnMode(boolean speakerOnMute) {
        L.i("AudioHandler", "setSpeakerMute flag:" + speakerOnMute + ",  mMuteOutput:" + muteOutput);
        speakerOn = !speakerOnMute;
        boolean isOn = audioManager.isSpeakerphoneOn();
        if (isOn != speakerOnMute) {
            audioManager.setSpeakerphoneOn(speakerOnMute);
        }

        resumeAudioState();
    }

    public void stopCapture() {
        audioCapture.stopCapture();
    }

    /**
     * handle-audioStream-removed
     * 客户端从mapData中得到sourceKey
     * 清除混音模块对应数据源的sourceId
     */
    public void handleAudioStreamRemoved(Map<String, String> mapData) {
        // Uses the same key scheme as handleAudioStreamReceived, and routing is reapplied after
        // the id is cleared.
        int streamKey = Integer.parseInt(mapData.get("datasourceKey"));
        L.i("AudioHandler", "handleAudioStreamRemoved sourceKey: " + streamKey);
        if (streamKey == 0) {
            audioMixer.setPeopleSourceId(null);
        } else if (streamKey == 2) {
            audioMixer.setContentSourceId(null);
        } else {
            audioMixer.setExtraSourceId(null);
            audioMixer.setExtraSourceKey(-1);
        }
        resumeAudioState();
    }

    public boolean switchSpeakerMute() {
        muteOutput = !muteOutput;
        new StringBuilder().append("print switchSpeakerMute-->mMuteOutput=").append(muteOutput);
        audioMixer.setMuted(muteOutput);
        return muteOutput;
    }

    public boolean isMuteOutput() {
        return muteOutput;
    }

    /**
     * synchronized, so headset callbacks, focus callbacks and API calls reapply routing one at a
     * time. Priority goes wired headset, then Bluetooth (headset profile or A2DP), then built-in
     * output. The first two force the speakerphone off; only the last uses speakerOn and picks the
     * mode from inCall.
     */
    public synchronized void resumeAudioState() {
        L.i("AudioHandler", "resumeAudioState: bluetooth: " + headsetMonitor.isHeadsetConnected() + ", a2dp: "
                + headsetMonitor.isA2dpConnected() + ", wired headset: " + headsetMonitor.isWiredHeadsetOn());

        if (headsetMonitor.isWiredHeadsetOn()) {
            headsetMonitor.setBluetoothOn(false);

            audioManager.setSpeakerphoneOn(false);
        } else if (headsetMonitor.isHeadsetConnected() || headsetMonitor.isA2dpConnected()) {
            // Bluetooth routing is enabled only during a call. The mode is set to normal here even
            // during a call; on connect, handleCallState overrides it right afterwards.
            headsetMonitor.setBluetoothOn(inCall);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
        } else {
            headsetMonitor.setBluetoothOn(false);
            // reset audio manager state

            if (inCall) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }

            L.i("AudioHandler", "resumeAudioState: before setSpeakerphoneOn, speakerOn: " + audioManager.isSpeakerphoneOn());
            audioManager.setSpeakerphoneOn(!speakerOn);
        }

        L.i("AudioHandler", "resumeAudioState: after setSpeakerphoneOn, speakerOn: " + audioManager.isSpeakerphoneOn());
    }

    /**
     * 关闭共享音频数据采集
     */
    public void handleContentAudioStop() {
        L.i("AudioHandler", "handleContentAudioStop");
        // The recorder is stopped only if start saw a non-null projection. Both flags are then
        // cleared, so a second stop call does nothing.
        if (contentAudioStarted.get() && contentAudioCaptured.get()) {
            projectionRecorder.stopCapture();
        }

        contentAudioStarted.set(false);
        contentAudioCaptured.set(false);
    }

    @Override
    public void onHeadsetEvent(int eventType, int extend) {
        L.i("AudioHandler", "onHeadsetStateChanged type: " + eventType + ", state: " + extend);

        // Every headset event, whatever its type, simply reapplies routing.
        resumeAudioState();
    }

    @Override
    public void onFocusChanged(int focusChange) {
        L.i("AudioHandler", "onAudioFocusStateChanged focusChange: " + focusChange);

        // Transient and permanent losses record the mute state only on the first loss, so further
        // losses before focus returns keep the earlier copy. On gain after a recorded loss, output
        // is unmuted if it was unmuted before the loss, and routing is reapplied; a duckable loss
        // changes nothing. Example: output unmuted at the loss gives wasMutedBeforeLoss false, and
        // gain calls setMuteOutput(false), which toggles only if output was muted in between.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            L.i("AudioHandler", "onAudioFocusChange: loss transient!");
            if (!focusLoss) {
                focusLoss = true;
                wasMutedBeforeLoss = isMuteOutput();
            }

        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            L.i("AudioHandler", "onAudioFocusChange: loss transient can duck! do nothing");

        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            L.i("AudioHandler", "onAudioFocusChange: gain focus!");

            if (focusLoss) {
                focusLoss = false;
                if (!wasMutedBeforeLoss) {
                    setMuteOutput(false);
                }

                resumeAudioState();
            }

        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            L.i("AudioHandler", "onAudioFocusChange: loss focus!");

            if (!focusLoss) {
                focusLoss = true;
                wasMutedBeforeLoss = isMuteOutput();
            }
        }

        L.i("AudioHandler", "onAudioFocusChange: done! mFocusLoss is " + focusLoss);
    }

}
