/*
 * Builds a plain Dialog from dialog_download, shows it at once and returns it. It cannot be
 * cancelled, so the caller holds the returned dialog and must dismiss it.
 */
package com.selnedex.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.selnedex.common.R;

public class DownLoadDialog {
    public static Dialog createDownLoadDialog(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_download, null);
        // Only the dialog_view RelativeLayout is used as the content. Its size comes from SizeUtils.dp2px
        // applied to 258 and 114, not from the layout file.
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.dialog_view);
        final Dialog loadingDialog = new Dialog(context, R.style.dialog_style);
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                SizeUtils.dp2px(258.0F), SizeUtils.dp2px(114.0F)));
        loadingDialog.show();
        return loadingDialog;
    }
}
