package com.nj.wellsign.young.quill.cache.book;

import com.nj.wellsign.young.quill.SignPage;
import com.nj.wellsign.young.quill.cache.c.ElementFactory;
import com.nj.wellsign.young.quill.cache.store.CacheDirectoryBase;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.UUID;

/**
 * A note book of the cache: its pages in order, the page being shown, and a folder
 * "book_" + UUID under the cache root where saveChanges keeps the book (book.dat: title, current
 * page and the page ids; page_&lt;id&gt;.dat: one page each). A book opened by its UUID reads that
 * folder back; a book never saved starts with one blank page.
 */
public class NoteBook extends CacheDirectoryBase {
    private static final int VERSION = 1;
    private static final String INDEX_FILE = "book.dat";

    protected final ElementFactory factory = new ElementFactory();
    protected final LinkedList<SignPage> pages = new LinkedList<>();
    private String title;
    private int currentIndex;
    private boolean modified;

    public NoteBook(CacheRoot root, String title) {
        super(root, "book_", UUID.randomUUID());
        this.title = title;
        pages.add(newPage());
        modified = true;
    }

    public NoteBook(CacheRoot root, UUID uuid) {
        super(root, "book_", uuid);
        if (!load()) {
            pages.clear();
            pages.add(newPage());
            currentIndex = 0;
            modified = true;
        }
    }

    protected SignPage newPage() {
        return new SignPage(factory);
    }

    public UUID getId() {
        return getUuid();
    }

    public String getTitle() {
        return title;
    }

    public LinkedList<SignPage> getPages() {
        return pages;
    }

    public int getPageCount() {
        return pages.size();
    }

    public SignPage getPage(int index) {
        return pages.get(index);
    }

    public boolean hasPage(int index) {
        return index >= 0 && index < pages.size();
    }

    public int indexOf(SignPage page) {
        return pages.indexOf(page);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int index) {
        if (index < 0 || index >= pages.size()) {
            throw new IndexOutOfBoundsException("page " + index + " of " + pages.size());
        }
        currentIndex = index;
    }

    public SignPage getCurrentPage() {
        return pages.get(currentIndex);
    }

    /** Shows the given page of this book. */
    public SignPage setCurrentPage(SignPage page) {
        int index = pages.indexOf(page);
        if (index < 0) {
            throw new IllegalArgumentException("page not in book");
        }
        currentIndex = index;
        return page;
    }

    public void selectPage(SignPage page) {
        setCurrentPage(page);
    }

    public boolean isFirstPage() {
        return currentIndex == 0;
    }

    /** True when the page after the given one does not exist yet. */
    public boolean needsNewPage(int index) {
        return index + 1 >= pages.size();
    }

    /** Appends a blank page and shows it. */
    public SignPage addPage() {
        SignPage page = newPage();
        pages.add(page);
        currentIndex = pages.size() - 1;
        modified = true;
        return page;
    }

    public void insertPage(SignPage page, int index) {
        pages.add(index, page);
        if (index <= currentIndex && pages.size() > 1) {
            currentIndex++;
        }
        modified = true;
    }

    /** Removes the page shown; the page before it is shown next. The last page left is emptied instead. */
    public void removeCurrentPage() {
        if (pages.size() == 1) {
            pages.set(0, newPage());
        } else {
            pages.remove(currentIndex);
            if (currentIndex > 0) {
                currentIndex--;
            }
        }
        modified = true;
    }

    public SignPage getNextPage() {
        if (currentIndex + 1 < pages.size()) {
            currentIndex++;
        }
        return getCurrentPage();
    }

    public SignPage getPreviousPage() {
        if (currentIndex > 0) {
            currentIndex--;
        }
        return getCurrentPage();
    }

    /** Clears what was written on every page. */
    public void reset() {
        for (SignPage page : pages) {
            page.clearItems();
            page.strokes.clear();
            page.markModified();
        }
        modified = true;
    }

    public boolean isModified() {
        if (modified) {
            return true;
        }
        for (SignPage page : pages) {
            if (page.isModified()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasChanges() {
        return isModified();
    }

    /** Writes the book and each page to its folder. */
    public void saveChanges() {
        mkdir();
        File dir = getDirectory();
        try {
            for (SignPage page : pages) {
                DataOutputStream out = new DataOutputStream(new BufferedOutputStream(
                        new FileOutputStream(new File(dir, pageFileName(page.getUuid())))));
                try {
                    page.writeTo(out);
                } finally {
                    out.close();
                }
                page.clearModified();
            }
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(
                    new FileOutputStream(new File(dir, INDEX_FILE))));
            try {
                out.writeInt(VERSION);
                out.writeUTF(title == null ? "" : title);
                out.writeInt(currentIndex);
                out.writeInt(pages.size());
                for (SignPage page : pages) {
                    out.writeUTF(page.getUuid().toString());
                }
            } finally {
                out.close();
            }
            modified = false;
        } catch (IOException e) {
            throw new IllegalStateException("note book not saved: " + dir, e);
        }
    }

    /** Reads the saved book; false when there is none. */
    private boolean load() {
        File dir = getDirectory();
        File index = new File(dir, INDEX_FILE);
        if (!index.isFile()) {
            return false;
        }
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(index)));
            try {
                if (in.readInt() != VERSION) {
                    throw new IOException("Unknown book version!");
                }
                title = in.readUTF();
                int current = in.readInt();
                int count = in.readInt();
                for (int i = 0; i < count; i++) {
                    UUID pageId = UUID.fromString(in.readUTF());
                    DataInputStream pageIn = new DataInputStream(new BufferedInputStream(
                            new FileInputStream(new File(dir, pageFileName(pageId)))));
                    try {
                        SignPage page = new SignPage(pageIn, factory, dir, i);
                        page.clearModified();
                        pages.add(page);
                    } finally {
                        pageIn.close();
                    }
                }
                currentIndex = pages.isEmpty() ? 0 : Math.max(0, Math.min(current, pages.size() - 1));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return false;
        }
        if (pages.isEmpty()) {
            return false;
        }
        modified = false;
        return true;
    }

    protected static String pageFileName(UUID pageId) {
        return "page_" + pageId + ".dat";
    }
}
