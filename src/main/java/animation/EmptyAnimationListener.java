/*
 * Abstract listener with empty start and repeat callbacks, so subclasses only have to implement
 * onAnimationEnd.
 */
package animation;

import android.view.animation.Animation;

public abstract class EmptyAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
