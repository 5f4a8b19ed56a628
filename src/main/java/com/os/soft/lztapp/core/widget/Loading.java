/*
 * A dialog with the Loading style that inflates a progress layout and keeps its text view, so
 * callers can set a message under the indicator or hide the label.
 */
package com.os.soft.lztapp.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.os.soft.lztapp.R;

/**
 * 描述：自定义加载对话框
 */
public class Loading extends Dialog {
    public TextView loadingTitle;

    public Loading(@NonNull Context context) {
        super(context, R.style.Loading);
        setContentView(R.layout.common_progress);
        loadingTitle = findViewById(R.id.loadingText);
    }

    /**
     * cancel runs any cancel listener set on the dialog before the dialog closes.
     */
    @Override
    public void onBackPressed() {
        this.cancel();
        this.dismiss();
    }

    /**
     * Null or empty text hides the label instead of leaving a blank line.
     */
    public void setLoadingText(String txt) {
        if (TextUtils.isEmpty(txt)) {
            loadingTitle.setVisibility(View.GONE);
        } else {
            loadingTitle.setText(txt);
            loadingTitle.setVisibility(View.VISIBLE);
        }
    }
}
