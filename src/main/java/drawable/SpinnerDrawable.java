/*
 * Draws a 12-spoke loading spinner that turns in 30° steps. A repeating linear ValueAnimator
 * drives each step, and every update invalidates the drawable. start attaches the update listener
 * and stop removes it, so a restart never registers it twice.
 */
package drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class SpinnerDrawable extends BasePaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public ValueAnimator animator;
    public int rotation = 0;
    public int lastWidth = 0;
    public int lastHeight = 0;
    public Path spokePath;

    public SpinnerDrawable() {
        super();
        spokePath = new Path();

        // Runs from 30 to 3600 linearly over 10 s and restarts forever, which is about 9.9 turns
        // per cycle.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            // Removing every listener here lets the next start add the update listener once.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int vel = (Integer) animation.getAnimatedValue();
        // Rounds down to a multiple of 30 so the spinner jumps by whole spoke positions. For
        // example, 95 becomes 90.
        rotation = (vel / 30) * 30;
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // The spoke radius is width/22 but at least 1, so a width of 220 gives 10.
        float radius = Math.max(1.0f, (float) width / 22.0f);
        if (lastWidth != width || lastHeight != height) {
            spokePath.reset();
            // One spoke is a capsule at the vertical center, running from width-5r to width-r
            // along the right edge.
            spokePath.addCircle(width - radius, height / 2.0f, radius, Path.Direction.CW);
            spokePath.addRect(width - radius * 5f, height / 2.0f - radius, width - radius, height / 2.0f + radius, Path.Direction.CW);
            spokePath.addCircle(width - 5.0f * radius, height / 2.0f, radius, Path.Direction.CW);

            lastWidth = width;
            lastHeight = height;
        }
        canvas.save();
        canvas.rotate(rotation, width / 2.0f, height / 2.0f);
        for (int i = 0; i < 12; i++) {
            // Alpha rises by 17 per spoke from 85, capped at 255, giving the trailing fade.
            paint.setAlpha(Math.min(255, (i + 5) * 17));
            // Rotating before each draw puts the 12 spokes 30° apart, covering the full circle,
            // with the first one at rotation+30.
            canvas.rotate(30.0f, width / 2.0f, height / 2.0f);
            canvas.drawPath(spokePath, paint);
        }
        canvas.restore();
    }
}
