/*
 * Shows a title, an optional message and a text field with ok and cancel buttons. show stores the
 * listeners in fields that the click handlers, set up once in the constructor, read when a button
 * is pressed. Ok closes the dialog and passes the field's current text to
 * ConfirmClickListener.confirmClick. Cancel closes it and forwards the clicked view.
 */
package com.nj.wellsign.young.wellsignsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.listener.ConfirmClickListener;
import com.nj.wellsign.young.wellsignsdk.util.StringUtils;

public class InputDialog extends Dialog {

    private TextView tvOk;
    private TextView tvCancel;
    private TextView tvMessage;
    private TextView tvTitle;
    private EditText etContent;

    private ConfirmClickListener confirmListener;

    private View.OnClickListener cancelListener;

    public InputDialog(Context context) {
        super(context, R.style.load_dialog);
        // This must come before setContentView, because the platform refuses window features after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input_ios);

        initViews();
        initListeners();
    }

    private void initViews() {
        tvOk = findViewById(R.id.tv_ok);
        tvCancel = findViewById(R.id.tv_cancel);
        tvMessage = findViewById(R.id.tv_message);
        tvTitle = findViewById(R.id.tv_title);
        etContent = findViewById(R.id.et_content);
    }

    private void initListeners() {
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmListener != null) {
                    // The text is read after dismiss() has run, and an empty field passes an empty
                    // string.
                    confirmListener.confirmClick(etContent.getText().toString());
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
    }

    public void show(String title, int titleColor, String message, int messageColor, String cancelStr, int cancelColor, String okStr, int okColor, ConfirmClickListener ok, View.OnClickListener cancel) {
        tvTitle.setText(title);
        tvTitle.setTextColor(titleColor);
        // When StringUtils.isEmpty reports the message empty, the message view is hidden and
        // messageColor is not used. Otherwise the view is made visible again, so a hidden state
        // from an earlier call does not carry over.
        if (StringUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
            tvMessage.setTextColor(messageColor);
        }
        tvCancel.setText(cancelStr);
        tvCancel.setTextColor(cancelColor);
        tvOk.setText(okStr);
        tvOk.setTextColor(okColor);
        this.confirmListener = ok;
        this.cancelListener = cancel;
        show();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
