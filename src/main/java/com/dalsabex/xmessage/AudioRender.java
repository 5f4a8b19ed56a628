/*
 * Plays 16-bit mono PCM at 8000 Hz through a streaming AudioTrack, fed either by callers pushing
 * buffers or by a thread that loops over a whole file. startPlay creates and starts the track and
 * sets mIsPlaying, after which inputAudioData writes pushed data. playAudioFile loads the file
 * into mFileData and starts PlayStreamRunnable to repeat it until stopPlay. stopPlay clears the
 * flag, waits for the file thread, and then releases the track.
 */
package com.dalsabex.xmessage;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

public class AudioRender {

    private static final String TAG = "xmsgsdk";

    private final int mSampleRate = 8000;
    private final int mChannel = AudioFormat.CHANNEL_OUT_MONO;
    private final int mAudioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private AudioTrack mAudioTrack = null;
    private volatile boolean mIsPlaying = false;
    private Thread mThread = null;
    private int mBufferSize = 0;
    private byte[] mFileData = null;

    public class PlayStreamRunnable implements Runnable
    {
        /**
         * Shadows the outer mBufferSize, so run uses the size captured when the thread was
         * created.
         */
        public int mBufferSize;
        public PlayStreamRunnable(int bufferSize) {
            this.mBufferSize = bufferSize;
        }

        @Override
        public void run() {
            byte[] data = mFileData;

            int length = data.length;
            int offset = 0;
            while (mIsPlaying) {
                // Writes the file in chunks and wraps back to the start. For example, with 1000
                // bytes and a 400-byte chunk it writes 0–400, then 400–800; it then sees that 1200
                // reaches the end, writes the last 200 bytes and resets offset to 0. Data no
                // longer than one chunk is written whole on every pass.
                if (length > mBufferSize) {
                    mAudioTrack.write(data, offset, mBufferSize);
                    offset += mBufferSize;
                    int i = offset + mBufferSize ;
                    if (i >= data.length) {
                        mAudioTrack.write(data, offset, data.length - offset);
                        offset = 0;
                    }
                } else {
                    mAudioTrack.write(data, 0, data.length);
                }
            }
        }
    }

    public void inputAudioData(byte[] data, int len) {
        if (this.mIsPlaying) {
            if (null != this.mAudioTrack) {
                // Non-blocking write: when the track buffer is full, the bytes that don't fit are
                // dropped rather than waited for, so the caller's thread never stalls here.
                this.mAudioTrack.write(data, 0, len, AudioTrack.WRITE_NON_BLOCKING);
            }
        }
    }

    public boolean playAudioFile(String fileName)
    {
        boolean result = true;

        this.mFileData = file2Bytes(fileName);
        if (null == this.mFileData) {
            return false;
        }

        if (!startPlay(-1)) {
            return false;
        }
        this.mThread = new Thread(new PlayStreamRunnable(this.mBufferSize));
        this.mThread.start();

        return result;
    }

    public boolean startPlay(int sessionId)
    {
        boolean result = true;
        try {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setLegacyStreamType(AudioManager.STREAM_VOICE_CALL).build();
            AudioFormat audioFormat = new AudioFormat.Builder()
                    .setSampleRate(mSampleRate)
                    .setChannelMask(mChannel)
                    .setEncoding(mAudioFormat)
                    .build();

            this.mBufferSize = AudioTrack.getMinBufferSize(mSampleRate, mChannel, mAudioFormat);
            Log.v(TAG, "Audio render buffer size is: " + this.mBufferSize);

            // A session id of 0 or less becomes 0, which asks AudioTrack for a new session. The -1
            // that AudioCapture.getSessionId returns when no echo canceler is on ends up here.
            if (sessionId <= 0) {
                sessionId = 0;
            }

            this.mAudioTrack = new AudioTrack(
                    audioAttributes,
                    audioFormat,
                    this.mBufferSize,
                    AudioTrack.MODE_STREAM,
                    sessionId);
            //1 == StateInitialized
            if (AudioTrack.STATE_INITIALIZED == this.mAudioTrack.getState()) {
                // mIsPlaying becomes true only when the track initialized; otherwise the method
                // still returns true, but inputAudioData and the file thread do nothing.
                this.mAudioTrack.play();
                this.mIsPlaying = true;
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    public void stopPlay()
    {
        // The flag is cleared and the file thread joined before the track is stopped, so no write
        // reaches a released track.
        this.mIsPlaying = false;
        try {
            if (null != mThread) {
                mThread.join();
                this.mThread = null;
            }

            if (null != mAudioTrack) {
                mAudioTrack.stop();
                mAudioTrack.release();
                this.mAudioTrack = null;
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole file in 1024-byte chunks. Returns null if opening or reading fails, and an
     * empty array for an empty file.
     */
    private byte[] file2Bytes(String fileName) {
        byte[] dataBytes = null;
        FileInputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            in = new FileInputStream(fileName);
            out = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            dataBytes = out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != in) {
                    in.close();
                }
                if (null != out) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return dataBytes;
    }
}
