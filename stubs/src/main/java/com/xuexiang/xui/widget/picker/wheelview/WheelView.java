// Stand-in for XUI (com.xuexiang.xui.widget.picker.wheelview.WheelView), written from its callers in this tree.
package com.xuexiang.xui.widget.picker.wheelview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.wheelpicker.FlingTask;
import app.wheelpicker.SmoothScrollTask;
import app.wheelpicker.WheelHandler;

/**
 * The scroll state of a wheel: how far it is turned, how tall a row is and how many rows it has.
 * A fling runs {@link FlingTask}, settling on a row runs {@link SmoothScrollTask}; both post
 * their steps to a {@link WheelHandler}.
 */
public class WheelView extends View {

    /** Why the wheel moves: a tap, a fling, or a drag. */
    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    private final WheelHandler handler = new WheelHandler(this);
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;
    private float totalScrollY;
    private float itemHeight;
    private int initPosition;
    private int itemsCount;
    private boolean loop;
    private int selectedPosition;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = 40 * getResources().getDisplayMetrics().density;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return itemsCount;
    }

    public boolean isLoop() {
        return loop;
    }

    /** Stops a running fling or settle. */
    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    /** Starts a fling at the given speed (pixels per second). */
    public void scrollBy(float velocityY) {
        cancelFuture();
        future = executor.scheduleWithFixedDelay(new FlingTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    /** Turns the wheel the rest of the way onto the nearest row. */
    public void smoothScroll(ACTION action) {
        cancelFuture();
        if (itemHeight <= 0) {
            return;
        }
        float offset = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
        int distance = (int) (offset > itemHeight / 2f ? itemHeight - offset : -offset);
        future = executor.scheduleWithFixedDelay(new SmoothScrollTask(this, distance), 0, 10, TimeUnit.MILLISECONDS);
    }

    /** Called once the wheel rests: the row in the middle becomes the selected one. */
    public void onItemSelected() {
        int position = initPosition + Math.round(totalScrollY / itemHeight);
        if (itemsCount > 0) {
            position = loop ? ((position % itemsCount) + itemsCount) % itemsCount
                    : Math.max(0, Math.min(itemsCount - 1, position));
        }
        selectedPosition = position;
        invalidate();
    }
}
