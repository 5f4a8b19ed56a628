/*
 * Wraps the CoordinatorLayout root of pbg_isms_video_fragment_multi_preview without binding any
 * child, so getRoot is its only use. inflate creates the view detached, adds it to parent on
 * request, then wraps it through bind.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.selnedex.chat.R;

public final class PbgIsmsVideoFragmentMultiPreviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private PbgIsmsVideoFragmentMultiPreviewBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PbgIsmsVideoFragmentMultiPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PbgIsmsVideoFragmentMultiPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.pbg_isms_video_fragment_multi_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PbgIsmsVideoFragmentMultiPreviewBinding bind(@NonNull View rootView) {
    // This guard catches null from callers that ignore the annotation. A non-null view of another
    // type still fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PbgIsmsVideoFragmentMultiPreviewBinding((CoordinatorLayout) rootView);
  }
}
