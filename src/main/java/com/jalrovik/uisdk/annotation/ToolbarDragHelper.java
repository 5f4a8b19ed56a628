/*
 * Makes a view draggable on screen while keeping it inside the visible area. attach installs a
 * touch listener on the target. Each touch event stores the raw screen position, calls
 * ToolbarTouchCallback if one is set, and then moveView shifts the view by the whole-pixel
 * distance moved since the last applied point. The new position is clamped to screen borders and
 * applied with View.layout. Screen size and bar heights are read once in the constructor, but
 * landscape borders read the real size again on every move.
 */
package com.jalrovik.uisdk.annotation;

import app.permission.ScreenUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.log.L;
import android.view.MotionEvent;
import android.view.View;

/**
 * 说明：标注功能的可拖动辅助类
 */
public class ToolbarDragHelper {

    /**
     * Latest touch point in screen coordinates.
     */
    public float rawX, rawY;
    /**
     * Screen point already applied to the view; -1 until the first touch.
     */
    public float lastRawX = -1;
    public float lastRawY = -1;
    /**
     * Touch point inside the view; only logged.
     */
    public float viewTouchX, viewTouchY;
    public View targetView;
    /**
     * False until the first move of a gesture, so that move only resets the reference point and
     * the view does not jump.
     */
    public boolean dragging = false;
    /**
     * Mode 0 also subtracts the notch allowance from the bottom or right border; any other value
     * skips it.
     */
    public int dragMode = 0;
    public int statusBarHeight;
    public boolean navBarShown;
    public int screenWidth;
    public int screenHeight;
    /**
     * Subtracted as the notch allowance in moveView; when 0 or less, the status bar height is used
     * instead.
     */
    public int bottomSafeInset;
    public int navBarHeight;
    public boolean hasNavBar;
    /**
     * When true the view may reach the screen top; otherwise it stops below the status bar.
     */
    public boolean canPositionStatusBar;
    public Context context;
    /**
     * Built once from a method reference, so attach always installs the same listener object.
     */
    public View.OnTouchListener touchListener = this::onTouch;
    public ToolbarTouchCallback touchCallback;


    public ToolbarDragHelper(Context context, boolean isHasNav) {
        this(context, isHasNav, true);
    }

    @SuppressLint("ClickableViewAccessibility")
    public ToolbarDragHelper(Context context, boolean isHasNav, boolean isCanPositionStatusBar) {
        this.hasNavBar = isHasNav;
        this.context = context;
        this.canPositionStatusBar = isCanPositionStatusBar;
        statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        this.navBarShown = ScreenUtils.hasNotch(context);
        this.bottomSafeInset = ScreenUtils.getNotchHeight(context);
        this.screenWidth = ScreenUtils.getRealWidth(context);
        this.screenHeight = ScreenUtils.getRealHeight(context);
        this.navBarHeight = ScreenUtils.getNavigationBarHeight(context);
        L.i("ToolbarTouchHelper", "isHasNav:" + hasNavBar + ", isCanPositionStatusBar:" + canPositionStatusBar + ",statusBarHeight:" + statusBarHeight + ",screenW:" + screenWidth + ",screenH:" + screenHeight);
    }

    private boolean onTouch(View view, MotionEvent event) {
        L.i("ToolbarTouchHelper", "action:" + event.getAction() + ",x:" + event.getX() + ", y:" + event.getY() + ", rawX:" + event.getRawX() + ", rawY:" + event.getRawY());

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down sets the last and current point equal, so the moveView below moves nothing
                // and only clamps the view into bounds.
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                rawX = lastRawX;
                rawY = lastRawY;
                viewTouchX = event.getX();
                viewTouchY = event.getY();
                if (touchCallback != null) {
                    L.i("ToolbarTouchHelper", "touch down callback");
                    touchCallback.onDragStart(view, event);
                }
                moveView();
                break;
            case MotionEvent.ACTION_MOVE:
                rawX = event.getRawX();
                rawY = event.getRawY();
                // The first move only resets the reference point; later moves shift the view by
                // the distance since the last applied point.
                if (!dragging) {
                    lastRawX = rawX;
                    lastRawY = rawY;
                }
                viewTouchX = event.getX();
                viewTouchY = event.getY();
                if (touchCallback != null) {
                    touchCallback.onDragMove(view, event);
                }
                moveView();
                dragging = true;
                break;
            case MotionEvent.ACTION_UP:
                // Up applies the final position; cancel below only ends the drag and leaves the
                // view where it is.
                rawX = event.getRawX();
                rawY = event.getRawY();
                moveView();
                if (touchCallback != null) {
                    touchCallback.onDragEnd(view, event);
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (touchCallback != null) {
                    touchCallback.onDragEnd(view, event);
                }
                dragging = false;
                break;
        }
        // Consuming every event keeps the gesture coming here, so the target's own onTouchEvent
        // does not run.
        return true;
    }

