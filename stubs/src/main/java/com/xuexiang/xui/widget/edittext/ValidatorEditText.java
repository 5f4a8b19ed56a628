// Stand-in for XUI (com.xuexiang.xui.widget.edittext.ValidatorEditText), written from its callers in this tree.
package com.xuexiang.xui.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;

public class ValidatorEditText extends androidx.appcompat.widget.AppCompatEditText {

    public ValidatorEditText(Context context) {
        this(context, null);
    }

    public ValidatorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
