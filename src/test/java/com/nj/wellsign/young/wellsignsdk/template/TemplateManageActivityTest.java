package com.nj.wellsign.young.wellsignsdk.template;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.nj.wellsign.young.wellsignsdk.util.SignConfig;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;

import stubs.pdf.zaltero.ShadowPdfManager;

/**
 * As far as it runs: the template chooser is opened directly (the SDK screens are reached only
 * from the viewer behind WellSign's licence, see MeetingInfoCacheActivityTest). With a PDF template
 * in the note folder, the chooser's PDF manager is refused by the PDF engine's own licence
 * (PDFLibrary.unlock, which the engine stand-in grants to no key), so the screen closes: no note
 * file is copied from the template and no note opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfManager.class, instrumentedPackages = "com.nj.wellsign.young.quill.PdfManager")
public class TemplateManageActivityTest {

    @Test
    public void templateChooserClosesWhenTheEngineLicenceIsRefused() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File noteDir = new File(SignConfig.WORK_DIR + "/" + app.getPackageName() + "/note");
        noteDir.mkdirs();
        File template = new File(noteDir, "minutes.pdf");
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage(PDRectangle.A4));
            doc.save(template);
        }
        // its thumbnail counts as made already, so the chooser's scan makes none
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong("template_file_lastModifiedTime_1", template.lastModified()).commit();
        File target = new File(app.getFilesDir(), "note-1.pdf");

        ActivityController<TemplateManageActivity> chooser = Robolectric.buildActivity(TemplateManageActivity.class,
                new Intent(app, TemplateManageActivity.class).putExtra("filepath", target.getPath())).setup();

        assertTrue(chooser.get().isFinishing());
        assertFalse(target.exists());
        assertNull(Shadows.shadowOf(chooser.get()).getNextStartedActivity());
    }
}
