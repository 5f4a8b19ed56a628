package com.selnedex.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title-bar label with a red count badge beside it (the event list's draft box): the badge shows
 * the number of unread items and hides at 0.
 */
public class UnreadTextView extends LinearLayout {
    private final TextView label;
    private final TextView badge;

    public UnreadTextView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        label = new TextView(context);
        badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(10);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth((int) (16 * context.getResources().getDisplayMetrics().density));
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        badge.setBackground(dot);
        badge.setVisibility(GONE);
        addView(label);
        addView(badge);
    }

    public void setText(CharSequence text) {
        label.setText(text);
    }

    public CharSequence getText() {
        return label.getText();
    }

    public void setUnreadNum(int num) {
        badge.setText(num > 99 ? "99+" : String.valueOf(num));
        badge.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    public int getUnreadNum() {
        return badge.getVisibility() == VISIBLE ? Integer.parseInt(badge.getText().toString().replace("+", "")) : 0;
    }
}
