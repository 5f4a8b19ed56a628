/*
 * Hosts a drawing palette, a mark toolbar and a confirm dialog for clearing annotations inside one
 * view that lives as a floating window, whose size and position it sets through windowManager and
 * windowParams. While drawing is off, the window is only toolbar-sized and dragging the toolbar
 * moves the whole window; show() turns drawing on and grows the window to the real display size,
 * and resetView() turns it off and shrinks it back. Both paths end in updateLayoutForOrientation,
 * which writes the size into windowParams, copies it to the inner layout, and repositions the
 * window. Remote strokes reach the palette through PalettePresenter.
 */
package com.jalrovik.uisdk.share.screen;

import app.permission.DensityUtils;
import app.permission.ScreenUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.log.L;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvirex.sdk.model.LineMessage;
import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.annotation.PaletteView;
import com.jalrovik.uisdk.annotation.ShareScreenMarkToolbar;
import com.jalrovik.uisdk.dialog.BlueDialogButton;
import com.jalrovik.uisdk.dialog.GreyDialogButton;

import app.whiteboard.PalettePresenter;
import app.whiteboard.PaletteViewHelper;
import app.whiteboard.ShareToolbarListener;

public class ScreenShareFloatView extends RelativeLayout {
    private static final String TAG = "ScreenShareFloatView";

    public WindowManager windowManager;
    /**
     * Shared state for every size and position change: moveWindow and updateLayoutForOrientation
     * edit it, and updateWindowPosition pushes it to windowManager.
     */
    public WindowManager.LayoutParams windowParams;

    public FrameLayout dialogLayout;

    public PalettePresenter lineDrawer;

    public ShareScreenMarkToolbar markToolbar;

    public PaletteViewHelper annotationHelper;

    public PaletteView paletteView;

    public boolean hasNavigationBar;
    public int navigationBarHeight;
    public RelativeLayout floatingWindowLayout;
    /**
     * Raw screen coordinates of the previous touch event, used to turn each move into a delta;
     * both are reset to 0 on up or cancel.
     */
    public float lastRawX;
    public float lastRawY;

    // Drags the toolbar while drawing, otherwise the whole floating window
    @SuppressLint("ClickableViewAccessibility")
    public View.OnTouchListener touchListener = this::onTouch;

    /**
     * initViews runs before windowParams and windowManager are assigned, so nothing it does
     * directly may use them; they are read only later, from touch events and layout updates.
     */
    public ScreenShareFloatView(Activity activity, WindowManager.LayoutParams windowParams) {
        super(activity);
        initViews(activity);
        this.windowParams = windowParams;
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        // Navigation bar presence and height are read once here; updateLayoutForOrientation
        // subtracts the height from the full-screen size.
        hasNavigationBar = ScreenUtils.hasNavigationBar(activity);
        navigationBarHeight = ScreenUtils.getNavigationBarHeight(activity);
    }

    public ScreenShareFloatView(Context context) {
        super(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initViews(Activity context) {
        LayoutInflater.from(context).inflate(R.layout.layout_screen_share_float, this);

        paletteView = findViewById(R.id.toolbar_float_pv);
        paletteView.setMode(1);
        // Drawing starts disabled, so toolbar drags move the window until show() enables it.
        paletteView.setEnableDraw(false);
        annotationHelper = new PaletteViewHelper(paletteView);

        markToolbar = findViewById(R.id.share_screen_ssmt);

        floatingWindowLayout = findViewById(R.id.layout_floating_window_rl);
        // touchListener is a field initializer, so it is already assigned when the constructor
        // body calls initViews and is not null here.
        markToolbar.setOnTouchListener(touchListener);
        lineDrawer = new PalettePresenter(paletteView);

        dialogLayout = findViewById(R.id.dialog_fl);
        TextView title = findViewById(R.id.dialog_title_tv);
        title.setText(R.string.clear_annotation_title);
        TextView content = findViewById(R.id.dialog_content_tv);
        content.setText(R.string.clear_annotation_content);
        GreyDialogButton btnCancel = findViewById(R.id.dialog_second_button);
        btnCancel.setText(R.string.cancel);
        BlueDialogButton btnConfirm = findViewById(R.id.dialog_primary_button);
        btnConfirm.setText(R.string.sure);
        btnConfirm.setOnClickListener(this::onClearConfirmClick);
        btnCancel.setOnClickListener(this::onCancelClick);
    }

    /**
     * Returning true for ACTION_DOWN is what lets the toolbar keep receiving the MOVE events of
     * the same gesture.
     */
    private boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastRawX = 0;
                lastRawY = 0;
                break;
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float distanceX = event.getRawX() - lastRawX;
                float distanceY = event.getRawY() - lastRawY;

                // Steps of 100 px or more on either axis are skipped, but the last position is
                // still updated below, so movement resumes from the new point; from (500,800) a
                // move to (530,790) applies (30,-10), while one to (700,800) is ignored.
                if (Math.abs(distanceX) < 100 && Math.abs(distanceY) < 100) {
                    if (paletteView.isEnableDraw()) {
                        moveToolbar(distanceX, distanceY);
                    } else {
                        moveWindow((int) distanceX, (int) distanceY);
                    }
                }

                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
            default:
                break;
        }
        return true;
    }

    public void setToolbarData(ShareToolbarListener toolbarListener) {
        annotationHelper.bindShareScreenToolbar(markToolbar, toolbarListener);
    }

