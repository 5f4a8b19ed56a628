/*
 * Builds a draggable annotation toolbar with pen, highlighter, eraser, clear and color tools. It
 * reports tool choices to the PenToolListener and start, stop and drag events to a
 * ToolbarListener. barType 0 shows the tools all the time with no start or stop button. Other
 * types show a start button that expands the tools and a stop button that collapses them. The pen
 * tiles are checkable MarkViews whose callbacks go to onPenSelected, and the color tile opens a
 * popup whose icons call onColorSelected.
 */
package com.jalrovik.uisdk.annotation;

import app.permission.DensityUtils;
import app.permission.SafeClickListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;

import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.share.whiteboard.message.PenType;

public class MarkToolbar extends BaseWhiteboardToolbar {

    /**
     * Static, so every MarkToolbar instance shares one value. It is true from a down or move event
     * until an up or cancel.
     */
    public static boolean dragging;
    /**
     * Static like dragging. It follows the last onMarkStart or onMarkStop run by any toolbar.
     */
    public static boolean sharedMarking;

    public View toolbarContainer;
    public ConstraintLayout startMarkView;
    public ImageView stopMarkView;
    public View funLayout;
    public MarkView brushPenView;
    public MarkView fluorescentPenView;
    public MarkView eraserView;
    public MarkView colorView;
    public ImageView blueColorIcon;
    public MarkView clearView;
    /**
     * The pen tile now in effect. It starts as brushPenView to match the default OPAQUE pen and is
     * never set to the clear tile.
     */
    public MarkView selectedPenView;
    public boolean marking = false;

    public GestureDetector gestureDetector;
    public DragGestureListener gestureListener;
    public ToolbarListener toolbarListener;
    public int dragLeft;
    public int dragTop;
    /**
     * Last raw pointer position, used by DragGestureListener to compute offsets between moves. It
     * is set on down, advanced on each scroll and zeroed on up or cancel.
     */
    public int lastRawX;
    public int lastRawY;

    public boolean hasDraged;

    public boolean annotationEnabled = false;
    public int barType;

    /**
     * Expands the tools and starts marking. If skipSideEffects is set, this start skips the
     * PenToolListener confirmation and consumes the flag. The layout change and the
     * ToolbarListener notification still happen.
     */
    private void onMarkStart(View v) {
        toolbarContainer.setBackgroundResource(R.drawable.bg_mark_toolbar_left_circle);
        funLayout.setVisibility(VISIBLE);
        stopMarkView.setVisibility(VISIBLE);
        startMarkView.setVisibility(GONE);
        if (isPopupShowing()) {
            dismissPopup();
        }

        if (skipSideEffects) {
            skipSideEffects = false;
        } else if (listener != null) {
            listener.onPenConfirmed(currentPen, currentPenColor);
        }
        marking = true;
        sharedMarking = true;
        if (toolbarListener != null) {
            toolbarListener.onMarkStateChanged(this, true);
        }
    }

    /**
     * Collapses the tools and ends marking. The PenToolListener is told through onDrawStarted
     * unless skipSideEffects is set, in which case the flag is consumed instead.
     */
    private void onMarkStop(View v) {
        toolbarContainer.setBackground(null);
        funLayout.setVisibility(GONE);
        startMarkView.setVisibility(VISIBLE);
        if (isPopupShowing()) {
            dismissPopup();
        }
        if (skipSideEffects) {
            skipSideEffects = false;
        } else if (listener != null) {
            listener.onDrawStarted();
        }
        marking = false;
        sharedMarking = false;
        hasDraged = false;
        if (toolbarListener != null) {
            toolbarListener.onMarkStateChanged(this, false);
        }
    }

