/*
 * Abstract base for a decoder bound to one player port. It holds the playback configuration, the
 * caller's callbacks and the port number, and it declares the playback, information, recording,
 * capture and zoom operations that each concrete decoder supplies. The setters only store
 * references, and nothing here checks them for null. Fish-eye correction and the switch to
 * software decoding have default bodies that do nothing and return OPTION_SUCCESS.
 */
package com.hikvision.hatomplayer.decoder;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import com.hikvision.hatomplayer.PlayCallback;
import com.hikvision.hatomplayer.PlayConfig;
import com.hikvision.hatomplayer.core.CorrectType;
import com.hikvision.hatomplayer.core.JPEGData;
import com.hikvision.hatomplayer.core.PlaceType;
import com.hikvision.hatomplayer.core.StreamType;

public abstract class VideoDecoder {
    //配置
    public PlayConfig playConfig;

    /**
     * Each callback stays null until its setter is called, and setting it again simply replaces
     * the reference.
     */
    public PlayCallback.PlayStatusCallback mPlayStatusCallback;
    public PlayCallback.RecordCallback mRecordCallback;
    public PlayCallback.PrivateDataCallback mPrivateDataCallback;
    public PlayCallback.ChangeSoftCallback mChangeSoftCallback;

    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes.
     */
    public static final int PLAY_BUFFER_SIZE = 5 * 1024 * 1024;

    /**
     * The int results use OPTION_SUCCESS (0) for success and OPTION_FAIL (-1) for failure.
     */
    public static final int OPTION_SUCCESS = 0;
    public static final int OPTION_FAIL = -1;
    public static final int UNKNOWN_PORT = -1;
    /**
     * Stays at UNKNOWN_PORT (-1) until an implementation assigns a real port, so -1 means no port
     * is bound yet.
     */
    public int port = UNKNOWN_PORT;

    ///////////////////////基础配置////////////////////////////

    /**
     * 设置配置
     */
    public void setPlayConfig(PlayConfig playConfig) {
        this.playConfig = playConfig;
    }

    public void setPlayStatusCallback(PlayCallback.PlayStatusCallback playStatusCallback) {
        this.mPlayStatusCallback = playStatusCallback;
    }

    public void setRecordCallback(PlayCallback.RecordCallback recordCallback) {
        this.mRecordCallback = recordCallback;
    }

    public void setPrivateDataCallback(PlayCallback.PrivateDataCallback privateDataCallback) {
        this.mPrivateDataCallback = privateDataCallback;
    }

    public void setChangeSoftCallback(PlayCallback.ChangeSoftCallback changeSoftCallback) {
        this.mChangeSoftCallback = changeSoftCallback;
    }

    ///////////////////////播放控制////////////////////////////

    public abstract int setSurfaceHolder(SurfaceHolder holder);

    public abstract int setSurfaceTexture(SurfaceTexture surfaceTexture);

    public abstract int setVideoWindow(SurfaceHolder holder);

    public abstract int setVideoWindow(SurfaceTexture surfaceTexture);

    /**
     * The header and data calls take the byte count separately from the array, together with the
     * stream type of the bytes.
     */
    public abstract int handleStreamHeader(byte[] header, int size, StreamType streamType);

    public abstract int handleStreamData(byte[] buffer, int size, StreamType streamType);

    public abstract int playFile(String filePath);

    public abstract int pause();

    public abstract int resume();

    public abstract int stop();

    public abstract int resetSourceBuffer();

    public abstract int setDecodeThreadNum(int num);

    public abstract int setExpectedFrameRate(float frame);


    ///////////////////////信息获取////////////////////////////

    /**
     * 获取帧率
     */
    public abstract int getFrameRate();

    /**
     * 根据配置配置回放时间
     */
    public abstract long getTotalTime();

    /**
     * 码流总长度
     */
    public abstract long getTotalTraffic();

    /**
     * 播放的时间
     */
    public abstract int getPlayedTime();

    /**
     * 每一帧的播放时间
     */
    public abstract long getOSDTime();


    ////////////////////基础功能二次封装//////////////////////////////////
    public abstract int slow();

    public abstract int fast();

    public abstract int startRecord(String filePath);

    public abstract int startRecordAndConvert(String filePath);

    public abstract int stopRecord();

    public abstract int enableAudio(boolean enable);

    public abstract int setCurrentFrame(double percent);

    public abstract int resetDisplayCB();

    public abstract JPEGData getJPEGData();

    public abstract int screenshot(String jpgFilePath, String pngFilePath);


    /**
     * @param x          原始焦点的x坐标 / 源图像的宽度
     * @param y          原始焦点的y坐标 / 源图像的高度
     * @param horizontal 水平FOV角度
     * @param vertical   垂直FOV角度
     */
    public void setOriginalFECParam(float x, float y, int horizontal, int vertical) {
    }

    /**
     * @param open true:开启鱼眼纠正 false:关闭鱼眼纠正
     * @return int 设置结果
     */
    public int setFishEyeEnable(boolean open) {
        // By default no fish-eye support exists, yet success is returned, so a 0 result does not
        // show that correction is active.
        return OPTION_SUCCESS;
    }

    /**
     * 是否使用hatomplayer提供的鱼眼矫正
     *
     * @param correctType    矫正方式 {@link CorrectType}
     * @param surfaceViewNum 安装方式 {@link PlaceType}
     */
    public int setFishEyeMode(@CorrectType int correctType, @PlaceType int surfaceViewNum) {
        // Default ignores both arguments and reports success.
        return OPTION_SUCCESS;
    }

    public int handleFishEyeCorrect(boolean isWallForwardCamera, float horizontal, float vertical, float angleOfView, float radius) {
        // Default ignores the correction geometry and reports success.
        return OPTION_SUCCESS;
    }

    /**
     * Takes the source region rect and a display rect; closeDigitalZoom undoes it.
     */
    public abstract int openDigitalZoom(Rect rect, Rect displayRect);

    public abstract int closeDigitalZoom();

    /**
     * 切换为软解
     * @return int
     */
    public int changeSoftDecode() {
        // Default does nothing and does not invoke mChangeSoftCallback, even though it reports
        // success.
        return OPTION_SUCCESS;
    }

}
