/*
 * Implements StreamClient on HPSClient native sessions, keeping three separate session ids: one
 * for live or playback video, one for two-way talk and one for broadcast. Each start path creates
 * a session, registers an anonymous callback and then starts the stream. If starting fails, it
 * reads the last error, destroys the session and resets the id to UNKNOWN_SESSION. Callbacks
 * compare the incoming session id with the current one, so events from a replaced session are
 * dropped; the rest go to streamDataCallback. setDataSource and setPlayConfig must be called
 * before play or changeStream.
 */
package com.hikvision.hatomplayer.stream;

import android.text.TextUtils;

import com.hikvision.hatomplayer.core.Quality;
import com.hikvision.hatomplayer.core.StreamType;
import com.hikvision.hatomplayer.util.Util;
import com.hikvision.hpsclient.AudioParam;
import com.hikvision.hpsclient.HPSBroadcastDataCallBack;
import com.hikvision.hpsclient.HPSClient;
import com.hikvision.hpsclient.HPSDataCallback;
import com.hikvision.hpsclient.HPSVoiceDataCallBack;

public class HpsStreamClient extends StreamClient {
    /**
     * Latches the end-of-playback signal so onPlaybackFinish fires at most once per session; stop,
     * destroy and changeStream clear it again.
     */
    private boolean mIsPlaybackFinish = false;

    /**
     * Returns a new native session id; every caller treats UNKNOWN_SESSION as a failure to create
     * one.
     */
    private int create() {
        return HPSClient.createSession();
    }

