/*
 * Binds the item_web_adapter layout to typed fields for its icon image and title text, keeping the
 * root as a ConstraintLayout. Both inflate overloads inflate without attaching, add the view to
 * the parent only when asked, and then call bind. bind looks up each required child by id and
 * builds the instance.
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selnedex.R;

public final class ItemWebAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWebIcon;

  @NonNull
  public final TextView tvWebTitle;

  private ItemWebAdapterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivWebIcon,
      @NonNull TextView tvWebTitle) {
    this.rootView = rootView;
    this.ivWebIcon = ivWebIcon;
    this.tvWebTitle = tvWebTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the returned view is the layout root; a given parent
    // still supplies layout params, and addView attaches the view only when asked. Passing
    // attachToParent as true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_web_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_web_icon;
      ImageView ivWebIcon = (ImageView) rootView.findViewById(id);
      if (ivWebIcon == null) {
        break missingId;
      }

      id = R.id.tv_web_title;
      TextView tvWebTitle = (TextView) rootView.findViewById(id);
      if (tvWebTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemWebAdapterBinding((ConstraintLayout) rootView, ivWebIcon, tvWebTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
