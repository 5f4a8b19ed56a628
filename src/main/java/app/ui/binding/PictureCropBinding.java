/*
 * Binds the crop view and the close and submit images of the activity_picture_crop layout, whose
 * root is a FrameLayout rather than a LinearLayout. Callers either inflate the layout or pass a
 * root to bind. bind checks the three ids in order and either returns a binding with all three
 * views or throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;
import com.xuexiang.xui.widget.imageview.crop.CropImageView;

import uni.UNI0A9200E.R;

public final class PictureCropBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final XUIAlphaImageView closeImageView;

  @NonNull
  public final XUIAlphaImageView submitImageView;

  public PictureCropBinding(@NonNull final FrameLayout rootView, @NonNull final CropImageView cropImageView,
      @NonNull final XUIAlphaImageView closeImageView, @NonNull final XUIAlphaImageView submitImageView) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.closeImageView = closeImageView;
    this.submitImageView = submitImageView;
  }

  @NonNull
  public static PictureCropBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureCropBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Passing false defers attaching to the step below, which keeps the returned view as the
    // FrameLayout root.
    final View root = inflater.inflate(R.layout.activity_picture_crop, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureCropBinding bind(@NonNull final View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out leaves id set to the failed lookup. For example, with crop_image_view present
    // and iv_close absent, the error names iv_close and iv_submit is never checked.
    missingId: {
      id = R.id.crop_image_view;
      final CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      final XUIAlphaImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.iv_submit;
      final XUIAlphaImageView submitImageView = ViewBindings.findChildViewById(rootView, id);
      if (submitImageView == null) {
        break missingId;
      }

      // bind must receive a FrameLayout; any other root fails this cast.
      return new PictureCropBinding((FrameLayout) rootView, cropImageView, closeImageView, submitImageView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
