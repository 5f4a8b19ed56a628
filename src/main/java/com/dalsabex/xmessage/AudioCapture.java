/*
 * Captures microphone audio as 16-bit mono PCM at 8000 Hz and hands it to a registered callback
 * from a background thread. startCapture builds the AudioRecord and attaches an acoustic echo
 * canceler when the device offers one. It then starts recording and launches RecordRunnable, which
 * reads in a loop while mIsRecording is set. getSessionId exposes the recorder's audio session
 * only while the echo canceler is enabled, so a player can join that session. stopCapture clears
 * the flag, releases the canceler, and then stops and releases the recorder.
 */
package com.dalsabex.xmessage;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioCapture {

    private static final String TAG = "xmsgsdk";

    public AudioRecord mAudioRecord = null;
    private final int mSampleRate = 8000;
    private final int mChannel = AudioFormat.CHANNEL_IN_MONO;
    private final int mAudioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private volatile boolean mIsRecording = false;
    private Thread mThread = null;

    private boolean mIsDebug = false;
    private FileOutputStream mAudioFile = null;

    /**
     * Holds the recorder's audio session id only after the echo canceler was enabled successfully;
     * -1 means no canceler is active.
     */
    private int mSessionId = -1;

    public AudioCapture()
    {
    }

    //Echo Cancel for capture
    private void startAec() {
        if (null == mAudioRecord) {
            return;
        }
        try {
            if (!AcousticEchoCanceler.isAvailable()) {
                return;
            }
            int sessionId = mAudioRecord.getAudioSessionId();
            mAcousticEchoCanceler = AcousticEchoCanceler.create(sessionId);
            if (mAcousticEchoCanceler != null) {
                if (mAcousticEchoCanceler.setEnabled(true) == AudioEffect.SUCCESS) {
                    mSessionId = sessionId;
                }
            }
        }
        catch (Exception e) {
            Log.e(TAG, "Start audio aec error.");
        }
    }
    private void stopAec() {
        try {
            // Reset first so that getSessionId reports -1 even if releasing the effect throws.
            mSessionId = -1;
            if (null != mAcousticEchoCanceler) {
                mAcousticEchoCanceler.setEnabled(false);
                mAcousticEchoCanceler.release();
                mAcousticEchoCanceler = null;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    public int getSessionId() {
        return mSessionId;
    }
    private AcousticEchoCanceler mAcousticEchoCanceler = null;

    public class RecordRunnable implements Runnable
    {
        private int mBufferSize = 0;
        public RecordRunnable(int bufferSize) {
            this.mBufferSize = bufferSize;
        }

        @Override
        public void run() {
            byte[] data = new byte[this.mBufferSize];

            // Reads at most 320 bytes per call even when the minimum buffer is larger. At 2 bytes
            // per sample and 8000 samples per second, that is 160 samples, or 20 ms of audio.
            int readLen = (320 > this.mBufferSize) ? this.mBufferSize : 320;

            while (mIsRecording)
            {
                //读取的是实际音频数据，不是编码数据
                int readSize = mAudioRecord.read(data, 0, readLen);
                if (readSize > 0) {
                    if (null != mCallback) {
                        // The same array is reused for every read, so a callback that keeps the
                        // PCM after it returns must copy it first.
                        mCallback.onAudioPcm(data, readSize);
                    }
                }

                if (null != mAudioFile) {
                    try {
                        mAudioFile.write(data, 0, readSize);
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public interface AudioDataCallback {
        void onAudioPcm(byte[] pcm, int len);
    }
    private AudioDataCallback mCallback = null;
    public void setCallback(AudioDataCallback callback) {
        this.mCallback = callback;
    }

    public boolean startCapture()
    {
        boolean result = true;
        try {
            int bufferSize = AudioRecord.getMinBufferSize(mSampleRate, mChannel,mAudioFormat);
            Log.v(TAG, "audio record buffer size:" + bufferSize);
            this.mAudioRecord = new AudioRecord(
                    MediaRecorder.AudioSource.DEFAULT,
                    mSampleRate,
                    mChannel,
                    mAudioFormat,
                    bufferSize);
            //1 == StateInitialized
            if (AudioRecord.STATE_INITIALIZED != mAudioRecord.getState()) {
                mAudioRecord.release();
                mAudioRecord = null;
                return false;
            }

            if (mIsDebug) {
                try {
                    mAudioFile = new FileOutputStream("/sdcard/storage/audioCapture.pcm");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

            this.startAec();
            this.mAudioRecord.startRecording();
            // The flag must be set before the thread starts; otherwise the thread's loop would see
            // false and end at once.
            this.mIsRecording = true;
            // The minimum buffer size from getMinBufferSize sets the size of the thread's read
            // array.
            this.mThread = new Thread(new RecordRunnable(bufferSize));
            this.mThread.start();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            result = false;
        }
        return result;
    }

    public void stopCapture()
    {
        // Clearing the flag ends RecordRunnable's loop after its current read.
        this.mIsRecording = false;
        if (this.mThread != null) {
            try {
                this.mThread.join();
            }
            catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            this.mThread = null;
        }
        this.stopAec();
        try {
            if (this.mAudioRecord != null) {
                this.mAudioRecord.stop();
                this.mAudioRecord.release();
                this.mAudioRecord = null;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        if (mAudioFile != null) {
            try {
                mAudioFile.close();
                mAudioFile = null;
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
