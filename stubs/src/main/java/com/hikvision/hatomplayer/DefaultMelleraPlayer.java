// Stand-in for the camera player SDK's player (its player class is not in the tree): joins the tree's stream client, decoder and talk audio client the way the module's view models drive it.
package com.hikvision.hatomplayer;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;

import com.hikvision.hatomplayer.audio.AudioClient;
import com.hikvision.hatomplayer.audio.HikAudioEngine;
import com.hikvision.hatomplayer.core.PlaybackSpeed;
import com.hikvision.hatomplayer.core.Quality;
import com.hikvision.hatomplayer.core.StreamType;
import com.hikvision.hatomplayer.decoder.HikDecoder;
import com.hikvision.hatomplayer.decoder.VideoDecoder;
import com.hikvision.hatomplayer.stream.HpsStreamClient;
import com.hikvision.hatomplayer.stream.StreamClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stream data goes from {@link HpsStreamClient} to {@link HikDecoder} (whose first shown frame reports
 * SUCCESS), talk audio to {@link HikAudioEngine} and the microphone back to the talk session.
 * Failures are reported with the player's error codes (as decimal text): fetching the stream
 * 0x3D10001, decoding it 0x3D10004, the talk audio 0x3D1000C; else the stream client's own code.
 */
public class DefaultMelleraPlayer implements MelleraPlayer {
    static final int FETCH_STREAM_FAIL = 0x3D10001;
    static final int STREAM_DECODE_FAIL = 0x3D10004;
    static final int AUDIOENGINE_OPEN_FAIL = 0x3D1000C;

    private final StreamClient streamClient = new HpsStreamClient();
    private final VideoDecoder decoder = new HikDecoder();
    private final AudioClient audioClient = new HikAudioEngine();
    private PlayCallback.PlayStatusCallback playCallback;
    private PlayCallback.VoiceTalkCallback voiceCallback;
    private PlaybackSpeed speed = PlaybackSpeed.NORMAL;
    private volatile boolean talkAudioFailed;

    public DefaultMelleraPlayer() {
        streamClient.setStreamDataCallback(new StreamClient.StreamDataCallback() {
            @Override
            public void headData(byte[] data, int size, StreamType type) {
                int code = decoder.handleStreamHeader(data, size, type);
                if (code != 0) {
                    report(PlayCallback.Status.FAILED, code == -1 ? STREAM_DECODE_FAIL : code);
                }
            }

            @Override
            public void bodyData(byte[] data, int size, StreamType type) {
                if (type == StreamType.STREAM_TALK) {
                    audioClient.handleVoiceStreamData(data, size);
                } else {
                    decoder.handleStreamData(data, size, type);
                }
            }

            @Override
            public void audioEncodeType(int type) {
                talkAudioFailed = audioClient.open(type) != AudioClient.OPTION_SUCCESS;
            }

            @Override
            public void onError(StreamType type, int errorCode, String url) {
                if (type == StreamType.STREAM_TALK) {
                    talk(PlayCallback.Status.EXCEPTION, errorCode);
                } else {
                    report(PlayCallback.Status.EXCEPTION, errorCode);
                }
            }

            @Override
            public void onPlaybackFinish() {
                if (playCallback != null) {
                    playCallback.onPlayerStatus(PlayCallback.Status.FINISH, "0");
                }
            }
        });
        audioClient.setAudioDataCallback((data, length) -> streamClient.sendTalkData(data, length));
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        decoder.setSurfaceTexture(surfaceTexture);
    }

    @Override
    public void setPlayStatusCallback(PlayCallback.PlayStatusCallback callback) {
        playCallback = callback;
        decoder.setPlayStatusCallback(callback);
    }

    public void setVoiceStatusCallback(PlayCallback.VoiceTalkCallback callback) {
        voiceCallback = callback;
    }

    @Override
    public void setPlayConfig(PlayConfig config) {
        streamClient.setPlayConfig(config);
        decoder.setPlayConfig(config);
        audioClient.setPlayConfig(config);
    }

    public void setDataSource(String url, Map<String, String> params) {
        streamClient.setDataSource(url, params);
    }

    public void setVoiceDataSource(String url, Map<String, String> params) {
        streamClient.setVoiceDataSource(url, params);
    }

    /** Live view, or playback when the data source's params hold startTime and endTime. */
    public void start() {
        int code = streamClient.play();
        if (code != StreamClient.OPTION_SUCCESS) {
            report(PlayCallback.Status.FAILED, code == StreamClient.UNKNOWN_SESSION ? FETCH_STREAM_FAIL : code);
        }
    }

