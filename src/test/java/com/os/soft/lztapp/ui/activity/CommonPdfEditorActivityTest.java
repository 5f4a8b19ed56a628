package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nj.wellsign.young.quill.StrokeItem;
import com.nj.wellsign.young.verticalScreen.hq.display.WSVerticalPDFView;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageView;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.HQ_OverlayView;
import com.os.soft.lztapp.R;

import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.pdfparser.PDFStreamParser;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import app.data.db.DbManager;

/**
 * G7: a material opened in the handwriting editor (the screen WellSign's licence leads to; opened here
 * directly, the licence check itself stays refused) takes a pen stroke on its page; saving writes the
 * stroke into the PDF, which PDFBox reads back with the ink's outline path.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h800dp")
public class CommonPdfEditorActivityTest {

    @Before
    public void setUp() throws Exception {
        // the editor is reached signed in (its watermark names the user)
        new ChatWorld().login("u1");
        DbManager.instance = null;
    }

    @After
    public void tearDown() {
        DbManager.instance = null;
    }

    @Test
    public void strokeDrawnOnPageIsSavedIntoThePdf() throws Exception {
        File pdf = CommonPdfReaderActivityTest.threePagePdf(RuntimeEnvironment.getApplication().getFilesDir());
        int curvesBefore = curveCount(pdf, 0);
        CommonPdfEditorActivity activity = openEditor(pdf);
        HQ_OverlayView overlay = overlayOf(activity);
        DV_PageView first = overlay.getPageContainer().getPageViewFromPageIndex(0);

        // the pen is the editor's tool: a stroke across the upper part of the first page
        float x = first.mRect.left + first.mRect.width() / 4f, y = first.mRect.top + 80;
        drag(overlay, x, y);
        assertEquals(1, overlay.getPage().strokes.size());
        StrokeItem stroke = overlay.getPage().strokes.getFirst();
        assertFalse(stroke.getPoints().isEmpty());

        long before = pdf.lastModified();
        activity.findViewById(R.id.save_btn).performClick();
        CommonPdfReaderActivityTest.waitFor(() -> overlay.getPage().strokes.isEmpty() && pdf.length() > 0 && pdf.lastModified() >= before);
        CommonPdfReaderActivityTest.waitFor(() -> {
            try {
                return curveCount(pdf, 0) > curvesBefore;
            } catch (Exception e) {
                return false;
            }
        });
        try (PDDocument doc = PDDocument.load(pdf)) {
            assertEquals(3, doc.getNumberOfPages());
        }
    }

    @Test
    public void eraserTakesTheStrokeOffSoNothingIsLeftToSave() throws Exception {
        File pdf = CommonPdfReaderActivityTest.threePagePdf(RuntimeEnvironment.getApplication().getFilesDir());
        CommonPdfEditorActivity activity = openEditor(pdf);
        HQ_OverlayView overlay = overlayOf(activity);
        DV_PageView first = overlay.getPageContainer().getPageViewFromPageIndex(0);
        float x = first.mRect.left + first.mRect.width() / 4f, y = first.mRect.top + 80;
        drag(overlay, x, y);
        WSVerticalPDFView viewer = activity.findViewById(R.id.pdfView);
        assertTrue(viewer.haveUnsavedData());

        // the eraser rubbed along the same line takes the stroke away
        activity.findViewById(R.id.img_eraser).performClick();
        drag(overlay, x, y);
        assertTrue(overlay.getPage().strokes.isEmpty());
        assertFalse(viewer.haveUnsavedData());
    }

    private static CommonPdfEditorActivity openEditor(File pdf) {
        Bundle bundle = new Bundle();
        bundle.putString("doc_path", pdf.getAbsolutePath());
        bundle.putString("doc_name", "agenda");
        bundle.putBoolean("editor", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonPdfEditorActivity.class).putExtras(bundle);
        ActivityController<CommonPdfEditorActivity> controller = Robolectric.buildActivity(CommonPdfEditorActivity.class, intent).setup();
        return controller.get();
    }

    /** The ink overlay, once the viewer has laid out its first page. */
    private static HQ_OverlayView overlayOf(CommonPdfEditorActivity activity) throws InterruptedException {
        HQ_OverlayView overlay = find(activity.getWindow().getDecorView(), HQ_OverlayView.class);
        assertNotNull(overlay);
        CommonPdfReaderActivityTest.waitFor(() -> overlay.getWidth() > 0
                && overlay.getPageContainer().getPageViewFromPageIndex(0) != null
                && !overlay.getPageContainer().getPageViewFromPageIndex(0).mRect.isEmpty());
        return overlay;
    }

    /** A finger drawn down and to the right from (x, y). */
    private static void drag(View view, float x, float y) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 12; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + 12 * i, y + 4 * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + 144, y + 48, 0));
        CommonPdfReaderActivityTest.idle();
    }

    /** Curve segments (the ink outlines are made of them) in a page's content. */
    private static int curveCount(File pdf, int page) throws Exception {
        try (PDDocument doc = PDDocument.load(pdf)) {
            PDFStreamParser parser = new PDFStreamParser(doc.getPage(page));
            int n = 0;
            for (Object token = parser.parseNextToken(); token != null; token = parser.parseNextToken()) {
                if (token instanceof Operator && "c".equals(((Operator) token).getName())) {
                    n++;
                }
            }
            return n;
        }
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
