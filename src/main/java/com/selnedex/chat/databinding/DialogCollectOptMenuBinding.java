/*
 * Gives typed access to the three text views of the dialog_collect_opt_menu layout, whose root
 * must be a ConstraintLayout. Callers either inflate the layout through an inflate overload or
 * pass an existing view to bind. Both routes end in bind, which looks up each child by id and
 * fails at once if one is absent, so a returned instance always holds all three views.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selnedex.chat.R;

public final class DialogCollectOptMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContentOpt;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvForward;

  /**
   * Private, so instances only come from bind, which has already found every view.
   */
  private DialogCollectOptMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContentOpt, @NonNull TextView tvDelete, @NonNull TextView tvForward) {
    this.rootView = rootView;
    this.tvContentOpt = tvContentOpt;
    this.tvDelete = tvDelete;
    this.tvForward = tvForward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectOptMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectOptMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so the returned root is the
    // inflated layout and not the parent; passing true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_collect_opt_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectOptMenuBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup leaves this block at the first null, with id still holding the view that was not
    // found, so the code below can name it; reaching the constructor means all three lookups
    // succeeded.
    missingId: {
      id = R.id.tvContentOpt;
      TextView tvContentOpt = rootView.findViewById(id);
      if (tvContentOpt == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvForward;
      TextView tvForward = rootView.findViewById(id);
      if (tvForward == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new DialogCollectOptMenuBinding((ConstraintLayout) rootView, tvContentOpt, tvDelete,
          tvForward);
    }
    // getResourceName turns the numeric id into its resource name, so a layout lacking tvDelete
    // reports that id by name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
