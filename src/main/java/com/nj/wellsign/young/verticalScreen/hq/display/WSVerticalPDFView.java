/*
 * Hosts a PDF signing viewer: it opens a document through the Display reader, lays an
 * HQ_OverlayView on top for ink, images, text and timestamps, and routes the host Activity's
 * results back in through dispatchActivityResult. A side strip shows page thumbnails rendered on
 * worker threads in batches of ten, and a bottom list shows sign records decoded from the PDF
 * metadata. solidFile writes every page's annotations into a second PDFDocument, stores the sign
 * records as Base64 JSON metadata, and saves to a temporary file that then replaces the original.
 * saveFile writes only the strokes to a ".sign" JSON file next to the PDF, keyed by the PDF's MD5,
 * and openFile restores them when the digest still matches. Results reach the caller through
 * VerticalPDFViewCallback, and every public entry point assumes the view was built with an
 * Activity context.
 */
package com.nj.wellsign.young.verticalScreen.hq.display;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.selnedex.common.base.quickAdapter.BaseQuickAdapter;
import com.selnedex.common.base.quickAdapter.listener.OnItemClickListener;
import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFDocument;
import com.zaltero.gsdk.pdf.PDFMetadata;
import com.zaltero.gsdk.pdf.PDFPage;
import com.zaltero.gsdk.pdf.Progress;
import com.zaltero.gsdk.pdf.RenderContext;
import com.zaltero.gsdk.pdf.Renderer;
import com.zaltero.gsdk.utils.FileHandler;
import com.zaltero.gsdk.utils.SizeF;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nj.wellsign.young.quill.HandWriterView;
import com.nj.wellsign.young.quill.Annotation;
import com.nj.wellsign.young.quill.ImageItem;
import com.nj.wellsign.young.quill.PickArea;
import com.nj.wellsign.young.quill.SignPage;
import com.nj.wellsign.young.quill.StrokeItem;
import com.nj.wellsign.young.quill.TextAnnotation;
import com.nj.wellsign.young.quill.TransformableShape;
import com.nj.wellsign.young.quill.ViewerEventListener;
import com.nj.wellsign.young.quill.cache.book.DocBook;
import com.nj.wellsign.young.quill.cache.book.undo.UndoManager;
import com.nj.wellsign.young.verticalScreen.hq.LastCall;
import com.nj.wellsign.young.verticalScreen.hq.doc.DM_FileDescriptor;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_DocViewer;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageContainer;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageView;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.HQ_OverlayView;
import com.nj.wellsign.young.verticalScreen.hq.manager.App;
import com.nj.wellsign.young.verticalScreen.hq.manager.util.AppDmUtil;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.a.e;
import com.nj.wellsign.young.wellsignsdk.a.i;
import com.nj.wellsign.young.wellsignsdk.a.m;
import com.nj.wellsign.young.wellsignsdk.addsign.PhotoAlbumForSealActivity;
import com.nj.wellsign.young.wellsignsdk.addsign.SealManageActivity;
import com.nj.wellsign.young.wellsignsdk.addsign.SignManageActivity;
import com.nj.wellsign.young.wellsignsdk.adapter.SignInfoAdapter;
import com.nj.wellsign.young.wellsignsdk.adapter.ThumbnailAdapter;
import com.nj.wellsign.young.wellsignsdk.bean.RectX;
import com.nj.wellsign.young.wellsignsdk.bean.SignInfo;
import com.nj.wellsign.young.wellsignsdk.bean.SignUser;
import com.nj.wellsign.young.wellsignsdk.bean.VerticalThumbnailInfo;
import com.nj.wellsign.young.wellsignsdk.entrance.WellSign;
import com.nj.wellsign.young.wellsignsdk.floatingeditor.FloatEditorActivity;
import com.nj.wellsign.young.wellsignsdk.floatingeditor.EditorCallback;
import com.nj.wellsign.young.wellsignsdk.floatingeditor.b;
import com.nj.wellsign.young.wellsignsdk.view.HorizontalListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A RelativeLayout that inflates ws_vertical_pdfview_root into itself and also acts as the
 * overlay's input listener and custom touch listener, so gestures, edits and toolbar requests from
 * the overlay come back to this class.
 */
public class WSVerticalPDFView extends RelativeLayout implements ViewerEventListener, HandWriterView.OnCustomTouchListener {
    /**
     * Receives solid, save and page-change results; it may be null, so every call site checks it
     * first, and several calls arrive on worker threads rather than the UI thread.
     */
    private VerticalPDFViewCallback mCallback;
    private DV_PageContainer mPageContainer;
    public static final String EXTRA_FILE_ID = "extra_file_id";
    private DV_DocViewer mDocViewer;
    /**
     * Built in initPDFThumbView with a 500 argument; scrollPDFThumbTo passes page indexes to it,
     * and its callback selects and scrolls the thumbnail strip.
     */
    public LastCall mLastCall;
    /**
     * A random id created per view in initView; it names the document inside the reader and is
     * sent with every picker Intent so that dispatchActivityResult only accepts results that carry
     * this same id.
     */
    private String mFileId;
    /**
     * Page-turn layout passed to the reader when opening; only 2 and 6 are accepted by
     * openFile(String, int) and switchReaderTurnPageMode, and 2 is the default.
     */
    private int mLayout = 2;
    private HQ_OverlayView mHandWriteView;
    private DocBook mBook;
    private String mFilePath;
    /**
     * Document used for reading: thumbnails, sign-record metadata and the zoom maths in
     * jumpToPage; it is reopened by resetState and several methods open it lazily when it is still
     * null.
     */
    private PDFDocument mPdfDocument;
    /**
     * Separate writable copy opened only for solidifying; annotations and metadata go into it, and
     * reopenDoc saves and closes it, setting it back to null.
     */
    private PDFDocument mPdfDocumentForSolid;
    private UndoManager mUndomgr;
    private Display mRead;
    /**
     * Target file handed to the camera in insertPictureFromTakePhoto; it is read back when
     * REQUEST_CAMERA_ZIP_WIDTH returns, so it must survive between the two calls.
     */
    private File mCameraFile;
    /*盖章的 begin */
    private List<String> mSignInfoKeyList = new ArrayList<>();
    /**
     * Sign records shown in the bottom list; the adapter is built on this same list object, so
     * getSignInfo and saveSignInfo change it in place and then notify the adapter.
     */
    private final List<SignInfo> mSignInfoList = new ArrayList<>();
    private SignInfoAdapter mSignInfoAdapter;
    private SignUser mSignUser;

