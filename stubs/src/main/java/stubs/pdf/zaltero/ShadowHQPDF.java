// Stand-in for the PDF engine's missing native library as the handwriting SDK loads it (HQPDF's static System.loadLibrary("fsdk_android")); the engine's calls are the other shadows of this package.
package stubs.pdf.zaltero;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.nj.wellsign.young.verticalScreen.pdflibrary.HQPDF", isInAndroidSdk = false)
public class ShadowHQPDF {
    /** The library is not there to load: the engine's native methods are shadowed instead. */
    @Implementation
    protected static void __staticInitializer__() {
    }
}
