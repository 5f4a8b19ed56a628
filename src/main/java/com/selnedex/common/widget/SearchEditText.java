package com.selnedex.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 搜索输入框：单行输入，软键盘回车为搜索；有内容时末端的清除图标清空输入并通知 OnCleanClickListener
 */
public class SearchEditText extends AppCompatEditText {

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    public interface OnCleanClickListener {
        void onCleanClick();
    }

    private OnCleanClickListener onCleanClickListener;

    public void setOnCleanClickListener(OnCleanClickListener listener) {
        this.onCleanClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable clean = getCompoundDrawablesRelative()[2];
        if (clean != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - clean.getIntrinsicWidth()) {
            setText("");
            if (onCleanClickListener != null) {
                onCleanClickListener.onCleanClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
