/*
 * Implements Visibility by animating the view's X and Y scale together over 300 ms: to 0 to hide
 * and to 1 to show. Progress and direction are ignored.
 */
package app.transition;

import android.animation.ValueAnimator;
import android.view.View;

public class ScaleVisibility implements Visibility{
    public View view;

    public int state = 1; // 最初是显示状态

    public ScaleVisibility(View view) {
        this.view = view;
    }

    public static ScaleVisibility of(View view) {
        return new ScaleVisibility(view);
    }

    @Override
    public void setProgress(float progress) {
    }

    @Override
    public void setDirection(int direction) {
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void hide() {
        // Starts from the current scale, so hiding partway through a show shrinks from wherever
        // the view is. state is set as the animation starts, so getState reports the target state
        // while it runs.
        ValueAnimator animator = ValueAnimator.ofFloat(view.getScaleX(), 0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                view.setScaleX(val);
                view.setScaleY(val);
            }
        });
        animator.setDuration(300);
        animator.start();
        state = 0;
    }

    @Override
    public void show() {
        ValueAnimator animator = ValueAnimator.ofFloat(view.getScaleX(), 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                view.setScaleX(val);
                view.setScaleY(val);
            }
        });
        animator.setDuration(300);
        animator.start();
        state = 1;
    }
}
