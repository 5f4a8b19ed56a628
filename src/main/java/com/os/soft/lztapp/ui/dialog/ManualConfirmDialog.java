/*
 * Shows a fixed two-button agree/cancel dialog that takes no arguments and reports the choice as
 * an integer through the base fragment's listener.
 */
package com.os.soft.lztapp.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.core.fragment.BaseDialogFragment;

public class ManualConfirmDialog extends BaseDialogFragment {

    /**
     * Needs no arguments bundle, since the dialog carries no state of its own.
     */
    public static ManualConfirmDialog newInstance() {
        ManualConfirmDialog dialog = new ManualConfirmDialog();
        return dialog;

    }

    @Override
    public int getDialogView() {
        return R.layout.dialog_manual_confirm;
    }

    @Override
    public void changeLANDSCAPE() {
        // In landscape the width is set to 1000 and the height wraps the content. Portrait falls
        // back to the base class's default size.
        setDialogWH(1000, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void changePORTRAIT() {
        setDialogWH();
    }

    @Override
    public void initDialog(View view, Bundle savedInstanceState) {
        TextView cancelBtn = view.findViewById(R.id.cancel_btn);
        TextView agreeBtn = view.findViewById(R.id.agree_btn);

        // Both buttons dismiss before notifying, so the listener runs while the dialog is already
        // closing. Cancel reports 0 and agree reports 1, and with no listener either button just
        // closes the dialog.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.childClick(v, 0);
                }
            }
        });

        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.childClick(v, 1);
                }
            }
        });
    }

    @Override
    public void setDialogProperty() {
        setDialogAnim(android.R.style.Animation_Translucent);
    }

    @Override
    public int getDialogType() {
        return 2;
    }

    @Override
    public int getDialogStyle() {
        return 0;
    }

    @Override
    public void destroyAll() {

    }
}
