package com.nj.wellsign.young.quill.cache.book.undo;

import android.view.MotionEvent;

import com.nj.wellsign.young.quill.Annotation;
import com.nj.wellsign.young.quill.CubicLoopShape;
import com.nj.wellsign.young.quill.AnnotationEditListener;
import com.nj.wellsign.young.quill.HandWriterView;
import com.nj.wellsign.young.quill.ImageItem;
import com.nj.wellsign.young.quill.PickArea;
import com.nj.wellsign.young.quill.SignPage;
import com.nj.wellsign.young.quill.StrokeItem;
import com.nj.wellsign.young.quill.TextAnnotation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Undo and redo of the ink view's edits. The view reports every edit here (it is the view's
 * graphics-modified listener); undo takes back the page's last edit, redo does it again. The edit is
 * carried out by the bound screen (its add/remove, which hand on to the view) or, with no screen
 * bound, on the page itself followed by a redraw of the bound page container.
 */
public class UndoManager implements AnnotationEditListener {

    private static UndoManager instance;

    /** One edit: items added to or removed from a page. */
    private static class Step {
        final SignPage page;
        final int pageIndex;
        final boolean added;
        final Annotation item;
        final LinkedList<StrokeItem> strokes;

        Step(SignPage page, int pageIndex, boolean added, Annotation item, LinkedList<StrokeItem> strokes) {
            this.page = page;
            this.pageIndex = pageIndex;
            this.added = added;
            this.item = item;
            this.strokes = strokes;
        }
    }

    private final List<Step> undoSteps = new ArrayList<>();
    private final List<Step> redoSteps = new ArrayList<>();
    private AnnotationEditListener handler;
    private Runnable redraw;
    private HandWriterView view;
    private boolean replaying;

    public static synchronized UndoManager getInstance() {
        if (instance == null) {
            instance = new UndoManager();
        }
        return instance;
    }

    /** A screen that carries out the edits; the history starts empty. */
    public void bind(AnnotationEditListener handler) {
        this.handler = handler;
        clear();
    }

    /** The page container redrawn after an edit made on the page itself; the history starts empty. */
    public void bindRedraw(Runnable redraw) {
        this.handler = null;
        this.redraw = redraw;
        clear();
    }

    /** The view whose current page index labels each edit. */
    public void attach(HandWriterView view) {
        this.view = view;
    }

    /** Where the overlay view's touches are handed on (the bound screen, else nothing more). */
    public AnnotationEditListener getInputHandler() {
        return this;
    }

    private void clear() {
        undoSteps.clear();
        redoSteps.clear();
    }

    /** Takes back the last edit made on the page with that index. */
    public boolean undo(int pageIndex) {
        int at = find(undoSteps, pageIndex);
        if (at < 0) {
            return false;
        }
        Step step = undoSteps.remove(at);
        apply(step, !step.added);
        redoSteps.add(step);
        return true;
    }

    /** Does the page's last undone edit again. */
    public boolean redo(int pageIndex) {
        int at = find(redoSteps, pageIndex);
        if (at < 0) {
            return false;
        }
        Step step = redoSteps.remove(at);
        apply(step, step.added);
        undoSteps.add(step);
        return true;
    }

    private int find(List<Step> steps, int pageIndex) {
        for (int i = steps.size() - 1; i >= 0; i--) {
            if (pageIndex < 0 || steps.get(i).pageIndex == pageIndex) {
                return i;
            }
        }
        return -1;
    }

    private void apply(Step step, boolean add) {
        replaying = true;
        try {
            if (handler != null) {
                if (step.strokes != null) {
                    if (add) handler.add(step.page, step.strokes);
                    else handler.remove(step.page, step.strokes);
                } else if (add) {
                    handler.add(step.page, step.item);
                } else {
                    handler.remove(step.page, step.item);
                }
                return;
            }
            if (step.strokes != null) {
                if (add) {
                    for (StrokeItem s : step.strokes) step.page.addStroke(s);
                } else {
                    step.page.strokes.removeAll(step.strokes);
                    step.page.markModified();
                }
            } else {
                if (add) addToPage(step.page, step.item);
                else removeFromPage(step.page, step.item);
            }
            if (view != null && view.getPage() == step.page) {
                view.refresh();
            }
            if (redraw != null) {
                redraw.run();
            }
        } finally {
            replaying = false;
        }
    }

    private static void addToPage(SignPage page, Annotation item) {
        if (item instanceof StrokeItem) page.addStroke((StrokeItem) item);
        else if (item instanceof ImageItem) page.addImage((ImageItem) item);
        else if (item instanceof TextAnnotation) page.addText((TextAnnotation) item);
        else if (item instanceof PickArea) page.addShape((PickArea) item);
        else if (item instanceof CubicLoopShape) page.addPath((CubicLoopShape) item);
    }

    private static void removeFromPage(SignPage page, Annotation item) {
        if (item instanceof StrokeItem) {
            page.strokes.remove(item);
            page.markModified();
        } else if (item instanceof ImageItem) {
            page.removeImage((ImageItem) item);
        } else if (item instanceof TextAnnotation) {
            page.removeText((TextAnnotation) item);
        } else if (item instanceof PickArea) {
            page.shapes.remove(item);
            page.markModified();
        } else if (item instanceof CubicLoopShape) {
            page.paths.remove(item);
            page.markModified();
        }
    }

    private void record(SignPage page, boolean added, Annotation item, LinkedList<StrokeItem> strokes) {
        if (replaying || page == null) {
            return;
        }
        int index = view != null ? view.getPageIndex() : 0;
        undoSteps.add(new Step(page, index, added, item, strokes));
        redoSteps.clear();
    }

    @Override
    public void add(SignPage page, Annotation item) {
        record(page, true, item, null);
    }

    @Override
    public void add(SignPage page, int position) {
    }

    @Override
    public void remove(SignPage page, Annotation item) {
        record(page, false, item, null);
    }

    @Override
    public void remove(SignPage page, int position) {
    }

    @Override
    public void overlayViewTouch(MotionEvent event) {
        if (handler != null) {
            handler.overlayViewTouch(event);
        }
    }

    @Override
    public void remove(SignPage page, LinkedList<StrokeItem> items) {
        record(page, false, null, new LinkedList<>(items));
    }

    @Override
    public void add(SignPage page, LinkedList<StrokeItem> items) {
        record(page, true, null, new LinkedList<>(items));
    }
}
