// Device stand-in for the native PlayM4 decoder/renderer: opens the stand-in stream format, "decodes" its frames (one colour each), paints them, captures them as JPEG and hands them to recording.
package org.MediaPlayer.PlayM4;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Stream format (the stand-in cameras' and recordings'): packets of [type:1][length:4][payload].
 * A header (type 1) is "HKSI" + width + height; a frame (type 2) is an ARGB colour + its time in ms.
 * Error codes are PlayM4's numbering: 1 bad parameter, 2 wrong call order, 4 video decode error,
 * 7 file error, 17 unknown header.
 */
public class Player {
    public static final int MAX_PORT = 32;
    private static final int ERR_PARA = 1;
    private static final int ERR_ORDER = 2;
    private static final int ERR_DEC_VIDEO = 4;
    private static final int ERR_OPEN_FILE = 7;
    private static final int ERR_HEADER = 17;
    private static final int PRE_RECORD_FRAMES = 50;
    private static final Player INSTANCE = new Player();

    public static class MPInteger {
        public int value;
    }

    public static class MPFloat {
        public float fValue;
    }

    public static class MPRect {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    public static class MPSystemTime {
        public int year;
        public int month;
        public int day;
        public int hour;
        public int min;
        public int sec;
        public int ms;
    }

    public static class PTZ_PARAM {
        public float ptzPositionX;
        public float ptzPositionY;
    }

    public static class CYCLE_PARAM {
        public float radiusLeft;
        public float radiusRight;
        public float radiusTop;
        public float radiusBottom;
    }

    public static class FISHEYE_PARAM {
        public int updateType;
        public float zoom;
        public float wideScanOffset;
        public PTZ_PARAM ptzParam;
        public CYCLE_PARAM cycleParam;
    }

    public static class SRTRANS_ELEMENT {
        public float fAxisX;
        public float fAxisY;
        public float fAxisZ;
        public float fValue;
    }

    public static class SRTRANS_PARAM {
        public SRTRANS_ELEMENT srtransElement;
        public int nTransCount;
    }

    /** One decoding channel. */
    private static final class Port {
        final int id;
        int lastError;
        byte[] header;
        int width;
        int height;
        boolean open;
        boolean playing;
        boolean paused;
        boolean hardDecode;
        Object window;
        int colour;
        int stamp;
        int frames;
        long openedAt;
        final List<byte[]> recent = new ArrayList<>();
        boolean preRecord;
        PlayerCallBack.PlayerDisplayCB displayCB;
        PlayerCallBack.PlayerPreRecordCBEx preRecordCB;
        PlayerCallBack.PlayerPlayEndCB endCB;
        PlayerCallBack.PlayerFileRefCB fileRefCB;
        List<byte[]> fileFrames;
        int fileIndex;
        final List<Integer> fecPorts = new ArrayList<>();
        boolean fec;

        Port(int id) {
            this.id = id;
        }
    }

    private final Port[] ports = new Port[MAX_PORT];
    private int soundPort = -1;

    public static Player getInstance() {
        return INSTANCE;
    }

    public synchronized int getPort() {
        for (int i = 0; i < MAX_PORT; i++) {
            if (ports[i] == null) {
                ports[i] = new Port(i);
                return i;
            }
        }
        return -1;
    }

    public synchronized boolean freePort(int port) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        ports[port] = null;
        if (soundPort == port) {
            soundPort = -1;
        }
        return true;
    }

    public synchronized int getLastError(int port) {
        Port p = port(port);
        return p == null ? ERR_PARA : p.lastError;
    }

    public boolean openDebugLogByFile(int level, boolean enable, int mode, String path, int size) {
        return true;
    }

    public synchronized boolean setStreamOpenMode(int port, int mode) {
        return ok(port) && !port(port).open;
    }

    public synchronized boolean setSecretKey(int port, int type, byte[] key, int bits) {
        return ok(port);
    }

