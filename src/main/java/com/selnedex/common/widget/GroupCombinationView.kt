/*
 * A square view that draws a circular group badge showing up to four name labels on the theme's
 * primary colour. setText splits a delimited string into names, records how many there are and
 * requests a redraw. onMeasure forces the view to be square. onDraw clips to a circle and chooses
 * a layout from the count: one centred name, two side by side, three in a triangle, or four in a
 * two-by-two grid. Thin white lines separate the labels.
 */
package com.selnedex.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import com.blankj.utilcode.util.SizeUtils
import com.selnedex.common.R


class GroupCombinationView : View {

    private val mTextPaint = Paint()

    private val mDividerPaint = Paint()

    /**
     * Read only when count is at least 1, so a draw before setText shows just the coloured circle.
     */
    private lateinit var namesList: List<String>

    /**
     * Starts at 0 and picks the drawing layout; any value of four or more uses the four-quadrant
     * layout.
     */
    private var count = 0

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        init()
    }

    private fun init() {
        mTextPaint.apply {
            color = Color.WHITE
            textSize = SizeUtils.dp2px(12f).toFloat()
        }
        mDividerPaint.apply {
            color = Color.WHITE
            strokeWidth = 1f
        }
    }

    /**
     * The circle's centre and radius use width for both axes, which relies on onMeasure having
     * made the view square.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val path = Path()
        path.addCircle(width / 2f, width / 2f, width / 2f, Path.Direction.CCW)
        canvas?.clipPath(path)
        canvas?.drawColor(resources.getColor(R.color.colorPrimary))
        val fontMetrics = mTextPaint.fontMetrics
        // Baseline that centres one text line on the view's middle. With top -14, bottom 4 and
        // width 100: 18/2 - 4 + 50 = 55, so the text spans 41 to 59 and its middle is at 50.
        val h = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom + width / 2
        if (count == 1) {
            mTextPaint.textAlign = Paint.Align.CENTER
            canvas?.drawText(namesList[0], width / 2f, h, mTextPaint)
        } else if (count == 2) {
            mTextPaint.textAlign = Paint.Align.RIGHT
            // The two names sit 6 px either side of the vertical divider, the first ending there
            // and the second starting there.
            canvas?.drawText(namesList[0], width / 2f - 6, h, mTextPaint)
            mTextPaint.textAlign = Paint.Align.LEFT
            canvas?.drawText(namesList[1], width / 2f + 6, h, mTextPaint)
            canvas?.drawLine(width / 2f, 0f, width / 2f, width.toFloat(), mDividerPaint)
        } else if (count == 3) {
            mTextPaint.textAlign = Paint.Align.CENTER
            // The first name is raised half a line height above the centre line. The other two are
            // lowered half a line below it, on either side of a divider in the lower half only.
            canvas?.drawText(namesList[0], width / 2f, h - (fontMetrics.bottom - fontMetrics.top) / 2, mTextPaint)
            mTextPaint.textAlign = Paint.Align.RIGHT
            canvas?.drawText(namesList[1], width / 2f - 6, h + (fontMetrics.bottom - fontMetrics.top) / 2, mTextPaint)
            mTextPaint.textAlign = Paint.Align.LEFT
            canvas?.drawText(namesList[2], width / 2f + 6, h + (fontMetrics.bottom - fontMetrics.top) / 2, mTextPaint)
            canvas?.drawLine(0f, width / 2f, width.toFloat(), width / 2f, mDividerPaint)
            canvas?.drawLine(width / 2f, width / 2f, width / 2f, width.toFloat(), mDividerPaint)
        } else if (count >= 4) {
            mTextPaint.textAlign = Paint.Align.RIGHT
            canvas?.drawText(namesList[0], width / 2f - 6, h - (fontMetrics.bottom - fontMetrics.top) / 2, mTextPaint)
            mTextPaint.textAlign = Paint.Align.LEFT
            canvas?.drawText(namesList[1], width / 2f + 6, h - (fontMetrics.bottom - fontMetrics.top) / 2, mTextPaint)
            mTextPaint.textAlign = Paint.Align.RIGHT
            canvas?.drawText(namesList[2], width / 2f - 6, h + (fontMetrics.bottom - fontMetrics.top) / 2, mTextPaint)
            mTextPaint.textAlign = Paint.Align.LEFT
            canvas?.drawText(namesList[3], width / 2f + 6, h + (fontMetrics.bottom - fontMetrics.top) / 2, mTextPaint)
            canvas?.drawLine(width / 2f, 0f, width / 2f, width.toFloat(), mDividerPaint)
            canvas?.drawLine(0f, width / 2f, width.toFloat(), width / 2f, mDividerPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Uses the smaller measured side for both dimensions. For example, 120 by 80 becomes 80 by
        // 80.
        val width = Math.min(measuredWidth, measuredHeight)
        setMeasuredDimension(width, width)
    }

    fun setText(names: String) {
        // Names are separated by "@@@@", so "Ann@@@@Bob" splits into ["Ann", "Bob"]. The list made
        // from that split is what gets stored and counted.
        namesList = names.split("@@@@").toMutableList()
        count = namesList.size
        invalidate()
    }


}
