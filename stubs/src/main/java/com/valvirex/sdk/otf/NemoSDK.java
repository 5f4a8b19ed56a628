// Stand-in for the conferencing SDK (com.valvirex call engine, not in the tree): a plain in-process engine without media.
package com.valvirex.sdk.otf;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The call engine as the app drives it. There is no camera, microphone or network media here:
 * makeCall joins the numbered meeting at once and reports CONNECTING, CONNECTED and the roster
 * (this device alone) on the main thread; hangup reports DISCONNECTED. Mic, camera, speaker and
 * video-mute switches keep their state so the call screens read back what they set.
 */
public class NemoSDK {
    /** Builds the cells the engine should show for a layout request. */
    public interface LayoutBuilder {
        List<LayoutElement> compute(LayoutPolicy policy);
    }

    private static final NemoSDK INSTANCE = new NemoSDK();
    private static final String LOCAL_STREAM = "LocalPreviewID";

    private final Handler main = new Handler(Looper.getMainLooper());
    private NemoSDKListener listener;
    private AudioDataListener micListener;
    private LayoutBuilder layoutBuilder;
    private String meetingNumber;
    private boolean micMuted;
    private boolean videoMuted;
    private boolean speakerOnDefault;
    private boolean speakerOn;
    private boolean cameraOn;
    private boolean localFlip;
    private long userId = 1;
    private String userName = "";
    private final List<String> annotationMessages = new ArrayList<>();

    public static NemoSDK getInstance() {
        return INSTANCE;
    }

    public static String getLocalVideoStreamID() {
        return LOCAL_STREAM;
    }

    /** The account this device is in meetings as. */
    public void setUser(long userId, String userName) {
        this.userId = userId;
        this.userName = userName == null ? "" : userName;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getDataSourceId() {
        return LOCAL_STREAM;
    }

    public void setNemoSDKListener(NemoSDKListener listener) {
        this.listener = listener;
    }

    public void makeCall(String number, String password, boolean muteMic, boolean muteVideo, MakeCallResponse response) {
        if (number == null || number.isEmpty()) {
            if (response != null) response.onCallFail(NemoSDKErrorCode.INVALID_NUMBER.getCode(), "no meeting number");
            return;
        }
        meetingNumber = number;
        micMuted = muteMic;
        videoMuted = muteVideo;
        if (response != null) response.onCallSuccess();
        main.post(() -> {
            if (listener == null || !number.equals(meetingNumber)) return;
            listener.onCallStateChange(NemoSDKListener.CallState.CONNECTING, "");
            listener.onCallStateChange(NemoSDKListener.CallState.CONNECTED, "");
            RosterWrapper roster = new RosterWrapper();
            Roster me = new Roster();
            me.setParticipantId((int) userId);
            me.setExtUserId(String.valueOf(userId));
            me.setParticipantName(userName);
            roster.getRosters().add(me);
            listener.onRosterChange(roster);
            listener.onVideoDataSourceChange(getLastVideoInfos(), false);
        });
    }

    /** The meeting joined by the last makeCall, null when not in one. */
    public String getMeetingNumber() {
        return meetingNumber;
    }

    public void hangup() {
        if (meetingNumber == null) return;
        meetingNumber = null;
        NemoSDKListener l = listener;
        if (l != null) main.post(() -> l.onCallStateChange(NemoSDKListener.CallState.DISCONNECTED, "CANCEL"));
    }

    /** Streams being shown: only this device's camera when it is on and in a meeting. */
    public List<VideoInfo> getLastVideoInfos() {
        if (meetingNumber == null || !cameraOn || videoMuted) return Collections.emptyList();
        VideoInfo local = new VideoInfo();
        local.setDataSourceID(LOCAL_STREAM);
        local.setParticipantId((int) userId);
        local.setExtUserId(String.valueOf(userId));
        local.setRemoteName(userName);
        local.setAudioMute(micMuted);
        List<VideoInfo> list = new ArrayList<>();
        list.add(local);
        return list;
    }

    public void enableMic(boolean mute, boolean force) {
        micMuted = mute;
    }

    public boolean isMicMuted() {
        return micMuted;
    }

    public void setVideoMute(boolean mute) {
        videoMuted = mute;
    }

    public void switchSpeakerOnModle(boolean on) {
        speakerOn = on;
    }

    public void setSpeakerOnModeDefault(boolean on) {
        speakerOnDefault = on;
        speakerOn = on;
    }

    public boolean isSpeakerOnModeDefault() {
        return speakerOnDefault;
    }

    public void requestCamera() {
        cameraOn = true;
    }

    public void releaseCamera() {
        cameraOn = false;
    }

    public int getCurrentCameraId() {
        return cameraOn ? 1 : 0;
    }

    public void setLocalVideoFlip(boolean flip) {
        localFlip = flip;
    }

    public boolean isLocalVideoFlipping() {
        return localFlip;
    }

    public void releaseAudioMic() {
        micListener = null;
    }

    public void setMicAudioDataListener(AudioDataListener listener) {
        micListener = listener;
    }

    public void setLayoutBuilder(LayoutBuilder builder) {
        layoutBuilder = builder;
    }

    public void releaseLayout() {
        layoutBuilder = null;
    }

    public void sendAnnotationMessage(String message) {
        annotationMessages.add(message);
    }

    /** The user's feedback text: the stand-in uploads nothing. */
    public void sendFeedbackLog(String content) {
    }

    public void registerWhiteboardChangeListener(Object listener) {
    }

    public void setInteractiveEventCallback(Object callback) {
    }

    /** The level last set per beauty or filter effect type (the media is not processed here). */
    private final java.util.Map<String, Integer> videoEffects = new java.util.HashMap<>();
    private int obdeFenMode;
    private String obdeFenImage;

    public void setVideoEffect(String effectType, int level) {
        videoEffects.put(effectType, level);
    }

    /** The stand-in keeps a virtual background setting (mode 0 off, 1 blur, 2 image) for the local stream. */
    public boolean isSupportObdeFen() {
        return true;
    }

    public void setObdeFenMode(int mode, String imagePath, int width, int height) {
        obdeFenMode = mode;
        obdeFenImage = mode == 2 ? imagePath : null;
    }
}
