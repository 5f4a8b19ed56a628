/*
 * Supplies a pair of animators that grow a view's scaleX and scaleY from a starting fraction to
 * full size, half size by default.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleAnimators implements AnimatorFactory {
	
	private final float scale;
	
	public ScaleAnimators() {
		this(0.5f); // 50 percent animation
	}
	
	public ScaleAnimators(float scale) {
		this.scale = scale;
	}
	
	@Override
	public Animator[] createAnimators(View v) {
		return new ObjectAnimator[]{
				ObjectAnimator.ofFloat(v, "scaleX", scale, 1f),
				ObjectAnimator.ofFloat(v, "scaleY", scale, 1f)
		};
	}
}
