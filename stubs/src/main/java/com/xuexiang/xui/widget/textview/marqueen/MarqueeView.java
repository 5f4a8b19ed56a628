// Stand-in for XUI (com.xuexiang.xui.widget.textview.marqueen.MarqueeView), written from its callers in this tree.
package com.xuexiang.xui.widget.textview.marqueen;

import android.content.Context;
import android.util.AttributeSet;

public class MarqueeView extends androidx.appcompat.widget.AppCompatTextView {

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
