/*
 * Finishes a RenderPageTask after its bitmap is installed. It makes sure the view shows a page and
 * refreshes it. On an initial render it also closes the activity's dialog and reopens the menu for
 * the selected text or image. It then clears the activity's rendering flag, hands orientation back
 * to the sensor, and starts the same render again if the page's background bitmap has been
 * recycled.
 */
package com.nj.wellsign.young.wellsignsdk.activity;

import android.content.pm.ActivityInfo;

import com.nj.wellsign.young.quill.TextAnnotation;
import com.nj.wellsign.young.quill.ImageItem;
import com.nj.wellsign.young.quill.SignPage;
import com.nj.wellsign.young.quill.TransformableShape;

class RenderFinishTask implements Runnable {
        public final RenderPageTask task;

        public RenderFinishTask(RenderPageTask pa) {
            this.task = pa;
        }

        @Override
        public void run() {
            // When the view still has no page, the note's current page is used, so the calls below
            // have a page to read.
            if (task.view.getPage() == null) {
                this.task.view.setPage(NoteActivity.getNote(this.task.activity).getCurrentPage());
            }

            this.task.view.refresh();
            if (this.task.initPage && NoteActivity.getDialog(this.task.activity) != null && NoteActivity.getDialog(this.task.activity).isShowing()) {
                NoteActivity.getDialog(this.task.activity).dismiss();
                // Only the first selected shape picks the menu, and a shape that is neither text
                // nor image gets no menu.
                if (this.task.view.getPage().getSelection().size() > 0) {
                    TransformableShape transformableShape = this.task.view.getPage().getSelection().get(0);
                    if (transformableShape instanceof TextAnnotation) {
                        NoteActivity.showTextMenu(this.task.activity, (TextAnnotation) transformableShape);
                    } else if (transformableShape instanceof ImageItem) {
                        NoteActivity.onImageTapped(this.task.activity, (ImageItem) transformableShape);
                    }
                }
            }

            NoteActivity.setRendering(this.task.activity, false);
            // Orientation follows the sensor again after rendering.
            this.task.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            SignPage page = this.task.page;
            // Each null check guards the call after it. A recycled bitmap resubmits the render
            // with every parameter copied from the task.
            if (page != null && page.getBackground() != null && this.task.page.getBackground().getBitmap() != null && this.task.page.getBackground().getBitmap().isRecycled()) {
                NoteActivity.renderPage(this.task.activity, this.task.page, this.task.pageWidth, this.task.pageHeight, this.task.zoom, this.task.initPage, this.task.useHandler, this.task.fitBackground, this.task.view);
            }

        }
    }
