/*
 * Shifts the canvas before the normal TextView drawing so that a left or top compound drawable and
 * the text appear centred as one group. A left drawable takes precedence, and the top one is only
 * checked when there is no left one. Right and bottom drawables never change the shift.
 */
package com.selnedex.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字跟图标居中显示
 */
public class DrawableCenterTextView extends AppCompatTextView {
    /**
     * Reused on every draw to receive the text bounds, so no Rect is allocated per frame.
     */
    public Rect rect = new Rect();

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable[] drawables = this.getCompoundDrawables();

        Drawable left = drawables[0];
        if (left != null) {
            // 计算图片，文字总长度
            float textWidth = getPaint().measureText(getText().toString());
            float drawableWidth = left.getIntrinsicWidth();
            // Example: text 100, drawable padding 8, icon 24 and start padding 10 give 100+8+24+20
            // = 152. In a view 300 wide the shift is (300-152)/2 - 40 = 34.
            float bodyWidth = textWidth + getCompoundDrawablePadding() + drawableWidth + getPaddingStart() * 2;
            canvas.translate((this.getWidth() - bodyWidth) / 2 - 40, 0);
        } else {
            // 判断有顶部图标
            Drawable top = drawables[1];
            if (top != null) {
                getPaint().getTextBounds(getText().toString(), 0, getText().toString().length(), rect);
                float textHeight = rect.height();
                float drawableHeight = top.getIntrinsicHeight();
                float bodyHeight = textHeight + getCompoundDrawablePadding() + drawableHeight;
                // Height uses the measured glyph bounds rather than the line height. The shift is
                // half the leftover space, e.g. text 30, padding 8 and icon 48 in a view 120 high
                // give (120-86)/2 = 17.
                canvas.translate(0, (this.getHeight() - bodyHeight) / 2);
            }
        }
        // 最终把绘制还交给父类去实现
        super.onDraw(canvas);
    }
}
