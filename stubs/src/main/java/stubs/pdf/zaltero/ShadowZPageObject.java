// Stand-in for the PDF engine's missing native library (com.zaltero.gsdk, fsdk_android): a Robolectric shadow handing the calls on to Apache PDFBox.
package stubs.pdf.zaltero;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.zaltero.gsdk.pdf.pageobjects.PageObject", isInAndroidSdk = false)
public class ShadowZPageObject {
    @Implementation
    protected int Na_setColor(long page, long objHandle, boolean isStrokeColor, long color) {
        ZEngine.PathObj o = ZEngine.OBJECTS.get(objHandle);
        if (o == null) return 9999;
        if (isStrokeColor) {
            o.strokeColor = color;
        } else {
            o.fillColor = color;
        }
        return 0;
    }

    @Implementation
    protected int Na_release(long page, long objHandle) {
        return 0;
    }
}
