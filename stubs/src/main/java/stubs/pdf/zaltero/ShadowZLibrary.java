// Stand-in for the PDF engine's missing native library (com.zaltero.gsdk, fsdk_android): a Robolectric shadow handing the calls on to Apache PDFBox.
package stubs.pdf.zaltero;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.zaltero.gsdk.PDFLibrary", isInAndroidSdk = false)
public class ShadowZLibrary {
    @Implementation
    protected int Na_initialize(int memorySize, boolean enableOOM) {
        return 0;
    }

    /** The engine's own licence: this stand-in holds none, so every unlock is refused (-10). */
    @Implementation
    protected int Na_unlock(String serial, String key) {
        return -10;
    }

    @Implementation
    protected void Na_destroy() {
    }
}
