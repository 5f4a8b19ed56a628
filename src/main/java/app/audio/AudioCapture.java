/*
 * Captures mono 16-bit PCM from the microphone on its own thread in 20 ms frames. Each frame goes
 * to native data sources under up to two source keys, to a dump writer and to the data listener.
 * The call order is fixed: setConfig builds the AudioRecord and, when asked, a platform echo
 * canceler bound to its session. startCapture then starts the reader thread, and stopCapture
 * clears the recording flag, joins that thread and releases the recorder and the canceler. The
 * reader thread reads muted, sourceId and the two keys on every frame while other threads may
 * change them. After each read it updates dataValid, and a failed read sends a broadcast for upper
 * layers.
 */
package app.audio;

import android.content.Context;
import android.content.Intent;
import android.log.L;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.os.AsyncTask;
import android.os.Process;
import android.os.SystemClock;
import android.utils.BaseUtils;

import com.valvirex.sdk.otf.AudioDataListener;

import java.util.concurrent.atomic.AtomicBoolean;

import vulture.module.call.nativemedia.NativeDataSourceManager;

public class AudioCapture {

    private static final String TAG = "AudioCapture";

    public Context context;
    public AudioRecord recorder;
    public AcousticEchoCanceler echoCanceler;
    public Thread recordingThread = null;
    /**
     * Set by startCapture to block a second start, and cleared by stopCapture to end the reader
     * loop.
     */
    public AtomicBoolean recording = new AtomicBoolean(false);
    /**
     * Frames are pushed to the native sources, dumped and counted only while this is non-empty.
     */
    public volatile String sourceId;
    /**
     * Counts frames pushed while sourceId is set; used only to throttle logging.
     */
    public int frameCount;
    public AudioDataListener dataListener;
    /**
     * While muted with the embedded AEC, the default source gets the aecData buffer instead of mic
     * data, and the extra source gets nothing.
     */
    public volatile boolean muted = false;
    /**
     * AEC 算法来源，为 true 时使用系统提供的 AcousticEchoCanceler
     */
    public boolean usingEmbedAec = false;
    public volatile boolean dataValid = true; // 收到数据则认为是正常的
    /**
     * A value of -1 means frames are not pushed under this key.
     */
    public volatile int defaultSourceKey = -1;
    public volatile int extraSourceKey = -1;
    public int sampleRate;
    public boolean extraSourceEnabled; // 如果为 false，则不会推送 extral source 的音频数据
    /**
     * 基于sampleRate计算的音频帧大小
     * 8000  * 2 * 20 / 1000  ===>  320
     * 48000 * 2 * 20 / 1000  ===>  1920
     */
    public int bufferSize;

    public AudioCapture(Context context) {
        this.context = context;
    }

    public void setDataValid(boolean valid) {
        this.dataValid = valid;
    }

    /**
     * Any read result of 0 or less counts as invalid and sends the failure broadcast again on
     * every such read. For example, ret 1920 gives true, and ret -3 gives false plus a broadcast.
     */
    public final boolean updateDataState(int ret) {
        boolean valid = ret > 0;
        setDataValid(valid);
        if (!valid) {
            sendAudioBroadcast();
        }
        return valid;
    }

    /**
     * 功能描述: 发送麦克风抓取失败的广播，用于上层通知
     */
    public final void sendAudioBroadcast() {
        Intent it = new Intent("com.dragoon.android.broadcast.audio");
        context.sendBroadcast(it);
    }

