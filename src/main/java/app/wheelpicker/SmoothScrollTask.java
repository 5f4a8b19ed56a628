/*
 * Eases totalScrollY over a fixed distance across timer runs. Each run moves 10% of what remains,
 * at least one unit, and posts 1000 to request a redraw. It stops and posts 3000 once one unit or
 * less remains, or when a non-looping wheel reaches an end.
 */
package app.wheelpicker;

import com.xuexiang.xui.widget.picker.wheelview.WheelView;

import java.util.TimerTask;

public final class SmoothScrollTask extends TimerTask {
    public final WheelView wheelView;
    public int totalDistance;
    public int remaining;
    public int step;

    public SmoothScrollTask(WheelView wheelView, int realTotalOffset) {
        this.wheelView = wheelView;
        this.totalDistance = realTotalOffset;
        this.remaining = Integer.MAX_VALUE;
        this.step = 0;
    }

    @Override
    public final void run() {
        if (this.remaining == Integer.MAX_VALUE) {
            this.remaining = this.totalDistance;
        }

        // For example, 45 remaining gives a step of 4, and then 41 gives 4 again. Below 10 the 10%
        // truncates to 0, so the step becomes ±1.
        this.step = (int) ((float) this.remaining * 0.1F);
        if (this.step == 0) {
            if (this.remaining < 0) {
                this.step = -1;
            } else {
                this.step = 1;
            }
        }

        if (Math.abs(this.remaining) <= 1) {
            this.wheelView.cancelFuture();
            this.wheelView.getHandler().sendEmptyMessage(3000);
        } else {
            WheelView wheelView = this.wheelView;
            wheelView.setTotalScrollY(wheelView.getTotalScrollY() + (float) this.step);
            if (!this.wheelView.isLoop()) {
                float itemHeight = this.wheelView.getItemHeight();
                float top = (-this.wheelView.getInitPosition()) * itemHeight;
                float bottom = (this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition()) * itemHeight;
                // Reaching or passing an end undoes this step, which keeps the wheel just inside
                // it.
                if (this.wheelView.getTotalScrollY() <= top || this.wheelView.getTotalScrollY() >= bottom) {
                    wheelView = this.wheelView;
                    wheelView.setTotalScrollY(wheelView.getTotalScrollY() - (float) this.step);
                    this.wheelView.cancelFuture();
                    this.wheelView.getHandler().sendEmptyMessage(3000);
                    return;
                }
            }

            this.wheelView.getHandler().sendEmptyMessage(1000);
            this.remaining -= this.step;
        }

    }
}
