/*
 * Inflates the layout_member_manage resource, or wraps an already inflated view, and exposes its
 * ConstraintLayout root and six child views as final fields so callers skip repeated lookups. Both
 * inflate overloads lead into bind, which runs each findViewById once and builds the instance only
 * when all six views are present. A missing view stops binding with a NullPointerException naming
 * its resource, so a layout edit that drops or renames an ID fails at bind time rather than later.
 */
package com.selnedex.chat.databinding;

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
import com.selnedex.chat.R;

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
    // With a null parent, the root's own layout_ attributes have no parent to be resolved against,
    // and no attachment can happen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, which bind needs,
    // while passing parent still lets its layout params apply. If attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_member_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemberManageBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource ID for the error message.
    int id;
    // Checks run in field order, so if both img_close and tvTitle were absent, the error would
    // name img_close.
    missingId: {
      id = R.id.fragment_pager;
      ViewPager fragmentPager = rootView.findViewById(id);
      if (fragmentPager == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.lyControl;
      LinearLayout lyControl = rootView.findViewById(id);
      if (lyControl == null) {
        break missingId;
      }

      id = R.id.pagerTab;
      TabLayout pagerTab = rootView.findViewById(id);
      if (pagerTab == null) {
        break missingId;
      }

      id = R.id.tvAllMute;
      TextView tvAllMute = rootView.findViewById(id);
      if (tvAllMute == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root of any other type makes this cast throw ClassCastException.
      return new LayoutMemberManageBinding((ConstraintLayout) rootView, fragmentPager, imgClose,
          lyControl, pagerTab, tvAllMute, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
