/*
 * Builds a tab in code from a centred title and a small bar along the bottom edge. setSelect marks
 * the title selected and shows the bar only for the selected tab.
 */
package com.jalrovik.uisdk.view;

import app.permission.DensityUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrovik.uisdk.R;

public class IndicatorTab extends FrameLayout {
    public TextView titleView;
    public View indicatorView;

    public IndicatorTab(@NonNull Context context) {
        // Passes null attributes, so both constructors build the same children.
        this(context, null);
    }

    public void setSelect(boolean selected) {
        titleView.setSelected(selected);
        // Title state and bar visibility change in one call, so they never disagree.
        indicatorView.setVisibility(selected ? VISIBLE : GONE);
    }

    public void setTabText(String text) {
        titleView.setText(text);
    }

    public IndicatorTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        titleView = new TextView(context);
        LayoutParams titleLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleLayoutParams.gravity = Gravity.CENTER;
        titleView.setLayoutParams(titleLayoutParams);
        titleView.setTextColor(context.getResources().getColor(R.color.color_effect_tab_title));
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(15f);

        indicatorView = new View(context);
        LayoutParams indicatorLayoutParams = new LayoutParams(
                DensityUtils.dpToPx(52f), DensityUtils.dpToPx(6f), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        indicatorView.setLayoutParams(indicatorLayoutParams);
        indicatorView.setBackground(context.getDrawable(R.drawable.drawable_special_effect_tab_indicator));
        // Added after the title, so the bar draws on top where the two overlap.
        addView(titleView);
        addView(indicatorView);
    }
}
