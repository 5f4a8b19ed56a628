/*
 * Binds the layout_member_manage layout under a ConstraintLayout root. It gives typed fields for
 * its ViewPager, tab layout, close image, control container, and the title and all-mute text
 * views. Inflation never attaches the view during inflate; the view is added to the parent
 * afterwards, and only on request. bind resolves every child by id before building the instance,
 * so a partly built binding never exists.
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selnedex.R;

public final class LayoutMemberManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager fragmentPager;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout lyControl;

  @NonNull
  public final TabLayout pagerTab;

  @NonNull
  public final TextView tvAllMute;

  @NonNull
  public final TextView tvTitle;

  private LayoutMemberManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager fragmentPager, @NonNull ImageView imgClose,
      @NonNull LinearLayout lyControl, @NonNull TabLayout pagerTab, @NonNull TextView tvAllMute,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fragmentPager = fragmentPager;
    this.imgClose = imgClose;
    this.lyControl = lyControl;
    this.pagerTab = pagerTab;
    this.tvAllMute = tvAllMute;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply, while false keeps inflate returning the
    // layout root itself. When attachToParent is true the parent must be non-null, or addView
    // fails with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_member_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemberManageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, and each failure jumps past the constructor with id still
    // holding the lookup that failed, so only the first missing view is reported. For example, if
    // img_close is absent, lyControl, pagerTab and the later ids are never searched.
    missingId: {
      id = R.id.fragment_pager;
      ViewPager fragmentPager = (ViewPager) rootView.findViewById(id);
      if (fragmentPager == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.lyControl;
      LinearLayout lyControl = (LinearLayout) rootView.findViewById(id);
      if (lyControl == null) {
        break missingId;
      }

      id = R.id.pagerTab;
      TabLayout pagerTab = (TabLayout) rootView.findViewById(id);
      if (pagerTab == null) {
        break missingId;
      }

      id = R.id.tvAllMute;
      TextView tvAllMute = (TextView) rootView.findViewById(id);
      if (tvAllMute == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutMemberManageBinding((ConstraintLayout) rootView, fragmentPager, imgClose,
          lyControl, pagerTab, tvAllMute, tvTitle);
    }
    // getResourceName turns the int id into its package:type/entry name for the message; it can
    // itself throw if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
