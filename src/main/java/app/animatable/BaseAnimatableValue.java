/*
 * Holds the keyframes for an animatable value and reports whether that value can change over time.
 * The list is either one keyframe wrapping a constant or a list supplied by the caller.
 */
package app.animatable;

import com.airbnb.lottie.model.animatable.AnimatableValue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.airbnb.lottie.value.Keyframe;

public abstract class BaseAnimatableValue<V, O> implements AnimatableValue<V, O> {
  public final List<Keyframe<V>> keyframes;

  public BaseAnimatableValue(V value) {
    this(Collections.singletonList(new Keyframe<>(value)));
  }

  /**
   * The list is stored as given, so later changes to it by the caller show through getKeyframes
   * and isStatic.
   */
  public BaseAnimatableValue(List<Keyframe<V>> keyframes) {
    this.keyframes = keyframes;
  }

  @Override public List<Keyframe<V>> getKeyframes() {
    return keyframes;
  }

  /**
   * An empty list, or exactly one keyframe that is itself static, counts as static. Two or more
   * keyframes always count as animated.
   */
  @Override public boolean isStatic() {
    return keyframes.isEmpty() || keyframes.size() == 1 && keyframes.get(0).isStatic();
  }

  @Override public String toString() {
    StringBuilder sb = new StringBuilder();
    if (!keyframes.isEmpty()) {
      sb.append("values=").append(Arrays.toString(keyframes.toArray()));
    }
    return sb.toString();
  }

}
