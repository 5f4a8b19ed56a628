// Stand-in for XUI (com.xuexiang.xui.widget.imageview.crop.CropImageView), written from its callers in this tree.
package com.xuexiang.xui.widget.imageview.crop;

import android.content.Context;
import android.util.AttributeSet;

public class CropImageView extends androidx.appcompat.widget.AppCompatImageView {

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
