package com.nj.wellsign.young.wellsignsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nj.wellsign.young.wellsignsdk.R;

/**
 * The SDK screens' title bar: a back icon and text on the left (one click target), a text action
 * on the right.
 */
public class HqTitleBar extends LinearLayout {
    public ImageView backIconView;
    public TextView backTextView;
    public TextView rightTextView;
    private final LinearLayout leftView;

    public HqTitleBar(Context context) {
        this(context, null);
    }

    public HqTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);

        leftView = new LinearLayout(context);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        backIconView = new ImageView(context);
        backIconView.setImageResource(R.drawable.ic_arrow_back_blue_24dp);
        backTextView = new TextView(context);
        backTextView.setText("返回");
        leftView.addView(backIconView);
        leftView.addView(backTextView);
        addView(leftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightTextView = new TextView(context);
        addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRightText(CharSequence text) {
        rightTextView.setText(text);
    }

    public void setLeftViewClickListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setRightViewClickListener(View.OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
    }
}
