// Stand-in for XUI (com.xuexiang.xui.widget.flowlayout.FlowTagLayout), written from its callers in this tree.
package com.xuexiang.xui.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/** A flow layout for tag views; the layouts only declare it, rows wrap as in {@link FlowLayout}. */
public class FlowTagLayout extends FlowLayout {

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
