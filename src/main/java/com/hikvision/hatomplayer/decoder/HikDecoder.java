/*
 * Drives one native player channel (the inherited port field, -1 when none) from pushed stream
 * data: handleStreamHeader claims and configures a port and starts playback on the last surface
 * set, handleStreamData then feeds bytes into it, and stop or a different header releases it.
 * Nearly every control returns -1 while port is -1. Local files go through HikFileDecoder, which
 * shares the same port field and is selected by mIsPlayFile. Fisheye correction needs
 * setFishEyeEnable, then setFishEyeMode, then setOriginalFECParam on touch-down before each
 * handleFishEyeCorrect on move. Recording installs a pre-record callback that either writes raw
 * chunks to a file or feeds frames to the FormatClient, and stopRecord removes both.
 */
package com.hikvision.hatomplayer.decoder;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hikvision.hatomplayer.PlayCallback;
import com.hikvision.hatomplayer.PlayConfig;
import com.hikvision.hatomplayer.core.CorrectType;
import com.hikvision.hatomplayer.core.JPEGData;
import com.hikvision.hatomplayer.core.StreamType;
import com.hikvision.hatomplayer.format.FormatClient;
import com.hikvision.hatomplayer.format.HikFormatClient;
import com.hikvision.hatomplayer.logs.PlayerLog;
import com.hikvision.hatomplayer.util.FileUtil;
import com.hikvision.hatomplayer.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

/**
 * Every call that reaches the native Player is made with the current port. Failures are read back
 * with getLastError, mostly mapped through HikErrorCode, logged, and returned as the result, while
 * 0 means success.
 */
public class HikDecoder extends VideoDecoder {
    private static final String TAG = "HikDecoderClient";
    /**
     * Frame type in the pre-record callback that marks the header frame; in convert mode it starts
     * mFormatClient instead of being fed to it as data.
     */
    private static final int PRERECORD_HEAD = 1;
    /**
     * updateType flags for setParamFEC: this one goes with a zoom value plus a PTZ position,
     * 0x0004 with a wide scan offset, and 0x0008 with a PTZ position alone.
     */
    private static final int FEC_UPDATE_PTZZOOM = 0x0002;
    private static final int FEC_UPDATE_WIDESCANOFFSET = 0x0004;
    private static final int FEC_UPDATE_PTZPARAM = 0x0008;
    /**
     * 播放库中流缓存大小
     */
    private static final int PLAY_BUFFER_SIZE = 10 * 1024 * 1024;

    /**
     * 播放库用于判断播放判断的数据头
     */
    private byte[] mHeaderData = null;
    /**
     * 是否开启了通过播放库接口抓取录像
     */
    private boolean mIsRecord = false;
    /**
     * 当前的播放库使用到的鱼眼校正通道，为-1时表示当前没有进行中的鱼眼校正
     */
    private int mFishEyePort = -1;
    /**
     * 当前播放库是否开启了鱼眼校正功能
     */
    private boolean mIsFishEyeEnable;
    /**
     * 鱼眼校正当前的类型
     */
    @CorrectType
    private int mCorrectType;

    /**
     * At most one of these two surfaces is non-null, because each setter clears the other. Every
     * window helper below checks the texture first and falls back to the holder.
     */
    private SurfaceTexture mSurfaceTexture = null;
    private SurfaceHolder mSurfaceHolder = null;

    /**
     * Lazily opened by inputStream on the first raw record chunk and closed and cleared by
     * stopWriteStreamData.
     */
    private FileOutputStream mRecordFileOutputStream = null;
    private File mRecordFile = null;

    /**
     * Running total of bytes handed to handleStreamData, including input the player rejected;
     * nothing in this class resets it.
     */
    private long mCurrentDataLength = 0;
    /**
     * Both are reused across getOSDTime calls, so only the first call allocates them.
     */
    private Calendar mOSDTime = null;
    private Player.MPSystemTime mPlayBackSystemTime = null;

    /**
     * Gesture state for fisheye dragging. mFishEyeParam is a snapshot read at touch-down and
     * mDownPtzParam holds the down point. mMovePtzParam holds the current point, and mPositionX/Y
     * are filled by setPTZ2Window. setOriginalFECParam creates them and closeFishEyeMode nulls the
     * last four, so moves are only handled after a touch-down.
     */
    private Player.FISHEYE_PARAM mFishEyeParam;
    private Player.PTZ_PARAM mDownPtzParam;
    private Player.PTZ_PARAM mMovePtzParam;
    private Player.MPFloat mPositionX;
    private Player.MPFloat mPositionY;
    /**
     * View size in pixels from the latest setOriginalFECParam, used to turn touch offsets into
     * fractions and degrees.
     */
    private int mSurfaceWidth = 0;
    private int mSurfaceHeight = 0;

    /**
     * True from playFile until stop. It routes stop, setCurrentFrame, getPlayedTime and
     * getTotalTime to mFileDecoder instead of the stream path.
     */
    private boolean mIsPlayFile = false;

    /**
     * Receives the same config, status callback and surface as this decoder, so file playback
     * shows on the same view.
     */
    private HikFileDecoder mFileDecoder = new HikFileDecoder();

    /**
     * Used only by startRecordAndConvert. It is created per recording and stopped and destroyed by
     * stopRecord.
     */
    private FormatClient mFormatClient;

    /**
     * The injected client is used for converting recordings; the no-argument constructor supplies
     * a HikFormatClient.
     */
    public HikDecoder(FormatClient formatClient) {
        mFormatClient = formatClient;
    }

    public HikDecoder() {
        mFormatClient = new HikFormatClient();
    }

    @Override
    public int handleStreamData(byte[] data, int dataSize, StreamType type) {
        // The byte count is added before the input call, so getTotalTraffic also counts data the
        // player refused.
        mCurrentDataLength += dataSize;

        // A refused input is only logged and the method still returns 0, so callers keep pushing
        // data and never see the error code.
        if (!Player.getInstance().inputData(port, data, dataSize)) {
            int lastError = Player.getInstance().getLastError(port);
            PlayerLog.e("An exception occurs with Player inputData(), PlayerPort=" + port + ",ErrorCode is = " + lastError);
        }
        return 0;
    }

