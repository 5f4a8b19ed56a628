/*
 * Shows one PDF from a local file path passed in the launching intent's extras, with page buttons,
 * a page counter and a wheel picker for jumping to a page. Every load goes through
 * getPDFViewerConfigByOrientation, which starts at currentPage and registers this activity for the
 * page-change, load and page-error callbacks. onPageChanged keeps currentPage and pageTotalCount
 * in step with the viewer, and the buttons, counter and picker read those two fields. On a
 * configuration change the document is loaded again, so the new layout opens on the same page.
 */
package com.os.soft.lztapp.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.util2.LogHelper;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.ui.dialog.PdfPagePicker;

import java.io.File;

public class CommonPdfReaderActivity extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {
    private TextView mActivityTitleTv;
    private PDFView mPDFView;
    private TextView previous_page_btn;
    private TextView next_page_btn;
    private TextView first_page_btn;

    private TextView page_counter;

    private TextView jump_page_btn;

    /**
     * Zero-based index of the page shown. It is used as the default page whenever a document is
     * loaded or reloaded.
     */
    private int currentPage = 0;

    /**
     * Set only from onPageChanged, so it stays 0 until the viewer reports its first page, and
     * nextPage does nothing before that.
     */
    private int pageTotalCount;

    /**
     * Stored only after onCreate has confirmed that the file exists. reloadPDF loads from it
     * whenever it is not empty.
     */
    private String mDocPath = "";

    /**
     * When not empty, reloadPDF decodes it with Base64.DEFAULT and loads the bytes as a PDF.
     */
    private String base64PDFStr = "";



    private void displayPDF(byte[] pdfByte) {
        // Uses the same settings as the File overload; only the source of the document differs.
        getPDFViewerConfigByOrientation(getPDFViewerConfig(pdfByte)).load();
    }

    private void firstPage() {
        currentPage = 0;
        mPDFView.jumpTo(currentPage);
    }

    private PDFView.Configurator getPDFViewerConfig(byte[] pdfByte) {
        return mPDFView.fromBytes(pdfByte);
    }

    private PDFView.Configurator getPDFViewerConfig(File pdfFile) {
        return mPDFView.fromFile(pdfFile);
    }

    private PDFView.Configurator getPDFViewerConfigByOrientation(@NonNull PDFView.Configurator configurator) {
        // These are the landscape defaults: vertical scrolling without page snapping, with each
        // page fitted to the view width.
        configurator.defaultPage(currentPage)
                .onPageChange(this)
                .enableAnnotationRendering(false)
                .onLoad(this)
                .spacing(0)
                .onPageError(this)
                .fitEachPage(true)
                .pageFitPolicy(FitPolicy.WIDTH)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .pageSnap(false)
                .autoSpacing(true)
                .pageFling(true);

        // In portrait the reader switches to horizontal swiping that snaps to whole pages.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            configurator.swipeHorizontal(true).pageSnap(true);
        }

