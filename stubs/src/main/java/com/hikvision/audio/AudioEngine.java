// Device stand-in for the vendor audio engine (microphone capture with echo cancelling, speaker playback): this machine has no audio device, so capture delivers no frames and played frames are dropped; every call succeeds.
package com.hikvision.audio;

public class AudioEngine {
    private final int mode;
    private boolean open;
    private boolean recording;
    private boolean playing;
    private AudioEngineCallBack.RecordDataCallBack recordCallback;
    private final AudioCodecParam[] params = new AudioCodecParam[3];

    public AudioEngine(int mode) {
        this.mode = mode;
    }

    public int open() {
        open = true;
        return 0;
    }

    public int close() {
        open = false;
        recording = false;
        playing = false;
        return 0;
    }

    public int setMicroPhone(int microphone) {
        return 0;
    }

    public int setAecConfig(int aecEnable, int aecMaxFrequency, int vadEnable, int nsLevel, int scenario) {
        return 0;
    }

    /** Echo cancelling by the system (0) or by the engine (1). */
    public int setAECType(int type) {
        return type == 0 || type == 1 ? 0 : -1;
    }

    public int openAGC() {
        return 0;
    }

    public int setIntercomType(int type) {
        return 0;
    }

    public int setAudioParam(AudioCodecParam param, int direction) {
        if (direction >= 0 && direction < params.length) {
            params[direction] = param;
        }
        return 0;
    }

    public int setAudioCallBack(AudioEngineCallBack.RecordDataCallBack callback, int type) {
        recordCallback = callback;
        return 0;
    }

    public int startRecord() {
        recording = open;
        return open ? 0 : -1;
    }

    public int stopRecord() {
        recording = false;
        return 0;
    }

    public int startPlay() {
        playing = open;
        return open ? 0 : -1;
    }

    public int stopPlay() {
        playing = false;
        return 0;
    }

    /** Frames for the speaker; there is none, so they are dropped. */
    public int inputData(byte[] data, int length) {
        return playing ? 0 : -1;
    }
}
