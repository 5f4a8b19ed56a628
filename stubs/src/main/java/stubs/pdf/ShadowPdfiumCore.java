// Stand-in for PDFium's missing native library behind com.shockwave.pdfium.PdfiumCore (PDF reader view): a Robolectric shadow handing the native calls on to Apache PDFBox.
package stubs.pdf;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfPasswordException;
import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(className = "com.shockwave.pdfium.PdfiumCore", isInAndroidSdk = false)
public class ShadowPdfiumCore {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, PDDocument> DOCS = new ConcurrentHashMap<>();
    /** page handle -> {document handle, page index} */
    private static final Map<Long, long[]> PAGES = new ConcurrentHashMap<>();

    /** The fd number PDFium would read is not reachable on the JVM, so the file is read here. */
    @Implementation
    protected PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(fd.getFileDescriptor());
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        PdfDocument document = newPdfDocument();
        set(document, "parcelFileDescriptor", fd);
        set(document, "mNativeDocPtr", open(out.toByteArray(), password));
        return document;
    }

    @Implementation
    protected long nativeOpenMemDocument(byte[] data, String password) throws IOException {
        return open(data, password);
    }

    @Implementation
    protected void nativeCloseDocument(long docPtr) {
        PDDocument doc = DOCS.remove(docPtr);
        PAGES.values().removeIf(p -> p[0] == docPtr);
        if (doc != null) {
            try {
                doc.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Implementation
    protected int nativeGetPageCount(long docPtr) {
        return doc(docPtr).getNumberOfPages();
    }

    @Implementation
    protected long nativeLoadPage(long docPtr, int pageIndex) {
        doc(docPtr).getPage(pageIndex);
        long ptr = NEXT.getAndIncrement();
        PAGES.put(ptr, new long[]{docPtr, pageIndex});
        return ptr;
    }

    @Implementation
    protected long[] nativeLoadPages(long docPtr, int fromIndex, int toIndex) {
        long[] ptrs = new long[toIndex - fromIndex + 1];
        for (int i = fromIndex; i <= toIndex; i++) ptrs[i - fromIndex] = nativeLoadPage(docPtr, i);
        return ptrs;
    }

    @Implementation
    protected void nativeClosePage(long pagePtr) {
        PAGES.remove(pagePtr);
    }

    @Implementation
    protected void nativeClosePages(long[] pagesPtr) {
        for (long p : pagesPtr) PAGES.remove(p);
    }

    @Implementation
    protected int nativeGetPageWidthPixel(long pagePtr, int dpi) {
        return (int) (points(pagePtr)[0] * dpi / 72);
    }

    @Implementation
    protected int nativeGetPageHeightPixel(long pagePtr, int dpi) {
        return (int) (points(pagePtr)[1] * dpi / 72);
    }

    @Implementation
    protected int nativeGetPageWidthPoint(long pagePtr) {
        return (int) points(pagePtr)[0];
    }

    @Implementation
    protected int nativeGetPageHeightPoint(long pagePtr) {
        return (int) points(pagePtr)[1];
    }

    @Implementation
    protected Size nativeGetPageSizeByIndex(long docPtr, int pageIndex, int dpi) {
        float[] pt = points(doc(docPtr).getPage(pageIndex));
        return new Size((int) (pt[0] * dpi / 72), (int) (pt[1] * dpi / 72));
    }

    /** Renders the page scaled to sizeX x sizeY, placed at startX/startY of the bitmap. */
    @Implementation
    protected void nativeRenderPageBitmap(long pagePtr, Bitmap bitmap, int dpi, int startX, int startY,
                                          int drawSizeHor, int drawSizeVer, boolean renderAnnot) {
        long[] page = PAGES.get(pagePtr);
        if (page == null || drawSizeHor <= 0 || drawSizeVer <= 0) return;
        PDDocument doc = doc(page[0]);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        try {
            BufferedImage rendered;
            synchronized (doc) {
                float[] pt = points(doc.getPage((int) page[1]));
                rendered = new PDFRenderer(doc).renderImage((int) page[1], drawSizeHor / pt[0]);
            }
            BufferedImage target = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = target.createGraphics();
            g.drawImage(rendered, startX, startY, drawSizeHor, drawSizeVer, null);
            g.dispose();
            int[] argb = target.getRGB(0, 0, w, h, null, 0, w);
            bitmap.setPixels(argb, 0, w, 0, 0, w, h);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected String nativeGetDocumentMetaText(long docPtr, String tag) {
        PDDocumentInformation info = doc(docPtr).getDocumentInformation();
        String value = info == null ? null : info.getCustomMetadataValue(tag);
        return value == null ? "" : value;
    }

    @Implementation
    protected long[] nativeGetPageLinks(long pagePtr) {
        return new long[0];
    }

    private static long open(byte[] data, String password) throws IOException {
        try {
            PDDocument doc = PDDocument.load(data, password == null ? "" : password);
            long ptr = NEXT.getAndIncrement();
            DOCS.put(ptr, doc);
            return ptr;
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException(e.getMessage());
        }
    }

    private static PDDocument doc(long docPtr) {
        PDDocument doc = DOCS.get(docPtr);
        if (doc == null) throw new IllegalStateException("no open document " + docPtr);
        return doc;
    }

    private static float[] points(long pagePtr) {
        long[] page = PAGES.get(pagePtr);
        if (page == null) throw new IllegalStateException("no open page " + pagePtr);
        return points(doc(page[0]).getPage((int) page[1]));
    }

    /** Width and height in points as the page is shown, turned by its /Rotate. */
    private static float[] points(PDPage page) {
        PDRectangle box = page.getCropBox();
        boolean turned = page.getRotation() % 180 != 0;
        return turned ? new float[]{box.getHeight(), box.getWidth()} : new float[]{box.getWidth(), box.getHeight()};
    }

    private static PdfDocument newPdfDocument() {
        try {
            Constructor<PdfDocument> c = PdfDocument.class.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object target, String name, Object value) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