        return configurator;
    }

    private void displayPDF(File pdfFile) {
        getPDFViewerConfigByOrientation(getPDFViewerConfig(pdfFile)).load();
    }

    private void initView() {
        mActivityTitleTv = findViewById(R.id.title_tv);
        mPDFView = findViewById(R.id.pdfView);
        previous_page_btn = findViewById(R.id.previous_page_btn);
        next_page_btn = findViewById(R.id.next_page_btn);
        first_page_btn = findViewById(R.id.first_page_btn);
        page_counter = findViewById(R.id.page_counter);
        jump_page_btn = findViewById(R.id.jump_page_btn);

        // 返回按钮
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 第一页
        first_page_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firstPage();
            }
        });

        // 上一页
        previous_page_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                previousPage();
            }
        });

        // 下一页
        next_page_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextPage();
            }
        });

        // 跳转
        jump_page_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPicker(view);
            }
        });


    }

    /**
     * Moves forward only while the next index is below pageTotalCount. For a 5-page document,
     * index 4 is the last page, and a click there leaves currentPage unchanged.
     */
    private void nextPage() {
        int pageIndex = currentPage + 1;
        if (pageIndex < pageTotalCount) {
            currentPage = pageIndex;
            mPDFView.jumpTo(currentPage);
        }
    }

    /**
     * Stops at index 0, so a click while on the first page does nothing.
     */
    private void previousPage() {
        int pageIndex = currentPage - 1;
        if (pageIndex >= 0) {
            currentPage = pageIndex;
            mPDFView.jumpTo(currentPage);
        }
    }

    @Override
    public void loadComplete(int page) {
    }

    /**
     * The path and the Base64 string are checked one after the other. If both are set, both are
     * loaded, and the bytes load second.
     */
    private void reloadPDF() {
        if (!TextUtils.isEmpty(mDocPath)) {
            displayPDF(new File(mDocPath));
        }
        if (!TextUtils.isEmpty(base64PDFStr)) {
            byte[] pdfByte = Base64.decode(base64PDFStr, Base64.DEFAULT);
            displayPDF(pdfByte);
        }
    }

    /**
     * pageNumber is one-based. A single-page document hides all four controls, including jump.
     * Otherwise the first page hides previous and first, the last page hides next, and any page in
     * between shows all three. Jump visibility changes only in the single-page case. Example with
     * 5 pages: page 1 shows only next, and page 5 shows previous and first.
     */
    private void updatePageBtn(int pageNumber, int pageCount) {
        if (pageCount == 1) {
            previous_page_btn.setVisibility(View.INVISIBLE);
            next_page_btn.setVisibility(View.INVISIBLE);
            first_page_btn.setVisibility(View.INVISIBLE);
            jump_page_btn.setVisibility(View.INVISIBLE);
        } else if (pageNumber == 1) {
            previous_page_btn.setVisibility(View.INVISIBLE);
            next_page_btn.setVisibility(View.VISIBLE);
            first_page_btn.setVisibility(View.INVISIBLE);
        } else if (pageNumber == pageCount) {
            previous_page_btn.setVisibility(View.VISIBLE);
            next_page_btn.setVisibility(View.INVISIBLE);
            first_page_btn.setVisibility(View.VISIBLE);
        } else {
            previous_page_btn.setVisibility(View.VISIBLE);
            next_page_btn.setVisibility(View.VISIBLE);
            first_page_btn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reloading rebuilds the viewer configuration, so the orientation branch runs again and
        // the document opens at currentPage, the page that onPageChanged last reported.
        LogHelper.logVerbose("pdf_viewer", "newConfig ORIENTATION = " + newConfig.orientation);

        // 旋转屏幕时，重新加载PDF文档
        reloadPDF();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display awake while this activity's window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_pdf_reader);
        /// 初始化view
        initView();

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
               String docID =  bundle.getString("doc_id");
               String docName =  bundle.getString("doc_name");
               String docPath =  bundle.getString("doc_path");

                if (!TextUtils.isEmpty(docID)) {
                    // doc id
                } else {
                    // not docID
                }

                if (!TextUtils.isEmpty(docName)) {
                    mActivityTitleTv.setText(docName);
                }

                // A path whose file does not exist is ignored. The viewer then stays empty and
                // mDocPath stays blank, so later reloads load nothing from a path.
                if (!TextUtils.isEmpty(docPath)) {
                    File file = new File(docPath);
                    if (file.exists()) {
                        mDocPath = docPath;
                        displayPDF(new File(mDocPath));
                    }
                }
            }
        }


    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // The viewer reports a zero-based page, while the counter and updatePageBtn use page + 1.
        // For example, page 2 of 7 is shown as "3/7".
        pageTotalCount = pageCount;
        this.currentPage = page;
        //更新页码
        int pageNumber = page + 1;
        updatePageBtn(pageNumber, pageCount);
        page_counter.setText(pageNumber + "/" + pageCount);

    }

    @Override
    public void onPageError(int page, Throwable t) {

    }


    public void showPicker(View v) {
        // The picker offers the values 1 to pageTotalCount and is also given the zero-based
        // currentPage. Each entry is labelled with its number inside the 第…页 pattern.
        PdfPagePicker pdfPagePicker = PdfPagePicker.newInstance(1,pageTotalCount, currentPage, new WheelFormatter() {
            @NonNull
            @Override
            public String formatItem(@NonNull Object item) {
                return "第" + item.toString() + "页";
            }
        });
        pdfPagePicker.setOnNumberPickedListener(
                new OnNumberPickedListener() {
                    @Override
                    public void onNumberPicked(int position, Number item) {
                        try {
                            // Picked values are one-based, so picking 3 jumps to index 2.
                            currentPage = item.intValue() - 1;
                            mPDFView.jumpTo(currentPage);
                        } catch (Exception e) {

                        }
                    }
                });
        pdfPagePicker.show(getSupportFragmentManager(), "");
    }


}
