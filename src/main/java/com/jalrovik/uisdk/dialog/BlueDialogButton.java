package com.jalrovik.uisdk.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.jalrovik.uisdk.R;

/** The confirming button of the SDK's dialogs: white text on blue, the partner of GreyDialogButton. */
public class BlueDialogButton extends androidx.appcompat.widget.AppCompatButton {
    public BlueDialogButton(Context context) {
        super(context);
        applyStyle();
    }

    public BlueDialogButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public BlueDialogButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }

    public final void applyStyle() {
        setBackgroundResource(R.drawable.bg_blue_dialog_button);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_button_text));
    }
}
