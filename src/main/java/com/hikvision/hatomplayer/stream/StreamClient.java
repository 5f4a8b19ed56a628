/*
 * Defines the shared state and contract for a stream backend. Callers store sources, headers, the
 * play config and a data callback through the setters, then drive sessions through the abstract
 * start, stop and control methods. Video, talk and broadcast session ids are public fields that
 * start at UNKNOWN_SESSION. HpsStreamClient sets them back to that value whenever a session ends.
 * Methods return OPTION_SUCCESS on success, otherwise an error code.
 */
package com.hikvision.hatomplayer.stream;

import androidx.annotation.Keep;

import com.hikvision.hatomplayer.PlayConfig;
import com.hikvision.hatomplayer.core.PTZCmd;
import com.hikvision.hatomplayer.core.Quality;
import com.hikvision.hatomplayer.core.StreamType;

import java.util.Map;

/**去集成流的复杂性，抽象出来的抽象类.
 */
public abstract class StreamClient {

    /**
     * UNKNOWN_SESSION and OPTION_FAIL share the value -1, so a caller cannot tell a missing
     * session from a generic failure by the return code alone.
     */
    public static final int UNKNOWN_SESSION = -1;
    /**
     * Zero is the only success code; every other return value signals a problem.
     */
    public static final int OPTION_SUCCESS = 0;
    public static final int OPTION_FAIL = -1;

    /**
     * HpsStreamClient reads only the token key from these header maps; from playHeaders it also
     * reads startTime and endTime.
     */
    public Map<String, String> broadcastHeaders;
    public String broadcastIndexCodes;
    public String broadcastUrl;
    public PlayConfig playConfig;
    /**
     * UNKNOWN_SESSION means no video stream is open; HpsStreamClient checks this before every
     * pause, resume, rate change or stop.
     */
    public int session = UNKNOWN_SESSION;
    public int talkSession = UNKNOWN_SESSION;
    public int broadcastSession = UNKNOWN_SESSION;
    public Map<String, String> playHeaders;
    public String playUrl;
    /**
     * May be null; HpsStreamClient checks it before each delivery and silently drops data and
     * errors while it is unset.
     */
    public StreamDataCallback streamDataCallback;
    public Map<String, String> voiceTalkHeaders;
    public String voiceTalkUrl;

    /**
     * 流操作状态数据回调接口Stream data callback interface.
     */
    @Keep
    public interface StreamDataCallback {
        /**
         * On Head data callback.
         *
         * @param data the head data
         * @param size the head size
         * @param type the stream type
         */
        void headData(byte[] data, int size, StreamType type);

        /**
         * On Body data callback.
         *
         * @param data the body data
         * @param size the body size
         * @param type the stream type
         */
        void bodyData(byte[] data, int size, StreamType type);

        /**
         * On Audio encode callback.
         *
         * @param type the encode type
         */
        void audioEncodeType(int type);

        /**
         * On Error callback.
         *
         * @param type      the stream type
         * @param errorCode the error code
         * @param url       the url for errror
         */
        void onError(StreamType type, int errorCode, String url);

        /**
         * On Playback finish callback.
         */
        void onPlaybackFinish();
    }

    /**
     * Sets broadcast data source.
     *
     * @param broadcastUrl       the broadcast url
     * @param broadcastIndexCode the broadcast index code
     * @param headers            the headers
     */
    public void setBroadcastDataSource(String broadcastUrl, String broadcastIndexCode,
                                       Map<String, String> headers) {
        // Only stores the values. HpsStreamClient checks the url only when broadcast() runs, so a
        // change applies to the next broadcast.
        this.broadcastUrl = broadcastUrl;
        this.broadcastIndexCodes = broadcastIndexCode;
        this.broadcastHeaders = headers;
    }

    /**
     * Sets data source.
     *
     * @param url    the url
     * @param header the header
     */
    public void setDataSource(String url, Map<String, String> header) {
        // Takes effect on the next play() or changeStream(); a stream that is already open keeps
        // its old source.
        this.playUrl = url;
        this.playHeaders = header;
    }

