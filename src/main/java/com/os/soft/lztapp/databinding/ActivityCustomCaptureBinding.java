/*
 * Holds typed references to four views of the activity_custom_capture layout, with a FrameLayout
 * root. inflate creates the tree and passes its root to bind. bind looks up each id in turn and
 * builds the binding only when all four are found; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;

/**
 * A view binding class for the layout activity_custom_capture.xml.
 */
public final class ActivityCustomCaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed RelativeLayout, so the view with id backBtn in this layout must be a RelativeLayout or a
   * subclass.
   */
  @NonNull
  public final RelativeLayout backBtn;

  @NonNull
  public final FrameLayout flZxingContainer;

  @NonNull
  public final ImageView imgImage;

  @NonNull
  public final LinearLayout selectImgBtn;

  private ActivityCustomCaptureBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout backBtn, @NonNull FrameLayout flZxingContainer,
      @NonNull ImageView imgImage, @NonNull LinearLayout selectImgBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.flZxingContainer = flZxingContainer;
    this.imgImage = imgImage;
    this.selectImgBtn = selectImgBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the layout root; attaching happens
    // separately, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_custom_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomCaptureBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that could not be found.
    int id;
    // id is set before each search, so on a break it names the view that was absent; for example,
    // if only img_image is missing, id holds img_image.
    missingId: {
      id = R.id.backBtn;
      RelativeLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.fl_zxing_container;
      FrameLayout flZxingContainer = ViewBindings.findChildViewById(rootView, id);
      if (flZxingContainer == null) {
        break missingId;
      }

      id = R.id.img_image;
      ImageView imgImage = ViewBindings.findChildViewById(rootView, id);
      if (imgImage == null) {
        break missingId;
      }

      id = R.id.selectImgBtn;
      LinearLayout selectImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectImgBtn == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws a ClassCastException if the
      // root is not a FrameLayout.
      return new ActivityCustomCaptureBinding((FrameLayout) rootView, backBtn, flZxingContainer,
          imgImage, selectImgBtn);
    }
    // Converts the failing int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
