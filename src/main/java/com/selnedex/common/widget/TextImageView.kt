/*
 * Draws a square avatar clipped to a circle. It shows the image at filePath scaled to the view's
 * width, or, when the path is empty or the file fails to decode, the text centred on a solid fill.
 * setFilePath and setText only store a value and request a redraw, and onDraw decodes the file on
 * every pass. onMeasure makes the height equal the width, which the circle clip and the square
 * scaling rely on.
 */
package com.selnedex.common.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.selnedex.common.utils.log.EFLog

class TextImageView : View {
    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private var filePath: String = ""

    private var text: String = ""

    private val textPaint: Paint by lazy { Paint() }

    fun setFilePath(path: String) {
        filePath = path
        postInvalidate()
    }

    fun setText(text: String) {
        this.text = text
        postInvalidate()
    }

    // Doubles the sample size until the decoded image is smaller than the requested size
    private fun getSampleSize(srcWidth: Int, srcHeight: Int, reqWidth: Int, reqHeight: Int): Int {
        // Example: a 1000x800 image with a 300px request goes 1 → 2 (500x400) → 4 (250x200) and
        // stops at 4, because both sides must fall below the request.
        var inSampleSize = 1
        while (srcWidth / inSampleSize >= reqWidth || srcHeight / inSampleSize >= reqHeight) {
            inSampleSize *= 2
        }
        return inSampleSize
    }

    private fun init() {
        textPaint.color = Color.WHITE
        textPaint.textSize = 36f
        textPaint.style = Paint.Style.FILL
    }

    private fun loadBitmap(canvas: Canvas?) {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)
        // Only bounds were read above, so outWidth and outHeight are known without allocating
        // pixels; the view width is passed for both sides because the view is square.
        options.inSampleSize = getSampleSize(options.outWidth, options.outHeight, width, width)

        options.inJustDecodeBounds = false
        val bitmap = BitmapFactory.decodeFile(filePath, options)

        if (bitmap == null) {
            loadTextToHeader(canvas)
            return
        }

        // Stretches the sampled bitmap to exactly width x width so it fills the square before the
        // circular clip is applied.
        val scaleBitmap =
                postBitmap(
                        bitmap,
                        width, width
                )
        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }
        EFLog.d("LargeImageView", "sampleSize ---> ${options.inSampleSize}")
        EFLog.d("LargeImageView", "byteCount ---> ${scaleBitmap.byteCount}")

        canvas?.drawBitmap(scaleBitmap, 0f, 0f, null)
    }

    private fun loadTextToHeader(canvas: Canvas?) {
        canvas?.drawColor(Color.parseColor("#3C99FA"))

        val r = Rect()
        textPaint.getTextBounds(text, 0, text.length, r)
        // getTextBounds measures relative to the baseline origin, so subtracting its centre from
        // the view's centre puts the text's visual middle at the view's middle.
        val x: Int = width / 2 - r.centerX()
        val y: Int = height / 2 - r.centerY()
        canvas?.drawText(text, x.toFloat(), y.toFloat(), textPaint)
    }

    private fun postBitmap(bitmap: Bitmap, targetW: Int, targetH: Int): Bitmap {
        return Bitmap.createScaledBitmap(bitmap, targetW, targetH, false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        val path = Path()
        // Centre and radius are both width/2, so the circle fits the square view; the clip covers
        // both drawing branches below.
        val radius = (width / 2).toFloat()
        path.addCircle(radius, radius, radius, Path.Direction.CCW)
        canvas?.clipPath(path)

        if (!TextUtils.isEmpty(filePath)) {
            loadBitmap(canvas)
        } else {
            loadTextToHeader(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredWidth)
    }


}
