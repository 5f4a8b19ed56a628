package com.os.soft.lztapp.core.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * 语音消息与提示音的播放：同一时刻只放一段，新的一段会停掉上一段
 */
public class MediaManager {
    private static MediaPlayer player;

    private MediaManager() {
    }

    private static synchronized void release() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException notStarted) {
                // prepared but never started
            }
            player.release();
            player = null;
        }
    }

    /** Plays a file path or URL; onCompletion (may be null) runs when it ends. */
    public static synchronized void playSound(String source, boolean looping, MediaPlayer.OnCompletionListener onCompletion, Context context) {
        release();
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build());
            if (source.startsWith("content:") && context != null) {
                mp.setDataSource(context, Uri.parse(source));
            } else {
                mp.setDataSource(source);
            }
            mp.setLooping(looping);
            mp.setOnCompletionListener(onCompletion);
            mp.prepare();
            mp.start();
            player = mp;
        } catch (Exception e) {
            mp.release();
            if (onCompletion != null) {
                // reported once the caller has returned, so a caller that shows the playing after this call sees it end
                new Handler(Looper.getMainLooper()).post(() -> onCompletion.onCompletion(null));
            }
        }
    }

    /** Plays a raw resource (a prompt tone). */
    public static synchronized void playSoundRaw(Context context, int rawId, boolean looping, MediaPlayer.OnCompletionListener onCompletion) {
        release();
        MediaPlayer mp = MediaPlayer.create(context, rawId);
        if (mp == null) {
            return;
        }
        mp.setLooping(looping);
        mp.setOnCompletionListener(onCompletion);
        mp.start();
        player = mp;
    }

    public static synchronized boolean isPLaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException released) {
            return false;
        }
    }

    public static synchronized void pause() {
        if (isPLaying()) {
            player.pause();
        }
    }
}
