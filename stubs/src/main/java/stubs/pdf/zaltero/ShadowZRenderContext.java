// Stand-in for the PDF engine's missing native library (com.zaltero.gsdk, fsdk_android): a Robolectric shadow handing the calls on to Apache PDFBox.
package stubs.pdf.zaltero;

import android.graphics.Matrix;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.zaltero.gsdk.pdf.RenderContext", isInAndroidSdk = false)
public class ShadowZRenderContext {
    @Implementation
    protected static int Na_create(Long handle) {
        long h = ZEngine.NEXT.incrementAndGet();
        ZEngine.CONTEXTS.put(h, new Matrix());
        ZEngine.put(handle, h);
        return 0;
    }

    @Implementation
    protected int Na_setMatrix(long context, Matrix matrix) {
        Matrix m = ZEngine.CONTEXTS.get(context);
        if (m == null) return 9999;
        m.set(matrix);
        return 0;
    }

    @Implementation
    protected int Na_setFlags(long context, int flags) {
        return ZEngine.CONTEXTS.containsKey(context) ? 0 : 9999;
    }

    @Implementation
    protected int Na_setHalftoneLimit(long context, int limit) {
        return ZEngine.CONTEXTS.containsKey(context) ? 0 : 9999;
    }

    @Implementation
    protected int Na_release(long context) {
        return ZEngine.CONTEXTS.remove(context) == null ? 9999 : 0;
    }
}