    /**
     * 功能描述: 创建AudioRecord
     */
    public final AudioRecord createAudioRecord(int source, int sampleRate) {
        try {
            int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            if (minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
                L.w(TAG, "AudioRecord.getAudioRecord: getMinBufferSize failed, audioSource=" + source + ", sampleRate = " + sampleRate);
                return null;
            }
            int encoderMSPerSample = 20;
            // Byte count of 20 ms of 16-bit mono audio. The reader thread uses it as the read
            // size, the frame length and the buffer size.
            this.bufferSize = sampleRate * 2 * encoderMSPerSample / 1000;
            int actualRecordBufferSize;
            // Makes the record buffer hold at least one frame plus some headroom. For example, a
            // 1920-byte frame with a 3840-byte minimum takes the else branch and gives 7680.
            if (this.bufferSize > minBufferSize) {
                actualRecordBufferSize = bufferSize + minBufferSize;
            } else {
                actualRecordBufferSize = 2 * minBufferSize;
            }
            recorder = new AudioRecord(source, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, actualRecordBufferSize);
            // A recorder that failed to initialize is released at once so it does not hold native
            // resources.
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                L.w(TAG, "AudioRecord.getAudioRecord: try audioSource (" + source + "),  sampleRate ("
                        + sampleRate + ") failed. current state: " + recorder.getState());
                recorder.release();
                return (recorder = null);
            }
            L.i(TAG, "AudioCapture.getAudioRecord successful, sampleRate = " + sampleRate
                    + ", audioSource = " + source + ", bufferSize = " + actualRecordBufferSize);
            return recorder;
        } catch (Exception e) {
            L.w(TAG, "AudioCapture.getAudioRecord failed, sampleRate = " + sampleRate
                    + ", audioSource = " + source + ", error: " + e.getMessage());
            return null;
        }
    }

    public void setDefaultSourceKey(int sourceKey) {
        L.i("setDefaultSessionId: source key from " + this.defaultSourceKey + " to " + sourceKey);
        this.defaultSourceKey = sourceKey;
    }

    public void setExtraSourceKey(int sourceKey) {
        L.i("setExtraSourceKey: source key from " + extraSourceKey + " to " + sourceKey);
        extraSourceKey = sourceKey;
    }

    /**
     * Must run before startCapture. The echo canceler is attached only when the recorder was built
     * and usingEmbedAec is set, and an AEC failure is only logged, so capture can still go ahead.
     */
    public void setConfig(int audioSource, int sampleRate, boolean usingEmbedAec) {
        this.usingEmbedAec = usingEmbedAec;
        this.sampleRate = sampleRate;
        L.i(TAG, "AudioCapture setConfig: audioSource=" + audioSource + ", sampleRate=" + sampleRate + ", usingEmbedAEC=" + this.usingEmbedAec);
        this.recorder = createAudioRecord(audioSource, sampleRate);
        if (this.recorder == null) {
            L.i(TAG, "AudioCapture getAudioRecord failed");
        } else if (this.usingEmbedAec) {
            try {
                int sessionId = recorder.getAudioSessionId();
                initAec(sessionId);
            } catch (Exception e) {
                L.i(TAG, "init AEC fail: " + e.getMessage());
            }
        }
    }

    public void setDataListener(AudioDataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setMuted(boolean muted) {
        L.i(TAG, "AudioCapture.setMute from " + this.muted + " to " + muted);
        this.muted = muted;
    }

    public boolean hasRecorder() {
        return recorder != null;
    }

    /**
     * 功能描述: 开启麦克风录音
     */
    public void startCapture() {
        // Without a recorder the mic failure is broadcast so upper layers can react.
        if (recorder == null) {
            sendAudioBroadcast();
            L.w(TAG, "AudioCapture.startCapture failed: recorder is null");
            return;
        }
        L.i(TAG, "AudioCapture.startCapture: sourceId: " + sourceId + ", state: " + recorder.getState()
                + ", sampleRate: " + recorder.getSampleRate() + ", audioSource: " + recorder.getAudioSource());
        // If capture is already running, this start does nothing.
        if (!recording.compareAndSet(false, true)) {
            L.w(TAG, "AudioCapture.startCapture: isRecording value is not expected");
            return;
        }
        recordingThread = new Thread(new Runnable() {

            @Override
            public void run() {
                // The field is assigned before start() is called, so it is set when the thread
                // runs.
                L.i(TAG, "AudioCapture.startCapture: Recorder Thread Enter, id: " + recordingThread.getId());
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

                try {
                    // If startup fails, the thread marks the data invalid, broadcasts and exits
                    // without entering the loop.
                    recorder.startRecording();
                } catch (Exception e) {
                    L.w(TAG, "AudioCapture.startCapture: startRecording failed, message is " + e.getMessage());
                    setDataValid(false);
                    sendAudioBroadcast();
                    return;
                }
                L.i(TAG, "AudioCapture.startCapture: recoder is started");
                // Both buffers hold exactly one frame. aecData is never written, so it stays
                // zero-filled.
                byte data[] = new byte[bufferSize];
                byte aecData[] = new byte[bufferSize];
                int ret;
                byte[] dataToSend = (muted && usingEmbedAec) ? aecData : data;
                L.i("AUDIO_SEND", "mSourceId: " + sourceId + " data.length: " + dataToSend.length + " sampleRate: " + bufferSize);
                // The flag is checked once per frame, so after stopCapture the loop ends only when
                // the current read returns.
                while (recording.get()) {
                    // ret is the number of bytes read, or a negative AudioRecord error code.
                    ret = recorder.read(data, 0, bufferSize);
                    updateDataState(ret);
                    // Any negative error code backs off 5 ms and skips the frame.
                    if (ret < 0) {
                        L.i(TAG, "AudioCapture.startCapture: Recording Thread read data error, ret=" + ret);
                        SystemClock.sleep(5);
                        continue;
                    }
                    //将数据输入
                    if (BaseUtils.isNotEmpty(sourceId)) {
                        if (defaultSourceKey != -1) {
                            // Always passes a full bufferSize length, whatever ret was. The
                            // timestamp is System.nanoTime() divided by 100, which gives 100 ns
                            // ticks.
                            NativeDataSourceManager.putAudioData2(
                                    sourceId,
                                    defaultSourceKey,
                                    (muted && usingEmbedAec) ? aecData : data,
                                    bufferSize,
                                    recorder.getSampleRate(),
                                    System.nanoTime() / 100
                            );
                        }
                        // The extra source also needs extraSourceEnabled set and the mic unmuted.
                        // The default source keeps receiving frames while muted.
                        if (extraSourceKey != -1 && extraSourceEnabled && !muted) {
                            NativeDataSourceManager.putAudioData2(
                                    sourceId,
                                    extraSourceKey,
                                    (muted && usingEmbedAec) ? aecData : data,
                                    bufferSize,
                                    recorder.getSampleRate(),
                                    System.nanoTime() / 100
                            );
                        }
                        //dump audioData
                        final byte[] dumpFrame = data.clone();
                        // The frame is cloned because the next read overwrites data while the pool
                        // task may still be running.
                        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> AudioDumper.getInstance().writeMic(dumpFrame));

                        // Logs frames 0, 50, … 950, then every 200th frame from 1000 on, such as
                        // 1000 and 1200.
                        if (frameCount % 50 == 0 && frameCount < 1000) {
                            L.i("putAudioData, frameCount : " + frameCount + ", frame.length : " + ret
                                    + ", defaultSourceKey : " + defaultSourceKey + ", extraSourceKey : " + extraSourceKey
                                    + ",mMicMuted: " + muted);
                        } else if (frameCount % 200 == 0) {
                            L.i("putAudioData, frameCount : " + frameCount + ", frame.length : " + ret
                                    + ", defaultSourceKey : " + defaultSourceKey + ", extraSourceKey : " + extraSourceKey
                                    + ",mMicMuted: " + muted);
                        }
                        frameCount++;
                    }
                    // The listener gets every frame that was not an error, even when no source id
                    // is set.
                    final byte[] notifyFrame = data.clone();
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> notifyMicData(notifyFrame));
                }
                try {
                    // Only stops recording; stopCapture releases the recorder after the join.
                    recorder.stop();
                } catch (Exception e) {
                    L.w(TAG, "AudioCapture.startCapture: stop recoder failed");
                }
                L.i(TAG, "AudioCapture.startCapture: Recorder Thread Exit");
            }

            // Runs on the pool thread and reads dataListener when it runs, so a listener cleared
            // in the meantime is skipped.
            private void notifyMicData(byte[] data) {
                if (dataListener != null) {
                    dataListener.onMicDataReady(data, bufferSize, 0, sampleRate, 1, 16);
                }
            }
        }, "Audio Recorder");
        recordingThread.start();
    }

    /**
     * 功能描述: 停止麦克风录音
     */
    public void stopCapture() {
        // The flag has to be cleared before the join, or the join would wait on a loop that never
        // ends. The recorder is released only after the join, so the reader thread no longer uses
        // it.
        L.i(TAG, "AudioCapture.stopCapture enter");
        // muted is reset even when there is no recorder to stop.
        muted = false;
        if (recorder == null) {
            L.w(TAG, "AudioCapture.stopCapture failed: recorder is null");
            return;
        }
        recording.set(false);
        if (recordingThread != null) {
            try {
                recordingThread.join();
            } catch (InterruptedException e) {
                L.w(TAG, "AudioCapture.stopCapture: recordingThread join failed, message is " + e.getMessage());
            } finally {
                recordingThread = null;
            }
        }
        if (recorder != null) {
            try {
                recorder.release();
            } catch (Exception e) {
                L.w(TAG, "AudioCapture.startCapture: release recoder failed, message is " + e.getMessage());
            } finally {
                recorder = null;
            }

        }
        try {
            releaseAec();
        } catch (Exception e) {
            L.i(TAG, "release AEC fail: " + e.getMessage());
        }
        L.i(TAG, "AudioCapture.stopCapture exit");
    }

    /**
     * Rejects a negative session id, a device without AEC and a null create result. Otherwise it
     * returns whether enabling the canceler took effect.
     */
    public final boolean initAec(int audioSessionId) {
        if (audioSessionId < 0) {
            L.w(TAG, "AudioCapture.initAEC: bad audioSession " + audioSessionId);
            return false;
        }
        if (!AcousticEchoCanceler.isAvailable()) {
            L.w(TAG, "AudioCapture.initAEC: AcousticEchoCanceler.isAvailable() false");
            return false;
        }
        try {
            echoCanceler = AcousticEchoCanceler.create(audioSessionId);
            if (echoCanceler == null) {
                L.w(TAG, "AudioCapture.initAEC: canceler create fail");
                return false;
            }
        } catch (Exception e) {
            L.w(TAG, "AudioCapture.initAEC: create aec exception, " + e.getMessage());
            return false;
        }
        echoCanceler.setEnabled(true);
        L.i(TAG, "AudioCapture.initAEC: canceler Enabled = " + echoCanceler.getEnabled());
        return echoCanceler.getEnabled();
    }

    /**
     * Returns false when there is nothing to release. Clearing the field makes a repeated call a
     * no-op.
     */
    public final boolean releaseAec() {
        if (echoCanceler == null) {
            return false;
        }
        L.i(TAG, "AudioCapture.releaseAEC");
        echoCanceler.setEnabled(false);
        echoCanceler.release();
        echoCanceler = null;
        return true;
    }


}
