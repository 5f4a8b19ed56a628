/*
 * Wraps a native calling library as one shared instance that registers with a server over UDP, TCP
 * or TLS, places, accepts and ends calls, and exchanges text or JSON messages, with native results
 * returned as hex strings. Outgoing media comes either from the app through inputRawAudio,
 * inputRawH264 and inputVideoFrame (raw YUV frames are encoded by an AvcEncoder), or from a
 * built-in AudioEngine recording callback, and is handed to SendAudioData and sendVideoData.
 * Incoming media reaches onAudioData and onVideoData and goes to app-supplied render callbacks if
 * set, otherwise to the built-in AudioEngine and VideoRender. The private start and stop pairs set
 * the mIsCaptureAudio, mIsPlayAudio and mIsCaptureVideo flags that gate every data path. They
 * share one AudioEngine between capture and playback and open and close optional dump files when
 * stream saving is on.
 */
package com.dalsabex.xmessage;

import android.graphics.ImageFormat;
import android.util.Log;
import android.view.Surface;

import com.hikvision.audio.AudioCodecParam;
import com.hikvision.audio.AudioEngine;
import com.hikvision.audio.AudioEngineCallBack;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class XmsgSdk {

    private static final String TAG = "xmsgsdk";

    /**
     * Values for the sipServerType argument of registerEx; register always passes
     * XMSG_SIP_OVER_UDP.
     */
    public static final int XMSG_SIP_OVER_UDP = 0;
    public static final int XMSG_SIP_OVER_TCP = 1;
    public static final int XMSG_SIP_OVER_TLS = 2;

    static {
        // Runs once when the class is first initialised, so the native methods below are bound
        // before any instance exists.
        System.loadLibrary("xmsgsdk");
    }

    private static XmsgSdk xmsgSdk = null;

    private static final String AUDIO_CAPTURE_NAME = "/audio_capture.g711u";
    private static final String AUDIO_RENDER_NAME = "/audio_render.g711u";
    private static final String VIDEO_CAPTURE_NAME = "/video_capture.h264";
    private static final String VIDEO_RENDER_NAME = "/video_render.h264";

    /**
     * Written before every captured H.264 frame in the capture dump file; the render dump file
     * gets no such prefix.
     */
    private static final byte[] H264_FRAME_NAME = {0, 0, 0, 0x02};
    /**
     * Read only when a capture or render stream starts, because the dump files are opened in the
     * start methods; toggling it mid-stream changes nothing until the next start.
     */
    private boolean mIsSaveStream = false;
    /**
     * Each dump file name begins with "/", so this path is joined without a separator, e.g.
     * "/sdcard/XMessagePhone" + "/audio_capture.g711u".
     */
    private String mSaveStreamPath = "/sdcard/XMessagePhone";
    private FileOutputStream mCaptureAudioFile = null;
    private FileOutputStream mRenderAudioFile = null;
    private FileOutputStream mCaptureVideoFile = null;
    private FileOutputStream mRenderVideoFile = null;
    private UserCallingCallback mUserCallingCallback = null;
    private MessageCallback mMsgCallback = null;
    private ReportNpqCallback mReportNpqCallback = null;
    private NetworkStatusCallback mNetworkStatusCallback = null;
    private boolean mIsEnableNpq = false;
    private VideoCaptureCallback mVideoCaptrueCallback = null;
    private VideoRenderCallback mVideoRenderCallback = null;
    private AuidoCaptureCallback mAuidoCaptureCallback = null;
    private AudioRenderCallback mAudioRenderCallback = null;

    /**
     * Built-in decoder and renderer, used only when no VideoRenderCallback is set.
     */
    private VideoRender mVideoRender = null;
    private Surface mPreviewSurface = null;
    private AvcEncoder mVideoEncoder = null;
    private int mVideoEncodeType = 0;
    /**
     * Hold the size, format and rotation the current encoder was started with; inputVideoFrame
     * restarts the encoder when a frame differs from them. Width and height are also what
     * onReportNpq reports and what onChangeBitRate compares against.
     */
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    private int mVideoFormat = 0;
    private int mVideoRotate = 0;
    private boolean mIsCaptureVideo = false;
    /**
     * Last bitrate acted on by onChangeBitRate; starts at 0, so the first change must be at least
     * 10000 away from 0 to take effect.
     */
    private int mCurBitrate = 0;

    /**
     * When false, outgoing audio bytes are overwritten with 0xFF before sending, so the call
     * continues while the sent audio is replaced by that constant fill.
     */
    private boolean mEnableMic = true;
    private boolean mIsCaptureAudio = false;
    private boolean mIsPlayAudio = false;
    private static int AUDIO_QUEUE_SIZE = 50;
    private static int nAudioPacketSize = 320;
    /**
     * Received audio packets waiting to be played; the capture path drains at most one per
     * captured packet, so playback is paced by recording.
     */
    private ArrayBlockingQueue<byte []>mAudioQueue = new ArrayBlockingQueue<>(AUDIO_QUEUE_SIZE);
    private AudioEngine mAudioEngine = null;
    private byte[] mAudioPacket = new byte[nAudioPacketSize];
    private int mAudioDataLen = 0;

    public static final String CALL_EXT_BROADCAST = "call_type=broadcast";

    public static final int CALL_TYPE_AUDIO = 1;
    public static final int CALL_TYPE_VIDEO = 2;

    public static final int AUDIO_FORMAT_G711U = 0;
    public static final int AUDIO_FORMAT_G711A = 1;
    public static final int AUDIO_FORMAT_OPUS = 2;

    public static final int VIDEO_FORMAT_H264 = 0;
    public static final int VIDEO_FORMAT_H265 = 1;

    private static final String BUILD_DATE = "2024/01/25/10";

    private XmsgSdk() {}

    /**
     * Call events for the app; the error string in onCallingStatus is the native status code in
     * hex, and the camera callbacks fire alongside VideoCaptureCallback's camera callbacks.
     */
    public interface UserCallingCallback {
        int CALL_STATUS_REGISTER = 1;
        int CALL_STATUS_CALLING = 2;
        int CALL_STATUS_RINGING = 3;
        int CALL_STATUS_CALLED = 4;
        int CALL_STATUS_END = 5;
        int CALL_VIDEO_TO_AUDIO = 6;
        int CALL_MEDIA_RECV_TIME_OUT = 7;

        void onUserCalling(String callId, String peerDevId, int type, String ext);

        void onCallingStatus(String callId, String peerDevId, int status, String error);

        void onStartCaptureCamera();

        void onStopCaptureCamera();

        void onRemoteVideoSizeChanged(int width, int height);
    }

    public interface MessageCallback {
        void onMessage(String fromTerminalUnitId, String message);
    }

    public interface ReportNpqCallback {
        void onReportNpq(int npq, int packet_lost, int bit_rate, int framerate,
                         int frame_width, int frame_height, boolean istcp);
    }

    public interface NetworkStatusCallback {
        void onNetworkStatusNotify(boolean isNormal);
    }

    /**
     * onChangeVideoSize(true) asks for a smaller frame and false for a larger one, as decided in
     * onChangeBitRate.
     */
    public interface VideoCaptureCallback {
        void onStartCaptureCamera(int videoFormat);

        void onStopCaptureCamera();

        void onChangeVideoBitRate(int bitRate);

        void onChangeVideoSize(boolean isDown);
    }

    /**
     * Setting this replaces the built-in VideoRender: start, stop and all received video data go
     * to the app instead.
     */
    public interface VideoRenderCallback {
        boolean onStartRenderVideo(int videoFormat);

        void onStopRenderVideo();

        void onVideoData(byte[] videoData , int length);
    }

    /**
     * If set, the app owns audio capture and the built-in AudioEngine is not opened for recording;
     * returning false from onStartCaptureAudio aborts the start.
     */
    public interface AuidoCaptureCallback {
        boolean onStartCaptureAudio(int audioFormat);

        void onStopCaptureAudio();
    }

    /**
     * If set, every received audio packet goes to onAudioData here and the internal play queue is
     * bypassed.
     */
    public interface AudioRenderCallback {
        boolean onStartRenderAudio(int audioFormat);

        void onStopRenderAudio();

        void onAudioData(byte[] audioData , int length);
    }

    /**
     * Creates the instance on first call and returns the same one afterwards; the private
     * constructor keeps this the only way to obtain it.
     */
    public static XmsgSdk getInstance() {
        if (null == xmsgSdk) {
            xmsgSdk = new XmsgSdk();
        }
        return xmsgSdk;
    }

    public void enableMicro(boolean enable) {
        mEnableMic = enable;
    }

    /**
     * The stored flag is read only when inputVideoFrame creates a new encoder, so an encoder
     * already running keeps the setting it started with.
     */
    public void enableNpq(boolean enable) {
        SetEnableNpq(enable);

        mIsEnableNpq = enable;
    }

    public void enableSaveStream(boolean enable) {
        mIsSaveStream = enable;
    }

    public String accept(String callid, boolean isVideo, int audioFormat) {
        // The native result goes through intToHexString, so 0 becomes "0" and -1 becomes
        // "ffffffff".
        return intToHexString(Accept(callid, isVideo, audioFormat));
    }

    public String call(String serverId, int callType, String ext) {
        Log.e(TAG, "begin call:" + serverId);

        int result = Call(serverId, callType, ext);

        Log.e(TAG, "Call:" + serverId + ", end with:" + result);

        return intToHexString(result);
    }

    public String changeToAudioCall() {
        return intToHexString(ChgToAudioCall());
    }

    /**
     * Sends {"type":"group_call_query_status"} as a message to the session id; the answer, if any,
     * arrives as a message and not as this return value.
     */
    public String getSessionCallingInfo(String session) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("type", "group_call_query_status");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return intToHexString(SendEx(session, jsonObject.toString()));
    }

    public String groupTalkCall(String groupTalkId, String ext) {
        // Prefixes the id with "#grouptalk#" and always places an audio call.
        return call("#grouptalk#" + groupTalkId, CALL_TYPE_AUDIO, ext);
    }

    public void hangup(String callid) {
        // Only forwards to the native side; no Java-side capture, playback or dump file state is
        // changed here.
        HangUp(callid);
    }

    /**
     * Entry point for app-captured audio; data is dropped unless audio capture has been started.
     */
    public void inputRawAudio(byte [] buffer) {
        if(!mIsCaptureAudio)
            return;

        try {
            // The dump file is written before the mute fill, so it keeps the real microphone audio
            // while the sent data may be 0xFF; the built-in recording callback does the fill
            // first.
            if (null != mCaptureAudioFile) {
                mCaptureAudioFile.write(buffer);
            }
        }catch (IOException e) {
            e.printStackTrace();
        }

        // Fills the caller's array in place, so the caller sees the overwritten bytes after this
        // returns.
        if(!mEnableMic)
            Arrays.fill(buffer, (byte)0xFF);

        SendAudioData(buffer, buffer.length);

        // Each captured packet pulls at most one received packet into the engine, so received
        // audio is played at the capture rate.
        if(mIsPlayAudio) {
            AudioEngine engine = mAudioEngine;
            byte [] play = mAudioQueue.poll();
            if(null != play && null != engine)
                engine.inputData(play, play.length);
        }
    }

    /**
     * Takes an already encoded frame: it is sent first and then written to the dump file with the
     * frame prefix.
     */
    public void inputRawH264(byte [] buffer) {
        if(!mIsCaptureVideo)
            return;

        sendVideoData(buffer);

        try {
            if (null != mCaptureVideoFile) {
                mCaptureVideoFile.write(H264_FRAME_NAME);
                mCaptureVideoFile.write(buffer);
            }
        }catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes raw frames from the camera; only YUV_420_888, NV21 and YV12 are encoded, and other
     * formats are silently dropped.
     */
    public void inputVideoFrame(byte [] buffer, int width, int height,
                                int format,int orientation) {
        if(!mIsCaptureVideo)
            return;

        if((ImageFormat.YUV_420_888 != format)
                && (ImageFormat.NV21 != format)
                && (ImageFormat.YV12 != format)) {
            return;
        }

        // Any change in size, format or rotation discards the encoder so a new one is built for
        // this frame. Because setVideoSize also writes the width and height, calling it makes the
        // next frame differ and forces a restart.
        if((width != mVideoWidth) || (height != mVideoHeight) || (format != mVideoFormat)
                || (orientation != mVideoRotate)) {
            if(null != mVideoEncoder) {
                mVideoEncoder.stopEncoder();
                mVideoEncoder = null;
            }
        }

        if (null == mVideoEncoder) {
            mVideoEncoder = new AvcEncoder();

            // Started at 25 frames per second with the type chosen in startCaptureVideo and the
            // NPQ flag current at this moment.
            if (!mVideoEncoder.startEncoder(mVideoEncodeType, width, height,
                    25, format, orientation, mIsEnableNpq)) {
                Log.e(TAG, "Start encoder error, type:" + mVideoEncodeType +
                        ", size:" + width + "x" + height);
                // Clearing the flag drops every later frame until startCaptureVideo runs again,
                // since both guards above test it.
                mIsCaptureVideo = false;
                return;
            }

            AvcEncoder.EncoderCallback callback = new AvcEncoder.EncoderCallback() {
                @Override
                public void onFrameData(byte[] frmBuf) {
                    // Checked again on each encoded frame because encoded output may still arrive
                    // after capture has been stopped.
                    if(!mIsCaptureVideo)
                        return;

                    try {
                        if (null != mCaptureVideoFile) {
                            mCaptureVideoFile.write(H264_FRAME_NAME);

                            mCaptureVideoFile.write(frmBuf);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    sendVideoData(frmBuf);
                }
            };
            // The sizes are recorded only after a successful start, so a failed start leaves the
            // previous values for the next comparison.
            mVideoEncoder.setCallback(callback);

            mVideoWidth = width;
            mVideoHeight = height;
            mVideoFormat = format;
            mVideoRotate = orientation;
        }

        mVideoEncoder.putYUVData(buffer);
    }

    /**
     * Sends {"type":"group_call_invite","members":users}; users is stored as one string value, not
     * split into an array.
     */
    public String inviteUsersToSession(String session, String users) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("type", "group_call_invite");
            jsonObject.put("members", users);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return intToHexString(SendEx(session, jsonObject.toString()));
    }

    public boolean isEnableMic() {
        return mEnableMic;
    }

    public int keepCall() {
        return KeepCall();
    }

    public void pausePlayVideo() {
        if(null != mVideoRender) {
            mVideoRender.pause();
        }
    }

    public String register(String serverAddr, int serverPort, String userId,
                           String password, String terminalUnitId) {
        return registerEx(serverAddr, serverPort, userId, password, terminalUnitId,
                XMSG_SIP_OVER_UDP);
    }

    public String registerEx(String serverAddr, int serverPort, String userId,
                             String password, String terminalUnitId, int sipServerType) {
        int iRet = Register(serverAddr, serverPort, userId, password,
                terminalUnitId,sipServerType);

        return intToHexString(iRet);
    }

    public int resumeCall(String callid) {
        return ResumeCall(callid);
    }

    /**
     * Returns true when there is no built-in renderer, e.g. when the app renders video itself.
     * After a successful resume a key frame is requested, so decoding can restart without waiting
     * for the next periodic one.
     */
    public boolean resumePlayVideo() {
        if(null != mVideoRender) {
            boolean bRet = mVideoRender.resume(mPreviewSurface);
            if(bRet)
                NotifyNeedKeyFrame();
            return bRet;
        }

        return true;
    }

    public String send(String to, String message) {
        return intToHexString(SendEx(to, message));
    }

    public void setAudioRenderCallback(AudioRenderCallback callback) {
        mAudioRenderCallback = callback;
    }

    public void setAuidoCaptureCallback(AuidoCaptureCallback callback) {
        mAuidoCaptureCallback = callback;
    }

    public void setMessageCallback(MessageCallback callback) {
        mMsgCallback = callback;
    }

    public void setNetworkStatusCallback(NetworkStatusCallback callback) {
        mNetworkStatusCallback = callback;
    }

    /**
     * Read when the built-in renderer starts and on resume, so it must be set before
     * startPlayVideo for video to start rendering at once.
     */
    public void setRemotePreview(Surface previewSurface) {
        mPreviewSurface = previewSurface;
    }

    public void setReportNpqCallback(ReportNpqCallback callback) {
        mReportNpqCallback = callback;
    }

    public void setSaveStreamPath(String savePath) {
        mSaveStreamPath = savePath;
    }

    public void setUserCallingCallback(UserCallingCallback callback) {
        this.mUserCallingCallback = callback;
    }

    public void setVideoCaptrueCallback(VideoCaptureCallback callback) {
        mVideoCaptrueCallback = callback;
    }

    public void setVideoRenderCallback(VideoRenderCallback callback) {
        mVideoRenderCallback = callback;
    }

    /**
     * Overwrites the values the encoder restart check uses, and the sizes reported to NPQ and used
     * by onChangeBitRate.
     */
    public void setVideoSize(int width,int height) {
        mVideoWidth = width;
        mVideoHeight = height;
    }

    public void unRegister()
    {
        UnRegister();
    }

    /** @brief  初始化Lib库
    * @return int
    */
    public static native int InitLib();

    /** @brief  反初始化Lib库
    */
    public static native void FiniLib();

    /** @brief  注册到服务器
    * @param  session              服务器地址
    * @param  nServerPort          服务器端口号
    * @param  userid               用户ID
    * @param  password             密码
    * @param  terminaluid          设备ID
    * @param  sipServerType        SIP传输方式
    * @return int
    */
    private native int Register(String session, int nServerPort, String userid, String password,
                                String terminaluid, int sipServerType);

    /** @brief  注销
    */
    private native void UnRegister();

    /** @brief  呼叫
    * @param  server          被呼叫方
    * @param  callType        呼叫类型
    * @param  ext             扩展信息
    * @return int
    */
    private native int Call(String server, int callType, String ext);

    /** @brief  应答呼叫
    * @param  callid          呼叫ID
    * @param  isVideo         是否视频
    * @param  audioType       音频格式
    * @return int
    */
    private native int Accept(String callid, boolean isVideo, int audioType);

    /** @brief  挂断呼叫
    * @param  callid          呼叫ID
    */
    private native void HangUp(String callid);

    /** @brief  转语音
    * @return int
    */
    private native int ChgToAudioCall();

    /** @brief  恢复呼叫
    * @param  callerid          呼叫方
    * @return int
    */
    private native int ResumeCall(String callerid);

    /** @brief  给对方发送消息
    * @param  callerid          接收方
    * @param  msg     消息
    * @return int
    */
    private native  int SendEx(String callerid,String msg);

    /** @brief  保持呼叫
    * @return int
    */
    private native int KeepCall();

    /** @brief  是否开启QoS上报
    * @param  enable 是否开启
    */
    private native void SetEnableNpq(boolean enable);

    /** @brief  通知需要关键帧
    */
    private native void NotifyNeedKeyFrame();

    /** @brief  发送视频帧
    */
    private native void sendVideoData(byte [] buffer);

    /** @brief  发送音频帧
    */
    private native void SendAudioData(byte [] audiodata, int nLen);


    /**
     * Integer.toHexString prints negatives as unsigned 32-bit, e.g. -2 becomes "fffffffe".
     */
    private String intToHexString(int iNum) {
        return Integer.toHexString(iNum);
    }

    /**
     * Opens the one engine that both capture and playback share; if it is already open it is
     * reused untouched. A failed open resets the field to null so a later call retries.
     */
    private boolean openAudioEngine() {
        if(null != mAudioEngine)
            return true;

        mAudioEngine = new AudioEngine(3);
        int iRet = mAudioEngine.open();
        if(0 != iRet) {
            mAudioEngine = null;
            return false;
        }

        mAudioEngine.setMicroPhone(1);

        int aecEnable = 1;
        int aecMaxFrequencyhz = 3;
        int vadEnable = 1;
        int nsLevel = 9;
        int nScenario = 2;
        mAudioEngine.setAecConfig(aecEnable, aecMaxFrequencyhz, vadEnable, nsLevel, nScenario);

        mAudioEngine.openAGC();

        mAudioEngine.setIntercomType(1);

        //设置对讲格式
        AudioCodecParam audioCodecParam = new AudioCodecParam();
        audioCodecParam.nCodecType = 2;
        audioCodecParam.nSampleRate = 8000;
        audioCodecParam.nBitRate = 64000;
        audioCodecParam.nBitWidth = 2;
        audioCodecParam.nChannel = 1;

        // The same codec parameters are applied with both 1 and 2 as the second argument.
        mAudioEngine.setAudioParam(audioCodecParam, 1);

        mAudioEngine.setAudioParam(audioCodecParam, 2);

        return true;
    }

    /**
     * Idempotent: returns true at once if capture is already running. The dump file is opened and
     * the flag set only after the capture source has started.
     */
    private boolean startCaptureAudio(int type) {
        if(mIsCaptureAudio)
            return true;

        if (null != mAuidoCaptureCallback) {
            if(!mAuidoCaptureCallback.onStartCaptureAudio(type)) {
                Log.e(TAG, "startCaptureAudio error with sdk.");
                return false;
            }
        }
        else {
            if(!openAudioEngine())
                return false;

            AudioEngineCallBack.RecordDataCallBack callback = new AudioEngineCallBack.RecordDataCallBack() {
                @Override
                public void onRecordDataCallBack(int nDataType, byte []nData,int nDataLen) {
                    // The flag is set only at the end of startCaptureAudio, so records arriving
                    // before it is set, or after stop, are discarded.
                    if(!mIsCaptureAudio)
                        return;

                    // Unlike inputRawAudio, the fill happens before the dump write, so the dump
                    // holds the 0xFF data when muted.
                    if(!mEnableMic)
                        Arrays.fill(nData, (byte)0xFF);

                    try {
                        if (null != mCaptureAudioFile) {
                            mCaptureAudioFile.write(nData, 0, nDataLen);
                        }
                    }catch (IOException e) {
                        e.printStackTrace();
                    }

                    SendAudioData(nData, nDataLen);

                    // Same pacing as inputRawAudio: each recorded packet feeds at most one
                    // received packet to the player.
                    if(mIsPlayAudio) {
                        AudioEngine engine = mAudioEngine;
                        byte [] play = mAudioQueue.poll();
                        if(null != play && null != engine)
                            engine.inputData(play,play.length);
                    }
                }
            };

            mAudioEngine.setAudioCallBack(callback, 2);

            int iRet = mAudioEngine.startRecord();
            if(0 != iRet) {
                closeAudioEngine();
                return false;
            }
        }

        if(mIsSaveStream) {
            try {
                mCaptureAudioFile = new FileOutputStream(mSaveStreamPath + AUDIO_CAPTURE_NAME);
            }catch (IOException e) {
                e.printStackTrace();
            }
        }

        mIsCaptureAudio = true;

        return true;
    }

    /**
     * Always returns true. Any running encoder is discarded so the next inputVideoFrame builds one
     * with the new videoFormat. Both camera callbacks are told to start, then the flag opens the
     * video input paths.
     */
    private boolean startCaptureVideo(int videoFormat) {
        mVideoEncodeType = videoFormat;

        if(null != mVideoEncoder) {
            mVideoEncoder.stopEncoder();
            mVideoEncoder = null;
        }

        if(null != mUserCallingCallback) {
            mUserCallingCallback.onStartCaptureCamera();
        }

        if(null != mVideoCaptrueCallback) {
            mVideoCaptrueCallback.onStartCaptureCamera(videoFormat);
        }

        if(mIsSaveStream) {
            try {
                if(null != mCaptureVideoFile) {
                    FileOutputStream oldFile = mCaptureVideoFile;
                    mCaptureVideoFile = null;
                    oldFile.close();
                }
                mCaptureVideoFile = new FileOutputStream(mSaveStreamPath + VIDEO_CAPTURE_NAME);
            }catch (IOException e) {
                e.printStackTrace();
            }
        }

        mIsCaptureVideo = true;

        return true;
    }

    /**
     * Idempotent like startCaptureAudio; with no render callback it opens or reuses the shared
     * engine and starts its player.
     */
    private boolean startPlayAudio(int type) {
        if(mIsPlayAudio)
            return true;

        if (null != mAudioRenderCallback) {
            if (!mAudioRenderCallback.onStartRenderAudio(type))
                return false;
        }
        else {
            if (!openAudioEngine())
                return false;

            int iRet = mAudioEngine.startPlay();
            if(0 != iRet) {
                closeAudioEngine();
                return false;
            }
        }

        if(mIsSaveStream) {
            try {
                mRenderAudioFile = new FileOutputStream(mSaveStreamPath + AUDIO_RENDER_NAME);
            }catch (IOException e) {
                e.printStackTrace();
            }
        }

        mIsPlayAudio = true;

        return true;
    }

    /**
     * Unlike the audio starts, it keeps no running flag, so each call creates a new VideoRender.
     * Without a preview surface the renderer is created but not started until resumePlayVideo
     * supplies one.
     */
    private boolean startPlayVideo(int videoFormat) {
        if (null != mVideoRenderCallback) {
            if(!mVideoRenderCallback.onStartRenderVideo(videoFormat))
                return false;
        }
        else {
            mVideoRender = new VideoRender();
            Surface surface = null;
            VideoRender.VideoRenderCallback callback = new VideoRender.VideoRenderCallback() {
                @Override
                public void onVideoSizeChanged(int nWidth,int nHeight) {
                    if(null != mUserCallingCallback) {
                        mUserCallingCallback.onRemoteVideoSizeChanged(nWidth,nHeight);
                    }
                }
            };

            mVideoRender.setVideoRenderCallback(callback);

            if (null != mPreviewSurface) {
                surface = mPreviewSurface;
                mVideoRender.start(surface,videoFormat);
            }
        }

        if(mIsSaveStream) {
            try {
                if(null != mRenderVideoFile) {
                    FileOutputStream oldFile = mRenderVideoFile;
                    mRenderVideoFile = null;
                    oldFile.close();
                }
                mRenderVideoFile = new FileOutputStream(mSaveStreamPath + VIDEO_RENDER_NAME);
            }catch (IOException e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    /**
     * Closes the engine only when neither capture nor playback still uses it, which is why each
     * stop method clears its own flag before calling this.
     */
    private void closeAudioEngine() {
        if((!mIsPlayAudio)&&(!mIsCaptureAudio)&&(null != mAudioEngine)) {
            mAudioEngine.close();
            mAudioEngine = null;
        }
    }

    private void stopCaptureAudio() {
        if(!mIsCaptureAudio)
            return;

        // Cleared before the engine is stopped so recording callbacks still in flight return at
        // their guard.
        mIsCaptureAudio = false;

        if (null != mAuidoCaptureCallback) {
            mAuidoCaptureCallback.onStopCaptureAudio();
        }
        else {
            mAudioDataLen = 0;

            if (null != mAudioEngine)
                mAudioEngine.stopRecord();

            closeAudioEngine();
        }

        try {
            if(null != mCaptureAudioFile) {
                mCaptureAudioFile.close();
                mCaptureAudioFile = null;
            }
        }catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike stopCaptureAudio it does not check the flag first, so both camera stop callbacks fire
     * even if capture was never started.
     */
    private void stopCaptureVideo() {
        mIsCaptureVideo = false;

        if(null != mUserCallingCallback) {
            mUserCallingCallback.onStopCaptureCamera();
        }

        if(null != mVideoCaptrueCallback) {
            mVideoCaptrueCallback.onStopCaptureCamera();
        }

        if(null != mVideoEncoder) {
            mVideoEncoder.stopEncoder();
            mVideoEncoder = null;
        }

        try {
            if(null != mCaptureVideoFile) {
                mCaptureVideoFile.close();
                mCaptureVideoFile = null;
            }
        }catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void stopPlayAudio() {
        if(!mIsPlayAudio)
            return;

        mIsPlayAudio = false;

        if (null != mAudioRenderCallback) {
            mAudioRenderCallback.onStopRenderAudio();
        }
        else {
            if (null != mAudioEngine)
                mAudioEngine.stopPlay();

            closeAudioEngine();
        }

        try {
            if(null != mRenderAudioFile) {
                mRenderAudioFile.close();
                mRenderAudioFile = null;
            }
        }catch (IOException e) {
            e.printStackTrace();
        }

        // Emptied so packets left from this call are not played when playback next starts.
        mAudioQueue.clear();
    }

    private void stopPlayVideo() {
        if (null != mVideoRenderCallback) {
            mVideoRenderCallback.onStopRenderVideo();
        }
        else {
            if(null != mVideoRender) {
                mVideoRender.stop();
                mVideoRender = null;
            }
        }

        try {
            if(null != mRenderVideoFile) {
                mRenderVideoFile.close();
                mRenderVideoFile = null;
            }
        }catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void onMessage(String sendUserId,String msg)
    {
        if(null != mMsgCallback) {
            mMsgCallback.onMessage(sendUserId,msg);
        }
        else {
            Log.e(TAG, "Message Callback is null.");
        }
    }

    /**
     * With no render callback, data is kept only while playback is running. The queue holds at
     * most 50 packets, and when it is full the oldest is dropped first, e.g. the 51st packet
     * evicts the first, so the add that follows has room and playback stays close to live.
     */
    private void onAudioData(byte [] audiodata, int nLen) {
        if (null != mAudioRenderCallback) {
            mAudioRenderCallback.onAudioData(audiodata, nLen);
        }
        else {
            if(!mIsPlayAudio)
                return;

            try {
                if (null != mRenderAudioFile) {
                    mRenderAudioFile.write(audiodata, 0, nLen);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (mAudioQueue.size() >= AUDIO_QUEUE_SIZE)
                mAudioQueue.poll();

            // The array is queued by reference, so its contents must not be reused after this
            // call.
            mAudioQueue.add(audiodata);
        }
    }

    private void onCallStatus(String callerid, String peeruserid,
                              int status, int code) {
        if(null != mUserCallingCallback) {
            String sCode = intToHexString(code);
            mUserCallingCallback.onCallingStatus(callerid, peeruserid, status, sCode);
        }
    }

    private void onUserCalling(String callerid, String peerUserid,
                               int type, String ext) {
        if(null != mUserCallingCallback) {
            mUserCallingCallback.onUserCalling(callerid, peerUserid, type, ext);
        }
    }

    /**
     * The frame rate is always reported as 15, and the size is whatever mVideoWidth and
     * mVideoHeight currently hold.
     */
    private void onReportNpq(int npq, int packet, int bitrate, boolean istcp) {
        if(null != mReportNpqCallback) {
            mReportNpqCallback.onReportNpq(npq, packet, bitrate,
                    15,
                    mVideoWidth, mVideoHeight, istcp);
        }
    }

    /**
     * Ignores changes under 10000 from the last applied bitrate. Otherwise it compares the new
     * bitrate with the pixel count: with 640x480 (307200), a bitrate below 153600 asks for a
     * smaller size and reports the network as not normal. A bitrate above 1228800 (pixels shifted
     * left by 2) asks for a larger size. Anything between changes only the bitrate and reports
     * normal.
     */
    private void onChangeBitRate(int nBitRate) {
        int nBitLimit = 1000 * 10;
        int iVal = 0;
        int nScale = 2;
        boolean nShouldChangeSize = false;
        int nValBit = nBitRate > mCurBitrate ? nBitRate - mCurBitrate : mCurBitrate - nBitRate;

        if(nValBit < nBitLimit)
            return;
        mCurBitrate = nBitRate;

        int nRefBit = mVideoWidth * mVideoHeight;
        // Shift binds tighter than comparison, so this tests nBitRate < nRefBit / 2.
        if ((nBitRate < nRefBit >> 1)) {
            nShouldChangeSize = true;
            iVal--;
        }
        else if (nBitRate > nRefBit << nScale) {
            nShouldChangeSize = true;
            iVal++;
        }

        if(null != mVideoCaptrueCallback) {
            if(nShouldChangeSize) {
                mVideoCaptrueCallback.onChangeVideoSize(iVal < 0);
            }
            // The bitrate is passed on even when the size stays the same; the encoder, if present,
            // is retuned as well.
            mVideoCaptrueCallback.onChangeVideoBitRate(nBitRate);
        }

        if(null != mVideoEncoder) {
            mVideoEncoder.ChangeBitrate(nBitRate);
        }

        if(null != mNetworkStatusCallback) {
            mNetworkStatusCallback.onNetworkStatusNotify(iVal >= 0);
        }
    }

    /**
     * The raw data is dumped without the frame prefix used for captured video. It then goes to the
     * app callback if set, otherwise to the built-in renderer, and is dropped if neither exists.
     */
    private void onVideoData(byte [] videodata, int nLen) {
        try {
            if (null != mRenderVideoFile) {
                mRenderVideoFile.write(videodata, 0, nLen);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (null != mVideoRenderCallback) {
            mVideoRenderCallback.onVideoData(videodata,nLen);
        }
        else if(null != mVideoRender) {
            mVideoRender.decodeAndRender(videodata,nLen);
        }
    }
}
