/*
 * Runs a full-screen signature pad: it sets up a notebook page and a HandWriterView, lets the user
 * pick a pen colour, a ten-step thickness or an eraser, and on save turns the strokes into a JSON
 * record and a trimmed PNG. onCreate picks a portrait or landscape layout from a stored flag.
 * initData then builds the book, sign id and thumb drawables, and initViews wires the buttons,
 * restores pen settings and calls reloadPage, which waits until computeViewOffset has measured the
 * drawing height. Saving captures the drawing area on the UI thread, then writes files and sends a
 * local broadcast on a worker thread. It reports back through saveResultHandler, which sets the
 * activity result and finishes. Fields such as penSize, penGear, thumbInset and the min/max bounds
 * are shared between the click handlers, the seek-bar listener and the save thread through the
 * static accessors.
 */
package com.nj.wellsign.young.wellsignsdk.addsign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nj.wellsign.young.quill.Annotation;
import com.nj.wellsign.young.quill.AnnotationEditListener;
import com.nj.wellsign.young.quill.CubicLoopShape;
import com.nj.wellsign.young.quill.HandWriterView;
import com.nj.wellsign.young.quill.ImageItem;
import com.nj.wellsign.young.quill.NamedItem;
import com.nj.wellsign.young.quill.PickArea;
import com.nj.wellsign.young.quill.SignPage;
import com.nj.wellsign.young.quill.StrokeItem;
import com.nj.wellsign.young.quill.TextAnnotation;
import com.nj.wellsign.young.quill.TransformableShape;
import com.nj.wellsign.young.quill.TransformableShape.ControlPoint2;
import com.nj.wellsign.young.quill.ViewerEventListener;
import com.nj.wellsign.young.quill.cache.book.CacheRoot;
import com.nj.wellsign.young.quill.cache.book.NoteBook;
import com.nj.wellsign.young.quill.cache.book.undo.UndoManager;
import com.nj.wellsign.young.quill.input.PenEventUtil;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.util.BitmapUtils;
import com.nj.wellsign.young.wellsignsdk.util.DensityUtil;
import com.nj.wellsign.young.wellsignsdk.util.LoadingDialogUtils;
import com.nj.wellsign.young.wellsignsdk.util.PrefUtils;
import com.nj.wellsign.young.wellsignsdk.util.SignConfig;
import com.nj.wellsign.young.wellsignsdk.util.SystemUtil;
import com.nj.wellsign.young.wellsignsdk.entrance.BrushOptions;
import com.nj.wellsign.young.wellsignsdk.entrance.WellSign;

import com.nj.wellsign.young.quill.PageFlags;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加签名
 */
public class AddSignActivity extends AppCompatActivity implements View.OnClickListener, AnnotationEditListener, ViewerEventListener {
    /**
     * Message codes checked by saveResultHandler: success is 4, and saveFailedWhat is not given a
     * value, so it holds Java's default 0; the save thread sends one or the other.
     */
    private static int saveSuccessWhat = 4;
    private static int saveFailedWhat;
    /**
     * The drawing surface holds the current page, pen colour, thickness and tool type, and the
     * activity reads these back from it rather than keeping its own copies.
     */
    private HandWriterView handWriterView;
    private RelativeLayout.LayoutParams editLayoutParams;
    private RelativeLayout saveCloseLayout;
    private LinearLayout editLayout;
    private ImageView penSizeView, blackPenView, redPenView, bluePenView, grayPenView, clearView, eraserView, rotateView, closeView, saveView;
    private PopupWindow penSizePopup;
    private TextView penSizeText;
    private SeekBar penSizeSeekBar;
    private UndoManager undoManager = UndoManager.getInstance();
    private Context context;
    /**
     * Colour read from the "pencolor" preference in initViews, used as the starting colour when no
     * brush option overrides it.
     */
    private int penColor;
    private UUID bookId, signId;
    private NoteBook book;
    private NamedItem session;
    /**
     * Layers of the seek-bar thumb: 0 is a grey ring, 1 a white disc, 2 a disc in the pen colour
     * sized by penSize; slot 2 is replaced each time the thumb is rebuilt.
     */
    private Drawable thumbDrawables[] = new Drawable[3];
    /**
     * thumbInset is how far the coloured disc sits inside the thumb, so a higher level gives a
     * smaller inset and a bigger disc; penSize is the 1 to 10 level shown in the popup; viewOffset
     * stays 0 until computeViewOffset has measured the drawing height; portraitHeight and
     * landscapeHeight are the long and short screen sides.
     */
    private int thumbInset = 1, penSize, viewOffset, popupHeight, portraitHeight, landscapeHeight;
    private BrushOptions brushOptions;
    private LinearLayout maskLayout;
    /**
     * Blank display-sized bitmap that reloadPage sets as the pad background; finish recycles it.
     */
    private Bitmap screenshot;
    /**
     * Timestamp of the last save, used as the record id and as the base name of every file the
     * save writes.
     */
    private String date;
    private float minX, minY;//点集合的坐上角，最左边和最上边的点
    private float maxX, maxY;//点集合的右下角，最右边和最下边的点

    /**
     * 笔厚值
     */
    private float penThicknesses[] = {4.0f, 6.0f, 10.5f, 18.0f, 25.5f, 33.0f, 40.5f, 48.0f, 50.2f, 53.5f};
    /**
     * Index into penThicknesses, 0 to 9, stored under "penposition" and shown to the user as
     * penGear + 1.
     */
    private int penGear = 0;

    /**
     * These static accessors read or write the activity's private fields for the anonymous
     * runnables and listeners below, which pass AddSignActivity.this.
     */
    public static int getPenSize(AddSignActivity addSignActivity) {
        return addSignActivity.penSize;
    }

    public static int setPenSize(AddSignActivity addSignActivity, int penSize) {
        addSignActivity.penSize = penSize;
        return penSize;
    }

    public static TextView getPenSizeText(AddSignActivity addSignActivity) {
        return addSignActivity.penSizeText;
    }

