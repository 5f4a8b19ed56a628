/*
 * Requests and abandons transient voice-call audio focus through AudioManager, and forwards every
 * focus change to one registered listener. A lazily created shared instance holds the AudioManager
 * and a media-button receiver name built from the first context given. requestFocus and
 * releaseFocus register or unregister that receiver alongside the focus call, and the focused flag
 * keeps either call from repeating.
 */
package app.audio;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.log.L;
import android.media.AudioManager;

/**
 * focused is set only when the system grants a request and cleared when an abandon is granted or
 * focus is lost for good, so a refused request or abandon can
 * simply be retried.
 */
public class AudioFocusManager {

    public static AudioFocusManager instance;
    public AudioFocusListener focusListener = null;
    public ComponentName mediaButtonReceiver = null;
    public AudioManager audioManager = null;
    public boolean focused = false;

    /**
     * Only a permanent AUDIOFOCUS_LOSS clears focused. Transient losses leave it set, so a later
     * requestFocus call only logs a warning and sends no new request. The change code is passed on
     * to the listener unchanged, whether or not the flag changed.
     */
    public AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            L.i("AudioFocusManager", "audio focus changed to " + focusChange);
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                focused = false;
            }

            if (focusListener != null) {
                focusListener.onFocusChanged(focusChange);
            }
        }
    };

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static AudioFocusManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioFocusManager(context);
        }
        return instance;
    }

    public AudioFocusManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mediaButtonReceiver = new ComponentName(context.getPackageName(), BroadcastReceiver.class.getName());
    }

    public void requestFocus() {
        if (focused) {
            L.w("AudioFocusManager", "requestFocus, current state is focused");
        } else {
            audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
            // Focus is requested on the voice-call stream with AUDIOFOCUS_GAIN_TRANSIENT. The
            // media-button receiver is registered before the result is known, so it stays
            // registered even when the request is refused.
            int result = audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                L.i("AudioFocusManager", "requestFocus, request focus success");
                focused = true;
            } else {
                L.i("AudioFocusManager", "requestFocus, request focus failed");
            }
        }
    }

    public void setFocusListener(AudioFocusListener listener) {
        focusListener = listener;
    }

    public void releaseFocus() {
        if (!focused) {
            L.w("AudioFocusManager", "releaseFocus, current state isn't focused");
        } else {
            audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
            int result = audioManager.abandonAudioFocus(focusChangeListener);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                L.i("AudioFocusManager", "releaseFocus, request focus success");
                focused = false;
            } else {
                L.i("AudioFocusManager", "releaseFocus, request focus failed");
            }
        }
    }

    public interface AudioFocusListener {
        void onFocusChanged(int focusChange);
    }
}
