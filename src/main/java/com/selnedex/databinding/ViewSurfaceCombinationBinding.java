/*
 * Binds the view_surface_combination layout. It exposes a SurfaceView, a ConstraintLayout Group,
 * four image views for full screen, mute, camera switch and video input, and an end text view.
 * inflate creates the view unattached, adds it to the parent only on request, and hands it to
 * bind. bind must find all seven children by id before any instance is made; otherwise it throws
 * an exception naming the first one missing.
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.selnedex.R;

public final class ViewSurfaceCombinationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group is a ConstraintLayout helper, so setting its visibility affects every view it
   * references.
   */
  @NonNull
  public final Group functionGroup;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final ImageView ivVideoInput;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvEnd;

  private ViewSurfaceCombinationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group functionGroup, @NonNull ImageView ivFullScreen, @NonNull ImageView ivMute,
      @NonNull ImageView ivSwitchCamera, @NonNull ImageView ivVideoInput,
      @NonNull SurfaceView surfaceView, @NonNull TextView tvEnd) {
    this.rootView = rootView;
    this.functionGroup = functionGroup;
    this.ivFullScreen = ivFullScreen;
    this.ivMute = ivMute;
    this.ivSwitchCamera = ivSwitchCamera;
    this.ivVideoInput = ivVideoInput;
    this.surfaceView = surfaceView;
    this.tvEnd = tvEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSurfaceCombinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSurfaceCombinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the returned root is this layout. Passing
    // attachToParent as true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_surface_combination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSurfaceCombinationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in declaration order and stop at the first null, leaving id set to that view. For
    // example, if iv_mute is missing, the exception names iv_mute and the four later ids are never
    // looked up.
    missingId: {
      id = R.id.function_group;
      Group functionGroup = (Group) rootView.findViewById(id);
      if (functionGroup == null) {
        break missingId;
      }

      id = R.id.iv_full_screen;
      ImageView ivFullScreen = (ImageView) rootView.findViewById(id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = (ImageView) rootView.findViewById(id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera;
      ImageView ivSwitchCamera = (ImageView) rootView.findViewById(id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.iv_video_input;
      ImageView ivVideoInput = (ImageView) rootView.findViewById(id);
      if (ivVideoInput == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = (SurfaceView) rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      TextView tvEnd = (TextView) rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; anything else
      // throws ClassCastException here.
      return new ViewSurfaceCombinationBinding((ConstraintLayout) rootView, functionGroup,
          ivFullScreen, ivMute, ivSwitchCamera, ivVideoInput, surfaceView, tvEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name, not as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
