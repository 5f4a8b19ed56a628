/*
 * A confirmation dialog that cannot be cancelled, built on dialog_common. Its message and button
 * click handlers are stored by chained setters and applied only when onCreate inflates the layout.
 * The setters must therefore be called before the dialog is first shown, because values set later
 * never reach the views. A button with no listener gets no click handler, so tapping it does
 * nothing.
 */
package com.selnedex.common.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.selnedex.common.R;

public class CommonDialog extends AlertDialog {

    /**
     * Kept from the constructor so onCreate can inflate the layout with it.
     */
    private Context context;
    private TextView tvSure, tvCancel, tvContent;
    private String content;
    private View.OnClickListener sureListener, cancelListener;

    public CommonDialog(@NonNull Context context) {
        super(context, R.style.dialog_style);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key and taps outside cannot close the dialog, so only the button listeners
        // decide when it goes away.
        setCancelable(false);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        setContentView(contentView);
        tvContent = contentView.findViewById(R.id.tv_content);
        // content is null if setContent was never called, and the message text is then empty.
        tvContent.setText(content);
        tvCancel = contentView.findViewById(R.id.tv_cancel);
        if (cancelListener != null) {
            tvCancel.setOnClickListener(cancelListener);
        }
        tvSure = contentView.findViewById(R.id.tv_sure);
        if(sureListener != null){
            tvSure.setOnClickListener(sureListener);
        }
    }

    public CommonDialog setCancelClickListener(View.OnClickListener listener){
        this.cancelListener = listener;
        return this;
    }

    public CommonDialog setContent(String content){
        this.content = content;
        return this;
    }

    public CommonDialog setSureListener(View.OnClickListener listener){
        this.sureListener = listener;
        return this;
    }
}
