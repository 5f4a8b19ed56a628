/*
 * Wraps a native PDF library for an Android app. One shared instance initialises and unlocks the
 * library, then opens, creates or copies a single working PDF file. It renders pages into ARGB
 * bitmaps at a zoom level and edits pages, saving every edit back to the same path. Rendering
 * parses the page, sizes the bitmap from the display or the configured maximum size, builds a
 * matrix, and draws it. Each native step is driven by calling continueProgress until it stops
 * returning 1. Bitmaps come from Glide's BitmapPool or fresh allocation and are kept in one field
 * that clearCache and destroy recycle.
 */
package com.nj.wellsign.young.quill;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Log;
import android.view.WindowManager;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.PDFLibrary;
import com.zaltero.gsdk.pdf.PDFDocument;
import com.zaltero.gsdk.pdf.PDFPage;
import com.zaltero.gsdk.pdf.Progress;
import com.zaltero.gsdk.pdf.RenderContext;
import com.zaltero.gsdk.pdf.Renderer;
import com.zaltero.gsdk.utils.FileHandler;
import com.zaltero.gsdk.utils.SizeF;

import com.nj.wellsign.young.wellsignsdk.util.SignConfig;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Every method reads and writes the same fields (document, filePath, pageCount, currentPage,
 * bitmap), and none of them synchronize, so calls on one instance have to come one at a time.
 */
public class PdfManager {

    /**
     * Path of the working file; saveDocument writes to it and a failed render reopens it.
     */
    private String filePath;
    public PDFDocument document = null;
    /**
     * Import source, opened on the first importPagesFrom call and reused afterwards, so the path
     * passed to later calls is not opened; destroy closes it.
     */
    private PDFDocument sourceDocument;
    /**
     * Handler behind document, kept so openDocument can release it once a replacement document has
     * opened.
     */
    private FileHandler openHandler;
    public PDFLibrary library = null;//PDF库
    public SizeF pageSize;//当前PDF页面大小
    public int currentPage = 0;
    public int pageCount = 0;
    /**
     * When zero or less, renderPage fills it with the display width on its first run.
     */
    public int maxBitmapWidth = 0;//最大显示分辨率的宽度
    public int maxBitmapHeight = 0;//最大显示分辨率的高度
    /**
     * Latest render target and return value. clearCache and destroy recycle it, so a bitmap
     * returned earlier must not be drawn after those calls.
     */
    private Bitmap bitmap;
    /**
     * Result of the previous renderPage call at viewScale up to 1.005; it is recycled once the
     * next such render finishes, leaving only the newest result usable.
     */
    private Bitmap previousBitmap;//上一张图片
    private Context context;
    private BitmapPool bitmapPool;
    /**
     * Copy of maxBitmapWidth taken at every renderPage call and used to divide the page width.
     */
    private int viewWidth;
    /**
     * Set only through setMaxBitmapHeight; renderPage divides the page height by it.
     */
    private int viewHeight;
    /**
     * Read once by the constructor: 200 gives 1024 * 1024 * 200 = 209,715,200 bytes passed to
     * initialize.
     */
    private int cacheSizeMb = 200;//缓存大小(mb)
    /**
     * Cleared when a render call starts and set just before the draw loop, which keeps running
     * only while it stays true.
     */
    private boolean rendering = false;
    /**
     * Shared instance handed out by getInstance; destroy sets it back to null.
     */
    private static PdfManager instance;

    static {
        // Loads the native library when the class is first used, before any PDF library call.
        System.loadLibrary("fsdk_android");
    }

    public static PdfManager getInstance(Context context, String license_sn, String license_key) throws PDFException {
        System.out.println("走获取pdfmanager了");
        context.getSharedPreferences("zaltero", Context.MODE_PRIVATE);
        // The first call builds the instance; later calls reuse it and only clear the bitmap
        // caches, so their license arguments are never applied.
        if (null == instance) {
            instance = new PdfManager(context, license_sn, license_key);
        } else {
            instance.clearCache();
            Log.e("DEV", "复用了pdfManager");
        }
        return instance;
    }


