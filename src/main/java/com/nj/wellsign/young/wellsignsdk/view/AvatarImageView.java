/*
 * An ImageView that draws itself with transparent rounded corners. Each draw renders the normal
 * view into an offscreen ARGB bitmap. DST_OUT paths then erase the area between each corner and a
 * quarter-ellipse arc of roundWidth by roundHeight pixels. The result is copied onto the real
 * canvas. The radii come from XML attributes, or from defaults scaled by screen density when the
 * view is built in code.
 */
package com.nj.wellsign.young.wellsignsdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.nj.wellsign.young.wellsignsdk.R;

public class AvatarImageView extends AppCompatImageView {
    /**
     * Horizontal corner radius in pixels; the default 20 is multiplied by density only in the
     * code-only constructor, so density 2 gives 40 px.
     */
    public int roundWidth = 20; // 圆角宽度
    public int roundHeight = 20; // 圆角高度
    private Paint bitmapPaint, cutPaint; // 画笔

    public AvatarImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // 获取自定义属性值
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AvatarImageView);
            // The fallback is the current field value, 20, taken as raw pixels without density
            // scaling.
            roundWidth = a.getDimensionPixelSize(R.styleable.AvatarImageView_roundWidth, roundWidth);
            roundHeight = a.getDimensionPixelSize(R.styleable.AvatarImageView_roundHeight, roundHeight);
            a.recycle();
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            roundWidth = (int) (roundWidth * density);
            roundHeight = (int) (roundHeight * density);
        }

        cutPaint = new Paint();
        cutPaint.setColor(Color.WHITE);
        cutPaint.setAntiAlias(true);
        // DST_OUT removes destination alpha wherever this paint draws, so the paint colour has no
        // visible effect.
        cutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    // 绘制左下角空缺部分，path代表将被挖空的区域
    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        // For example, with both radii at 40 and a height of 200, the path goes from (0,160) down
        // to the corner (0,200), right to (40,200), then along the arc back to (0,160), enclosing
        // only the area outside the curve.
        path.moveTo(0, getHeight() - roundHeight);
        path.lineTo(0, getHeight());
        path.lineTo(roundWidth, getHeight());
        path.arcTo(new RectF(0, getHeight() - roundHeight * 2, roundWidth * 2, getHeight()),
                90, 90);
        path.close();
        canvas.drawPath(path, cutPaint);
    }

    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, roundHeight);
        path.lineTo(0, 0);
        path.lineTo(roundWidth, 0);
        // On the oval centred at (roundWidth, roundHeight), -90° is (roundWidth, 0), and sweeping
        // -90° ends at (0, roundHeight), which closes the region against the top-left corner.
        path.arcTo(new RectF(0, 0, roundWidth * 2, roundHeight * 2),
                -90, -90);
        path.close();
        canvas.drawPath(path, cutPaint);
    }

    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - roundWidth, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - roundHeight);
        path.arcTo(new RectF(getWidth() - roundWidth * 2, getHeight() - roundHeight * 2, getWidth(), getHeight()),
                0, 90);
        path.close();
        canvas.drawPath(path, cutPaint);
    }

    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), roundHeight);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - roundWidth, 0);
        // Sweeps from (w-roundWidth, 0) at -90° to (w, roundHeight) at 0°, enclosing the top-right
        // corner.
        path.arcTo(new RectF(getWidth() - roundWidth * 2, 0, getWidth(), roundHeight * 2 + 0),
                -90, 90);
        path.close();
        canvas.drawPath(path, cutPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas targetCanvas = new Canvas(bitmap);

        // The view is drawn offscreen so the cut-outs erase only its own pixels and not whatever
        // lies under it on the real canvas.
        super.draw(targetCanvas);

        // 绘制左上角
        drawTopLeftCorner(targetCanvas);

        // 绘制左下角
        drawBottomLeftCorner(targetCanvas);

        // 绘制右上角
        drawTopRightCorner(targetCanvas);

        // 绘制右下角
        drawBottomRightCorner(targetCanvas);

        // 绘制裁剪的图形
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        // A new bitmap is allocated on every draw, so each one is recycled once it has been
        // copied.
        bitmap.recycle();
    }
}