    /**
     * Maps the current color to its icon using the same four values that onColorSelected assigns.
     * Any other value returns null, which leaves the color tile without an icon.
     */
    private Drawable getColorIcon() {
        if (currentPenColor == 2130367) {
            return getResources().getDrawable(R.drawable.ic_mark_select_color_blue);
        }
        if (currentPenColor == 16762726) {
            return getResources().getDrawable(R.drawable.ic_mark_select_color_yellow);
        }
        if (currentPenColor == 1579032) {
            return getResources().getDrawable(R.drawable.ic_mark_select_color_black);
        }
        if (currentPenColor == 16737894) {
            return getResources().getDrawable(R.drawable.ic_mark_select_color_red);
        }
        return null;
    }

    /**
     * Runs on every check change of the color tile, and each tap flips that state. So one tap
     * opens the popup and the next dismisses it.
     */
    private void showColorPopup(MarkView view, boolean checked) {
        if (isPopupShowing()) {
            dismissPopup();
        } else {
            int spaceX = DensityUtils.dpToPxContext(getContext(), 92f);
            if (barType == 1) {
                spaceX = DensityUtils.dpToPxContext(getContext(), 132f);
            }
            int spaceY = DensityUtils.dpToPxContext(getContext(), 2f);
            int gravity = GravityCompat.START;

            int off = DensityUtils.dpToPxContext(getContext(), 94f);

            // The popup normally opens 2dp below the container. When the toolbar's top is more
            // than 96dp (2dp plus 94dp) from its parent's top, the y offset becomes -96dp and the
            // popup moves up. At density 2 that is 192px, so a toolbar at top 300px gets an offset
            // of -192.
            int popDistance = spaceY + off;
            if (this.getTop() > popDistance) {
                spaceY = -popDistance;
            }
            showPopup(toolbarContainer, spaceX, spaceY, gravity);
        }
    }

    /**
     * Only a tile that becomes checked and is not already the selected pen counts. Uncheck events,
     * including those from this method's own setChecked(false) calls, fail the first test and are
     * ignored.
     */
    public final void onPenSelected(MarkView view, boolean checked) {
        if (checked && view != selectedPenView) {
            // Clear works as a momentary button. The previous pen stays selected, the clear tile
            // is unchecked so it can be tapped again, and only a clear request is sent.
            if (view == clearView) {
                selectedPenView.setChecked(true);
                view.setChecked(false);
                dismissPopup();
                if (listener != null) {
                    listener.onClearRequested();
                }
            } else {
                if (view == brushPenView) {
                    currentPen = PenType.OPAQUE;
                    selectedPenView.setChecked(false);
                    selectedPenView = view;
                }
                if (view == fluorescentPenView) {
                    currentPen = PenType.TRANSLUCENT;
                    selectedPenView.setChecked(false);
                    selectedPenView = view;
                }
                if (view == eraserView) {
                    currentPen = PenType.ERASER;
                    selectedPenView.setChecked(false);
                    selectedPenView = view;
                }
                dismissPopup();
                if (listener != null) {
                    listener.onPenChanged(currentPen, currentPenColor);
                }
            }
        }
    }

    /**
     * Each color icon is matched by view id. The pen type stays as it is and is sent to the
     * listener with the new color.
     */
    public final void onColorSelected(View v) {
        if (v.getId() == R.id.mark_color_select_blue_iv) {
            currentPenColor = 2130367;
        }
        if (v.getId() == R.id.mark_color_select_yellow_iv) {
            currentPenColor = 16762726;
        }
        if (v.getId() == R.id.mark_color_select_black_iv) {
            currentPenColor = 1579032;
        }
        if (v.getId() == R.id.mark_color_select_red_iv) {
            currentPenColor = 16737894;
        }
        // The popup is open whenever a color icon is clicked. If the color tile was unchecked,
        // this call fires showColorPopup, which dismisses it; otherwise nothing fires and the
        // dismissPopup below closes it.
        colorView.setChecked(true);
        colorView.setUncheckDrawable(getColorIcon());
        colorView.setCheckedDrawable(getColorIcon());
        dismissPopup();
        if (listener != null) {
            listener.onPenChanged(currentPen, currentPenColor);
        }
    }

