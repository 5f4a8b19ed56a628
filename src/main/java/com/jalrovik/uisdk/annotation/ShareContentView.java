/*
 * Hosts the shared image view, the annotation PaletteView on top of it and the mark toolbar, all
 * inflated from one layout, and chooses which of them is handed each touch gesture directly.
 * Annotation lines received as JSON go through PalettePresenter to the palette, and each line
 * triggers a receipt with its cid, sent through NemoSDK after a delay; a message of type 2 clears
 * everything. pushContentFrame copies a bitmap's pixels and hands them to NativeDataSourceManager
 * under a source id. The palette starts in remote mode 1 with drawing off; enableAnnotation and
 * the toolbar drag callbacks switch drawing, and that decides whether touches go to the palette or
 * to the image view.
 */
package com.jalrovik.uisdk.annotation;

import app.permission.BitmapUtils;
import app.permission.DensityUtils;
import app.permission.ScreenUtils;
import app.whiteboard.ColorIndicatorAdapter;
import app.whiteboard.LineStroke;
import app.whiteboard.PalettePresenter;
import app.whiteboard.PaletteViewHelper;
import app.whiteboard.ToolbarListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.log.L;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.valvirex.sdk.model.BaseMessage;
import com.valvirex.sdk.model.LineMessage;
import com.valvirex.sdk.model.ReceiptMessage;
import com.valvirex.sdk.otf.NemoSDK;
import com.valvirex.util.JsonUtil;
import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.share.imageselector.ImageParams;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import vulture.module.call.nativemedia.NativeDataSourceManager;

/**
 * description：标注共享窗口
 */