    @Override
    public int handleStreamHeader(byte[] data, int dataSize, StreamType type) {
        //判断是否已经执行过该步骤，如果该段header数据与之前的相同，则直接返回
        if (Arrays.equals(mHeaderData, data)) {
            return 0;
        }
        //非首次执行切换解码类型  先重置缓冲区
        if (port != UNKNOWN_PORT) {
            Player.getInstance().resetSourceBuffer(port);
            int releaseResult = releasePlayerPort();
            if (releaseResult != 0) {
                return releaseResult;
            }
        }
        if (playConfig.openPlayerLog) {
            // Debug logs go under the app's external files directory with a 5 MB size argument.
            String playerLogPath = FileUtil.getExternalAppFilesPath() + "/playerLog/log";
            Player.getInstance().openDebugLogByFile(1, true, 1, playerLogPath, 5 * 1024 * 1024);
        }
        //获取一个空闲的通道号
        int playerPort = Player.getInstance().getPort();
        // -1 from getPort means no free channel is available; nothing has been allocated yet, so
        // nothing needs freeing.
        if (-1 == playerPort) {
            PlayerLog.e("handleHeaderData fail! Player getPort is -1");
            return -1;
        }
        //设置流播放模式(只有实时模式)
        StreamType streamMode = StreamType.STREAM_REAL_PLAY;
        // From here on every failure frees playerPort before returning, and after openStream
        // succeeds it also closes the stream, so a failed header leaves no native resources held.
        if (!Player.getInstance().setStreamOpenMode(playerPort, 1)) {
            int errorCode = Player.getInstance().getLastError(playerPort);
            errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
            PlayerLog.e("handleHeaderData failed! Port=" + playerPort + " ,setStreamOpenMode() ErrorCode is = " + errorCode);
            Player.getInstance().freePort(playerPort);
            return errorCode;
        }
        //加密流 要在openStream前执行
        String secretKey = playConfig.secretKey;
        // An empty or null key skips decryption setup entirely.
        if (!TextUtils.isEmpty(secretKey)) {
            Player.getInstance().setSecretKey(playerPort, 1, secretKey.getBytes(), 128);
        }

        //打开流(即给出流播放库数据头信息)
        if (!Player.getInstance().openStream(playerPort, data, dataSize, PLAY_BUFFER_SIZE)) {
            int errorCode = Player.getInstance().getLastError(playerPort);
            errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
            PlayerLog.e("handleHeaderData failed! Port=" + playerPort + " ,openStream() ErrorCode is = " + errorCode);
            Player.getInstance().freePort(playerPort);
            return errorCode;
        }
        Player.getInstance().skipErrorData(playerPort, 1);
        // 设置硬解码
        String hardDecodeTip = playConfig.hardDecode ? "Hard decode!" : "Soft decode！";
        // The decode mode chosen here decides later whether setExpectedFrameRate,
        // setDecodeThreadNum and changeSoftDecode act, because they read getDecoderType.
        Player.getInstance().setHardDecode(playerPort, playConfig.hardDecode ? 1 : 0);
        PlayerLog.i("setHardDecode is " + hardDecodeTip + "Port=" + playerPort);
        // 设置私有数据解包
        HikHelper.renderPrivateData(playerPort, playConfig.privateData, playConfig.waterConfig != null, mPrivateDataCallback);
        // 设置播放的监听回调
        if (!HikHelper.setDisplayCB(playerPort, mPlayStatusCallback)) {
            int errorCode = Player.getInstance().getLastError(playerPort);
            errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
            PlayerLog.e("handleHeaderData failed! Port=" + playerPort + " ,setDisplayCB() ErrorCode is = " + errorCode);
            Player.getInstance().closeStream(playerPort);
            Player.getInstance().freePort(playerPort);
            return errorCode;
        }
        // 切换为写数据状态
        if (playConfig.writePlayData) {
            Player.getInstance().switchToWriteData(playerPort, 1, 0);
        }
        //开启播放
        if (!playWithWindow(playerPort)) {
            int errorCode = Player.getInstance().getLastError(playerPort);
            errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
            PlayerLog.e("handleHeaderData failed! Port=" + playerPort + " ,playEx() ErrorCode is = " + errorCode);
            Player.getInstance().closeStream(playerPort);
            Player.getInstance().freePort(playerPort);
            return errorCode;
        }
        // this.port and mHeaderData change only after every step has succeeded; on failure they
        // keep whatever values releasePlayerPort left.
        this.port = playerPort;
        // The array reference itself is kept and used for the duplicate check in the next call.
        mHeaderData = data;
        PlayerLog.i("Hi boy！Next, PlayerPort=" + port + "   will decode and play video！");
        return 0;
    }

    /**
     * Starts playback on the texture when one is set, otherwise on the holder, and fails when
     * neither is set.
     */
    private boolean playWithWindow(int playerPort) {
        if (mSurfaceTexture != null) {
            return Player.getInstance().playEx(playerPort, mSurfaceTexture);
        }
        if (mSurfaceHolder != null) {
            return Player.getInstance().play(playerPort, mSurfaceHolder);
        }
        return false;
    }

    @Override
    public int openDigitalZoom(@NonNull Rect viewRect, @NonNull Rect zoomRect) {
        Util.checkNotNull(viewRect, "Rect is null");
        Util.checkNotNull(zoomRect, "Rect is null");
        if (UNKNOWN_PORT == port) {
            PlayerLog.i("Current PlayerPort is -1, openDigitalZoom invalid!");
            return -1;
        }
        Player.MPInteger pWidth = new Player.MPInteger();
        Player.MPInteger pHeight = new Player.MPInteger();
        if (!Player.getInstance().getPictureSize(port, pWidth, pHeight)) {
            int errorCode = Player.getInstance().getLastError(port);
            errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
            PlayerLog.e("getPictureSize failed! Port=" + port + "，ErrorCode = " + errorCode);
            return errorCode;
        }
        // Only the width ratio sets the scale; the height reuses the same factor times the picture
        // height.
        float scaleX = (float) (viewRect.width() * 1.0 / zoomRect.width());
        float scaleY = scaleX * pHeight.value;
        // The offsets use the absolute distance between the two rectangles' edges, so the side the
        // zoom rect lies on does not change the result.
        float translateX = (float) ((pWidth.value * Math.abs(zoomRect.left - viewRect.left) * 1.0) / zoomRect.width());
        float translateY = (float) ((pHeight.value * Math.abs(zoomRect.top - viewRect.top)) * 1.0 / zoomRect.height());
        Player.MPRect sourceRect = new Player.MPRect();
        sourceRect.left = 0;
        sourceRect.top = 0;
        sourceRect.right = pWidth.value;
        sourceRect.bottom = pHeight.value;
        Player.MPRect dstRect = new Player.MPRect();
        dstRect.left = (int) translateX;
        dstRect.top = (int) translateY;
        dstRect.right = (int) (pWidth.value * scaleX + translateX);
        dstRect.bottom = (int) (scaleY + translateY);

        //set region
        if (!setDisplayRegion(port, 0, dstRect, 1)) {
            int errorCode = Player.getInstance().getLastError(port);
            errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
            PlayerLog.e("setDisplayRegion failed! Port=" + port + "，ErrorCode = " + errorCode + "，openDigitalZoom failed");
            return errorCode;
        }
        PlayerLog.i("Player openDigitalZoom success! playerPort=" + port);
        return 0;
    }

    @Override
    public int closeDigitalZoom() {
        if (UNKNOWN_PORT == port) {
            PlayerLog.i("Current PlayerPort is -1, closeDigitalZoom invalid!");
            return -1;
        }
        // A null region is how this class cancels the region set by openDigitalZoom.
        if (!setDisplayRegion(port, 0, null, 1)) {
            int errorCode = Player.getInstance().getLastError(port);
            errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
            PlayerLog.e("setDisplayRegion failed! Port=" + port + "，ErrorCode = " + errorCode + "，closeDigitalZoom failed");
            return errorCode;
        }
        PlayerLog.i("Player closeDigitalZoom success! playerPort=" + port);
        return 0;
    }

