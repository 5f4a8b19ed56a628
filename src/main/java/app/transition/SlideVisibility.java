/*
 * Hides and shows a view by animating its Y position over 300 ms. The direction field picks a top
 * path or a bottom path. The resting Y and the vertical margins are captured once, in the
 * constructor, and only the bottom path uses them. The top path slides above the parent and comes
 * back to Y 0. Every move sets state when it starts, not when it ends.
 */
package app.transition;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * 视图的滑动逻辑
 */
public class SlideVisibility implements Visibility {
    public static int DIRECTION_TOP = 233;
    public static int DIRECTION_BOTTOM = 2333;

    public View view;

    public float progress;

    public int state = 1; // 最初是显示状态

    public int direction = DIRECTION_TOP;

    public float originY = 0;

    public float extraMargin;

    public SlideVisibility(View view) {
        this.view = view;
        // originY is whatever Y the view has at this moment. The view's layout params must be
        // CoordinatorLayout params, or the cast below throws.
        this.originY = view.getY();
        CoordinatorLayout.LayoutParams lp = ((CoordinatorLayout.LayoutParams) this.view.getLayoutParams());
        this.extraMargin = lp.topMargin + lp.bottomMargin;
    }

    public static SlideVisibility of(View view) {
        return new SlideVisibility(view);
    }

    @Override
    public void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public void setDirection(int direction) {
        this.direction = direction;
    }

    // 向下滑出
    public final void slideDown() {
        // Moves one view height plus both margins below the resting place. For example, originY
        // 1000, height 200 and margins of 16 and 16 give a target of 1232.
        ValueAnimator animator = ValueAnimator.ofFloat(view.getY(), originY + view.getHeight() + extraMargin);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                view.setY(val);
            }
        });
        animator.start();
        state = 0;
    }

    // 向上滑出
    public final void slideUp() {
        // Ends at minus the view's height, so its bottom edge lines up with the parent's top.
        ValueAnimator animator = ValueAnimator.ofFloat(view.getY(), -view.getHeight());
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                view.setY(val);
            }
        });
        animator.start();
        state = 0;
    }

    // 自底下恢复
    public final void restorePosition() {
        ValueAnimator animator = ValueAnimator.ofFloat(view.getY(), originY);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                view.setY(val);
            }
        });
        animator.start();
        state = 1;
    }

    public final void resetPosition() {
        // Goes to Y 0 rather than originY, so a view that rested lower comes back at the parent's
        // top.
        ValueAnimator animator = ValueAnimator.ofFloat(view.getY(), 0);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                view.setY(val);
            }
        });
        animator.start();
        state = 1;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void hide() {
        // A direction other than the two constants does nothing and leaves state unchanged.
        if (direction == DIRECTION_TOP) {
            slideUp();
        } else if (direction == DIRECTION_BOTTOM) {
            slideDown();
        }
    }

    @Override
    public void show() {
        if (direction == DIRECTION_TOP) {
            resetPosition();
        } else if (direction == DIRECTION_BOTTOM) {
            restorePosition();
        }
    }
}
