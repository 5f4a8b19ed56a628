// Stand-in for XUI (com.xuexiang.xui.widget.button.roundbutton.RoundButton), written from its callers in this tree.
package com.xuexiang.xui.widget.button.roundbutton;

import android.content.Context;
import android.util.AttributeSet;

public class RoundButton extends androidx.appcompat.widget.AppCompatButton {

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
