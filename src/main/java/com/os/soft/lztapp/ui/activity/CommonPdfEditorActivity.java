/*
 * Opens a local PDF in a WellSign view and lets the user page through it. When editing is enabled,
 * the user can also draw or erase strokes, which the view writes into the file asynchronously
 * through solidFile. A save can start from the save button, from onPause or from the back button.
 * Its result arrives in onSolidResult of whichever callback is attached at that moment: callback
 * for ordinary saves, finisCallback for save-and-exit. On success both call insertNewPdf first.
 * currentPage is shared by the page-index callback, the navigation buttons and the page picker,
 * while pageBeforeSave restores the visible page after a save.
 */
package com.os.soft.lztapp.ui.activity;

import android.content.ContentValues;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.util2.PreferenceHelper;

import com.blankj.utilcode.util.FileUtils;
import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import com.google.gson.Gson;
import com.nj.wellsign.young.verticalScreen.hq.display.WSVerticalPDFView;
import com.nj.wellsign.young.wellsignsdk.entrance.WellSign;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.MeetingInfoListBean;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.util.MeetingCacheNetUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.core.widget.Loading;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.ui.dialog.PdfConfirmDialog;
import com.os.soft.lztapp.ui.dialog.PdfPagePicker;
import com.os.soft.lztapp.ui.view.PenSettingView;
import com.os.soft.lztapp.ui.view.WaterMarkView;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.UUID;

import app.data.db.DbManager;

/**
 * Viewer and handwriting editor for the PDF passed in the "doc_path" extra. Strokes are allowed
 * only when the "editor" extra is true. With "editorCopy" the saved file is also recorded as a new
 * row in meeting_info_child and handed to the background upload (MeetingCacheUploadWorker).
 */
public class CommonPdfEditorActivity extends AppCompatActivity {

    private WSVerticalPDFView mPdfView;           //pdfView
    private TextView mActivityTitleTv;            //标题文本框
    /**
     * Stays empty when the path extra is missing or the file does not exist; in that case initView
     * never runs and every view field below stays null.
     */
    private String mDocPath = "";                 //当前打开文档的路径
    private LinearLayout comment_action_layout;   //标注操作视图
    private TextView previous_page_btn;
    private TextView next_page_btn;
    private TextView first_page_btn;
    private TextView page_counter;
    private TextView jump_page_btn;

    /**
     * Zero-based index; the counter text and updatePageBtn receive it plus one.
     */
    private int currentPage = 0;                     //当前浏览页面index
    /**
     * Read from the file before the view opens, so it is already set when the first page callback
     * arrives; it is the upper bound for nextPage and the picker.
     */
    private int pageTotalCount;                      //文档总页数

    private ImageView mEraserBtn;                    //橡皮
    private ImageView mPenBtn;                       //笔
    private ImageView mClearBtn;                     //清除所有
    private ImageView mSelectColorBtn;               //选择颜色按钮
    private TextView mSaveBtn;                       //保存按钮

    private int pageBeforeSave;                   //保存操作之前的页面index，确保保存后显示的页面与保存之前一致
    /**
     * Created on the main thread in onCreate and used only for the delayed page restore after a
     * save; onDestroy drops anything still pending on it.
     */
    private Handler mHandler;


    private final int DEFAULT_PEN_THINK = 3;  //默认的笔迹粗细

    private PopupWindow penSettingWindow;   //画笔设置弹出窗
    /**
     * Both sizes are measured once in initPenSettingWindow and reused on every
     * showPenSettingWindow call.
     */
    private int popWindowHeight;            //弹出窗高度
    private int popWindowWidth;             //弹出窗宽度

