/*
 * Shows a notification message taken from the arguments, or a built-in default when none is given.
 * It offers three buttons, and each one closes the dialog and reports a different integer to the
 * base fragment's listener.
 */
package com.os.soft.lztapp.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.core.fragment.BaseDialogFragment;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public class MeetingCacheNotificationDialog extends BaseDialogFragment {
    private String msg;

    /**
     * The text is stored in the arguments under the key "text", so it survives recreation of the
     * fragment.
     */
    public static MeetingCacheNotificationDialog newInstance(String msg) {
        MeetingCacheNotificationDialog dialog = new MeetingCacheNotificationDialog();
        Bundle bundle = new Bundle();
        bundle.putString("text", msg);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void changeLANDSCAPE() {
        // Landscape sets the width to 1000 and lets the height wrap the content. Portrait uses the
        // base default.
        setDialogWH(1000, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void changePORTRAIT() {
        setDialogWH();
    }

    @Override
    public void initDialog(View view, Bundle savedInstanceState) {
        TextView dialogContent = view.findViewById(R.id.dialogContent);
        RoundButton cancelBtn = view.findViewById(R.id.cancelBtn);
        ButtonView okBtn = view.findViewById(R.id.okBtn);
        RoundButton goBtn = view.findViewById(R.id.goBtn);

        Bundle args = getArguments();
        String text = "";
        // Falls back to the default both when there are no arguments and when the stored text is
        // null or empty.
        if (args != null && !TextUtils.isEmpty(args.getString("text"))) {
            text = args.getString("text");
        } else {
            text = "您收到了一个会议通知，当前有1个会议需要进行缓存";
        }

        dialogContent.setText(text);

        // cancelBtn reports 0, okBtn 1 and goBtn 2. Each dismisses before calling the listener,
        // and with a null listener every button just closes the dialog.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null)
                    listener.childClick(v, 0);
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null)
                    listener.childClick(v, 1);
            }
        });

        goBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null)
                    listener.childClick(v, 2);
            }
        });
    }

    @Override
    public void setDialogProperty() {
        setDialogAnim(android.R.style.Animation_Translucent);
    }

    @Override
    public void destroyAll() {

    }

    @Override
    public int getDialogView() {
        return R.layout.dialog_msg_cache_notification;
    }

    @Override
    public int getDialogType() {
        return 2;
    }

    @Override
    public int getDialogStyle() {
        return 0;
    }
}