    public void clearPalette() {
        paletteView.clearAll();
    }

    public void handleLineMessage(LineMessage lineMessage) {
        lineDrawer.handleLineMessage(lineMessage);
    }

    public void resetView(){
        paletteView.setVisibility(GONE);
        paletteView.setEnableDraw(false);
        markToolbar.setOnTouchListener(touchListener);
        updateLayoutForOrientation();
    }

    public PaletteView getPaletteView() {
        return paletteView;
    }

    /**
     * Offsets the toolbar inside this view and clamps it to the view's bounds; with view width
     * 1080, toolbar width 300 and new left 900, right becomes 1200, so it is clamped to 1080 and
     * left to 780. If the toolbar is wider than the view, the right or bottom clamp runs last and
     * wins. layout() moves only the current frame, not the toolbar's layout params.
     */
    public final void moveToolbar(float distanceX, float distanceY) {
        int width = markToolbar.getWidth();
        int height = markToolbar.getHeight();

        int left = markToolbar.getLeft() + (int)distanceX;
        int top = markToolbar.getTop() + (int)distanceY;
        int right = left + width;
        int bottom = top + height;

        if (left < 0) {
            left = 0;
            right = left + markToolbar.getWidth();
        }

        if (right > getWidth()) {
            right = getWidth();
            left = right - markToolbar.getWidth();
        }

        if (top < 0) {
            top = 0;
            bottom = top + markToolbar.getHeight();
        }

        if (bottom > getHeight()) {
            bottom = getHeight();
            top = bottom - markToolbar.getHeight();
        }
        markToolbar.layout(left, top, right, bottom);

        L.i(TAG, "layoutMarkbar, width : " + width
                + ", height : " + height
                + ", distanceX : " + distanceX
                + ", distanceY : " + distanceY);
        L.i(TAG, "layoutMarkbar, left : " + left
                + ", top : " + top
                + ", right : " + right
                + ", bottom : " + bottom);
    }

    /**
     * Float deltas were cast to int by onTouch, so fractional movement is dropped on each event.
     */
    public final void moveWindow(int distanceX, int distanceY) {
        int x = windowParams.x + distanceX;
        int y = windowParams.y + distanceY;

        updateWindowPosition(x, y);
    }

    public void updateLayoutForOrientation() {
        // Toolbar-only window size: 108 by 40 dp, converted to pixels for the current density.
        int barWidth = DensityUtils.dpToPxContext(getContext(), 108.0F);
        int barHeight = DensityUtils.dpToPxContext(getContext(), 40.0F);
        L.i(TAG, "orientationChanged, barWidth : " + barWidth
                + ", barHeight : " + barHeight
                + ", isEnableDraw : " + paletteView.isEnableDraw()
        );

        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics cover the whole display, including the navigation bar area, which is why
        // its height is taken off below.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);

        if (paletteView.isEnableDraw()) {
            if (hasNavigationBar) {
                int widthPixels = metrics.widthPixels;
                int heightPixels = metrics.heightPixels;

                // The bar is subtracted from the longer side: on a 2340x1080 display with a 126 px
                // bar, landscape gives a window of 2214x1080.
                if (widthPixels > heightPixels) { // landscape
                    windowParams.width = widthPixels - navigationBarHeight;
                    windowParams.height = heightPixels;
                } else {    // portrait
                    windowParams.width = widthPixels;
                    windowParams.height = heightPixels - navigationBarHeight;
                }
            } else {
                windowParams.width = metrics.widthPixels;
                windowParams.height = metrics.heightPixels;
            }
        } else {
            windowParams.width = barWidth;
            windowParams.height = barHeight;
        }

        // The inner layout is given the same size as the window so its content fills it in both
        // modes.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) floatingWindowLayout.getLayoutParams();
        rlp.width = windowParams.width;
        rlp.height = windowParams.height;

        floatingWindowLayout.setLayoutParams(rlp);

        // The position is computed from the bar size in both modes, horizontally centered and one
        // bar height above the display's bottom edge value.
        int x = (metrics.widthPixels - barWidth) / 2;
        int y = metrics.heightPixels - barHeight;

        updateWindowPosition(x, y);
    }

    /**
     * Always collapses the toolbar menu; the palette is wiped only when clearData is true.
     */
    public void updateToolbar(boolean clearData) {
        if (clearData) {
            paletteView.clearAll();
        }
        markToolbar.collapseMarkMenu();
    }

    public void show() {
        paletteView.setVisibility(VISIBLE);
        paletteView.setEnableDraw(true);
        updateLayoutForOrientation();
    }

    public void showClearDialog() {
        if (dialogLayout != null) {
            dialogLayout.setVisibility(VISIBLE);
        }
    }

    private void onCancelClick(View view) {
        dialogLayout.setVisibility(GONE);
    }

    private void onClearConfirmClick(View view) {
        paletteView.clearAll();
        dialogLayout.setVisibility(GONE);
    }

    /**
     * Does nothing when windowManager is null, as with the Context-only constructor; otherwise the
     * view must already be added to windowManager for updateViewLayout to accept it.
     */
    public final synchronized void updateWindowPosition(int x, int y) {
        L.i(TAG, "updateWindowXYPosition, x:" + x + ", y:" + y);
        if (windowManager != null) {
            windowParams.x = x;
            windowParams.y = y;
            windowManager.updateViewLayout(this, windowParams);
        }
    }
}
