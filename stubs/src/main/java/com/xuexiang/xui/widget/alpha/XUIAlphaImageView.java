// Stand-in for XUI (com.xuexiang.xui.widget.alpha.XUIAlphaImageView), written from its callers in this tree.
package com.xuexiang.xui.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;

public class XUIAlphaImageView extends androidx.appcompat.widget.AppCompatImageView {

    public XUIAlphaImageView(Context context) {
        this(context, null);
    }

    public XUIAlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
