// Stand-in for the PDF engine's missing native library (com.zaltero.gsdk, fsdk_android): a Robolectric shadow handing the calls on to Apache PDFBox.
package stubs.pdf.zaltero;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.zaltero.gsdk.utils.SizeF;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;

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

    /**
     * Page points (origin bottom-left) to the device rectangle at left/top of the given size
     * (the callers pass width and height as the last two edges). Only rotation 0 is turned
     * exactly; other rotations are laid out like 0.
     */
    @Implementation
    protected int Na_getDisplayMatrix(long page, int left, int top, int width, int height, int rotate, Matrix matrix) {
        ZEngine.Page p = ZEngine.PAGES.get(page);
        if (p == null) return 9999;
        PDRectangle box = ZEngine.DOCS.get(p.doc).getPage(p.index).getCropBox();
        float sx = width / box.getWidth();
        float sy = height / box.getHeight();
        matrix.setValues(new float[]{sx, 0, left - box.getLowerLeftX() * sx, 0, -sy, top + height + box.getLowerLeftY() * sy, 0, 0, 1});
        return 0;
    }

    /** Draws the page through the context's matrix over what the renderer's bitmap holds. */
    @Implementation
    protected int Na_Render_StartPage(long page, long context, long renderer, int renderFlag, Long progress) {
        ZEngine.Page p = ZEngine.PAGES.get(page);
        Matrix m = ZEngine.CONTEXTS.get(context);
        Bitmap bitmap = ZEngine.RENDERERS.get(renderer);
        if (p == null || m == null || bitmap == null) return 9999;
        org.apache.pdfbox.pdmodel.PDDocument doc = ZEngine.DOCS.get(p.doc);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        img.setRGB(0, 0, w, h, px, 0, w);
        float[] v = new float[9];
        m.getValues(v);
        Graphics2D g = img.createGraphics();
        try {
            g.transform(new AffineTransform(v[0], v[3], v[1], v[4], v[2], v[5]));
            // PDFBox draws y-down from the page top; the matrix expects PDF points, y-up
            PDRectangle box = doc.getPage(p.index).getCropBox();
            g.transform(new AffineTransform(1, 0, 0, -1, box.getLowerLeftX(), box.getUpperRightY()));
            // the paper: the page area is white under its content
            g.setColor(java.awt.Color.WHITE);
            g.fill(new java.awt.geom.Rectangle2D.Float(0, 0, box.getWidth(), box.getHeight()));
            g.setBackground(java.awt.Color.WHITE);
            synchronized (doc) {
                new org.apache.pdfbox.rendering.PDFRenderer(doc).renderPageToGraphics(p.index, g);
            }
        } catch (IOException e) {
            return -1;
        } finally {
            g.dispose();
        }
        img.getRGB(0, 0, w, h, px, 0, w);
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
        ZEngine.put(progress, FINISHED_HANDLE);
        return 0;
    }
}