    public synchronized boolean openStream(int port, byte[] header, int size, int bufferSize) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        if (header == null || size < 12 || !"HKSI".equals(new String(header, 0, 4))) {
            return fail(p, ERR_HEADER);
        }
        ByteBuffer b = ByteBuffer.wrap(header, 4, 8);
        p.width = b.getInt();
        p.height = b.getInt();
        p.header = header.clone();
        p.open = true;
        p.openedAt = System.currentTimeMillis();
        return true;
    }

    public synchronized boolean closeStream(int port) {
        Port p = port(port);
        if (p == null || !p.open) {
            return p != null && fail(p, ERR_ORDER);
        }
        p.open = false;
        p.playing = false;
        p.recent.clear();
        return true;
    }

    public boolean skipErrorData(int port, int skip) {
        return ok(port);
    }

    public synchronized boolean setHardDecode(int port, int hard) {
        Port p = port(port);
        if (p != null) {
            p.hardDecode = hard == 1;
        }
        return p != null;
    }

    public synchronized int getDecoderType(int port) {
        Port p = port(port);
        return p != null && p.hardDecode ? 1 : 0;
    }

    public synchronized boolean switchToSoft(int port) {
        return setHardDecode(port, 0);
    }

    public boolean switchToWriteData(int port, int a, int b) {
        return ok(port);
    }

    public synchronized boolean playEx(int port, SurfaceTexture texture) {
        return startPlay(port, texture);
    }

    public synchronized boolean play(int port, SurfaceHolder holder) {
        return startPlay(port, holder);
    }

    private boolean startPlay(int port, Object window) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        if (!p.open && p.fileFrames == null) {
            return fail(p, ERR_ORDER);
        }
        p.window = window;
        p.playing = true;
        p.paused = false;
        if (p.fileFrames != null && !p.fileFrames.isEmpty()) {
            show(p, p.fileFrames.get(p.fileIndex));
        }
        return true;
    }

    public synchronized boolean stop(int port) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        p.playing = false;
        return true;
    }

    public synchronized boolean pause(int port, int pause) {
        Port p = port(port);
        if (p == null || !p.playing) {
            return p != null && fail(p, ERR_ORDER);
        }
        p.paused = pause == 1;
        return true;
    }

    public boolean slow(int port) {
        return playing(port);
    }

    public boolean fast(int port) {
        return playing(port);
    }

    public synchronized boolean resetSourceBuffer(int port) {
        Port p = port(port);
        if (p != null) {
            p.recent.clear();
        }
        return p != null;
    }

    /** Decodes one frame: the picture becomes its colour and is shown; recording receives it. */
    public boolean inputData(int port, byte[] data, int size) {
        PlayerCallBack.PlayerDisplayCB display;
        PlayerCallBack.PlayerPreRecordCBEx record = null;
        Port p;
        synchronized (this) {
            p = port(port);
            if (p == null || !p.open) {
                return p != null && fail(p, ERR_ORDER);
            }
            if (data == null || size < 8) {
                return fail(p, ERR_DEC_VIDEO);
            }
            byte[] frame = new byte[size];
            System.arraycopy(data, 0, frame, 0, size);
            p.recent.add(frame);
            if (p.recent.size() > PRE_RECORD_FRAMES) {
                p.recent.remove(0);
            }
            if (p.preRecord) {
                record = p.preRecordCB;
            }
            if (!p.playing || p.paused) {
                return true;
            }
            display = show(p, frame);
        }
        if (record != null) {
            record.onPreRecordEx(port, data, size, 0, 0, 0, 0, 0, 0, 0, 4097, 0, p.stamp * 45);
        }
        if (display != null) {
            display.onDisplay(port, null, 0, p.width, p.height, p.stamp, 3, 0);
        }
        return true;
    }

    private PlayerCallBack.PlayerDisplayCB show(Port p, byte[] frame) {
        ByteBuffer b = ByteBuffer.wrap(frame);
        p.colour = b.getInt();
        p.stamp = b.getInt();
        p.frames++;
        paint(p);
        return p.displayCB;
    }

    private static void paint(Port p) {
        Surface surface = null;
        try {
            if (p.window instanceof SurfaceTexture) {
                surface = new Surface((SurfaceTexture) p.window);
            } else if (p.window instanceof SurfaceHolder) {
                surface = ((SurfaceHolder) p.window).getSurface();
            }
            if (surface != null && surface.isValid()) {
                Canvas canvas = surface.lockCanvas(null);
                canvas.drawColor(p.colour);
                surface.unlockCanvasAndPost(canvas);
            }
        } catch (RuntimeException noCanvas) {
            // a surface that cannot be drawn on shows nothing; decoding goes on
        } finally {
            if (surface != null && p.window instanceof SurfaceTexture) {
                surface.release();
            }
        }
    }

    public synchronized boolean setDisplayCB(int port, PlayerCallBack.PlayerDisplayCB callback) {
        Port p = port(port);
        if (p != null) {
            p.displayCB = callback;
        }
        return p != null;
    }

    public synchronized boolean getPictureSize(int port, MPInteger width, MPInteger height) {
        Port p = port(port);
        if (p == null || p.frames == 0) {
            return p != null && fail(p, ERR_ORDER);
        }
        width.value = p.width;
        height.value = p.height;
        return true;
    }

    /** The shown picture as JPEG; a null buffer asks only for its size. */
    public synchronized boolean getBmpEx(int port, byte[] buffer, int size, MPInteger jpegSize) {
        Port p = port(port);
        if (p == null || p.frames == 0) {
            return p != null && fail(p, ERR_ORDER);
        }
        Bitmap picture = Bitmap.createBitmap(Math.max(1, p.width), Math.max(1, p.height), Bitmap.Config.ARGB_8888);
        picture.eraseColor(p.colour);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        byte[] bytes = jpeg.toByteArray();
        jpegSize.value = bytes.length;
        if (buffer == null) {
            return true;
        }
        if (size < bytes.length) {
            return fail(p, ERR_PARA);
        }
        System.arraycopy(bytes, 0, buffer, 0, bytes.length);
        return true;
    }

    public synchronized boolean getSystemTime(int port, MPSystemTime time) {
        Port p = port(port);
        if (p == null || p.frames == 0) {
            return p != null && fail(p, ERR_ORDER);
        }
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(p.openedAt + p.stamp);
        time.year = c.get(java.util.Calendar.YEAR);
        time.month = c.get(java.util.Calendar.MONTH) + 1;
        time.day = c.get(java.util.Calendar.DAY_OF_MONTH);
        time.hour = c.get(java.util.Calendar.HOUR_OF_DAY);
        time.min = c.get(java.util.Calendar.MINUTE);
        time.sec = c.get(java.util.Calendar.SECOND);
        time.ms = c.get(java.util.Calendar.MILLISECOND);
        return true;
    }

    public synchronized int getCurrentFrameRate(int port) {
        Port p = port(port);
        if (p == null || p.recent.size() < 2) {
            return 0;
        }
        int span = ByteBuffer.wrap(p.recent.get(p.recent.size() - 1), 4, 4).getInt()
                - ByteBuffer.wrap(p.recent.get(0), 4, 4).getInt();
        return span <= 0 ? 0 : (p.recent.size() - 1) * 1000 / span;
    }

    public boolean setExpectedFrameRate(int port, float rate, int mode) {
        return ok(port) && rate > 0;
    }

    public boolean setDecodeThreadNumber(int port, int count) {
        return ok(port) && count > 0;
    }

    public synchronized boolean playSound(int port) {
        if (!playing(port)) {
            return false;
        }
        soundPort = port;
        return true;
    }

    public synchronized boolean stopSound() {
        soundPort = -1;
        return true;
    }

    public synchronized boolean setVideoWindowEx(int port, int region, SurfaceTexture texture) {
        return setWindow(port, texture);
    }

    public synchronized boolean setVideoWindow(int port, int region, SurfaceHolder holder) {
        return setWindow(port, holder);
    }

    private boolean setWindow(int port, Object window) {
        Port p = port(port);
        if (p != null) {
            p.window = window;
        }
        return p != null;
    }

    public boolean setDisplayRegion(int port, int region, MPRect rect, SurfaceHolder holder, int enable) {
        return playing(port);
    }

    public boolean setDisplayRegionEx(int port, int region, MPRect rect, SurfaceTexture texture, int enable) {
        return playing(port);
    }

    // ---- recording ----

    public synchronized boolean setPreRecordFlag(int port, boolean on) {
        Port p = port(port);
        if (p == null || !p.open) {
            return p != null && fail(p, ERR_ORDER);
        }
        p.preRecord = on;
        return true;
    }

    /** With the flag set, the recording starts with the stream header and the frames still buffered. */
    public boolean setPreRecordCallBackEx(int port, PlayerCallBack.PlayerPreRecordCBEx callback) {
        byte[] header;
        List<byte[]> buffered;
        synchronized (this) {
            Port p = port(port);
            if (p == null) {
                return false;
            }
            p.preRecordCB = callback;
            if (callback == null || !p.preRecord) {
                return true;
            }
            header = p.header;
            buffered = new ArrayList<>(p.recent);
        }
        callback.onPreRecordEx(port, header, header.length, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0);
        for (byte[] frame : buffered) {
            callback.onPreRecordEx(port, frame, frame.length, 0, 0, 0, 0, 0, 0, 0, 4097, 0,
                    ByteBuffer.wrap(frame, 4, 4).getInt() * 45);
        }
        return true;
    }

    // ---- smart data overlays ----

    public boolean setPrivateFatio(int port, float ratio) {
        return ok(port);
    }

    public boolean setOverlayPriInfoFlag(int port, int type, int enable, String fontPath) {
        return ok(port);
    }

    public boolean renderPrivateData(int port, int type, int enable) {
        return ok(port);
    }

    public boolean renderPrivateDataEx(int port, int type, int subType, int enable) {
        return ok(port);
    }

    public boolean setIVSDrawFunCallback(int port, PlayerCallBack.PlayerIVSDrawFunCB callback) {
        return ok(port);
    }

    // ---- fish-eye correction ----

    public synchronized boolean enableFEC(int port) {
        Port p = port(port);
        if (p == null || !p.open) {
            return p != null && fail(p, ERR_ORDER);
        }
        p.fec = true;
        return true;
    }

    public synchronized boolean disableFEC(int port) {
        Port p = port(port);
        if (p != null) {
            p.fec = false;
            p.fecPorts.clear();
        }
        return p != null;
    }

    public synchronized int getPortFEC(int port, int placeType, int correctType) {
        Port p = port(port);
        if (p == null || !p.fec) {
            return -1;
        }
        int sub = p.fecPorts.size();
        p.fecPorts.add(sub);
        return sub;
    }

    public synchronized boolean delPortFEC(int port, int sub) {
        Port p = port(port);
        return p != null && p.fecPorts.remove(Integer.valueOf(sub));
    }

    public synchronized boolean getParamFEC(int port, int sub, FISHEYE_PARAM param) {
        Port p = port(port);
        if (p == null || !p.fecPorts.contains(sub)) {
            return false;
        }
        if (param.ptzParam == null) {
            param.ptzParam = new PTZ_PARAM();
            param.ptzParam.ptzPositionX = 0.5f;
            param.ptzParam.ptzPositionY = 0.5f;
        }
        return true;
    }

    public synchronized boolean setParamFEC(int port, int sub, FISHEYE_PARAM param) {
        Port p = port(port);
        return p != null && p.fecPorts.contains(sub);
    }

    public boolean setWndEx(int port, int sub, SurfaceTexture texture) {
        return ok(port);
    }

    public boolean setWnd(int port, int sub, SurfaceHolder holder) {
        return ok(port);
    }

    public boolean setPTZ2Window(int port, int sub, PTZ_PARAM original, PTZ_PARAM down, PTZ_PARAM move,
                                 MPFloat x, MPFloat y) {
        if (!ok(port)) {
            return false;
        }
        x.fValue = original.ptzPositionX + move.ptzPositionX - down.ptzPositionX;
        y.fValue = original.ptzPositionY + move.ptzPositionY - down.ptzPositionY;
        return true;
    }

    public boolean setFish3DRotate(int port, int sub, SRTRANS_PARAM param) {
        return ok(port);
    }

    // ---- local files (recordings written in the stream format) ----

    public synchronized boolean openFile(int port, String path) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        List<byte[]> frames = new ArrayList<>();
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            while (in.available() > 0) {
                int type = in.readUnsignedByte();
                byte[] payload = new byte[in.readInt()];
                in.readFully(payload);
                if (type == 1) {
                    if (!openStream(port, payload, payload.length, 0)) {
                        return false;
                    }
                } else {
                    frames.add(payload);
                }
            }
        } catch (IOException | RuntimeException e) {
            return fail(p, ERR_OPEN_FILE);
        }
        if (p.header == null || frames.isEmpty()) {
            return fail(p, ERR_OPEN_FILE);
        }
        p.fileFrames = frames;
        p.fileIndex = 0;
        if (p.fileRefCB != null) {
            p.fileRefCB.onFileRefDone(port);
        }
        return true;
    }

    public synchronized boolean closeFile(int port) {
        Port p = port(port);
        if (p == null || p.fileFrames == null) {
            return p != null && fail(p, ERR_ORDER);
        }
        p.fileFrames = null;
        p.open = false;
        p.playing = false;
        return true;
    }

    public synchronized boolean setFileRefCB(int port, PlayerCallBack.PlayerFileRefCB callback) {
        Port p = port(port);
        if (p != null) {
            p.fileRefCB = callback;
        }
        return p != null;
    }

    public synchronized boolean setFileEndCB(int port, PlayerCallBack.PlayerPlayEndCB callback) {
        Port p = port(port);
        if (p != null) {
            p.endCB = callback;
        }
        return p != null;
    }

    public synchronized int getFileTotalFrames(int port) {
        Port p = port(port);
        return p == null || p.fileFrames == null ? -1 : p.fileFrames.size();
    }

    public synchronized long getFileTime(int port) {
        Port p = port(port);
        if (p == null || p.fileFrames == null) {
            return -1;
        }
        return ByteBuffer.wrap(p.fileFrames.get(p.fileFrames.size() - 1), 4, 4).getInt() / 1000L;
    }

    public synchronized int getPlayedTime(int port) {
        Port p = port(port);
        if (p == null || p.fileFrames == null) {
            return -1;
        }
        return ByteBuffer.wrap(p.fileFrames.get(p.fileIndex), 4, 4).getInt() / 1000;
    }

    /** Shows frame {@code frame} of the open file; past the last one the file has ended. */
    public boolean setCurrentFrameNum(int port, int frame) {
        PlayerCallBack.PlayerDisplayCB display = null;
        PlayerCallBack.PlayerPlayEndCB end = null;
        Port p;
        synchronized (this) {
            p = port(port);
            if (p == null || p.fileFrames == null || frame < 0) {
                return p != null && fail(p, ERR_PARA);
            }
            if (frame >= p.fileFrames.size()) {
                p.fileIndex = p.fileFrames.size() - 1;
                end = p.endCB;
            } else {
                p.fileIndex = frame;
                if (p.playing) {
                    display = show(p, p.fileFrames.get(frame));
                }
            }
        }
        if (display != null) {
            display.onDisplay(port, null, 0, p.width, p.height, p.stamp, 3, 0);
        }
        if (end != null) {
            end.onPlayEnd(port);
        }
        return true;
    }

    private Port port(int port) {
        return port >= 0 && port < MAX_PORT ? ports[port] : null;
    }

    private synchronized boolean ok(int port) {
        return port(port) != null;
    }

    private synchronized boolean playing(int port) {
        Port p = port(port);
        return p != null && p.playing;
    }

    private static boolean fail(Port p, int error) {
        p.lastError = error;
        return false;
    }
}
