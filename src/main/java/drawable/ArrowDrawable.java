/*
 * Draws a filled arrow pointing down that fills the bounds, and rebuilds its path only when the
 * bounds size changes.
 */
package drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class ArrowDrawable extends BasePaintDrawable {
    public Path path;
    public int lastWidth = 0;
    public int lastHeight = 0;

    public ArrowDrawable() {
        super();
        path = new Path();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // The path is cached, and any width or height change rebuilds it.
        if (lastWidth != width || lastHeight != height) {
            // The shaft is 30/225 of the width, so a width of 225 gives a 30 px shaft.
            final int arrowWidth = 30 * width / 225;
            path.reset();
            // 0.70710677 is 1/√2. With a 30 px shaft, the 45° head edges come to about 21.2, and
            // the shaft ends about 42.4 plus 15 above the tip.
            final float halfSqrt2Edge = arrowWidth * 0.70710677f;
            final float topHalfSqrt2Edge = arrowWidth / 0.70710677f;
            // The outline starts at the tip, bottom center, goes up the left head edge and the
            // shaft, then down the right side back to the tip.
            path.moveTo(width / 2f, height);
            path.lineTo(0, height / 2f);
            path.lineTo(halfSqrt2Edge, height / 2f - halfSqrt2Edge);
            path.lineTo(width / 2f - arrowWidth / 2f, height - topHalfSqrt2Edge - arrowWidth / 2f);
            path.lineTo(width / 2f - arrowWidth / 2f, 0);
            path.lineTo(width / 2f + arrowWidth / 2f, 0);
            path.lineTo(width / 2f + arrowWidth / 2f, height - topHalfSqrt2Edge - arrowWidth / 2f);
            path.lineTo(width - halfSqrt2Edge, height / 2f - halfSqrt2Edge);
            path.lineTo(width, height / 2f);
            path.close();
            lastWidth = width;
            lastHeight = height;
        }
        canvas.drawPath(path, paint);
    }
}
