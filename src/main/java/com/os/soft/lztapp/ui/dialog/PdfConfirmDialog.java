/*
 * A plain DialogFragment that asks the user to confirm, with an optional message and OK/cancel
 * buttons whose clicks go to an OnConfirmListener. newInstance sets the theme, message and
 * listener as fields, and onCreateView inflates the layout and passes it to initView for wiring.
 * Nothing is saved in the arguments, so a recreated dialog shows the layout's default text and its
 * buttons only close it.
 */
package com.os.soft.lztapp.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.os.soft.lztapp.R;

public class PdfConfirmDialog extends DialogFragment {
    private OnConfirmListener mOnConfirmListener;
    private String msg;

    private void initView(View root) {
        TextView msgTv = root.findViewById(R.id.msgTv);

        // A null or empty message leaves the layout's text unchanged.
        if (!TextUtils.isEmpty(msg)) {
            msgTv.setText(msg);
        }

        root.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss before their callback, and a missing listener makes them
                // only close the dialog.
                dismiss();
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onCancelCLick();
                }
            }
        });
        root.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onOKClick();
                }
            }
        });
    }

    public static PdfConfirmDialog newInstance(String msg, OnConfirmListener onConfirmListener) {
        PdfConfirmDialog pdfConfirmDialog = new PdfConfirmDialog();
        // The style is set here, before the dialog is created, because that is when DialogFragment
        // applies the style and theme.
        pdfConfirmDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CommonDialogTheme);
        pdfConfirmDialog.setOnConfirmListener(onConfirmListener);
        pdfConfirmDialog.msg = msg;
        return pdfConfirmDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_pdf_confirm, container, false);
        initView(root);
        return root;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }

    /**
     * Callback pair for the two buttons: onOKClick for the OK button and onCancelCLick for the
     * cancel button.
     */
    public interface OnConfirmListener {
        void onOKClick();

        void onCancelCLick();
    }
}