public class ShareContentView extends RelativeLayout
        implements View.OnClickListener, ShareImageView.ShareEventListener {
    /**
     * This is the area captured for outgoing frames; its layout listener keeps its width and
     * height even.
     */
    public RelativeLayout contentLayout;
    public ShareImageView shareImageView;
    public MarkToolbar markToolbar;
    public ToolbarListener toolbarListener;
    public GridView indicatorGrid;
    public ColorIndicatorAdapter indicatorAdapter;
    public PaletteView paletteView;
    public PalettePresenter paletteLineController;
    public ToolbarDragHelper touchHelper;
    /**
     * Holds the pixel bytes of the last bitmap passed to pushContentFrame.
     */
    public byte[] lastFrame;
    /**
     * Counts frames handed to the native layer and is used to log every tenth one.
     */
    public long frameCount;
    /**
     * Set at DOWN when the touch falls inside the toolbar bounds, and cleared at UP or CANCEL.
     */
    public boolean touchingMarkbar = false;

    public ShareContentView(Context context) {
        this(context, null);
    }

    public ShareContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void onIndicatorSelected(int index) {
        indicatorAdapter.setSelectedIndex(index);
    }

    private void onShareClick(View view) {
        if (toolbarListener != null) {
            // Reports the toolbar's current mark state to the listener on each tap on the shared
            // image.
            toolbarListener.onVisibilityChanged(markToolbar.isMarkStarted());
        }
    }

    /**
     * 接收标注信息
     *
     * @param lines       line   json
     * @param delaySecond 发送回执前的延迟（毫秒）
     */
    public void receiveAnnotationLines(List<String> lines, long delaySecond) {
        for (String lineJson : lines) {

            // Each line has its own try, so one line that fails to parse or handle does not stop
            // the rest.
            try {
                final LineMessage lineMessage = JsonUtil.toObject(lineJson, LineMessage.class);
                paletteLineController.handleLineMessage(lineMessage);
                // RxJava's delay runs on its computation scheduler by default, so the receipt is
                // sent off the calling thread, delaySecond milliseconds later. For example, 500
                // means about half a second.
                Observable.just(0)
                        .delay(delaySecond, TimeUnit.MILLISECONDS)
                        .subscribe(
                                new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer integer) throws Exception {
                                        ReceiptMessage receiptMessage = new ReceiptMessage(lineMessage.getCid());
                                        NemoSDK.getInstance().sendAnnotationMessage(JsonUtil.toJson(receiptMessage));
                                    }
                                });
            } catch (Exception e) {
                L.e("ShareContentView", "receiveAnnotationLines error:" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public void clearAnnotations() {
        paletteView.clearAll();
        markToolbar.resetToDefault();
        markToolbar.stopMark();
    }

    public void pushContentFrame(String sourceId, Bitmap bitmap) {
        // The buffer size is the bitmap's byte count; for example, a 1080×1920 ARGB_8888 bitmap
        // needs 1080 × 1920 × 4 = 8294400 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        // array() returns the heap buffer's backing array, so lastFrame and the buffer share the
        // same bytes.
        lastFrame = buffer.array();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        try {
            if (sourceId != null) {
                // A frame is sent only with a source id and a size DensityUtils accepts; skipped
                // frames do not advance frameCount.
                if (DensityUtils.isValidSize(width, height)) {
                    NativeDataSourceManager.putContentData2(sourceId, lastFrame, lastFrame.length, width, height, 0, 0, 0, true);
                    // Frames 0, 10, 20 and so on are logged.
                    if (frameCount % 10 == 0) {
                        L.i("ShareContentView", "putContentData2, frameCount : " + frameCount + ", sourceId : "
                                + sourceId + ", width : " + width + ", height : " + height);
                    }
                    frameCount++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((Buffer) buffer).clear();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void removeTouchListener() {
        markToolbar.setOnTouchListener(null);
    }

    public void initIndicator(List<ImageParams> images) {
        // A zero-filled array with one entry per image becomes the adapter's colors, so the
        // indicator count matches the image count.
        int[] icons = new int[images.size()];
        indicatorAdapter.setColors(icons);
        indicatorAdapter.setSelectedIndex(0);
        // The indicator's width is 12 dp per image and its height is 50 px; for example, 4 images
        // where dpToPx(12) is 36 give 144 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(images.size() * DensityUtils.dpToPx(12.0F), 50);
        indicatorGrid.setLayoutParams(params);
    }

    @Override
    public void onAutoPlayAdvanced() {
        // Captures the content area, including the annotation layer, into a bitmap and pushes it
        // under the SDK's data source id.
        Bitmap frame = BitmapUtils.captureView(contentLayout);
        pushContentFrame(NemoSDK.getInstance().getDataSourceId(), frame);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The target for the whole gesture is chosen at DOWN from the toolbar bounds.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchInMarkbar(event)) {
                touchingMarkbar = true;
            } else {
                touchingMarkbar = false;
            }
        }
        // The flag is cleared before routing, so the UP or CANCEL that ends a toolbar gesture goes
        // to the palette or the image view, not the toolbar.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touchingMarkbar = false;
        }
        if (touchingMarkbar) {
            markToolbar.onTouchEvent(event);
        } else {
            // With drawing on, the palette gets the event; otherwise the image view does, so
            // paging and annotating never share a gesture.
            if (isAnnotationEnabled()) {
                paletteView.onTouchEvent(event);
            } else {
                shareImageView.onTouchEvent(event);
            }
        }
        // The event still goes through normal dispatch, so children also receive it that way.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View v) {

    }

    public PaletteView getPaletteView() {
        return paletteView;
    }

    public void setShareImages(ArrayList<ImageParams> images) {
        shareImageView.setImages(images);
    }

    public void setToolbarListener(ToolbarListener toolbarListener) {
        this.toolbarListener = toolbarListener;
        // Each call builds a new helper that binds the toolbar to this palette and listener.
        PaletteViewHelper helper = new PaletteViewHelper(paletteView);
        helper.bindMarkToolbar(markToolbar, toolbarListener);
    }

    public void initTouchHelper(Activity activity) {
        touchHelper = new ToolbarDragHelper(activity, ScreenUtils.hasNavigationBar(activity));
        touchHelper.attach(markToolbar, 0,
                new ToolbarDragHelper.ToolbarTouchCallback() {
                    @Override
                    public void onDragStart(View view, MotionEvent e) {
                        L.i("ShareContentView", "onTouchDown");
                    }

                    @Override
                    public void onDragMove(View view, MotionEvent e) {
                        // Dragging the toolbar while marking turns drawing off;
                        // setEnableDraw(false) also ends any stroke in progress.
                        if (getPaletteViewOf(ShareContentView.this).isEnableDraw() && getMarkToolbarOf(ShareContentView.this).isMarkStarted()) {
                            getPaletteViewOf(ShareContentView.this).setEnableDraw(false);
                        }
                    }

                    @Override
                    public void onDragEnd(View view, MotionEvent e) {
                        // Drawing comes back on after a drag only if marking is still started.
                        if (getMarkToolbarOf(ShareContentView.this).isMarkStarted()) {
                            getPaletteViewOf(ShareContentView.this).setEnableDraw(true);
                        }
                    }

                }
        );
    }

    /**
     * 停止标注
     */
    public void resetMarkToolbar() {
        markToolbar.stopMark();
    }

    public void disableAnnotation() {
        // Turning drawing off also sends dispatchTouchEvent's gestures to shareImageView from then
        // on.
        paletteView.setEnabled(false);
        paletteView.setFocusable(false);
        paletteView.setClickable(false);
        paletteView.setEnableDraw(false);
    }

    public void resetShareImage() {
        shareImageView.disableFling();
    }

    public void enableAnnotation() {
        paletteView.setEnabled(true);
        paletteView.setFocusable(true);
        paletteView.setClickable(true);
        paletteView.setEnableDraw(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        L.i("ShareContentView", "onConfigurationChanged, orientation " + newConfig.orientation);

        // After an orientation change the layout proportions differ, so the stored lines are
        // painted again.
        if (paletteView != null) {
            //NOTE:调整了布局宽高比例了。 需要重绘
            paletteView.redraw();
        }

        // Going back to MATCH_PARENT lets the area take the new size, which the layout listener
        // then trims to even values.
        if (contentLayout.getVisibility() == View.VISIBLE) {
            ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            contentLayout.setLayoutParams(layoutParams);
        }
    }

    public void pauseShare() {
        //可翻动
        shareImageView.enableFling();
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_call_share_content, this);
        shareImageView = findViewById(R.id.share_content_civ);
        // The shared image view draws in a software layer.
        shareImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        shareImageView.setOnClickListener(this);
        shareImageView.setShareImageEventListener(this);
        contentLayout = findViewById(R.id.share_image_mark_rl);
        indicatorGrid = findViewById(R.id.share_list_indicate);
        indicatorAdapter = new ColorIndicatorAdapter(
                context, new int[] {1});
        indicatorGrid.setAdapter(indicatorAdapter);
        indicatorAdapter.setSelectedIndex(0);

        shareImageView.setCircleIndicatorListener(
                position -> ShareContentView.this.onIndicatorSelected(position));
        // mark toolbar
        markToolbar = findViewById(R.id.share_content_mt);
        markToolbar.setToolbarType(1);

        paletteView = findViewById(R.id.share_palette_view);
        // Mode 1 makes received lines drawable; the expiry check this posts does nothing in mode
        // 1.
        paletteView.setMode(1);
        paletteView.setOnDrawListener(line -> {
            onDrawLine(line);
        });
        paletteView.setOnContentClickListener(enableDraw -> {
            handleContentClick(enableDraw);
        });
        shareImageView.setOnClickListener(view -> ShareContentView.this.onShareClick(view));

        // The presenter is given this palette and receives every incoming LineMessage from
        // receiveAnnotationLines.
        paletteLineController = new PalettePresenter(paletteView);
        // Drawing starts off, so touches first go to the image view.
        disableAnnotation();

        contentLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                int w = getContentLayoutOf(ShareContentView.this).getWidth();
                                int h = getContentLayoutOf(ShareContentView.this).getHeight();
                                boolean needSet = false;
                                // Example: 1081×1919 becomes 1080×1918. The layout pass that
                                // follows sees even sizes and returns early, which ends the
                                // adjustment.
                                if (w % 2 != 0) {
                                    needSet = true;
                                }
                                if (h % 2 != 0) {
                                    needSet = true;
                                }
                                if (!needSet) {
                                    return;
                                }

                                L.i("ShareContentView", "contentLayout size: " + w + ", " + h);
                                if (w % 2 != 0) {
                                    w--;
                                }
                                if (h % 2 != 0) {
                                    h--;
                                }

                                ViewGroup.LayoutParams params = getContentLayoutOf(ShareContentView.this).getLayoutParams();
                                params.width = w;
                                params.height = h;

                                L.i("ShareContentView", "reset contentLayout size: " + w + ", " + h);
                                getContentLayoutOf(ShareContentView.this).setLayoutParams(params);
                            }
                        });
    }

    /**
     * These static accessors give the anonymous classes in this file the view's fields.
     */
    public static RelativeLayout getContentLayoutOf(ShareContentView view) {
        return view.contentLayout;
    }

    public static PaletteView getPaletteViewOf(ShareContentView view) {
        return view.paletteView;
    }

    public static MarkToolbar getMarkToolbarOf(ShareContentView view) {
        return view.markToolbar;
    }

    /**
     * Reports whether drawing is on; dispatchTouchEvent uses this to choose between the palette
     * and the image view.
     */
    public boolean isAnnotationEnabled() {
        return paletteView.isEnableDraw();
    }

    public boolean isMarkbarShown() {
        return markToolbar.isMarkStarted();
    }

    public void setEnableAnnotation(boolean enabled) {
        paletteView.setEnableDraw(enabled);
    }

    public void setMarkbarVisiable(int visiable) {
        markToolbar.setVisibility(visiable);
    }

    public static void onDrawLine(LineStroke line) {
    }

    public static void handleContentClick(boolean enableDraw) {
    }

    public boolean isTouchInMarkbar(MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        int left = markToolbar.getLeft();
        int top = markToolbar.getTop();
        int right = markToolbar.getRight();
        int bottom = markToolbar.getBottom();

        // The bounds are strict, so a touch exactly on an edge counts as outside. For example,
        // with left 0 and right 200, x = 0 is outside and x = 1 is inside.
        if (x > left && x < right && y > top && y < bottom) {
            return true;
        }
        return false;
    }

    public void setFragmentManager(FragmentManager supportFragmentManager) {
    }

    public void releaseShare() {
        // Annotations are cleared and the toolbar stopped before the image view is released.
        clearAnnotations();
        shareImageView.release();
        shareImageView.destroyDrawingCache();
    }

    public void onMessageReceived(String message) {
        final BaseMessage baseMessage = JsonUtil.toObject(message, BaseMessage.class);
        // Only type 2 is handled here, and it wipes every local and remote line; a message that
        // fails to parse to an object is ignored.
        if (baseMessage != null && baseMessage.getType() == 2) {
            paletteView.clearAll();
        }
    }

}
