package app.audio;

import android.content.Context;
import android.log.L;
import android.media.projection.MediaProjection;

import com.valvirex.sdk.otf.AudioDataListener;

import java.util.Map;

/**
 * Thin facade over AudioHandler: the constructor builds the handler from the context and call
 * config, and every other method forwards to a handler method, sometimes under a different name.
 * For example, startContentAudio and stopContentAudio map to the content-audio start and stop
 * handlers. Only setSpeakerMute adds logic of its own.
 */
public class AudioModule {
    public Context context;
    public final AudioState callConfig;
    public AudioHandler audioHandler;

    public AudioModule(Context context, AudioState callConfig) {
        this.context = context;
        this.callConfig = callConfig;
        // Building the handler here also initializes the audio dumper and registers the handler
        // with the shared headset and focus managers, as its constructor does.
        audioHandler = new AudioHandler(context, callConfig);
    }

    public void startContentAudio(MediaProjection mediaProjection) {
        audioHandler.handleContentAudioStart(mediaProjection);
    }

    public void setAudioDataListener(AudioDataListener listener) {
        audioHandler.setAudioDataListener(listener);
    }

    public void handleCallState(String callState) {
        audioHandler.handleCallState(callState);
    }

    public void handleAudioStreamRequested(Map<String, String> map) {
        audioHandler.handleAudioStreamRequested(map);
    }

    /**
     * Toggles mute only when the requested state differs from the handler's current one, so
     * repeated calls with the same value have no effect. This matches AudioHandler.setMuteOutput
     * but logs first.
     */
    public void setSpeakerMute(boolean speakerMute) {
        if (speakerMute != audioHandler.isMuteOutput()) {
            L.i("AudioModule", "print setSpeakerMute:" + speakerMute);
            audioHandler.switchSpeakerMute();
        }
    }

    public boolean isCapturePaused() {
        return audioHandler.isCapturePaused();
    }

    public void close() {
        audioHandler.close();
    }

    public void handleAudioStreamReleased(Map<String, String> map) {
        audioHandler.handleAudioStreamReleased(map);
    }

    public void setCapturePaused(boolean paused) {
        audioHandler.setCapturePausedFlag(paused);
    }

    public void restartCapture() {
        audioHandler.restartCaptureIfStopped();
    }

    public void handleAudioStreamReceived(Map<String, String> map) {
        audioHandler.handleAudioStreamReceived(map);
    }

    /**
     * The flag is the wanted speakerphone state; AudioHandler.switchSpeakerOnMode shows how a
     * connected headset overrides it.
     */
    public void switchSpeakerOnMode(boolean speakerOnMute) {
        L.i("AudioModule", "switchSpeakerOnMode flag: " + speakerOnMute);
        audioHandler.switchSpeakerOnMode(speakerOnMute);
    }

    public void stopCapture() {
        audioHandler.stopCapture();
    }

    public void handleAudioStreamRemoved(Map<String, String> map) {
        audioHandler.handleAudioStreamRemoved(map);
    }

    public void stopContentAudio() {
        audioHandler.handleContentAudioStop();
    }
}
