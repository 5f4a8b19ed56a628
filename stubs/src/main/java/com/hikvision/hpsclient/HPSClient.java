// Device stand-in for the native streaming client (HPSClient) behind the camera player: sessions fetch the stand-in stream format over HTTP from the stream address's host.
package com.hikvision.hpsclient;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An rtsp/http stream address is fetched as http from its host and port; the answer is a run of
 * packets [type:1][length:4][payload] (1 header, 2 data) handed to the session's callback as they
 * are read. Error codes: 1 bad address or session, 2 no connection, 3 no such session operation,
 * else the HTTP status the host answered.
 */
public final class HPSClient {
    private static final int ERR_PARAM = 1;
    private static final int ERR_CONNECT = 2;
    private static final int ERR_ORDER = 3;
    private static boolean loaded;
    private static final AtomicInteger NEXT = new AtomicInteger(1);
    private static final Map<Integer, Session> SESSIONS = new ConcurrentHashMap<>();

    private static final class Session {
        int lastError;
        int timeoutSeconds = 10;
        boolean running;
        boolean paused;
        float rate = 1f;
        int encodeType = -1;
        long voiceBytesSent;
    }

    private HPSClient() {
    }

    public static boolean initLib(boolean debug) {
        loaded = true;
        return true;
    }

    public static void finishLib() {
        loaded = false;
        SESSIONS.clear();
    }

    public static int createSession() {
        int id = NEXT.getAndIncrement();
        SESSIONS.put(id, new Session());
        return id;
    }

    public static boolean destroySession(int session) {
        return SESSIONS.remove(session) != null;
    }

    public static int getLastError(int session) {
        Session s = SESSIONS.get(session);
        return s == null ? ERR_PARAM : s.lastError;
    }

    public static boolean setRtspTimeout(int session, int seconds) {
        Session s = SESSIONS.get(session);
        if (s != null) {
            s.timeoutSeconds = seconds;
        }
        return s != null;
    }

    public static boolean startRealPlay(int session, HPSDataCallback callback, String url, String token, WaterConfig water) {
        return stream(session, url, token, null, (type, data) -> callback.onHPSStreamData(session, type, data, data.length));
    }

    /** A recording between two times; once it is all read the playback finishes (type 100). */
    public static boolean playbackByTimeEx(int session, HPSDataCallback callback, String url, String token,
                                           String beginTime, String endTime, WaterConfig water) {
        String query = "beginTime=" + encode(beginTime) + "&endTime=" + encode(endTime);
        if (!stream(session, url, token, query, (type, data) -> callback.onHPSStreamData(session, type, data, data.length))) {
            return false;
        }
        callback.onHPSStreamData(session, 100, new byte[0], 0);
        return true;
    }

    /** The talk channel's header carries the device's audio encode type. */
    public static boolean startVoiceTalk(int session, HPSVoiceDataCallBack callback, String url, String token) {
        Session s = SESSIONS.get(session);
        return stream(session, url, token, null, (type, data) -> {
            if (type == 1 && data.length >= 4 && s != null) {
                s.encodeType = ((data[0] & 0xff) << 24) | ((data[1] & 0xff) << 16) | ((data[2] & 0xff) << 8) | (data[3] & 0xff);
            } else if (type != 1) {
                callback.onHPSVoiceData(session, type, data, data.length);
            }
        });
    }

    public static boolean getAudioInfo(int session, AudioParam param) {
        Session s = SESSIONS.get(session);
        if (s == null || s.encodeType < 0) {
            return s != null && fail(s, ERR_ORDER);
        }
        param.encodeType = s.encodeType;
        return true;
    }

    public static boolean sendVoiceData(int session, byte[] data, int size) {
        Session s = SESSIONS.get(session);
        if (s == null || !s.running) {
            return false;
        }
        s.voiceBytesSent += size;
        return true;
    }

    public static boolean startBroadcast(int session, HPSBroadcastDataCallBack callback, String url, String indexCodes, String token) {
        return stream(session, url, token, "indexCodes=" + encode(indexCodes),
                (type, data) -> callback.onHPSBroadcastData(session, type, data, data.length));
    }

    public static boolean stop(int session) {
        Session s = SESSIONS.get(session);
        if (s == null) {
            return false;
        }
        s.running = false;
        return true;
    }

    public static boolean pause(int session) {
        Session s = SESSIONS.get(session);
        if (s == null || !s.running) {
            return s != null && fail(s, ERR_ORDER);
        }
        s.paused = true;
        return true;
    }

    public static boolean resume(int session) {
        Session s = SESSIONS.get(session);
        if (s == null || !s.running) {
            return s != null && fail(s, ERR_ORDER);
        }
        s.paused = false;
        return true;
    }

    public static boolean changeRate(int session, float rate) {
        Session s = SESSIONS.get(session);
        if (s == null || !s.running || rate <= 0) {
            return s != null && fail(s, ERR_ORDER);
        }
        s.rate = rate;
        return true;
    }

    private interface Packets {
        void packet(int type, byte[] data);
    }

    private static boolean stream(int session, String address, String token, String query, Packets packets) {
        Session s = SESSIONS.get(session);
        if (s == null) {
            return false;
        }
        URL url;
        try {
            URI uri = new URI(address);
            if (uri.getHost() == null) {
                return fail(s, ERR_PARAM);
            }
            String q = uri.getRawQuery() == null ? query : query == null ? uri.getRawQuery() : uri.getRawQuery() + "&" + query;
            url = new URL("http", uri.getHost(), uri.getPort(), uri.getRawPath() + (q == null ? "" : "?" + q));
        } catch (Exception bad) {
            return fail(s, ERR_PARAM);
        }
        HttpURLConnection connection;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(s.timeoutSeconds * 1000);
            connection.setReadTimeout(s.timeoutSeconds * 1000);
            if (token != null && !token.isEmpty()) {
                connection.setRequestProperty("token", token);
            }
            int status = connection.getResponseCode();
            if (status != 200) {
                connection.disconnect();
                return fail(s, status);
            }
        } catch (IOException e) {
            return fail(s, ERR_CONNECT);
        }
        s.running = true;
        try (InputStream body = connection.getInputStream(); DataInputStream in = new DataInputStream(body)) {
            while (s.running) {
                int type;
                try {
                    type = in.readUnsignedByte();
                } catch (EOFException end) {
                    break;
                }
                byte[] payload = new byte[in.readInt()];
                in.readFully(payload);
                packets.packet(type, payload);
            }
        } catch (IOException cut) {
            // the host closed the stream: what was read has been handed on
        } finally {
            connection.disconnect();
        }
        return true;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean fail(Session s, int error) {
        s.lastError = error;
        return false;
    }
}
