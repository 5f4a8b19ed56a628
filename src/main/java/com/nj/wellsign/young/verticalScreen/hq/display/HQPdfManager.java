/*
 * Stamps a text watermark onto every page of a PDF file in place. insertHQWaterMark returns
 * without calling the callback when the path or text is empty; insertWaterMark copies the settings
 * into the library's watermark setting and text property, opens the file, replaces each page's
 * watermarks with the new one, saves to a temporary file and moves it onto the original path. The
 * callback receives the outcome as one boolean.
 */
package com.nj.wellsign.young.verticalScreen.hq.display;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.FontManager;
import com.zaltero.gsdk.pdf.PDFDocument;
import com.zaltero.gsdk.pdf.PDFPage;
import com.zaltero.gsdk.pdf.PDFWatermark;
import com.zaltero.gsdk.pdf.Progress;
import com.zaltero.gsdk.utils.FileHandler;
import com.nj.wellsign.young.wellsignsdk.util.StringUtils;
import com.nj.wellsign.young.wellsignsdk.entrance.WellSign;

import java.io.File;

public class HQPdfManager {

    /**
     * Plain holder of watermark options with defaults; its values go straight into the library's
     * setting and property objects, and font is passed to FontManager.createStandard.
     */
    public static class HQWaterMarkSettings {
        public String text;
        public float offsetX = 0;
        public float offsetY = 0;
        public float scaleX = 1.0f;
        public float scaleY = 1.0f;
        public float rotation = 0.0f;
        public int opacity = 0;
        public int position;
        public static final int POS_TOPLEFT = 0;
        public int font = FONTSTYLE_SERIF;
        public static final int FONTSTYLE_SERIF = 2;
        public float fontSize = 10.0f;
        public long color = 0;
        public float lineSpace = 1.0f;
        public int alignment = TEXTALIGNMENT_LEFT;
        public static final int TEXTALIGNMENT_LEFT = 0;
    }


    /**
     * Returns silently, with no callback, when the path or text is empty; settings must be
     * non-null once the path is non-empty.
     */
    public static void insertHQWaterMark(String filePath, String password, HQWaterMarkSettings settings,
                                         WellSign.HQNormalCallBack callBack) {
        if (!StringUtils.isEmpty(filePath)) {

            if (StringUtils.isEmpty(settings.text)) {
                return;
            } else {
                insertWaterMark(filePath, password, settings, callBack);
            }

        }
    }

    private static void insertWaterMark(String filePath, String password, HQWaterMarkSettings settings,
                                        WellSign.HQNormalCallBack callBack) {

        // A missing password becomes an empty string, so the later getBytes call always has a
        // value.
        if (StringUtils.isEmpty(password)) password = "";


        PDFWatermark.WatermarkSetting setting = new PDFWatermark.WatermarkSetting();

        setting.flags = 2;

        setting.offsetX = settings.offsetX;
        setting.offsetY = settings.offsetY;

        setting.opacity = settings.opacity;

        setting.position = settings.position;

        setting.rotation = settings.rotation;
        setting.scaleX = settings.scaleX;
        setting.scaleY = settings.scaleY;

        PDFWatermark.WatermarkTextProperty property = new PDFWatermark.WatermarkTextProperty();

        property.fontSize = settings.fontSize;
        property.color = settings.color;
        property.lineSpace = settings.lineSpace;
        property.alignment = settings.alignment;

        // Handler, document, watermark and page live in locals so the finally block can release
        // whatever was still held when an exception interrupted the work.
        FileHandler source = null;
        FileHandler save = null;
        PDFDocument doc = null;
        PDFWatermark watermark = null;
        PDFPage page = null;
        try {
            source = FileHandler.create(filePath, 1);

            property.font = FontManager.createStandard(settings.font);

            doc = PDFDocument.open(source, password.getBytes());

            watermark = PDFWatermark.create(doc, settings.text, property, setting);

            // For each page: parse it fully, remove its existing watermarks, insert the new one
            // and close it; page is nulled so the finally block does not close it again.
            for (int i = 0; i < doc.countPages(); i++) {

                page = doc.getPage(i);

                Progress progress = page.startParse(0);
                // Keep going while the progress reports it is to be continued (1)
                if (progress != null) {
                    int state = 1;
                    while (state == 1) {
                        state = progress.continueProgress(30);
                    }
                }
                if (progress != null) {
                    progress.release();
                }

                page.removeWatermarks();

                watermark.insertToPage(page);

                doc.closePage(page);
                page = null;
            }
            watermark.release();
            watermark = null;

            // Saves to a sibling temp file, as the viewer does: the document may still read from
            // its source, so the original is replaced only after doc.close and the source release.
            String tmpFilePath = filePath + ".tmpwellsign.pdf";
            save = FileHandler.create(tmpFilePath, 2);
            Progress progress = doc.startSaveToFile(save, 2);

            if (progress != null) {
                int state = 1;

                while (state == 1) {
                    state = progress.continueProgress(30);
                }
            }

            if (progress != null) {
                progress.release();
            }
            save.release();
            save = null;
            doc.close();
            doc = null;
            source.release();
            source = null;
            File file = new File(filePath);
            // The callback gets true only if the original was deleted and the temporary file was
            // then renamed onto its path.
            callBack.onFinished(file.delete() && new File(tmpFilePath).renameTo(file));
        } catch (PDFException e) {
            e.printStackTrace();
            callBack.onFinished(false);
        } finally {
            // Each release has its own try so one failure does not skip the rest; on the success
            // path every local is already null, so nothing runs twice.
            try { if (page != null && doc != null) doc.closePage(page); } catch (Exception ignored) { }
            try { if (watermark != null) watermark.release(); } catch (Exception ignored) { }
            try { if (save != null) save.release(); } catch (Exception ignored) { }
            try { if (doc != null) doc.close(); } catch (Exception ignored) { }
            try { if (source != null) source.release(); } catch (Exception ignored) { }
        }
    }
}