    private boolean mEditorEnable; //是否可编辑
    private boolean mEditorCopy; //是否复制副本
    /**
     * JSON of a MeetingInfoListBean describing the source file. insertNewPdf empties it after a
     * successful insert, and the back button reads it to decide whether the copy file is deleted.
     */
    private String oldData = "";
    private String editData = "";
    /**
     * Taken from "doc_name"; when empty, insertNewPdf keeps the file name parsed from oldData.
     */
    private String fileNewName = "";
    private WaterMarkView waterMarkView;
    public Loading loading;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake for as long as the document is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_common_pdf);
        loading = new Loading(this);
        mHandler = new Handler();
        // Runs before the intent is checked, so the watermark lookup starts even when no document
        // opens; it must follow setContentView because it looks up the watermark view.
        initWaterMark();

        //获取启动该activity的intent中数据
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String docId = bundle.getString("doc_id");
                fileNewName = bundle.getString("doc_name");
                String docPath = bundle.getString("doc_path");
                mEditorEnable = bundle.getBoolean("editor", false);
                mEditorCopy = bundle.getBoolean("editorCopy", false);
                oldData = bundle.getString("oldData", "");
                editData = bundle.getString("editData", "");

                //只有有效的数据才进入后面的流程
                if (!TextUtils.isEmpty(docPath) && new File(docPath).exists()) {
                    mDocPath = docPath;
                    //获取编辑后文档的总页数
                    pageTotalCount = WellSign.getPdfPageCount(mDocPath);
                    //初始化view对象
                    initView();
                    //进入打开文档的流程
                    loadPdfFirst(mDocPath);
                }
            }
        }


    }

    //完成activity的初始化工作
    private void initView() {
        mActivityTitleTv = findViewById(R.id.title_tv);
        mPdfView = findViewById(R.id.pdfView);
        previous_page_btn = findViewById(R.id.previous_page_btn);
        next_page_btn = findViewById(R.id.next_page_btn);
        first_page_btn = findViewById(R.id.first_page_btn);
        page_counter = findViewById(R.id.page_counter);
        jump_page_btn = findViewById(R.id.jump_page_btn);
        comment_action_layout = findViewById(R.id.comment_action_layout);
        mEraserBtn = findViewById(R.id.img_eraser);
        mPenBtn = findViewById(R.id.img_pen_color);
        mClearBtn = findViewById(R.id.img_all_clear);
        mSelectColorBtn = findViewById(R.id.select_color_btn);
        mSaveBtn = findViewById(R.id.save_btn);
        // Must come after mPdfView is found, because the settings view is built from
        // mPdfView.getPenColor().
        initPenSettingWindow();
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //一般需要在按下操作的时候检查是否有未保存的笔迹
                if (mPdfView.haveUnsavedData()) {
                    // Swaps in finisCallback so the asynchronous save result closes the file and
                    // finishes the activity instead of staying on the page.
                    mPdfView.setPDFEventCallback(finisCallback);
                    //显示提示圈
                    showLoading();
                    //WSPDFView是异步保存笔迹数据的，结果通过callback的onSolidResult回调给开发者，
                    // 所以需要给pdfView设置好回调，在回调中处理接下来的操作
                    mPdfView.solidFile();
                } else {
                    //释放底层资源
                    mPdfView.closeFile();
                    // Copy mode with oldData still set means no row was inserted for this copy, so
                    // the copy file is removed on exit. Once a save has inserted it, oldData is ""
                    // and the file is kept.
                    if (mEditorCopy && !TextUtils.isEmpty(oldData)) {
                        FileUtils.delete(mDocPath);
                    }
                    //退出activity
                    CommonPdfEditorActivity.this.finish();
                }
            }
        });

        first_page_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstPage();
            }
        });

        previous_page_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previousPage();
            }
        });

        next_page_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextPage();
            }
        });

        jump_page_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker(v);
            }
        });

        mSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no unsaved strokes the button does nothing and shows no message.
                if (mPdfView.haveUnsavedData()) {
                    // The save button and onPause record this page. The back button leaves
                    // pageBeforeSave as it was.
                    pageBeforeSave = currentPage;
                    //点击保存按钮有未保存的笔迹数据，那么显示提示圈，并且执行保存操作
                    showLoading();
                    //WSPDFView是异步保存笔迹数据的，结果通过callback的onSolidResult回调给开发者，
                    // 所以需要给pdfView设置好回调，在回调中处理接下来的操作
                    mPdfView.solidFile();
                }
            }
        });

        //图片按钮全部清除
        mClearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPdfView.haveUnsavedData()) {
                    //如果有未保存的笔迹数据，点击清除按钮，执行清除当前页面手写的操作
                    //只会清除当前页面的笔迹
                    showClearConfirm();
                }
            }
        });

        //选择橡皮作为手写笔
        mEraserBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pen type 2 is the eraser in this screen; the colour button is hidden while it is
                // active and shown again by the pen button.
                mPdfView.setPenType(2);
                //更新样式，蓝色为选择状态，黑色为未选状态
                mSelectColorBtn.setVisibility(View.GONE);
                mEraserBtn.setImageResource(R.drawable.icon_erase_blue);
                mPenBtn.setImageResource(R.drawable.icon_pen_black);
            }
        });

        //选择笔作为手写笔
        mPenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPdfView.setPenType(1);

                mSelectColorBtn.setVisibility(View.VISIBLE);
                mPenBtn.setImageResource(R.drawable.icon_pen_blue);
                mEraserBtn.setImageResource(R.drawable.icon_erase_black);
            }
        });

        mSelectColorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPenSettingWindow(v);
            }
        });

        // Default callback for page changes and ordinary saves; finisCallback only replaces it
        // during save-on-back.
        mPdfView.setPDFEventCallback(callback);

        //检测第三方笔
        mPdfView.setAutoDetectePen(true);
        //设置默认显示的笔类型
        if (mEditorEnable) {
            mPdfView.setPenThick(DEFAULT_PEN_THINK);
            mPdfView.setPenType(1);
            mSaveBtn.setVisibility(View.VISIBLE);
            comment_action_layout.setVisibility(View.VISIBLE);
        } else {
            mPdfView.setPenType(3);
            mSaveBtn.setVisibility(View.GONE);
            comment_action_layout.setVisibility(View.GONE);
        }
    }

    //初始化画笔设置窗口视图
    private void initPenSettingWindow() {
        // The popup starts from the view's current colour and the default thickness; mCallback, a
        // field initialised at construction, pushes later choices to mPdfView.
        PenSettingView penSettingView = new PenSettingView(this, mPdfView.getPenColor(), DEFAULT_PEN_THINK, mCallback);
        View mSettingView = penSettingView.mSettingView;

        penSettingWindow = new PopupWindow(mSettingView,
                PenSettingView.dip2px(this, 280.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置背景，点击其他部分，窗口消失
        penSettingWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        // A spec of 0 is UNSPECIFIED with size 0, so the view reports its natural content size.
        mSettingView.measure(0, 0);
        popWindowHeight = mSettingView.getMeasuredHeight();
        popWindowWidth = mSettingView.getMeasuredWidth();
    }

    //显示画笔设置窗口
    private void showPenSettingWindow(View anchor) {
        int[] a = new int[2];
        // a[0] and a[1] receive the anchor's x and y in screen coordinates.
        anchor.getLocationOnScreen(a);

        //结果是anchor的宽高
        anchor.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int newY;
        // If the anchor sits above half the popup height, the popup is placed lower; otherwise its
        // bottom meets the anchor's top. Example: popWindowHeight 600, anchor y 200, anchor height
        // 80 gives 200 + 300 - 40 - 40 = 420; anchor y 1000 gives 400.
        if (a[1] < (popWindowHeight / 2)) {
            //anchor位置太靠近屏幕的上半部分，窗口出现在下方
            newY = (a[1] + popWindowHeight / 2) - anchor.getMeasuredHeight() / 2 - 40;
        } else {
            //窗口出现在上方
            newY = a[1] - popWindowHeight;
        }
        // Focusable so the popup takes touches and back presses while shown.
        penSettingWindow.setFocusable(true);
        // x centres the popup on the anchor: anchor x 500, popup width 560, anchor width 60 gives
        // 500 - 280 + 30 = 250.
        penSettingWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, a[0] - popWindowWidth / 2 + anchor.getMeasuredWidth() / 2, newY);
    }

    //第一次加载打开一个pdf文档
    private void loadPdfFirst(String path) {
        // Flag chosen from the current orientation; onConfigurationChanged uses the same two
        // values for the same orientations, so the two mappings must stay in step.
        int orientationFlag;
        //根据屏幕方向值切换文档翻页模式
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientationFlag = 2;
        } else {
            orientationFlag = 6;
        }
        mPdfView.openFile(path, orientationFlag);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Null when onCreate found no valid document.
        if (mPdfView == null) {
            return;
        }
        int pageFlag;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            pageFlag = 2;
        } else {
            pageFlag = 6;
        }
        //切换横屏或者竖屏，传递不同的标志
        mPdfView.switchReaderTurnPageMode(pageFlag);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves silently when leaving the screen. The result goes to whichever callback is
        // attached, so with the default one a success also inserts the copy row and restores
        // pageBeforeSave.
        if (mPdfView != null && mPdfView.haveUnsavedData()) {
            pageBeforeSave = currentPage;
            mPdfView.solidFile();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops a pending page restore so it cannot touch the view after the activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 文档翻页之后的回调，可以用来修改翻页按钮的显示状态
     * 每当刷新页码会调用这个方法
     * 在UI线程中使用
     */
    public WSVerticalPDFView.VerticalPDFViewCallback callback = new WSVerticalPDFView.VerticalPDFViewCallback() {
        @Override
        public void onPageIndexChanged(final int page) {
            //更新本地的页码记录
            currentPage = page;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //更新页码文字
                    updatePageBtn(page + 1, pageTotalCount);
                    // Zero-based page 0 of a 12-page file shows "1/12".
                    page_counter.setText((page + 1) + "/" + pageTotalCount);
                }
            });
        }

        @Override
        public void onSolidProgress(int index) {

        }

        @Override
        public void onSaveResult(boolean b, int errorCode) {

        }

        @Override
        public void onSolidResult(final boolean succeed, final int errorCode) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //保存结果出来后，先取消正在显示的loading
                    hideLoading();

                    // On success the copy row is inserted before the toast. After a 150 ms delay
                    // the page is restored if the view moved during the save: pageBeforeSave 4 and
                    // a reported page 0 jump back to index 4 and show "5/12".
                    if (succeed) {
                        insertNewPdf();
                        Toast.makeText(CommonPdfEditorActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (pageBeforeSave != currentPage) {
                                    //让他跳转回保存之前的位置
                                    currentPage = pageBeforeSave;
                                    mPdfView.jumpToPage(currentPage);
                                    updatePageBtn(currentPage + 1, pageTotalCount);
                                    page_counter.setText((currentPage + 1) + "/" + pageTotalCount);
                                }
                            }
                        }, 150);
                    } else {
                        // -1 means no strokes to save, -2 means a save is already running and -3
                        // means it failed; any other code shows nothing.
                        if (errorCode == -1) {
                            Toast.makeText(CommonPdfEditorActivity.this, "暂无需要保存的笔迹", Toast.LENGTH_SHORT).show();
                        } else if (errorCode == -2) {
                            Toast.makeText(CommonPdfEditorActivity.this, "正在保存中，请稍后再试", Toast.LENGTH_SHORT).show();
                        } else if (errorCode == -3) {
                            Toast.makeText(CommonPdfEditorActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    };


    //跳转到文档的第一页
    private void firstPage() {
        // Set before the view confirms; onPageIndexChanged later overwrites it with the index the
        // view reports.
        currentPage = 0;
        mPdfView.jumpToPage(0);
    }

    //跳转到文档的上一页
    private void previousPage() {
        int newValue = currentPage - 1;
        // Keeps currentPage at 0 or above; on the first page the press does nothing.
        if (newValue >= 0) {
            currentPage = newValue;
            mPdfView.slidePreviousPage();
        }
    }

    //跳转到文档的下一页
    private void nextPage() {
        int newValue = currentPage + 1;
        // Keeps currentPage below pageTotalCount: with 10 pages, index 9 stays put.
        if (newValue < pageTotalCount) {
            currentPage = newValue;
            mPdfView.slideNextPage();
        }
    }

    //显示提示清除当前页弹窗
    private void showClearConfirm() {
        // Only the current page's strokes are removed, and only after the user confirms; cancel
        // does nothing.
        PdfConfirmDialog dialog = PdfConfirmDialog.newInstance("确认要清除当前页的笔迹吗？", new PdfConfirmDialog.OnConfirmListener() {
            @Override
            public void onOKClick() {
                mPdfView.clearCurrentPageWriteData();
            }

            @Override
            public void onCancelCLick() {

            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * 弹窗视图的回调
     * 设置、颜色和画笔粗细
     */
    private final PenSettingView.SettingViewCallback mCallback = new PenSettingView.SettingViewCallback() {
        @Override
        public void onColorSelected(int color) {
            // Each popup choice is applied to the view immediately; there is no separate confirm
            // step.
            mPdfView.setPenColor(color);
        }

        @Override
        public void onPenThickChoosed(int think) {
            mPdfView.setPenThick(think);
        }

        @Override
        public void onSwitchButtonChanged(boolean autoDetect) {
            mPdfView.setAutoDetectePen(autoDetect);
        }
    };

    /**
     * Takes a one-based page. The single-page case is checked first, so a one-page file hides all
     * four buttons even though page 1 would also match the next branch. The other branches never
     * touch the jump button. With 5 pages, page 1 hides previous and first, page 5 hides next, and
     * page 3 shows all three.
     */
    private void updatePageBtn(int currentPage, int totalPage) {

        if (totalPage == 1) {
            previous_page_btn.setVisibility(View.INVISIBLE);
            next_page_btn.setVisibility(View.INVISIBLE);
            first_page_btn.setVisibility(View.INVISIBLE);
            jump_page_btn.setVisibility(View.INVISIBLE);
        } else if (currentPage == 1) {
            previous_page_btn.setVisibility(View.INVISIBLE);
            next_page_btn.setVisibility(View.VISIBLE);
            first_page_btn.setVisibility(View.INVISIBLE);
        } else if (currentPage == totalPage) {
            previous_page_btn.setVisibility(View.VISIBLE);
            next_page_btn.setVisibility(View.INVISIBLE);
            first_page_btn.setVisibility(View.VISIBLE);
        } else {
            previous_page_btn.setVisibility(View.VISIBLE);
            next_page_btn.setVisibility(View.VISIBLE);
            first_page_btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used only for save-on-back. Success closes the file and finishes; failure keeps the activity
     * open, and either way the default callback is attached again.
     */
    public WSVerticalPDFView.VerticalPDFViewCallback finisCallback = new WSVerticalPDFView.VerticalPDFViewCallback() {
        @Override
        public void onPageIndexChanged(int index) {

        }

        @Override
        public void onSolidProgress(int progress) {

        }

        @Override
        public void onSaveResult(boolean success, int errCode) {

        }

        @Override
        public void onSolidResult(final boolean succeed, final int errCode) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //保存结果出来后，先取消正在显示的loading
                    hideLoading();
                    if (succeed) {
                        // insertNewPdf empties oldData after a successful insert, so a copy is
                        // recorded at most once.
                        insertNewPdf();
                        // Releases the view's file before finishing, like the back path without
                        // unsaved data.
                        mPdfView.closeFile();
                        finish();
                        Toast.makeText(CommonPdfEditorActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    } else {
                        if (errCode == -1) {
                            Toast.makeText(CommonPdfEditorActivity.this, "暂无需要保存的笔迹", Toast.LENGTH_SHORT).show();
                        } else if (errCode == -2) {
                            Toast.makeText(CommonPdfEditorActivity.this, "正在保存中，请稍后再试", Toast.LENGTH_SHORT).show();
                        } else if (errCode == -3) {
                            Toast.makeText(CommonPdfEditorActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    //重新将回调设置为默认，防止在退出前的提示圈未出现再次点击退出
                    mPdfView.setPDFEventCallback(callback);
                }
            });
        }

    };

    private void initWaterMark() {
        waterMarkView = findViewById(R.id.waterMark);
        // The id is read from preferences with an empty default. The name is drawn only when the
        // lookup returns a user with a non-empty person name; a lookup error leaves the watermark
        // unchanged.
        String mUserId = PreferenceHelper.getInstance().get("User_Id_Only_One", "");
        LztDB.getInstance().newFriendsDao()
                .findUser(mUserId)
                .compose(RxUtil.rxSingleHelper())
                .subscribe(new SingleObserver<UserBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull UserBean userBean) {
                        if (userBean != null && !TextUtils.isEmpty(userBean.getPersonName())) {
                            waterMarkView.setDrawText(userBean.getPersonName());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });
    }

    /**
     * Runs only in copy mode while oldData is non-empty. It parses oldData into a bean, gives it a
     * new random child_id so the row is distinct from the source, applies fileNewName if given and
     * points file_path at the edited file. It then inserts the row with sort and type fixed at 1
     * and passes the bean to the upload.
     */
    private void insertNewPdf() {
        if (mEditorCopy) {
            if (!TextUtils.isEmpty(oldData)) {
                try {
                    Gson gson = new Gson();
                    MeetingInfoListBean meetingInfoListBean = gson.fromJson(oldData, MeetingInfoListBean.class);
                    meetingInfoListBean.setChild_id(String.valueOf(UUID.randomUUID()));
                    if (!TextUtils.isEmpty(fileNewName))
                        meetingInfoListBean.setFile_name(fileNewName);
                    meetingInfoListBean.setFile_path(mDocPath);
                    ContentValues values = new ContentValues();
                    values.put("mid", meetingInfoListBean.getMid());
                    values.put("info_id", meetingInfoListBean.getInfo_id());
                    values.put("child_id", meetingInfoListBean.getChild_id());
                    values.put("sort", 1);
                    values.put("issueName", meetingInfoListBean.getIssueName());
                    values.put("file_name", meetingInfoListBean.getFile_name());
                    values.put("file_url", meetingInfoListBean.getFile_url());
                    values.put("file_path", meetingInfoListBean.getFile_path());
                    values.put("hqFlag", meetingInfoListBean.getHqFlag());
                    values.put("shareFlag", meetingInfoListBean.getShareFlag());
                    values.put("type", 1);
                    values.put("validityDate", meetingInfoListBean.getValidityDate());
                    values.put("issuesAccessoryId", meetingInfoListBean.getIssuesAccessoryId());
                    DbManager.getInstance().openDatabase().insert("meeting_info_child", null, values);
                    // the signed copy goes up to the materials service in the background
                    MeetingCacheNetUtil.getInstance().uploadMeetingEditFileFile(this, meetingInfoListBean);
                    // Reached only if the insert and the upload call did not throw; otherwise
                    // oldData keeps its value, the next successful save tries again, and a later
                    // back press without unsaved strokes deletes the copy file.
                    oldData = "";
                } catch (Exception e) {
                } finally {
                    // Runs whether the insert succeeded or threw.
                    DbManager.getInstance().release();
                }
            }
        }
    }

    public void showLoading() {
        loading.show();
    }

    public void hideLoading() {
        // Cancels and then dismisses the dialog; the null check covers calls made before onCreate
        // set it.
        if (loading == null) return;
        loading.cancel();
        loading.dismiss();
    }

    public void showPicker(View ivRight) {
        // The wheel spans one-based pages 1 to pageTotalCount, and each item is labelled with its
        // number wrapped in the "第…页" (page N) text.
        PdfPagePicker picker = PdfPagePicker.newInstance(1, pageTotalCount, currentPage, new WheelFormatter() {
            @Override
            public String formatItem(@androidx.annotation.NonNull Object data) {
                return "第" + data.toString() + "页";
            }
        });
        picker.setOnNumberPickedListener(new OnNumberPickedListener() {
            @Override
            public void onNumberPicked(int position, Number item) {
                try {
                    // The picked value is one-based: choosing 7 sets currentPage to 6 before
                    // jumping.
                    currentPage = item.intValue() - 1;
                    mPdfView.jumpToPage(currentPage);
                } catch (Exception e) {
                }
            }
        });
        picker.show(getSupportFragmentManager(), "");
    }
}
