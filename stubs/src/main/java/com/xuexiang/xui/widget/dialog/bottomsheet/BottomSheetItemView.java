// Stand-in for XUI (com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheetItemView), written from its callers in this tree.
package com.xuexiang.xui.widget.dialog.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;

public class BottomSheetItemView extends android.widget.LinearLayout {

    public BottomSheetItemView(Context context) {
        this(context, null);
    }

    public BottomSheetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
