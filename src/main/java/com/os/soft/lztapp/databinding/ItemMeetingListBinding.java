/*
 * Binds the item_meeting_list layout, a LinearLayout root whose five TextView children are exposed
 * as delBn, meeingAddr, meeingLeder, meeingName and meeingTime. Control runs from inflate, which
 * creates the tree from R.layout.item_meeting_list, into bind, which resolves each child once and
 * constructs the binding. The fields are final and set only in the private constructor, so a
 * binding always refers to the views it was created with.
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

public final class ItemMeetingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView delBn;

  @NonNull
  public final TextView meeingAddr;

  @NonNull
  public final TextView meeingLeder;

  @NonNull
  public final TextView meeingName;

  @NonNull
  public final TextView meeingTime;

  private ItemMeetingListBinding(@NonNull LinearLayout rootView, @NonNull TextView delBn,
      @NonNull TextView meeingAddr, @NonNull TextView meeingLeder, @NonNull TextView meeingName,
      @NonNull TextView meeingTime) {
    this.rootView = rootView;
    this.delBn = delBn;
    this.meeingAddr = meeingAddr;
    this.meeingLeder = meeingLeder;
    this.meeingName = meeingName;
    this.meeingTime = meeingTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_meeting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingListBinding bind(@NonNull View rootView) {
    int id;
    // One int tracks the current lookup across all five checks, and whichever check fails first
    // leaves its ID there for the message after the block. For example, a layout that has del_bn
    // and meeing_addr but lacks meeing_leder reports meeing_leder.
    missingId: {
      id = R.id.del_bn;
      TextView delBn = ViewBindings.findChildViewById(rootView, id);
      if (delBn == null) {
        break missingId;
      }

      id = R.id.meeing_addr;
      TextView meeingAddr = ViewBindings.findChildViewById(rootView, id);
      if (meeingAddr == null) {
        break missingId;
      }

      id = R.id.meeing_leder;
      TextView meeingLeder = ViewBindings.findChildViewById(rootView, id);
      if (meeingLeder == null) {
        break missingId;
      }

      id = R.id.meeing_name;
      TextView meeingName = ViewBindings.findChildViewById(rootView, id);
      if (meeingName == null) {
        break missingId;
      }

      id = R.id.meeing_time;
      TextView meeingTime = ViewBindings.findChildViewById(rootView, id);
      if (meeingTime == null) {
        break missingId;
      }

      return new ItemMeetingListBinding((LinearLayout) rootView, delBn, meeingAddr, meeingLeder,
          meeingName, meeingTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException rather than by returning a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
