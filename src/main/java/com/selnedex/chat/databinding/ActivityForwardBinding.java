/*
 * Holds typed references for the activity_forward layout, whose root is a ConstraintLayout holding
 * one FragmentContainerView. inflate builds the view tree and passes it to bind. bind looks up the
 * container by id and either returns a binding or throws when the view is absent.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.selnedex.chat.R;

/**
 * A view binding class for the layout <code>R.layout.activity_forward</code>.
 */
public final class ActivityForwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fgForwardList;

  private ActivityForwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fgForwardList) {
    this.rootView = rootView;
    this.fgForwardList = fgForwardList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached so bind receives the layout's own root. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForwardBinding bind(@NonNull View rootView) {
    int id;
    // If the view is missing, control breaks out of this labeled block to the error path below,
    // which puts the view's resource name into a NullPointerException.
    missingId: {
      id = R.id.fg_forward_list;
      FragmentContainerView fgForwardList = rootView.findViewById(id);
      if (fgForwardList == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's ConstraintLayout root.
      return new ActivityForwardBinding((ConstraintLayout) rootView, fgForwardList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
