/*
 * Maps a progress fraction, normally 0 to 1, onto an eased fraction for the chosen Ease curve.
 * applyEase sends each enum constant either to an inline formula or to the public power, back,
 * bounce and elastic helpers, which callers can also use directly. The curves hold no state. Most
 * return 0 at input 0 and 1 at input 1, but the back and elastic curves leave the 0 to 1 range on
 * the way.
 */
package app.anim.easing;

import com.xuexiang.xui.widget.button.shinebutton.interpolator.Ease;

/**
 * Easing functions to use with animations.
 * The applyEase method applies various easing functions.
 */
public class Easings {
    public static float applyEase(@androidx.annotation.NonNull Ease ease, float value) {
        switch (ease) {

            case QUAD_IN:
                return powerIn(value, 2);

            case QUAD_OUT:
                return powerOut(value, 2);

            case QUAD_IN_OUT:
                return powerInOut(value, 2);

            case CUBIC_IN:
                return powerIn(value, 3);

            case CUBIC_OUT:
                return powerOut(value, 3);

            case CUBIC_IN_OUT:
                return powerInOut(value, 3);

            case QUART_IN:
                return powerIn(value, 4);

            case QUART_OUT:
                return powerOut(value, 4);

            case QUART_IN_OUT:
                return powerInOut(value, 4);

            case QUINT_IN:
                return powerIn(value, 5);

            case QUINT_OUT:
                return powerOut(value, 5);

            case QUINT_IN_OUT:
                return powerInOut(value, 5);

            case SINE_IN:
                return (float) (1 - Math.cos(value * Math.PI / 2));

            case SINE_OUT:
                return (float) Math.sin(value * Math.PI / 2);

            case SINE_IN_OUT:
                return (float) ((Math.cos(value * Math.PI) - 1) * -.5);

            case BACK_IN:
                // The curve dips below zero before it rises. At 0.5 it gives 0.25 * (1.35 - 1.7) =
                // -0.0875, and at 1 it gives 1 * (2.7 - 1.7) = 1.
                return (float) (value * value * (value * 2.7 - 1.7));

            case BACK_OUT:
                // Shifting to value - 1 mirrors BACK_IN, so the curve overshoots above 1 near the
                // end and lands on 1 at input 1. At input 0.5 it gives 0.25 * 0.35 + 1 = 1.0875.
                value -= 1;
                return (float) (value * value * (value * 2.7 + 1.7) + 1);

            case BACK_IN_OUT:
                return backInOut(value, 1.7f);

            case CIRC_IN:
                return (float) -(Math.sqrt(1 - value * value) - 1);

            case CIRC_OUT:
                value -= 1;
                return (float) Math.sqrt(1 - value * value);

            case CIRC_IN_OUT:
                // Doubling splits the input at 0.5. The first half runs CIRC_IN scaled into 0 to
                // 0.5. After the shift by 2, the second half runs CIRC_OUT scaled into 0.5 to 1.
                value *= 2;
                if (value < 1) {
                    return (float) ((Math.sqrt(1 - value * value) - 1) * -.5);
                }
                value -= 2;
                return (float) ((Math.sqrt(1 - value * value) + 1) * .5);

            case BOUNCE_IN:
                return bounceIn(value);

            case BOUNCE_OUT:
                return bounceOut(value);

            case BOUNCE_IN_OUT:
                if (value < 0.5) {
                    return bounceIn(value * 2) * 0.5f;
                } else {
                    return 0.5f + bounceOut(value * 2 - 1) * 0.5f;
                }

            case ELASTIC_IN:
                return elasticIn(value, 1, .3);

            case ELASTIC_OUT:
                return elasticOut(value, 1, .3);

            case ELASTIC_IN_OUT:
                return elasticInOut(value, 1, .45);

            case EASE_IN_EXPO:
                return (float) Math.pow(2, (value - 1) * 10);

            case EASE_OUT_EXPO:
                return (float) -Math.pow(2, -10 * value) + 1;

            case EASE_IN_OUT_EXPO:
                value = value * 2;
                if (value < 1) {
                    return (float) (0.5 * Math.pow(2, 10 * (value - 1)));
                }
                return (float) (0.5 * (-Math.pow(2, -10 * (value - 1)) + 2));

            // Any Ease constant without a case here returns the input unchanged, which gives
            // linear timing.
            default:
                return value;
        }
    }

