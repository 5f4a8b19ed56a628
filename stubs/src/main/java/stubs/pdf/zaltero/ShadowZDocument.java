// Stand-in for the PDF engine's missing native library (com.zaltero.gsdk, fsdk_android): a Robolectric shadow handing the calls on to Apache PDFBox.
package stubs.pdf.zaltero;

import com.zaltero.gsdk.utils.FileHandler;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

@Implements(className = "com.zaltero.gsdk.pdf.PDFDocument", isInAndroidSdk = false)
public class ShadowZDocument {
    private static final long FINISHED_HANDLE = -1L;

    @Implementation
    protected static int Na_open(long fileHandle, byte[] password, Long pdfDocumentHandle) {
        String path = FileHandler.pathOf(fileHandle);
        if (path == null) return -9;
        try {
            PDDocument doc = PDDocument.load(new File(path), password == null ? "" : new String(password, StandardCharsets.UTF_8));
            long handle = ZEngine.NEXT.incrementAndGet();
            ZEngine.DOCS.put(handle, doc);
            ZEngine.put(pdfDocumentHandle, handle);
            return 0;
        } catch (InvalidPasswordException e) {
            return -3;
        } catch (IOException e) {
            return -2;
        }
    }

    @Implementation
    protected int Na_countPages(long doc, Integer pagesCount) {
        PDDocument d = ZEngine.DOCS.get(doc);
        if (d == null) return 9999;
        ZEngine.put(pagesCount, d.getNumberOfPages());
        return 0;
    }

    @Implementation
    protected int Na_getPage(long doc, int index, Long page) {
        PDDocument d = ZEngine.DOCS.get(doc);
        if (d == null) return 9999;
        if (index >= d.getNumberOfPages()) return -14;
        long handle = ZEngine.NEXT.incrementAndGet();
        ZEngine.PAGES.put(handle, new ZEngine.Page(doc, index));
        ZEngine.put(page, handle);
        return 0;
    }

    @Implementation
    protected int Na_closePage(long page) {
        ZEngine.PAGES.remove(page);
        return 0;
    }

    @Implementation
    protected int Na_close(long doc) {
        PDDocument d = ZEngine.DOCS.remove(doc);
        if (d == null) return 9999;
        try {
            d.close();
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Saves at once into the handler's file; the progress comes back already finished. */
    @Implementation
    protected int Na_startSaveToFile(long doc, long fileHandle, int flags, Long progress) {
        PDDocument d = ZEngine.DOCS.get(doc);
        String path = FileHandler.pathOf(fileHandle);
        if (d == null || path == null) return 9999;
        try {
            d.save(new File(path));
            ZEngine.put(progress, FINISHED_HANDLE);
            return 0;
        } catch (IOException e) {
            return -8;
        }
    }
}
