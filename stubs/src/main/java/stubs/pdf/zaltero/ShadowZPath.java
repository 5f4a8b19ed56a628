// Stand-in for the PDF engine's missing native library (com.zaltero.gsdk, fsdk_android): a Robolectric shadow handing the calls on to Apache PDFBox.
package stubs.pdf.zaltero;

import android.graphics.PointF;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(className = "com.zaltero.gsdk.pdf.PDFPath", isInAndroidSdk = false)
public class ShadowZPath {
    @Implementation
    protected static int Na_create(Long path) {
        long handle = ZEngine.NEXT.incrementAndGet();
        ZEngine.PATHS.put(handle, new ArrayList<>());
        ZEngine.put(path, handle);
        return 0;
    }

    @Implementation
    protected int Na_moveTo(long path, PointF point) {
        return add(path, ZEngine.seg(0, point));
    }

    @Implementation
    protected int Na_lineTo(long path, PointF point) {
        return add(path, ZEngine.seg(1, point));
    }

    @Implementation
    protected int Na_cubicBezierTo(long path, PointF c1, PointF c2, PointF end) {
        return add(path, ZEngine.seg(2, c1, c2, end));
    }

    @Implementation
    protected int Na_closeFigure(long path) {
        return add(path, new float[]{3});
    }

    @Implementation
    protected int Na_release(long path) {
        return ZEngine.PATHS.remove(path) == null ? 9999 : 0;
    }

    private static int add(long path, float[] seg) {
        List<float[]> segs = ZEngine.PATHS.get(path);
        if (segs == null) return 9999;
        segs.add(seg);
        return 0;
    }
}
