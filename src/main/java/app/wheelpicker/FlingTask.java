/*
 * Slows a WheelView fling by one step per timer run. The first run caps the velocity at ±2000.
 * Each run moves totalScrollY by velocity/100, posts 1000 to request a redraw, and moves velocity
 * 20 closer to zero. At 20 or less it cancels and posts 2000.
 */
package app.wheelpicker;

import com.xuexiang.xui.widget.picker.wheelview.WheelView;

import java.util.TimerTask;

public final class FlingTask extends TimerTask {
    public final WheelView wheelView;
    public final float initialVelocity;
    public float velocity;

    public FlingTask(WheelView wheelView, float velocity) {
        this.wheelView = wheelView;
        this.initialVelocity = velocity;
        // Integer.MAX_VALUE means the first run has not yet set the working velocity.
        this.velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (this.velocity == Integer.MAX_VALUE) {
            if (Math.abs(this.initialVelocity) > 2000.0F) {
                this.velocity = this.initialVelocity > 0.0F ? 2000.0F : -2000.0F;
            } else {
                this.velocity = this.initialVelocity;
            }
        }

        if (Math.abs(this.velocity) >= 0.0F && Math.abs(this.velocity) <= 20.0F) {
            this.wheelView.cancelFuture();
            this.wheelView.getHandler().sendEmptyMessage(2000);
        } else {
            // Truncates toward zero. A velocity of 2000 gives 20, while 99 gives 0 and only
            // decays.
            int step = (int) ((this.velocity) / 100);
            this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - (float) step);
            // End limits are enforced only when isLoop() is false.
            if (!this.wheelView.isLoop()) {
                float itemHeight = this.wheelView.getItemHeight();
                // These are the offsets of the first and last items. For example, initPosition 2,
                // itemHeight 50 and 10 items give -100 and 350.
                float top = (-this.wheelView.getInitPosition()) * itemHeight;
                float bottom = (this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition()) * itemHeight;
                // Within a quarter item of an end, that end is reset to the position before this
                // step. The check below then clamps back to it and sets velocity to ±40, which
                // after the decay of 20 ends the fling on the next run.
                if ((double) this.wheelView.getTotalScrollY() - (double)itemHeight * 0.25D < top) {
                    top = this.wheelView.getTotalScrollY() + (float) step;
                } else if ((double) this.wheelView.getTotalScrollY() + (double)itemHeight * 0.25D > bottom) {
                    bottom = this.wheelView.getTotalScrollY() + (float) step;
                }
                if (this.wheelView.getTotalScrollY() <= top) {
                    this.velocity = 40.0F;
                    this.wheelView.setTotalScrollY((int) top);
                } else if (this.wheelView.getTotalScrollY() >= bottom) {
                    this.wheelView.setTotalScrollY((int) bottom);
                    this.velocity = -40.0F;
                }
            }
            if (this.velocity < 0.0F) {
                this.velocity = this.velocity + 20.0F;
            } else {
                this.velocity = this.velocity - 20.0F;
            }
            this.wheelView.getHandler().sendEmptyMessage(1000);
        }

    }
}
