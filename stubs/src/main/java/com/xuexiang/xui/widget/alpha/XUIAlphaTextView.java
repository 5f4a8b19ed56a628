// Stand-in for XUI (com.xuexiang.xui.widget.alpha.XUIAlphaTextView), written from its callers in this tree.
package com.xuexiang.xui.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;

public class XUIAlphaTextView extends androidx.appcompat.widget.AppCompatTextView {

    public XUIAlphaTextView(Context context) {
        this(context, null);
    }

    public XUIAlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
