// Stand-in for EasyNavigation (com.next.easynavigation.view.EasyNavigationBar), written from its callers in this tree.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom tab bar: one tab per title with a normal and a selected icon, an unread count and a
 * hint dot per tab. Tapping a tab shows its page in the bound ViewPager2; turning pages
 * selects the matching tab.
 */
public class EasyNavigationBar extends LinearLayout {

    /** Told about taps on tabs; returning true keeps the bar from switching pages. */
    public interface OnTabClickListener {
        boolean onTabSelectEvent(View view, int position);

        boolean onTabReSelectEvent(View view, int position);
    }

    private String[] titleItems = new String[0];
    private int[] normalIconItems = new int[0];
    private int[] selectIconItems = new int[0];
    private boolean anim = true;
    private boolean smoothScroll = true;
    private ViewPager2 viewPager;
    private OnTabClickListener onTabClickListener;
    private final List<View> tabs = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private final List<TextView> counts = new ArrayList<>();
    private final List<View> hintPoints = new ArrayList<>();
    private int selected = -1;
    private int normalTextColor = 0xFF666666;
    private int selectTextColor = 0xFF299EE3;

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    public EasyNavigationBar titleItems(String[] titles) {
        titleItems = titles;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] icons) {
        normalIconItems = icons;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] icons) {
        selectIconItems = icons;
        return this;
    }

    /** Whether a selected icon gets a short scale animation. */
    public EasyNavigationBar anim(boolean anim) {
        this.anim = anim;
        return this;
    }

    /** Whether switching pages scrolls smoothly. */
    public EasyNavigationBar smoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
        return this;
    }

    public EasyNavigationBar setupWithViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
        return this;
    }

    public EasyNavigationBar setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
        return this;
    }

    /** Builds the tabs and selects the bound pager's current page (or the first tab). */
    public EasyNavigationBar build() {
        removeAllViews();
        tabs.clear();
        icons.clear();
        titles.clear();
        counts.clear();
        hintPoints.clear();
        Context context = getContext();
        for (int i = 0; i < titleItems.length; i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(context);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(context);
            column.addView(icon, new LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(context);
            title.setText(titleItems[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setGravity(Gravity.CENTER);
            column.addView(title);
            tab.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

            TextView count = new TextView(context);
            count.setTextColor(Color.WHITE);
            count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            count.setGravity(Gravity.CENTER);
            count.setMinWidth(dp(16));
            count.setPadding(dp(4), 0, dp(4), 0);
            count.setBackground(round(0xFFE84E40));
            count.setVisibility(GONE);
            FrameLayout.LayoutParams countLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            countLp.leftMargin = dp(22);
            countLp.topMargin = dp(2);
            tab.addView(count, countLp);

            View point = new View(context);
            point.setBackground(round(0xFFE84E40));
            point.setVisibility(GONE);
            FrameLayout.LayoutParams pointLp = new FrameLayout.LayoutParams(dp(8), dp(8),
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            pointLp.leftMargin = dp(18);
            pointLp.topMargin = dp(4);
            tab.addView(point, pointLp);

            tab.setOnClickListener(v -> onTabClick(v, position));
            LayoutParams lp = new LayoutParams(0, dp(56), 1);
            addView(tab, lp);
            tabs.add(tab);
            icons.add(icon);
            titles.add(title);
            counts.add(count);
            hintPoints.add(point);
        }
        if (viewPager != null) {
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    select(position);
                }
            });
        }
        select(viewPager != null ? viewPager.getCurrentItem() : 0);
        return this;
    }

    private void onTabClick(View view, int position) {
        if (position == selected) {
            if (onTabClickListener != null) {
                onTabClickListener.onTabReSelectEvent(view, position);
            }
            return;
        }
        if (onTabClickListener != null && onTabClickListener.onTabSelectEvent(view, position)) {
            return;
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(position, smoothScroll);
        }
        select(position);
    }

    private void select(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        selected = position;
        for (int i = 0; i < tabs.size(); i++) {
            boolean on = i == position;
            int[] res = on ? selectIconItems : normalIconItems;
            if (i < res.length && res[i] != 0) {
                icons.get(i).setImageResource(res[i]);
            }
            titles.get(i).setTextColor(on ? selectTextColor : normalTextColor);
            tabs.get(i).setSelected(on);
        }
        if (anim) {
            View icon = icons.get(position);
            icon.setScaleX(0.8f);
            icon.setScaleY(0.8f);
            icon.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
        }
    }

    /** Shows the tab's unread count; 0 or less hides it, above 99 reads "99+". */
    public void setMsgPointCount(int position, int count) {
        if (position < 0 || position >= counts.size()) {
            return;
        }
        TextView view = counts.get(position);
        if (count <= 0) {
            view.setVisibility(GONE);
        } else {
            view.setText(count > 99 ? "99+" : String.valueOf(count));
            view.setVisibility(VISIBLE);
        }
    }

    /** Shows or hides the tab's hint dot. */
    public void setHintPoint(int position, boolean visible) {
        if (position < 0 || position >= hintPoints.size()) {
            return;
        }
        hintPoints.get(position).setVisibility(visible ? VISIBLE : GONE);
    }

    private GradientDrawable round(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(999);
        return d;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
