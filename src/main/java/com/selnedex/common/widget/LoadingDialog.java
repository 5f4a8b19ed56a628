/*
 * A small loading dialog that cannot be cancelled, with an optional message line and its window
 * width and vertical offset set in onCreate. Callers use show(String). The base show runs onCreate
 * on the first display, and that assigns tvMsg before the message is applied.
 */
package com.selnedex.common.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SizeUtils;
import com.selnedex.common.R;

public class LoadingDialog extends AlertDialog {

    private TextView tvMsg;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.dialog_style);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_dialog_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // The window attributes are changed after setContentView. The width comes from
        // SizeUtils.dp2px(100), the height wraps the content, and y is set to the negated SizeUtils.dp2px(16).
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = SizeUtils.dp2px(100.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.y = -SizeUtils.dp2px(16.0F);
        getWindow().setAttributes(params);

        tvMsg = this.findViewById(R.id.tv_msg);
    }

    public void show(String msg) {
        super.show();
        // Null or empty text hides the message view entirely instead of leaving a blank line.
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(msg);
        } else {
            tvMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty so the back key does nothing, in addition to setCancelable(false).
     */
    @Override
    public void onBackPressed() {

    }
}
