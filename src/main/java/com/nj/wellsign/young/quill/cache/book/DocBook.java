package com.nj.wellsign.young.quill.cache.book;

import android.content.Context;

import com.nj.wellsign.young.quill.SignPage;
import com.nj.wellsign.young.quill.cache.book.undo.UndoManager;

import java.util.List;

/**
 * The note book laid over a PDF in the viewer: one ink page per PDF page, created as the reader
 * reaches a page, with the overlay's undo manager.
 */
public class DocBook extends NoteBook {
    private final Context context;
    private UndoManager undoMgr;

    public DocBook(CacheRoot root, String title, Context context) {
        super(root, title);
        this.context = context;
        getPage(0).context = context;
    }

    @Override
    protected SignPage newPage() {
        SignPage page = super.newPage();
        page.context = context;
        return page;
    }

    public void setUndoMgr(UndoManager undoMgr) {
        this.undoMgr = undoMgr;
    }

    public UndoManager getUndoMgr() {
        return undoMgr;
    }

    /** The page at index in the list, made (with the pages before it) when missing. */
    public SignPage createPage(List<SignPage> list, int index) {
        while (list.size() <= index) {
            list.add(newPage());
        }
        return list.get(index);
    }

    /** Shows the page, adding it at the end when it is not in the book yet. */
    public void addPage(SignPage page) {
        if (!getPages().contains(page)) {
            getPages().add(page);
        }
        setCurrentPage(page);
    }
}
