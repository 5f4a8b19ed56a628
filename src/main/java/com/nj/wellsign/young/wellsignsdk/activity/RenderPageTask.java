/*
 * Renders one PDF page at the given size and zoom through the activity's PDF reader and installs
 * the bitmap as the background of a HandWriterView. The page index is looked up in the note, and
 * the result is dropped if the view has since moved to another page. Completion is passed on
 * either as message 5 to the activity's message handler or by posting a RenderFinishTask built
 * from this task.
 */
package com.nj.wellsign.young.wellsignsdk.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.nj.wellsign.young.quill.HandWriterView;
import com.nj.wellsign.young.quill.SignPage;

class RenderPageTask implements Runnable {
    /**
     * All parameters are public and final so RenderFinishTask can read them and resubmit the same
     * render.
     */
    public final boolean fitBackground;
    public final boolean initPage;
    public final int pageHeight;
    public final int pageWidth;
    public final SignPage page;
    public final HandWriterView view;
    public final boolean useHandler;
    public final float zoom;
    // 外部 NoteActivity 实例
    public final NoteActivity activity;

    public RenderPageTask(NoteActivity om, int pageWidth, int pageHeight, float zoom, SignPage page, HandWriterView view, boolean initPage, boolean useHandler, boolean fitBackground) {
        this.activity = om;

        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.zoom = zoom;
        this.page = page;
        this.view = view;
        this.initPage = initPage;
        this.useHandler = useHandler;
        this.fitBackground = fitBackground;
    }

    @Override
    public void run() {
        if (NoteActivity.getPdfReader(activity).getDocument() == null) {
            System.out.println("get到的document是null，返回了");
            return;
        }
        Bitmap bitmap = NoteActivity.getPdfReader(activity).renderPage(pageWidth, pageHeight, zoom, NoteActivity.getNote(activity).indexOf(page));
        // A bitmap that comes back already recycled is rendered once more before use.
        if (bitmap != null && bitmap.isRecycled()) {
            // 当前页bitmap已被回收
            bitmap = NoteActivity.getPdfReader(activity).renderPage(pageWidth, pageHeight, zoom, NoteActivity.getNote(activity).indexOf(page));
        }
        if (bitmap == null) {
            // A null result is retried only while the page is still on screen. With view index 3,
            // note index 3 and reader page 3 it renders again. If the reader is at page 4, the
            // rendering flag is just cleared.
            if (this.view.getPageIndex() == NoteActivity.getNote(activity).indexOf(this.page) && NoteActivity.getNote(activity).indexOf(this.page) == NoteActivity.getPdfReader(activity).getCurrentPage()) {
                NoteActivity.renderPage(activity, this.page, this.pageWidth, this.pageHeight, this.zoom, this.initPage, this.useHandler, this.fitBackground, this.view);
            } else {
                NoteActivity.setRendering(activity, false);
            }

            Log.e("LKY", "解析的时候bitmap为空");
            return;
        }

        if (this.view.getPageIndex() != NoteActivity.getNote(activity).indexOf(this.page)) {
            Log.e("LKY", "手写板的page和book对应的page不一样");
            NoteActivity.setRendering(activity, false);
            return;
        }


        // The float match is exact, so only an unzoomed render sets up the palm shield, sized from
        // the bitmap height.
        if (zoom == 1.0F) {
            this.view.initPalmShield(bitmap.getHeight(), NoteActivity.getContext(activity));
        }


        if (this.initPage) {
            this.view.setPage(this.page);
            this.view.setInitBackground(bitmap, NoteActivity.getContext(activity));
        } else {
            this.view.setPDFBackgroundBitmap(bitmap, fitBackground);
        }

        // On the initial path the view's page has just been set, so getPage here returns this
        // task's page.
        this.view.getPage().getBackground().setViewHeight(NoteActivity.getRenderState(activity));
        if (this.useHandler) {
            Message message = new Message();
            message.what = 5;
            NoteActivity.getMessageHandler(activity).sendMessage(message);
        } else {
            NoteActivity.getHandler(activity).post(new RenderFinishTask(this));
        }

        this.view.startInput();
    }
}