    @Override
    public int playFile(String fileName) {
        // Any current stream, file or recording is stopped first, so the file gets a fresh port.
        if (UNKNOWN_PORT != port) {
            stop();
        }
        if (TextUtils.isEmpty(fileName)) {
            // An empty path throws instead of returning an error code, unlike the other methods
            // here.
            throw new NullPointerException("playFile fail! filePath is null");
        }
        int playerPort = Player.getInstance().getPort();
        if (playerPort == -1) {
            return -1;
        }
        // port and mIsPlayFile are set before the file decoder reports, so they stay set even if
        // playFile fails, until stop clears them.
        port = playerPort;
        mIsPlayFile = true;
        return mFileDecoder.playFile(playerPort, fileName);
    }

    @Override
    public int handleFishEyeCorrect(boolean isZoom, float scale, float deltaY, float offsetX, float offsetY) {
        // mCorrectType comes from the last successful setFishEyeMode. Unlisted types (including 3)
        // fall through and return 0 without changing anything.
        switch (mCorrectType) {
            case 0: // PTZ
                // mFishEyeParam stays null until setOriginalFECParam has run, so a move before the
                // first touch-down is ignored.
                if (mFishEyeParam == null) {
                    break;
                }
                // The PTZ mode works in fractions of the view; an offset of 540 in a 1080 px wide
                // view becomes 0.5.
                mMovePtzParam.ptzPositionX = offsetX / mSurfaceWidth;
                mMovePtzParam.ptzPositionY = offsetY / mSurfaceHeight;
                // setPTZ2Window takes the start parameters, the down point and the current point
                // and writes the new position into mPositionX/Y, which the setParamFEC calls below
                // then apply.
                if (!Player.getInstance().setPTZ2Window(port, mFishEyePort, mFishEyeParam.ptzParam, mDownPtzParam, mMovePtzParam, mPositionX, mPositionY)) {
                    int errorCode = Player.getInstance().getLastError(port);
                    PlayerLog.e("handleFishEyePTZ FEC_CORRECT_PTZ failed!  setPTZ2Window() ErrorCode is = " + errorCode);
                    return errorCode;
                }
                if (isZoom) {
                    // A pinch sends the zoom factor together with the new position; a drag sends
                    // only the position.
                    int errorCode = setParamFEC(FEC_UPDATE_PTZZOOM, scale, 0, mPositionX.fValue, mPositionY.fValue, 0, 0, 0, 0);
                    if (errorCode != 0) {
                        PlayerLog.e("setParamFEC FEC_CORRECT_PTZ failed!");
                        return errorCode;
                    }
                } else {
                    int errorCode = setParamFEC(FEC_UPDATE_PTZPARAM, 0, 0, mPositionX.fValue, mPositionY.fValue, 0, 0, 0, 0);
                    if (errorCode != 0) {
                        PlayerLog.e("setParamFEC FEC_CORRECT_PTZ failed!");
                        return errorCode;
                    }
                }
                break;
            case 1: // 180
                if (mFishEyeParam == null) {
                    break;
                }
                // The full view width stands for 180 degrees of drag, and down x is in raw pixels
                // here. With a starting offset of 90, a 1080 px view, a down x of 540 and a
                // current x of 810, the result is 90 + (180/1080)*270 = 135.
                float degree = mFishEyeParam.wideScanOffset + (180f / mSurfaceWidth) * (offsetX - mDownPtzParam.ptzPositionX);
                // 为了让展开图一直在view中展示，将校正的角度限制在最小（0度）到最大（180度）。
                degree = degree < 0 ? 0 : (degree > 180 ? 180 : degree);
                int errorCode = setParamFEC(FEC_UPDATE_WIDESCANOFFSET, 0, degree, 0, 0, 0, 0, 0, 0);
                if (errorCode != 0) {
                    PlayerLog.e("setParamFEC FEC_CORRECT_180 failed!");
                    return errorCode;
                }
                break;
            case 2: // 360
                if (mFishEyeParam == null) {
                    break;
                }
                degree = mFishEyeParam.wideScanOffset + (360f / mSurfaceWidth) * (offsetX - mDownPtzParam.ptzPositionX);
                // The 360 view wraps by jumping rather than by modulo: anything below 0 becomes
                // 360 and anything above 360 becomes 0, so -10 gives 360.
                degree = degree < 0 ? 360 : (degree > 360 ? 0 : degree);
                errorCode = setParamFEC(FEC_UPDATE_WIDESCANOFFSET, 0, degree, 0, 0, 0, 0, 0, 0);
                if (errorCode != 0) {
                    PlayerLog.e("setParamFEC FEC_CORRECT_360 failed!");
                    return errorCode;
                }
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                // Types 4 to 7 use 3D rotation. A pinch turns deltaY into a scale value, with
                // factors 3, 4 and 2 for types 4, 5 and 6, while type 7 passes deltaY unchanged.
                // For type 4, a deltaY of 270 in a 1080 px high view gives 270*3/1080 = 0.75.
                if (isZoom) {
                    float scaleHeight = deltaY;
                    if (mCorrectType == 4) {
                        scaleHeight = (deltaY * 3) / mSurfaceHeight;
                    } else if (mCorrectType == 5) {
                        scaleHeight = (deltaY * 4) / mSurfaceHeight;
                    } else if (mCorrectType == 6) {
                        scaleHeight = (deltaY * 2) / mSurfaceHeight;
                    }
                    // For a zoom only fValue is set; all axis components are 0.
                    errorCode = setFish3DRotate(0, 0, 0, scaleHeight, 0);
                    if (errorCode != 0) {
                        PlayerLog.e("setFish3DRotate FEC_CORRECT_PTZ failed!");
                        return errorCode;
                    }
                } else {
                    // Movements under 5 px on either axis are treated as 0, so a jittery finger
                    // does not rotate the view.
                    float dX = offsetX - mDownPtzParam.ptzPositionX;
                    if (Math.abs(dX) < 5) {
                        dX = 0;
                    }
                    float dY = offsetY - mDownPtzParam.ptzPositionY;
                    if (Math.abs(dY) < 5) {
                        dY = 0;
                    }

                    // Deltas are divided by three times the view size; a 300 px horizontal drag on
                    // a 1000 px view gives 0.1. The horizontal value is passed as the Y axis
                    // component and the vertical value as the X axis component.
                    float xRotateAngle = dX / (mSurfaceWidth * 3);
                    float yRotateAngle = dY / (mSurfaceHeight * 3);
                    errorCode = setFish3DRotate(yRotateAngle, xRotateAngle, 0, 0, 0);
                    if (errorCode != 0) {
                        PlayerLog.e("setFish3DRotate FEC_CORRECT_PTZ failed!");
                        return errorCode;
                    }
                }
                break;
        }
        return 0;
    }

    /**
     * Wraps one rotation element in an SRTRANS_PARAM for the current fisheye sub-port; every
     * caller here passes 0 for nTransCount.
     */
    private int setFish3DRotate(float fAxisX, float fAxisY, float fAxisZ, float fValue, int nTransCount) {
        Player.SRTRANS_PARAM param = new Player.SRTRANS_PARAM();
        Player.SRTRANS_ELEMENT element = new Player.SRTRANS_ELEMENT();
        param.srtransElement = element;
        element.fAxisX = fAxisX;
        element.fAxisY = fAxisY;
        element.fAxisZ = fAxisZ;
        element.fValue = fValue;
        param.nTransCount = nTransCount;
        if (!Player.getInstance().setFish3DRotate(port, mFishEyePort, param)) {
            int errorCode = Player.getInstance().getLastError(port);
            PlayerLog.e("setFish3DRotate is failed with: Port=" + port + " , ErrorCode is = " + errorCode);
            return errorCode;
        }
        return 0;
    }

