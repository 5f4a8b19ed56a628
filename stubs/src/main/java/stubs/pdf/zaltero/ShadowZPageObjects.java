// Stand-in for the PDF engine's missing native library (com.zaltero.gsdk, fsdk_android): a Robolectric shadow handing the calls on to Apache PDFBox.
package stubs.pdf.zaltero;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.List;

@Implements(className = "com.zaltero.gsdk.pdf.pageobjects.PageObjects", isInAndroidSdk = false)
public class ShadowZPageObjects {
    @Implementation
    protected int Na_countObjects(long page, long objects, int filter, Integer objectCount) {
        ZEngine.Page p = ZEngine.PAGES.get(page);
        if (p == null) return 9999;
        ZEngine.put(objectCount, p.count);
        return 0;
    }

    @Implementation
    protected int Na_insertObject(long page, long objects, int insertType, int index, long objectHandle) {
        ZEngine.Page p = ZEngine.PAGES.get(page);
        ZEngine.PathObj o = ZEngine.OBJECTS.get(objectHandle);
        if (p == null || o == null) return 9999;
        p.pending.add(o);
        p.count++;
        return 0;
    }

    /** Writes the inserted path objects into the page's content, on top of what is there. */
    @Implementation
    protected int Na_generateContents(long page, long objects) {
        ZEngine.Page p = ZEngine.PAGES.get(page);
        if (p == null) return 9999;
        PDDocument doc = ZEngine.DOCS.get(p.doc);
        PDPage pd = doc.getPage(p.index);
        try (PDPageContentStream cs = new PDPageContentStream(doc, pd, PDPageContentStream.AppendMode.APPEND, true, true)) {
            for (ZEngine.PathObj o : p.pending) {
                List<float[]> segs = ZEngine.PATHS.get(o.path);
                if (segs == null || segs.isEmpty()) continue;
                // colours first: no state may change once a path is being built
                cs.setNonStrokingColor(rgb(o.fillColor, 16), rgb(o.fillColor, 8), rgb(o.fillColor, 0));
                cs.setStrokingColor(rgb(o.strokeColor, 16), rgb(o.strokeColor, 8), rgb(o.strokeColor, 0));
                for (float[] s : segs) {
                    switch ((int) s[0]) {
                        case 0: cs.moveTo(s[1], s[2]); break;
                        case 1: cs.lineTo(s[1], s[2]); break;
                        case 2: cs.curveTo(s[1], s[2], s[3], s[4], s[5], s[6]); break;
                        default: cs.closePath(); break;
                    }
                }
                boolean fill = o.fillMode != 0;
                if (fill && o.stroke) {
                    cs.fillAndStroke();
                } else if (fill) {
                    cs.fill();
                } else {
                    cs.stroke();
                }
            }
            p.pending.clear();
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    private static int rgb(long argb, int shift) {
        return (int) ((argb >> shift) & 0xFF);
    }
}
