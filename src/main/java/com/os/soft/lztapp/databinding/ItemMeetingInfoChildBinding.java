/*
 * Binds the item_meeting_info_child layout, a LinearLayout root with two TextViews, meeingInfoName
 * and shareBn. Because the constructor is private, instances come only from the static inflate and
 * bind methods. bind requires both children to be present under the given root.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;

public final class ItemMeetingInfoChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView meeingInfoName;

  @NonNull
  public final TextView shareBn;

  private ItemMeetingInfoChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView meeingInfoName, @NonNull TextView shareBn) {
    this.rootView = rootView;
    this.meeingInfoName = meeingInfoName;
    this.shareBn = shareBn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingInfoChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingInfoChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView after inflation rather than by the inflater, so the
    // resulting binding is the same either way. When it is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_meeting_info_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingInfoChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.meeing_info_name;
      TextView meeingInfoName = ViewBindings.findChildViewById(rootView, id);
      if (meeingInfoName == null) {
        break missingId;
      }

      id = R.id.share_bn;
      TextView shareBn = ViewBindings.findChildViewById(rootView, id);
      if (shareBn == null) {
        break missingId;
      }

      // Both lookups succeeded, so every field of the binding is non-null.
      return new ItemMeetingInfoChildBinding((LinearLayout) rootView, meeingInfoName, shareBn);
    }
    // Reached only by a break; getResourceName turns the failing ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
