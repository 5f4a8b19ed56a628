/*
 * Forwards system volume-change broadcasts to one VolumeListener as a stream type and that
 * stream's current volume. registerReceiver caches the AudioManager and registers volumeReceiver
 * for the volume-changed action. Each matching broadcast is checked, the volume is read from the
 * AudioManager, and the listener is called. Failures while registering or unregistering are
 * logged, not thrown.
 */
package com.jalrovik.uisdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.util.logging.Logger;

public class VolumeStateManager {

    /** tag */
    public final String tag = "VolumeStateManager";
    /** logger */
    public final Logger logger = Logger.getLogger(tag);

    /**
     * Read when each broadcast arrives, so it can be set before or after registerReceiver. While
     * it is null, broadcasts are dropped.
     */
    public VolumeListener listener;

    /** 音频管理器 */
    public AudioManager audioManager;

    public void setListener(VolumeListener listener) {
        this.listener = listener;
    }

    public void registerReceiver(Context context){
        try {
            // onReceive needs the cached AudioManager to look up the volume. If this step throws,
            // nothing is registered and the exception is only logged.
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.media.VOLUME_CHANGED_ACTION");
            context.registerReceiver(volumeReceiver,filter);
        } catch (Exception e) {
            logger.info("initSysCallListener error : " + e.getMessage());
        }

    }

    public void unregisterReceiver(Context context) {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException.
            // That exception is caught and logged, so a repeated call only produces a log line.
            context.unregisterReceiver(volumeReceiver);
        } catch (Exception e) {
            logger.info("unInitSysCallListener error : " + e.getMessage());
        }
    }

    public final BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) {
                // Broadcasts without a stream type extra get -1 and are ignored, since there is no
                // stream to query.
                int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
                if (streamType == -1) {
                    return;
                }
                if (audioManager == null) {
                    return;
                }
                if (listener == null) {
                    return;
                }
                int volume = audioManager.getStreamVolume(streamType);
                logger.info("volume changed. streamType: " + streamType + ", volume: " + volume);
                listener.onVolumeChanged(streamType, volume);
            }
        }
    };

    public interface VolumeListener {
        /**
         * 音量改变监听
         *
         * @param streamType 音频流类型
         * @param volume 音量
         */
        void onVolumeChanged(int streamType, int volume);
    }
}
