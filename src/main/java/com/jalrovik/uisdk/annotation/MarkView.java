/*
 * Shows a checkable tool tile made of an icon and a title, and switches both between a checked and
 * an unchecked look. initView inflates the layout and reads size, colors, icons and the initial
 * state from XML attributes. It also makes each click toggle the state. setChecked is the single
 * path for later state changes: it updates the look and notifies a CheckStateListener only when
 * the state really changes.
 */
package com.jalrovik.uisdk.annotation;

import app.permission.DensityUtils;
import app.permission.SafeClickListener;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrovik.uisdk.R;

public class MarkView extends RelativeLayout implements Checkable {

    public TextView titleView;
    public ImageView iconView;

    public ColorStateList checkedTitleColor;
    public ColorStateList uncheckTitleColor;

    public Drawable checkedIcon;
    public Drawable uncheckIcon;

    /**
     * Set straight from XML in initView without calling the listener. After that it changes only
     * through setChecked.
     */
    public boolean checked;

    public CheckStateListener checkStateListener;

    public final void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_mark_view, this);
        // Defaults used when the checked or unchecked title color attribute is missing.
        checkedTitleColor = ColorStateList.valueOf(Color.parseColor("#44B5FF"));
        uncheckTitleColor = ColorStateList.valueOf(Color.parseColor("#4DFFFFFF"));

        int rootWidth;
        int rootHeight;
        float textSize;

        View rootView = findViewById(R.id.mark_view_root);
        titleView = findViewById(R.id.mark_view_title_iv);
        iconView = findViewById(R.id.mark_view_icon_iv);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MarkView);
        String titleText = typedArray.getString(R.styleable.MarkView_titleText);
        checked = typedArray.getBoolean(R.styleable.MarkView_checkState, false);
        ColorStateList checkedColorAttr = typedArray.getColorStateList(R.styleable.MarkView_checkedTitleColor);
        if (checkedColorAttr != null) {
            checkedTitleColor = checkedColorAttr;
        }
        checkedIcon = typedArray.getDrawable(R.styleable.MarkView_checkedIcon);
        ColorStateList uncheckColorAttr = typedArray.getColorStateList(R.styleable.MarkView_uncheckTitleColor);
        if (uncheckColorAttr != null) {
            uncheckTitleColor = uncheckColorAttr;
        }
        uncheckIcon = typedArray.getDrawable(R.styleable.MarkView_uncheckIcon);
        // The icon size attributes accept a dimension or a layout keyword and default to
        // wrap_content.
        int viewIconWidth = typedArray.getLayoutDimension(R.styleable.MarkView_iconWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        int viewIconHeight = typedArray.getLayoutDimension(R.styleable.MarkView_iconHeight, ViewGroup.LayoutParams.WRAP_CONTENT);
        int markType = typedArray.getInt(R.styleable.MarkView_markType, 0);
        typedArray.recycle();

        // markType 0 gives a 54x50dp tile with 10sp text. Any other value gives a 36x37dp tile
        // with 8sp text.
        if (markType == 0) {
            rootWidth = DensityUtils.dpToPxContext(getContext(), 54f);
            rootHeight = DensityUtils.dpToPxContext(getContext(), 50f);
            textSize = 10f;
        } else {
            rootWidth = DensityUtils.dpToPxContext(getContext(), 36f);
            rootHeight = DensityUtils.dpToPxContext(getContext(), 37f);
            textSize = 8f;
        }

        rootView.setLayoutParams(new LayoutParams(rootWidth, rootHeight));
        titleView.setText(titleText);
        titleView.setTextSize(textSize);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        LayoutParams layoutParams = new LayoutParams(viewIconWidth, viewIconHeight);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(CENTER_HORIZONTAL);
        iconView.setLayoutParams(layoutParams);

        updateAppearance(checked);

        setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                toggle();
            }
        });
    }

    public final void updateAppearance(boolean checked) {
        if (checked) {
            titleView.setTextColor(checkedTitleColor);
            iconView.setImageDrawable(checkedIcon);
        } else {
            titleView.setTextColor(uncheckTitleColor);
            iconView.setImageDrawable(uncheckIcon);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current state again does nothing and fires no callback, so callers such as
        // MarkToolbar can re-check a tile without re-entering their handlers. The listener runs
        // after the look is updated and may itself change this or other tiles.
        if (this.checked != checked) {
            this.checked = checked;
            updateAppearance(checked);
            if (checkStateListener != null) {
                checkStateListener.onCheckStateChanged(this, checked);
            }
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public interface CheckStateListener {
        void onCheckStateChanged(MarkView view, boolean checked);
    }

    public MarkView(Context context) {
        this(context, null);
    }

    public MarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initView always runs. With null attrs, every
     * attribute takes its default.
     */
    public MarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * Each setter stores the value for its state and applies it at once only if that state is
     * current; otherwise it appears on the next change. A null drawable leaves the icon empty.
     */
    public void setUncheckDrawable(Drawable drawable) {
        this.uncheckIcon = drawable;
        if (!checked) {
            iconView.setImageDrawable(drawable);
        }
    }

    public void setCheckedDrawable(Drawable drawable) {
        this.checkedIcon = drawable;
        if (checked) {
            iconView.setImageDrawable(drawable);
        }
    }

    public void setUncheckColor(ColorStateList color) {
        this.uncheckTitleColor = color;
        if (!checked) {
            titleView.setTextColor(color);
        }
    }

    public void setCheckedColor(ColorStateList color) {
        this.checkedTitleColor = color;
        if (checked) {
            titleView.setTextColor(color);
        }
    }

    public void setOnCheckStateChangedListener(CheckStateListener listener) {
        this.checkStateListener = listener;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
