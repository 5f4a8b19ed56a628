package com.jalrovik.uisdk.share.imageselector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The count shown beside the image chooser's send button and the viewer's share button: a small
 * red round label placed after its target in the target's parent, counting the chosen images.
 */
public class BadgeView extends AppCompatTextView {
    private final View target;
    private int badgePosition;
    private int count;

    public BadgeView(Context context, View target, boolean round) {
        super(context);
        this.target = target;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(round ? 999 : dp(2));
        background.setColor(0xFFE53935);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setMinWidth(dp(16));
        setMinHeight(dp(16));
        setPadding(dp(4), 0, dp(4), 0);
        setVisibility(GONE);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The corner of the target the badge belongs to, kept for the badge's layout. */
    public void setBadgePosition(int position) {
        badgePosition = position;
    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (text != null) {
            try {
                count = Integer.parseInt(text.toString());
            } catch (NumberFormatException ignored) {
                // a label that is no number keeps the count
            }
        }
    }

    public void increment(int by) {
        setText(String.valueOf(count + by));
    }

    public void decrement(int by) {
        setText(String.valueOf(Math.max(0, count - by)));
    }

    public void show(boolean animate) {
        attach();
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void hide(boolean animate) {
        hide();
    }

    private void attach() {
        if (getParent() == null && target != null && target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            parent.addView(this, parent.indexOfChild(target) + 1,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
