/*
 * Binds the activity_picture_crop layout, whose root is a FrameLayout, to three typed fields: the
 * XUI CropImageView and two XUIAlphaImageViews. inflate loads the layout and passes the root to
 * bind. bind either finds all three views by id and builds the binding, or throws with the first
 * missing id.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;
import com.xuexiang.xui.widget.imageview.crop.CropImageView;

public final class ActivityPictureCropBinding implements ViewBinding {
  /**
   * Typed as FrameLayout here, unlike the other bindings in this package, so bind casts the root
   * to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CropImageView cropImageView;

  /**
   * ivClose and ivSubmit share the XUIAlphaImageView type and are told apart only by the ids
   * iv_close and iv_submit.
   */
  @NonNull
  public final XUIAlphaImageView ivClose;

  @NonNull
  public final XUIAlphaImageView ivSubmit;

  private ActivityPictureCropBinding(@NonNull FrameLayout rootView,
      @NonNull CropImageView cropImageView, @NonNull XUIAlphaImageView ivClose,
      @NonNull XUIAlphaImageView ivSubmit) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.ivClose = ivClose;
    this.ivSubmit = ivSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the inflater returns the FrameLayout root itself.
    View root = inflater.inflate(R.layout.activity_picture_crop, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureCropBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The checks run in the order crop_image_view, iv_close, iv_submit. If the first two were both
    // missing, crop_image_view would be the id reported.
    missingId: {
      id = R.id.crop_image_view;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      XUIAlphaImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_submit;
      XUIAlphaImageView ivSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmit == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a FrameLayout.
      return new ActivityPictureCropBinding((FrameLayout) rootView, cropImageView, ivClose,
          ivSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
