/*
 * A SurfaceView that lets its parent measure it normally, then replaces the height with the
 * measured width, so it always ends up square.
 */
package com.selnedex.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

class SquaredSurfaceView : SurfaceView {
    /**
     * The shorter constructors chain down, passing a null attribute set and style 0.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 强制改为自己长宽一样
        setMeasuredDimension(measuredWidth, measuredWidth)
    }
}
