/*
 * Encodes the camera's YUV frames to H.264 (type 0) or H.265 (type 1) with the platform's
 * MediaCodec and hands every encoded frame to the EncoderCallback, which XmsgSdk sends to the
 * peer.
 */
package com.dalsabex.xmessage;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.util.Log;

import java.nio.ByteBuffer;

public class AvcEncoder {
    private static final String TAG = "AvcEncoder";
    private MediaCodec codec;
    private EncoderCallback callback;
    private long frameIndex;
    private int frameRate = 25;

    public interface EncoderCallback {
        void onFrameData(byte[] frmBuf);
    }

    public void setCallback(EncoderCallback callback) {
        this.callback = callback;
    }

    public boolean startEncoder(int type, int width, int height, int frameRate, int format, int orientation,
                                boolean enableNpq) {
        String mime = type == XmsgSdk.VIDEO_FORMAT_H265 ? MediaFormat.MIMETYPE_VIDEO_HEVC : MediaFormat.MIMETYPE_VIDEO_AVC;
        this.frameRate = frameRate;
        try {
            MediaFormat mediaFormat = MediaFormat.createVideoFormat(mime, width, height);
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 3);
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            codec = MediaCodec.createEncoderByType(mime);
            codec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "encoder not available: " + e.getMessage());
            codec = null;
            return false;
        }
    }

    public void putYUVData(byte[] buffer) {
        if (codec == null || buffer == null) {
            return;
        }
        try {
            int input = codec.dequeueInputBuffer(10000);
            if (input >= 0) {
                ByteBuffer in = codec.getInputBuffer(input);
                if (in != null) {
                    in.clear();
                    in.put(buffer, 0, Math.min(buffer.length, in.remaining()));
                }
                codec.queueInputBuffer(input, 0, buffer.length, frameIndex++ * 1000000L / frameRate, 0);
            }
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int output;
            while ((output = codec.dequeueOutputBuffer(info, 0)) >= 0) {
                ByteBuffer out = codec.getOutputBuffer(output);
                if (out != null && info.size > 0 && callback != null) {
                    byte[] frame = new byte[info.size];
                    out.position(info.offset);
                    out.get(frame);
                    callback.onFrameData(frame);
                }
                codec.releaseOutputBuffer(output, false);
            }
        } catch (IllegalStateException e) {
            Log.e(TAG, "encode failed: " + e.getMessage());
        }
    }

    public void ChangeBitrate(int bitRate) {
        if (codec != null) {
            Bundle params = new Bundle();
            params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bitRate);
            codec.setParameters(params);
        }
    }

    public void stopEncoder() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (IllegalStateException ignored) {
                // already stopped
            }
            codec.release();
            codec = null;
        }
    }
}
