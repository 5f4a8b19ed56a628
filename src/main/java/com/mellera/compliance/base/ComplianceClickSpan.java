/*
 * Clickable text span drawn in a highlight colour without underline. On a click it stores its URL
 * as the clicked view's tag and then calls the listener, so one listener can serve many spans by
 * reading getTag.
 */
package com.mellera.compliance.base;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.View.OnClickListener;

public class ComplianceClickSpan extends ClickableSpan {
    /**
     * This default colour applies only when the two-argument constructor is used.
     */
    private int mHighLightColor = Color.parseColor("#00BFFF");
    private OnClickListener mClickListener;
    private String mIntentUrl;

    public ComplianceClickSpan(int highLightColor, String intentUrl, OnClickListener clickListener) {
        mHighLightColor = highLightColor;
        mIntentUrl = intentUrl;
        mClickListener = clickListener;
    }

    public ComplianceClickSpan(OnClickListener clickListener, String intentUrl) {
        mClickListener = clickListener;
        mIntentUrl = intentUrl;
    }

    //设置高亮的颜色
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mHighLightColor);
        ds.setUnderlineText(false);
    }


    @Override
    public void onClick(View widget) {
        if (mClickListener != null) {
            // The tag is set before the listener runs so the listener can read it. With no
            // listener the click does nothing and the tag stays unchanged.
            widget.setTag(mIntentUrl);
            mClickListener.onClick(widget);
        }
    }


}
