// Stand-in for XUI (com.xuexiang.xui.widget.button.ButtonView), written from its callers in this tree.
package com.xuexiang.xui.widget.button;

import android.content.Context;
import android.util.AttributeSet;

public class ButtonView extends androidx.appcompat.widget.AppCompatTextView {

    public ButtonView(Context context) {
        this(context, null);
    }

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
