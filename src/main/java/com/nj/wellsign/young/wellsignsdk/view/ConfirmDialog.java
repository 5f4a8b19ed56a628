/*
 * Builds a confirm dialog from a layout chosen by screen size. It looks up its views once in the
 * constructor and wires click handlers that always dismiss the dialog first. Each show overload
 * fills in texts and colors, stores the caller's ok and cancel listeners in fields that the
 * handlers read on the next click, and then calls Dialog.show(). The stored listeners stay until a
 * later show call replaces both of them.
 */
package com.nj.wellsign.young.wellsignsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.util.SystemUtil;

public class ConfirmDialog extends Dialog {

    private TextView tvOk;
    private TextView tvCancel;
    private TextView tvMessage;
    private TextView tvTitle;
    private ImageView imgClose;
    private LinearLayout llConfirm;
    private TextView tvChildMessage;

    private View.OnClickListener okListener;

    private View.OnClickListener cancelListener;

    public ConfirmDialog(Context context) {
        // The load_dialog style is handed to Dialog. requestWindowFeature has to run before
        // setContentView, because the platform refuses window features once content has been
        // added.
        super(context, R.style.load_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int layoutId = R.layout.dialog_ios_hq;
        // When SystemUtil.isLargeScreen reports true, the pad layout replaces the default one.
        // Both layouts need every id looked up in initViews, or findViewById returns null and
        // initListeners throws.
        if (SystemUtil.isLargeScreen(context)) {
            layoutId = R.layout.dialog_ios_pad_hq;
        }
        setContentView(layoutId);

        initViews();
        initListeners();
    }

    private void initViews() {
        tvOk = findViewById(R.id.tv_ok);
        tvCancel = findViewById(R.id.tv_cancel);
        tvMessage = findViewById(R.id.tv_message);
        tvTitle = findViewById(R.id.tv_title);
        TextView tvConfirm = findViewById(R.id.tv_comfirm);
        ImageView imgConfirm = findViewById(R.id.img_confirm);
        llConfirm = findViewById(R.id.ll_confirm);
        imgClose = findViewById(R.id.img_close);
        tvChildMessage = findViewById(R.id.tv_child_message);
    }

    private void initListeners() {
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the caller's listener runs, so a listener may open
                // another dialog. With a null listener the button only closes the dialog.
                dismiss();
                if (okListener != null) {
                    okListener.onClick(v);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only dismisses the dialog and calls neither stored listener.
                dismiss();
            }
        });
    }

    /**
     * This full form shows the close icon, llConfirm and the child message, and gives every text
     * its own color. The colors are color ints passed straight to setTextColor, not resource ids.
     */
    public void show(String title, int titleColor, String message, int messageColor, String childMessage, int childMessageColor, String cancelStr, int cancelColor, String okStr, int okColor, View.OnClickListener ok, View.OnClickListener cancel) {
        imgClose.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        tvTitle.setTextColor(titleColor);
        tvMessage.setText(message);
        tvMessage.setTextColor(messageColor);
        tvCancel.setText(cancelStr);
        tvCancel.setTextColor(cancelColor);
        tvOk.setText(okStr);
        tvOk.setTextColor(okColor);
        llConfirm.setVisibility(View.VISIBLE);
        this.okListener = ok;
        this.cancelListener = cancel;
        tvChildMessage.setVisibility(View.VISIBLE);
        tvChildMessage.setText(childMessage);
        tvChildMessage.setTextColor(childMessageColor);
        show();
    }

    public void show(String title, int titleColor, String message, String cancelStr, int cancelColor, String okStr, int okColor, View.OnClickListener ok, View.OnClickListener cancel) {
        imgClose.setVisibility(View.GONE);
        tvTitle.setText(title);
        tvTitle.setTextColor(titleColor);
        tvMessage.setText(message);
        tvCancel.setText(cancelStr);
        tvCancel.setTextColor(cancelColor);
        tvOk.setText(okStr);
        tvOk.setTextColor(okColor);
        this.okListener = ok;
        this.cancelListener = cancel;
        show();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