    public void attach(View target, int mode, ToolbarTouchCallback touchCallback) {
        this.targetView = target;
        this.dragMode = mode;
        // Replaces any touch listener already set on the target.
        target.setOnTouchListener(touchListener);
        this.touchCallback = touchCallback;
    }

    public final void moveView() {
        if (targetView != null) {
            L.i("ToolbarTouchHelper", "xInScreen:" + rawX + ",yInScreen:" + rawY + ", xLastInScreen:" + lastRawX + ", yLastInScreen:" + lastRawY + ",xInView:" + viewTouchX + ",yInView:" + viewTouchY);
            // The delta is truncated to int, and the last point advances only by that whole amount,
            // so fractions carry over. Three moves of 0.6 px each move the view by 1 px.
            int viewNewLeft = targetView.getLeft() + (int) (rawX - lastRawX);
            lastRawX += (int) (rawX - lastRawX);

            int viewNewTop = targetView.getTop() + (int) (rawY - lastRawY);
            lastRawY += (int) (rawY - lastRawY);

            L.i("ToolbarTouchHelper", "before, left:" + viewNewLeft + ", top:" + viewNewTop);
            // Left and top are clamped before the size is added, so right and bottom follow the
            // clamped values.
            if (viewNewLeft < 0) {
                viewNewLeft = 0;
            }

            // 顶部状态栏高度判断
            if (canPositionStatusBar) {
                if (viewNewTop < 0) {
                    viewNewTop = 0;
                }
            } else {
                if (viewNewTop < statusBarHeight) {
                    viewNewTop = statusBarHeight;
                }
            }

            int viewNewBottom = viewNewTop + targetView.getHeight();
            int viewNewRight = viewNewLeft + targetView.getWidth();
            int rightBorder;
            int bottomBorder;

            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏
                int portraitScreenWidth = Math.min(screenHeight, screenWidth);
                int portraitScreenHeight = Math.max(screenHeight, screenWidth);
                if (hasNavBar) {
                    portraitScreenHeight -= navBarHeight;
                }
                if (ScreenUtils.hasNotch(context)) {
                    if (dragMode == 0) {
                        portraitScreenHeight = portraitScreenHeight - (bottomSafeInset <= 0 ? statusBarHeight : bottomSafeInset);
                    }
                }
                rightBorder = portraitScreenWidth;
                bottomBorder = portraitScreenHeight;

            } else {
                //横屏
                bottomBorder = ScreenUtils.getRealHeight(context);
                rightBorder = ScreenUtils.getRealWidth(context);
                if (hasNavBar) {
                    rightBorder = rightBorder - navBarHeight;
                }
                if (ScreenUtils.hasNotch(context)) {
                    if (dragMode == 0) {
                        rightBorder = rightBorder - (bottomSafeInset <= 0 ? statusBarHeight : bottomSafeInset);
                    }
                }
            }
            L.i("ToolbarTouchHelper", "display w:" + rightBorder + ", h:" + bottomBorder);

            // Pulls the view back so its right edge meets the border: width 200, left 950 and
            // border 1080 give right 1150, so left becomes 880. A view at left 0 stays there, and
            // the bottom check below treats top 0 the same way.
            if (viewNewLeft != 0 && viewNewRight >= rightBorder) {
                viewNewRight = rightBorder;
                viewNewLeft = rightBorder - targetView.getWidth();
                L.i("ToolbarTouchHelper", "view width:" + targetView.getWidth());
            }

            if (viewNewTop != 0 && viewNewBottom >= bottomBorder) {
                viewNewBottom = bottomBorder;
                viewNewTop = bottomBorder - targetView.getHeight();
                L.i("ToolbarTouchHelper", "view height:" + targetView.getHeight());
            }
            L.i("ToolbarTouchHelper", "left:" + viewNewLeft + ", top:" + viewNewTop + ", right:" + viewNewRight + ", bottom:" + viewNewBottom);
            // Positions the view directly without changing its layout params.
            targetView.layout(viewNewLeft, viewNewTop, viewNewRight, viewNewBottom);
        }
    }


    public interface ToolbarTouchCallback {
        /**
         * Called on down, before the position is clamped.
         */
        void onDragStart(View target, MotionEvent event);

        /**
         * Called on each move, before the move is applied.
         */
        void onDragMove(View target, MotionEvent event);

        /**
         * Called on up after the final position is set, and on cancel without moving.
         */
        void onDragEnd(View target, MotionEvent event);
    }
}
