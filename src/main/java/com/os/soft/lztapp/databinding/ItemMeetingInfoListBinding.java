/*
 * Binds the item_meeting_info_list layout, a LinearLayout root holding three TextViews and a plain
 * View named divider. bind looks up attendanceDeptTv, divider, meeingInfoName and reporterTv in
 * that order and fails on the first one it cannot find, so a binding only exists when all four are
 * present. inflate is the usual entry point and always ends in bind.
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

public final class ItemMeetingInfoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attendanceDeptTv;

  /**
   * Typed only as View, so subclass methods are not available through this field without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView meeingInfoName;

  @NonNull
  public final TextView reporterTv;

  private ItemMeetingInfoListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attendanceDeptTv, @NonNull View divider, @NonNull TextView meeingInfoName,
      @NonNull TextView reporterTv) {
    this.rootView = rootView;
    this.attendanceDeptTv = attendanceDeptTv;
    this.divider = divider;
    this.meeingInfoName = meeingInfoName;
    this.reporterTv = reporterTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent given here supplies layout params for the root, and the third argument is always
    // false. Attaching, if asked for, is done by the addView below.
    View root = inflater.inflate(R.layout.item_meeting_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingInfoListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attendance_dept_tv;
      TextView attendanceDeptTv = ViewBindings.findChildViewById(rootView, id);
      if (attendanceDeptTv == null) {
        break missingId;
      }

      id = R.id.divider;
      // findChildViewById searches below rootView, not rootView itself, so these IDs must belong
      // to descendants.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.meeing_info_name;
      TextView meeingInfoName = ViewBindings.findChildViewById(rootView, id);
      if (meeingInfoName == null) {
        break missingId;
      }

      id = R.id.reporter_tv;
      TextView reporterTv = ViewBindings.findChildViewById(rootView, id);
      if (reporterTv == null) {
        break missingId;
      }

      return new ItemMeetingInfoListBinding((LinearLayout) rootView, attendanceDeptTv, divider,
          meeingInfoName, reporterTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
