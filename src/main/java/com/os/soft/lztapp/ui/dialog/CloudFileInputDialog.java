/*
 * Shows a one-line text entry dialog, prefilled from the title, input and hint given to
 * newInstance, and reports the result through the base fragment's listener. initDialog reads the
 * arguments once. A text watcher then keeps the save button's enabled state in step with whether
 * the field is empty. Both buttons pass the clicked view plus a string to listener.childClick.
 */
package com.os.soft.lztapp.ui.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.core.fragment.BaseDialogFragment;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class CloudFileInputDialog extends BaseDialogFragment {
    private String title;
    private String input;
    private String hint;
    private List<TlkInfo> tlkInfos;


    /**
     * The three strings go into the arguments bundle rather than fields, so they come back when
     * the fragment is recreated. A null or empty value leaves the layout's own title, hint or text
     * in place.
     */
    public static CloudFileInputDialog newInstance(String title, String input, String hint) {
        CloudFileInputDialog dialog = new CloudFileInputDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("input", input);
        bundle.putString("hint", hint);
        dialog.setArguments(bundle);
        return dialog;

    }

    @Override
    public int getDialogView() {
        return R.layout.dialog_cloud_file_input;
    }

    @Override
    public void changeLANDSCAPE() {
        setDialogWH(1000, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void changePORTRAIT() {
        setDialogWH();
    }

    @Override
    public void initDialog(View view, Bundle savedInstanceState) {
        TextView titleTv = view.findViewById(R.id.dialog_title);
        EditText dialogInput = view.findViewById(R.id.dialog_input);
        TextView cancelBtn = view.findViewById(R.id.cancel_btn);
        final TextView saveBtn = view.findViewById(R.id.save_btn);

        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            input = args.getString("input");
            hint = args.getString("hint");
        }

        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }

        if (!TextUtils.isEmpty(hint)) {
            dialogInput.setHint(hint);
        }

        // Save is enabled here only when there is starting text. Otherwise it keeps the layout's
        // state until the first edit.
        if (!TextUtils.isEmpty(input)) {
            dialogInput.setText(input);
            saveBtn.setEnabled(true);
        }

        dialogInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the untrimmed text, so a field holding only spaces still enables save,
                // and the listener then receives an empty string.
                if (TextUtils.isEmpty(dialogInput.getText().toString())) {
                    saveBtn.setEnabled(false);
                } else {
                    saveBtn.setEnabled(true);
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports an empty string. The listener can tell it apart from a save by
                // the view it is given.
                dismiss();
                if (listener != null) {
                    listener.childClick(v, "");
                }
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputStr = dialogInput.getText().toString().trim();

                // A trimmed name longer than 120 characters shows an info toast and returns
                // without notifying the listener or closing. For example, 121 characters is
                // rejected and exactly 120 passes.
                if (inputStr.length() > 120) {
                    Toasty.info(getContext(), "文件名不能超过128个字").show();
                    return;
                }
                // Unlike cancel, save does not dismiss the dialog itself, so closing after a valid
                // name is left to the listener.
                if (listener != null) {
                    listener.childClick(v, inputStr);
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