    //裁剪图片
    public static Bitmap cropBitmap(Bitmap bitmap, Rect rect, Bitmap.Config config) {
        // Copies the part of bitmap inside rect into a new bitmap of exactly rect's size, so rect
        // (10,20,110,70) gives a 100 by 50 image whose pixel (0,0) is source pixel (10,20).
        int w = rect.width();
        int h = rect.height();
        Bitmap bmp = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bmp);
        // The draw filter adds anti-alias and bitmap-filter flags to every draw on this canvas,
        // smoothing the copied pixels.
        PaintFlagsDrawFilter pdf = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(pdf);
        canvas.drawBitmap(bitmap, rect, new Rect(0, 0, w, h), null);
        return bmp;
    }

    public static Bitmap setScreenshot(AddSignActivity addSignActivity, Bitmap bitmap) {
        addSignActivity.screenshot = bitmap;
        return bitmap;
    }

    public static String setDate(AddSignActivity addSignActivity, String date) {
        addSignActivity.date = date;
        return date;
    }

    private void setPenThickness(float thickness) {
        System.out.println("这边设置的笔迹的粗细为：" + thickness);
        // Only passes the value to the view; callers keep penGear in step themselves.
        handWriterView.setPenThickness(thickness);
    }

    private void setPenColor(int color) {
        // Skips the call when the view already uses this colour.
        if (color == handWriterView.getPenColor()) {
            return;
        }
        handWriterView.setPenColor(color);
    }

    public static void applyPenThickness(AddSignActivity addSignActivity, float thickness) {
        addSignActivity.setPenThickness(thickness);
    }

    public static void reloadPageOf(AddSignActivity addSignActivity, boolean clearDrawing) {
        addSignActivity.reloadPage(clearDrawing);
    }

    private void resetPenIcons() {
        // Shows all four colour buttons as unselected; used when the eraser is picked.
        blackPenView.setImageResource(R.mipmap.icon_addsign_black_normal);
        redPenView.setImageResource(R.mipmap.icon_addsign_red_normal);
        bluePenView.setImageResource(R.mipmap.icon_addsign_blue_normal);
        grayPenView.setImageResource(R.mipmap.icon_addsign_gray_normal);
    }

    private File createSignFile() {
        // The file name is built from signId by the quill BitmapUtils, and the
        // SignConfig.signStamp directory is created on demand.
        String createImageFile = buildFileName();
        File filePath = new File(SignConfig.signStamp);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        File file = new File(filePath.getAbsolutePath(), createImageFile);
        // deleteOnExit only registers the path for removal when the Java runtime shuts down; the
        // file is not created here, because the save thread fills it by copying the PNG.
        file.deleteOnExit();
        return file;
    }

    public static Bitmap getScreenshot(AddSignActivity addSignActivity) {
        return addSignActivity.screenshot;
    }

    private String buildFileName() {
        return com.nj.wellsign.young.quill.BitmapUtils.createImageFileName(signId);
    }

    public static NoteBook getBook(AddSignActivity addSignActivity) {
        return addSignActivity.book;
    }

    private void computeViewOffset() {
        // Posting to the view defers the measurement until after layout, when the visible frame is
        // known. The result is the drawing height: the long screen side minus the visible frame's
        // top in portrait, e.g. 1920 - 72 = 1848, and in landscape the short side minus that top
        // and a further 35 dp.
        handWriterView.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int decorViewHeight;
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    decorViewHeight = getPortraitHeight(AddSignActivity.this) - rect.top;
                } else {
                    decorViewHeight = getLandscapeHeight(AddSignActivity.this) - rect.top;
                    decorViewHeight -= SystemUtil.dpToPx(AddSignActivity.this, 35.0f);
                }
                // Once a non-zero value is stored here, the retry loop in reloadPage goes on to
                // build the page.
                setViewOffset(AddSignActivity.this, decorViewHeight);
            }
        });
    }

    public static Handler getUiHandler(AddSignActivity addSignActivity) {
        return addSignActivity.uiHandler;
    }

    /**
     * Created in initData on the main thread, so its runnables run on the UI thread; reloadPage
     * needs it before it can post anything.
     */
    private Handler uiHandler;

    private void initData() {
        // Builds a new notebook named "add sign" on a fresh CacheRoot; its current page receives
        // the strokes and is what the save reads from.
        CacheRoot cacheRoot = new CacheRoot(this);
        book = new NoteBook(cacheRoot, "add sign");

        bookId = book.getId();
        session = new NamedItem();
        session.setTitle(bookId.toString());
        session.onTitleUpdated("addsign");
        PenEventUtil.register(this);
        uiHandler = new Handler();
        // The caller must pass "extra_uuid" as a UUID string, since UUID.fromString throws on a
        // missing or malformed value; the close, back and success results send it back.
        signId = UUID.fromString(getIntent().getStringExtra("extra_uuid"));

        // Thumb layer 0: a 25 dp ring drawn as a 3 px stroke, made round by the large corner
        // radius.
        PaintDrawable paintDrawable = new PaintDrawable(getResources().getColor(R.color.gray_white_bg));
        paintDrawable.getPaint().setStyle(Paint.Style.STROKE);
        paintDrawable.getPaint().setStrokeWidth(3.0f);
        paintDrawable.setCornerRadius(360.0f);
        paintDrawable.setIntrinsicWidth(DensityUtil.dpToPx(context, 25.0f));
        paintDrawable.setIntrinsicHeight(DensityUtil.dpToPx(context, 25.0f));
        thumbDrawables[0] = paintDrawable;

        // Thumb layer 1: a 20 dp white disc filling the inside of the ring.
        PaintDrawable paintDrawable2 = new PaintDrawable(getResources().getColor(R.color.white));
        paintDrawable2.setCornerRadius(360.0f);
        paintDrawable2.setIntrinsicWidth(DensityUtil.dpToPx(context, 20.0f));
        paintDrawable2.setIntrinsicHeight(DensityUtil.dpToPx(context, 20.0f));
        thumbDrawables[1] = paintDrawable2;

        // A configured table replaces the built-in one only when it has exactly ten entries,
        // because gears 0 to 9 and seek-bar levels 1 to 10 index into it.
        if (SignConfig.zoomLevels != null && SignConfig.zoomLevels.length == 10) {
            penThicknesses = SignConfig.zoomLevels;
        }
    }

    public static Handler getSaveResultHandler(AddSignActivity addSignActivity) {
        return addSignActivity.saveResultHandler;
    }

    private void initViews() {
        // Brush options from the SDK entry point, when present, override the stored pen settings
        // below.
        if (WellSign.getInstance(context).getBrushOptions() != null) {
            brushOptions = WellSign.getInstance(context).getBrushOptions();
        }
        rotateView = (ImageView) findViewById(R.id.iv_rotate);
        rotateView.setOnClickListener(this);

        editLayout = (LinearLayout) findViewById(R.id.ll_addsign_edit);
        saveCloseLayout = (RelativeLayout) findViewById(R.id.ll_addsign_save_close);
        clearView = (ImageView) findViewById(R.id.tv_addsign_clear);
        clearView.setOnClickListener(this);
        //一打开没有笔迹，不允许使用清除功能
        clearView.setEnabled(false);
        eraserView = (ImageView) findViewById(R.id.tv_addsign_eraser);
        eraserView.setOnClickListener(this);

        penSizeView = (ImageView) findViewById(R.id.img_addsign_penthickness);
        penSizeView.setOnClickListener(this);

        blackPenView = (ImageView) findViewById(R.id.img_addsign_black);
        blackPenView.setOnClickListener(this);

        redPenView = (ImageView) findViewById(R.id.img_addsign_red);
        redPenView.setOnClickListener(this);

        bluePenView = (ImageView) findViewById(R.id.img_addsign_blue);
        bluePenView.setOnClickListener(this);

        grayPenView = (ImageView) findViewById(R.id.img_addsign_gray);
        grayPenView.setOnClickListener(this);

        closeView = (ImageView) findViewById(R.id.img_addsign_close);
        closeView.setOnClickListener(this);

        saveView = (ImageView) findViewById(R.id.img_addsign_save);
        saveView.setOnClickListener(this);


        handWriterView = (HandWriterView) findViewById(R.id.addsign_handwriteview);
        // The same UndoManager singleton is given to the view, bound to this activity and
        // registered as the graphics-modified listener, so edits on the pad reach undo tracking.
        handWriterView.setUndoMgr(undoManager);

        undoManager.bind(this);
        handWriterView.setOnGraphicsModifiedListener(undoManager);


        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // loadSettings lets the view restore its own settings first; the colour and gear chosen
        // below are applied on top.
        handWriterView.loadSettings(settings);
        penColor = settings.getInt("pencolor", getResources().getColor(R.color.pen_black_new));
        int initialColor;
        if (brushOptions != null) {
            //配置类传过来的笔迹的默认的粗细
            penGear = brushOptions.getSignBrushGear() - 1;
            // When brush options exist but give no default colour, no colour is set here and the
            // view keeps what loadSettings restored.
            if (brushOptions.getSignBrushDefaultColor() != null) {
                if (brushOptions.getSignBrushDefaultColor() == BrushOptions.BrushColor.BlACK) {
                    initialColor = getResources().getColor(R.color.pen_black_new);
                } else if (brushOptions.getSignBrushDefaultColor() == BrushOptions.BrushColor.RED) {
                    initialColor = getResources().getColor(R.color.pen_red_new);
                } else if (brushOptions.getSignBrushDefaultColor() == BrushOptions.BrushColor.BLUE) {
                    initialColor = getResources().getColor(R.color.pen_blue_new);
                } else if (brushOptions.getSignBrushDefaultColor() == BrushOptions.BrushColor.GRAY) {
                    initialColor = getResources().getColor(R.color.pen_gray_new);
                } else {
                    // Any other BrushColor value falls back to the stored colour.
                    initialColor = penColor;
                }
                setPenColor(initialColor);
            }
        } else {
            // Without brush options, both colour and gear come from the preferences written by
            // savePenSettings, with SignConfig.thickness as the default gear.
            penGear = settings.getInt("penposition", SignConfig.thickness);
            initialColor = penColor;
            setPenColor(initialColor);
        }
        // A gear of 10 or more would run past the ten-entry table, so it falls back to
        // SignConfig.thickness.
        if (penGear >= 10) {
            penGear = SignConfig.thickness;
        }

        handWriterView.setZoom(false);
        setPenThickness(penThicknesses[penGear]);

        handWriterView.setOnGraphicsModifiedListener(undoManager);
        handWriterView.setOnInputListener(this);
        // Input is started and the fountain pen chosen now; reloadPage posts the page setup, which
        // starts input again once the page is in place.
        handWriterView.startInput();
        handWriterView.setToolType(Annotation.ItemType.FOUNTAINPEN);// 默认的书写类型，钢笔书写
        // false keeps the drawing and only schedules a refresh; the actual page setup runs later
        // on the UI handler.
        reloadPage(false);
        // Kept because captureSignArea uses this layout's height to find where the drawing area
        // starts in the window.
        editLayoutParams = (RelativeLayout.LayoutParams) editLayout.getLayoutParams();
        RelativeLayout.LayoutParams saveLayoutParams = (RelativeLayout.LayoutParams) saveCloseLayout.getLayoutParams();
        // The mask is visible while the pad is empty; the add and remove callbacks toggle it
        // together with the rotate button.
        maskLayout = (LinearLayout) findViewById(R.id.ll_zhezhao);
    }

    public static float getMinX(AddSignActivity addSignActivity) {
        return addSignActivity.minX;
    }

    private void savePenSettings() {
        try {
            // save pen color and thickness position
            SharedPreferences.Editor prefsEdit = PreferenceManager.getDefaultSharedPreferences(this).edit();
            if (handWriterView.getToolType() != null && handWriterView != null) {
                prefsEdit.putInt("pencolor", handWriterView.getPenColor());
                prefsEdit.putInt("penposition", penGear);

                prefsEdit.commit();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Created while the activity is being constructed on the main thread, so messages from the
     * save thread are handled on the UI thread; every message first dismisses the loading dialog.
     */
    private Handler saveResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LoadingDialogUtils.dismissLoading();
            // Success returns RESULT_OK with the file URI of the copied sign image, the sign id
            // and the save timestamp.
            if (msg.what == getSaveSuccessWhat()) {
                String filePath = (String) msg.obj; //返回路径
                Intent intent = new Intent();
                intent.putExtra("extra_file_uri", filePath);
                intent.putExtra("extra_uuid", signId.toString());
                intent.putExtra("extra_date", date);
                setResult(Activity.RESULT_OK, intent);
            } else if (msg.what == getSaveFailedWhat()) {
                Toast.makeText(getContext(AddSignActivity.this), "签名保存失败", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
            } else {
                // Any other message code leaves the activity open.
                return;
            }
            finish();
        }
    };

    public static float getMinY(AddSignActivity addSignActivity) {
        return addSignActivity.minY;
    }

    private void refreshPenIcons() {

        // Marks the button whose colour equals the view's pen colour; if none matches, for example
        // after the eraser has reset the icons, the icons stay as they are.
        if (handWriterView.getPenColor() == getResources().getColor(R.color.pen_black_new)) {
            blackPenView.setImageResource(R.mipmap.icon_addsign_black_selected);
            redPenView.setImageResource(R.mipmap.icon_addsign_red_normal);
            bluePenView.setImageResource(R.mipmap.icon_addsign_blue_normal);
            grayPenView.setImageResource(R.mipmap.icon_addsign_gray_normal);
        } else if (handWriterView.getPenColor() == getResources().getColor(R.color.pen_red_new)) {
            blackPenView.setImageResource(R.mipmap.icon_addsign_black_normal);
            redPenView.setImageResource(R.mipmap.icon_addsign_red_selected);
            bluePenView.setImageResource(R.mipmap.icon_addsign_blue_normal);
            grayPenView.setImageResource(R.mipmap.icon_addsign_gray_normal);
        } else if (handWriterView.getPenColor() == getResources().getColor(R.color.pen_blue_new)) {
            blackPenView.setImageResource(R.mipmap.icon_addsign_black_normal);
            redPenView.setImageResource(R.mipmap.icon_addsign_red_normal);
            bluePenView.setImageResource(R.mipmap.icon_addsign_blue_selected);
            grayPenView.setImageResource(R.mipmap.icon_addsign_gray_normal);
        } else if (handWriterView.getPenColor() == getResources().getColor(R.color.pen_gray_new)) {
            blackPenView.setImageResource(R.mipmap.icon_addsign_black_normal);
            redPenView.setImageResource(R.mipmap.icon_addsign_red_normal);
            bluePenView.setImageResource(R.mipmap.icon_addsign_blue_normal);
            grayPenView.setImageResource(R.mipmap.icon_addsign_gray_selected);
        }
    }

    public static int getThumbInset(AddSignActivity addSignActivity) {
        return addSignActivity.thumbInset;
    }

    private void showPenSizePopup() {
        // The popup and its views are built once and reused; the measured height is kept so the
        // popup can be placed above the button.
        if (penSizePopup == null) {
            View popView = LayoutInflater.from(context).inflate(R.layout.pop_addsign_pensetting, null);
            penSizeText = (TextView) popView.findViewById(R.id.tv_pop_pen_size);
            penSizeSeekBar = (SeekBar) popView.findViewById(R.id.seekbar_pop_pensize);
            penSizePopup = new PopupWindow(popView, DensityUtil.dpToPx(context, 280.0f), RelativeLayout.LayoutParams.WRAP_CONTENT);
            penSizeSeekBar.setOnSeekBarChangeListener(penSizeListener);
            popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupHeight = popView.getMeasuredHeight();
            int popupWidth = popView.getMeasuredWidth();
        }


        // Maps the current thickness back to a level by exact comparison with the table: entry i
        // gives label i+1, progress i*10 and an inset from 11 dp at level 1 down to 1 dp at level
        // 10. If the thickness matches no entry, the label, progress and inset keep their earlier
        // values.
        float penSize = handWriterView.getPenThickness();
        if (penSize == penThicknesses[0]) {
            penSizeText.setText("1");
            penSizeSeekBar.setProgress(0);
            thumbInset = DensityUtil.dpToPx(context, 11.0f);
        } else if (penSize == penThicknesses[1]) {
            penSizeText.setText("2");
            penSizeSeekBar.setProgress(10);
            thumbInset = DensityUtil.dpToPx(context, 9.0f);
        } else if (penSize == penThicknesses[2]) {
            penSizeText.setText("3");
            penSizeSeekBar.setProgress(20);
            thumbInset = DensityUtil.dpToPx(context, 8.0f);
        } else if (penSize == penThicknesses[3]) {
            penSizeText.setText("4");
            penSizeSeekBar.setProgress(30);
            thumbInset = DensityUtil.dpToPx(context, 7.0f);
        } else if (penSize == penThicknesses[4]) {
            penSizeText.setText("5");
            penSizeSeekBar.setProgress(40);
            thumbInset = DensityUtil.dpToPx(context, 6.0f);
        } else if (penSize == penThicknesses[5]) {
            penSizeText.setText("6");
            penSizeSeekBar.setProgress(50);
            thumbInset = DensityUtil.dpToPx(context, 5.0f);
        }else if (penSize == penThicknesses[6]) {
            penSizeText.setText("7");
            penSizeSeekBar.setProgress(60);
            thumbInset = DensityUtil.dpToPx(context, 4.0f);
        } else if (penSize == penThicknesses[7]) {
            penSizeText.setText("8");
            penSizeSeekBar.setProgress(70);
            thumbInset = DensityUtil.dpToPx(context, 3.0f);
        } else if (penSize == penThicknesses[8]) {
            penSizeText.setText("9");
            penSizeSeekBar.setProgress(80);
            thumbInset = DensityUtil.dpToPx(context, 2.0f);
        } else if (penSize == penThicknesses[9]) {
            penSizeText.setText("10");
            penSizeSeekBar.setProgress(90);
            thumbInset = DensityUtil.dpToPx(context, 1.0f);
        }

        // The coloured disc is sized in dp from penSize, the level last set by the seek bar, not
        // from the thickness matched above.
        PaintDrawable paintDrawable = new PaintDrawable(handWriterView.getPenColor());
        paintDrawable.setCornerRadius(360.0f);
        paintDrawable.setIntrinsicWidth(DensityUtil.dpToPx(context, this.penSize));
        paintDrawable.setIntrinsicHeight(DensityUtil.dpToPx(context, this.penSize));
        thumbDrawables[2] = paintDrawable;

        // Layer insets: the ring fills the thumb, the white disc sits 1 px in, and the coloured
        // disc sits thumbInset px in on every side, so level 1 shows the smallest dot.
        LayerDrawable layerDrawable = new LayerDrawable(thumbDrawables);
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable.setLayerInset(1, 1, 1, 1, 1);
        layerDrawable.setLayerInset(2, thumbInset, thumbInset, thumbInset, thumbInset);
        penSizeSeekBar.setThumb(layerDrawable);

        if (!penSizePopup.isShowing()) {
            int[] location = new int[2];
            penSizeView.getLocationOnScreen(location);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            penSizeView.measure(widthSpec, heightSpec);
            // Placed at the button's screen position, moved left by the button's measured width
            // and up by the popup's height, so it opens above the button.
            penSizePopup.showAtLocation(penSizeView, Gravity.NO_GRAVITY, location[0] - penSizeView.getMeasuredWidth(), location[1] - popupHeight);
        }
    }

    /**
     * 返回签名区域的Bitmap
     */
    private Bitmap captureSignArea() {
        View view = getWindow().getDecorView(); // 获取Window的decorView
        view.setDrawingCacheEnabled(true); // 打开绘图缓存
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache(); // 生成截屏
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame); //statusBarHeight是上面所求的状态栏的高度
        int statusBarHeight = frame.top;
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        //根据工具栏高度以及状态栏高度，获取到签名区域的截屏
        bitmap = Bitmap.createBitmap(bitmap, 0, editLayoutParams.height + statusBarHeight / 2, handWriterView.getWidth(), handWriterView.getHeight());
        view.destroyDrawingCache();//销毁缓存
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    public static String getDate(AddSignActivity addSignActivity) {
        return addSignActivity.date;
    }

    public static float getMaxX(AddSignActivity addSignActivity) {
        return addSignActivity.maxX;
    }

    public static float getMaxY(AddSignActivity addSignActivity) {
        return addSignActivity.maxY;
    }

    public static Bitmap getSignArea(AddSignActivity addSignActivity) {
        return addSignActivity.captureSignArea();
    }

    public static File getSignFile(AddSignActivity addSignActivity) {
        return addSignActivity.createSignFile();
    }

    public static UUID getSignId(AddSignActivity addSignActivity) {
        return addSignActivity.signId;
    }

    public static Context getContext(AddSignActivity addSignActivity) {
        return addSignActivity.context;
    }

    public static HandWriterView getHandWriterView(AddSignActivity addSignActivity) {
        return addSignActivity.handWriterView;
    }

    public static Drawable[] getThumbDrawables(AddSignActivity addSignActivity) {
        return addSignActivity.thumbDrawables;
    }

    public static float[] getPenThicknesses(AddSignActivity addSignActivity) {
        return addSignActivity.penThicknesses;
    }

    public static int setPenGear(AddSignActivity addSignActivity, int penGear) {
        addSignActivity.penGear = penGear;
        return penGear;
    }

    public static int setThumbInset(AddSignActivity addSignActivity, int thumbInset) {
        addSignActivity.thumbInset = thumbInset;
        return thumbInset;
    }

    /**
     * 根据xy坐标集合，计算边界值：minx，maxx，miny，maxy，返回边界值的对象RectF
     */
    public RectF computeBounds(List<Float> xsList, List<Float> ysList) {
        // Empty lists return null and leave the stored bounds unchanged.
        if (xsList.size() == 0 || ysList.size() == 0) { //防止数组没值，数据没传过来，点集合为空
            return null;
        }
        // Starts from the first point and widens the box over the rest, storing the result in
        // minX, minY, maxX and maxY, which the save thread reads back. For points (5,8), (2,9) and
        // (7,3) the box is left 2, top 3, right 7, bottom 9.
        minX = xsList.get(0);
        maxX = xsList.get(0);
        minY = ysList.get(0);
        maxY = ysList.get(0);
        // The two lists are read pairwise by index, so they must have the same length.
        for (int i = 1; i < xsList.size(); i++) {
            float x = xsList.get(i).floatValue();
            float y = ysList.get(i).floatValue();
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
        }
        RectF bounds = new RectF(minX, minY, maxX, maxY);
        return bounds;
    }

    public String encodeFileToBase64(String path) {
        // Reads the file in a single read into a buffer sized by available(), then encodes it with
        // Base64.DEFAULT, which wraps the output into lines; any exception is printed and null is
        // returned.
        FileInputStream fis = null;
        String base64Str = null;
        try {
            fis = new FileInputStream(path);
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            base64Str = Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return base64Str;
    }

    @Override
    public void add(SignPage signPage, int position) {

    }

    @Override
    public void add(SignPage signPage, Annotation annotation) {
        // The first annotation added hides the empty-pad mask and the rotate button and enables
        // clear; remove with a stroke list reverses this.
        if (maskLayout.getVisibility() == View.VISIBLE) {
            rotateView.setVisibility(View.GONE);
            maskLayout.setVisibility(View.GONE);
        }
        clearView.setEnabled(true);
        System.out.println("走addsign里面的添加数据了");
        handWriterView.add(annotation);
    }

    @Override
    public void add(SignPage signPage, LinkedList<StrokeItem> list) {
        // When strokes arrive for a page other than the one shown, the book switches to that page
        // after checking that the page belongs to the book.
        SignPage page = handWriterView.getPage();
        if (signPage != page) {
            PageFlags.check("page not in book", book.getPages().contains(signPage));
            book.selectPage(signPage);
        }
        handWriterView.add(list);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch in the window closes the pen-size popup, then the event is dispatched as
        // usual.
        if (penSizePopup != null && penSizePopup.isShowing()) {
            penSizePopup.dismiss();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // Releases the pad background before closing; the save thread recycles its own bitmaps.
        if (screenshot != null) {
            screenshot.recycle();
            screenshot = null;
        }
        System.gc();
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back saves the pen settings and returns RESULT_OK with only the sign id, whereas close
        // returns RESULT_CANCELED.
        savePenSettings();
        Intent intent = new Intent();
        intent.putExtra("extra_uuid", signId.toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_addsign_penthickness) { //打开调节笔宽的popupwindow
            // Each pen control leaves eraser mode and returns to the fountain pen before applying
            // its own change.
            eraserView.setImageResource(R.mipmap.icon_addsign_eraser_normal);
            handWriterView.setToolType(Annotation.ItemType.FOUNTAINPEN);// 默认的书写类型，钢笔书写
            handWriterView.isEraseMode = false;
            showPenSizePopup();
        } else if (v.getId() == R.id.img_addsign_black) {
            eraserView.setImageResource(R.mipmap.icon_addsign_eraser_normal);
            handWriterView.setToolType(Annotation.ItemType.FOUNTAINPEN);// 默认的书写类型，钢笔书写
            handWriterView.isEraseMode = false;
            setPenColor(getResources().getColor(R.color.pen_black_new));
            refreshPenIcons();

        } else if (v.getId() == R.id.img_addsign_gray) {
            eraserView.setImageResource(R.mipmap.icon_addsign_eraser_normal);
            handWriterView.setToolType(Annotation.ItemType.FOUNTAINPEN);// 默认的书写类型，钢笔书写
            handWriterView.isEraseMode = false;
            setPenColor(getResources().getColor(R.color.pen_gray_new));
            refreshPenIcons();

        } else if (v.getId() == R.id.img_addsign_red) {
            eraserView.setImageResource(R.mipmap.icon_addsign_eraser_normal);
            handWriterView.setToolType(Annotation.ItemType.FOUNTAINPEN);// 默认的书写类型，钢笔书写
            handWriterView.isEraseMode = false;
            setPenColor(getResources().getColor(R.color.pen_red_new));
            refreshPenIcons();
        } else if (v.getId() == R.id.img_addsign_blue) {
            eraserView.setImageResource(R.mipmap.icon_addsign_eraser_normal);
            handWriterView.setToolType(Annotation.ItemType.FOUNTAINPEN);// 默认的书写类型，钢笔书写
            handWriterView.isEraseMode = false;
            setPenColor(getResources().getColor(R.color.pen_blue_new));
            refreshPenIcons();
        } else if (v.getId() == R.id.img_addsign_close) {  //点击关闭按钮
            // Close keeps the pen settings but returns RESULT_CANCELED with the sign id.
            savePenSettings();
            Intent resultIntent = new Intent();
            resultIntent.putExtra("extra_uuid", signId.toString());
            setResult(Activity.RESULT_CANCELED, resultIntent);
            finish();
        } else if (v.getId() == R.id.img_addsign_save) { //点击保存按钮，保存图片到本地
            // An empty current page stops the save before any file or dialog is touched.
            if (book.getCurrentPage().isEmpty()) {
                Toast.makeText(context, "您未书写任何内容", Toast.LENGTH_SHORT).show();
                return;
            }
            // SignConfig.signDate has to be a directory, so a plain file at that path is deleted
            // to let mkdirs create it.
            String path = SignConfig.signDate;
            final File file = new File(path);
            if (file.exists() && !file.isDirectory()) {
                file.delete();
            }
            if (!file.exists()) {
                file.mkdirs();
            }
            savePenSettings();
            LoadingDialogUtils.showLoading(context, "正在保存签名...");
            // The sign area is captured here on the UI thread, where the views are drawn; the rest
            // of the saving runs off the UI thread. Success and IO or JSON failures are all
            // reported through saveResultHandler, which dismisses the loading dialog.
            final Bitmap signArea = AddSignActivity.getSignArea(AddSignActivity.this);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Collects each stroke's shapes under the stroke's index; strokes whose
                        // shapes are null are skipped.
                        LinkedList<StrokeItem> strokeItems = getBook(AddSignActivity.this).getCurrentPage().getStrokes();
                        Map<Integer, List<CubicLoopShape>> shapesTab = new HashMap<>();  //key--笔迹的序号，value--这条笔迹的图形集合
                        List<Float> xsList = new ArrayList<>();
                        List<Float> ysList = new ArrayList<>();
                        //通过笔迹数据生成坐标点集合，并根据点数据计算边界值，以便将签名的每个点减去边界值点的x y，这样点集合就是最左上角从原点开始了。
                        for (int i = 0; i < strokeItems.size(); i++) {
                            StrokeItem strokeItem = strokeItems.get(i);
                            if (strokeItem.getShapes() != null) {
                                shapesTab.put(i, strokeItem.getShapes());
                            }
                        }
                        if (shapesTab.values() == null) { //没书写任何的签名，无需保存
                            Message msg = new Message();
                            msg.what = getSaveFailedWhat();
                            getSaveResultHandler(AddSignActivity.this).sendMessage(msg);
                            return;
                        }
                        // Gathers every control point in document coordinates to find the
                        // signature's bounding box.
                        for (List<CubicLoopShape> shapesItem : shapesTab.values()) {
                            for (CubicLoopShape shapeItem : shapesItem) {
                                LinkedList<ControlPoint2> controlPoint2s = shapeItem.getPoints();
                                for (int j = 0; j < controlPoint2s.size(); j++) {
                                    xsList.add(controlPoint2s.get(j).docX);
                                    ysList.add(controlPoint2s.get(j).docY);
                                }
                            }
                        }
                        // computeBounds also fills minX, minY, maxX and maxY, which the point
                        // offsets and bornRectSize below read back.
                        RectF rectF = computeBounds(xsList, ysList);
                        AddSignActivity.getMinX(AddSignActivity.this);
                        AddSignActivity.getMinY(AddSignActivity.this);
                        //日期格式
                        SimpleDateFormat simdfDate = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                        // The pattern gives 17 digits, from year down to milliseconds, used as
                        // both the record id and the file base name.
                        Date curDate = new Date();
                        //以时间戳作为签名的唯一id
                        AddSignActivity.setDate(AddSignActivity.this, simdfDate.format(curDate));
                        JSONArray lineArray = new JSONArray();//签名数据的数组，元素是对象，属性是color和gridArray
                        // Builds one object per stroke: color comes from the stroke's last shape,
                        // and gridArray holds one "(x,y)(x,y)" string per shape. Each point is
                        // shifted by minX and minY so the box's top-left corner becomes (0,0);
                        // with minX 100 and minY 200, a point at (130,245) is written as
                        // (30.0,45.0). The objects follow the map's iteration order.
                        for (List<CubicLoopShape> shapesItem : shapesTab.values()) {
                            JSONObject objectItem = new JSONObject();//签名数组的子对象，属性是color和gridArray
                            JSONArray gridArray = new JSONArray();//gridArray的元素是每个图形的点串，格式为(x,y)(x,y)...
                            int color = 0;
                            for (CubicLoopShape shapeItem : shapesItem) {
                                color = shapeItem.getColor();
                                LinkedList<ControlPoint2> controlPoint2s = shapeItem.getPoints();
                                StringBuffer gridArr = new StringBuffer();
                                for (int j = 0; j < controlPoint2s.size(); j++) {
                                    gridArr.append("(" + (controlPoint2s.get(j).docX - getMinX(AddSignActivity.this)) + "," + (controlPoint2s.get(j).docY - getMinY(AddSignActivity.this)) + ")");
                                }
                                gridArray.put(gridArr);
                            }
                            objectItem.put("color", BitmapUtils.toHexColor(color));
                            objectItem.put("gridArray", gridArray);
                            lineArray.put(objectItem);
                        }
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("id", AddSignActivity.getDate(AddSignActivity.this));
                        //签名的矩形的宽高：最坐标点和最后坐标点的差值
                        jsonObject.put("bornRectSize", (getMaxX(AddSignActivity.this) - getMinX(AddSignActivity.this)) + "," + (getMaxY(AddSignActivity.this) - getMinY(AddSignActivity.this)));
                        jsonObject.put("lineArray", lineArray);
                        FileOutputStream outputStream;

                        //生成与保存的签名数据的txt文档，path，包含了签名数据对应text和签名生成的img
                        String path = SignConfig.signDate + "/" + AddSignActivity.getDate(AddSignActivity.this) + ".txt";
                        // The first file, <date>.txt, holds the JSON without the image; if it does
                        // not exist yet, a parent that is not a directory is removed and the
                        // parent created before the file.
                        File signTextFile = new File(path);
                        if (!signTextFile.exists()) {
                            File parent = new File(signTextFile.getParent());
                            if (!parent.isDirectory()) {
                                parent.delete();
                            }
                            parent.mkdir();
                            signTextFile.createNewFile();
                        }
                        // FileOutputStream truncates any earlier content of the file.
                        outputStream = new FileOutputStream(signTextFile);
                        outputStream.write(jsonObject.toString().getBytes());
                        outputStream.close();
                        Bitmap bitmapScreenshot = signArea;
                        // The bounds are in document coordinates and are used directly as pixel
                        // coordinates in the captured area. They are the strokes' outlines, so a
                        // dot or a straight line still spans the pen's width.
                        Bitmap bitmap = AddSignActivity.cropBitmap(bitmapScreenshot, new Rect((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom), Bitmap.Config.ARGB_4444);
                        Bitmap removeWhiteBmp = com.nj.wellsign.young.wellsignsdk.util.BitmapUtils.removeWhiteBackground(bitmap);
                        String bitmapPath = SignConfig.signDate + "/" + AddSignActivity.getDate(AddSignActivity.this);
                        com.nj.wellsign.young.wellsignsdk.util.BitmapUtils.saveAsPng(removeWhiteBmp, bitmapPath, "png");
                        File imgFile = new File(bitmapPath + ".png");
                        // The PNG is copied to the sign file under SignConfig.signStamp, and that
                        // file's URI is the result returned to the caller.
                        File destSignFile = AddSignActivity.getSignFile(AddSignActivity.this);
                        SystemUtil.copyFile(imgFile.getAbsolutePath(), destSignFile.getAbsolutePath());
                        //签名节点：
                        String base64Img = encodeFileToBase64(bitmapPath + ".png");
                        //signSnap为签名图片的base64
                        jsonObject.put("signSnap", base64Img);

                        // The second file has no extension and holds the same JSON plus signSnap,
                        // the Base64 of the PNG.
                        path = SignConfig.signDate + "/" + AddSignActivity.getDate(AddSignActivity.this);
                        signTextFile = new File(path);
                        if (!signTextFile.exists()) {
                            signTextFile.createNewFile();
                        }
                        outputStream = new FileOutputStream(signTextFile);
                        outputStream.write(jsonObject.toString().getBytes());

                        outputStream.close();
                        // The captured area, the crop and the white-removed image are recycled
                        // here; an exception thrown earlier skips these lines.
                        bitmapScreenshot.recycle();
                        bitmap.recycle();
                        removeWhiteBmp.recycle();
                        // Notifies local receivers of the saved files: imgPath is the PNG,
                        // textPath the <date>.txt JSON, and signSnap the extensionless file with
                        // the embedded image.
                        Intent broadcastIntent = new Intent(getResources().getString(R.string.upload_sign_data));
                        broadcastIntent.putExtra("imgPath", bitmapPath + ".png");
                        broadcastIntent.putExtra("textPath", path + ".txt");
                        broadcastIntent.putExtra("date", AddSignActivity.getDate(AddSignActivity.this));
                        broadcastIntent.putExtra("signSnap", path);
                        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(AddSignActivity.getContext(AddSignActivity.this));
                        localBroadcastManager.sendBroadcast(broadcastIntent);
                        Message msg = new Message();
                        msg.what = getSaveSuccessWhat();
                        // Success is posted only after the broadcast, carrying the file URI of the
                        // copied sign file.
                        msg.obj = Uri.fromFile(destSignFile).toString();
                        getSaveResultHandler(AddSignActivity.this).sendMessage(msg);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Message msg = new Message();
                        msg.what = getSaveFailedWhat();
                        getSaveResultHandler(AddSignActivity.this).sendMessage(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Message msg = new Message();
                        msg.what = getSaveFailedWhat();
                        getSaveResultHandler(AddSignActivity.this).sendMessage(msg);
                    }
                }
            }).start();
        } else if (v.getId() == R.id.tv_addsign_clear) {//一键清除功能
            // Wipes the view's bitmap to transparent with CLEAR mode, then clears the view's
            // content.
            Canvas canvas = handWriterView.canvas;
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            handWriterView.clear();
        } else if (v.getId() == R.id.tv_addsign_eraser) {
            // The eraser deselects every colour icon; picking a colour or the thickness button
            // turns it off again.
            eraserView.setImageResource(R.mipmap.icon_addsign_eraser_selected);
            resetPenIcons();
            handWriterView.setToolType(Annotation.ItemType.ERASER);// 有书写类型 ERASER,书写的时候会清除笔迹，点状
            handWriterView.isEraseMode = true;
        } else if (v.getId() == R.id.iv_rotate) {
            // The flag is saved before the new orientation is requested, so onCreate, which reads
            // it, picks the matching layout.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                PrefUtils.putBooleanPref(context, "sign_mode_vertical", false);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                PrefUtils.putBooleanPref(context, "sign_mode_vertical", true);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    public static int getSaveSuccessWhat() {
        return saveSuccessWhat;
    }

    public static int getSaveFailedWhat() {
        return saveFailedWhat;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        int layoutId;
        // The stored flag chooses the layout and locks the orientation; without the flag the pad
        // opens in landscape.
        if (PrefUtils.getBooleanPref(this, "sign_mode_vertical", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            layoutId = R.layout.activity_add_sign_port;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            layoutId = R.layout.activity_add_sign_land;
        }
        setContentView(layoutId);
        // the screen's height upright and turned, from which computeViewOffset measures the pad
        android.util.DisplayMetrics metrics = getResources().getDisplayMetrics();
        portraitHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
        landscapeHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
        // context must be set first, because initData and initViews use it for dp conversion and
        // the SDK lookup; initData runs before initViews because reloadPage needs uiHandler and
        // the final thickness table.
        initData();
        initViews();
    }

    @Override
    public void onEditImageListener(ImageItem imageItem) {
    }

    @Override
    public void onEditTextListener(TextAnnotation textAnnotation) {
    }

    @Override
    public void onGraphicsChanged(int pageIndex, boolean redraw) {
    }

    @Override
    public boolean onNextPage(float curHeight) {
        return false;
    }

    @Override
    public void onParsePDFBitmap(int pageIndex, int pageSize, float scale, boolean refresh) {
        // A newly parsed background reloads the page and clears the drawing.
        reloadPage(true);
    }

    @Override
    public void onPickAreaListener(PickArea pickArea) {
    }

    @Override
    public void onPickImageListener(ImageItem imageItem) {
    }

    @Override
    public boolean onPrePage(float curHeight) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings the colour icons back in line with the view's pen colour on every resume.
        refreshPenIcons();
    }

    @Override
    public void onShowGrahicsToolBar(TransformableShape transformableShape) {
    }

    @Override
    public void onShowTextViewListener(TextAnnotation textAnnotation) {
    }

    @Override
    public void onSingleClick() {
    }

    @Override
    public void onStrokeFinishedListener() {
    }

    @Override
    public void overlayViewTouch(MotionEvent motionEvent) {
    }

    @Override
    public void remove(SignPage signPage, int position) {
    }

    @Override
    public void remove(SignPage signPage, Annotation annotation) {
        handWriterView.remove(annotation);
    }

    @Override
    public void remove(SignPage signPage, LinkedList<StrokeItem> list) {
        // Removing strokes returns the pad to its empty state: mask and rotate button shown, clear
        // disabled.
        rotateView.setVisibility(View.VISIBLE);
        clearView.setEnabled(false);
        maskLayout.setVisibility(View.VISIBLE);
        handWriterView.remove(list);
    }

    private void reloadPage(boolean clearDrawing) {
        // Until computeViewOffset has stored a non-zero height, the setup is retried every 50 ms,
        // each retry coming back through reloadPageOf with the same clearDrawing flag.
        if (viewOffset == 0) {
            computeViewOffset();
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reloadPageOf(AddSignActivity.this, clearDrawing);
                }
            }, 50L);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    WindowManager windowManager = getWindowManager();
                    Display display = windowManager.getDefaultDisplay();
                    int screenWidth = display.getWidth();
                    int screenHeight = display.getHeight();
                    // A blank ARGB_4444 bitmap of the display size becomes the page background,
                    // and the page's strokes are cleared before the page is attached to the view.
                    setScreenshot(AddSignActivity.this, Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_4444));
                    SignPage page = AddSignActivity.getBook(AddSignActivity.this).getCurrentPage();
                    page.clearStrokes();
                    AddSignActivity.getHandWriterView(AddSignActivity.this).initPalmShield(getScreenshot(AddSignActivity.this).getHeight(), AddSignActivity.getContext(AddSignActivity.this));
                    // widthStandard is set for every requested orientation other than landscape,
                    // portrait included.
                    if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        AddSignActivity.getHandWriterView(AddSignActivity.this).widthStandard = true;
                    }
                    AddSignActivity.getHandWriterView(AddSignActivity.this).setPage(page);
                    AddSignActivity.getHandWriterView(AddSignActivity.this).setInitBackground(AddSignActivity.getScreenshot(AddSignActivity.this), AddSignActivity.getContext(AddSignActivity.this));
                    // The measured drawing height is handed to the page background.
                    AddSignActivity.getHandWriterView(AddSignActivity.this).getPage().getBackground().setViewHeight(AddSignActivity.getViewOffset(AddSignActivity.this));
                    // Clearing wipes the view at once; otherwise the view is refreshed after 200
                    // ms.
                    if (clearDrawing) {
                        System.out.println("走这边的清空了");
                        AddSignActivity.getHandWriterView(AddSignActivity.this).clear();
                    } else {
                        AddSignActivity.getUiHandler(AddSignActivity.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AddSignActivity.getHandWriterView(AddSignActivity.this).refresh();
                            }
                        }, 200L);
                    }
                    // Input restarts last, once the new page and background are in place.
                    AddSignActivity.getHandWriterView(AddSignActivity.this).startInput();

                }
            });
        }
    }

    public static int getViewOffset(AddSignActivity addSignActivity) {
        return addSignActivity.viewOffset;

    }

    public static int setViewOffset(AddSignActivity addSignActivity, int viewOffset) {
        addSignActivity.viewOffset = viewOffset;
        return viewOffset;
    }

    public static int getPortraitHeight(AddSignActivity addSignActivity) {
        return addSignActivity.portraitHeight;
    }

    public static int getLandscapeHeight(AddSignActivity addSignActivity) {
        return addSignActivity.landscapeHeight;
    }

    /**
     * Redraws the thumb preview while the bar is dragged and applies the thickness when it is
     * released.
     */
    public SeekBar.OnSeekBarChangeListener penSizeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Each level spans ten progress units: progress 0 to 9 is level 1, and 35 gives 35 /
            // 10 + 1 = 4.
            setPenSize(AddSignActivity.this, progress / 10 + 1);
            String colorString = getPenSize(AddSignActivity.this) + "";
            getPenSizeText(AddSignActivity.this).setText(colorString);
            // Same insets as in showPenSizePopup, 11 dp at level 1 down to 1 dp at level 10; a
            // level outside 1 to 10 keeps the previous inset.
            switch (getPenSize(AddSignActivity.this)) {
                case 1:
                    setThumbInset(AddSignActivity.this, DensityUtil.dpToPx(getContext(AddSignActivity.this), 11.0f));
                    break;
                case 2:
                    setThumbInset(AddSignActivity.this, DensityUtil.dpToPx(getContext(AddSignActivity.this), 9.0f));
                    break;
                case 3:
                    setThumbInset(AddSignActivity.this, DensityUtil.dpToPx(getContext(AddSignActivity.this), 8.0f));
                    break;
                case 4:
                    setThumbInset(AddSignActivity.this, DensityUtil.dpToPx(getContext(AddSignActivity.this), 7.0f));
                    break;
                case 5:
                    setThumbInset(AddSignActivity.this, DensityUtil.dpToPx(getContext(AddSignActivity.this), 6.0f));
                    break;
                case 6:
                    setThumbInset(AddSignActivity.this, DensityUtil.dpToPx(getContext(AddSignActivity.this), 5.0f));
                    break;
                case 7:
                    setThumbInset(AddSignActivity.this, DensityUtil.dpToPx(getContext(AddSignActivity.this), 4.0f));
                    break;
                case 8:
                    setThumbInset(AddSignActivity.this, DensityUtil.dpToPx(getContext(AddSignActivity.this), 3.0f));
                    break;
                case 9:
                    setThumbInset(AddSignActivity.this, DensityUtil.dpToPx(getContext(AddSignActivity.this), 2.0f));
                    break;
                case 10:
                    setThumbInset(AddSignActivity.this, DensityUtil.dpToPx(getContext(AddSignActivity.this), 1.0f));
                    break;
            }
            // 设置seekbar的滑动条的滑块
            PaintDrawable paintDrawable = new PaintDrawable(getHandWriterView(AddSignActivity.this).getPenColor());
            paintDrawable.setCornerRadius(360.0f);
            paintDrawable.setIntrinsicWidth(DensityUtil.dpToPx(getContext(AddSignActivity.this), getPenSize(AddSignActivity.this)));
            paintDrawable.setIntrinsicHeight(DensityUtil.dpToPx(getContext(AddSignActivity.this), getPenSize(AddSignActivity.this)));
            getThumbDrawables(AddSignActivity.this)[2] = paintDrawable;

            // Rebuilt with the same layer insets as in showPenSizePopup, so the preview matches
            // when the popup opens again.
            LayerDrawable layerDrawable = new LayerDrawable(getThumbDrawables(AddSignActivity.this));
            layerDrawable.setLayerInset(0, 0, 0, 0, 0);
            layerDrawable.setLayerInset(1, 1, 1, 1, 1);
            layerDrawable.setLayerInset(2, getThumbInset(AddSignActivity.this), getThumbInset(AddSignActivity.this), getThumbInset(AddSignActivity.this), getThumbInset(AddSignActivity.this));
            seekBar.setThumb(layerDrawable);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // On release the bar snaps to the start of its level, e.g. level 4 to progress 30;
            // dragging changes only the preview, and the thickness is applied here.
            seekBar.setProgress((getPenSize(AddSignActivity.this) - 1) * 10);
            // Level n sets gear n - 1 and applies penThicknesses[n - 1], so level 4 gives gear 3
            // and 18.0 in the built-in table; savePenSettings later stores that gear.
            switch (getPenSize(AddSignActivity.this)) {
                case 1:
                    setPenGear(AddSignActivity.this, 0);
                    applyPenThickness(AddSignActivity.this, getPenThicknesses(AddSignActivity.this)[0]);
                    break;
                case 2:
                    setPenGear(AddSignActivity.this, 1);
                    applyPenThickness(AddSignActivity.this, getPenThicknesses(AddSignActivity.this)[1]);
                    break;
                case 3:
                    setPenGear(AddSignActivity.this, 2);
                    applyPenThickness(AddSignActivity.this, getPenThicknesses(AddSignActivity.this)[2]);
                    break;
                case 4:
                    setPenGear(AddSignActivity.this, 3);
                    applyPenThickness(AddSignActivity.this, getPenThicknesses(AddSignActivity.this)[3]);
                    break;
                case 5:
                    setPenGear(AddSignActivity.this, 4);
                    applyPenThickness(AddSignActivity.this, getPenThicknesses(AddSignActivity.this)[4]);
                    break;
                case 6:
                    setPenGear(AddSignActivity.this, 5);
                    applyPenThickness(AddSignActivity.this, getPenThicknesses(AddSignActivity.this)[5]);
                    break;
                case 7:
                    setPenGear(AddSignActivity.this, 6);
                    applyPenThickness(AddSignActivity.this, getPenThicknesses(AddSignActivity.this)[6]);
                    break;
                case 8:
                    setPenGear(AddSignActivity.this, 7);
                    applyPenThickness(AddSignActivity.this, getPenThicknesses(AddSignActivity.this)[7]);
                    break;
                case 9:
                    setPenGear(AddSignActivity.this, 8);
                    applyPenThickness(AddSignActivity.this, getPenThicknesses(AddSignActivity.this)[8]);
                    break;
                case 10:
                    setPenGear(AddSignActivity.this, 9);
                    applyPenThickness(AddSignActivity.this, getPenThicknesses(AddSignActivity.this)[9]);
                    break;
            }
        }
    };
}
