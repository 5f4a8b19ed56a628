/*
 * Builds a dialog in the Transparent style around a caller-given layout and centers its window.
 * show only builds the dialog, so the caller must still display it.
 */
package com.nj.wellsign.young.wellsignsdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.nj.wellsign.young.wellsignsdk.R;

public class LoadingDialog extends Dialog {
    private static LoadingDialog instance = null;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static LoadingDialog show(Context context, int resId) {
        // Each call replaces the static instance without dismissing the previous one.
        instance = new LoadingDialog(context, R.style.Transparent);
        instance.setContentView(resId);

        WindowManager.LayoutParams lp = instance.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;

        return instance;
    }

    /**
     * The layout must contain transparent_message, otherwise findViewById returns null and setText
     * throws.
     */
    public void setMessage(String message) {
        TextView tv = (TextView) findViewById(R.id.transparent_message);
        tv.setText(message);
    }
}
