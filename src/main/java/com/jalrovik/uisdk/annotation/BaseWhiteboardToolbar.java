/*
 * Base layout for a whiteboard pen toolbar. It holds the shared pen type and color, a PopupWindow
 * and a PenToolListener. The constructor chain builds the subclass's views and then its popup
 * through the two abstract hooks. onInterceptTouchEvent records where a touch began, and once the
 * finger moves past the touch slop it takes the gesture away from child views.
 */
package com.jalrovik.uisdk.annotation;

import android.content.Context;
import android.log.L;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.core.widget.PopupWindowCompat;

import app.whiteboard.PenToolListener;

import com.jalrovik.uisdk.share.whiteboard.message.PenType;

public abstract class BaseWhiteboardToolbar extends LinearLayout {

    public PenToolListener listener;

    public PopupWindow popupWindow;

    public PenType currentPen = PenType.OPAQUE;

    public int currentPenColor = 2130367;

    public float downX, downY;
    public float upX, upY;

    public abstract void initViews(Context context, AttributeSet attributeSet, int defStyle);

    public abstract void initPopup(Context context);

    public BaseWhiteboardToolbar(Context context) {
        this(context, null);
    }

    public BaseWhiteboardToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews and initPopup run inside this constructor, before the subclass's own field
     * initializers. Any subclass field with an initializer is reset after these hooks return.
     */
    public BaseWhiteboardToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
        initPopup(context);
    }

    public void setListener(PenToolListener listener) {
        this.listener = listener;
    }

    public void dismissPopup() {
        if (isPopupShowing()) {
            popupWindow.dismiss();
        }
    }

    public final boolean isTap() {
        int distanceX = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Both axes must stay within the scaled slop. With a slop of 8px and a down at (100,100),
        // an up at (106,95) is a tap, while (109,100) is not.
        return Math.abs(downX - upX) <= distanceX && Math.abs(downY - upY) <= distanceX;
    }

    public boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void showPopup(View anchorView, int xoff, int yoff, int gravity) {
        if (isPopupShowing()) {
            return;
        }
        PopupWindowCompat.showAsDropDown(popupWindow, anchorView, xoff, yoff, gravity);
    }

    public PenType getCurrentPen() {
        return currentPen;
    }

    public int getCurrentPenColor() {
        return currentPenColor;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        L.i("BaseWhiteboardToolbar", "base whiteboard toolbar onInterceptTouchEvent:" + ev.toString());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            // Returning true once movement leaves the slop steals the rest of the gesture from
            // children. A child button therefore gets a click only when the finger stayed within
            // the slop.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                upX = ev.getRawX();
                upY = ev.getRawY();
                return !isTap();
        }
        return super.onInterceptTouchEvent(ev);
    }
}
