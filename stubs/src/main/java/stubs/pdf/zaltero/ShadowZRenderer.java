// Stand-in for the PDF engine's missing native library (com.zaltero.gsdk, fsdk_android): a Robolectric shadow handing the calls on to Apache PDFBox.
package stubs.pdf.zaltero;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.zaltero.gsdk.pdf.Renderer", isInAndroidSdk = false)
public class ShadowZRenderer {
    @Implementation
    protected static int Na_create(Bitmap bitmap, Long handle) {
        long h = ZEngine.NEXT.incrementAndGet();
        ZEngine.RENDERERS.put(h, bitmap);
        ZEngine.put(handle, h);
        return 0;
    }

    @Implementation
    protected int Na_setFlags(long renderer, int flags) {
        return ZEngine.RENDERERS.containsKey(renderer) ? 0 : 9999;
    }

    @Implementation
    protected int Na_release(long renderer) {
        return ZEngine.RENDERERS.remove(renderer) == null ? 9999 : 0;
    }
}
