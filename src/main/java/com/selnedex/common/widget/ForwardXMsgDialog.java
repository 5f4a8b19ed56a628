/*
 * A dialog that cannot be cancelled, reusing the dialog_common layout that CommonDialog uses. It
 * shows text given to setContent before the dialog is created. The cancel button always dismisses
 * it. The constructor stores the session id, number and uuid in fields next to the context.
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

public class ForwardXMsgDialog extends AlertDialog {
    private Context context;
    private String content;
    private String number;
    private String uuid;
    private String sessionId;

    public ForwardXMsgDialog(@NonNull Context context, String sessionId, String number, String uuid) {
        super(context, R.style.dialog_style);
        this.context = context;
        this.sessionId = sessionId;
        this.number = number;
        this.uuid = uuid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        setContentView(contentView);
        ((TextView) contentView.findViewById(R.id.tv_content)).setText(content);
        // Unlike CommonDialog, cancel dismisses the dialog without the caller supplying a
        // listener.
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
        });
        contentView.findViewById(R.id.tv_sure).setOnClickListener(v -> {
        });
    }

    public ForwardXMsgDialog setContent(String content) {
        this.content = content;
        return this;
    }

}
