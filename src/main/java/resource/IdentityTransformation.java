/*
 * A Glide Transformation that returns each resource unchanged, shared as one EMPTY instance.
 */
package resource;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

/** A transformation that does nothing and returns the given resource. */
public final class IdentityTransformation<T> implements Transformation<T> {
  public static final Transformation<?> EMPTY = new IdentityTransformation<>();


  @NonNull
  public static <T> IdentityTransformation<T> getInstance() {
    // One instance serves every T, since transform never inspects the type.
    return (IdentityTransformation<T>) EMPTY;
  }

  /**
   * Adds no bytes, so the disk cache key stays unchanged.
   */
  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }

  @NonNull
  @Override
  public Resource<T> transform(
      @NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
    return resource;
  }
}