    /**
     * Routes one native packet by its type code; other codes are dropped, and nothing is delivered
     * while no callback is registered.
     */
    private void handleFetchStream(int dataType, byte[] data, int size, StreamType streamType) {
        if (null == streamDataCallback) {
            return;
        }
        // 1: head data, 2 / 18: body data, 100: playback finished
        switch (dataType) {
            case 1:
                streamDataCallback.headData(data, size, streamType);
                break;
            case 2:
            case 18:
                streamDataCallback.bodyData(data, size, streamType);
                break;
            case 100:
                // Example: if type 100 arrives twice, the first packet sets the flag and notifies,
                // and the second is ignored until stop or destroy resets the flag.
                if (!mIsPlaybackFinish) {
                    mIsPlaybackFinish = true;
                    streamDataCallback.onPlaybackFinish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Playback is chosen only when both times are non-empty; if either is null or empty, play()
     * falls back to live view.
     */
    private boolean isPlayback(String beginTime, String endTime) {
        return !TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime);
    }

    /**
     * The address is empty for video and talk errors; only the broadcast callback supplies one.
     */
    private void onError(StreamType streamType, int errorCode, String address) {
        if (null != streamDataCallback) {
            streamDataCallback.onError(streamType, errorCode, address);
        }
    }

    /**
     * Starts time-range playback on the session held in the field. On success the session stays
     * open; on failure its error is returned and the field is cleared, so later calls see no
     * active stream.
     */
    private int playback(String source, String token, String beginTime, String endTime) {
        if (HPSClient.playbackByTimeEx(session, new HPSDataCallback() {
            @Override
            public void onHPSException(int sessionId, int flag, int errorCode) {
                // The field is read when the callback runs, so after stop or a new play the old
                // stream's events no longer match and are ignored.
                if (sessionId == session) {
                    onError(StreamType.STREAM_FILE, errorCode, "");
                }

            }

            @Override
            public void onHPSStreamData(int sessionId, int streamType, byte[] data, int size) {
                if (sessionId == session) {
                    handleFetchStream(streamType, data, size, StreamType.STREAM_FILE);
                }
            }
        }, source, token, beginTime, endTime, playConfig.waterConfig)) {
            return OPTION_SUCCESS;
        }
        // getLastError is keyed by session id, so the code is read before destroySession releases
        // that id.
        int errorCode = HPSClient.getLastError(session);
        HPSClient.destroySession(session);
        session = UNKNOWN_SESSION;
        return errorCode;
    }

    /**
     * Starts live view on the given session, which the callback captures. This lets changeStream
     * filter a new session before storing it in the field. recordSession is true only when that id
     * is already the field's value, so a failure clears the field only in that case.
     */
    private int realPlay(final int finalSession, String source, String token, boolean recordSession) {
        if (HPSClient.startRealPlay(finalSession, new HPSDataCallback() {
            @Override
            public void onHPSException(int sessionId, int flag, int errorCode) {
                if (sessionId == finalSession) {
                    onError(StreamType.STREAM_REAL_PLAY, errorCode, "");
                }
            }

            @Override
            public void onHPSStreamData(int sessionId, int streamType, byte[] data, int size) {
                if (sessionId == finalSession) {
                    handleFetchStream(streamType, data, size, StreamType.STREAM_REAL_PLAY);
                }
            }
        }, source, token, playConfig.waterConfig)) {
            return OPTION_SUCCESS;
        }
        int errorCode = HPSClient.getLastError(finalSession);
        HPSClient.destroySession(finalSession);
        if (recordSession) {
            session = UNKNOWN_SESSION;
        }
        return errorCode;
    }

    /**
     * The timeout is applied only when positive; zero or a negative value leaves it unset here.
     */
    private void setTimeOut() {
        if (playConfig.timeout > 0) {
            HPSClient.setRtspTimeout(session, playConfig.timeout);
        }
    }

    /**
     * Replaces any running broadcast, then opens a new session and starts it with the index codes
     * and the token header. Returns -1 if no session can be created, the library error if starting
     * fails, or OPTION_SUCCESS.
     */
    @Override
    public int broadcast() {
        String source = Util.checkStringNotNull(broadcastUrl, "broadcastUrl is null");
        if (broadcastSession != UNKNOWN_SESSION) {
            stopBroadcast();
        }

        broadcastSession = HPSClient.createSession();
        if (broadcastSession == UNKNOWN_SESSION) {
            return -1;
        }
        // Only the token entry is read from the headers; a null or empty map sends an empty token.
        String token = broadcastHeaders == null || broadcastHeaders.isEmpty() ? "" : broadcastHeaders.get("token");

        if (!HPSClient.startBroadcast(broadcastSession, new HPSBroadcastDataCallBack() {
            @Override
            public void onHPSBroadcastException(int sessionId, int streamType, int errorCode, String address) {
                if (sessionId == broadcastSession) {
                    onError(StreamType.STREAM_BROADCAST, errorCode, address);
                }
            }

            @Override
            public void onHPSBroadcastData(int sessionId, int channelId, byte[] data, int size) {
                //no need
            }
        }, source, broadcastIndexCodes, token)) {
            int lastestError = HPSClient.getLastError(broadcastSession);
            HPSClient.destroySession(broadcastSession);
            broadcastSession = UNKNOWN_SESSION;
            return lastestError;
        }
        return OPTION_SUCCESS;
    }

    /**
     * Returns UNKNOWN_SESSION (-1) when no video session is open; otherwise returns the library
     * error on failure.
     */
    @Override
    public int changeRate(float rate) {
        if (session == UNKNOWN_SESSION) {
            return UNKNOWN_SESSION;
        }
        if (!HPSClient.changeRate(session, rate)) {
            return HPSClient.getLastError(session);
        }
        return OPTION_SUCCESS;
    }

    /**
     * Switches live streams without a gap. A second session is started first, and the old one is
     * stopped only once the new one runs, after which the new id is stored. If the new one fails,
     * the old stream keeps playing.
     */
    @Override
    public int changeStream(Quality quality) {
        Util.checkNotNull(playConfig, "playInfo is null ,you should setPlayConfig() before changeStream");
        String source = Util.checkStringNotNull(playUrl, "url is null,you should setDataSource() before changeStream");
        // This local shadows the field, so the stop() call below still tears down the old session.
        int session = create();
        if (session == UNKNOWN_SESSION) {
            return UNKNOWN_SESSION;
        }
        String token = playHeaders == null || playHeaders.isEmpty() ? "" : playHeaders.get("token");
        int errorCode = realPlay(session, source, token, false);
        if (errorCode != OPTION_SUCCESS) {
            return errorCode;
        }
        // stop() acts on this.session, which still holds the old id here, so it must run before
        // the field is overwritten.
        stop();
        mIsPlaybackFinish = false;
        this.session = session;
        return OPTION_SUCCESS;
    }

    /**
     * Tears down only the video and talk sessions; a broadcast session stays open until
     * stopBroadcast is called.
     */
    @Override
    public int destroy() {
        mIsPlaybackFinish = false;
        if (session == UNKNOWN_SESSION
                && talkSession == UNKNOWN_SESSION) {
            return OPTION_SUCCESS;
        }
        if (session != UNKNOWN_SESSION) {
            stop();
        }
        if (talkSession != UNKNOWN_SESSION) {
            stopTalk();
        }
        return OPTION_SUCCESS;
    }

    /**
     * Returns UNKNOWN_SESSION without an open session, the library error if pausing fails, or
     * OPTION_SUCCESS.
     */
    @Override
    public int pause() {
        if (session == UNKNOWN_SESSION) {
            return UNKNOWN_SESSION;
        }
        if (!HPSClient.pause(session)) {
            return HPSClient.getLastError(session);
        }
        return OPTION_SUCCESS;
    }

    /**
     * Always starts fresh: any open video session is stopped, a new one is created, the timeout is
     * applied, and the mode is chosen from the headers. Example: headers with both startTime and
     * endTime set go to playback; headers with only a token go to realPlay with recordSession
     * true.
     */
    @Override
    public int play() {
        Util.checkNotNull(playConfig, "playInfo is null ,you should setPlayConfig() before play");
        String source = Util.checkStringNotNull(playUrl, "url is null,you should setDataSource() before play");
        if (session != UNKNOWN_SESSION) {
            stop();
        }
        session = create();
        if (session == UNKNOWN_SESSION) {
            return UNKNOWN_SESSION;
        }
        String token = "";
        String startTime = "";
        String endTime = "";
        if (playHeaders != null && !playHeaders.isEmpty()) {
            startTime = playHeaders.get("startTime");
            endTime = playHeaders.get("endTime");
            token = playHeaders.get("token");
        }
        // The timeout is set on the new session before the stream is started.
        setTimeOut();
        return isPlayback(startTime, endTime)
                ? playback(source, token, startTime, endTime)
                : realPlay(session, source, token, true);
    }

    @Override
    public int resume() {
        if (session == UNKNOWN_SESSION) {
            return UNKNOWN_SESSION;
        }
        if (!HPSClient.resume(session)) {
            return HPSClient.getLastError(session);
        }
        return OPTION_SUCCESS;
    }

    /**
     * The send result is not checked, so OPTION_SUCCESS only means a broadcast session was open.
     */
    @Override
    public int sendBroadcastData(byte[] data, int size) {
        if (broadcastSession == UNKNOWN_SESSION) {
            return UNKNOWN_SESSION;
        }
        HPSClient.sendVoiceData(broadcastSession, data, size);
        return OPTION_SUCCESS;
    }

    @Override
    public int sendTalkData(byte[] data, int size) {
        if (talkSession == UNKNOWN_SESSION) {
            return UNKNOWN_SESSION;
        }
        HPSClient.sendVoiceData(talkSession, data, size);
        return OPTION_SUCCESS;
    }

    /**
     * Returns success at once when no session is open, so it can be called repeatedly.
     */
    @Override
    public int stop() {
        if (session == UNKNOWN_SESSION) {
            return OPTION_SUCCESS;
        }
        HPSClient.stop(session);
        HPSClient.destroySession(session);
        session = UNKNOWN_SESSION;
        mIsPlaybackFinish = false;
        return OPTION_SUCCESS;
    }

    /**
     * Stops, then destroys. If either step fails, its error is returned and broadcastSession keeps
     * its id.
     */
    @Override
    public int stopBroadcast() {
        if (broadcastSession == UNKNOWN_SESSION) {
            return OPTION_SUCCESS;
        }
        if (!HPSClient.stop(broadcastSession)) {
            return HPSClient.getLastError(broadcastSession);
        }
        if (!HPSClient.destroySession(broadcastSession)) {
            return HPSClient.getLastError(broadcastSession);
        }
        broadcastSession = UNKNOWN_SESSION;
        return OPTION_SUCCESS;
    }

    /**
     * Same order as stopBroadcast. On failure talkSession keeps its id.
     */
    @Override
    public int stopTalk() {
        if (talkSession == UNKNOWN_SESSION) {
            return OPTION_SUCCESS;
        }
        if (!HPSClient.stop(talkSession)) {
            return HPSClient.getLastError(talkSession);
        }
        if (!HPSClient.destroySession(talkSession)) {
            return HPSClient.getLastError(talkSession);
        }
        talkSession = UNKNOWN_SESSION;
        return OPTION_SUCCESS;
    }

    /**
     * Opens and starts a talk session, then queries its audio format and reports the encode type
     * through audioEncodeType. Returns -1 if no session can be created, otherwise the library
     * error of the failing step, or OPTION_SUCCESS.
     */
    @Override
    public int talk() {
        String source = Util.checkStringNotNull(voiceTalkUrl, "talkUrl is null");
        if (talkSession != UNKNOWN_SESSION) {
            stopTalk();
        }
        talkSession = HPSClient.createSession();
        if (talkSession == UNKNOWN_SESSION) {
            return -1;
        }
        String token = voiceTalkHeaders == null || voiceTalkHeaders.isEmpty() ? "" : voiceTalkHeaders.get("token");
        if (!HPSClient.startVoiceTalk(talkSession, new HPSVoiceDataCallBack() {
            @Override
            public void onHPSVoiceData(int sessionId, int streamType, byte[] data, int size) {
                // Incoming talk audio goes straight to bodyData; no head packet is delivered for
                // talk.
                if (sessionId == talkSession && null != streamDataCallback) {
                    streamDataCallback.bodyData(data, size, StreamType.STREAM_TALK);
                }
            }

            @Override
            public void onHPSVoiceException(int sessionId, int flag, int errorCode) {
                if (sessionId == talkSession) {
                    onError(StreamType.STREAM_TALK, errorCode, "");
                }
            }
        }, source, token)) {
            int lastestError = HPSClient.getLastError(talkSession);
            HPSClient.destroySession(talkSession);
            talkSession = UNKNOWN_SESSION;
            return lastestError;
        }
        AudioParam audioInfo = new AudioParam();
        // The stream is already running here, so a failed audio-info query stops the session
        // before destroying it.
        if (!HPSClient.getAudioInfo(talkSession, audioInfo)) {
            int errorCode = HPSClient.getLastError(talkSession);
            HPSClient.stop(talkSession);
            HPSClient.destroySession(talkSession);
            talkSession = UNKNOWN_SESSION;
            return errorCode;
        }
        if (null != streamDataCallback) {
            streamDataCallback.audioEncodeType(audioInfo.encodeType);
        }
        return OPTION_SUCCESS;
    }
}