    public PdfManager(Context context, String license_sn, String license_key) throws PDFException {
        this.context = context;
        library = PDFLibrary.getInstance();
        bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        try {
            // The size is given in bytes. A failure to initialise or unlock is only logged, so the
            // constructor still returns normally.
            library.initialize(1024 * 1024 * cacheSizeMb, false);
            library.unlock(license_sn, license_key);
        } catch (PDFException e) {
            e.printStackTrace();
            PDFLibrary.oomRecover(document);
        }
    }

    public void setMaxBitmapHeight(int height) {
        // Also sets viewHeight, which renderPage uses as a divisor, so this must be called before
        // the first renderPage.
        this.maxBitmapHeight = height;
        //同时作为视图高度
        this.viewHeight = height;
    }

    /**
     * 加载pdf
     *
     * @param filePath
     * @return
     */
    public boolean openDocument(String filePath) {
        try {
            // filePath changes before the open is attempted, so later saves and reopens target the
            // new path even when opening fails.
            this.filePath = filePath;
            FileHandler open_handler = FileHandler.create(filePath, 1);
            // The new document is opened before the old one is closed, so a failed open leaves the
            // old document and handler in place.
            PDFDocument newDocument = PDFDocument.open(open_handler, null);
            if (document != null) {
                document.close();
            }
            if (openHandler != null) {
                openHandler.release();
            }
            document = newDocument;
            openHandler = open_handler;
            // pageCount is refreshed from the new document; render methods return null while it is
            // zero or less.
            pageCount = document.countPages();
            return true;
        } catch (PDFException e) {
            Log.e("DEV", "加载PDF失败,异常信息为" + e.getLastError() + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 创建pdf
     *
     * @param filePath
     * @return
     */
    public boolean createNewDocument(String filePath) {
        try {
            this.filePath = filePath;
            File file = new File(filePath);
            // The file must exist because saveDocument deletes it and renames a temporary file
            // onto its path.
            if (!file.exists()) {
                file.createNewFile();
            }
            document = PDFDocument.create();
            // Adds one page at index pageCount, sized 595.44 by 841.68, then writes the document
            // out.
            document.createPage(pageCount)
                    .setSize(595.44F, 841.68F);
            pageCount = document.countPages();
            saveDocument();
            return true;
        } catch (PDFException e) {
            Log.e("DEV", "加载PDF失败,异常信息为" + e.getLastError() + e.getMessage());

            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 复制并 加载pdf,如果复制的pdf有多页，只保留第一页
     *
     * @param originFilePath 原始pdf的绝对路径
     * @return
     */
    public boolean copyAndOpenDocument(String originFilePath, String filePath) {
        try {
            this.filePath = filePath;
            File file = new File(filePath);
            // Any file already at the target path is replaced by a fresh copy of the origin.
            if (file.exists()) {
                file.delete();
            }
            com.nj.wellsign.young.wellsignsdk.util.FileUtils.copyFile(originFilePath, filePath);
            FileHandler open_handler = FileHandler.create(filePath, 1);
            document = PDFDocument.open(open_handler, null);
            int count = document.countPages();
            if (count != 1) {
                // Deleting from the last page down to index 1 keeps lower indices valid: for 4
                // pages it removes 3, 2 and then 1, keeping page 0.
                for (int i = count - 1; i > 0; i--) {
                    PDFPage deletePage = document.getPage(i);
                    document.deletePage(deletePage);
                }
                // Saves only when the page count differed from one.
                saveDocument();
            }
            pageCount = document.countPages();
            return true;
        } catch (PDFException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 渲染指定页
     *
     * @param left      开始展示的X（运动之后页面坐标更新，新的左边）
     * @param top       开始展示的Y（运动之后页面坐标更新，新的顶边）
     * @param zoom      缩放比率
     * @param pageIndex 页索引
     * @param sampling  采样率
     * @return
     */
    public Bitmap renderPageSampled(int left, int top, final float zoom, int pageIndex, int sampling) {
        // Same flow as renderPage, but the size follows the display width and every dimension is
        // divided by sampling. Returns null for an empty or missing document, a parse or draw
        // failure, or low memory.
        System.out.println(pageIndex + "页，pdfmanager里面开始正式渲染");
        int ret = 0;
        rendering = false;
        if (pageCount <= 0) {
            System.out.println("pageCount是0，返回了");
            return null;
        }
        if (document == null) {
            return null;
        }
        try {
            PDFPage page = document.getPage(pageIndex);
            System.out.println("获取pdf页成功");
            // Parses in slices of continueProgress(30) until the call returns something other than
            // 1; an exception during parsing ends the call with null.
            Progress parsePorgress = page.startParse(0);
            if (null != parsePorgress) {
                int parseRet = 1;
                while (parseRet == 1) {
                    try {
                        parseRet = parsePorgress.continueProgress(30);
                    } catch (PDFException e) {
                        System.out.println("上面这边渲染崩溃了：" + e.getLastError());
                        if (e.getLastError() == 3) {
                            Log.e("PDFException", " Progress.ROLLBACK..1");
                        } else if (e.getLastError() == -4) {
                            Log.e("PDFException", "ERRCODE_UNRECOVERABLE..1");
                            e.printStackTrace();
                        }
                        System.out.println(page.getIndex() + "页，上面崩溃返回了");
                        return null;
                    }
                }
            }
            if (null != parsePorgress) {
                parsePorgress.release();
            }
            pageSize = page.getSize();//获取当前pdf页面的大小
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Display size in pixels; the page width is fitted to the display width in both
            // orientations.
            float displayWidth = windowManager.getDefaultDisplay().getWidth();
            float displayHeight = windowManager.getDefaultDisplay().getHeight();
            int dispWidth = 0;
            int dispHeight = 0;
            float scaleRate = 1f;
            int bitmapHeight = 0;
            int orientation = 1;
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                scaleRate = pageSize.getWidth() / displayWidth;
                System.out.println("计算出来的放大倍率为：" + scaleRate);
                dispWidth = (int) (displayWidth * zoom);
                dispHeight = (int) (pageSize.getHeight() / scaleRate * zoom);
                if (dispHeight < displayHeight) {
                    bitmapHeight = (int) (pageSize.getHeight() / scaleRate);
                } else {
                    bitmapHeight = (int) displayHeight;
                }
                System.out.println("得到的bitmap的高度为：" + bitmapHeight);
                orientation = 2;
            } else {
                //竖屏
                scaleRate = pageSize.getWidth() / displayWidth;
                dispWidth = (int) (displayWidth * zoom);
                dispHeight = (int) (pageSize.getHeight() / scaleRate * zoom);
                // Portrait example: display width 1080, page 540 by 720, zoom 2 gives scaleRate
                // 0.5, dispWidth 2160, dispHeight 2880 and bitmapHeight 1440.
                bitmapHeight = (int) (pageSize.getHeight() / scaleRate);
                orientation = 1;

            }
            Log.e("width", String.valueOf(dispWidth));
            Matrix matrix = new Matrix();
            // The mapped area and the bitmap are both divided by sampling, so sampling 2 turns a
            // 1080 by 1440 bitmap into 540 by 720 with the page scaled to match.
            matrix = page.getDisplayMatrix(left, top, dispWidth / sampling,
                    dispHeight / sampling, 0);
            int bmWidth = (int) displayWidth;
            // In landscape the height chosen above is replaced by the page height fitted to the
            // display width, so both orientations end with the same bitmap height.
            if (orientation != 1) {
                bitmapHeight = (int) (pageSize.getHeight() / scaleRate);
            }
            Renderer render = null;
            RenderContext context = null;
            try {
                // Zoom above 1.005 always gets a fresh bitmap. Otherwise one is taken from the
                // pool; if that yields null, throws, or returns a recycled bitmap, a new bitmap is
                // created and also put into the pool.
                if (zoom > 1.005F) {
                    bitmap = Bitmap.createBitmap(bmWidth / sampling, bitmapHeight / sampling, Bitmap.Config.ARGB_8888);
                } else {
                    try {
                        bitmap = bitmapPool.get(bmWidth / sampling, bitmapHeight / sampling, Bitmap.Config.ARGB_8888);
                        if (null == bitmap) {
                            bitmap = Bitmap.createBitmap(bmWidth / sampling, bitmapHeight / sampling, Bitmap.Config.ARGB_8888);
                            bitmapPool.put(bitmap);
                        }
                    } catch (IllegalStateException e) {
                        bitmapPool.clearMemory();
                        bitmap = Bitmap.createBitmap(bmWidth / sampling, bitmapHeight / sampling, Bitmap.Config.ARGB_8888);
                        bitmapPool.put(bitmap);
                    } catch (NullPointerException e) {
                        bitmapPool.clearMemory();
                        bitmap = Bitmap.createBitmap(bmWidth / sampling, bitmapHeight / sampling, Bitmap.Config.ARGB_8888);
                        bitmapPool.put(bitmap);
                    }
                    if (bitmap.isRecycled()) {
                        bitmapPool.clearMemory();
                        bitmap = Bitmap.createBitmap(bmWidth / sampling, bitmapHeight / sampling, Bitmap.Config.ARGB_8888);
                        bitmapPool.put(bitmap);
                    }
                }
                // White fill first, so areas the page does not cover, and old pixels in a reused
                // pooled bitmap, show as white.
                bitmap.eraseColor(Color.WHITE);
                try {
                    render = Renderer.create(bitmap);
                } catch (PDFException e1) {
                    return null;
                }


                context = RenderContext.create();
                context.setMatrix(matrix);
                context.setFlags(17);
                Progress progress = page.startRender(context, render, 0);

                // The draw loop runs in slices until continueProgress stops returning 1 or
                // rendering turns false. A failure blanks the bitmap and returns null.
                rendering = true;
                if (progress != null) {
                    ret = 1;
                    while (ret == 1 && rendering) {
                        try {
                            ret = progress.continueProgress(30);
                        } catch (PDFException e) {
                            if (e.getLastError() != 3 && e.getLastError() == -4) {
                                Log.e("PDFException", "ERRCODE_UNRECOVERABLE..");
                                e.printStackTrace();
                            }
                            bitmap.eraseColor(Color.WHITE);
                            progress.release();
                            return null;
                        }
                    }
                }
                System.out.println("$$$$$$$$跳出渲染了，ret为：" + ret + "$$$$$$$");
                if (progress != null) {
                    progress.release();
                }
                // Returns the shared field, so the next render or clearCache can change or recycle
                // this same object.
                return bitmap;
            } catch (OutOfMemoryError e) {
                System.out.println("渲染这边崩溃了2：" + e.toString());
                System.out.println("内存溢出了");
                return null;
            } catch (PDFException e) {
                System.out.println("渲染这边崩溃：" + e.toString());
                return null;
            } finally {
                // Context and renderer are released on every exit from the inner try, including
                // the null returns.
                if (context != null) {
                    context.release();
                }
                if (render != null) {
                    render.release();
                }
            }
        } catch (PDFException e) {
            e.printStackTrace();
        }
        // Reached only when a PDFException escapes the outer try: the document is closed and
        // reopened from filePath, and the call still returns null.
        if (document != null) {
            try {
                document.close();
            } catch (PDFException e) {
                e.printStackTrace();
            }
            document = null;
        }
        openDocument(filePath);
        return null;
    }

    /**
     * 渲染指定页
     *
     * @param left       开始展示的X（运动之后页面坐标更新，新的左边）
     * @param top        开始展示的Y（运动之后页面坐标更新，新的顶边）
     * @param viewScale      缩放比率
     * @param pageIndex 页索引
     * @return
     */
    public Bitmap renderPage(int left, int top, final float viewScale, int pageIndex) {
        // Draws a page fitted inside maxBitmapWidth by viewHeight, scaled by viewScale, with the
        // bitmap capped at maxBitmapWidth by maxBitmapHeight. It returns null on the same failures
        // as renderPageSampled.
        System.out.println(pageIndex + "页，pdfmanager里面开始正式渲染");
        int ret = 0;
        rendering = false;
        if (pageCount <= 0) {
            System.out.println("pageCount是0，返回了");
            return null;
        }
        if (document == null) {
            return null;
        }
        try {
            PDFPage page = document.getPage(pageIndex);
            System.out.println("获取pdf页成功");
            Progress parsePorgress = page.startParse(0);
            if (null != parsePorgress) {
                int parseRet = 1;
                while (parseRet == 1) {
                    try {
                        parseRet = parsePorgress.continueProgress(30);
                    } catch (PDFException e) {
                        System.out.println("上面这边渲染崩溃了：" + e.getLastError());
                        if (e.getLastError() == 3) {
                            Log.e("PDFException", " Progress.ROLLBACK..1");
                        } else if (e.getLastError() == -4) {
                            Log.e("PDFException", "ERRCODE_UNRECOVERABLE..1");
                            e.printStackTrace();
                        }
                        System.out.println(page.getIndex() + "页，上面崩溃返回了");
                        return null;
                    }
                }
            }
            if (null != parsePorgress) {
                parsePorgress.release();
            }

            pageSize = page.getSize();//获取当前pdf页面的大小
            // Without a configured width, the display width is used and stored for later calls.
            if (maxBitmapWidth <= 0) {
                maxBitmapWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            }
            viewWidth = maxBitmapWidth;
            // The larger of the two page-to-view ratios decides which side fits the view exactly.
            float scaleRate = pageSize.getWidth() / viewWidth;//计算放到比例
            float heightScale=pageSize.getHeight()/viewHeight;
            int dispWidth = 0;
            int dispHeight = 0;
            int bitmapWidth = 0;
            int bitmapHeight = 0;
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && SignConfig.enabled) {
                //横屏
                scaleRate=pageSize.getWidth()/maxBitmapWidth;
                dispWidth = (int) (maxBitmapWidth * viewScale);
                dispHeight = (int) (pageSize.getHeight() / scaleRate * viewScale);
                bitmapWidth = (int) (maxBitmapWidth);
                bitmapHeight = (int) (pageSize.getHeight() / scaleRate * 1.6);
            } else {
                // Width fits: with maxBitmapWidth 1080 and viewHeight 1920, a 540 by 720 page
                // gives 0.5 against 0.375. At viewScale 1 the bitmap is 1080 by 1440; at viewScale
                // 2 the area is 2160 by 2880 and the bitmap is capped at 1080 by 1920.
                if(scaleRate>=heightScale){
                    dispWidth = (int) (viewWidth * viewScale);
                    dispHeight = (int) (pageSize.getHeight() / scaleRate * viewScale);
                    float scaledHeight = (int) (pageSize.getHeight() / scaleRate) * viewScale;
                    bitmapHeight = maxBitmapHeight;
                    if(!(scaledHeight>bitmapHeight)){
                        bitmapHeight = (int) scaledHeight;
                    }
                    bitmapWidth = maxBitmapWidth;
                }else{
                    // Height fits: a 540 by 1200 page gives heightScale 0.625 above 0.5, so at
                    // viewScale 1 the page is 864 by 1920 and the bitmap is 864 by 1920.
                    dispHeight = (int) (viewHeight * viewScale);
                    dispWidth = (int) (pageSize.getWidth() / heightScale * viewScale);
                    float scaledWidth = (int) (pageSize.getWidth() / heightScale) * viewScale;
                    bitmapWidth = maxBitmapWidth;
                    if(!(scaledWidth>bitmapWidth)){
                        bitmapWidth = (int) scaledWidth;
                    }
                    bitmapHeight = maxBitmapHeight;
                }
            }
            Log.e("width", String.valueOf(dispWidth));
            // When zoomed, the mapped area can exceed the bitmap, so only the part at left, top
            // that falls inside the bitmap shows.
            Matrix matrix = page.getDisplayMatrix(left, top, dispWidth,
                    dispHeight, 0);

            Progress progress = null;
            Renderer render = null;
            RenderContext context = null;
            try {
                if (viewScale > 1.005F) {
                    bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                } else {
                    try {
                            // The current result moves to previousBitmap before a new one is
                            // allocated, so it stays usable until this render completes.
                            previousBitmap = bitmap;
                            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                        if (null == (bitmap)) {
                            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                            bitmapPool.put(bitmap);
                        }
                    } catch (IllegalStateException e) {
                        bitmapPool.clearMemory();
                        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                        bitmapPool.put(bitmap);
                    } catch (NullPointerException e) {
                        bitmapPool.clearMemory();
                        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                        bitmapPool.put(bitmap);
                    }
                    if (bitmap.isRecycled()) {
                        bitmapPool.clearMemory();
                        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                        bitmapPool.put(bitmap);
                    }
                }
                bitmap.eraseColor(Color.WHITE);
                render = Renderer.create(bitmap);
                context = RenderContext.create();
                context.setMatrix(matrix);
                context.setFlags(17);
                progress = page.startRender(context, render, 0);

                rendering = true;
                if (progress != null) {
                    ret = 1;
                    while (ret == 1 && rendering) {
                        try {
                            ret = progress.continueProgress(30);
                        } catch (PDFException e) {
                            if (e.getLastError() != 3 && e.getLastError() == -4) {
                                Log.e("PDFException", "ERRCODE_UNRECOVERABLE..");
                                e.printStackTrace();
                            }
                            // The progress is released here and nulled so the finally block does
                            // not release it a second time.
                            if (bitmap != null) {
                                bitmap.eraseColor(Color.WHITE);
                                progress.release();
                                progress = null;
                            }
                            return null;
                        }
                    }
                }
                System.out.println("$$$$$$$$跳出渲染了，ret为：" + ret + "$$$$$$$");
                // The previous result is recycled only after a full draw. From here on, only the
                // newly returned bitmap is usable.
                if (previousBitmap != null) {
                    previousBitmap.recycle();
                    previousBitmap = null;
                }
                return bitmap;
            } catch (OutOfMemoryError e) {
                System.out.println("渲染这边崩溃了2：" + e.toString());
                System.out.println("内存溢出了");
                return null;
            } catch (PDFException e) {
                System.out.println("渲染这边崩溃：" + e.toString());
                return null;
            }finally {
                // Progress, context and renderer are released on every exit from the inner try.
                if (progress != null) {
                    progress.release();
                } if (context != null) {
                    context.release();
                } if (render != null) {
                    render.release();
                }
            }
        } catch (PDFException e) {
            e.printStackTrace();
        }
        // Same recovery as in renderPageSampled: the document is closed and reopened from
        // filePath, and null is returned.
        if (document != null) {
            try {
                document.close();
            } catch (PDFException e) {
                e.printStackTrace();
            }
            document = null;
        }
        openDocument(filePath);
        return null;
    }

    /**
     * 增加空白页
     */
    public void appendBlankPage() {
        try {
            // pageCount is refreshed first, so the new page index equals the current count and the
            // page lands after the last one.
            pageCount = document.countPages();
            PDFPage page = document.createPage(pageCount);
            page.setSize(595.44F, 841.68F);
            pageCount = document.countPages();
            saveDocument();
        } catch (PDFException e) {
            Log.e("DEV", "异常" + e.getMessage() + "/-/" + e.getLastError());
            e.printStackTrace();
        }
    }

    /**
     * 删除当前页
     *
     * @param currentpage 未使用，删除的是currentPage
     */
    public void deleteCurrentPage(int currentpage) {
        try {
            // Works on the currentPage field.
            PDFPage page = document.getPage(currentPage);
            document.deletePage(page);
            // Steps back one page after the delete, clamped at 0: deleting page 3 leaves
            // currentPage at 2, and deleting page 0 leaves it at 0.
            currentPage--;
            if (currentPage < 0) {
                currentPage = 0;
            }
            pageCount = document.countPages();
            saveDocument();
            Log.e("DEV", "删除PDF页面 还剩多少页" + pageCount);
        } catch (PDFException e) {
            e.printStackTrace();
        }
    }

    /**
     * Imports pages 0 and 1 of the source document into document, passing pageCount - 1 as the
     * position argument. It runs the import to completion and then saves.
     */
    public void importPagesFrom(String path) {
        try {
            pageCount = document.countPages();
            if (null == sourceDocument) {
                FileHandler open_handler = FileHandler.create(path, 1);
                sourceDocument = PDFDocument.open(open_handler, null);
            }
            int[] pages = {0, 1};
            Progress progress = PDFDocument.startImportPages(document, pageCount - 1, sourceDocument, pages, null);
            int ret = 1;
            int progressRate = 0;
            if (progress != null) {
                // Loops until continueProgress stops returning 1; any exception skips the save and
                // is only printed.
                while (ret == 1) {
                    ret = progress.continueProgress(progressRate);
                }
            }
            if (progress != null) {
                progress.release();
            }
            pageCount = document.countPages();
            saveDocument();
        } catch (PDFException e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放缓存
     */
    public void clearCache() {
        System.out.println("走pdfmanager的clear了");
        // Recycles the latest render result and empties the pool, so no bitmap handed out earlier
        // should be drawn after this.
        if (null != bitmap) {
            bitmap.recycle();
            bitmap = null;
        }
        bitmapPool.clearMemory();//清除缓存
        System.gc();
    }

    public void setCurrentPage(int currentPage) {
        System.out.println("设置了新的页数，上一页为：" + this.currentPage + ",现在的页为：" + currentPage);
        this.currentPage = currentPage;
    }

    /**
     * 释放内存
     */
    public void releaseMemory() {
        if (null != bitmapPool) {
            // Unlike clearCache, this leaves the bitmap field alone and only empties the pool.
            bitmapPool.clearMemory();
        }
    }

    /**
     * 保存PDF到文件
     */
    public void saveDocument() {
        String filePath = this.filePath;
        try {
            System.out.println("固化成功之后，走这边的保存了");
            // Writes to a sibling temporary file first: for /data/a.pdf that is
            // /data/a.pdf.tmpsave.pdf.
            String dstFilePath = filePath + ".tmpsave.pdf";
            FileHandler dst_file_handler = FileHandler.create(dstFilePath, 2);
            // Save document to file
            Progress progress = document.startSaveToFile(dst_file_handler, 8);
            int ret = 1;
            int progressRate = 0;
            if (progress != null) {
                while (ret == 1) {
                    ret = progress.continueProgress(progressRate);
                }
            }
            if (progress != null) {
                progress.release();
            }
            dst_file_handler.release();
            // The original is deleted and the temporary file renamed onto its path, so the saved
            // content replaces the file under the same name.
            new File(filePath).delete();
            new File(dstFilePath).renameTo(new File(filePath));
            System.out.println("保存完成了");
        } catch (PDFException e) {
            System.out.println("保存失败,异常信息为：" + e.getLastError());
            e.printStackTrace();
        }
    }

    public PDFDocument getDocument() {
        return document;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void destroy() {
        // Teardown order: bitmaps first, then the page and its annotations, then the document and
        // import source, then the library. Clearing instance makes the next getInstance build and
        // initialise a new manager.
        try {
            System.out.println("走pdfmanager的destory了");
            if (null != bitmap) {
                bitmap.recycle();
                bitmap = null;
            }
            bitmapPool.clearMemory();
            if (document != null && library != null) {
                // Falls back to page 0 when the current-page lookup returns null.
                if (document.getPage(currentPage) != null) {
                    document.getPage(currentPage).unloadAnnots();
                    document.closePage(document.getPage(currentPage));
                } else {
                    document.getPage(0).unloadAnnots();
                    document.closePage(document.getPage(0));
                }
                document.close();
                document = null;
            }
            if (null != sourceDocument) {
                sourceDocument.close();
                sourceDocument = null;
            }
            if (null != (library)) {
                library.destroy();
            }
            instance = null;
            System.gc();
        } catch (PDFException e) {
            System.out.println("关闭pdfmanager发生了异常:"+e.getLastError());
            e.printStackTrace();
        }
    }
}
