// Stand-in for the PDF engine's missing native library (com.zaltero.gsdk, fsdk_android): a Robolectric shadow handing the calls on to Apache PDFBox.
package stubs.pdf.zaltero;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.zaltero.gsdk.pdf.pageobjects.PathObject", isInAndroidSdk = false)
public class ShadowZPathObject extends ShadowZPageObject {
    @Implementation
    protected static int Na_create(long page, Long objectHandle) {
        if (!ZEngine.PAGES.containsKey(page)) return 9999;
        long handle = ZEngine.NEXT.incrementAndGet();
        ZEngine.OBJECTS.put(handle, new ZEngine.PathObj(page));
        ZEngine.put(objectHandle, handle);
        return 0;
    }

    @Implementation
    protected int Na_setFillMode(long page, long pathObject, int fillMode) {
        ZEngine.PathObj o = ZEngine.OBJECTS.get(pathObject);
        if (o == null) return 9999;
        o.fillMode = fillMode;
        return 0;
    }

    /** The object keeps its own copy of the path's segments. */
    @Implementation
    protected int Na_setPathData(long page, long pathObject, long pathData) {
        ZEngine.PathObj o = ZEngine.OBJECTS.get(pathObject);
        if (o == null || !ZEngine.PATHS.containsKey(pathData)) return 9999;
        long copy = ZEngine.NEXT.incrementAndGet();
        ZEngine.PATHS.put(copy, new java.util.ArrayList<>(ZEngine.PATHS.get(pathData)));
        o.path = copy;
        return 0;
    }

    @Implementation
    protected int Na_setStrokeState(long page, long pathObject, boolean stroke) {
        ZEngine.PathObj o = ZEngine.OBJECTS.get(pathObject);
        if (o == null) return 9999;
        o.stroke = stroke;
        return 0;
    }
}
