// Stand-in for the PDF engine's missing native library (com.zaltero.gsdk, fsdk_android): a Robolectric shadow handing the calls on to Apache PDFBox.
package stubs.pdf.zaltero;

import android.graphics.PointF;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** The engine's objects behind the handles the Java side holds. */
final class ZEngine {
    static final AtomicLong NEXT = new AtomicLong(1000);
    static final Map<Long, PDDocument> DOCS = new ConcurrentHashMap<>();
    static final Map<Long, Page> PAGES = new ConcurrentHashMap<>();
    static final Map<Long, List<float[]>> PATHS = new ConcurrentHashMap<>();
    static final Map<Long, PathObj> OBJECTS = new ConcurrentHashMap<>();
    /** Renderer handle -> the bitmap it draws into; render context handle -> its page-to-device matrix. */
    static final Map<Long, android.graphics.Bitmap> RENDERERS = new ConcurrentHashMap<>();
    static final Map<Long, android.graphics.Matrix> CONTEXTS = new ConcurrentHashMap<>();

    /** A page of an open document and the objects inserted since the last generateContents. */
    static final class Page {
        final long doc;
        final int index;
        final List<PathObj> pending = new ArrayList<>();
        int count;

        Page(long doc, int index) {
            this.doc = doc;
            this.index = index;
        }
    }

    /** A path object: its path segments, fill mode, stroke flag and colours (0xAARRGGBB). */
    static final class PathObj {
        final long page;
        long path;
        int fillMode;
        boolean stroke;
        long fillColor = 0xFF000000L;
        long strokeColor = 0xFF000000L;

        PathObj(long page) {
            this.page = page;
        }
    }

    /** Path segments: {0,x,y} move, {1,x,y} line, {2,x1,y1,x2,y2,x3,y3} cubic, {3} close. */
    static float[] seg(int op, PointF... points) {
        float[] s = new float[1 + points.length * 2];
        s[0] = op;
        for (int i = 0; i < points.length; i++) {
            s[1 + 2 * i] = points[i].x;
            s[2 + 2 * i] = points[i].y;
        }
        return s;
    }

    // The engine answers through the boxed Long/Integer it is handed, as JNI does.
    private static final sun.misc.Unsafe UNSAFE;
    private static final long LONG_VALUE;
    private static final long INT_VALUE;

    static {
        try {
            Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            UNSAFE = (sun.misc.Unsafe) f.get(null);
            LONG_VALUE = UNSAFE.objectFieldOffset(Long.class.getDeclaredField("value"));
            INT_VALUE = UNSAFE.objectFieldOffset(Integer.class.getDeclaredField("value"));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    static void put(Long box, long value) {
        UNSAFE.putLong(box, LONG_VALUE, value);
    }

    static void put(Integer box, int value) {
        UNSAFE.putInt(box, INT_VALUE, value);
    }

    private ZEngine() {
    }
}
