/*
 * Decodes an H.264 Annex B stream with MediaCodec, renders it to a Surface, and reports picture
 * size changes through VideoRenderCallback. start configures the decoder, with or without a
 * surface, and launches ThreadVideoDequeueOutput, which drains output buffers while mIsRun is set.
 * decodeAndRender queues each access unit but discards input until an SPS or IDR unit arrives.
 * mIsPause is shared with the drain thread: paused frames are still decoded but released without
 * rendering. resume either swaps in a new surface or starts the decoder, and stop clears mIsRun,
 * releases the codec and joins the thread.
 */
package com.dalsabex.xmessage;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import java.nio.ByteBuffer;

public class VideoRender {

    private static final String TAG = "xmsgsdk";

    /**
     * Walks the regular codec list twice, first over decoders and then over encoders, reading each
     * name.
     */
    public static void getCodecInfo() {
        MediaCodecList codecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        MediaCodecInfo[] infos = codecList.getCodecInfos();
        for (MediaCodecInfo info : infos) {
            //判断是否是编码器
            if (!info.isEncoder()) {
                String name = info.getName();
            }
        }
        for (MediaCodecInfo info : infos) {
            //判断是否是编码器
            if (info.isEncoder()) {
                String name = info.getName();
            }
        }
    }

    private boolean mIsRun = false;
    private MediaCodec mMediaCodec = null;

    private MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
    private Thread mThread = null;

    public boolean mIsPause = false;

    /**
     * True until a key-frame unit is seen. It is set again when no input buffer is obtained, so
     * decoding restarts from the next SPS or IDR.
     */
    public boolean mIsNeedKeyFrame = true;

    public class ThreadVideoDequeueOutput implements Runnable {
        private int mVideoWidth = 0;
        private int mVideoHeight = 0;

        /**
         * Reads width and height from the output format and notifies the callback only when they
         * differ from the stored pair. Without forceCheck, the query is skipped once both values
         * are positive, so ordinary frames cost no format lookup.
         */
        private void getAndCheckVideoSize(boolean forceCheck) {
            try {
                if (!forceCheck) {
                    if (this.mVideoWidth > 0 && this.mVideoHeight > 0) {
                        return;
                    }
                }

                MediaFormat mediaFormat = mMediaCodec.getOutputFormat();

                Log.v(TAG, "Get video width:" + mediaFormat.getInteger(MediaFormat.KEY_WIDTH) +
                        ", height:" + mediaFormat.getInteger(MediaFormat.KEY_HEIGHT));

                if (mediaFormat.getInteger(MediaFormat.KEY_WIDTH) == this.mVideoWidth
                        && mediaFormat.getInteger(MediaFormat.KEY_HEIGHT) == this.mVideoHeight) {
                    return;
                }

                this.mVideoWidth = mediaFormat.getInteger(MediaFormat.KEY_WIDTH);
                this.mVideoHeight = mediaFormat.getInteger(MediaFormat.KEY_HEIGHT);

                if (null != mRenderCallback) {
                    mRenderCallback.onVideoSizeChanged(mVideoWidth, mVideoHeight);
                }
            }
            catch (Exception e) {
                Log.e(TAG, "Get and check video size error.");
            }
        }

        @Override
        public void run () {
            try {
                // Each dequeue waits at most 2000 microseconds, so the loop rechecks mIsRun about
                // that often. Any exception ends the thread.
                while (mIsRun) {
                    //将编码器运行结果保存到mBufferInfo中，并返回结果索引
                    int outputBufferIndex = mMediaCodec.dequeueOutputBuffer(
                            mBufferInfo,
                            1000*2);
                    if (outputBufferIndex >= 0) {
                        this.getAndCheckVideoSize(false);

                        //更新索引对应的内存缓存区为渲染缓存区，
                        //注意改方法的boolean只用于标识是否更新到此前setOutputSurface设置的渲染Surface中
                        //如果置为falase，则不会更新到此Surface中（即不会立即进行渲染，但是这边已经进行了处理，之后就不会输出到其他地方）
                        //因此这个boolean取反于mIsPause表示是否暂停
                        mMediaCodec.releaseOutputBuffer(outputBufferIndex, !mIsPause);
                    }
                    else if (android.media.MediaCodec.INFO_OUTPUT_FORMAT_CHANGED == outputBufferIndex) {
                        // A format change forces a fresh size check even when a size is already
                        // stored.
                        this.getAndCheckVideoSize(true);
                    }
                }
            }
            catch (Exception e) {
                Log.e(TAG, "Dequeue video output exception: " + e.toString());
            }
        }
    }

    //--------------------------------------------------------------------------------
    //  视频解码接口
    //--------------------------------------------------------------------------------
    private VideoRenderCallback mRenderCallback = null;
    public interface VideoRenderCallback {
        void onVideoSizeChanged(int width, int height);
    }
    public void setVideoRenderCallback(VideoRenderCallback callback) {
        mRenderCallback = callback;
    }

