/*
 * Binds the activity_x_group_msg_status layout, a ConstraintLayout root holding a TabLayout and a
 * ViewPager found by id. Both inflate overloads inflate unattached, add the root to the given
 * parent only when asked, and pass it to bind. bind returns the binding or throws when a view is
 * missing.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selnedex.chat.R;

public final class ActivityXGroupMsgStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout pagerTab;

  @NonNull
  public final ViewPager viewPager;

  private ActivityXGroupMsgStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout pagerTab, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.pagerTab = pagerTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXGroupMsgStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXGroupMsgStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, so the root itself reaches
    // bind.
    View root = inflater.inflate(R.layout.activity_x_group_msg_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXGroupMsgStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order, so when both views are absent the error names pagerTab.
      id = R.id.pagerTab;
      TabLayout pagerTab = rootView.findViewById(id);
      if (pagerTab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityXGroupMsgStatusBinding((ConstraintLayout) rootView, pagerTab, viewPager);
    }
    // getResourceName turns the int id into its readable name for the message, and it throws if
    // the id is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