    public static float powerIn(float k, double p) {
        return (float) Math.pow(k, p);
    }

    public static float powerInOut(float value, double p) {
        value = value * 2;
        if (value < 1) {
            return (float) (0.5 * Math.pow(value, p));
        }
        // The second half is the first half turned about the midpoint. For input 0.75 the doubled
        // value is 1.5, so the result is 1 - 0.5 * 0.5^p, which is 0.875 for p = 2.
        return (float) (1 - 0.5 * Math.abs(Math.pow(2 - value, p)));
    }

    public static float powerOut(float value, double p) {
        return (float) (1 - Math.pow((1 - value), p));
    }

    public static float backInOut(float value, float over) {
        // The overshoot is scaled by 1.525 for the In-Out form, so 1.7 becomes 2.5925. At input
        // 0.5 both branches give 0.5, for example 0.5 * (3.5925 - 2.5925) = 0.5.
        over = (float) (over * 1.525);
        if ((value = value * 2) < 1) {
            return (float) (0.5 * (value * value * ((over + 1) * value - over)));
        } else {
            value -= 2;
            return (float) (0.5 * (value * value * ((over + 1) * value + over) + 2));
        }
    }

    /**
     * Uses four parabola arcs with the factor 7.5625 (121/16). The first arc reaches exactly 1 at
     * 4/11. The later arcs centre on 6/11, 9/11 and 21/22, with floors of 0.75, 0.9375 and
     * 0.984375. At input 1 the result is 0.015625 + 0.984375 = 1.
     */
    public static float bounceOut(float value) {
        if (value < 4 / 11.0) {
            return (float) (7.5625 * value * value);
        } else if (value < 8 / 11.0) {
            value -= 6 / 11.0;
            return (float) (7.5625 * value * value + 0.75);
        } else if (value < 10 / 11.0) {
            value -= 9 / 11.0;
            return (float) (7.5625 * value * value + 0.9375);
        } else {
            value -= 21 / 22.0;
            return (float) (7.5625 * value * value + 0.984375);
        }
    }

    public static float bounceIn(float value) {
        return (1 - bounceOut(1 - value));
    }

    public static float elasticOut(float value, double amplitude, double period) {
        // The endpoints are returned directly because at input 1 the formula leaves a small
        // residue scaled by 2^-10 above 1.
        if (value == 0) {
            return 0;
        }

        if (value == 1) {
            return 1;
        }

        // sTime is the phase shift. With amplitude 1, asin(1) = pi/2, so sTime = period / 4, which
        // is 0.075 for the 0.3 period that applyEase passes. An amplitude below 1 pushes asin's
        // argument past 1 and gives NaN.
        final double sTime = period / (Math.PI * 2) * Math.asin(1 / amplitude);

        return (float) (amplitude * Math.pow(2, -10 * value) * Math.sin((value - sTime) * Math.PI * 2 / period) + 1);
    }

    public static float elasticIn(float value, double amplitude, double period) {
        if (value == 0 || value == 1) {
            return value;
        }
        final double sTime = period / (Math.PI * 2) * Math.asin(1 / amplitude);
        // The value -= 1 inside the pow argument runs before the sin term is evaluated, because
        // Java evaluates left to right. So sin also sees the shifted value, and elasticInOut
        // relies on the same order in both branches.
        return (float) -(amplitude * Math.pow(2, 10 * (value -= 1)) * Math.sin((value - sTime) * Math.PI * 2 / period));
    }

    public static float elasticInOut(float value, double amplitude, double period) {
        final double sTime = period / (Math.PI * 2) * Math.asin(1 / amplitude);
        value = value * 2;
        if (value < 1) {
            return (float) (-0.5 * (amplitude * Math.pow(2, 10 * (value -= 1)) * Math.sin((value - sTime) * Math.PI * 2 / period)));
        }
        return (float) (amplitude * Math.pow(2, -10 * (value -= 1)) * Math.sin((value - sTime) * Math.PI * 2 / period) * .5 + 1);
    }
}