    @Override
    public void setOriginalFECParam(float downX, float downY, int viewWidth, int viewHeight) {
        if (mDownPtzParam == null) {
            mDownPtzParam = new Player.PTZ_PARAM();
        }
        if (mMovePtzParam == null) {
            mMovePtzParam = new Player.PTZ_PARAM();
        }
        if (mPositionX == null) {
            mPositionX = new Player.MPFloat();
        }
        if (mPositionY == null) {
            mPositionY = new Player.MPFloat();
        }
        mSurfaceWidth = viewWidth;
        mSurfaceHeight = viewHeight;

        mFishEyeParam = getParamFEC();
        switch (mCorrectType) {
            case 0: // PTZ
                // The PTZ mode stores the down point as fractions of the view, and the other modes
                // store raw pixels, matching how handleFishEyeCorrect subtracts it in each mode.
                mDownPtzParam.ptzPositionX = downX / mSurfaceWidth;
                mDownPtzParam.ptzPositionY = downY / mSurfaceHeight;
                // A start position of exactly 0.5,0.5 is replaced with 0.49,0.49 and the snapshot
                // is read again, so setPTZ2Window never starts from the exact centre.
                if (mFishEyeParam.ptzParam.ptzPositionX == 0.5 && mFishEyeParam.ptzParam.ptzPositionY == 0.5) {
                    setParamFEC(FEC_UPDATE_PTZPARAM, 0, 0, 0.49f, 0.49f, 0, 0, 0, 0);
                    mFishEyeParam = getParamFEC();
                }
                break;
            case 1: // 180
            case 2: // 360
                mDownPtzParam.ptzPositionX = downX;
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                mDownPtzParam.ptzPositionX = downX;
                mDownPtzParam.ptzPositionY = downY;
                break;
        }
    }

    @Override
    public int startRecord(String mediaFilePath) {
        if (UNKNOWN_PORT == port) {
            PlayerLog.i("Current PlayerPort is -1, startRecord invalid!");
            return -1;
        }
        if (TextUtils.isEmpty(mediaFilePath)) {
            PlayerLog.e("Player startRecord failed, mediaFilePath is empty!");
            return -1;
        }
        int recordResult = startRecordAndSaveLocal(mediaFilePath, port);
        if (recordResult != 0) {
            return recordResult;
        }
        PlayerLog.i("Player start record! playerPort=" + port);
        return 0;
    }

    @Override
    public int startRecordAndConvert(String mediaFilePath) {
        if (UNKNOWN_PORT == port) {
            PlayerLog.i("Current PlayerPort is -1, startRecord invalid!");
            return -1;
        }
        if (TextUtils.isEmpty(mediaFilePath)) {
            PlayerLog.e("Player startRecord failed, mediaFilePath is empty!");
            return -1;
        }
        int recordResult = startRecordAndFormat(mediaFilePath, port);
        if (recordResult != 0) {
            return recordResult;
        }
        PlayerLog.i("Player start record! playerPort=" + port);
        return 0;
    }

    @Override
    public int stop() {
        // Recording is stopped while the port is still valid, because stopRecord returns at once
        // when port is -1.
        if (mIsRecord) {
            PlayerLog.i("Current This player stopping record........................");
            stopRecord();
        }
        // Only the stream branch clears mHeaderData, so the same header can open a new port after
        // a stop.
        if (mIsPlayFile) {
            mFileDecoder.stop(port);
            port = UNKNOWN_PORT;
            mIsPlayFile = false;
        } else {
            releasePlayerPort();
            mHeaderData = null;
        }
        return 0;
    }

    /**
     * Release order is fisheye first, then stop, hard decode off, closeStream and freePort. Any
     * failure returns early with port unchanged, so a later call tries the whole release again.
     */
    private int releasePlayerPort() {
        if (UNKNOWN_PORT == port) {
            return 0;
        }
        if (mIsFishEyeEnable) {
            closeFishEyeMode();
        }
        if (!Player.getInstance().stop(port)) {
            int errorCode = Player.getInstance().getLastError(port);
            errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
            PlayerLog.e("Player stop() failed! PlayerPort=" + port + ",mErrorCode is " + errorCode);
            return errorCode;
        }
        // Hard decoding is switched off before the stream is closed, and only when the config
        // enabled it.
        if (playConfig.hardDecode) {
            Player.getInstance().setHardDecode(port, 0);
        }
        if (!Player.getInstance().closeStream(port)) {
            int errorCode = Player.getInstance().getLastError(port);
            errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
            PlayerLog.e("Player closeStream() failed! PlayerPort=" + port + ",mErrorCode is " + errorCode);
            return errorCode;
        }
        if (!Player.getInstance().freePort(port)) {
            int errorCode = Player.getInstance().getLastError(port);
            errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
            PlayerLog.e("Player freePort() failed! PlayerPort=" + port + ",mErrorCode is " + errorCode);
            return errorCode;
        }
        PlayerLog.i("PlayerPort=" + port + "，releasePlayerPort success!");
        //恢复未初始化标记值
        port = UNKNOWN_PORT;
        return 0;
    }

    @Override
    public void setPlayStatusCallback(PlayCallback.PlayStatusCallback playStatusCallback) {
        // The file decoder gets the same status callback, so file playback reports through the
        // same listener.
        super.setPlayStatusCallback(playStatusCallback);
        mFileDecoder.setPlayStatusCallback(playStatusCallback);
    }

    @Override
    public void setPlayConfig(PlayConfig config) {
        super.setPlayConfig(config);
        mFileDecoder.setPlayConfig(config);
    }

    /**
     * 设置播放显示的View
     *
     * @param holder surface holder
     * @return 0表示成功
     */
    @Override
    public int setSurfaceHolder(SurfaceHolder holder) {
        // Only stores the surface and clears the texture. A port that is already playing keeps its
        // window until setVideoWindow is called; the next header or fisheye change picks up the
        // new surface.
        this.mSurfaceTexture = null;
        this.mSurfaceHolder = holder;
        mFileDecoder.setSurfaceHolder(holder);
        return 0;
    }

    @Override
    public int setSurfaceTexture(SurfaceTexture surfaceTexture) {
        // Only stores the texture and clears the holder, mirroring setSurfaceHolder.
        this.mSurfaceTexture = surfaceTexture;
        this.mSurfaceHolder = null;
        mFileDecoder.setSurfaceTexture(surfaceTexture);
        return 0;
    }

    @Override
    public int pause() {
        if (UNKNOWN_PORT == port) {
            PlayerLog.i("Current PlayerPort is -1, pause invalid!");
            return -1;
        }
        // The same pause call serves both directions: flag 1 pauses here and flag 0 resumes in
        // resume().
        if (!Player.getInstance().pause(port, 1)) {
            int errorCode = Player.getInstance().getLastError(port);
            errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
            PlayerLog.e("pause fail! playerPort=" + port + "pause() ErrorCode=" + errorCode);
            return errorCode;
        }
        PlayerLog.i("Player pausing play! playerPort=" + port);
        return 0;
    }

