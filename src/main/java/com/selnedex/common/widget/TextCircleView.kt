/*
 * A text view that paints a filled, antialiased circle behind its text with a single paint. That
 * paint's color can be changed by a color string or by online state. onDraw draws the circle first
 * and then calls super, so the text lands on top.
 */
package com.selnedex.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TextCircleView : AppCompatTextView {
    private var mPaint: Paint? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet) : super(context!!, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        init()
    }

    fun init() {
        mPaint = Paint()
        mPaint!!.color = Color.parseColor("#EBEBEB")
        mPaint!!.style = Paint.Style.FILL
        mPaint!!.isAntiAlias = true
    }

    public override fun onDraw(canvas: Canvas) {
        val oval = RectF()
        val width = measuredWidth
        val height = measuredHeight
        // The oval's bounds use the larger side for both axes. For example, a 120 by 80 view with
        // zero padding gets the oval 0,0 to 120,120.
        if (width > height) {
            oval.set(paddingLeft.toFloat(), paddingTop.toFloat(), width - paddingRight.toFloat(), width - paddingBottom.toFloat())
        } else {
            oval.set(paddingLeft.toFloat(), paddingTop.toFloat(), height - paddingRight.toFloat(), height - paddingBottom.toFloat())
        }
        canvas.drawArc(oval, 0f, 360f, false, mPaint!!)
        super.onDraw(canvas)
    }

    fun setBackgroundColor(color: String) {
        // parseColor throws IllegalArgumentException for strings it cannot parse, such as an
        // unknown color name.
        mPaint!!.color = Color.parseColor(color)
        invalidate()
    }

    /**
     * 0 不在线 1在线
     */
    fun setOnline(online: Int) {
        // Any value other than 1 is treated as offline.
        if (online == 1) {
            mPaint!!.color = Color.parseColor("#3689F7")
            setTextColor(Color.parseColor("#ffffff"))
        } else {
            mPaint!!.color = Color.parseColor("#EBEBEB")
            setTextColor(Color.parseColor("#b3000000"))
        }
    }
}
