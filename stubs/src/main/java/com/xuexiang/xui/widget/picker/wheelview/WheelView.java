// Stand-in for XUI (com.xuexiang.xui.widget.picker.wheelview.WheelView), written from its callers in this tree.
package com.xuexiang.xui.widget.picker.wheelview;

import android.content.Context;
import android.util.AttributeSet;

public class WheelView extends android.view.View {

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
