/*
 * Base for talk audio handlers: a subclass opens with an audio type, consumes the remote voice
 * stream, and reports captured microphone data through AudioDataCallback, reading settings from
 * playConfig.
 */
package com.hikvision.hatomplayer.audio;

import com.hikvision.hatomplayer.PlayConfig;

/**
 *  音频处理抽象类
 */
public abstract class AudioClient {

    /**
     * HikAudioEngine returns OPTION_SUCCESS on success but raw engine error codes on failure, so
     * callers should test for OPTION_SUCCESS rather than OPTION_FAIL.
     */
    public static final int OPTION_FAIL = 0;
    public static final int OPTION_SUCCESS = 1;

    public PlayConfig playConfig;
    public AudioDataCallback audioDataCallback;

    public void setPlayConfig(PlayConfig playConfig) {
        this.playConfig = playConfig;
    }

    /**
     * 打开音频处理器
     * @param type 音频类型
     * @return 结果码
     */
    public abstract int open(int type);

    /**
     * 处理实时传进来的音频流数据
     */
    public abstract int handleVoiceStreamData(byte[] data, int length);

    public abstract void stop();

    public void setAudioDataCallback(AudioDataCallback audioDataCallback) {
        this.audioDataCallback = audioDataCallback;
    }


    public interface AudioDataCallback {
        /**
         * 录音采集数据
         */
        void onRecordData(byte[] data, int length);
    }
}