    /**
     * Recomputes the geometry that graphics placement needs each time the page container is laid
     * out: the screen offset of the viewer, the viewer centre, and this view's bounds.
     */
    private final View.OnLayoutChangeListener pageContinerOnLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // The reader frame and its layout may not exist yet during early layout passes, so
            // nothing is updated until all three are present.
            if (mRead == null || mRead.getMainFrame() == null || mRead.getMainFrame().mDocViewerLayout == null) {
                return;
            }
            // offsetXY is the viewer's on-screen position with the status bar height taken off the
            // y value; onShowGrahicsToolBar adds it to page coordinates to place the toolbar
            // dialog's window.
            int[] curDocViewerLocation = getLocation(mRead.getMainFrame().mDocViewerLayout);
            offsetXY = new Point(curDocViewerLocation[0], curDocViewerLocation[1] - getStatusBarHeight(mContext));
            // Centre in the viewer's own coordinates, e.g. a 1080 by 1600 layout gives (540, 800);
            // new images and text are placed there through getPdfCenterPosition.
            mPdfCenterPosition = new PointF(mRead.getMainFrame().mDocViewerLayout.getWidth() / 2f, mRead.getMainFrame().mDocViewerLayout.getHeight() / 2f);
            mPdfDisplayRect = new RectF(getLeft(), getTop(), getRight(), getBottom());
            if (mHandWriteView != null) {
                mHandWriteView.setmPdfCenterPosition(mPdfCenterPosition);
                mHandWriteView.setmPdfDisplayRect(mPdfDisplayRect);
                mPageContainer.setmPdfCenterPosition(mPdfCenterPosition);
            }
        }
    };
    /*盖章的 end */
    private Point offsetXY = new Point();
    private Dialog mGraphicsToolBar;
    /**
     * Count of thumbnail batch requests not yet served; only the request that raises it from 0 to
     * 1 starts a loader thread, and that thread keeps loading while the count stays above zero.
     */
    private int mLoadingPdfBitmapRequset;
    /**
     * Set while the document is being reset or the strip destroyed; getPdfThumbImage checks it
     * between parse and render steps and returns null so stale pages are not rendered.
     */
    private boolean mStopRenderThumb;
    /**
     * Starts true so thumbnail loading stays off until showPdfThumbnail first clears it; while it
     * is set, addLoadMoreThumbRequest does nothing.
     */
    private boolean mLoadMoreLock = true;
    private RecyclerView mThumbRecycleView;
    private RefreshLayout mLoadMoreRefresh;
    private RelativeLayout mLoadMoreRoot;
    private RelativeLayout mSignInfoRootView;
    private PointF mPdfCenterPosition;
    private RectF mPdfDisplayRect;

    static {        //设置全局的Footer构建器
        // A static initializer sets the default footer for every SmartRefreshLayout in the
        // process, so it takes effect before any instance of this view inflates its refresh
        // layout.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                ClassicsFooter footer = new ClassicsFooter(context).setDrawableSize(20);
                footer.setBackgroundColor(Color.parseColor("#E0E0E0"));
                return footer;
            }
        });
    }

    /**
     * Number of ten-page thumbnail batches already loaded; batch n covers pages n*10 to n*10+9,
     * and resetState sets it back to 0.
     */
    private int mCurrentLoadMorePage;
    /**
     * Batch size for thumbnails; it also sets the halfway thresholds that trigger the next load (5
     * pages into the last loaded batch).
     */
    private final int mPageSize = 10;

    private float mPosY;
    private float mCurPosY;
    private List<VerticalThumbnailInfo> mThumbData = new ArrayList<>();
    ThumbnailAdapter mThumbAdapter;
    private Context mContext;

    /**
     * Static, so the text alignment last chosen for new text is shared by all instances and reused
     * when the editor opens for a new annotation.
     */
    private static int mEditalign;

    /**
     * Selecting a sign record highlights it and jumps to its page, zoomed so that the signed area
     * is centred.
     */
    AdapterView.OnItemClickListener signInfoItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSignInfoAdapter.setSelectedPosition(position);
            mSignInfoAdapter.notifyDataSetChanged();
            SignInfo signInfo = (SignInfo) mSignInfoAdapter.getItem(position);
            int pageIndex = signInfo.getPageNum();
            jumpToPage(pageIndex, signInfo.getSignPosition());
        }
    };

    /**
     * Parses one page of the solid document in steps of 30. A rollback (error 3) leaves state at 1,
     * so the inner loop starts again on the same Progress. Any other error ends parsing of the
     * page, and -4 is logged as unrecoverable.
     */
    private void PDFParse(int pageIdx) {
        try {
            PDFPage page = mPdfDocumentForSolid.getPage(pageIdx);
            Progress parseProgress = page.startParse(0);
            if (parseProgress == null) return;
            boolean parseSuccess = false;
            int state = 1;
            while (!parseSuccess) {
                try {
                    while (state == 1) {
                        state = parseProgress.continueProgress(30);
                    }
                    parseSuccess = true;
                } catch (final PDFException e) {
                    parseSuccess = false;
                    if (e.getLastError() == 3) {
                        Log.e("PDFException", " Progress.ROLLBACK..1");
                        continue;
                    }
                    if (e.getLastError() == -4) {
                        Log.e("PDFException", "ERRCODE_UNRECOVERABLE..1");
                        e.printStackTrace();
                    }
                    break;
                }
            }
            parseProgress.release();
        } catch (PDFException e) {
            e.printStackTrace();
        }
    }

    /**
     * All methods may be called from worker threads: solid results and progress come from the
     * solid thread or its handler, and save results come from the saveFile thread.
     */
    public interface VerticalPDFViewCallback {
        void onSolidResult(boolean result, int resultCode);

        void onSolidProgress(int Progress);

        void onSaveResult(boolean result, int resultCode);

        void onPageIndexChanged(int pageIndex);
    }

    public WSVerticalPDFView(Context context) {
        super(context);
        initView(context);
    }

    public WSVerticalPDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WSVerticalPDFView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Set-up order matters: the App context is set before the reader is created, and the overlay
     * is wired to the undo manager, book and page container before mRead.onCreate and the
     * thumbnail and sign panels are built.
     */
    private void initView(Context context) {
        mContext = context;
        mUndomgr = UndoManager.getInstance();
        WellSign.initZalteroPDFLibrary();
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.ws_vertical_pdfview_root, this, true);
        App.instance().setApplicationContext(context);
        // A fresh id per view means that two viewers in one Activity never accept each other's
        // picker results.
        mFileId = AppDmUtil.randomUUID("");
        mRead = (Display) App.instance().getRead((ViewGroup) root, mFileId);
        // Without an overlay the rest of the set-up is skipped, leaving mHandWriteView, mBook,
        // mDocViewer and mPageContainer null, and most public methods then fail.
        if (mRead.getMainFrame().getOverlayView() == null) return;
        mHandWriteView = (HQ_OverlayView) mRead.getMainFrame().getOverlayView();
        if (mHandWriteView == null) return;
        mHandWriteView.setUndoMgr(mUndomgr);
        mHandWriteView.initBookInfo();
        mHandWriteView.setOnInputListener(this);
        mHandWriteView.setCustomedOnTouchListener(this);
        mBook = mHandWriteView.getBook();
        mDocViewer = (DV_DocViewer) mRead.getDocViewer();
        mDocViewer.setmHandwriteView(mHandWriteView);
        // The page container is expected as the first child of the doc viewer; the undo manager
        // and the layout listener are both bound to it.
        mPageContainer = (DV_PageContainer) mDocViewer.getChildAt(0);
        mUndomgr.bindRedraw(mPageContainer);
        mHandWriteView.setOnGraphicsModifiedListener(mUndomgr);
        mRead.onCreate(com.nj.wellsign.young.wellsignsdk.a.c.f(context), null);
        BitmapPool mBitmapPool = Glide.get(context).getBitmapPool();
        mHandWriteView.setBitmapPool(mBitmapPool);
        mHandWriteView.setPageContainer(mPageContainer);
        mHandWriteView.setPageSizeTaskCallback();
        // Page changes reported by the overlay move the thumbnail selection first and then tell
        // the caller.
        mHandWriteView.pageIndexChangedCallback = new SignVerticalViewActivity.HQPageIndexChangedCallback() {
            @Override
            public void onPageIndexChanged(int pageIndex) {
                scrollPDFThumbTo(pageIndex);
                if (mCallback != null) {
                    mCallback.onPageIndexChanged(pageIndex);
                }
            }
        };
        // The thumbnail panel must be built before the sign panel, because initPDFThumbView looks
        // up mSignInfoRootView, which initPDFSignInfoView adds its list to.
        initPDFThumbView();
        initPDFSignInfoView();
        addPageContainerSizeChangedListener();
    }

    private void addPageContainerSizeChangedListener() {
        mPageContainer.addOnLayoutChangeListener(pageContinerOnLayoutChangeListener);
    }

    /**
     * Builds the horizontal sign-record list in code at the bottom of mSignInfoRootView and closes
     * the panel when the user swipes down on it.
     */
    private void initPDFSignInfoView() {
        mSignInfoAdapter = new SignInfoAdapter(mContext, mSignInfoList);
        HorizontalListView horizontalListView = new HorizontalListView(mContext, null);
        // Height and bottom margin are both converted through c.a with the context before use.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, com.nj.wellsign.young.wellsignsdk.a.c.a(mContext, 110));
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = com.nj.wellsign.young.wellsignsdk.a.c.a(mContext, 45);
        horizontalListView.setVisibility(VISIBLE);
        horizontalListView.setLayoutParams(layoutParams);
        horizontalListView.setAdapter(mSignInfoAdapter);
        mSignInfoAdapter.notifyDataSetChanged();
        horizontalListView.setOnItemClickListener(signInfoItemClickListener);
        mSignInfoRootView.addView(horizontalListView);
        horizontalListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //当手指滑动的时候
                        mCurPosY = event.getY();
                        break;
                    // A downward move of more than 100 px closes the panel; for example, down at y
                    // 40 and up at y 160 gives 120, so dismissPdfSignInfo runs, while an upward or
                    // shorter swipe leaves the panel open.
                    case MotionEvent.ACTION_UP:
                        //当手指松开的时候
                        if (mCurPosY - mPosY > 0
                                && (Math.abs(mCurPosY - mPosY) > 100)) {
                            //往下滑动
                            dismissPdfSignInfo();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Wires the thumbnail RecyclerView to the refresh layout's load-more footer and to its own
     * scroll position, so that new batches load on demand; pull-to-refresh is turned off and only
     * load-more is used.
     */
    private void initPDFThumbView() {
        mThumbRecycleView = findViewById(R.id.rv_pdf_thumb);
        mLoadMoreRefresh = findViewById(R.id.pull_down_refresh);
        mLoadMoreRoot = findViewById(R.id.rl_refresh_root);
        mSignInfoRootView = findViewById(R.id.rl_sign_info);
        mCurrentLoadMorePage = 0;
        mLoadMoreRefresh.setEnableRefresh(false);
        mLoadMoreRefresh.setEnableLoadMore(true);
        mThumbAdapter = new ThumbnailAdapter(R.layout.item_pdf_thumb, mThumbData);
        LinearLayoutManager verticalLayout = new LinearLayoutManager(mContext);
        verticalLayout.setOrientation(LinearLayoutManager.VERTICAL);
        mThumbRecycleView.setAdapter(mThumbAdapter);
        mThumbRecycleView.setLayoutManager(verticalLayout);
        mThumbRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItemPosition = verticalLayout.findLastVisibleItemPosition();
                // With one batch loaded the threshold is (1-1)*10+5 = 5, so once item 6 or later
                // is visible, when scrolling changes state, the next batch is requested.
                if (lastVisibleItemPosition > (mCurrentLoadMorePage - 1) * mPageSize + mPageSize / 2) {
                    addLoadMoreThumbRequest();
                }
            }
        });
        // The callback may fire off the UI thread, so selection and scrolling are posted to the
        // RecyclerView; the null checks cover a strip already destroyed by closeFile.
        mLastCall = new LastCall(new LastCall.LastCallBack() {
            @Override
            public void call(final Object obj) {
                mThumbRecycleView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mThumbData != null && mThumbAdapter != null) {
                            selectPdfThumb((Integer) obj);
                            mThumbRecycleView.scrollToPosition((Integer) obj);
                        }
                    }
                });
            }
        }, 500);

        mLoadMoreRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                addLoadMoreThumbRequest();
            }
        });
        // The clicked position is used directly as the page index, since thumbnails are added in
        // page order from page 0.
        mThumbAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (mThumbData != null && mThumbAdapter != null) {
                    for (VerticalThumbnailInfo info : mThumbData) {
                        info.isSelected = false;
                    }
                    mThumbData.get(position).isSelected = true;
                    jumpToPage(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // This first load request is dropped by mLoadMoreLock until showPdfThumbnail opens the
        // lock.
        mLoadMoreRefresh.autoLoadMore();
    }

    public int getPenColor() {
        return mHandWriteView == null ? 0 : mHandWriteView.getPenColor();
    }

    /**
     * Returns the stored index from setPenThick (1 to 11, default 2), not the thickness value sent
     * to the overlay.
     */
    public int getPenThick() {
        return mPenSizeIndex;
    }

    /**
     * Reopens the reader on another file and then resets thumbnails, sign records and all ink on
     * the pages.
     */
    public void switchFile(String filePath) {
        mRead.closeAndOpenDocument(filePath, mFileId, mLayout);
        resetState(filePath, true);
    }

    /**
     * Ignores values other than 2 and 6 and a request for the current mode; switching clears the
     * overlay canvas and hides any graphics toolbar before the container changes mode.
     */
    public void switchReaderTurnPageMode(int layout) {
        if ((layout == 2 || layout == 6)) {
            if (layout != mLayout && mPageContainer != null) {
                mLayout = layout;
                mHandWriteView.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                mHandWriteView.dismissGraphicsSelect(false);
                if (mGraphicsToolBar != null) {
                    mGraphicsToolBar.dismiss();
                }
                mPageContainer.switchReaderTurnPageMode(layout);
            }
        }
    }

    /**
     * Called after the document on disk changes; clearBookData false keeps the ink in mBook, as
     * appendPage needs.
     */
    private void resetState(String filePath, boolean clearBookData) {
        // Raising the stop flag first makes any thumbnail render still in progress give up before
        // mThumbData and the document are replaced.
        mStopRenderThumb = true;
        mFilePath = filePath;
        if (clearBookData) {
            if (mHandWriteView.canvas != null)
                mHandWriteView.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            for (SignPage page : mBook.getPages()) {
                page.clearStrokes();
                page.clearItems();
            }
        }
        // Thumbnails reload from batch 0, since page content or page count may have changed.
        mThumbData.clear();
        mCurrentLoadMorePage = 0;
        try {
            if (mPdfDocument != null) {
                mPdfDocument.close();
                mPdfDocument = null;
            }
            FileHandler mPDFFileHandler;
            mPDFFileHandler = FileHandler.create(mFilePath, 1);
            // Opened with the bytes of e.d when it is set, which openFile(…, password) assigns
            // from its password argument; a failed open is only printed, and getSignInfo then
            // opens the file again itself if mPdfDocument is null.
            mPdfDocument = PDFDocument.open(mPDFFileHandler, e.d == null ? null : e.d.getBytes());
            mHandWriteView.setPdfDocument(mPdfDocument);
        } catch (PDFException e) {
            e.printStackTrace();
        }
        // Sign records are reread from the new document's metadata before the caller is told that
        // the view is on page 0.
        getSignInfo();
        if (mCallback != null) {
            mCallback.onPageIndexChanged(0);
        }
        scrollPDFThumbTo(0);
        mStopRenderThumb = false;
        addLoadMoreThumbRequest();
    }

    private void resetPdfPositionState() {
        mRead.getMainFrame().mDocViewerLayout.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Adds a page at the end: it creates the matching book page, adds the PDF page, and resets
     * while keeping ink. The one-shot hqNormalCallBack then jumps to the last page and clears
     * itself.
     */
    public void appendPage() {
        mHandWriteView.reloadFlag = true;
        mHandWriteView.hqNormalCallBack = new WellSign.HQNormalCallBack() {
            @Override
            public void onFinished(boolean resultSuccesFul) {
                jumpToPage(mPageContainer.getPageCount() - 1);
                if (mHandWriteView != null) {
                    mHandWriteView.hqNormalCallBack = null;
                }
            }
        };
        // The book page goes in at the current page count, so its index equals that of the PDF
        // page added below.
        mBook.createPage(mBook.getPages(), mPageContainer.getPageCount());
        WellSign.addPage(mFilePath, 1);
        addPage(mPageContainer.getPageCount());
        resetState(mFilePath, false);
    }

    /**
     * Undo and redo act on the overlay's current page index, so history is kept per page by the
     * shared UndoManager.
     */
    public void undo() {
        mUndomgr.undo(mHandWriteView.indexPage);
    }

    public void redo() {
        mUndomgr.redo(mHandWriteView.indexPage);
    }

    protected void setDefaultUsePen(boolean isUsePen) {
        if (!WellSign.isPermissionGranted()) {
            return;
        }
        e.v = isUsePen;
    }

    /**
     * Stored under "auto_detecte_pen" in the default preferences, and the same value drives both
     * the auto-detect and pen-only input flags on the overlay.
     */
    public void setAutoDetectePen(boolean autoDetectePen) {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("auto_detecte_pen", autoDetectePen).apply();
        mHandWriteView.autoDetectePen = autoDetectePen;
        mHandWriteView.onlyEPenInput = autoDetectePen;
    }

    public void setUserInfo(String signName, String timeFromat, String name) {
        mSignUser = new SignUser(signName, timeFromat, name);
    }

    public void setPDFEventCallback(VerticalPDFViewCallback callback) {
        mCallback = callback;
    }

    public void disableBounce(boolean isDisable) {
        mPageContainer.setDisableBounce(isDisable);
    }

    /**
     * The password is stored in e.d before opening; every later document open in this class reads
     * its bytes from there, and closeFile clears it.
     */
    public void openFile(String filePath, int type, String password) {
        e.d = password;
        openFile(filePath, type);
    }

    public void openFile(String filePath, String password) {
        e.d = password;
        openFile(filePath);
    }

    /**
     * Sets mLayout from the type, then opens the file; any other type throws an Exception, which
     * sneakyThrow lets escape without a throws clause, and mLayout is then left as it was.
     */
    public void openFile(String filePath, int type) {
        try {
            switch (type) {
                case 2:
                    mLayout = 2;
                    break;
                case 6:
                    mLayout = 6;
                    break;
                default:
                    throw new Exception("不支持的type类型");
            }
            openFile(filePath);
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Stores the path, queues the reader open, and restores strokes from a matching ".sign" file
     * straight away, without waiting for the queued open.
     */
    public void openFile(String filePath) {
        mFilePath = filePath;
        openDocument(filePath);
        initSWPSignDataIfExists();
    }

    // 不声明受检异常地把异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The descriptor carries this view's layout, file id and path; opening is posted to the page
     * container, so it runs on the UI thread once the container can run queued work.
     */
    private void openDocument(String filePath) {
        final DM_FileDescriptor fd = new DM_FileDescriptor();
        fd.mLayout = mLayout;
        fd.mFileId = mFileId;
        fd.mFilePath = filePath;
        fd.mDocOpenType = 1;
        // mFilePath is read when the Runnable runs, not when it is posted, so a later openFile
        // call changes which file the PDFDocument opens.
        mPageContainer.post(new Runnable() {
            @Override
            public void run() {
                mRead.openDocument(fd);
                FileHandler mPDFFileHandler = null;
                try {
                    mPDFFileHandler = FileHandler.create(mFilePath, 1);
                    mPdfDocument = PDFDocument.open(mPDFFileHandler, e.d == null ? null : e.d.getBytes());
                    mHandWriteView.setPdfDocument(mPdfDocument);
                } catch (PDFException e) {
                    e.printStackTrace();
                }
                getSignInfo();
            }
        });
    }

    /**
     * Opens the floating editor either on the selected text annotation, when it is enabled, with
     * its text, colour and alignment, or empty for new text with colour 0 and the alignment last
     * used.
     */
    public void insertText() {
        if (mHandWriteView.currentSelectedGraphics != null && mHandWriteView.currentSelectedGraphics.enabled && mHandWriteView.currentSelectedGraphics instanceof TextAnnotation) {
            TextAnnotation textGraphics = (TextAnnotation) mHandWriteView.currentSelectedGraphics;
            FloatEditorActivity.openEditor(
                    mContext,
                    editorCallback,
                    new b(
                            R.layout.fast_reply_floating_layout,
                            R.id.cancel_view,
                            R.id.tv_submit,
                            R.id.et_content,
                            R.id.float_left,
                            R.id.float_center,
                            R.id.float_right),
                    null,
                    textGraphics.text,
                    mColorList,
                    textGraphics.getColor(),
                    textGraphics.getAlignmentValue()
            );
        } else {
            FloatEditorActivity.openEditor(
                    mContext,
                    editorCallback,
                    new b(
                            R.layout.fast_reply_floating_layout,
                            R.id.cancel_view,
                            R.id.tv_submit,
                            R.id.et_content,
                            R.id.float_left,
                            R.id.float_center,
                            R.id.float_right),
                    null,
                    "",
                    mColorList,
                    0,
                    mEditalign
            );
        }
    }

    /**
     * Only strokes whose exported flag is clear are removed; the others stay on the page. The toast for
     * an empty page does not stop the redraw that follows.
     */
    public void clearCurrentPageWriteData() {
        if (mHandWriteView.getPage().strokes.size() == 0) {
            Toast.makeText(mContext, "页面暂无批注笔迹", Toast.LENGTH_SHORT).show();
        }
        List<StrokeItem> pointsToRemove = new LinkedList<>();
        for (StrokeItem point : mHandWriteView.getPage().strokes) {
            if (!point.exported) {
                pointsToRemove.add(point);
            }
        }
        if (!pointsToRemove.isEmpty()) {
            try {
                mHandWriteView.getPage().strokes.removeAll(pointsToRemove);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // After strokes are removed, the page preview is rebuilt, the container is run and the
        // change hook is called for the overlay's current page.
        mHandWriteView.getPage().updatePreview((DV_PageView) null, (BitmapPool) null);
        mPageContainer.run();
        onGraphicsChanged(mHandWriteView.indexPage, false);
    }

    /**
     * Album and seal pickers share REQUEST_PICK_IMAGE, so dispatchActivityResult handles both the
     * same way; the file id lets the result be matched to this view.
     */
    public void insertPictureFromAlbum() {
        Intent intent = new Intent(mContext, PhotoAlbumForSealActivity.class);
        intent.putExtra("addseal", false);
        intent.putExtra(EXTRA_FILE_ID, mFileId);
        ((Activity) mContext).startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    public void insertSign() {
        Intent intent = new Intent(mContext, SignManageActivity.class);
        intent.putExtra(EXTRA_FILE_ID, mFileId);
        ((Activity) mContext).startActivityForResult(intent, REQUEST_ADDSIGN);
    }

    /**
     * Needs mContext to be an Activity, like every startActivityForResult call here.
     */
    public void insertSeal() {
        Intent intent = new Intent(mContext, SealManageActivity.class);
        intent.putExtra(EXTRA_FILE_ID, mFileId);
        ((Activity) mContext).startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * Request codes that dispatchActivityResult switches on; any other code is ignored there.
     */
    private static final int REQUEST_PICK_IMAGE = 2;
    private static final int REQUEST_ADDSIGN = 4; //签名
    private static final int REQUEST_CAMERA_ZIP_WIDTH = 10;

    /**
     * Takes a photo into a new PNG under e.k + "/seal" through a FileProvider URI built with
     * authority e.i; the result comes back as REQUEST_CAMERA_ZIP_WIDTH.
     */
    public void insertPictureFromTakePhoto() {
        File file = new File(e.k + "/seal");
        if (!file.exists()) {
            if (file.mkdirs()) {
                Log.e("WSVPV", "file.mkdirs()成功");
            }
        }
        // When m.a(e.i) holds, the method stops with a toast before any Intent is built.
        if (m.a(e.i)) {
            Toast.makeText(mContext, "请先调用WellSign.setHQFileProvider()", Toast.LENGTH_SHORT).show();
            return;
        }
        // The camera is launched only when c.a() returns true; otherwise a toast is shown.
        if (com.nj.wellsign.young.wellsignsdk.a.c.a()) {
            Intent cameraIntent = new Intent();
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            // A random UUID name keeps each capture in its own file, and mCameraFile keeps the
            // path until the result is read.
            mCameraFile = new File(e.k, "/seal/" + UUID.randomUUID().toString() + ".png");
            mCameraFile.deleteOnExit();
            Uri afterSavImageUri = FileProvider.getUriForFile(mContext, e.i, mCameraFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, afterSavImageUri);
            ((Activity) mContext).startActivityForResult(cameraIntent, REQUEST_CAMERA_ZIP_WIDTH);
            Glide.get(mContext).getBitmapPool().clearMemory();
        } else {
            Toast.makeText(mContext, "授权驳回，请您在权限管理中授予权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each request code first decodes a Bitmap or returns early; images from the picker and the
     * camera share the insertPicture call at the end, while a signature is added here as its own
     * ImageItem.
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap;
        if (requestCode == REQUEST_PICK_IMAGE) {
            // Results are dropped unless they are OK, carry data, and return this view's mFileId,
            // so results meant for another viewer are skipped.
            if (data == null || resultCode != Activity.RESULT_OK || m.a(data.getStringExtra(EXTRA_FILE_ID))
                    || !data.getStringExtra(EXTRA_FILE_ID).equals(mFileId)) {
                return;
            }
            String imagePath = data.getStringExtra("extra_file_uri");
            if (m.a(imagePath) || (bitmap = com.nj.wellsign.young.wellsignsdk.a.d.c(imagePath)) == null) {
                Toast.makeText(mContext, "获取图片数据失败", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (requestCode == REQUEST_ADDSIGN) {
            if (data == null || resultCode != Activity.RESULT_OK || m.a(data.getStringExtra(EXTRA_FILE_ID))
                    || !data.getStringExtra(EXTRA_FILE_ID).equals(mFileId)) {
                return;
            }
            String signPath = data.getStringExtra("extra_file_uri");
            if (signPath != null) {
                File signFile = new File(signPath);
                // The sign data file is the image path without its extension, e.g. "/x/sign1.png"
                // gives "/x/sign1"; both files must exist before the signature is accepted.
                File signDataFile = new File(signPath.substring(0, signPath.lastIndexOf(".")));
                if (signFile.exists() && signDataFile.exists()) {
                    Bitmap signBitmap = com.nj.wellsign.young.wellsignsdk.a.d.b(signPath);
                    if (signBitmap != null) {
                        // The graphics-modified listener is set again, then the page view is
                        // picked from the current index before the ImageItem is built on it, so
                        // the signature lands on the visible page.
                        mHandWriteView.setOnGraphicsModifiedListener(mUndomgr);
                        int pageIndex = mDocViewer.getCurrentPageIndex();
                        DV_PageView page = (DV_PageView) mDocViewer.getPageView(pageIndex);
                        mHandWriteView.caculatePageIndexAndCallBack(page);
                        mHandWriteView.setToolType(Annotation.ItemType.IMAGE);
                        mHandWriteView.setPageView(page);
                        ImageItem imageGraphics = new ImageItem(getPdfCenterPosition(), signBitmap, page, mContext);
                        imageGraphics.signDataPath = signDataFile.getPath();
                        mHandWriteView.add(imageGraphics);
                        return;
                    }
                } else {
                    // When only one of the pair exists, each file that exists is marked for
                    // deletion on exit, and the failure toast follows.
                    if (signFile.exists()) {
                        signFile.deleteOnExit();
                    }
                    if (signDataFile.exists()) {
                        signDataFile.deleteOnExit();
                    }
                }
            }
            Toast.makeText(mContext, "获取签字数据失败", Toast.LENGTH_SHORT).show();
            return;
        } else if (requestCode == REQUEST_CAMERA_ZIP_WIDTH) {
            // Only the result code is checked here; the image is read from mCameraFile, which
            // insertPictureFromTakePhoto set, since the camera does not return the path in the
            // Intent.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            String absolutePath;
            if (mCameraFile == null || !mCameraFile.exists() || m.a(absolutePath = mCameraFile.getAbsolutePath())
                    || (bitmap = com.nj.wellsign.young.wellsignsdk.a.d.c(absolutePath)) == null) {
                Toast.makeText(mContext, "获取图片数据失败", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            return;
        }
        insertPicture(bitmap);
    }

    @Override
    public boolean onNextPage(float speedRate) {
        return false;
    }

    @Override
    public boolean onPrePage(float speedRate) {
        return false;
    }

    @Override
    public void onSingleClick() {
    }

    /**
     * Each touch delivered to this hook is passed on to decide whether the graphics toolbar should
     * hide or show again.
     */
    @Override
    public void onMyTouchEvent(MotionEvent event) {
        checkIfShowToolBar(event);
    }

    @Override
    public void onShowTextViewListener(TextAnnotation textGraphics) {
    }

    @Override
    public void onEditTextListener(TextAnnotation textGraphics) {
    }

    @Override
    public void onEditImageListener(ImageItem imageGraphics) {
    }

    @Override
    public void onPickImageListener(ImageItem imageGraphics) {
    }

    @Override
    public void onPickAreaListener(PickArea Rect) {
    }

    @Override
    public void onParsePDFBitmap(int pageIndex, int pageSize, float scale, boolean refresh) {
    }

    @Override
    public void onStrokeFinishedListener() {
    }

    @Override
    public void onGraphicsChanged(final int page, boolean reDraw) {
    }

    /**
     * Receives the floating editor's result: it either updates the selected text annotation or
     * adds a new one at the viewer centre of the current page.
     */
    private final EditorCallback editorCallback = new EditorCallback() {
        @Override
        public void onAttached(final ViewGroup menuLayout) {
        }

        @Override
        public void onSubmit(final String text, final int color, final int align) {
            // Text for which m.a is true is ignored, so the editor makes no change.
            if (m.a(text)) return;
            if (mHandWriteView.currentSelectedGraphics != null && mHandWriteView.currentSelectedGraphics.enabled && mHandWriteView.currentSelectedGraphics instanceof TextAnnotation) {
                TextAnnotation textGraphics = (TextAnnotation) mHandWriteView.currentSelectedGraphics;
                textGraphics.text = text;
                textGraphics.setColor(color);
                textGraphics.setAlignment(align);
                textGraphics.resetSize();
                mPageContainer.run();
                onGraphicsChanged(mHandWriteView.indexPage, true);
            } else {
                // The alignment is remembered in the static field so the next new text starts with
                // it.
                mEditalign = align;
                int pageIndex = mDocViewer.getCurrentPageIndex();
                final DV_PageView page = (DV_PageView) mDocViewer.getPageView(pageIndex);
                TextAnnotation textGraphics = new TextAnnotation(getPdfCenterPosition(), null, text, color, align, page, mContext);
                mHandWriteView.caculatePageIndexAndCallBack(page);
                mHandWriteView.setPageView(page);
                // New text is added with tool type IMAGE, the same as images and signatures.
                mHandWriteView.setToolType(Annotation.ItemType.IMAGE);
                mHandWriteView.add(textGraphics);
            }
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Falls back to the screen centre in pixels when no layout has set the centre yet or either
     * coordinate is 0; e.g. a 1080 by 2340 screen gives (540, 1170).
     */
    private PointF getPdfCenterPosition() {
        if (mPdfCenterPosition == null || mPdfCenterPosition.x == 0 || mPdfCenterPosition.y == 0) {
            mPdfCenterPosition = new PointF(mContext.getResources().getDisplayMetrics().widthPixels / 2f, mContext.getResources().getDisplayMetrics().heightPixels / 2f);
        }
        // A new PointF is returned each time, so a caller that moves the point does not shift the
        // shared centre.
        return new PointF(mPdfCenterPosition.x, mPdfCenterPosition.y);
    }

    /**
     * Places the image at the viewer centre on the current page; a null bitmap, such as a failed
     * decode, is ignored.
     */
    public void insertPicture(final Bitmap imageBitmap) {
        if (imageBitmap == null) return;
        PointF startPosition = getPdfCenterPosition();
        int pageIndex = mDocViewer.getCurrentPageIndex();
        final DV_PageView page = mPageContainer.getOrCreatePage(pageIndex);
        mHandWriteView.caculatePageIndexAndCallBack(page);
        mHandWriteView.setToolType(Annotation.ItemType.IMAGE);
        mHandWriteView.setPageView(page);
        final ImageItem imageGraphics = new ImageItem(startPosition, imageBitmap, page, mContext);
        mHandWriteView.add(imageGraphics);
    }

    public void setPenColor(int clrID) {
        if (mHandWriteView != null) mHandWriteView.setPenColor(clrID);
    }

    /**
     * 设置画笔宽度
     *
     * @param index 1~11
     */
    private int mPenSizeIndex = 2;

    /**
     * Valid indexes 1 to 11 map to entry index-1 of e.e, e.g. 5 uses e.e[4]; anything else sets
     * the index to 3 and uses e.e[2], which is the same entry that index 3 maps to.
     */
    public void setPenThick(int index) {
        if (index < 1 || index > 11) {
            mPenSizeIndex = 3;
            mHandWriteView.setPenThickness(e.e[2]);
        } else {
            mPenSizeIndex = index;
            mHandWriteView.setPenThickness(e.e[index - 1]);
        }
    }

    /**
     * @param type 1-comment 2-eraser 3-close
     */
    public void setPenType(int type) {
        // 1 opens comment mode, 2 switches the eraser and 3 closes the drawing tools; other values
        // do nothing.
        switch (type) {
            case 1:
                mDocViewer.openCommentMode();// 点评模式
                break;
            case 2:
                mDocViewer.changeEraseMode();// 橡皮擦模式
                break;
            case 3:
                mDocViewer.closeSignMode();// 关闭绘图工具
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new dialog for each image or text graphic, positioned over the graphic in window
     * coordinates, with delete, rotate, timestamp and edit actions bound to that graphic.
     */
    @Override
    public void onShowGrahicsToolBar(final TransformableShape graphics) {
        if (graphics == null) {
            if (mGraphicsToolBar != null && mGraphicsToolBar.isShowing()) {
                mGraphicsToolBar.dismiss();
            }
        }
        // A null graphic is neither type, so after the toolbar is dismissed above, this check
        // returns too; 1 picks the image layout and 2 the text layout.
        int shouldShowGrahicstooolbarType = graphics instanceof ImageItem ? 1 : graphics instanceof TextAnnotation ? 2 : 0;
        if (shouldShowGrahicstooolbarType == 0) {
            return;
        }
        // Only one toolbar dialog is kept: any dialog still shown is dismissed before
        // mGraphicsToolBar is replaced.
        if (mGraphicsToolBar != null && mGraphicsToolBar.isShowing()) {
            mGraphicsToolBar.dismiss();
        }
        mGraphicsToolBar = new Dialog(mContext, R.style.navdialog);
        Window view = mGraphicsToolBar.getWindow();
        View v = shouldShowGrahicstooolbarType == 1 ? LayoutInflater.from(mContext).inflate(R.layout.sign_image_tip, null) : LayoutInflater.from(mContext).inflate(R.layout.sign_text_tip, null);
        // Measured with UNSPECIFIED specs so that its natural size can be used to centre it before
        // the window exists.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = v.getMeasuredWidth();
        int height = v.getMeasuredHeight();
        RectF rect = graphics.getBoundingBox();
        rect.top += offsetXY.y;
        rect.bottom += offsetXY.y;
        view.setGravity(Gravity.TOP | Gravity.LEFT);
        mGraphicsToolBar.setContentView(v);
        WindowManager.LayoutParams wl = view.getAttributes();
        // The toolbar is centred horizontally on graphics.center.docX and placed 25 px above the graphic.
        // offsetXY turns page coordinates into window coordinates.
        wl.x = (int) graphics.center.docX - width / 2 + offsetXY.x;
        wl.y = (int) rect.top - height - 25;
        // When the space above would start above the page's top edge on screen, the toolbar goes
        // 25 px below the graphic instead; e.g. top 300 and height 80 put it at 195, and a page
        // top at 250 moves it to bottom + 25.
        if (mHandWriteView.getPageView().mRect.top + offsetXY.y > (int) rect.top - height - 25) {
            wl.y = (int) rect.bottom + 25;
        }
        Button deleteButton = v.findViewById(R.id.dialog_btn_delete);
        Button rotateButton = v.findViewById(R.id.dialog_btn_rotate);
        Button datetimeButton = v.findViewById(R.id.dialog_btn_date);
        Button modifyButton = v.findViewById(R.id.dialog_btn_modify);
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mHandWriteView.remove(graphics);
                mGraphicsToolBar.dismiss();
            }
        });
        rotateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // rotate90 returns false when the graphic cannot turn; on success the toolbar is
                // rebuilt for the graphic's new bounds.
                boolean rotated = graphics.rotate90();
                if (rotated) {
                    mGraphicsToolBar.dismiss();
                    mPageContainer.run();
                    onShowGrahicsToolBar(graphics);
                    onGraphicsChanged(mHandWriteView.indexPage, true);
                } else {
                    Toast.makeText(mContext, "不能在屏幕边缘旋转", Toast.LENGTH_SHORT).show();
                }
            }
        });
        if (datetimeButton != null) {
            datetimeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each press moves the graphic to its next timestamp index and detaches any
                    // earlier stamp before a new one is made.
                    graphics.advanceIndex();
                    graphics.detachFrom(mHandWriteView);
                    RectF timeStempRect = graphics.getBoundingBox();
                    // cycleIndex 0 after advanceIndex() means no stamp is attached, and the button label goes back
                    // to the plain text.
                    if (graphics.cycleIndex == 0) {
                        datetimeButton.setText("时间戳");
                    } else {
                        float timeStempWidth = timeStempRect.right - timeStempRect.left;
                        // The stamp is as wide as the graphic and a fifth of its height, but at
                        // least 20; e.g. a 200 by 60 box gives 200 by 20, since 12 is raised to
                        // 20.
                        float timeStempHeight = (timeStempRect.bottom - timeStempRect.top) / 5;
                        timeStempHeight = timeStempHeight < 20 ? 20 : timeStempHeight;
                        PointF size = new PointF(timeStempWidth, timeStempHeight);
                        // Centred under the graphic with a 15 px gap; for a box with left 100 and
                        // bottom 400 and a height of 20, the centre is (200, 425).
                        PointF position = new PointF(timeStempRect.left + timeStempWidth / 2, timeStempRect.bottom + timeStempHeight / 2 + 15);
                        int pageIndex = mDocViewer.getCurrentPageIndex();
                        DV_PageView page = mPageContainer.getOrCreatePage(pageIndex);
                        // The stamp text comes from c.a(cycleIndex), drawn in the second colour of
                        // mColorList with alignment 2; keepSize is set on it, and attachedStroke
                        // links it to its graphic.
                        TextAnnotation timestempGraphics = new TextAnnotation(position, size, com.nj.wellsign.young.wellsignsdk.a.c.a(graphics.cycleIndex), mColorList.get(1), 2, page, mContext, true);
                        timestempGraphics.keepSize = true;
                        // When the timestamp toolbar is not enabled, the stamp's enabled flag is cleared
                        // on creation.
                        if (!mHandWriteView.showHQTimeStempToolBar) {
                            timestempGraphics.enabled = false;
                        }
                        mHandWriteView.add(timestempGraphics);
                        graphics.attachedStroke = timestempGraphics;
                        datetimeButton.setText("时间戳" + graphics.cycleIndex);
                    }
                }
            });
        }
        if (modifyButton != null) {
            modifyButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    insertText();
                }
            });
        }
        // Tapping outside or pressing back dismisses the toolbar; checkIfShowToolBar can show the
        // same dialog again later.
        mGraphicsToolBar.setCanceledOnTouchOutside(true);
        mGraphicsToolBar.setCancelable(true);
        mGraphicsToolBar.show();
        // Not-touch-modal lets touches outside the dialog reach the windows behind it, and
        // not-focusable keeps key focus there; the attributes, with x and y, are applied after
        // show.
        wl.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mGraphicsToolBar.getWindow().setAttributes(wl);
    }

    /**
     * Returns screen coordinates, which include the status bar; the layout listener subtracts its
     * height for offsetXY.
     */
    public int[] getLocation(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return location;
    }

    private void checkIfShowToolBar(MotionEvent event) {
        // ACTION_DOWN always hides the toolbar. ACTION_UP shows it again only if a graphic is
        // still selected with its enabled flag set and is not being moved.
        if (mGraphicsToolBar != null && mGraphicsToolBar.isShowing() && event.getAction() == MotionEvent.ACTION_DOWN) {
            mGraphicsToolBar.dismiss();
        }
        // Toolbar handling is skipped while a graphic is being dragged, so it does not reappear
        // mid-move.
        if (mHandWriteView == null || mHandWriteView.isGraphicsMoving) {
            return;
        }
        if (mGraphicsToolBar != null && !mGraphicsToolBar.isShowing()) {
            TransformableShape selectedGraphic = mHandWriteView.currentSelectedGraphics;
            if (selectedGraphic != null && selectedGraphic.enabled && event.getAction() == MotionEvent.ACTION_UP) {
                mGraphicsToolBar.show();
            }
        }
    }

    /**
     * Runs on the UI thread through the Activity context, hides any graphic toolbar and goes to
     * the page; errors from the container are printed and swallowed.
     */
    public void jumpToPage(int pageIndex) {
        if (mPageContainer != null) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mHandWriteView.dismissGraphicsToolBar(false);
                        mPageContainer.gotoPosition(pageIndex);
                        mPageContainer.run();
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Goes to a page zoomed on a sign rectangle in PDF page units: zoom is about half the page
     * extent divided by the rectangle's, capped at 10, and offsets then bring the zoomed centre of
     * the rectangle to the page centre.
     */
    private void jumpToPage(int pageIndex, RectX signRect) {
        mHandWriteView.dismissGraphicsToolBar(false);
        float scale = 1;
        float offsetX = 0;
        float zoom = 1;
        float zoomOffsetX = 0;
        float offsetY = 0;
        try {
            // The sign list can be used before any document open has finished, so the document is
            // opened here when still null.
            if (mPdfDocument == null)
                mPdfDocument = PDFDocument.open(FileHandler.create(mFilePath, 1), e.d == null ? null : e.d.getBytes());
            PDFPage pdfPage = mPdfDocument.getPage(pageIndex);
            DV_PageView pageView = mPageContainer.getOrCreatePage(pageIndex);
            if (pdfPage != null) {
                float pageWidth = pdfPage.getSize().getWidth();
                float pageHeight = pdfPage.getSize().getHeight();
                // Scales convert PDF units into the page view's fitted pixel size and are used
                // only to turn the offsets into pixels.
                float scaleX = pageView.getMatchPageSize().x / pageWidth;
                float scaleY = pageView.getMatchPageSize().y / pageHeight;
                float pageRatio = pageWidth / pageHeight;
                // 根据签名区域计算缩放比例, 最大为10
                zoom = pageWidth / signRect.getWidth() / 2;
                float zoomByHeight = pageHeight / signRect.getHeight() / 2;
                if (zoom > 10) zoom = 10;
                if (zoomByHeight > 10) zoomByHeight = 10;
                // For a page 600 wide and 800 high and a rectangle at x 100, y 600, 100 wide and
                // 50 high, zoom starts at 3 and zoomByHeight at 8; the ratio 2 exceeds 0.75 and
                // 300 - 100 > 0, so zoom stays 3.
                if (signRect.getWidth() / signRect.getHeight() > pageRatio) {
                    if (!(pageWidth / 2 - signRect.getWidth() > 0)) {
                        // A wide rectangle that is more than half the page wide zooms so that its
                        // nearer margin is kept on both sides; e.g. x 100 and width 400 on a 600
                        // page gives 600 / (100*2 + 400) = 1, with no cap of 10 in this path.
                        zoom = pageWidth / (Math.min(signRect.getX(), pageWidth - (signRect.getX() + signRect.getWidth())) * 2 + signRect.getWidth());
                    }
                } else if (pageHeight / 2 - signRect.getHeight() > 0) {
                    zoom = zoomByHeight;
                } else {
                    // The tall case works the same way with y and height; for a rectangle less
                    // than half the page high, the height-based zoom capped at 10 is used instead.
                    zoom = pageHeight / (Math.min(signRect.getY(), pageHeight - (signRect.getY() + signRect.getHeight())) * 2 + signRect.getHeight());
                }
                // 让签名区域的中心移到页面中心
                PointF signCenter = new PointF(signRect.getX() + signRect.getWidth() / 2, signRect.getY() + signRect.getHeight() / 2);
                PointF pageCenter = new PointF(pageWidth / 2, pageHeight / 2);
                PointF zoomedSignCenter = new PointF(signCenter.x * zoom, signCenter.y * zoom);
                // With the first example the centre (150, 625) zoomed by 3 is (450, 1875), so the
                // offsets are (300-450)*scaleX and (400-1875)*scaleY.
                zoomOffsetX = (pageCenter.x - zoomedSignCenter.x) * scaleX;
                offsetY = (pageCenter.y - zoomedSignCenter.y) * scaleY;
            }
        } catch (PDFException e) {
            e.printStackTrace();
            zoom = 1;
            zoomOffsetX = 0;
            offsetY = 0;
        }
        if (mPageContainer != null) {
            // A zoom below 1 is not applied: scale stays 1, the x offset stays 0 and the y offset
            // is cleared, so the page is shown unzoomed.
            if (zoom < 1) {
                offsetY = 0;
            } else {
                offsetX = zoomOffsetX;
                scale = zoom;
            }
            mHandWriteView.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            mPageContainer.gotoPosition(pageIndex, scale, offsetX, offsetY);
            mPageContainer.run();
        }
    }

    /**
     * Runs on a new thread; it returns -1 when no page has ink and -2 while another solid run is
     * active, and -3 on failure, while success is reported as 0 from reopenDoc.
     */
    public void solidFile() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Checked before the busy flag is taken, so an empty book never blocks a later
                    // run.
                    if (!haveUnsavedData()) {
                        if (mCallback != null)
                            mCallback.onSolidResult(false, -1);
                        return;
                    }
                    // Test and set happen together under the view's monitor, so two threads cannot
                    // both start solidifying.
                    synchronized (WSVerticalPDFView.this) {
                        if (mIsSolidfing) {
                            if (mCallback != null)
                                mCallback.onSolidResult(false, -2);
                            return;
                        }
                        mIsSolidfing = true;
                    }
                    // A second document is opened for writing, so mPdfDocument stays usable for
                    // reading until reopenDoc replaces the file.
                    FileHandler handler = FileHandler.create(mFilePath, 1);
                    mPdfDocumentForSolid = PDFDocument.open(handler, e.d == null ? null : e.d.getBytes());
                    // Sign records go into the solid document's metadata before any page is
                    // written, and mSignInfoList gets the new records too.
                    saveSignInfo();
                    mHandWriteView.caculateSwpStrokesSolidfyPoints();//计算所有书写笔迹停顿点
                    float progress = 0, allRangeCount = 0;// 进度以及要刷新的总数
                    //开始解析要刷新的页面
                    for (int pageIndex = 0; pageIndex < mBook.getPages().size(); pageIndex++) {
                        SignPage page = mBook.getPage(pageIndex);
                        if (page.hasItems()) {
                            allRangeCount++;
                            PDFParse(pageIndex);
                        }
                    }
                    // Pages are written in a separate pass after all the parses above; pages
                    // without items, or without a matching PDF page, are skipped.
                    for (int pageIndex = 0; pageIndex < mBook.getPages().size(); pageIndex++) {
                        PDFPage pdfPage = mPdfDocumentForSolid.getPage(pageIndex);
                        if (pdfPage == null) continue;
                        SignPage page = mBook.getPage(pageIndex);
                        if (page.hasItems()) {  //这个页面需要被solid
                            page.writeToPage(pdfPage, mDocViewer, pageIndex);
                            progress++;
                            Message message = Message.obtain();
                            message.what = 1;//固化笔迹走的时候是1
                            // Progress runs from 0.3 to 1.0 and is scaled by 1000; with 2 pages
                            // the first sends 650 and the last 1000, which the handler turns into
                            // 0 and 1.
                            message.obj = (int) ((float) ((float) (progress / allRangeCount * 0.7) + 0.3) * 1000);
                            mSolidProgressHandler.sendMessage(message);
                        }
                    }
                    if (mHandWriteView.currentSelectedGraphics != null) {
                        mHandWriteView.currentSelectedGraphics = null;
                    }
                    mHandWriteView.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    // reopenDoc saves, replaces the file, reopens the reader and closes the solid
                    // document; the busy flag is cleared only after that returns.
                    reopenDoc();
                    mIsSolidfing = false;
                } catch (Exception e) {
                    // Any other exception closes the solid document, clears the busy flag and is
                    // reported as a failed save.
                    try {
                        if (mPdfDocumentForSolid != null) mPdfDocumentForSolid.close();
                        mPdfDocumentForSolid = null;
                    } catch (PDFException pe) {
                        pe.printStackTrace();
                    }
                    mIsSolidfing = false;
                    if (mCallback != null)
                        mCallback.onSolidResult(false, -3);
                }
            }
        }).start();
    }

    /**
     * Created while the view is constructed, so it delivers on the looper of the thread that built
     * the view; the solid thread posts progress here rather than calling the callback itself.
     */
    private Handler mSolidProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int per = (int) msg.obj;
                // Integer division by 1000 means only a full 1000 reaches 1; any lower value gives
                // 0.
                per = per / 1000;
                if (mCallback != null) {
                    mCallback.onSolidProgress(per);
                }
            }
        }
    };

    /**
     * Closes the viewer and overlay, clears the thumbnail strip and layout listener, resets shared
     * state in e, including the stored password, and closes both PDFDocument objects; the view is
     * not set up to reopen afterwards.
     */
    public void closeFile() {
        e.d = null;
        destroyThumb();
        mHandWriteView.destroy();
        mRead.closeDocument(mFileId);
        mPageContainer.removeOnLayoutChangeListener(pageContinerOnLayoutChangeListener);
        e.d = null;
        e.v = false;
        e.w = 0;
        e.x = false;
        e.y = false;
        e.z = false;
        e.A = 0;
        e.B = null;
        try {
            if (mPdfDocument != null) mPdfDocument.close();
            if (mPdfDocumentForSolid != null) mPdfDocumentForSolid.close();
        } catch (PDFException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the solid document to "<path>.tmpwellsign.pdf", continuing the save until its state is
     * no longer 1, then deletes the original and renames the temp file in its place.
     */
    private void reopenDoc() {
        String filePath = mFilePath;
        try {
            System.out.println("固化成功之后，走这边的保存了 \n");
            // Writing to a side file first keeps the original intact until the save has finished.
            String tmpFilePath = filePath + ".tmpwellsign.pdf";
            FileHandler saveHandler;
            saveHandler = FileHandler.create(tmpFilePath, 2);
            Progress saveProgress = mPdfDocumentForSolid.startSaveToFile(saveHandler, 8);
            if (saveProgress != null) {
                int state = 1;
                while (state == 1)
                    state = saveProgress.continueProgress(0);
            }
            if (saveProgress != null) {
                saveProgress.release();
            }
            if (saveHandler != null) {
                saveHandler.release();
            }
            File file = new File(filePath);
            boolean replaced = false;
            // replaced is true only when both the delete and the rename succeed; otherwise the
            // caller gets -3 even though the reader is still reopened.
            if (file.delete()) {
                File fileNew = new File(tmpFilePath);
                if (fileNew.renameTo(new File(filePath))) {
                    Log.i("WSVPV", "reopenDoc成功");
                    replaced = true;
                }
            }
            mHandWriteView.reloadFlag = true;
            if (mGraphicsToolBar != null && mGraphicsToolBar.isShowing()) {
                mGraphicsToolBar.dismiss();
            }
            // The reader reopens the path whatever the outcome, and the caller is sent back to
            // page 0 with the thumbnail strip.
            mRead.closeAndOpenDocument(mFilePath, mFileId, mLayout);
            if (mCallback != null) {
                mCallback.onPageIndexChanged(0);
                mCallback.onSolidResult(replaced, replaced ? 0 : -3);
            }
            scrollPDFThumbTo(0);
        } catch (PDFException e) {
            Log.e("WellSign", "WSTag1 err:" + e.getLastError());
            e.printStackTrace();
            if (mCallback != null) {
                mCallback.onSolidResult(false, -3);
            }
        } finally {
            // The solid document is closed and cleared on every path, including a failed save.
            try {
                mPdfDocumentForSolid.close();
                mPdfDocumentForSolid = null;
            } catch (PDFException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drops the last extension: "/a/b.pdf" gives "/a/b" and "notes" gives "notes"; null or empty
     * input gives "".
     */
    private static String getFileNameNoEx(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return "";
    }

    /**
     * Renders pages startpage to endpage inclusive as thumbnails, swapping reversed bounds and
     * clamping the end to the last page, e.g. 25 pages and 20 to 29 gives 20 to 24; it returns
     * null when the start is past the end or nothing rendered.
     */
    public List<Bitmap> getPDFBitmap(int startpage, int endpage, int miniSize) {
        if (mPdfDocument == null) {
            try {
                mPdfDocument = PDFDocument.open(FileHandler.create(mFilePath, 1), e.d == null ? null : e.d.getBytes());
                mHandWriteView.setPdfDocument(mPdfDocument);
            } catch (PDFException e) {
                e.printStackTrace();
            }
        }
        List<Bitmap> bitmapList = new ArrayList<>();
        // Bounds are swapped so that callers may pass them in either order.
        if (startpage > endpage) {
            int tmp = startpage;
            startpage = endpage;
            endpage = tmp;
        }
        if (endpage > WellSign.getPdfPageCount(mFilePath) - 1)
            endpage = WellSign.getPdfPageCount(mFilePath) - 1;
        if (startpage > WellSign.getPdfPageCount(mFilePath) - 1)
            return null;
        for (int index = startpage; index <= endpage; index++) {
            Bitmap pdfBitmap = getPdfThumbImage(index, miniSize, mPdfDocument);
            if (pdfBitmap != null)
                bitmapList.add(pdfBitmap);
        }
        // An empty result is returned as null, and loadMoreThumb reads null as no more pages.
        if (bitmapList.size() == 0)
            return null;
        return bitmapList;
    }


    /**
     * Slides the thumbnail strip out to the right over 500 ms; a strip already hidden is left
     * alone.
     */
    public void dismissPdfThumbnail() {
        if (mLoadMoreRoot.getVisibility() == VISIBLE) {
            TranslateAnimation mShowAction = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            mShowAction.setDuration(500);
            mLoadMoreRoot.setVisibility(GONE);
            mLoadMoreRoot.setAnimation(mShowAction);
        }
    }

    public void showPdfThumbnail() {
        // The first time the strip is shown, the load lock is opened and the first batch is
        // requested.
        if (mLoadMoreLock) {
            mLoadMoreLock = false;
            addLoadMoreThumbRequest();
        }
        if (mLoadMoreRoot.getVisibility() == GONE) {
            TranslateAnimation mShowAction = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            mShowAction.setDuration(500);
            mLoadMoreRoot.setVisibility(VISIBLE);
            mLoadMoreRoot.setAnimation(mShowAction);
        }
    }

    /**
     * Slides the sign panel downward by its own height and hides it; nothing happens when it is
     * already hidden or the root view is missing.
     */
    public void dismissPdfSignInfo() {
        if (mSignInfoRootView != null) {
            if (mSignInfoRootView.getVisibility() == VISIBLE) {
                TranslateAnimation mShowAction = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
                mShowAction.setDuration(500);
                mSignInfoRootView.setVisibility(GONE);
                mSignInfoRootView.setAnimation(mShowAction);
            }
        }
    }

    /**
     * Shows a toast instead of the panel when there are no sign records; otherwise it slides the
     * panel up and hints that a downward swipe closes it.
     */
    public void showPdfSignInfo() {
        if (mSignInfoList.size() == 0) {
            Toast.makeText(mContext, "暂无验签信息", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mSignInfoRootView != null) {
            if (mSignInfoRootView.getVisibility() != VISIBLE) {
                TranslateAnimation mShowAction = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                mShowAction.setDuration(500);
                mSignInfoRootView.setVisibility(VISIBLE);
                mSignInfoRootView.setAnimation(mShowAction);
                Toast.makeText(mContext, "下滑关闭验签信息", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void slideNextPage() {
        mHandWriteView.dismissGraphicsToolBar(false);
        mDocViewer.slideToNextPage();
    }

    public void slidePreviousPage() {
        mHandWriteView.dismissGraphicsToolBar(false);
        mDocViewer.slideToPreviousPage();
    }

    /**
     * Runs on the solid thread: it builds records for each page with items, stores each one as
     * Base64 JSON under a key from c.b(), and writes the full key list under "hqmetadatav1.0.0".
     */
    private void saveSignInfo() {
        if (mSignUser == null)
            mSignUser = new SignUser("unKnown", "unKnown", "unKnown");
        try {
            if (mPdfDocumentForSolid == null)
                mPdfDocumentForSolid = PDFDocument.open(FileHandler.create(mFilePath, 1), null);
        } catch (PDFException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        int pageIndex = 0;
        // pageIndex advances in finally, so pages without items, a skipped missing PDF page and
        // failures all keep it aligned with the book's page order.
        for (SignPage page : mBook.getPages()) {
            try {
                if (page.hasItems()) {
                    PDFPage pdfPage = mPdfDocumentForSolid.getPage(pageIndex);
                    if (pdfPage == null) continue;
                    float pageHeight = pdfPage.getSize().getHeight();
                    List<SignInfo> signInfoList = page.toSignInfos(pageHeight, pageIndex, mSignUser);
                    // buildSignInfo may add one more record beside those from toSignInfos; a null
                    // result is left out.
                    SignInfo relaxingData = page.buildSignInfo(pageHeight, pageIndex, mSignUser);
                    if (relaxingData != null) {
                        signInfoList.add(relaxingData);
                    }
                    if (signInfoList.size() > 0) {
                        for (SignInfo signInfo : signInfoList) {
                            // New keys are added to the list getSignInfo loaded, so the stored
                            // index names both older and new records.
                            String keyStr = com.nj.wellsign.young.wellsignsdk.a.c.b();
                            String signInfoStr = gson.toJson(signInfo);
                            savePdfMetaData(keyStr, signInfoStr);
                            mSignInfoKeyList.add(keyStr);
                            mSignInfoList.add(signInfo);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                pageIndex++;
            }
        }
        // The index is written after all the records, and the adapter is notified on the UI thread
        // since this runs on a worker thread.
        String signKeyStr = gson.toJson(mSignInfoKeyList);
        savePdfMetaData("hqmetadatav1.0.0", signKeyStr);
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSignInfoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Values are stored Base64-encoded; getSignInfo decodes them the same way.
     */
    private void savePdfMetaData(String key, String value) {
        try {
            if (mPdfDocumentForSolid == null)
                mPdfDocumentForSolid = PDFDocument.open(FileHandler.create(mFilePath, 1), null);
            PDFMetadata pdfMetadata = mPdfDocumentForSolid.getMetadata();
            pdfMetadata.setString(key, Base64.encodeToString(value.getBytes(), Base64.DEFAULT));
        } catch (PDFException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores strokes saved by saveFile when "<path without extension>.sign" exists and its
     * fileMD5 matches the current file's digest.
     */
    private void initSWPSignDataIfExists() {
        String filePath = WSVerticalPDFView.getFileNameNoEx(mFilePath);
        File file = new File(filePath + ".sign");
        if (!file.exists()) {
            return;
        }
        Gson gson = new Gson();
        String jStr = i.a(filePath + ".sign");
        Map<String, Object> dataMap = gson.fromJson(jStr, new TypeToken<Map<String, Object>>() {
        }.getType());
        if (dataMap != null && mBook != null) {
            String fileMD5 = (String) dataMap.get("fileMD5");
            // Matching on the digest means strokes are skipped once the PDF has changed, for
            // example after solidifying.
            if (fileMD5.equalsIgnoreCase(getFileMD5())) {
                Map<String, List<String>> strokeData = (Map<String, List<String>>) dataMap.get("strokeData");
                if (strokeData == null) {
                    return;
                } else {
                    int pageCount = 0;
                    // The highest page key sets how many book pages are needed; keys "0" and "3"
                    // give 3, so pages 0 to 3 are created where missing.
                    for (String pageStr : strokeData.keySet()) {
                        if (Integer.parseInt(pageStr) > pageCount) {
                            pageCount = Integer.parseInt(pageStr);
                        }
                    }
                    if (!mBook.hasPage(pageCount)) {
                        for (int index = 0; index < pageCount + 1; index++) {
                            if (!mBook.hasPage(index))
                                mBook.createPage(mBook.getPages(), index);
                        }
                    }
                    for (String pageStr : strokeData.keySet()) {
                        List<String> pageGraphicsStr = strokeData.get(pageStr);
                        List<StrokeItem> pageGraphics = new ArrayList<>();
                        for (String gStr : pageGraphicsStr) {
                            StrokeItem point = StrokeItem.fromJson(gStr, gson);
                            if (point != null) {
                                pageGraphics.add(point);
                            }
                        }
                        // Restored strokes replace the page's strokes list instead of adding to it.
                        mBook.getPage(Integer.parseInt(pageStr)).strokes.clear();
                        mBook.getPage(Integer.parseInt(pageStr)).strokes.addAll(pageGraphics);
                    }
                }
            }
        }
    }

    /**
     * Looks up the platform dimen "status_bar_height" and returns 0 when it is absent or the
     * context is null.
     */
    private int getStatusBarHeight(Context context) {
        if (context == null) return 0;
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Digest of the current file, used both when writing and when checking ".sign" files.
     */
    private String getFileMD5() {
        return getFileMD5s(new File(mFilePath));
    }

    /**
     * Reads the file in 1024-byte chunks; a path that is not a regular file, or any read error,
     * gives null.
     */
    private static String getFileMD5s(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte[] buffer = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // BigInteger uses radix 10 for any radix above 36, so 64 produces a decimal string;
        // saveFile and the restore check both use this same form.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return bigInt.toString(64);
    }

    /**
     * Rebuilds mSignInfoList from the metadata index; records whose key is missing are skipped,
     * and a missing index leaves an empty key list.
     */
    private void getSignInfo() {
        try {
            if (mPdfDocument == null)
                mPdfDocument = PDFDocument.open(FileHandler.create(mFilePath, 1), e.d == null ? null : e.d.getBytes());
            // The list is cleared before decoding, so it only ever holds the current document's
            // records.
            mSignInfoList.clear();
            PDFMetadata mPdfMetadata = mPdfDocument.getMetadata();
            String tmpKeyList = mPdfMetadata.getString("hqmetadatav1.0.0");
            if (!m.a(tmpKeyList)) {
                String jKey = new String(Base64.decode(tmpKeyList.getBytes(), Base64.DEFAULT));
                Gson gson = new Gson();
                Type type = new TypeToken<List<String>>() {
                }.getType();
                // The decoded key list replaces the field and is later extended by saveSignInfo.
                mSignInfoKeyList = gson.fromJson(jKey, type);
                if (mSignInfoKeyList != null && mSignInfoKeyList.size() > 0) {
                    for (String key : mSignInfoKeyList) {
                        String base64Str = mPdfMetadata.getString(key);
                        if (base64Str == null) {
                            continue;
                        }
                        String jValueStr = new String(Base64.decode(base64Str.getBytes(), Base64.DEFAULT));
                        SignInfo signInfo = gson.fromJson(jValueStr, SignInfo.class);
                        mSignInfoList.add(signInfo);
                    }
                } else {
                    mSignInfoKeyList = new ArrayList<>();
                }
            } else {
                mSignInfoKeyList = new ArrayList<>();
                Log.e("pdfMetaData", "无数据");
            }
        } catch (PDFException e) {
            e.printStackTrace();
        }
        // When the panel is open but no records remain, it shows a toast and hides itself.
        if (mSignInfoAdapter != null) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSignInfoAdapter.notifyDataSetChanged();
                    if (mSignInfoRootView.getVisibility() == VISIBLE && mSignInfoList.size() == 0) {
                        Toast.makeText(mContext, "暂无验签信息", Toast.LENGTH_SHORT).show();
                        mSignInfoRootView.setVisibility(GONE);
                    }
                }
            });
        }
    }

    /**
     * Marks one thumbnail as selected and refreshes up to ten rows starting five before it; an
     * index outside the loaded items only clears the old selection.
     */
    private void selectPdfThumb(int selectedIndex) {
        if (mThumbData.size() > selectedIndex) {
            for (int i = 0; i < mThumbData.size(); i++) {
                VerticalThumbnailInfo info = mThumbData.get(i);
                if (info.isSelected) {
                    info.isSelected = false;
                }
            }
            mThumbData.get(selectedIndex).isSelected = true;
            // For index 12 in 30 items the start is 7 and the count 17; for index 8 in 12 items
            // the start is 3 and the count 13 is lowered to 12.
            int rangeLeft = selectedIndex - 5;
            rangeLeft = rangeLeft >= 0 ? rangeLeft : 0;
            int rangeCount = rangeLeft + 10;
            rangeCount = rangeCount > mThumbData.size() - 1 ? mThumbData.size() : rangeCount;
            mThumbAdapter.notifyItemRangeChanged(rangeLeft, rangeCount);
            Log.e("range ", "rangeLeft:" + rangeLeft + " rangeCount:" + rangeCount);
        } else {
            int lastSelectedIndex = -1;
            for (int i = 0; i < mThumbData.size(); i++) {
                VerticalThumbnailInfo info = mThumbData.get(i);
                if (info.isSelected) {
                    info.isSelected = false;
                    lastSelectedIndex = i;
                }
            }
            if (lastSelectedIndex != -1) {
                mThumbAdapter.notifyItemChanged(lastSelectedIndex);
            }
        }
    }

    /**
     * Counts a request and starts a loader only when none is running; requests made meanwhile are
     * served one batch after another by that same thread.
     */
    private void addLoadMoreThumbRequest() {
        if (mLoadMoreLock) {
            return;
        }
        if (mThumbData == null || mThumbAdapter == null) {
            return;
        }
        mLoadingPdfBitmapRequset++;
        if (mLoadingPdfBitmapRequset == 1) {
            loadMoreThumb();
        }
    }

    /**
     * Each pass loads the next batch off the UI thread, appends it on the UI thread, then loops
     * again if more requests came in while it ran.
     */
    private void loadMoreThumb() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mThumbData == null || mThumbAdapter == null) return;
                // Batch 2 covers pages 20 to 29; getPDFBitmap clamps the end to the document.
                int startpage = mCurrentLoadMorePage * mPageSize;
                int endpage = (mCurrentLoadMorePage + 1) * mPageSize - 1;
                List<Bitmap> bitMaps = getPDFBitmap(startpage, endpage, 1);
                if (bitMaps != null) {
                    // pageNum is 1-based, so batch 1 starts at 11, while the saved-data check uses
                    // the 0-based index.
                    int tmpthumbIndex = mCurrentLoadMorePage * mPageSize + 1;
                    final List<VerticalThumbnailInfo> loadedInfos = new ArrayList<>();
                    for (Bitmap bitMap : bitMaps) {
                        boolean haveSavedData = checkIfPageHaveSavedData(tmpthumbIndex - 1);
                        VerticalThumbnailInfo info = new VerticalThumbnailInfo();
                        info.showBitmap = bitMap;
                        info.pdfBackgroundBitmap = bitMap;
                        info.haveSavedData = haveSavedData;
                        info.pageNum = tmpthumbIndex;
                        tmpthumbIndex++;
                        if (mThumbData == null) return;
                        loadedInfos.add(info);
                    }
                    mCurrentLoadMorePage++;
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mThumbData == null || mThumbAdapter == null) return;
                            mThumbData.addAll(loadedInfos);
                            // The viewer's current page is marked selected once it is among the
                            // loaded items.
                            if (mDocViewer.getCurrentPageIndex() < mThumbData.size()) {
                                for (int i = 0; i < mThumbData.size(); i++) {
                                    mThumbData.get(i).isSelected = false;
                                }
                                mThumbData.get(mDocViewer.getCurrentPageIndex()).isSelected = true;
                            }
                            mThumbAdapter.notifyDataSetChanged();
                            mLoadMoreRefresh.finishLoadMore();
                        }
                    });
                } else {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadMoreRefresh.finishLoadMoreWithNoMoreData();
                        }
                    });
                }
                // Decremented after each batch whether or not it loaded; a positive count means
                // another request arrived and the next batch runs.
                mLoadingPdfBitmapRequset--;
                if (mLoadingPdfBitmapRequset > 0)
                    loadMoreThumb();
            }
        }).start();
    }

    /**
     * True when any sign record names this 0-based page, so the thumbnail can show a saved-data
     * mark.
     */
    private boolean checkIfPageHaveSavedData(int pageIndex) {
        for (SignInfo info : mSignInfoList) {
            if (info.getPageNum() == pageIndex) return true;
        }
        return false;
    }

    /**
     * Asks for one more batch only when the page is past the halfway mark of the last loaded batch
     * but before the halfway mark of the next one; with two batches loaded, 17 triggers a load and
     * 27 does not.
     */
    private void scrollPDFThumbTo(int pageIndex) {
        int currentLoadMorePage = mCurrentLoadMorePage;
        if (pageIndex > (currentLoadMorePage - 1) * mPageSize + mPageSize / 2) {
            currentLoadMorePage++;
            if (pageIndex < currentLoadMorePage * mPageSize - mPageSize / 2) {
                addLoadMoreThumbRequest();
            }
        }
        // The index reaches the strip through mLastCall rather than being applied here.
        mLastCall.call(Integer.parseInt("" + pageIndex));
    }

    /**
     * Recycles the bitmaps and drops the list and adapter; the loaders and posted callbacks check
     * for null and stop after this.
     */
    private void destroyThumb() {
        try {
            mStopRenderThumb = true;
            if (mThumbData != null) {
                for (VerticalThumbnailInfo info : mThumbData) {
                    if (info.showBitmap != null && !info.showBitmap.isRecycled()) {
                        info.showBitmap.recycle();
                    }
                }
                mThumbData.clear();
            }
            if (mThumbAdapter != null)
                mThumbAdapter.notifyDataSetChanged();
            if (mThumbRecycleView != null) {
                mThumbRecycleView.clearOnScrollListeners();
            }
            // showBitmap and pdfBackgroundBitmap are set to the same Bitmap in loadMoreThumb, so
            // one recycle covers both.
            mThumbData = null;
            mThumbAdapter = null;
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Once set, timestamps made from the graphics toolbar keep their enabled flag instead of
     * having it cleared.
     */
    public void showTimeStempToolBar() {
        mHandWriteView.showHQTimeStempToolBar = true;
    }

    /**
     * Palette offered by the text editor; index 1 is also used as the timestamp text colour.
     */
    private List<Integer> mColorList = new ArrayList<>(Arrays.asList(
            Color.parseColor("#333333"), Color.parseColor("#666666"), Color.parseColor("#999999"), Color.parseColor("#D0021B"), Color.parseColor("#FF2600"), Color.parseColor("#F5A623"),
            Color.parseColor("#F8E71C"), Color.parseColor("#8B5729"), Color.parseColor("#7ED322"), Color.parseColor("#417505"), Color.parseColor("#BD10E0"), Color.parseColor("#9014FE"),
            Color.parseColor("#0433FF"), Color.parseColor("#4A90E2"), Color.parseColor("#50E3C2"), Color.parseColor("#B8E986"), Color.parseColor("#ffffff")));
    /**
     * Busy flag for solidFile; it is set under the view's monitor and cleared after the run ends
     * or fails.
     */
    private boolean mIsSolidfing = false;

    /**
     * Any ink in the images, texts or strokes lists of any page counts as unsaved.
     */
    public boolean haveUnsavedData() {
        if (mBook != null) {
            for (SignPage page : mBook.getPages()) {
                int pointCount = page.images.size() + page.texts.size() + page.strokes.size();
                if (pointCount > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs on a new thread and writes each page's stroke JSON, keyed by 0-based page index,
     * together with the file's MD5, to "<path without extension>.sign", then reports the result.
     */
    public void saveFile() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, List<String>> strokeData = new HashMap<>();
                Gson gson = new Gson();
                // Solidify points are computed before the strokes are turned into JSON.
                mHandWriteView.caculatePagessolidifyPointsIfNeeded();
                int pageIndex = 0;
                for (SignPage page : mBook.getPages()) {
                    if (page.strokes.size() > 0) {
                        List<String> aPageData = new ArrayList<>();
                        for (StrokeItem point : page.strokes) {
                            if (!m.a(point.toJson()))
                                aPageData.add(point.toJson());
                        }
                        if (aPageData.size() > 0) {
                            // Pages are keyed by their position in the book, e.g. "0" and "3",
                            // matching what initSWPSignDataIfExists parses.
                            strokeData.put(pageIndex + "", aPageData);
                        }
                    }
                    pageIndex++;
                }
                Map<String, Object> saveDatas = new HashMap<>();
                saveDatas.put("strokeData", strokeData);
                // The digest ties the strokes to this exact PDF content, so they are not restored
                // after the file changes.
                saveDatas.put("fileMD5", getFileMD5());
                String writeStr = gson.toJson(saveDatas);
                // When m.a is true for the trimmed path, the save is reported as failed with -1.
                String filePath = WSVerticalPDFView.getFileNameNoEx(mFilePath);
                if (m.a(filePath)) {
                    if (mCallback != null) {
                        mCallback.onSaveResult(false, -1);
                    }
                    return;
                }
                String pathName = filePath + ".sign";
                try {
                    // FileWriter replaces any earlier ".sign" file with the full current state.
                    FileWriter fw = new FileWriter(pathName);
                    fw.flush();
                    fw.write(writeStr);
                    fw.close();
                    if (mCallback != null) {
                        mCallback.onSaveResult(true, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mCallback != null) {
                        mCallback.onSaveResult(false, -1);
                    }
                }
            }
        }).start();
    }

    /**
     * Creates a blank page at the given index in the viewer's open document and saves the document
     * over the file.
     */
    private void addPage(int index) {
        try {
            PDFDocument doc = mDocViewer.mDocOpt.mDoc;
            PDFPage page;
            page = doc.createPage(index);
            // Every new page gets this same fixed size in PDF units, whatever the size of the
            // other pages.
            page.setSize(595.44f, 841.68f);
            save(doc, page);
        } catch (PDFException e) {
            Log.e("LKY", "异常" + e.getMessage() + "/-/" + e.getLastError());
            e.printStackTrace();
        }
    }

    /**
     * Uses the same temp-file-then-rename scheme as reopenDoc, then closes the page, reopens the
     * reader and sends the caller and the thumbnail strip back to page 0.
     */
    private void save(PDFDocument doc, PDFPage page) {
        String filePath = mFilePath;
        FileHandler saveHandler;
        try {
            String tmpFilePath = filePath + ".tmpwellsign.pdf";
            saveHandler = FileHandler.create(tmpFilePath, 2);
            Progress saveProgress = doc.startSaveToFile(saveHandler, 8);
            if (saveProgress != null) {
                int state = 1;
                while (state == 1)
                    state = saveProgress.continueProgress(0);
            }
            if (saveProgress != null) {
                saveProgress.release();
            }
            if (saveHandler != null) {
                saveHandler.release();
            }
            File file = new File(filePath);
            // The original is replaced only when the delete succeeds, and a failed rename is not
            // reported beyond the missing log line.
            if (file.delete()) {
                File fileNew = new File(tmpFilePath);
                if (fileNew.renameTo(new File(filePath))) {
                    Log.e("WSVPV", "save成功");
                }
            }
            if (page != null) doc.closePage(page);
            // The reader reopens the path even when the replacement did not happen.
            mRead.closeAndOpenDocument(mFilePath, mFileId, mLayout);
            mPageContainer.run();
            if (mCallback != null) {
                mCallback.onPageIndexChanged(0);
            }
            scrollPDFThumbTo(0);
        } catch (PDFException e) {
            Log.e("WSVPV", "保存失败,异常信息为：" + e.getLastError());
            e.printStackTrace();
        }
    }

    /**
     * Parses and renders a single page into a white ARGB_8888 bitmap; a raised stop flag, a PDF
     * error or running out of memory gives null.
     */
    private Bitmap getPdfThumbImage(int pageIndex, int miniSize, PDFDocument doc) {
        int width, height;
        PDFPage pdfPage = null;
        Progress progress;
        Bitmap img;
        try {
            // Checked again between each stage so that a reset or destroy stops work quickly.
            if (doc == null || mStopRenderThumb) return null;
            pdfPage = doc.getPage(pageIndex);
            progress = pdfPage.startParse(0);
            if (progress != null) {
                int state = 1;
                // Parsing runs in steps of 100 until it finishes or the stop flag is raised.
                while (state == 1 && !mStopRenderThumb)
                    state = progress.continueProgress(100);
            }
        } catch (final PDFException e) {
            return null;
        }
        try {
            if (mStopRenderThumb) return null;
            if (progress != null) progress.release();
            SizeF pageSize = pdfPage.getSize();
            // miniSize 1 halves the page size, 2 keeps full size and any other value divides it by
            // 3; e.g. 612 by 792 with 1 gives 306 by 396.
            int widthFactor = 2;
            switch (miniSize) {
                case 1:
                    widthFactor = 2;
                    break;
                case 2:
                    widthFactor = 1;
                    break;
                case 0:
                default:
                    widthFactor = 3;
                    break;
            }
            width = (int) pageSize.getWidth() / widthFactor;
            height = (int) pageSize.getHeight() / widthFactor;
        } catch (final PDFException e) {
            return null;
        }
        try {
            // Too little memory for the bitmap gives null, so that page is simply left out of the
            // batch.
            img = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            img.eraseColor(Color.WHITE);
        } catch (final OutOfMemoryError e) {
            return null;
        }
        Renderer renderer;
        try {
            renderer = Renderer.create(img);
        } catch (final PDFException e) {
            return null;
        } catch (final OutOfMemoryError e) {
            return null;
        }
        try {
            RenderContext rc = RenderContext.create();
            Matrix displayMatrix = pdfPage.getDisplayMatrix(1, 1, width, height, 0);
            rc.setMatrix(displayMatrix);
            rc.setFlags(17);
            if (mStopRenderThumb) {
                Log.e("getBitmap", "stopRenderThumb 了  at:3");
                return null;
            }
            // A null render progress or a raised stop flag ends the render with no image.
            Progress pro = pdfPage.startRender(rc, renderer, 0);
            if (pro == null || mStopRenderThumb) {
                Log.e("getBitmap", "stopRenderThumb 了 at:4");
                return null;
            }
            int state = 1;
            while (state == 1 && !mStopRenderThumb) {
                try {
                    state = pro.continueProgress(100);
                } catch (final PDFException e) {
                    if (e.getLastError() == -4) {
                        Log.e("PDFException", "ERRCODE_UNRECOVERABLE..");
                        e.printStackTrace();
                    }
                    // A render error blanks the bitmap and returns null, so a part-drawn page is
                    // never returned.
                    img.eraseColor(Color.WHITE);
                    pro.release();
                    return null;
                }
            }
            pro.release();
            return img;
        } catch (final PDFException e) {
            return null;
        } catch (final OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Returns the live list that getSignInfo and saveSignInfo clear and fill, not a copy.
     */
    public List<SignInfo> getSignInfoList() {
        return mSignInfoList;
    }
}