    @Override
    public int resume() {
        if (UNKNOWN_PORT == port) {
            PlayerLog.i("Current  PlayerPort is -1, resume invalid!");
            return -1;
        }
        if (!Player.getInstance().pause(port, 0)) {
            int errorCode = Player.getInstance().getLastError(port);
            errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
            PlayerLog.e("Player resume fail! playerPort=" + port + "resume() ErrorCode=" + errorCode);
            return errorCode;
        }
        PlayerLog.i("Player resume play! playerPort=" + port);
        return 0;
    }

    @Override
    public int slow() {
        if (UNKNOWN_PORT == port) {
            return -1;
        }
        // Each call asks the player to slow down and fast() asks it to speed up; only the success
        // flag is checked here.
        if (!Player.getInstance().slow(port)) {
            int errorCode = Player.getInstance().getLastError(port);
            errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
            PlayerLog.e("Player slow fail! playerPort=" + port + " ErrorCode=" + errorCode);
            return errorCode;
        }
        return 0;
    }

    @Override
    public int fast() {
        if (UNKNOWN_PORT == port) {
            return -1;
        }
        if (!Player.getInstance().fast(port)) {
            int errorCode = Player.getInstance().getLastError(port);
            errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
            PlayerLog.e("Player fast fail! playerPort=" + port + " ErrorCode=" + errorCode);
            return errorCode;
        }
        return 0;
    }

    @Override
    public int setCurrentFrame(double frameNum) {
        if (mIsPlayFile) {
            // Seeking applies only to file playback; a live stream ignores it and returns 0.
            return mFileDecoder.setCurrentFrame(port, frameNum);
        }
        return 0;
    }

    @Override
    public int enableAudio(boolean enabled) {
        if (UNKNOWN_PORT == port) {
            PlayerLog.e("Current PlayerPort is -1, openAudio invalid!");
            return -1;
        }
        if (enabled) {
            if (!Player.getInstance().playSound(port)) {
                int errorCode = Player.getInstance().getLastError(port);
                errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
                PlayerLog.e("playSound failed! Port=" + port + "，ErrorCode = " + errorCode);
                return errorCode;
            }
        } else {
            // stopSound takes no port, but the error is still read for the current port.
            if (!Player.getInstance().stopSound()) {
                int errorCode = Player.getInstance().getLastError(port);
                errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
                PlayerLog.e("stopSound failed! Port=" + port + "，ErrorCode = " + errorCode);
                return errorCode;
            }
        }
        PlayerLog.i("声音操作 success! playerPort=" + port);
        return 0;
    }

    @Override
    public int screenshot(String bitmapFilePath, @Nullable String thumbnailPath) {
        if (UNKNOWN_PORT == port) {
            PlayerLog.i("Current PlayerPort is -1, capture invalid!");
            return -1;
        }
        // Proceeds when either path is non-empty. A failed picture file returns -1, while a failed
        // thumbnail is only logged and still returns 0.
        if (TextUtils.isEmpty(bitmapFilePath) && TextUtils.isEmpty(thumbnailPath)) {
            PlayerLog.e("Player captureBitmap failed, path is empty!");
            return -1;
        }
        // The frame comes from getJPEGData, which returns null when port is -1 or HikHelper yields
        // nothing.
        JPEGData data = getJPEGData();
        if (data == null) {
            PlayerLog.e("Player captureBitmap getJPEGData failed !");
            return -1;
        }
        boolean result = FileUtil.createPictureFile(bitmapFilePath, data);
        if (result) {
            boolean result2 = FileUtil.createThumbnailFile(thumbnailPath, data);
            if (!result2) {
                PlayerLog.e("Player createThumbnailFile failed !");
            }
            PlayerLog.d("Player createPictureFile success ! bitmapPath = " + bitmapFilePath);
            return 0;
        } else {
            PlayerLog.e("Player createPictureFile failed !");
            return -1;
        }
    }

    @Override
    public int getPlayedTime() {
        // Live streams have no played time here, so they return -1.
        if (mIsPlayFile) {
            return mFileDecoder.getPlayedTime(port);
        }
        return -1;
    }

    @Override
    public long getTotalTime() {
        // Live streams have no total length here, so they return -1.
        if (mIsPlayFile) {
            return mFileDecoder.getTotalTime(port);
        }
        return -1;
    }

    @Override
    public long getTotalTraffic() {
        // Counts bytes across port changes, since handleStreamData never resets the total.
        return mCurrentDataLength;
    }

    @Override
    public long getOSDTime() {
        if (UNKNOWN_PORT == port) {
            PlayerLog.i("Current PlayerPort is -1, getOSDTime invalid!");
            return -1;
        }
        if (mPlayBackSystemTime == null) {
            mPlayBackSystemTime = new Player.MPSystemTime();
        }
        // The fields are zeroed before the call, so a successful call that fills in no time shows
        // up as year 0 below.
        mPlayBackSystemTime.year = 0;
        mPlayBackSystemTime.month = 0;
        mPlayBackSystemTime.day = 0;
        mPlayBackSystemTime.hour = 0;
        mPlayBackSystemTime.min = 0;
        mPlayBackSystemTime.sec = 0;
        if (!Player.getInstance().getSystemTime(port, mPlayBackSystemTime)) {
            int errorCode = Player.getInstance().getLastError(port);
            errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
            PlayerLog.e("Player getSystemTime() failed, errorCode is " + errorCode);
            return -1;
        }
        int year = mPlayBackSystemTime.year;
        int month = mPlayBackSystemTime.month;
        int day = mPlayBackSystemTime.day;
        int hour = mPlayBackSystemTime.hour;
        int minute = mPlayBackSystemTime.min;
        int second = mPlayBackSystemTime.sec;
        // A year of 0 after a successful call is treated as no timestamp yet and returns -1.
        if (year == 0) {
            int errorCode = Player.getInstance().getLastError(port);
            errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
            PlayerLog.e("Player getSystemTime() error, year == 0 and " + " errorCode is " + errorCode);
            return -1;
        }
        if (mOSDTime == null) {
            mOSDTime = new GregorianCalendar();
        }
        // The player's month counts from 1 and Calendar's from 0, so March (3) becomes 2. The
        // calendar uses the device's default time zone.
        mOSDTime.set(year, month - 1, day, hour, minute, second);
        return mOSDTime.getTimeInMillis();
    }

    @Override
    public int setVideoWindow(SurfaceTexture surfaceTexture) {
        if (UNKNOWN_PORT == port) {
            PlayerLog.i("Current PlayerPort is -1, setVideoWindow invalid!");
            return -1;
        }
        // Rebinds the running port's index 0 to a new texture without restarting playback.
        if (!Player.getInstance().setVideoWindowEx(port, 0, surfaceTexture)) {
            int errorCode = Player.getInstance().getLastError(port);
            errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
            PlayerLog.i("setVideoWindow fail! playerPort=" + port + "setVideoWindowEx() ErrorCode=" + errorCode);
            return errorCode;
        }
        return 0;
    }

