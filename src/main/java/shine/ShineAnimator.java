/*
 * Float animator from 1 to toVal that runs for the given duration after a delay of offset. It is
 * eased by a quartic ease-out interpolator.
 */
package shine;

import android.animation.ValueAnimator;

import com.xuexiang.xui.widget.button.shinebutton.interpolator.Ease;

import app.anim.easing.EaseInterpolator;

public class ShineAnimator extends ValueAnimator {

    public ShineAnimator(long duration, float toVal, long offset) {
        setFloatValues(1.0f, toVal);
        setDuration(duration);
        setStartDelay(offset);
        setInterpolator(new EaseInterpolator(Ease.QUART_OUT));
    }
}
