/*
 * Draws a circular play control: an outer disc, a pie-slice arc showing progress as a percentage,
 * and a smaller inner disc that covers the arc's middle so only a ring shows. A status glyph is
 * drawn on top. The status setter and setProgress only store state and call invalidate, and onDraw
 * repaints everything from those fields. reset returns both to stop and zero. The radii and glyph
 * offsets are fixed pixel values around the view's center.
 */
package com.selnedex.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.selnedex.common.R

class PlayView : View {

    private val radius = 32.0f
    private val bigRadius = 36.0f
    private var progress: Int = 0
    private lateinit var totalPaint: Paint
    private lateinit var progressPaint: Paint
    private lateinit var bgPaint: Paint
    private lateinit var statusPaint: Paint

    /**
     * The setter invalidates only on a real change, so writing the same status again causes no
     * redraw.
     */
    var status = STOP_STATUS
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }
    private var path = Path()


    fun reset() {
        status = STOP_STATUS
        setProgress(0)
    }

    fun setProgress(progress: Int) {
        // This is read as a percentage on a 0 to 100 scale by the sweep in onDraw.
        this.progress = progress
        invalidate()
    }

    constructor(context: Context) : super(context) {
        init(context)
    }


    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        totalPaint = Paint()
        totalPaint.color = context.resources.getColor(R.color.read_status_color)
        progressPaint = Paint()
        progressPaint.color = context.resources.getColor(R.color.colorAccent)
        bgPaint = Paint()
        bgPaint.color = context.resources.getColor(R.color.white)
        statusPaint = Paint()
        statusPaint.color = context.resources.getColor(R.color.colorAccent)
        statusPaint.strokeWidth = 4.0f

        path.fillType = Path.FillType.WINDING
    }

    public override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The size comes from the view's bounds. x and y are the integer center, so a 100 by 80
        // view gives (50, 40).
        val width: Int = right - left
        val height: Int = bottom - top
        val x = width / 2
        val y = height / 2

        // draw total
        canvas?.drawCircle(x.toFloat(), y.toFloat(), bigRadius, totalPaint)

        // draw progress
        val rectF = RectF(x.toFloat() - bigRadius, y.toFloat() - bigRadius, x.toFloat() + bigRadius, y.toFloat() + bigRadius)
        // The math is done in integers before the float conversion. Progress 25 gives 25*360/100 =
        // 90 degrees, drawn clockwise from the 3 o'clock position. With useCenter true, the arc is
        // drawn as a wedge.
        canvas?.drawArc(rectF, 0f, (progress * 360 / 100).toFloat(), true, progressPaint)

        // draw center
        canvas?.drawCircle(x.toFloat(), y.toFloat(), radius, bgPaint)

        when (status) {
            PLAY_STATUS -> {
                // PLAY_STATUS draws two vertical bars 18 pixels apart, a pause sign.
                canvas?.drawLine((x - 9).toFloat(), (y - 13).toFloat(), (x - 9).toFloat(), (y + 13).toFloat(), statusPaint)
                canvas?.drawLine((x + 9).toFloat(), (y - 13).toFloat(), (x + 9).toFloat(), (y + 13).toFloat(), statusPaint)
            }
            STOP_STATUS -> {
                // STOP_STATUS draws a right-pointing triangle. The shared path is reset on every
                // draw so earlier outlines don't pile up.
                path.reset()
                path.moveTo((x + 18).toFloat(), y.toFloat())
                path.lineTo((x - 9).toFloat(), (y - 15).toFloat())
                path.lineTo((x - 9).toFloat(), (y + 15).toFloat())
                path.close()
                canvas?.drawPath(path, statusPaint)
            }
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }

    companion object {
        const val PLAY_STATUS = 0
        const val STOP_STATUS = 1
    }
}
