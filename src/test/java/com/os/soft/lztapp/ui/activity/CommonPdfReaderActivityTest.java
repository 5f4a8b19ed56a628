package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.ui.dialog.PdfPagePicker;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** A cached meeting material opens in the reader with its real page count; pages step, the picker jumps, stepping past the end is refused. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class CommonPdfReaderActivityTest {

    static File threePagePdf(File dir) throws Exception {
        File file = new File(dir, "agenda.pdf");
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < 3; i++) {
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.setNonStrokingColor(60 * i, 120, 200);
                    cs.addRect(50, 50, 200, 300);
                    cs.fill();
                }
            }
            doc.save(file);
        }
        return file;
    }

    @Test
    public void opensCachedPdfAndStepsPages() throws Exception {
        File pdf = threePagePdf(RuntimeEnvironment.getApplication().getFilesDir());
        // the extras MeetingInfoCacheActivity gives the reader when WellSign is not licensed
        Bundle bundle = new Bundle();
        bundle.putString("doc_path", pdf.getAbsolutePath());
        bundle.putString("doc_name", "agenda");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonPdfReaderActivity.class).putExtras(bundle);
        ActivityController<CommonPdfReaderActivity> controller = Robolectric.buildActivity(CommonPdfReaderActivity.class, intent).setup();
        CommonPdfReaderActivity activity = controller.get();
        TextView counter = activity.findViewById(R.id.page_counter);
        assertEquals("agenda", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());

        waitFor(() -> "1/3".contentEquals(counter.getText()));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.previous_page_btn).getVisibility());

        activity.findViewById(R.id.next_page_btn).performClick();
        waitFor(() -> "2/3".contentEquals(counter.getText()));
        activity.findViewById(R.id.next_page_btn).performClick();
        waitFor(() -> "3/3".contentEquals(counter.getText()));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.next_page_btn).getVisibility());

        // past the last page the press is refused
        activity.findViewById(R.id.next_page_btn).performClick();
        idle();
        assertEquals("3/3", counter.getText().toString());

        activity.findViewById(R.id.first_page_btn).performClick();
        waitFor(() -> "1/3".contentEquals(counter.getText()));

        // the page picker offers 1..3; picking the third page jumps there
        activity.findViewById(R.id.jump_page_btn).performClick();
        idle();
        PdfPagePicker picker = (PdfPagePicker) activity.getSupportFragmentManager().getFragments().get(0);
        picker.wheelLayout.getWheelView().setDefaultPosition(2);
        picker.getDialog().findViewById(R.id.ok_btn).performClick();
        waitFor(() -> "3/3".contentEquals(counter.getText()));
    }

    /** A picker open when the screen is recreated (rotation) does not come back as an empty wheel. */
    @Test
    public void pickerOpenOnRotationCloses() throws Exception {
        File pdf = threePagePdf(RuntimeEnvironment.getApplication().getFilesDir());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonPdfReaderActivity.class)
                .putExtra("doc_path", pdf.getAbsolutePath()).putExtra("doc_name", "agenda");
        ActivityController<CommonPdfReaderActivity> controller = Robolectric.buildActivity(CommonPdfReaderActivity.class, intent).setup();
        waitFor(() -> "1/3".contentEquals(((TextView) controller.get().findViewById(R.id.page_counter)).getText()));
        controller.get().findViewById(R.id.jump_page_btn).performClick();
        idle();
        controller.recreate();
        idle();
        assertTrue(controller.get().getSupportFragmentManager().getFragments().isEmpty());
    }

    static void idle() throws InterruptedException {
        Thread.sleep(20);
        ShadowLooper.idleMainLooper();
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
