// Stand-in for the PDF engine's missing native library (fsdk_android) where the handwriting SDK's PdfManager loads it: a Robolectric shadow that skips the System.loadLibrary static block; the engine calls themselves go to the com.zaltero.gsdk shadows.
package stubs.pdf.zaltero;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.nj.wellsign.young.quill.PdfManager", isInAndroidSdk = false)
public class ShadowPdfManager {
    @Implementation
    protected static void __staticInitializer__() {
    }
}
