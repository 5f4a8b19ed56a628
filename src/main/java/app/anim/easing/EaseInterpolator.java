package app.anim.easing;

import com.xuexiang.xui.widget.button.shinebutton.interpolator.Ease;

/**
 * Interpolator using one of the easing functions defined in {@link Easings}.
 */
public class EaseInterpolator implements android.view.animation.Interpolator {

  public final Ease ease;

  public EaseInterpolator(@androidx.annotation.NonNull Ease ease) {
    this.ease = ease;
  }

  @Override
  public float getInterpolation(float input) {
    // Android passes progress from 0 to 1. Some curves, such as BACK, return values outside that
    // range.
    return Easings.applyEase(ease, input);
  }
}
