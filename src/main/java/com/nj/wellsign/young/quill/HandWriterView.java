package com.nj.wellsign.young.quill;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.nj.wellsign.young.quill.cache.book.DocBook;
import com.nj.wellsign.young.quill.cache.book.undo.UndoManager;
import com.nj.wellsign.young.verticalScreen.hq.display.SignVerticalViewActivity;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageContainer;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageView;
import com.nj.wellsign.young.wellsignsdk.entrance.WellSign;
import com.zaltero.gsdk.pdf.PDFDocument;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * The ink canvas laid over a page: touches become strokes (pen), erase strokes (eraser) or select,
 * move and resize the page's pictures and texts (move), each through the touch handler of the tool
 * in use. The ink is drawn into the view's bitmap layer ({@link #canvas}); the page's items stay in
 * its {@link SignPage}. Every edit is reported to the graphics-modified listener (the undo manager)
 * and to the screen's {@link ViewerEventListener}.
 * <p>
 * Two hosts use it: the note screens (the page fills the view, a {@link ViewTransform} maps view
 * to page canvas and the page's PDF bitmap is drawn below the ink), and the PDF viewer's overlay
 * ({@code HQ_OverlayView}: the page views of the viewer map screen to PDF page units, the book of
 * pages follows the viewer's current page).
 */
public class HandWriterView extends View {

    /** The note screen's reaction to a tap (toolbars) and to whether paging is allowed. */
    public interface ZoomCallback {
        void onReadStatechanged();

        void onStatechanged(boolean on);
    }

    /** Sees every touch of the view before it is handled. */
    public interface OnCustomTouchListener {
        void onMyTouchEvent(MotionEvent event);
    }

    /** The note screen's tool box state. */
    public static class ToolBox {
        private boolean save;

        public void setSave(boolean save) {
            this.save = save;
        }
    }

    // the ink layer
    public Bitmap bitmap;
    public Canvas canvas;

    public boolean onlyPenInput;
    public boolean onlyEPenInput;
    public boolean autoDetectePen;
    public boolean isEraseMode;
    public boolean widthStandard;
    public boolean reloadFlag;
    public boolean showHQTimeStempToolBar;
    public boolean isGraphicsMoving;
    public float screenDensity;
    public ZoomCallback callback;
    public DV_PageContainer pageContainer;
    public DocBook book;
    public int indexPage;
    public TransformableShape currentSelectedGraphics;
    public WellSign.HQNormalCallBack hqNormalCallBack;
    public SignVerticalViewActivity.HQPageIndexChangedCallback pageIndexChangedCallback;

    private SignPage page;
    private DV_PageView pageView;
    private PDFDocument pdfDocument;
    private BitmapPool bitmapPool;
    private Annotation.ItemType toolType = Annotation.ItemType.MOVE;
    private TouchHandler touchHandler;
    private final java.util.Map<Annotation.ItemType, TouchHandler> handlers = new java.util.EnumMap<>(Annotation.ItemType.class);
    private DragTouchHandler dragHandler;
    private int penColor = Color.BLACK;
    private float penThickness = 3f;
    private float initPenThickness = 3f;
    private boolean penSmoothFilter = true;
    private boolean zoom = true;
    private boolean changePage;
    private boolean inputOn = true;
    private float palmShieldTop = Float.MAX_VALUE;
    private final ToolBox toolBox = new ToolBox();
    private boolean toolboxOn;
    private Bitmap pdfBackground;
    private boolean fitBackground;
    private ViewerEventListener inputListener;
    private AnnotationEditListener graphicsModifiedListener;
    private OnCustomTouchListener customTouchListener;
    private UndoManager undoMgr;
    private PointF pdfCenterPosition;
    private RectF pdfDisplayRect;

    public HandWriterView(Context context) {
        super(context);
        init(context);
    }

    public HandWriterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        screenDensity = context.getResources().getDisplayMetrics().density;
        setFocusable(true);
    }

    // ---- page and layer ----

    public SignPage getPage() {
        return page;
    }

    public void setPage(SignPage page) {
        this.page = page;
        if (page != null && page.context == null) {
            page.context = getContext();
        }
        refresh();
    }

    public DocBook getBook() {
        return book;
    }

    public int getPageIndex() {
        return indexPage;
    }

    public void setPageIndex(int index) {
        this.indexPage = index;
    }

    /** Shows the page at that pan and zoom. */
    public void setTransformation(ViewTransform transform) {
        if (page != null && transform != null) {
            page.setViewState(transform);
            refresh();
        }
    }

    public DV_PageView getPageView() {
        return pageView;
    }

    public void setPageView(DV_PageView pageView) {
        this.pageView = pageView;
        if (pageView != null) {
            indexPage = pageView.getPageIndex();
        }
    }

    /** Makes the page view the current one, and tells the screen when the page index changed. */
    public void caculatePageIndexAndCallBack(DV_PageView pageView) {
        if (pageView == null) {
            return;
        }
        int index = pageView.getPageIndex();
        boolean changed = index != indexPage;
        setPageView(pageView);
        if (changed && pageIndexChangedCallback != null) {
            pageIndexChangedCallback.onPageIndexChanged(index);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            Bitmap old = bitmap;
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            if (old != null && !old.isRecycled()) {
                canvas.drawBitmap(old, 0, 0, null);
                old.recycle();
            }
            refresh();
        }
    }

    private boolean ensureLayer() {
        if (bitmap == null || bitmap.isRecycled()) {
            int w = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            int h = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
            if (w <= 0 || h <= 0) {
                return false;
            }
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        }
        return true;
    }

    public void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
        canvas = null;
    }

    /** Redraws the layer from the page: its PDF background (note screens) and all its items. */
    public void refresh() {
        if (page == null || !ensureLayer()) {
            invalidate();
            return;
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (pageView != null) {
            page.drawAll(canvas, pageView);
        } else {
            drawBackground();
            page.drawStrokes(canvas);
            RectF all = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
            for (TextAnnotation text : page.texts) {
                text.draw(canvas, all);
            }
        }
        invalidate();
    }

    private void drawBackground() {
        if (pdfBackground == null || pdfBackground.isRecycled()) {
            return;
        }
        ViewTransform t = page.getViewState();
        float w = pdfBackground.getWidth(), h = pdfBackground.getHeight();
        float base = fitBackground && w > 0 ? canvas.getWidth() / w : 1f;
        RectF dst = new RectF(t.offsetX, t.offsetY, t.offsetX + w * base * t.scale, t.offsetY + h * base * t.scale);
        canvas.drawBitmap(pdfBackground, null, dst, null);
    }

    /** Empties the layer and the page's selection; the page's items stay. */
    public void cleanPage() {
        if (canvas != null) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        if (page != null) {
            page.clearSelection();
        }
        currentSelectedGraphics = null;
        invalidate();
    }

    /** Removes all strokes of the page (undoable), then redraws. */
    public void clear() {
        if (page == null) {
            return;
        }
        LinkedList<StrokeItem> strokes = new LinkedList<>(page.strokes);
        if (!strokes.isEmpty()) {
            page.strokes.clear();
            page.markModified();
            if (graphicsModifiedListener != null) {
                graphicsModifiedListener.remove(page, strokes);
            }
        }
        refresh();
        graphicsChanged(true);
    }

    /** The page's PDF bitmap; the first call also fits the page's view transform to it. */
    public void setInitBackground(Bitmap background, Context context) {
        if (page != null) {
            page.setBackgroundWithContext(background, background.getHeight(), context);
            if (getWidth() > 0 && background.getWidth() > 0) {
                page.setFitScale(1f);
            }
        }
        setPDFBackgroundBitmap(background, true);
    }

    public void setPDFBackgroundBitmap(Bitmap background, boolean fit) {
        this.pdfBackground = background;
        this.fitBackground = fit;
        refresh();
    }

    /** The bottom of the page on screen: touches below it are the resting hand's. */
    public void initPalmShield(int pageHeight, Context context) {
        palmShieldTop = pageHeight > 0 ? pageHeight : Float.MAX_VALUE;
    }

    public boolean isOnPalmShield(MotionEvent event) {
        return isOnPalmShield(event.getX(), event.getY());
    }

    public boolean isOnPalmShield(float x, float y) {
        return y > palmShieldTop;
    }

    /** The next page starts at its left edge. */
    public void offsetXForNext() {
        resetOffsetX();
    }

    public void offsetXForPre() {
        resetOffsetX();
    }

    private void resetOffsetX() {
        if (page != null) {
            ViewTransform t = page.getViewState();
            page.setViewOffset(0f, t.offsetY, t.scale);
        }
    }

    // ---- tools ----

    public Annotation.ItemType getToolType() {
        return toolType;
    }

    public void setToolType(Annotation.ItemType type) {
        if (touchHandler != null) {
            touchHandler.onFinish();
        }
        toolType = type;
        touchHandler = handlerFor(type);
        isEraseMode = type == Annotation.ItemType.ERASER;
    }

    private TouchHandler handlerFor(Annotation.ItemType type) {
        Annotation.ItemType key;
        switch (type) {
            case FOUNTAINPEN:
            case PENCIL:
                key = Annotation.ItemType.FOUNTAINPEN;
                break;
            case ERASER:
                key = Annotation.ItemType.ERASER;
                break;
            default:
                key = Annotation.ItemType.MOVE;
                break;
        }
        TouchHandler handler = handlers.get(key);
        if (handler == null) {
            if (key == Annotation.ItemType.FOUNTAINPEN) {
                handler = new PassivePenTouchHandler(this);
            } else if (key == Annotation.ItemType.ERASER) {
                handler = new EraserTouchHandler(this);
            } else {
                handler = new ZoomTouchHandler(this);
            }
            handlers.put(key, handler);
        }
        return handler;
    }

    public int getPenColor() {
        return penColor;
    }

    public void setPenColor(int color) {
        this.penColor = color;
    }

    public float getPenThickness() {
        return penThickness;
    }

    public void setPenThickness(float thickness) {
        this.penThickness = thickness;
    }

    public float getInitPenThickness() {
        return initPenThickness;
    }

    public void setInitPenThickness(float thickness) {
        this.initPenThickness = thickness;
        this.penThickness = thickness;
    }

    public boolean getPenSmoothFilter() {
        return penSmoothFilter;
    }

    /** The pen the user chose last time (colour, thickness). */
    public void loadSettings(SharedPreferences settings) {
        penColor = settings.getInt("pen_color", penColor);
        penThickness = settings.getFloat("pen_thickness", penThickness);
        penSmoothFilter = settings.getBoolean("pen_smooth", penSmoothFilter);
    }

    public boolean getOnlyPenInput() {
        return onlyPenInput;
    }

    public boolean isZoom() {
        return zoom;
    }

    public void setZoom(boolean zoom) {
        this.zoom = zoom;
    }

    public boolean isChangePage() {
        return changePage;
    }

    public void setChangePage(boolean changePage) {
        this.changePage = changePage;
    }

    public ToolBox getToolBox() {
        return toolBox;
    }

    public void setToolbox(boolean on) {
        this.toolboxOn = on;
    }

    /** Pen strokes are taken again. */
    public void startInput() {
        inputOn = true;
    }

    /** Pen strokes are not taken (the touch goes to the page below). */
    public void stopInput() {
        inputOn = false;
    }

    // ---- listeners ----

    public void setOnInputListener(ViewerEventListener listener) {
        this.inputListener = listener;
    }

    public void setOnGraphicsModifiedListener(AnnotationEditListener listener) {
        this.graphicsModifiedListener = listener;
    }

    public void setCustomedOnTouchListener(OnCustomTouchListener listener) {
        this.customTouchListener = listener;
    }

    public void setZoomCallback(ZoomCallback callback) {
        this.callback = callback;
    }

    public void setUndoMgr(UndoManager undoMgr) {
        this.undoMgr = undoMgr;
        if (undoMgr != null) {
            undoMgr.attach(this);
        }
    }

    public UndoManager getUndoMgr() {
        return undoMgr;
    }

    public void setPdfDocument(PDFDocument document) {
        this.pdfDocument = document;
    }

    public void setBitmapPool(BitmapPool pool) {
        this.bitmapPool = pool;
    }

    public void setPageContainer(DV_PageContainer container) {
        this.pageContainer = container;
    }

    public void setmPdfCenterPosition(PointF center) {
        this.pdfCenterPosition = center;
    }

    public void setmPdfDisplayRect(RectF rect) {
        this.pdfDisplayRect = rect;
    }

    /**
     * After a reload of the viewer's pages (reloadFlag set), the next layout of the page container
     * tells hqNormalCallBack that the pages are there.
     */
    public void setPageSizeTaskCallback() {
        if (pageContainer == null) {
            return;
        }
        pageContainer.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (reloadFlag) {
                    reloadFlag = false;
                    if (hqNormalCallBack != null) {
                        hqNormalCallBack.onFinished(true);
                    }
                }
            }
        });
    }

    public void parsePDFBitmap(int pageIndex, int pageSize, float scale, boolean refresh) {
        if (inputListener != null) {
            inputListener.onParsePDFBitmap(pageIndex, pageSize, scale, refresh);
        }
    }

    public void toastIsReadonly() {
        Toast.makeText(getContext(), "当前页面为只读", Toast.LENGTH_SHORT).show();
    }

    public void callOnSingleClick() {
        if (inputListener != null) {
            inputListener.onSingleClick();
        }
    }

    public void callOnStrokeFinishedListener() {
        if (page != null && pdfDocument != null && pageView != null) {
            // the page's thumbnail and preview follow the finished stroke
            page.needsRender = true;
        }
        if (inputListener != null) {
            inputListener.onStrokeFinishedListener();
        }
        graphicsChanged(false);
    }

    public void callShowViewListener(TextAnnotation text, boolean edit) {
        select(text);
        if (inputListener != null) {
            if (edit) inputListener.onEditTextListener(text);
            else inputListener.onShowTextViewListener(text);
            inputListener.onShowGrahicsToolBar(text);
        }
    }

    public void callShowViewListener(ImageItem image, boolean edit) {
        select(image);
        if (inputListener != null) {
            if (edit) inputListener.onEditImageListener(image);
            else inputListener.onPickImageListener(image);
            inputListener.onShowGrahicsToolBar(image);
        }
    }

    public void callShowViewListener(PickArea area, boolean edit) {
        select(area);
        if (inputListener != null) {
            inputListener.onPickAreaListener(area);
            inputListener.onShowGrahicsToolBar(area);
        }
    }

    /** Tells the screen which shape is selected now (null: none, the tool bar goes). */
    public void callShowViewListener(TransformableShape shape) {
        if (inputListener != null) {
            inputListener.onShowGrahicsToolBar(shape);
        }
    }

    private void graphicsChanged(boolean redraw) {
        if (inputListener != null) {
            inputListener.onGraphicsChanged(indexPage, redraw);
        }
    }

    private void redraw() {
        if (pageContainer != null) {
            pageContainer.run();
        }
        refresh();
    }

    // ---- selection ----

    private void select(TransformableShape shape) {
        if (currentSelectedGraphics != null && currentSelectedGraphics != shape) {
            currentSelectedGraphics.enabled = false;
        }
        currentSelectedGraphics = shape;
        if (shape != null) {
            shape.enabled = true;
            if (page != null) {
                page.selectItem(shape);
            }
        }
    }

    /** Drops the selection (and with it the shape's tool bar). */
    public void dismissGraphicsSelect(boolean redraw) {
        if (currentSelectedGraphics != null) {
            currentSelectedGraphics.enabled = false;
            currentSelectedGraphics = null;
        }
        if (page != null) {
            page.clearSelection();
        }
        callShowViewListener((TransformableShape) null);
        if (redraw) {
            redraw();
        }
    }

    public void dismissGraphicsToolBar(boolean redraw) {
        dismissGraphicsSelect(redraw);
    }

    // ---- items ----

    /** Adds a stroke to the page as soon as it is begun. */
    public void saveStroke(StrokeItem stroke) {
        if (page == null) {
            return;
        }
        if (pageView != null) {
            stroke.attachTo(pageView);
        }
        page.addStroke(stroke);
        if (graphicsModifiedListener != null) {
            graphicsModifiedListener.add(page, stroke);
        }
    }

    /** Draws a stroke being written onto the layer. */
    public void drawPage(StrokeItem stroke) {
        if (!ensureLayer()) {
            return;
        }
        stroke.draw(canvas, new RectF(0, 0, canvas.getWidth(), canvas.getHeight()));
        invalidate();
    }

    public void drawPage(ImageItem image) {
        if (!ensureLayer()) {
            return;
        }
        refresh();
    }

    /** Erases the page's strokes that cross the rectangle (undoable). */
    public void eraseStrokesIn(RectF rect) {
        if (page == null) {
            return;
        }
        LinkedList<StrokeItem> erased = new LinkedList<>();
        for (StrokeItem stroke : page.strokes) {
            if (crosses(stroke, rect)) {
                erased.add(stroke);
            }
        }
        if (erased.isEmpty()) {
            return;
        }
        page.strokes.removeAll(erased);
        page.markModified();
        if (graphicsModifiedListener != null) {
            graphicsModifiedListener.remove(page, erased);
        }
        redraw();
        graphicsChanged(true);
    }

    private boolean crosses(StrokeItem stroke, RectF rect) {
        if (!RectF.intersects(stroke.getBounds(), rect)) {
            return false;
        }
        for (PointF d : stroke.getPoints()) {
            PointF p = new PointF(d.x, d.y);
            if (pageView != null) {
                pageView.docToPageViewPoint(p);
                pageView.pageViewToDocViewerPoint(p);
            } else {
                ViewTransform t = page.getViewState();
                p.set(d.x * t.scale + t.offsetX, d.y * t.scale + t.offsetY);
            }
            if (rect.contains(p.x, p.y)) {
                return true;
            }
        }
        return false;
    }

    /** Adds an item to the page, selects a shape, and redraws (undoable). */
    public void add(Annotation item) {
        if (page == null || item == null) {
            return;
        }
        if (item instanceof TransformableShape && pageView != null) {
            ((TransformableShape) item).pageView = pageView;
        }
        if (item instanceof StrokeItem) {
            page.addStroke((StrokeItem) item);
        } else if (item instanceof ImageItem) {
            page.addImage((ImageItem) item);
        } else if (item instanceof TextAnnotation) {
            page.addText((TextAnnotation) item);
        } else if (item instanceof PickArea) {
            page.addShape((PickArea) item);
        } else if (item instanceof CubicLoopShape) {
            page.addPath((CubicLoopShape) item);
        }
        if (graphicsModifiedListener != null) {
            graphicsModifiedListener.add(page, item);
        }
        if (item instanceof TransformableShape && !(item instanceof CubicLoopShape)) {
            select((TransformableShape) item);
            callShowViewListener((TransformableShape) item);
        }
        redraw();
        graphicsChanged(true);
    }

    public void add(LinkedList<StrokeItem> strokes) {
        if (page == null) {
            return;
        }
        for (StrokeItem s : strokes) {
            page.addStroke(s);
        }
        if (graphicsModifiedListener != null) {
            graphicsModifiedListener.add(page, strokes);
        }
        redraw();
        graphicsChanged(true);
    }

    /** Takes an item off the page (with a time stamp attached to it), and redraws (undoable). */
    public void remove(Annotation item) {
        if (page == null || item == null) {
            return;
        }
        if (item instanceof TransformableShape) {
            TransformableShape shape = (TransformableShape) item;
            shape.detachFrom(this);
            if (shape == currentSelectedGraphics) {
                currentSelectedGraphics = null;
                callShowViewListener((TransformableShape) null);
            }
        }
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
        page.getSelection().remove(item);
        if (graphicsModifiedListener != null) {
            graphicsModifiedListener.remove(page, item);
        }
        redraw();
        graphicsChanged(true);
    }

    public void remove(LinkedList<StrokeItem> strokes) {
        if (page == null) {
            return;
        }
        page.strokes.removeAll(strokes);
        page.markModified();
        if (graphicsModifiedListener != null) {
            graphicsModifiedListener.remove(page, strokes);
        }
        redraw();
        graphicsChanged(true);
    }

    /**
     * Puts a picked picture into the page's image with that id (placed before the picker opened):
     * no picture means the pick was cancelled and the placeholder goes. An id the page does not
     * have gets a new image in the middle of the view.
     */
    public ImageItem setImage(UUID uuid, String path, String date, boolean constrainAspect) {
        if (page == null) {
            return null;
        }
        ImageItem found = null;
        for (ImageItem item : page.images) {
            if (item.getUuid().equals(uuid)) {
                found = item;
                break;
            }
        }
        if (path == null) {
            if (found != null) {
                remove(found);
            }
            return null;
        }
        RectF box;
        if (found != null) {
            box = found.getRect();
            page.removeImage(found);
        } else {
            float cx = pdfCenterPosition != null ? pdfCenterPosition.x : (getWidth() > 0 ? getWidth() : 600) / 2f;
            float cy = pdfCenterPosition != null ? pdfCenterPosition.y : (getHeight() > 0 ? getHeight() : 800) / 2f;
            box = new RectF(cx - 100, cy - 100, cx + 100, cy + 100);
        }
        ImageItem item = new ImageItem(uuid, path, box, constrainAspect);
        item.text = date;
        item.pageView = pageView;
        add(item);
        return item;
    }

    // ---- saving ----

    /** Builds the PDF path of every stroke of every page of the book, ready to write into the file. */
    public void caculateSwpStrokesSolidfyPoints() {
        if (book == null || pdfDocument == null) {
            return;
        }
        List<SignPage> pages = book.getPages();
        for (int i = 0; i < pages.size(); i++) {
            SignPage p = pages.get(i);
            if (p.strokes.isEmpty()) {
                continue;
            }
            try {
                p.applyStrokes(i, pdfDocument);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /** Makes sure each page's strokes carry their points in page units before they are saved. */
    public void caculatePagessolidifyPointsIfNeeded() {
        if (book == null) {
            return;
        }
        for (SignPage p : book.getPages()) {
            for (StrokeItem s : p.strokes) {
                if (s.getPoints().isEmpty() && !s.xs.isEmpty()) {
                    s.setPoints(s.xs, s.ys, null);
                }
            }
        }
    }

    /** Lets go of the layer and the listeners (the viewer closes). */
    public void destroy() {
        recycleBitmap();
        inputListener = null;
        graphicsModifiedListener = null;
        customTouchListener = null;
        hqNormalCallBack = null;
        pageIndexChangedCallback = null;
        currentSelectedGraphics = null;
        pdfDocument = null;
    }

    // ---- drawing and touch ----

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        if (touchHandler != null) {
            touchHandler.drawContent(c, bitmap);
        } else {
            c.drawBitmap(bitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (customTouchListener != null) {
            customTouchListener.onMyTouchEvent(event);
        }
        if (page == null) {
            return false;
        }
        if (pageContainer != null && pageView == null) {
            // the viewer's first page: no page change has named it yet
            DV_PageView first = pageContainer.getPageViewFromPageIndex(indexPage);
            if (first != null) {
                setPageView(first);
            }
        }
        if (touchHandler == null) {
            setToolType(toolType);
        }
        if (toolType == Annotation.ItemType.FOUNTAINPEN || toolType == Annotation.ItemType.PENCIL) {
            if (!inputOn) {
                return false;
            }
            return touchHandler.onTouch(event);
        }
        if (toolType == Annotation.ItemType.ERASER) {
            return touchHandler.onTouch(event);
        }
        if (pageContainer != null) {
            // the viewer's overlay: shapes are dragged here, everything else scrolls the pages below
            return pageView != null && dragShape(event);
        }
        return touchHandler.onTouch(event);
    }

    /**
     * The viewer's overlay in move mode: a touch on a shape of the page selects it and drags it (its
     * bottom-right corner resizes it); a touch elsewhere drops the selection and goes to the page
     * below.
     */
    private boolean dragShape(MotionEvent event) {
        if (dragHandler == null) {
            dragHandler = new FingerDragTouchHandler(this);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            TransformableShape hit = null;
            int mode = 0;
            List<TransformableShape> shapes = new LinkedList<>();
            shapes.addAll(page.texts);
            shapes.addAll(page.images);
            shapes.addAll(page.shapes);
            for (TransformableShape shape : shapes) {
                shape.pageView = pageView;
                if (shape.cornerBottomRight != null) {
                    PointF br = new PointF(shape.cornerBottomRight.docX, shape.cornerBottomRight.docY);
                    float slop = 30 * screenDensity;
                    if (Math.abs(event.getX() - br.x) < slop && Math.abs(event.getY() - br.y) < slop && shape == currentSelectedGraphics) {
                        hit = shape;
                        mode = 2;
                        break;
                    }
                }
                if (shape.getBounds().contains(event.getX(), event.getY())) {
                    hit = shape;
                    mode = 1;
                }
            }
            if (hit == null) {
                if (currentSelectedGraphics != null) {
                    dismissGraphicsSelect(true);
                }
                dragHandler.tool = null;
                dragHandler.mode = 0;
                return false;
            }
            if (hit instanceof TextAnnotation) callShowViewListener((TextAnnotation) hit, false);
            else if (hit instanceof ImageItem) callShowViewListener((ImageItem) hit, false);
            else if (hit instanceof PickArea) callShowViewListener((PickArea) hit, false);
            dragHandler.tool = hit;
            dragHandler.mode = mode;
            isGraphicsMoving = true;
        }
        if (dragHandler.tool == null) {
            return false;
        }
        boolean handled = dragHandler.onTouch(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            isGraphicsMoving = false;
            page.markModified();
            refresh();
            graphicsChanged(true);
            if (customTouchListener != null) {
                // the tool bar comes back once the shape stopped moving
                customTouchListener.onMyTouchEvent(event);
            }
        } else {
            refresh();
        }
        return handled;
    }
}
