/*
 * Binds pbg_isms_video_layout_preview_window_control_view as content placed into an existing
 * parent. inflate adds the layout's views directly to parent and then binds parent itself, so
 * getRoot returns that parent rather than a new view.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selnedex.chat.R;

public final class PbgIsmsVideoLayoutPreviewWindowControlViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PbgIsmsVideoLayoutPreviewWindowControlViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PbgIsmsVideoLayoutPreviewWindowControlViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so the call's result is unused and
    // parent is what gets bound.
    inflater.inflate(R.layout.pbg_isms_video_layout_preview_window_control_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PbgIsmsVideoLayoutPreviewWindowControlViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PbgIsmsVideoLayoutPreviewWindowControlViewBinding(rootView);
  }
}
