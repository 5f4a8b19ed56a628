/*
 * Runs two-way voice talk on the native AudioEngine. open builds one codec parameter set from the
 * device audio type and applies it to both playback and recording. It then registers a record
 * callback that forwards microphone frames to audioDataCallback and starts playback and recording.
 * Incoming voice data is queued onto a single worker thread and fed to the engine only while
 * mAudioOpen is true; stop clears that flag before tearing the engine down. setPlayConfig must be
 * called before open, since open reads useSysAEC.
 */
package com.hikvision.hatomplayer.audio;

import com.hikvision.audio.AudioCodecParam;
import com.hikvision.audio.AudioEngine;
import com.hikvision.audio.AudioEngineCallBack;
import com.hikvision.hatomplayer.logs.PlayerLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *  AudioEngine方案
 */
public class HikAudioEngine extends AudioClient {
    private static final String TAG = "HAudioEngine";
    private AudioEngine mAudioEngine;
    /**
     * A single worker thread keeps input frames in arrival order and off the caller's thread.
     */
    private ExecutorService mTalkExecutorService = Executors.newSingleThreadExecutor();
    /**
     * Volatile because open and stop write it on the caller's thread while the worker thread reads
     * it.
     */
    private volatile boolean mAudioOpen = false;
    /**
     * Held while a queued frame is fed to the engine and while stop tears the engine down.
     */
    private final Object mEngineLock = new Object();

    private AudioCodecParam getAudioCodecParam(int audioEncodeType) {
        PlayerLog.e("current audioEncodeType is " + Integer.toHexString(audioEncodeType));
        AudioCodecParam audioParam = new AudioCodecParam();
        audioParam.nVolume = 100;
        audioParam.nChannel = 1;
        audioParam.nBitWidth = 2;
        // Only these five types are accepted; each fixes codec type, sample rate and bit rate on
        // top of the shared volume, channel and width values. Any other type is logged and returns
        // null, which open turns into an unsupported-type error.
        if (audioEncodeType == 49155) {
            audioParam.nCodecType = 3;
            audioParam.nSampleRate = 16000;
            audioParam.nBitRate = 16000;
        } else if (audioEncodeType == 49153) {
            audioParam.nCodecType = 2;
            audioParam.nSampleRate = 8000;
            audioParam.nBitRate = 64000;
        } else if (audioEncodeType == 49154) {
            audioParam.nCodecType = 1;
            audioParam.nSampleRate = 8000;
            audioParam.nBitRate = 64000;
        } else if (audioEncodeType == 49156) {
            audioParam.nCodecType = 4;
            audioParam.nSampleRate = 8000;
            audioParam.nBitRate = 16000;
        } else if (audioEncodeType == 49171) {
            audioParam.nCodecType = 11;
            audioParam.nSampleRate = 48000;
            audioParam.nBitRate = 128000;
        } else {
            PlayerLog.e("the device audio type is not support by AudioEngineSDK for android ,type : " + audioEncodeType);
            return null;
        }
        return audioParam;
    }

    @Override
    public int handleVoiceStreamData(final byte[] data, final int length) {
        // The array is queued without being copied here, so the caller must not overwrite it
        // before the task runs. Data arriving before open succeeds, or after stop, is dropped, yet
        // the method still returns OPTION_SUCCESS.
        mTalkExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (mEngineLock) {
                    if (mAudioOpen && null != mAudioEngine) {
                        mAudioEngine.inputData(data, length);
                    }
                }
            }
        });
        return OPTION_SUCCESS;
    }

    @Override
    public int open(int audioEncodeType) {
        // The engine is created once and reused by later open calls after stop.
        if (null == mAudioEngine) {
            mAudioEngine = new AudioEngine(3);
        }

        int ret = mAudioEngine.open();
        if (ret != 0) {
            PlayerLog.e("audio engine open failed, error:" + ret);
            return ret;
        }
        AudioCodecParam param = getAudioCodecParam(audioEncodeType);
        // The literal returned below equals HikErrorCode.PLAYER_AUDIO_CODE_TYPE_NOT_SUPPORT
        // (0x03D10000 + 0x0B); the engine is closed because it was already opened above.
        if (null == param) {
            mAudioEngine.close();
            // 语音对讲音频类型不支持
            return 64028683;
        }
        mAudioEngine.setAECType(playConfig.useSysAEC ? 0 : 1);

        // 2：播放模式
        ret = mAudioEngine.setAudioParam(param, 2);
        if (ret != 0) {
            PlayerLog.e("audio.setAudioParam PARAM_MODE_PLAY failed, error:" + ret);
            mAudioEngine.close();
            return ret;
        }

        // 1：录音模式
        ret = mAudioEngine.setAudioParam(param, 1);
        if (ret != 0) {
            PlayerLog.e("audio.setAudioParam PARAM_MODE_RECORDE failed, error:" + ret);
            mAudioEngine.close();
            return ret;
        }
        // 2：录音数据回调
        ret = mAudioEngine.setAudioCallBack(new AudioEngineCallBack.RecordDataCallBack() {
            @Override
            public void onRecordDataCallBack(int handle, byte[] data, int length) {
                AudioDataCallback callback = audioDataCallback;
                if (callback != null) {
                    callback.onRecordData(data, length);
                }
            }
        }, 2);
        if (ret != 0) {
            PlayerLog.e("audio.setAudioCallBack RECORDE_DATA_CALLBACK failed, error:" + ret);
            mAudioEngine.close();
            return ret;
        }

        ret = mAudioEngine.startPlay();
        if (ret != 0) {
            PlayerLog.e("audio.startPlay failed, error:" + ret);
            mAudioEngine.close();
            return ret;
        }
        // If recording fails, playback has already started, so it is stopped before the engine is
        // closed and no half-started engine is left.
        ret = mAudioEngine.startRecord();
        if (ret != 0) {
            PlayerLog.e("audio.startRecord failed, error:" + ret);
            mAudioEngine.stopPlay();
            mAudioEngine.close();
            return ret;
        }
        PlayerLog.e("ISMSNetPlayer openAudioEngine success!");
        // Set only after every step has succeeded, so queued input is never fed to a partly
        // configured engine.
        mAudioOpen = true;
        return OPTION_SUCCESS;
    }

    @Override
    public void stop() {
        if (mAudioEngine == null) {
            return;
        }
        // Cleared first so queued tasks stop feeding data before the engine is closed; stop does
        // not shut the executor down, so a later open can reuse it.
        synchronized (mEngineLock) {
            mAudioOpen = false;
            mAudioEngine.stopRecord();
            mAudioEngine.stopPlay();
            mAudioEngine.close();
        }
    }
}
