// Stand-in for XUI (com.xuexiang.xui.widget.textview.badge.BadgeView), written from its callers in this tree.
package com.xuexiang.xui.widget.textview.badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small round count shown over a target view. A number of 0 hides it; outside exact mode
 * numbers above 99 read "99+".
 */
public class BadgeView extends AppCompatTextView {

    private final GradientDrawable mBackground = new GradientDrawable();
    private boolean mExact;
    private boolean mShowShadow = true;
    private int mBadgeNumber;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackground.setShape(GradientDrawable.RECTANGLE);
        mBackground.setCornerRadius(999);
        mBackground.setColor(0xFFE84E40);
        setBackground(mBackground);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        int pad = dp(4);
        setPadding(pad, 0, pad, 0);
        setMinWidth(dp(16));
        setMinHeight(dp(16));
        setVisibility(GONE);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Puts the badge into the target's parent, drawn above the target. */
    public BadgeView bindTarget(View target) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target != null && target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            parent.addView(this, parent.indexOfChild(target) + 1);
        }
        return this;
    }

    public BadgeView setShowShadow(boolean showShadow) {
        mShowShadow = showShadow;
        setElevation(showShadow ? dp(1) : 0);
        return this;
    }

    public BadgeView setExactMode(boolean exact) {
        mExact = exact;
        return setBadgeNumber(mBadgeNumber);
    }

    /** Shifts the badge from its corner; the values are dp when isDpValue, else pixels. */
    public BadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        setTranslationX(isDpValue ? -dp(offsetX) : -offsetX);
        setTranslationY(isDpValue ? dp(offsetY) : offsetY);
        return this;
    }

    public BadgeView setBadgeBackgroundColor(int color) {
        mBackground.setColor(color);
        invalidate();
        return this;
    }

    /** Text size in sp when isSpValue, else pixels. */
    public BadgeView setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    public BadgeView setBadgeNumber(int number) {
        mBadgeNumber = number;
        if (number <= 0) {
            setText("");
            setVisibility(GONE);
        } else {
            setText(!mExact && number > 99 ? "99+" : String.valueOf(number));
            setVisibility(VISIBLE);
        }
        return this;
    }
}
