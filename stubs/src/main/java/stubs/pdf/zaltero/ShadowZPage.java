// Stand-in for the PDF engine's missing native library (com.zaltero.gsdk, fsdk_android): a Robolectric shadow handing the calls on to Apache PDFBox.
package stubs.pdf.zaltero;

import com.zaltero.gsdk.utils.SizeF;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.zaltero.gsdk.pdf.PDFPage", isInAndroidSdk = false)
public class ShadowZPage {
    private static final long FINISHED_HANDLE = -1L;

    @Implementation
    protected int Na_startParse(long page, int parseFlag, Long progress) {
        if (!ZEngine.PAGES.containsKey(page)) return 9999;
        ZEngine.put(progress, FINISHED_HANDLE);
        return 0;
    }

    /** Page width and height in points, turned by the page's rotation. */
    @Implementation
    protected int Na_getSize(long page, SizeF size) {
        ZEngine.Page p = ZEngine.PAGES.get(page);
        if (p == null) return 9999;
        PDPage pd = ZEngine.DOCS.get(p.doc).getPage(p.index);
        PDRectangle box = pd.getCropBox();
        if (pd.getRotation() % 180 != 0) {
            size.set(box.getHeight(), box.getWidth());
        } else {
            size.set(box.getWidth(), box.getHeight());
        }
        return 0;
    }

    /** A page's object list is reached through the page's own handle. */
    @Implementation
    protected int Na_getPageObjects(long page, Long pageObjects) {
        if (!ZEngine.PAGES.containsKey(page)) return 9999;
        ZEngine.put(pageObjects, page);
        return 0;
    }
}
