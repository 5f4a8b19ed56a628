/*
 * Binding type of the fragment_meeting layout (the conference home): the fast/join/book meeting buttons, the swipe-refreshed list of ongoing conferences, its empty view and the web-app grid; the bindable clickEvent handles the buttons.
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.R;

public abstract class FragmentMeetingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView emptyView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView meetingList;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeMeeting;

  @NonNull
  public final android.widget.TextView tvBookMeeting;

  @NonNull
  public final android.widget.TextView tvFastMeeting;

  @NonNull
  public final android.widget.TextView tvJoinMeeting;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView webList;

  @Bindable
  protected com.selnedex.meeting.entrance.MeetingFragment.ClickEvent mClickEvent;

  public FragmentMeetingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView emptyView, androidx.recyclerview.widget.RecyclerView meetingList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeMeeting, android.widget.TextView tvBookMeeting, android.widget.TextView tvFastMeeting, android.widget.TextView tvJoinMeeting, androidx.recyclerview.widget.RecyclerView webList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.meetingList = meetingList;
    this.swipeMeeting = swipeMeeting;
    this.tvBookMeeting = tvBookMeeting;
    this.tvFastMeeting = tvFastMeeting;
    this.tvJoinMeeting = tvJoinMeeting;
    this.webList = webList;
  }

  public abstract void setClickEvent(@Nullable com.selnedex.meeting.entrance.MeetingFragment.ClickEvent clickEvent);

  @Nullable
  public com.selnedex.meeting.entrance.MeetingFragment.ClickEvent getClickEvent() {
    return mClickEvent;
  }

  @NonNull
  public static FragmentMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentMeetingBinding>inflateInternal(inflater, R.layout.fragment_meeting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMeetingBinding bind(@NonNull View view) {
    return (FragmentMeetingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_meeting);
  }
}
