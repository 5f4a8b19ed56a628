// Stand-in for XUI (com.xuexiang.xui.widget.actionbar.TitleBar), written from its callers in this tree.
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A bar with a back button on the left, a title (and an optional sub title) in the middle and
 * a row of actions on the right. Each action is an image or a text that runs
 * {@link Action#performAction(View)} when tapped.
 */
public class TitleBar extends FrameLayout {

    /** One button of the right-hand row. */
    public interface Action {
        String getText();

        int getDrawable();

        void performAction(View view);
    }

    /** An action shown as an image. */
    public abstract static class ImageAction implements Action {
        private final int drawable;

        public ImageAction(int drawable) {
            this.drawable = drawable;
        }

        @Override
        public int getDrawable() {
            return drawable;
        }

        @Override
        public String getText() {
            return null;
        }
    }

    /** An action shown as a text. */
    public abstract static class TextAction implements Action {
        private final String text;

        public TextAction(String text) {
            this.text = text;
        }

        @Override
        public int getDrawable() {
            return 0;
        }

        @Override
        public String getText() {
            return text;
        }
    }

    private final LinearLayout leftLayout;
    private final ImageView leftImage;
    private final LinearLayout centerLayout;
    private final TextView centerText;
    private final TextView subTitleText;
    private final LinearLayout rightLayout;
    private final Map<Action, View> actionViews = new LinkedHashMap<>();
    private float actionTextSize;
    private int barHeight;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = dp(48);
        int pad = dp(12);
        if (getBackground() == null) {
            int primary = com.xuexiang.xui.utils.ThemeUtils.resolveColor(context, androidx.appcompat.R.attr.colorPrimary);
            setBackgroundColor(primary != 0 ? primary : 0xFF299EE3);
        }

        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.setPadding(pad, 0, pad, 0);
        leftImage = new ImageView(context);
        leftImage.setImageDrawable(ContextCompat.getDrawable(context,
                androidx.appcompat.R.drawable.abc_ic_ab_back_material));
        leftImage.setColorFilter(Color.WHITE);
        leftLayout.addView(leftImage);
        leftLayout.setOnClickListener(v -> {
            if (getContext() instanceof android.app.Activity) {
                ((android.app.Activity) getContext()).onBackPressed();
            }
        });
        addView(leftLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        centerLayout = new LinearLayout(context);
        centerLayout.setOrientation(LinearLayout.VERTICAL);
        centerLayout.setGravity(Gravity.CENTER);
        centerText = new TextView(context);
        centerText.setTextColor(Color.WHITE);
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        centerText.setSingleLine();
        centerText.setEllipsize(TextUtils.TruncateAt.END);
        centerText.setGravity(Gravity.CENTER);
        centerLayout.addView(centerText);
        subTitleText = new TextView(context);
        subTitleText.setTextColor(Color.WHITE);
        subTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subTitleText.setSingleLine();
        subTitleText.setEllipsize(TextUtils.TruncateAt.END);
        subTitleText.setGravity(Gravity.CENTER);
        subTitleText.setVisibility(GONE);
        centerLayout.addView(subTitleText);
        addView(centerLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(0, 0, pad / 2, 0);
        addView(rightLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        actionTextSize = centerText.getTextSize() * 0.85f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public TitleBar setTitle(CharSequence title) {
        centerText.setText(title);
        return this;
    }

    public TitleBar setSubTitle(CharSequence subTitle) {
        subTitleText.setText(subTitle);
        subTitleText.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
        return this;
    }

    public TextView getCenterText() {
        return centerText;
    }

    public TitleBar setTitleSize(float px) {
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        return this;
    }

    public TitleBar setTitleBold(boolean bold) {
        centerText.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return this;
    }

    public TitleBar setSubTitleBold(boolean bold) {
        subTitleText.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return this;
    }

    /** Sets the bar's height in pixels. */
    public TitleBar setHeight(int height) {
        barHeight = height;
        requestLayout();
        return this;
    }

    public TitleBar setLeftClickListener(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
        return this;
    }

    /** Shows the given image as the left button; null hides it. */
    public TitleBar setLeftImageDrawable(Drawable drawable) {
        leftImage.setImageDrawable(drawable);
        leftImage.setVisibility(drawable == null ? GONE : VISIBLE);
        return this;
    }

    /** Sets the text size, in pixels, of the text actions. */
    public TitleBar setActionTextSize(float px) {
        actionTextSize = px;
        for (View view : actionViews.values()) {
            if (view instanceof TextView) {
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
            }
        }
        return this;
    }

    public View addAction(Action action) {
        return addAction(action, rightLayout.getChildCount());
    }

    public View addAction(Action action, int index) {
        View view = inflateAction(action);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightLayout.addView(view, Math.min(Math.max(index, 0), rightLayout.getChildCount()), params);
        actionViews.put(action, view);
        return view;
    }

    /** The view added for the action, or null if it was never added. */
    public View getViewByAction(Action action) {
        return actionViews.get(action);
    }

    private View inflateAction(Action action) {
        View view;
        int pad = dp(8);
        if (TextUtils.isEmpty(action.getText())) {
            ImageView image = new ImageView(getContext());
            if (action.getDrawable() != 0) {
                image.setImageResource(action.getDrawable());
            }
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view = image;
        } else {
            TextView text = new TextView(getContext());
            text.setText(action.getText());
            text.setTextColor(Color.WHITE);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionTextSize);
            if (action.getDrawable() != 0) {
                text.setCompoundDrawablesWithIntrinsicBounds(action.getDrawable(), 0, 0, 0);
            }
            view = text;
        }
        view.setPadding(pad, 0, pad, 0);
        view.setTag(action);
        view.setOnClickListener(action::performAction);
        return view;
    }
}
