// Stand-in for XUI (com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText), written from its callers in this tree.
package com.xuexiang.xui.widget.edittext.verify;

import android.content.Context;
import android.util.AttributeSet;

public class VerifyCodeEditText extends android.widget.LinearLayout {

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
