package app.ui.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Makes the animators that play on a view.
 */
public interface AnimatorFactory {

    Animator[] createAnimators(View v);

}
