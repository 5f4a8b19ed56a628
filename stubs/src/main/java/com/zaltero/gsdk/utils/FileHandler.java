// Stand-in for a missing class of the PDF engine SDK (com.zaltero.gsdk; its native library is missing too).
package com.zaltero.gsdk.utils;

import com.zaltero.gsdk.PDFException;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A file the engine reads (mode 1) or writes (other modes). */
public class FileHandler {
    public static final int FILEMODE_READONLY = 1;
    public static final int FILEMODE_WRITE = 2;
    public static final int FILEMODE_TRUNCATE = 3;

    private final String path;
    private final int mode;
    private long handle;
    private static long nextHandle = 1;
    private static final Map<Long, String> OPEN = new ConcurrentHashMap<>();

    private FileHandler(String path, int mode) {
        this.path = path;
        this.mode = mode;
        synchronized (FileHandler.class) {
            this.handle = nextHandle++;
        }
        OPEN.put(handle, path);
    }

    /** Refuses a missing file for reading. */
    public static FileHandler create(String path, int mode) throws PDFException {
        if (path == null || (mode == FILEMODE_READONLY && !new File(path).isFile())) {
            throw new PDFException(PDFException.ERRCODE_FILE);
        }
        return new FileHandler(path, mode);
    }

    /** Non-zero while the file is open for the engine. */
    public long getHandle() {
        return handle;
    }

    public String getPath() {
        return path;
    }

    int getFileMode() {
        return mode;
    }

    public void release() {
        OPEN.remove(handle);
        handle = 0;
    }

    /** The path of an open handle, for the engine; null when released. */
    public static String pathOf(long handle) {
        return OPEN.get(handle);
    }
}
