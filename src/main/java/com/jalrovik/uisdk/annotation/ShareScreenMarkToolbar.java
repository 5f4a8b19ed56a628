/*
 * Builds the floating toolbar for marking up a shared screen. It has a toggle that shows or hides
 * the marking tools, buttons to return to the app and stop sharing, pen, highlighter, eraser and
 * clear tools, and a color button that opens a four-color popup. Pen type and color live in the
 * inherited currentPen and currentPenColor fields; tool and color choices change them and report
 * both through the base listener's onPenChanged. Share-screen events go to markListener, which
 * setListener fills only when the listener also implements ShareScreenToolbarListener. Most
 * actions close the color popup first.
 */
package com.jalrovik.uisdk.annotation;

import app.permission.DensityUtils;
import app.permission.DeviceUtils;
import app.permission.SafeClickListener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.share.whiteboard.message.PenType;

import app.whiteboard.PenToolListener;
import app.whiteboard.ShareScreenToolbarListener;

public class ShareScreenMarkToolbar extends BaseWhiteboardToolbar {

    public MarkView markToggle;
    public MarkView brushPenView;
    public MarkView highlighterView;
    public MarkView eraserView;
    public MarkView clearView;
    public MarkView colorView;
    public View funLayout;
    public View markFunLayout;
    /**
     * Mirrors whether markFunLayout is visible; toggleFunLayout sets it.
     */
    public boolean markFunVisible;
    /**
     * The pen tool now checked; onToolSelected reads it with no null check, so initViews must set
     * it first.
     */
    public MarkView selectedMarkView;
    public ShareScreenToolbarListener markListener;

    public ShareScreenMarkToolbar(Context context) {
        super(context);
    }

    public ShareScreenMarkToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareScreenMarkToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Drawable getColorIcon() {
        Drawable drawable = null;
        // Uses the same constants that applyColor assigns, so each selector button maps to its
        // matching icon; any other value returns null.
        if (currentPenColor == 2130367) {
            drawable = getResources().getDrawable(R.drawable.ic_mark_color_blue_selected_out);
        } else if (currentPenColor == 16762726) {
            drawable = getResources().getDrawable(R.drawable.ic_mark_color_yellow_selected_out);
        } else if (currentPenColor == 1579032) {
            drawable = getResources().getDrawable(R.drawable.ic_mark_color_black_selected_out);
        } else if (currentPenColor == 16737894) {
            drawable = getResources().getDrawable(R.drawable.ic_mark_color_red_selected_out);
        }
        return drawable;
    }

    @Override
    public void setListener(PenToolListener listener) {
        super.setListener(listener);
        // The base keeps the listener for pen events; this typed second reference stays null
        // unless the listener also handles share-screen events.
        if (listener instanceof ShareScreenToolbarListener) {
            this.markListener = (ShareScreenToolbarListener) listener;
        }
    }