    public void changeStream(Quality quality) {
        int code = streamClient.changeStream(quality);
        if (code != StreamClient.OPTION_SUCCESS) {
            report(PlayCallback.Status.FAILED, code == StreamClient.UNKNOWN_SESSION ? FETCH_STREAM_FAIL : code);
        }
    }

    /** Playback from {@code time} on: the stream is fetched again from there. */
    public void seekPlayback(String time) {
        Map<String, String> params = streamClient.playHeaders == null ? new HashMap<>() : new HashMap<>(streamClient.playHeaders);
        params.put("startTime", time);
        streamClient.setDataSource(streamClient.playUrl, params);
        decoder.stop();
        start();
    }

    @Override
    public void playFile(String path) {
        int code = decoder.playFile(path);
        if (code != 0) {
            report(PlayCallback.Status.FAILED, code);
        }
    }

    @Override
    public void pause() {
        streamClient.pause();
        decoder.pause();
    }

    @Override
    public void resume() {
        streamClient.resume();
        decoder.resume();
    }

    @Override
    public void stop() {
        decoder.stop();
        streamClient.stop();
    }

    public void release() {
        stopVoiceTalk();
        stop();
        streamClient.destroy();
    }

    @Override
    public int enableAudio(boolean enable) {
        return decoder.enableAudio(enable);
    }

    @Override
    public int screenshot(String path, String thumbnailPath) {
        return decoder.screenshot(path, thumbnailPath);
    }

    public int startRecordAndConvert(String path) {
        return decoder.startRecordAndConvert(path);
    }

    public int stopRecord() {
        return decoder.stopRecord();
    }

    /** Opens the talk channel; the talk callback hears SUCCESS once the channel and the audio are open. */
    public void startVoiceTalk() {
        talkAudioFailed = false;
        int code = streamClient.talk();
        if (code != StreamClient.OPTION_SUCCESS) {
            talk(PlayCallback.Status.FAILED, code == StreamClient.UNKNOWN_SESSION ? FETCH_STREAM_FAIL : code);
        } else if (talkAudioFailed) {
            streamClient.stopTalk();
            talk(PlayCallback.Status.FAILED, AUDIOENGINE_OPEN_FAIL);
        } else {
            talk(PlayCallback.Status.SUCCESS, 0);
        }
    }

    public int stopVoiceTalk() {
        audioClient.stop();
        return streamClient.stopTalk();
    }

    public long getOSDTime() {
        return decoder.getOSDTime();
    }

    @Override
    public long getPlayedTime() {
        return decoder.getPlayedTime();
    }

    @Override
    public long getTotalTime() {
        return decoder.getTotalTime();
    }

    @Override
    public int setCurrentFrame(double scale) {
        return decoder.setCurrentFrame(scale);
    }

    public long getTotalTraffic() {
        return decoder.getTotalTraffic();
    }

    public PlaybackSpeed getPlaybackSpeed() {
        return speed;
    }

    public void setPlaybackSpeed(PlaybackSpeed speed) {
        if (streamClient.changeRate(speed.rate) == StreamClient.OPTION_SUCCESS) {
            this.speed = speed;
        }
    }

    public int openDigitalZoom(Rect original, Rect current) {
        return decoder.openDigitalZoom(original, current);
    }

    public int closeDigitalZoom() {
        return decoder.closeDigitalZoom();
    }

    public int setFishEyeEnable(boolean enable) {
        return decoder.setFishEyeEnable(enable);
    }

    public int setFishEyeMode(int type, int mode) {
        return decoder.setFishEyeMode(type, mode);
    }

    public int handleFishEyeCorrect(boolean enable, float pan, float tilt, float zoom, float speed) {
        return decoder.handleFishEyeCorrect(enable, pan, tilt, zoom, speed);
    }

    public void setOriginalFECParam(float xRatio, float yRatio, int radius, int angle) {
        decoder.setOriginalFECParam(xRatio, yRatio, radius, angle);
    }

    private void report(PlayCallback.Status status, int code) {
        if (playCallback != null) {
            playCallback.onPlayerStatus(status, String.valueOf(code));
        }
    }

    private void talk(PlayCallback.Status status, int code) {
        if (voiceCallback != null) {
            voiceCallback.onTalkStatus(status, String.valueOf(code));
        }
    }
}