    @Override
    public int setVideoWindow(SurfaceHolder holder) {
        if (UNKNOWN_PORT == port) {
            PlayerLog.i("Current PlayerPort is -1, setVideoWindow invalid!");
            return -1;
        }
        // Rebinds the running port's index 0 to a new holder without restarting playback.
        if (!Player.getInstance().setVideoWindow(port, 0, holder)) {
            int errorCode = Player.getInstance().getLastError(port);
            errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
            PlayerLog.i("setVideoWindow fail! playerPort=" + port + "setVideoWindow() ErrorCode=" + errorCode);
            return errorCode;
        }
        return 0;
    }

    @Override
    public int getFrameRate() {
        if (UNKNOWN_PORT == port) {
            PlayerLog.i("Current PlayerPort is -1, getFrameRate invalid!");
            return -1;
        }
        // The value is returned as the player reports it, without error mapping.
        int frameRate = Player.getInstance().getCurrentFrameRate(port);
        PlayerLog.i("getFrameRate is " + frameRate);
        return frameRate;
    }

    @Override
    public int setExpectedFrameRate(float expectedFrameRate) {
        if (UNKNOWN_PORT == port) {
            PlayerLog.i("Current PlayerPort is -1, setExpectedFrameRate invalid!");
            return -1;
        }
        int decodeMode = Player.getInstance().getDecoderType(port);
        // A decoder type of 1 is treated as hard decoding, which rejects a target frame rate with
        // -1.
        if (decodeMode == 1) {
            PlayerLog.e("current DecodeType is HardDecode,do not support setExpectedFrameRate");
            return -1;
        }
        if (!Player.getInstance().setExpectedFrameRate(port, expectedFrameRate, 1)) {
            int errorCode = Player.getInstance().getLastError(port);
            PlayerLog.e("setExpectedFrameRate failed with: Port=" + port + " , ErrorCode is = " + errorCode);
            return errorCode;
        }
        return 0;
    }

    @Override
    public int setDecodeThreadNum(int threadNum) {
        if (UNKNOWN_PORT == port) {
            PlayerLog.i("Current PlayerPort is -1, setDecodeThreadNum invalid!");
            return -1;
        }
        int decodeMode = Player.getInstance().getDecoderType(port);
        // Hard decoding (type 1) rejects a thread count with -1.
        if (decodeMode == 1) {
            PlayerLog.e("current DecodeType is HardDecode,do not support setDecodeThreadNum");
            return -1;
        }
        // 解码线程数限制在1到8之间
        threadNum = threadNum > 8 ? 8 : threadNum;
        // A request of 12 becomes 8, and 0 or a negative request becomes 1.
        int decoderNum = threadNum < 1 ? 1 : threadNum;
        if (!Player.getInstance().setDecodeThreadNumber(port, decoderNum)) {
            int errorCode = Player.getInstance().getLastError(port);
            PlayerLog.e("setDecodeThreadNum failed with: Port=" + port + " , ErrorCode is = " + errorCode);
            return errorCode;
        }
        return 0;
    }

    @Override
    public int changeSoftDecode() {
        // A local copy is taken so the anonymous callback below compares against the port at the
        // time of the switch, even if port changes later.
        int playerPort = port;
        if (-1 == playerPort) {
            return -1;
        }
        int decodeMode = Player.getInstance().getDecoderType(playerPort);
        if (decodeMode == 1) {
            PlayerLog.e("current is HardDecode, switchToSoft ");
            // A one-element array gives the callback a mutable flag, so it reports success only on
            // the first frame after the switch.
            final boolean[] hasSoftSuccess = new boolean[]{false};
            //设置切换软解的验证回调
            if (!Player.getInstance().setDisplayCB(playerPort, new PlayerCallBack.PlayerDisplayCB() {
                @Override
                public void onDisplay(int displayPort, byte[] bytes, int size, int width, int height, int stamp, int type, int reserved) {
                    if (playerPort != displayPort) {
                        return;
                    }
                    if (!hasSoftSuccess[0]) {
                        hasSoftSuccess[0] = true;
                        if (mChangeSoftCallback != null) {
                            mChangeSoftCallback.changeResult(true);
                        }
                    }
                }
            })) {
                int errorCode = Player.getInstance().getLastError(playerPort);
                errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
                PlayerLog.e("setDisplayCB failed! Port=" + playerPort + " ,switchToSoft() ErrorCode is = " + errorCode);
                if (mChangeSoftCallback != null) {
                    mChangeSoftCallback.changeResult(false);
                }
                return errorCode;
            }
            if (!Player.getInstance().switchToSoft(playerPort)) {
                int errorCode = Player.getInstance().getLastError(playerPort);
                errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
                PlayerLog.e("setFishEyeEnable failed! Port=" + playerPort + " ,switchToSoft() ErrorCode is = " + errorCode);
                if (mChangeSoftCallback != null) {
                    mChangeSoftCallback.changeResult(false);
                }
                return errorCode;
            }
            return 0;
        }
        // With soft decoding already active this reports true at once. After a successful
        // switchToSoft only the display callback reports the result.
        if (mChangeSoftCallback != null) {
            mChangeSoftCallback.changeResult(true);
        }
        return 0;
    }

    @Override
    public int resetDisplayCB() {
        // Without a port there is no callback to restore, so this counts as success.
        if (UNKNOWN_PORT == port) {
            return 0;
        }
        if (!HikHelper.setDisplayCB(port, mPlayStatusCallback)) {
            int errorCode = Player.getInstance().getLastError(port);
            errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
            PlayerLog.e("resetSourceBuffer failed, errorCode is " + errorCode);
            return errorCode;
        }
        return 0;
    }

    @Override
    public int resetSourceBuffer() {
        if (UNKNOWN_PORT == port) {
            // Without a port there is no buffer to clear, so this returns 0.
            return 0;
        }
        if (!Player.getInstance().resetSourceBuffer(port)) {
            int errorCode = Player.getInstance().getLastError(port);
            errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
            PlayerLog.e("resetSourceBuffer failed, errorCode is " + errorCode);
            return errorCode;
        }
        return 0;
    }

    @Override
    public JPEGData getJPEGData() {
        if (UNKNOWN_PORT == port) {
            PlayerLog.i("Current PlayerPort is -1, getJPEGData invalid!");
            return null;
        }
        return HikHelper.getJPEGData(port);
    }

    @Override
    public int setFishEyeEnable(boolean enable) {
        // Enabling only turns FEC on for the port; a corrected view appears only after
        // setFishEyeMode.
        if (enable) {
            return setFishEyeEnable();
        } else {
            return closeFishEyeMode();
        }
    }

