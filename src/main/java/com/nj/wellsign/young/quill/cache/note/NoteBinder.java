package com.nj.wellsign.young.quill.cache.note;

import com.nj.wellsign.young.quill.cache.book.CacheRoot;
import com.nj.wellsign.young.quill.cache.book.NoteBook;

/**
 * Binds a note book to the cache root: a book not yet in the store is written there at once, so
 * the UUID the reader keeps for it can be opened again.
 */
public class NoteBinder {
    private final CacheRoot root;

    public NoteBinder(CacheRoot root) {
        this.root = root;
    }

    public void bind(NoteBook book) {
        if (!book.getDirectory().getParentFile().equals(root.getDirectory())) {
            throw new IllegalArgumentException("note book of another cache");
        }
        if (!book.getDirectory().isDirectory()) {
            book.saveChanges();
        }
    }
}
