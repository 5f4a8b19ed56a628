/*
 * A swipeable notification card that inflates notification_view into itself and exposes its child
 * views, plus setters for the title, time and play state. Horizontal drags scroll the content
 * along with the finger through scrollBy. On release, a rightward drag of more than 450 pixels
 * from the press point hides the view and calls the OnDismissListener; otherwise the scroll is
 * reset. Raw screen X is tracked across DOWN, MOVE and UP, so each gesture needs a DOWN first to
 * set pressX and previousMoveX.
 */
package com.selnedex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selnedex.common.R;

public class NotificationView extends ConstraintLayout {
    public TextView tvReadStatus;
    public ConstraintLayout clBroadcast;
    public PlayView playView;
    public TextView tvBroadcastTitle;
    public TextView tvBroadcastTime;
    public int moveX = 0;
    /**
     * Gesture positions in screen pixels. pressX and previousMoveX are set on DOWN, afterX on each
     * MOVE and upX on UP.
     */
    public int originX, originY, afterX, previousMoveX, upX, pressX;
    private OnDismissListener listener;

    public NotificationView(Context context) {
        super(context);
        initView(context);
    }

    public NotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.notification_view, this);
        tvReadStatus = view.findViewById(R.id.tv_read_status);
        clBroadcast = view.findViewById(R.id.cl_broadcast);
        playView = view.findViewById(R.id.play_view);
        tvBroadcastTitle = view.findViewById(R.id.tv_broadcast_title);
        tvBroadcastTime = view.findViewById(R.id.tv_broadcast_time);
    }

    private void moveView(int moveX) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.getLayoutParams();
        params.leftMargin += moveX;
        this.setLayoutParams(params);
    }

    private void moveViewByScroll(int moveX) {
        // scrollBy moves content opposite to its argument, so negating it makes the content follow
        // the finger. A move of +30 scrolls by -30, which shifts the content 30 pixels right.
        this.scrollBy(-moveX, 0);
    }

    // 设置View的scrollX和scrollY
    private void scrollViewTo(int scrollX, int scrollY) {
        this.scrollTo(scrollX, scrollY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        originX = getLeft();
        originY = getTop();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressX = previousMoveX = (int) ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                afterX = (int) ev.getRawX();
                // This is the change since the last MOVE, not since the press, so each step
                // scrolls only the new distance. For example, raw X 200 then 230 gives 30.
                moveX = afterX - previousMoveX;
                moveViewByScroll(moveX);
                previousMoveX = afterX;
                break;
            case MotionEvent.ACTION_UP:
                upX = (int) ev.getRawX();
                // Only net rightward travel counts. Pressing at 100 and releasing at 600 gives 500
                // > 450 and dismisses. Releasing at 500 gives 400 and scrolls back.
                if (upX - pressX > 450) { // 右滑超过450像素时隐藏并通知关闭
                    setVisibility(View.GONE);
                    if (listener != null) {
                        listener.onDismiss();
                    }
                } else {
                    scrollViewTo(0, 0);
                }
                break;
        }
        // The value returned by super decides whether this view receives the rest of the gesture
        // after DOWN.
        return super.onTouchEvent(ev);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.listener = listener;
    }

    public void setPlayViewVisibility(int visibility) {
        playView.setVisibility(visibility);
        // Hiding the play view also sets the read status text to 文字. Other visibilities leave that
        // text unchanged.
        if (visibility == View.GONE) {
            tvReadStatus.setText("文字");
        }
    }

    public void setTime(String time) {
        tvBroadcastTime.setText(time);
    }

    public void setTitle(String title) {
        tvBroadcastTitle.setText(title);
    }

    /**
     * Called once per dismissing swipe, after the view has already been set to GONE.
     */
    public interface OnDismissListener {
        void onDismiss();
    }
}
