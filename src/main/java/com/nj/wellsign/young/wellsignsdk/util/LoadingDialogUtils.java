/*
 * Keeps at most one loading dialog and one progress dialog in static fields, shared across the
 * app. A show call does nothing while its dialog is already visible, and its dismiss call clears
 * the field. setProgress and getProgress work through the bar saved by the last showProgress.
 * Exceptions from show are swallowed.
 */
package com.nj.wellsign.young.wellsignsdk.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.view.ProgressBarWithNum;

public class LoadingDialogUtils {
    private static Dialog loadingDialog;
    private static Dialog progressDialog;
    @SuppressLint("StaticFieldLeak")
    private static TextView loadingText;
    @SuppressLint("StaticFieldLeak")
    private static ProgressBarWithNum progressBar;

    /**
     * The field is cleared only when the dialog was showing, so a hidden but unreleased dialog
     * stays referenced.
     */
    public static void dismissLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing before the first showProgress. After dismissProgress, it still updates the last
     * bar, because progressBar is not cleared.
     */
    public static void setProgress(int value) {
        ProgressBar bar = progressBar;
        if(bar != null){
            bar.setProgress(value);
        }
    }

    public static void showLoading(Context context, String text) {
        if (context == null) {
            return;
        }
        // While a loading dialog is visible, a second call returns here and its text is ignored,
        // not shown.
        if (loadingDialog != null && loadingDialog.isShowing())
            return;
        LayoutInflater inflater = LayoutInflater.from(context);
        View vv = inflater.inflate(R.layout.tip_loading, null);
        loadingText = (TextView) vv.findViewById(R.id.login_doag_name);
        loadingText.setText(text);
        loadingDialog = new Dialog(context, R.style.load_dialog);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true); // 此句是设置添加返回键取消对话框
        loadingDialog.setContentView(vv);
        try {
            loadingDialog.show();
        } catch (Exception e) {
        }
    }

    public static void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showProgress(Context context, String text) {
        if (context == null) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing())
            return;
        LayoutInflater inflater = LayoutInflater.from(context);
        View vv = inflater.inflate(R.layout.tip_progress, null);
        TextView progressText = (TextView) vv.findViewById(R.id.login_doag_name);
        progressText.setText(text);
        // This bar reference outlives the dialog and backs setProgress and getProgress.
        progressBar = (ProgressBarWithNum) vv.findViewById(R.id.progressBarWithNum);
        progressDialog = new Dialog(context, R.style.load_dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setContentView(vv);
        try {
            progressDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Returns 0 only before any showProgress. After that, it reads the last bar, even once
     * dismissed.
     */
    public static int getProgress(){
        ProgressBar bar = progressBar;
        if(bar != null){
            return bar.getProgress();
        }
        return 0;
    }
}