    /**
     * Sets play config.
     *
     * @param playConfig the play config
     */
    public void setPlayConfig(PlayConfig playConfig) {
        // Must be set before play() or changeStream(). HpsStreamClient reads its timeout and
        // waterConfig when a stream starts.
        this.playConfig = playConfig;
    }

    /**
     * Sets stream data callback.
     *
     * @param fetchStreamCallback the fetch stream callback
     */
    public void setStreamDataCallback(StreamDataCallback fetchStreamCallback) {
        // Native callbacks read this field when each packet arrives, so replacing it takes effect
        // from the next packet without restarting any stream.
        this.streamDataCallback = fetchStreamCallback;
    }

    /**
     * Sets voice data source.
     *
     * @param voiceTalkUrl     the voice talk url
     * @param voiceTalkHeaders the voice talk headers
     */
    public void setVoiceDataSource(String voiceTalkUrl, Map<String, String> voiceTalkHeaders) {
        // Used by talk(); changing it does not affect a talk session that is already running.
        this.voiceTalkUrl = voiceTalkUrl;
        this.voiceTalkHeaders = voiceTalkHeaders;
    }

    /**
     * Start Broadcast operation.
     *
     * @return the code
     */
    public abstract int broadcast();

    /**
     * 视频倍率变化Change rate.
     *
     * @param rate the rate
     * @return the code
     */
    public abstract int changeRate(float rate);

    /**
     * 流码流切换changeStream  Quality.
     *
     * @param quality the quality
     * @return the code
     */
    public abstract int changeStream(Quality quality);

    /**
     * 销毁操作Destroy code.
     *
     * @return the code
     */
    public abstract int destroy();

    /**
     * 暂停操作Pause code.
     *
     * @return the code
     */
    public abstract int pause();

    /**
     * 开始播放.
     *
     * @return the code
     */
    public abstract int play();

    /**
     * 云台控制.
     *
     * @param action the action
     * @param cmd    the cmd
     * @param speed  the speed
     * @return the code
     */
    public int ptzControl(@PTZCmd.Action int action, @PTZCmd.Control int cmd, int speed) {
        // Default for backends that do not override it: it performs no action and reports success.
        // The cruise, preset and zoom methods below behave the same way.
        return OPTION_SUCCESS;
    }

    /**
     * 巡航操作.
     *
     * @param cmd     the cmd
     * @param routeId the route id
     * @return the code
     */
    public int ptzCruise(@PTZCmd.Cruise int cmd, int routeId) {
        return OPTION_SUCCESS;
    }

    /**
     * Ptz 预置位操作.
     *
     * @param cmd    the cmd
     * @param preset the preset
     * @return the code
     */
    public int ptzPreset(@PTZCmd.Preset int cmd, int preset) {
        return OPTION_SUCCESS;
    }

    /**
     * Paz选定范围操作.
     *
     * @param x      the x
     * @param y      the y
     * @param width  the width
     * @param height the height
     * @return the code
     */
    public int ptzSelZoom(int x, int y, int width, int height) {
        // The rectangle values are passed through unchanged; this default ignores them and returns
        // OPTION_SUCCESS.
        return OPTION_SUCCESS;
    }

    /**
     * 恢复播放.
     *
     * @return the code
     */
    public abstract int resume();

    /**
     * 发送广播Send broadcast.
     *
     * @param data the data
     * @param size the size
     * @return the code
     */
    public abstract int sendBroadcastData(byte[] data, int size);

    /**
     * Send talk data.
     *
     * @param data the data
     * @param size the size
     * @return the code
     */
    public abstract int sendTalkData(byte[] data, int size);

    /**
     * 停止视频Stop code.
     *
     * @return the code
     */
    public abstract int stop();

    /**
     * Stop broadcast.
     *
     * @return the code
     */
    public abstract int stopBroadcast();

    /**
     * Stop talk.
     *
     * @return the code
     */
    public abstract int stopTalk();

    /**
     * Talk code.
     *
     * @return the code
     */
    public abstract int talk();
}
