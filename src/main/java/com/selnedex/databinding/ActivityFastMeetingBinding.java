/*
 * Exposes every view of the activity_fast_meeting layout as a typed final field, so callers reach
 * the widgets without looking them up by id. Callers get an instance in one of two ways: inflate
 * builds the view tree from the layout and returns its binding, and bind wraps a view tree that is
 * already inflated. The overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to the deprecated overloads that take one. Every path therefore ends in the library's
 * inflateInternal or bind, always with the same layout id. This abstract class only holds the view
 * references; the concrete subclass finds the views and runs the rebind cycle.
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.R;
import com.selnedex.common.widget.bar.TitleBarView;

public abstract class ActivityFastMeetingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout ly3;

  @NonNull
  public final RadioButton rbHold0;

  @NonNull
  public final RadioButton rbHold1;

  @NonNull
  public final RadioButton rbHold2;

  @NonNull
  public final RadioButton rbHold3;

  @NonNull
  public final RadioButton rbHoldMore;

  @NonNull
  public final RadioButton rbLength0;

  @NonNull
  public final RadioButton rbLength1;

  @NonNull
  public final RadioButton rbLength2;

  @NonNull
  public final RadioButton rbLength3;

  @NonNull
  public final RadioButton rbLengthMore;

  @NonNull
  public final RadioGroup rgConferenceHold;

  @NonNull
  public final RadioGroup rgConferenceLength;

  @NonNull
  public final SwitchCompat switchCamera;

  @NonNull
  public final SwitchCompat switchMute;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAddMember;

  @NonNull
  public final TextView tvConferenceHold;

  @NonNull
  public final TextView tvConferenceLength;

  @NonNull
  public final TextView tvJoinMeeting;

  /**
   * Receives each view after the subclass has already found it. The parameter order must match the
   * order in which the subclass casts its bindings array. If two parameters of the same type are
   * swapped, a field silently holds the wrong widget; if the types differ, the cast throws
   * ClassCastException.
   */
  public ActivityFastMeetingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout ly3, RadioButton rbHold0, RadioButton rbHold1, RadioButton rbHold2,
      RadioButton rbHold3, RadioButton rbHoldMore, RadioButton rbLength0, RadioButton rbLength1,
      RadioButton rbLength2, RadioButton rbLength3, RadioButton rbLengthMore,
      RadioGroup rgConferenceHold, RadioGroup rgConferenceLength, SwitchCompat switchCamera,
      SwitchCompat switchMute, TitleBarView titleBar, TextView tv1, TextView tvAddMember,
      TextView tvConferenceHold, TextView tvConferenceLength, TextView tvJoinMeeting) {
    // _localFieldCount is the number of observable local fields the base class tracks; the
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ly3 = ly3;
    this.rbHold0 = rbHold0;
    this.rbHold1 = rbHold1;
    this.rbHold2 = rbHold2;
    this.rbHold3 = rbHold3;
    this.rbHoldMore = rbHoldMore;
    this.rbLength0 = rbLength0;
    this.rbLength1 = rbLength1;
    this.rbLength2 = rbLength2;
    this.rbLength3 = rbLength3;
    this.rbLengthMore = rbLengthMore;
    this.rgConferenceHold = rgConferenceHold;
    this.rgConferenceLength = rgConferenceLength;
    this.switchCamera = switchCamera;
    this.switchMute = switchMute;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tvAddMember = tvAddMember;
    this.tvConferenceHold = tvConferenceHold;
    this.tvConferenceLength = tvConferenceLength;
    this.tvJoinMeeting = tvJoinMeeting;
  }

  /**
   * When attachToRoot is true, the inflated views are also added to root; otherwise root only
   * supplies layout params for the new root view.
   */
  @NonNull
  public static ActivityFastMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFastMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path uses the fixed id R.layout.activity_fast_meeting, so this binding type
    // always describes that one layout.
    return ViewDataBinding.<ActivityFastMeetingBinding>inflateInternal(inflater, R.layout.activity_fast_meeting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFastMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFastMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view has no parent; the caller must add
    // getRoot() to the screen itself.
    return ViewDataBinding.<ActivityFastMeetingBinding>inflateInternal(inflater, R.layout.activity_fast_meeting, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating one; the view is expected to be the root of an
   * inflated activity_fast_meeting layout.
   */
  public static ActivityFastMeetingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFastMeetingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (ActivityFastMeetingBinding)bind(component, view, R.layout.activity_fast_meeting);
  }
}
