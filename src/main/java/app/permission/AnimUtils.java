package app.permission;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/** The short show and hide animations of the call's floating mic button: fade in/out, slide up into place, slide down out of sight. */
public class AnimUtils {
    private static final long DURATION = 300;

    public static Animation createFadeInAnimation() {
        return timed(new AlphaAnimation(0f, 1f));
    }

    public static Animation createFadeOutAnimation() {
        return timed(new AlphaAnimation(1f, 0f));
    }

    public static Animation createSlideUpAnimation() {
        return timed(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f));
    }

    public static Animation createSlideDownAnimation() {
        return timed(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f));
    }

    private static Animation timed(Animation animation) {
        animation.setDuration(DURATION);
        return animation;
    }
}
