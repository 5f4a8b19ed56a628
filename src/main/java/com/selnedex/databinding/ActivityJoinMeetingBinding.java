/*
 * Holds typed references to the views of the activity_join_meeting layout and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every factory
 * ends in the library's inflateInternal or bind with R.layout.activity_join_meeting, and a
 * concrete subclass fills the final fields through the constructor. Callers get an instance only
 * from inflate or bind, then read the public fields instead of looking views up by id.
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.R;
import com.selnedex.common.widget.bar.TitleBarView;

public abstract class ActivityJoinMeetingBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtConferenceNumber;

  @NonNull
  public final LinearLayout ly1;

  @NonNull
  public final SwitchCompat switchCamera;

  @NonNull
  public final SwitchCompat switchMic;

  @NonNull
  public final SwitchCompat switchSpeaker;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvJoinMeeting;

  @NonNull
  public final TextView tvMeetingOpt;

  /**
   * Receives views already pulled out of the inflated tree, in field order rather than layout
   * order; _localFieldCount is how many observable fields the subclass tracks, and the
   * implementation shown passes 0.
   */
  public ActivityJoinMeetingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtConferenceNumber, LinearLayout ly1, SwitchCompat switchCamera,
      SwitchCompat switchMic, SwitchCompat switchSpeaker, TitleBarView titleBar,
      TextView tvJoinMeeting, TextView tvMeetingOpt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtConferenceNumber = edtConferenceNumber;
    this.ly1 = ly1;
    this.switchCamera = switchCamera;
    this.switchMic = switchMic;
    this.switchSpeaker = switchSpeaker;
    this.titleBar = titleBar;
    this.tvJoinMeeting = tvJoinMeeting;
    this.tvMeetingOpt = tvMeetingOpt;
  }

  @NonNull
  public static ActivityJoinMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying the default component makes this the same as the four-argument form; with
    // attachToRoot true the new tree is added to root and root's layout parameters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityJoinMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout parameters are not resolved against any container
    // until the caller adds the returned root view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityJoinMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.activity_join_meeting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityJoinMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.activity_join_meeting, null, false, component);
  }

  public static ActivityJoinMeetingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJoinMeetingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of activity_join_meeting, since the library picks
    // the binding class from that layout id.
    return (ActivityJoinMeetingBinding)bind(component, view, R.layout.activity_join_meeting);
  }
}
