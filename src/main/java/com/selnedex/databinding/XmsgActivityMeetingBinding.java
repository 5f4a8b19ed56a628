/*
 * Binds the xmsg_activity_meeting layout under a ConstraintLayout root. It exposes a
 * FragmentContainerView, a plain View named statusBarView, and a back icon image. inflate builds
 * the view without attaching, adds it to the parent only when asked, and passes it to bind. bind
 * resolves the three children by id and fails on the first one missing.
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.selnedex.R;

public final class XmsgActivityMeetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView meetingFragment;

  /**
   * Typed as a plain View, so bind needs no cast for it and accepts any view class with that id.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView titleBackIcon;

  private XmsgActivityMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView meetingFragment, @NonNull View statusBarView,
      @NonNull ImageView titleBackIcon) {
    this.rootView = rootView;
    this.meetingFragment = meetingFragment;
    this.statusBarView = statusBarView;
    this.titleBackIcon = titleBackIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmsgActivityMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmsgActivityMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xmsg_activity_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmsgActivityMeetingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order meetingFragment, status_bar_view, then title_back_icon. If the
      // first is absent, the thrown message names it and the other two are not searched.
      id = R.id.meetingFragment;
      FragmentContainerView meetingFragment = (FragmentContainerView) rootView.findViewById(id);
      if (meetingFragment == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.title_back_icon;
      ImageView titleBackIcon = (ImageView) rootView.findViewById(id);
      if (titleBackIcon == null) {
        break missingId;
      }

      return new XmsgActivityMeetingBinding((ConstraintLayout) rootView, meetingFragment,
          statusBarView, titleBackIcon);
    }
    // id holds the last id tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
