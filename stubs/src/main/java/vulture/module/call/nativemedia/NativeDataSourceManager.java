// Stand-in for the call engine's native media data sources (vulture.module.call.nativemedia, not in the tree): in-memory PCM queues.
package vulture.module.call.nativemedia;

import java.util.HashMap;
import java.util.Map;

/**
 * Audio frames handed to the engine per data source and key: captured frames are queued
 * (putAudioData2) and read back in order by whoever plays that source (getAudioData); a loopback
 * source keeps the last frames played (the echo reference). No network carries them anywhere.
 * Samples are 16-bit little-endian PCM.
 */
public class NativeDataSourceManager {
    private static final int MAX_QUEUED = 1 << 20;
    private static final Map<String, Queue> QUEUES = new HashMap<>();

    private static final class Queue {
        byte[] data = new byte[0];
    }

    private static Queue queue(String sourceId, int key) {
        String name = sourceId + "#" + key;
        Queue q = QUEUES.get(name);
        if (q == null) {
            q = new Queue();
            QUEUES.put(name, q);
        }
        return q;
    }

    private static void append(Queue q, byte[] frame, int length) {
        int len = Math.min(length, frame.length);
        int keep = Math.min(q.data.length, MAX_QUEUED - len);
        byte[] next = new byte[keep + len];
        System.arraycopy(q.data, q.data.length - keep, next, 0, keep);
        System.arraycopy(frame, 0, next, keep, len);
        q.data = next;
    }

    public static synchronized void putAudioData2(String sourceId, int key, byte[] frame, int length, int sampleRate, long timestamp) {
        append(queue(sourceId, key), frame, length);
    }

    /** Fills buffer with the next length bytes of the source; false (buffer untouched) while fewer are queued. */
    public static synchronized boolean getAudioData(String sourceId, int key, byte[] buffer, int length, int sampleRate) {
        Queue q = queue(sourceId, key);
        if (q.data.length < length) {
            return false;
        }
        System.arraycopy(q.data, 0, buffer, 0, length);
        byte[] rest = new byte[q.data.length - length];
        System.arraycopy(q.data, length, rest, 0, rest.length);
        q.data = rest;
        return true;
    }

    public static synchronized void putLoopbackData(String sourceId, byte[] frame, int length, int sampleRate, long presentationTimeUs) {
        append(queue(sourceId, -1), frame, length);
    }

    /** Content (screen or image share) frames have no receiver here: they are dropped. */
    public static void putContentData2(String sourceId, byte[] frame, int length, int width, int height,
                                       int pixelStride, int rowStride, int scale, boolean rgba) {
    }

    /** Adds src into dst sample by sample, clipped to the 16-bit range. */
    public static void mixAudioBuffer(byte[] dst, byte[] src, int length) {
        for (int i = 0; i + 1 < length && i + 1 < dst.length && i + 1 < src.length; i += 2) {
            int a = (short) ((dst[i] & 0xff) | (dst[i + 1] << 8));
            int b = (short) ((src[i] & 0xff) | (src[i + 1] << 8));
            int sum = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, a + b));
            dst[i] = (byte) sum;
            dst[i + 1] = (byte) (sum >> 8);
        }
    }
}