    @Override
    public int setFishEyeMode(int fecCorrectType, int fecWindowType) {
        if (UNKNOWN_PORT == port) {
            PlayerLog.i("Current PlayerPort is -1, openFishEyeMode invalid!");
            return -1;
        }

        // setFishEyeEnable(true) must have succeeded first, otherwise this returns -1.
        if (!mIsFishEyeEnable) {
            return -1;
        }

        boolean isNeedSetParam = true;
        // Switching modes deletes the existing sub-port. The main window was already detached by
        // the earlier mode, so isNeedSetParam is false and that detach is skipped.
        if (-1 != mFishEyePort) {
            PlayerLog.i("PortFEC:" + mFishEyePort + "--->Current playing FEC ，deleting this port........................");
            Player.getInstance().delPortFEC(port, mFishEyePort);
            mFishEyePort = -1;
            isNeedSetParam = false;
        }

        // Requests a new FEC sub-port for the window and correction types. Only results from 2 to
        // 5 are accepted; anything else disables FEC and puts the main surface back.
        int paramFEC = Player.getInstance().getPortFEC(port, fecWindowType, fecCorrectType);
        PlayerLog.e("openFishEyeMode Player getPortFEC=" + paramFEC);
        if (paramFEC > 5 || paramFEC < 2) {
            Player.getInstance().disableFEC(port);
            mIsFishEyeEnable = false;
            setPlayVideoWindow(port, 0);
            return -1;
        }
        //set win
        if (!setFishEyeVideoWindow(port, isNeedSetParam)) {
            int errorCode = Player.getInstance().getLastError(port);
            errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
            PlayerLog.e("openFishEyeMode failed! Port=" + port + " ,setVideoWindowEx() ErrorCode is = " + errorCode);
            Player.getInstance().delPortFEC(port, paramFEC);
            Player.getInstance().disableFEC(port);
            mIsFishEyeEnable = false;
            setPlayVideoWindow(port, 0);
            return errorCode;
        }
        if (!setFishEyeWin(port, paramFEC)) {
            int errorCode = Player.getInstance().getLastError(port);
            errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
            PlayerLog.e("openFishEyeMode failed! Port=" + port + " ,setWnd() ErrorCode is = " + errorCode);
            Player.getInstance().delPortFEC(port, paramFEC);
            Player.getInstance().disableFEC(port);
            mIsFishEyeEnable = false;
            setPlayVideoWindow(port, 0);
            return errorCode;
        }
        // The sub-port and correction type are stored only after both window steps succeed, so
        // handleFishEyeCorrect never uses a half-set mode.
        mFishEyePort = paramFEC;
        mCorrectType = fecCorrectType;
        PlayerLog.i("openFishEyeMode success! FishEyePort=" + mFishEyePort);
        return 0;
    }

    /**
     * Calling it again while already enabled returns 0 without another native call.
     */
    private int setFishEyeEnable() {
        if (UNKNOWN_PORT == port) {
            return -1;
        }

        if (mIsFishEyeEnable) {
            return 0;
        }
        if (!Player.getInstance().enableFEC(port)) {
            mIsFishEyeEnable = false;
            int errorCode = Player.getInstance().getLastError(port);
            errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
            PlayerLog.e("setFishEyeMode failed! Port=" + port + " ,enableFEC() ErrorCode is = " + errorCode);
            return errorCode;
        }
        mIsFishEyeEnable = true;
        return 0;
    }

    /**
     * Also called from releasePlayerPort, sometimes with mFishEyePort still -1 when no mode was
     * set. The sub-port is deleted and FEC disabled before the main surface is rebound.
     */
    private int closeFishEyeMode() {
        if (UNKNOWN_PORT == port) {
            return 0;
        }
        Player.getInstance().delPortFEC(port, mFishEyePort);
        Player.getInstance().disableFEC(port);
        //先delPortFEC然后再恢复主播放窗口
        setPlayVideoWindow(port, 0);
        mFishEyePort = -1;
        mIsFishEyeEnable = false;
        // The gesture holders are dropped, so setOriginalFECParam has to run again before moves
        // are handled.
        mDownPtzParam = null;
        mMovePtzParam = null;
        mPositionX = null;
        mPositionY = null;
        return 0;
    }

    /**
     * Returns the filled struct even when the read fails; the failure is only logged, and the
     * caller gets the freshly built sub-objects.
     */
    private Player.FISHEYE_PARAM getParamFEC() {
        Player.FISHEYE_PARAM param = new Player.FISHEYE_PARAM();
        param.cycleParam = new Player.CYCLE_PARAM();
        param.ptzParam = new Player.PTZ_PARAM();
        if (!Player.getInstance().getParamFEC(port, mFishEyePort, param)) {
            int errorCode = Player.getInstance().getLastError(port);
            PlayerLog.e("getParamFEC is failed!Port=" + port + " , ErrorCode is = " + errorCode);
        }
        return param;
    }

    /**
     * Builds a complete FISHEYE_PARAM for every call; updateType tells the player which of these
     * fields to apply, and the rest are zeros from the callers.
     */
    private int setParamFEC(int updateType, float PtZoom, float horizontwideScanOffset, float ptzx, float ptzy, float radiusLeft, float radiusTop, float radiusRight, float radiusBottom) {
        Player.PTZ_PARAM ptzParam = new Player.PTZ_PARAM();
        ptzParam.ptzPositionX = ptzx;
        ptzParam.ptzPositionY = ptzy;
        Player.CYCLE_PARAM cycleParam = new Player.CYCLE_PARAM();
        cycleParam.radiusLeft = radiusLeft;
        cycleParam.radiusRight = radiusRight;
        cycleParam.radiusTop = radiusTop;
        cycleParam.radiusBottom = radiusBottom;

        Player.FISHEYE_PARAM param = new Player.FISHEYE_PARAM();
        param.updateType = updateType;
        param.zoom = PtZoom;
        param.wideScanOffset = horizontwideScanOffset;
        param.ptzParam = ptzParam;
        param.cycleParam = cycleParam;

        // setParamFEC
        if (!Player.getInstance().setParamFEC(port, mFishEyePort, param)) {
            int errorCode = Player.getInstance().getLastError(port);
            PlayerLog.e("setParamFEC is failed! Port=" + port + " , ErrorCode is = " + errorCode);
            return errorCode;
        }
        return 0;
    }

    /**
     * When a sub-port is being replaced this does nothing. Otherwise it detaches the main window
     * by passing a null surface of the matching kind.
     */
    private boolean setFishEyeVideoWindow(int port, boolean isNeedSetParam) {
        if (!isNeedSetParam) {
            return true;
        }

        if (mSurfaceTexture != null) {
            return Player.getInstance().setVideoWindowEx(port, 0, null);
        } else if (mSurfaceHolder != null) {
            return Player.getInstance().setVideoWindow(port, 0, null);
        }
        return false;
    }

    /**
     * Puts the stored surface back on the given window index, used when leaving fisheye mode.
     */
    private boolean setPlayVideoWindow(int port, int playerIndex) {
        if (mSurfaceTexture != null) {
            return Player.getInstance().setVideoWindowEx(port, playerIndex, mSurfaceTexture);
        } else if (mSurfaceHolder != null) {
            return Player.getInstance().setVideoWindow(port, playerIndex, mSurfaceHolder);
        }
        return false;
    }

    /**
     * Binds the stored surface to the FEC sub-port, preferring the texture; with no surface at all
     * it returns false.
     */
    private boolean setFishEyeWin(int port, int paramFEC) {
        if (mSurfaceTexture != null) {
            return Player.getInstance().setWndEx(port, paramFEC, mSurfaceTexture);
        } else {
            return mSurfaceHolder != null && Player.getInstance().setWnd(port, paramFEC, mSurfaceHolder);
        }
    }

