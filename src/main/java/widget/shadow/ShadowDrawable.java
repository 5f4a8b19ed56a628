/*
 * Draws a rounded rectangle or circle with a blurred drop shadow, filled with one color or a
 * horizontal gradient. Instances come from Builder.build or from fromAttributes, which reads XML
 * attributes into a Builder. setBounds must run before draw because it computes the shape
 * rectangle, inset by the shadow radius and shifted against the offset so that the shadow stays
 * inside the drawable's bounds. draw paints the shape twice, first with the shadow paint and then
 * with the fill paint.
 */
package widget.shadow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xuexiang.xui.R;
import com.xuexiang.xui.utils.ResUtils;

public class ShadowDrawable extends Drawable {
    public Paint shadowPaint;
    public Paint fillPaint;
    public RectF bounds;
    public int shapeType;
    public int[] colors;
    public int cornerRadius;
    public int shadowRadius;
    public int offsetX;
    public int offsetY;

    /**
     * 通过XML生成ShadowDrawable
     */
    public static ShadowDrawable fromAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowDrawable);
        int shadowRadius = a.getDimensionPixelSize(R.styleable.ShadowDrawable_sd_shadowRadius,
                ResUtils.getDimensionPixelSize(R.dimen.default_sd_shadow_radius));
        int shadowColor = a.getColor(R.styleable.ShadowDrawable_sd_shadowColor, Builder.DEFAULT_SHADOW_COLOR);
        int shapeType = a.getInt(R.styleable.ShadowDrawable_sd_shapeType, 0);
        int shapeRadius = a.getDimensionPixelSize(R.styleable.ShadowDrawable_sd_shapeRadius,
                ResUtils.getDimensionPixelSize(R.dimen.default_sd_shape_radius));
        int offsetX = a.getDimensionPixelSize(R.styleable.ShadowDrawable_sd_offsetX, 0);
        int offsetY = a.getDimensionPixelSize(R.styleable.ShadowDrawable_sd_offsetY, 0);

        int singleColor = a.getColor(R.styleable.ShadowDrawable_sd_bgColor, ResUtils.getColor(R.color.xui_config_color_white));
        // -1 marks an unset second color, but it is also opaque white (0xFFFFFFFF), so an explicit
        // white second color falls back to a single fill.
        int secondColor = a.getColor(R.styleable.ShadowDrawable_sd_secondBgColor, -1);
        // Every value has been copied out before recycle, which the TypedArray requires once
        // reading is done.
        a.recycle();

        ShadowDrawable.Builder builder = new ShadowDrawable.Builder()
                .setShapeType(shapeType)
                .setCornerRadius(shapeRadius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setOffsetX(offsetX)
                .setOffsetY(offsetY);
        if (secondColor != -1) {
            builder.setColors(new int[]{singleColor, secondColor});
        } else {
            builder.setSingleColor(singleColor);
        }
        return builder.build();
    }

    public ShadowDrawable(int shapeType, int[] shapeColor, int cornerRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        this.shapeType = shapeType;
        this.colors = shapeColor;
        this.cornerRadius = cornerRadius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;

        // The shape drawn with this paint is transparent, so this pass contributes only the shadow
        // layer set below.
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.TRANSPARENT);
        // 定义抗锯齿
        shadowPaint.setAntiAlias(true);

        // 绘制阴影，通过dx和dy设置偏移量
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // A null colors array leaves the fill paint's color and shader as they were, which at
        // first is Paint's default black.
        if (colors != null) {
            if (colors.length == 1) {
                fillPaint.setColor(colors[0]);
            } else {
                // Both points share one y, so the gradient runs left to right and is constant
                // vertically, whatever y is. LinearGradient needs at least two colors, so an empty
                // array throws here.
                LinearGradient gradient = new LinearGradient(bounds.left, bounds.height() / 2, bounds.right, bounds.height() / 2,
                        colors,
                        null,
                        Shader.TileMode.CLAMP);
                // （渐变开始点,渐变结束点,渐变颜色组,颜色变化范围,均匀绘制）
                fillPaint.setShader(gradient);
            }
        }

        // 0 为矩形，其他为圆形
        if (shapeType == 0) {
            // Shadow pass first, then the fill drawn over it.
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, shadowPaint);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
        } else {
            // The radius is half the shorter side: bounds of 100 by 60 give a circle of radius 30
            // at the center.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, shadowPaint);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, fillPaint);
        }
    }

    /**
     * Alpha and the color filter below apply only to the shadow paint; the fill is drawn
     * unchanged.
     */
    @Override
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);

        // Example: bounds 0,0,200,100 with shadowRadius 16, offsetX 0 and offsetY 4 give the shape
        // 16,12,184,80; its shadow, moved down 4 and blurred by 16, spans about 0 to 100
        // vertically, the drawable's full height.
        bounds = new RectF(left + shadowRadius - offsetX, top + shadowRadius - offsetY, right - shadowRadius - offsetX, bottom - shadowRadius - offsetY);
    }

    public static class Builder {

        /**
         * 默认阴影颜色
         */
        public static final int DEFAULT_SHADOW_COLOR = Color.parseColor("#4d000000");

        public int shapeType = 0;
        /**
         * Each Builder gets its own one-element array; setSingleColor writes into index 0 of
         * whichever array is current.
         */
        public int[] colors = new int[]{Color.TRANSPARENT};
        /**
         * Defaults are in pixels and are passed straight to drawRoundRect and setShadowLayer.
         */
        public int cornerRadius = 10;
        public int shadowColor = DEFAULT_SHADOW_COLOR;
        public int shadowRadius = 16;
        public int offsetX = 0;
        public int offsetY = 0;

        public Builder() {
        }

        public ShadowDrawable build() {
            return new ShadowDrawable(shapeType, colors, cornerRadius, shadowColor, shadowRadius, offsetX, offsetY);
        }

        /**
         * Overwrites the first element in place: after setColors it changes the caller's array,
         * and after build it also changes the colors of the drawable already built, which shares
         * that array.
         */
        public Builder setSingleColor(int fillColor) {
            this.colors[0] = fillColor;
            return this;
        }

        public Builder setColors(int[] colors) {
            this.colors = colors;
            return this;
        }

        public Builder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public Builder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder setShapeType(int shapeType) {
            this.shapeType = shapeType;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }
    }
}