    public void decodeAndRender(byte [] data, int len){
        if(!this.mIsRun){
            return;
        }
        if(null == this.mMediaCodec){
            return;
        }
        // At least 5 bytes are needed: the 4-byte start code plus the NAL header byte checked
        // below.
        if (len < 5) {
            return;
        }

        // Requires a 00 00 00 01 start code and NAL type 7 (SPS) or 5 (IDR) in the low five bits
        // of byte 4. For example, 0x67 gives 7 and passes, while 0x41 gives 1 and is dropped.
        if (mIsNeedKeyFrame) {
            //检查是SPS还是IDR帧
            if ((data[0]!=0 || data[1]!=0 || data[2]!=0 || 1!=data[3]) || (0x7 != (data[4]&0x1F) && 0x5 != (data[4]&0x1F))) {
                return;
            }
            mIsNeedKeyFrame = false;
        }

        try
        {
            // Waits at most 2000 microseconds, like the drain thread, so a full decoder drops the
            // frame through the key-frame branch below instead of blocking the caller.
            int inputBufferId = this.mMediaCodec.dequeueInputBuffer(1000*2);
            if (inputBufferId >= 0) {
                ByteBuffer byteBuffer = mMediaCodec.getInputBuffer(inputBufferId);

                int total = len;
                // Input larger than the codec buffer is cut to the buffer's capacity rather than
                // split across buffers.
                int dataLen = total > byteBuffer.capacity() ? byteBuffer.capacity() : total;
                byteBuffer.put(data, 0, dataLen);

                //通知MediaDecode解码刚刚传入的数据
                this.mMediaCodec.queueInputBuffer(inputBufferId, 0, dataLen, 0, 0);
            }
            else {
                mIsNeedKeyFrame = true;
            }
        }catch (Exception e) {
            Log.e(TAG, "Decode video exception: " + e.toString());
            e.printStackTrace();

            // A decoding error while paused shuts the decoder down; resume then restarts it
            // through start.
            if (mIsPause) {
                this.stop();
            }
            return;
        }
    }

    public boolean start(Surface renderSurface, int encode_type){
        Log.v(TAG, "Start encode type: " + encode_type);
        if (mIsRun) {
            return true;
        }

        // With no surface, the decoder runs without rendering and stays paused until resume
        // supplies a surface.
        this.mIsPause = (renderSurface == null) ? true : false;
        mIsNeedKeyFrame = true;

        try
        {
            mMediaCodec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            // The 128x128 size only configures the decoder; the real size comes from the output
            // format and reaches the callback.
            MediaFormat mediaFormat = MediaFormat.createVideoFormat(
                    MediaFormat.MIMETYPE_VIDEO_AVC,
                    128,
                    128);
            mMediaCodec.configure(mediaFormat, renderSurface, null, 0);
            this.mMediaCodec.start();

            // 清空codec的输入输出缓存中过时的数据，这里应该就是为了能清空素材数据
            this.mMediaCodec.flush();

            this.mIsRun = true;
            this.mThread = new Thread(new ThreadVideoDequeueOutput());
            this.mThread.start();
        }
        catch (Exception e){
            Log.e(TAG, "Start exception: " + e.toString());
            e.printStackTrace();
            this.mIsRun = false;
            if (null != mMediaCodec) {
                mMediaCodec.release();
                mMediaCodec = null;
            }
            return false;
        }

        return true;
    }
    public void stop(){
        // Clearing mIsRun before the codec is released lets the drain thread leave its loop, and
        // the join below waits for it.
        this.mIsRun = false;
        if(null != this.mMediaCodec){
            try{
                this.mMediaCodec.stop();
                this.mMediaCodec.release();
            }
            catch (Exception e){
                e.printStackTrace();
            }
            this.mMediaCodec = null;
        }
        if(null != this.mThread){
            try{
                this.mThread.join();

            }
            catch (Exception e){
                Log.v(TAG, "Problem stopping render thread: " + e);
            }
            this.mThread = null;
        }
    }
    public boolean resume(Surface renderSurface) {
        if (null == renderSurface) {
            return false;
        }

        if (mIsRun) {
            try {
                if (null != mMediaCodec) {
                    // While running, only the output surface changes and rendering restarts. When
                    // not running, a full start with this surface is done instead, with
                    // encode_type used only for logging.
                    mMediaCodec.setOutputSurface(renderSurface);
                    this.mIsPause = false;
                    return true;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                // A decoder configured without a surface cannot take one; restart it with the surface.
                this.stop();
                return this.start(renderSurface, 0);
            }
            return false;
        }
        else {
            return this.start(renderSurface, 0);
        }
    }
    public void pause() {
        // Only sets a flag: the drain thread keeps decoding and releases frames without rendering
        // them.
        this.mIsPause = true;
    }
}