    /**
     * Applies or clears (null mpRect) a display region using the same texture-or-holder choice as
     * playback.
     */
    private boolean setDisplayRegion(int port, int playerIndex, Player.MPRect mpRect, int isContinue) {
        if (mSurfaceTexture != null) {
            return Player.getInstance().setDisplayRegionEx(port, playerIndex, mpRect, mSurfaceTexture, isContinue);
        } else {
            return mSurfaceHolder != null && Player.getInstance().setDisplayRegion(port, playerIndex, mpRect, mSurfaceHolder, isContinue);
        }
    }

    private boolean inputStream(byte[] byteArray, int size) {
        try {
            // The file stream is opened on the first chunk, using mRecordFile set by
            // startRecordAndSaveLocal.
            if (mRecordFileOutputStream == null) {
                // 创建输出流
                mRecordFileOutputStream = new FileOutputStream(mRecordFile);
            }
            mRecordFileOutputStream.write(byteArray, 0, size);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // On a write or open error the stream is closed but the field is left set;
            // stopWriteStreamData clears it later.
            if (mRecordFileOutputStream == null) {
                return false;
            }
            try {
                mRecordFileOutputStream.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            PlayerLog.e("录像写流数据失败了");
        }
        return false;
    }

    /**
     * Flushes and closes the file; the finally block clears both fields even if the flush fails.
     */
    private void stopWriteStreamData() {
        if (mRecordFileOutputStream == null) {
            return;
        }
        try {
            mRecordFileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                mRecordFileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mRecordFileOutputStream = null;
            mRecordFile = null;
        }
    }

    private int startRecordAndSaveLocal(String mediaFilePath, int port) {
        // 创建文件
        mRecordFile = FileUtil.createNewFile(mediaFilePath);
        if (mRecordFile == null) {
            PlayerLog.e("Player create mediaFile failed!");
            return -1;
        }
        // 设置Prerecord Flag
        if (!Player.getInstance().setPreRecordFlag(port, true)) {
            int errorCode = Player.getInstance().getLastError(port);
            errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
            PlayerLog.e("Player setPreRecordFlag fail! mErrorCode is " + errorCode);
            mRecordFile = null;
            return errorCode;
        }
        // Every chunk is written, header included, since this callback does not check the data
        // type.
        if (!Player.getInstance().setPreRecordCallBackEx(port, new PlayerCallBack.PlayerPreRecordCBEx() {

            @Override
            public void onPreRecordEx(int playerPort, byte[] bytes, int buffersize, int param3, int param4, int param5,
                                      int param6, int param7, int param8, int param9, int preRecMediaDataType, int gpsStatus, int playedTime) {
                // Chunks from another port, or arriving after port has changed, are ignored.
                if (playerPort != HikDecoder.this.port) {
                    return;
                }
                // A null file means recording was stopped or failed, so late chunks are dropped.
                if (null == mRecordFile) {
                    return;
                }
                if (!inputStream(bytes, buffersize)) {
                    mRecordFile = null;
                    return;
                }
                // mIsRecord is already true once recording starts, so a stop() before the first
                // chunk still runs stopRecord.
                mIsRecord = true;
                callbackRecordTime(preRecMediaDataType, playedTime / 45);
            }
        })) {
            int errorCode = Player.getInstance().getLastError(port);
            errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
            PlayerLog.e("Player setPreRecordCallBack fail! mErrorCode is " + errorCode);
            Player.getInstance().setPreRecordFlag(port, false);
            mRecordFile = null;
            return errorCode;
        }
        mIsRecord = true;
        return 0;
    }

    private int startRecordAndFormat(String mediaPath, int port) {
        // The client is created for each recording; a failed create returns -1 before the player
        // is touched.
        if (mFormatClient.create() == -1) {
            return -1;
        }
        if (!Player.getInstance().setPreRecordFlag(port, true)) {
            int errorCode = Player.getInstance().getLastError(port);
            errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
            PlayerLog.e("Player setPreRecordFlag fail! mErrorCode is " + errorCode);
            mFormatClient.stop();
            mFormatClient.destroy();
            return errorCode;
        }
        final boolean[] startFailed = new boolean[]{false};
        PlayerCallBack.PlayerPreRecordCBEx preRecordCBEx = new PlayerCallBack.PlayerPreRecordCBEx() {
            @Override
            public void onPreRecordEx(int playerPort, byte[] frameData, int size, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int frameType, int param11, int playedTime) {
                if (playerPort != HikDecoder.this.port) {
                    return;
                }
                // The header frame opens the output at mediaPath with the configured font path. If
                // starting fails the client is torn down here, and later frames are dropped.
                if (frameType == PRERECORD_HEAD) {
                    int ret = mFormatClient.start(frameData, mediaPath, playConfig.ttfPath);
                    if (ret == -1) {
                        startFailed[0] = true;
                        mFormatClient.stop();
                        mFormatClient.destroy();
                        PlayerLog.e("HikFormatClient start failed");
                    }
                } else {
                    if (startFailed[0]) {
                        return;
                    }
                    mFormatClient.inputSourceData(frameData, size);
                    mIsRecord = true;
                    callbackRecordTime(frameType, playedTime / 45);
                }
            }
        };
        if (!Player.getInstance().setPreRecordCallBackEx(port, preRecordCBEx)) {
            int errorCode = Player.getInstance().getLastError(port);
            errorCode = HikErrorCode.getPlayerErrorCode(errorCode);
            PlayerLog.e("Player setPreRecordCallBack fail! mErrorCode is " + errorCode);
            Player.getInstance().setPreRecordFlag(port, false);
            mFormatClient.stop();
            mFormatClient.destroy();
            return errorCode;
        }
        mIsRecord = true;
        return 0;
    }

    /**
     * Forwards the played time (already divided by 45 by the callers) to mRecordCallback, and only
     * for the frame types named below.
     */
    private void callbackRecordTime(int preRecMediaDataType, int recordTime) {
        // 只在音频帧和媒体帧时回调录像时间
        if (preRecMediaDataType != 4097 && preRecMediaDataType != 4099) {
            return;
        }
        if (mRecordCallback != null) {
            mRecordCallback.recordTime(recordTime);
        }
    }

    @Override
    public int stopRecord() {
        // Nothing is stopped without a port, so a recording can only be stopped while its port is
        // still set.
        if (UNKNOWN_PORT == port) {
            PlayerLog.i("Current PlayerPort is -1, stopRecord invalid!");
            return -1;
        }
        // The callback is removed before the flag is cleared and the outputs are closed, so no
        // chunk arrives after the file or client is gone.
        Player.getInstance().setPreRecordCallBackEx(port, null);
        Player.getInstance().setPreRecordFlag(port, false);
        // The format client is stopped and destroyed even after a raw recording.
        mFormatClient.stop();
        mFormatClient.destroy();
        mIsRecord = false;
        // The record callback is dropped, so it must be set again before the next recording
        // reports time.
        mRecordCallback = null;
        stopWriteStreamData();
        PlayerLog.i("Player stop record! playerPort=" + port);
        return 0;
    }
}
