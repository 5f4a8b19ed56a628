/*
 * Gives typed access to the six text views of layout_pop_content_opt under its LinearLayout root.
 * The inflate path creates the hierarchy detached, adds it to the parent on request, and hands it
 * to bind. bind is also the entry point for a view inflated elsewhere. Binding is all or nothing:
 * every view is looked up once, and the first absent one stops binding with a NullPointerException
 * carrying its resource name.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnedex.chat.R;

public final class LayoutPopContentOptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvForward;

  @NonNull
  public final TextView tvRetract;

  @NonNull
  public final TextView tvShare;

  private LayoutPopContentOptBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCollection, @NonNull TextView tvCopy, @NonNull TextView tvDelete,
      @NonNull TextView tvForward, @NonNull TextView tvRetract, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.tvCollection = tvCollection;
    this.tvCopy = tvCopy;
    this.tvDelete = tvDelete;
    this.tvForward = tvForward;
    this.tvRetract = tvRetract;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopContentOptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped, and whatever container it is later
    // added to supplies defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopContentOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always done by hand below, so that root, not parent, is what gets bound.
    View root = inflater.inflate(R.layout.layout_pop_content_opt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopContentOptBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource ID for the error message.
    int id;
    // Each step writes id before its lookup, so breaking out reports exactly the view that failed.
    // For example, a layout lacking tvRetract passes four lookups and then fails naming tvRetract.
    missingId: {
      id = R.id.tvCollection;
      TextView tvCollection = rootView.findViewById(id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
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

      id = R.id.tvRetract;
      TextView tvRetract = rootView.findViewById(id);
      if (tvRetract == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise this cast fails.
      return new LayoutPopContentOptBinding((LinearLayout) rootView, tvCollection, tvCopy, tvDelete,
          tvForward, tvRetract, tvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
