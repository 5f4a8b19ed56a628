// Device stand-in for the native recording converter: writes the stream header and frames it is given to the recording file, in the stand-in stream format.
package com.hikvision.formatconversion;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class HikFormatConversion {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, DataOutputStream[]> HANDLES = new ConcurrentHashMap<>();

    private HikFormatConversion() {
    }

    public static long createHandle() {
        long handle = NEXT.getAndIncrement();
        HANDLES.put(handle, new DataOutputStream[1]);
        return handle;
    }

    public static void destroyHandle(long handle) {
        stop(handle);
        HANDLES.remove(handle);
    }

    /** Opens {@code path} and writes the stream header to it. */
    public static boolean start(long handle, byte[] header, String path, String fontPath) {
        DataOutputStream[] out = HANDLES.get(handle);
        if (out == null || out[0] != null || header == null || path == null) {
            return false;
        }
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            out[0] = new DataOutputStream(new FileOutputStream(file));
            write(out[0], 1, header, header.length);
            return true;
        } catch (IOException e) {
            out[0] = null;
            return false;
        }
    }

    public static void inputSourceData(long handle, byte[] data, int size) {
        DataOutputStream[] out = HANDLES.get(handle);
        if (out == null || out[0] == null) {
            throw new IllegalStateException("conversion not started");
        }
        try {
            write(out[0], 2, data, size);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void stop(long handle) {
        DataOutputStream[] out = HANDLES.get(handle);
        if (out == null || out[0] == null) {
            return;
        }
        try {
            out[0].close();
        } catch (IOException ignored) {
            // the file keeps what was written
        }
        out[0] = null;
    }

    private static void write(DataOutputStream out, int type, byte[] data, int size) throws IOException {
        out.writeByte(type);
        out.writeInt(size);
        out.write(data, 0, size);
        out.flush();
    }
}