    /**
     * Uses the views' own click handling instead of setting fields directly. The brush is clicked
     * only if it is not already checked, then the blue icon is clicked, so the usual listener
     * calls follow.
     */
    public void resetToDefault() {
        if (!brushPenView.isChecked()) {
            brushPenView.performClick();
        }
        blueColorIcon.performClick();
    }

    /**
     * A visible funLayout marks the expanded state; the stop button's click handler does the
     * collapsing.
     */
    public void stopMark() {
        if (funLayout.getVisibility() == VISIBLE) {
            stopMarkView.callOnClick();
        }
    }


    public MarkToolbar(Context context) {
        super(context);
    }


    public MarkToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initPopup(Context context) {
        // This view is passed only to resolve layout parameters; the content is not attached to
        // it. The popup is 176x44dp and focusable.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_mark_toolbar_color_selector, this, false);
        popupWindow = new PopupWindow(contentView, DensityUtils.dpToPxContext(getContext(), 176f), DensityUtils.dpToPxContext(getContext(), 44f), true);
        SafeClickListener listener = new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                onColorSelected(v);
            }
        };
        contentView.findViewById(R.id.mark_color_select_black_iv).setOnClickListener(listener);
        // Kept so resetToDefault can click the blue icon.
        blueColorIcon = contentView.findViewById(R.id.mark_color_select_blue_iv);
        blueColorIcon.setOnClickListener(listener);
        contentView.findViewById(R.id.mark_color_select_yellow_iv).setOnClickListener(listener);
        contentView.findViewById(R.id.mark_color_select_red_iv).setOnClickListener(listener);
    }

    @Override
    public void initViews(Context context, AttributeSet attributeSet, int defStyle) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_mark_toolbar, this);
        startMarkView = findViewById(R.id.mark_toolbar_start_mark_tv);
        stopMarkView = findViewById(R.id.mark_toolbar_stop_mark_iv);
        toolbarContainer = findViewById(R.id.mark_toolbar_ll);
        funLayout = findViewById(R.id.mark_toolbar_fun_ll);
        brushPenView = findViewById(R.id.mark_brush_pen_omv);
        fluorescentPenView = findViewById(R.id.mark_fluorescent_pen_omv);
        eraserView = findViewById(R.id.mark_eraser_omv);
        clearView = findViewById(R.id.mark_clear_omv);
        colorView = findViewById(R.id.mark_color_omv);
        selectedPenView = brushPenView;

        // barType comes from the layout XML and defaults to 0, the always-expanded layout.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MarkToolbar);
        barType = typedArray.getInt(R.styleable.MarkToolbar_barType, 0);
        typedArray.recycle();

        if (barType == 0) {
            startMarkView.setVisibility(GONE);
            stopMarkView.setVisibility(GONE);
            funLayout.setVisibility(VISIBLE);
            toolbarContainer.setBackgroundResource(R.drawable.bg_mark_toolbar_whiteboard);
        } else {
            startMarkView.setVisibility(VISIBLE);
            funLayout.setVisibility(GONE);
        }
        // Listeners are attached after the initial visibility and check states are set, so setting
        // up the views fires no callbacks.
        startMarkView.setOnClickListener(MarkToolbar.this::onMarkStart);
        stopMarkView.setOnClickListener(MarkToolbar.this::onMarkStop);

        MarkView.CheckStateListener penCheckListener = MarkToolbar.this::onPenSelected;
        brushPenView.setOnCheckStateChangedListener(penCheckListener);
        fluorescentPenView.setOnCheckStateChangedListener(penCheckListener);
        eraserView.setOnCheckStateChangedListener(penCheckListener);
        clearView.setOnCheckStateChangedListener(penCheckListener);

        colorView.setOnCheckStateChangedListener(MarkToolbar.this::showColorPopup);

        initGestureDetector();
    }

    public interface ToolbarListener {
        boolean onDrag(float offsetX, float offsetY, MarkToolbar toolbar);

        void onMarkStateChanged(MarkToolbar toolbar, boolean started);
    }

    /**
     * Turns scroll events into offsets from the last raw position, not the detector's distance
     * arguments. For lastRawX 200 and a move to raw x 215.6, the offset is 15.6 and lastRawX
     * becomes 215. The ToolbarListener's return value is reported as whether the scroll was
     * consumed.
     */
    public class DragGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            boolean consumption = false;
            float offsetX = e2.getRawX() - lastRawX;
            float offsetY = e2.getRawY() - lastRawY;
            if (toolbarListener != null) {
                consumption = toolbarListener.onDrag(offsetX, offsetY, MarkToolbar.this);
            }
            lastRawX = (int) e2.getRawX();
            lastRawY = (int) e2.getRawY();
            return consumption;
        }
    }

    public int getDragLeft() {
        return dragLeft;
    }

    public int getDragTop() {
        return dragTop;
    }

    public void setDragLeft(int dragLeft) {
        this.dragLeft = dragLeft;
    }

    public void setDragTop(int dragTop) {
        this.dragTop = dragTop;
    }

    /**
     * Runs before children see the event, so the drag origin is captured even when the touch
     * starts on a tool tile. The superclass still decides, by touch slop, whether to take the
     * gesture from the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                lastRawX = (int) ev.getRawX();
                lastRawY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                lastRawX = 0;
                lastRawY = 0;
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                lastRawX = 0;
                lastRawY = 0;
                break;
            default:
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        // Up and cancel are handled here too. Once this view has taken the gesture, those events
        // come here directly and skip onInterceptTouchEvent.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            lastRawX = 0;
            lastRawY = 0;
        }

        // The gesture detector is fed only while the start button is hidden, so a collapsed
        // toolbar does not drag. Returning true keeps the whole touch stream for this view in both
        // cases.
        if (startMarkView.getVisibility() != VISIBLE) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    public void disableStartButton() {
        startMarkView.setEnabled(false);
    }

    public void enableStartButton() {
        startMarkView.setEnabled(true);
    }

    public boolean isMarkStarted() {
        return marking;
    }

    public final void initGestureDetector() {
        gestureListener = new DragGestureListener();
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        gestureDetector.setIsLongpressEnabled(true);
        gestureDetector.setOnDoubleTapListener(gestureListener);
    }

    public void setOnMarkToolbarListener(ToolbarListener listener) {
        toolbarListener = listener;
    }

    /**
     * Applies the same layout switch as initViews, and also clears the background for non-zero
     * types.
     */
    public void setToolbarType(int type) {
        if (type == 0) {
            startMarkView.setVisibility(GONE);
            stopMarkView.setVisibility(GONE);
            funLayout.setVisibility(VISIBLE);
            toolbarContainer.setBackgroundResource(R.drawable.bg_mark_toolbar_whiteboard);
        } else {
            toolbarContainer.setBackground(null);
            startMarkView.setVisibility(VISIBLE);
            funLayout.setVisibility(GONE);
        }
        barType = type;
    }

    public boolean isAnnotationEnabled() {
        if (barType == 0) {
            return true;
        }
        return annotationEnabled;
    }

    /**
     * Ignored in type 0. Otherwise it stores the flag and shows or hides the whole toolbar.
     */
    public void setAnnotationEnabled(boolean enabled) {
        if (barType == 0) {
            return;
        }
        this.annotationEnabled = enabled;
        setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setHasDraged(boolean hasDraged) {
        this.hasDraged = hasDraged;
    }

    public boolean isHasDraged() {
        return hasDraged;
    }

    /**
     * One-shot flag consumed by the next onMarkStart or onMarkStop. That call skips its
     * PenToolListener callback and resets the flag to false.
     */
    public boolean skipSideEffects = false;
}
