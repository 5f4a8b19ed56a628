// Stand-in for XUI (com.xuexiang.xui.widget.textview.autofit.AutoFitTextView), written from its callers in this tree.
package com.xuexiang.xui.widget.textview.autofit;

import android.content.Context;
import android.util.AttributeSet;

public class AutoFitTextView extends androidx.appcompat.widget.AppCompatTextView {

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