    @Override
    public void initPopup(Context context) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_share_mark_toolbar_color_selector, this, false);
        // A popup 114 by 26 dp; the last argument makes it focusable.
        popupWindow = new PopupWindow(contentView, DensityUtils.dpToPx(getContext(), 114.0F), DensityUtils.dpToPx(getContext(), 26.0F), true);
        // One listener serves all four color views; applyColor tells them apart by view id.
        SafeClickListener listener = new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                applyColor(v);
            }
        };
        contentView.findViewById(R.id.mark_color_select_black_iv).setOnClickListener(listener);
        contentView.findViewById(R.id.mark_color_select_blue_iv).setOnClickListener(listener);
        contentView.findViewById(R.id.mark_color_select_yellow_iv).setOnClickListener(listener);
        contentView.findViewById(R.id.mark_color_select_red_iv).setOnClickListener(listener);

    }

    @Override
    public void initViews(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_share_screen_toolbar, this);
        markToggle = findViewById(R.id.share_toolbar_mark_omv);
        MarkView backAppView = findViewById(R.id.share_toolbar_back_app_omv);
        MarkView stopShareView = findViewById(R.id.share_toolbar_stop_share_omv);

        // The back-to-app button shows the host app's launcher icon in both checked and unchecked
        // states.
        int resId = DeviceUtils.getAppIconResId(context);

        backAppView.setUncheckDrawable(context.getDrawable(resId));
        backAppView.setCheckedDrawable(context.getDrawable(resId));

        funLayout = findViewById(R.id.share_fun_ll);
        markFunLayout = findViewById(R.id.mark_toolbar_fun_ll);
        brushPenView = findViewById(R.id.mark_brush_pen_omv);
        highlighterView = findViewById(R.id.mark_fluorescent_pen_omv);
        eraserView = findViewById(R.id.mark_eraser_omv);
        clearView = findViewById(R.id.mark_clear_omv);
        colorView = findViewById(R.id.mark_color_omv);
        // Matches the tool that starts selected; the first pick of another tool unchecks this
        // view.
        selectedMarkView = brushPenView;

        markToggle.setOnCheckStateChangedListener((view, checked) ->
                toggleFunLayout(view, checked));

        backAppView.setOnCheckStateChangedListener((view, checked) -> onBackAppCheckChanged(view, checked));

        stopShareView.setOnCheckStateChangedListener((view, checked) -> onStopShareCheckChanged(view, checked));

        // Brush, highlighter, eraser and clear share one handler; colorView has its own because it
        // opens the popup and does not select a pen.
        MarkView.CheckStateListener listener = (view, checked) ->
                onToolSelected(view, checked);
        brushPenView.setOnCheckStateChangedListener(listener);
        highlighterView.setOnCheckStateChangedListener(listener);
        eraserView.setOnCheckStateChangedListener(listener);
        clearView.setOnCheckStateChangedListener(listener);

        colorView.setOnCheckStateChangedListener((view, checked) -> onColorToggled(view, checked));

    }

    private void toggleFunLayout(MarkView view, boolean checked) {
        dismissPopup();

        // Showing the tools reports the current pen and color through onPenConfirmed, and hiding
        // them calls onDrawStarted.
        if (checked) {
            markFunLayout.setVisibility(View.VISIBLE);
            if (markListener != null) {
                markListener.onPenConfirmed(currentPen, currentPenColor);
            }
            markFunVisible = true;
        } else {
            markFunLayout.setVisibility(View.GONE);
            if (markListener != null) {
                markListener.onDrawStarted();
            }
            markFunVisible = false;
        }
    }

    private void onBackAppCheckChanged(MarkView view, boolean checked) {
        dismissPopup();

        if (markListener != null) {
            markListener.onShareScreenOptions();
        }
    }

    private void onStopShareCheckChanged(MarkView view, boolean checked) {
        dismissPopup();

        if (markListener != null) {
            markListener.onShareScreenClear();
        }

    }

    public final void onToolSelected(MarkView view, boolean checked) {
        // Unchecked events are ignored; the previous tool is unchecked only below, when another
        // one is picked.
        if (checked) {
            // Tapping the tool already selected changes nothing and sends no event.
            if (view == selectedMarkView) {
                return;
            }
            // Clear works as a one-shot button: the previous tool is checked again, clear is
            // unchecked, selectedMarkView stays the same and only onClearRequested is sent.
            if (view == clearView) {
                selectedMarkView.setChecked(true);
                view.setChecked(false);
                dismissPopup();
                if (listener != null) {
                    listener.onClearRequested();
                }
                return;
            }
            // Only these three views set a pen type; the color is left as it was.
            if (view == brushPenView) {
                currentPen = PenType.OPAQUE;
            }
            if (view == highlighterView) {
                currentPen = PenType.TRANSLUCENT;
            }
            if (view == eraserView) {
                currentPen = PenType.ERASER;
            }
            // Unchecks the old tool before recording the new one, so just one tool shows as
            // selected.
            selectedMarkView.setChecked(false);
            selectedMarkView = view;

            dismissPopup();

            if (listener != null) {
                listener.onPenChanged(currentPen, currentPenColor);
            }

        }
    }


    private void onColorToggled(MarkView view, boolean checked) {
        // The color button toggles the popup, so a second tap closes it.
        if (isPopupShowing()) {
            dismissPopup();
        } else {
            int yOffset;
            int xOffset = DensityUtils.dpToPx(getContext(), 100.0F);
            int margin = DensityUtils.dpToPx(getContext(), 2.0F);
            int height = DensityUtils.dpToPx(getContext(), 67.0F) + margin;
            // Places the popup above the toolbar when there is room, else just below. At a density
            // of 3, height is 201 + 6 = 207 px, so a toolbar with top 500 gets yOffset -207 and
            // one with top 100 gets 6.
            if (getTop() > height) {
                yOffset = -height;
            } else {
                yOffset = margin;
            }

            // Anchored on funLayout and shifted 100 dp to the right.
            showPopup(funLayout, xOffset, yOffset, Gravity.START);
        }
    }

    public final void applyColor(View view) {
        // An id that matches none of the four leaves the color as it was, but the icon refresh and
        // event below still run.
        if (view.getId() == R.id.mark_color_select_blue_iv) {
            currentPenColor = 2130367;
        }
        if (view.getId() == R.id.mark_color_select_yellow_iv) {
            currentPenColor = 16762726;
        }
        if (view.getId() == R.id.mark_color_select_black_iv) {
            currentPenColor = 1579032;
        }
        if (view.getId() == R.id.mark_color_select_red_iv) {
            currentPenColor = 16737894;
        }
        colorView.setChecked(true);
        // Both states get the same icon so the button shows the chosen color whether checked or
        // not.
        colorView.setUncheckDrawable(getColorIcon());
        colorView.setCheckedDrawable(getColorIcon());

        dismissPopup();

        // Sends the current pen type along with the new color.
        if (listener != null) {
            listener.onPenChanged(currentPen, currentPenColor);
        }
    }

    public void collapseMarkMenu() {
        // Acts only while the tools are shown; callOnClick runs markToggle's click handling as a
        // user tap would.
        if (markFunLayout.getVisibility() == View.VISIBLE) {
            markToggle.callOnClick();
        }
    }
}
